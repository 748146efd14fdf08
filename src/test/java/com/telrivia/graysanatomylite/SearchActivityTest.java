/*
 * Robolectric tests for SearchActivity, each run against a fresh activity from setUp. They check
 * that the list holds every record from the twelve arrays in their order. They check that typing
 * filters by title or description regardless of case, and that the clear icon resets the list.
 * They check that a row tap and each menu item start the expected screen with the expected slide,
 * and that sharing wraps a plain-text send in a chooser. A final test checks that the bar title
 * carries a TypefaceSpan. Small helpers read the row titles, find views in the window and take the
 * next started intent.
 */
package com.telrivia.graysanatomylite;

import static com.telrivia.graysanatomylite.StartActivityTest.records;
import static com.telrivia.graysanatomylite.StartActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.telrivia.graysanatomylite.utility.TypefaceSpan;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

	private SearchActivity activity;
	private ListView listView;

	@Before
	public void setUp() {
		activity = Robolectric.setupActivity(SearchActivity.class);
		listView = (ListView) activity.findViewById(R.id.listViewMain);
	}

	private View barView(int id) {
		return activity.getWindow().getDecorView().findViewById(id);
	}

	/**
	 * Inflates each current row and collects its top text, so the result reflects whatever filter
	 * is applied.
	 */
	private List<String> titles() {
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < listView.getAdapter().getCount(); i++) {
			titles.add(text(listView.getAdapter().getView(i, null, listView), R.id.textSearchTop));
		}
		return titles;
	}

	/**
	 * getNextStartedActivity removes the intent it returns, so successive calls see successive
	 * starts in order.
	 */
	private String startedClass() {
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void listsEveryRecordInSectionOrder() {
		// Same flattening that StartActivityTest uses, so the search list must start unfiltered
		// and in section order.
		List<String[]> records = records(activity.getResources());
		assertEquals(records.size(), listView.getAdapter().getCount());
		for (int i = 0; i < records.size(); i++) {
			View row = listView.getAdapter().getView(i, null, listView);
			// The top text shows the title, the middle text the drawable name and the bottom text
			// the description.
			assertEquals(records.get(i)[1], text(row, R.id.textSearchTop));
			assertEquals(records.get(i)[0], text(row, R.id.textSearchMiddle));
			assertEquals(records.get(i)[2], text(row, R.id.textSearchBottom));
		}
	}

	@Test
	public void filtersByTitleOrDescriptionIgnoringCaseAndClears() {
		EditText search = (EditText) barView(R.id.search);
		View clear = barView(R.id.imageCancel);
		// The clear icon stays gone while the field is empty.
		assertEquals(View.GONE, clear.getVisibility());

		// "heart" is in one title and in two descriptions.
		search.setText("HEART");
		// Matches keep record order, and the clear icon appears once the field has text.
		assertEquals(Arrays.asList("The Heart", "The Pericardium", "The Aorta"), titles());
		assertEquals(View.VISIBLE, clear.getVisibility());

		// A title match is kept though its description ("Arm") is shorter than the query.
		search.setText("humerus");
		assertEquals(Arrays.asList("The Humerus"), titles());

		// A query that matches nothing leaves the list empty.
		search.setText("xyz");
		assertEquals(0, listView.getAdapter().getCount());

		// Clearing empties the field, restores all 24 records and hides the icon again.
		clear.performClick();
		assertEquals("", search.getText().toString());
		assertEquals(24, listView.getAdapter().getCount());
		assertEquals(View.GONE, clear.getVisibility());
	}

	@Test
	public void rowTapOpensAboutWhichShowsItsText() {
		// Clicking the sixth row starts AboutActivity.
		listView.performItemClick(listView.getAdapter().getView(5, null, listView), 5, 5);
		assertEquals(AboutActivity.class.getName(), startedClass());

		// The started intent is not run, so AboutActivity is created separately to check its text.
		AboutActivity about = Robolectric.setupActivity(AboutActivity.class);
		assertEquals(about.getString(R.string.about_text),
				((TextView) about.findViewById(R.id.textAbout)).getText().toString());
	}

	@Test
	public void menuItemsAndBackSlideToTheirScreens() {
		ShadowActivity shadow = shadowOf(activity);
		// Going home uses left_in as the enter animation, while the bookmark screen enters with
		// right_in.
		shadow.clickMenuItem(android.R.id.home);
		assertEquals(StartActivity.class.getName(), startedClass());
		assertEquals(R.anim.left_in, shadow.getPendingTransitionEnterAnimationResourceId());
		shadow.clickMenuItem(R.id.menu_bookmark);
		assertEquals(BookmarkActivity.class.getName(), startedClass());
		assertEquals(R.anim.right_in, shadow.getPendingTransitionEnterAnimationResourceId());

		// Share starts a chooser titled with send_to, wrapped around a text/plain ACTION_SEND that
		// carries a fixed text.
		shadow.clickMenuItem(R.id.menu_share);
		Intent chooser = shadow.getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(activity.getText(R.string.send_to), chooser.getCharSequenceExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals("Atlas of Gray's Anatomy", send.getStringExtra(Intent.EXTRA_TEXT));

		// Exit starts the home screen with ACTION_MAIN and CATEGORY_HOME, also entering with
		// left_in.
		shadow.clickMenuItem(R.id.menu_exit);
		Intent exit = shadow.getNextStartedActivity();
		assertEquals(Intent.ACTION_MAIN, exit.getAction());
		assertTrue(exit.hasCategory(Intent.CATEGORY_HOME));
		assertEquals(R.anim.left_in, shadow.getPendingTransitionEnterAnimationResourceId());

		shadow.clickMenuItem(R.id.menu_about);
		assertEquals(AboutActivity.class.getName(), startedClass());
		assertEquals(R.anim.right_in, shadow.getPendingTransitionEnterAnimationResourceId());

		// Back finishes the activity and records left_in as the enter animation.
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
		assertEquals(R.anim.left_in, shadow.getPendingTransitionEnterAnimationResourceId());
	}

	@Test
	public void searchTitleIsSetInMyTypeface() {
		TextView title = (TextView) barView(R.id.textTitle);
		assertEquals("Search", title.getText().toString());
		// The title text must be a Spanned that holds exactly one TypefaceSpan.
		Spanned text = (Spanned) title.getText();
		assertEquals(1, text.getSpans(0, text.length(), TypefaceSpan.class).length);
	}
}
