/*
 * Displays the about screen by inflating activity_about, whose text view the tests expect to hold
 * the about_text string.
 */
package com.telrivia.graysanatomylite;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;

/**
 * Shows a short text about the app.
 */
public class AboutActivity extends ActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
	}
}
