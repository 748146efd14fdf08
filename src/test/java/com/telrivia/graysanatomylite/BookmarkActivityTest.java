/*
 * Robolectric test that writes two bookmark files into the app's files folder and starts
 * BookmarkActivity. It checks that each file becomes a row with its title, its description and a
 * decoded thumbnail. It then taps the delete icon of one row and checks three things: the adapter
 * shrinks, only that file is removed, and a toast names the deleted title. Rows are matched by
 * their drawable name, because the order of files in the folder is not fixed.
 */
package com.telrivia.graysanatomylite;

import static com.telrivia.graysanatomylite.StartActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class BookmarkActivityTest {

	@Test
	public void listsBookmarkFilesAndDeletesOne() throws IOException {
		// The files are written before the activity is set up, because onCreate scans the folder
		// only once.
		File dir = RuntimeEnvironment.getApplication().getFilesDir();
		File femur = new File(dir, "The Femur#The longest and strongest bone of the body.");
		File eye = new File(dir, "The Eye#Organ of sight.");
		write(femur, "femur");
		write(eye, "eye");

		BookmarkActivity activity = Robolectric.setupActivity(BookmarkActivity.class);
		ListView listView = (ListView) activity.findViewById(R.id.listViewMain);
		ListAdapter adapter = listView.getAdapter();
		assertEquals(2, adapter.getCount());

		Map<String, View> rows = new HashMap<String, View>();
		for (int i = 0; i < 2; i++) {
			View row = adapter.getView(i, null, listView);
			// The middle text shows the drawable name read from the file, and that name is the key
			// for each row.
			rows.put(text(row, R.id.textBookmarkMiddle), row);
			ImageView image = (ImageView) row.findViewById(R.id.imageBookmark);
			// A non-null bitmap shows that an image was decoded for the drawable named in the
			// file.
			assertNotNull(((BitmapDrawable) image.getDrawable()).getBitmap());
		}
		assertEquals("The Femur", text(rows.get("femur"), R.id.textBookmark));
		assertEquals("The longest and strongest bone of the body.",
				text(rows.get("femur"), R.id.textBookmarkBottom));
		assertEquals("The Eye", text(rows.get("eye"), R.id.textBookmark));
		assertEquals("Organ of sight.", text(rows.get("eye"), R.id.textBookmarkBottom));

		// The same adapter shrinks afterwards, so deleting from a row updates the list without
		// reloading the activity.
		rows.get("femur").findViewById(R.id.imageDelete).performClick();

		assertEquals(1, adapter.getCount());
		assertEquals("The Eye", text(adapter.getView(0, null, listView), R.id.textBookmark));
		assertFalse(femur.exists());
		assertTrue(eye.exists());
		assertEquals("The Femur item deleted",
				text(ShadowToast.getLatestToast().getView(), R.id.textToast));
	}

	/**
	 * The text becomes the file's whole content, which the activity reads back as its first line.
	 */
	private static void write(File file, String text) throws IOException {
		FileWriter writer = new FileWriter(file);
		writer.write(text);
		writer.close();
	}
}
