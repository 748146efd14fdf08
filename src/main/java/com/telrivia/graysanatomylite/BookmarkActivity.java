/*
 * Builds the bookmark list from the app's private files folder each time the screen is created.
 * Every file there becomes one BookmarkItem: the title and description are split from the file's
 * name, and the drawable name is read from its first line. The drawable name is turned into a
 * resource id, and the items go to BookmarkAdapter with the row_bookmark layout, inside the list
 * view of the activity_main layout.
 */
package com.telrivia.graysanatomylite;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.widget.ListView;

import com.telrivia.graysanatomylite.adapter.BookmarkAdapter;
import com.telrivia.graysanatomylite.model.BookmarkItem;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Lists the bookmarks kept in the app's files folder: one file each, named title # description,
 * holding the entry's drawable name.
 */
public class BookmarkActivity extends ActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_main);

		ListView listView = (ListView) findViewById(R.id.listViewMain);

		ArrayList<BookmarkItem> items = new ArrayList<BookmarkItem>();
		// Every file in the folder is taken as a bookmark, and the rows follow whatever order
		// listFiles returns, which is not sorted.
		for (File file : getFilesDir().listFiles()) {
			// For "The Eye#Organ of sight." this gives the title "The Eye" and the description
			// "Organ of sight."; any text after a second # is dropped.
			String[] name = file.getName().split("#");
			try {
				BufferedReader reader = new BufferedReader(new FileReader(file));
				// Only the first line is read, so a file holding "eye" yields the resource name
				// "eye".
				String resource = reader.readLine();
				reader.close();

				// getIdentifier returns 0 when no drawable has that name, and that 0 is stored as
				// the item's image.
				int iconResId = getResources().getIdentifier(resource, "drawable", getPackageName());
				items.add(new BookmarkItem(iconResId, name[0], name[1], resource));
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		listView.setAdapter(new BookmarkAdapter(this, R.layout.row_bookmark, items));
	}
}
