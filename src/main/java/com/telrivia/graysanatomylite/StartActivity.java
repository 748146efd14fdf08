/*
 * Launch screen that flattens twelve string-array resources into one list of ListItems and shows
 * them through ListAdapter with the row_list layout. Records are read section by section in
 * SECTIONS order, so the rows keep the arrays' order. Each record's drawable name is resolved to
 * an id when the screen is created. The options menu has an item that opens SearchActivity with a
 * custom slide.
 */
package com.telrivia.graysanatomylite;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import com.telrivia.graysanatomylite.adapter.ListAdapter;
import com.telrivia.graysanatomylite.model.ListItem;

import java.util.ArrayList;

/**
 * The launcher: lists the entries of the twelve sections with their thumbnails.
 */
public class StartActivity extends ActionBarActivity {

	/**
	 * The sections in the order of SearchActivity's searchData().
	 */
	private static final int SECTIONS[] = { R.array.embryology, R.array.osteology,
			R.array.syndesmology, R.array.myology, R.array.angiology, R.array.thearteries,
			R.array.theveins, R.array.thelymphaticsystem, R.array.neurology,
			R.array.thesensescommonintegument, R.array.splanchnology,
			R.array.surfaceanatomymarkings };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_main);

		ListView listView = (ListView) findViewById(R.id.listViewMain);

		// Each record is drawable name # title # description, as SearchActivity reads it.
		ArrayList<ListItem> items = new ArrayList<ListItem>();
		for (int section : SECTIONS) {
			for (String content : getResources().getStringArray(section)) {
				// A record "a#B#C" splits into the drawable name "a", the title "B" and the
				// description "C".
				String[] result = content.split("#");
				// An unknown drawable name resolves to 0, which is stored as the image id.
				int iconResId = getResources().getIdentifier(result[0], "drawable", getPackageName());
				items.add(new ListItem(iconResId, result[1], result[2], result[0]));
			}
		}

		listView.setAdapter(new ListAdapter(this, R.layout.row_list, items));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.start, menu);
		// Returning true lets the inflated menu be shown.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.menu_open_search) {
			startActivity(new Intent(getApplicationContext(), SearchActivity.class));
			// This must follow startActivity to replace the default transition with right_in and
			// left_out.
			overridePendingTransition(R.anim.right_in, R.anim.left_out);
		}
		// Every item, the search item included, still goes to the superclass for its default
		// handling.
		return super.onOptionsItemSelected(item);
	}
}
