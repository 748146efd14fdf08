/*
 * Robolectric test of the launch screen, plus two helpers that the other tests import. The records
 * helper rebuilds the expected entries straight from the twelve string arrays, in the same order
 * StartActivity uses. The text helper reads a TextView in a row. The test checks the record count,
 * each row's three texts and its thumbnail width, and then that the search menu item starts
 * SearchActivity.
 */
package com.telrivia.graysanatomylite;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

	/** Every record of the twelve arrays in section order, split into its three fields. */
	static List<String[]> records(Resources res) {
		int sections[] = { R.array.embryology, R.array.osteology, R.array.syndesmology,
				R.array.myology, R.array.angiology, R.array.thearteries, R.array.theveins,
				R.array.thelymphaticsystem, R.array.neurology, R.array.thesensescommonintegument,
				R.array.splanchnology, R.array.surfaceanatomymarkings };
		List<String[]> records = new ArrayList<String[]>();
		for (int section : sections) {
			for (String record : res.getStringArray(section)) {
				// Each record splits into the drawable name, the title and the description at
				// indices 0, 1 and 2.
				records.add(record.split("#"));
			}
		}
		return records;
	}

	/**
	 * Reads a row's TextView by id as a plain String; every text assertion in the tests goes
	 * through it.
	 */
	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void listsEveryEntryWithThumbnailAndOpensSearch() {
		StartActivity activity = Robolectric.setupActivity(StartActivity.class);
		ListView listView = (ListView) activity.findViewById(R.id.listViewMain);
		ListAdapter adapter = listView.getAdapter();

		List<String[]> records = records(activity.getResources());
		// The resource arrays hold 24 records in all, the same count the search test expects after
		// clearing.
		assertEquals(24, records.size());
		assertEquals(records.size(), adapter.getCount());
		for (int i = 0; i < records.size(); i++) {
			View row = adapter.getView(i, null, listView);
			// Rows show the title on top, the drawable name in the middle and the description at
			// the bottom.
			assertEquals(records.get(i)[1], text(row, R.id.textSub));
			assertEquals(records.get(i)[0], text(row, R.id.textSubMiddle));
			assertEquals(records.get(i)[2], text(row, R.id.textSubBottom));
			// The 130 px placeholder is sampled down by two for the 65 px thumbnail.
			ImageView image = (ImageView) row.findViewById(R.id.imageList);
			assertEquals(65, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
		}

		// Only the started intent's class is checked here, not the transition.
		shadowOf(activity).clickMenuItem(R.id.menu_open_search);
		assertEquals(SearchActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
