/*
 * Builds a searchable list of anatomy entries from twelve string-array resources and filters it
 * live as the user types in the action-bar search field. onCreate joins the arrays through
 * searchData, concatAll and generalConcatAll, splits each record on '#' and keeps resource, title
 * and description in three parallel arrays that stay index-aligned. onCreateOptionsMenu needs
 * those arrays already filled, because its TextWatcher reads them. Each text change rebuilds the
 * three filtered lists and installs a fresh SearchAdapter. Tapping any row, filtered or not, opens
 * the about screen.
 */
package com.telrivia.graysanatomylite;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.telrivia.graysanatomylite.utility.TypefaceSpan;

import java.util.ArrayList;

public class SearchActivity extends ActionBarActivity {
	
	private ActionBar actionBar;

	/**
	 * Filtered copies rebuilt on each text change; they are cleared first so results never pile up
	 * across queries, and one index in all three lists refers to one entry.
	 */
	private ArrayList<String> title_sort = new ArrayList<String>();
	private ArrayList<String> desc_sort = new ArrayList<String>();
	private ArrayList<String> resource_sort = new ArrayList<String>();
	
	/**
	 * Full, unfiltered data filled once in onCreate; index i of titles, resources and descs
	 * belongs to the same record.
	 */
	private String titles[];
	private String resources[];
	private String descs[];
	
	private ListView listView;

	/**
	 * Length of the current query, set in onTextChanged and used to skip entries shorter than the
	 * query.
	 */
	int textlength = 0;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	

		setContentView(R.layout.activity_main);
		
		listView = (ListView) findViewById(R.id.listViewMain);
		
		ShowActionBar();
		
		ArrayList<String> title = new ArrayList<String>();
		ArrayList<String> desc = new ArrayList<String>();
		ArrayList<String> resource = new ArrayList<String>();
		
		String records[] = searchData();

		// Each record is split on '#': part 0 becomes the resource, part 1 the title and part 2
		// the description, so "a#b#c" yields resource a, title b, description c.
		for (int i = 0; i < records.length; i++) {
			String content = records[i];
			String[] result = content.split("#");
			
			// Records that split into more than four parts are left out of the list.
			if (result.length <= 4) {

				title.add(result[1]);
				desc.add(result[2]);
				resource.add(result[0]);
			}
		}
		
		// Plain arrays let the TextWatcher walk all three in step by a single index.
		titles = title.toArray(new String[title.size()]);
		descs = desc.toArray(new String[desc.size()]);
		resources = resource.toArray(new String[resource.size()]);
		
		listView.setAdapter(new SearchAdapter(titles, resources, descs));
		listView.setOnItemClickListener(myClick);
	}


	/**
	 * Shared by the first adapter and each filtered adapter; the row position is not used, so
	 * every row opens the same screen.
	 */
	AdapterView.OnItemClickListener myClick = new AdapterView.OnItemClickListener() {
		
		@Override
		public void onItemClick(AdapterView<?> parent, View row, int position,
				long id) {

			Intent launchAbout = new Intent(getApplicationContext(), AboutActivity.class);
			startActivity(launchAbout);
			overridePendingTransition(R.anim.right_in, R.anim.left_out);
		}
	};

	/**
	 * The home icon is shown with the up affordance; its tap arrives as android.R.id.home in
	 * onOptionsItemSelected.
	 */
	public void ShowActionBar() {
		actionBar = getSupportActionBar();
		actionBar.setIcon(R.drawable.ic_home_icon);
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(true);
		actionBar.setDisplayShowTitleEnabled(false);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.search, menu);
		
		// The search item has a custom action view holding the text field, the clear button and a
		// title label, each looked up by id inside that view.
		final MenuItem searchItem = menu.findItem(R.id.menu_search);
		final View v = MenuItemCompat.getActionView(searchItem);
		final EditText searchText = (EditText) v.findViewById(R.id.search);
		final ImageButton delete = (ImageButton) v.findViewById(R.id.imageCancel);
		TextView title = (TextView)v.findViewById(R.id.textTitle);
		// The label is wrapped in a span over its full length so it is drawn in the custom
		// typeface.
		SpannableString string = new SpannableString("Search");
		string.setSpan(new TypefaceSpan(this, "MyTypeface"), 0,
				string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		title.setText(string);

			
		// Text colour depends on platform level: white from Honeycomb onward, cobalt blue below
		// it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			searchText.setTextColor(getResources().getColor(R.color.white));
		} else {
			searchText.setTextColor(getResources().getColor(R.color.cobalt_blue));
		}
		
		// The clear button starts hidden unless the field already holds text.
		delete.setVisibility(searchText.getText().length() > 0 ? View.VISIBLE : View.GONE);
		
		searchText.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

				// Matching is a case-insensitive substring test on title or description, and an
				// entry is skipped outright when the query is longer than both. For example, "ven"
				// keeps an entry titled "The Veins" because its lowercase title contains "ven". An
				// empty query matches every entry, which restores the full list.
				textlength = searchText.getText().length();
				title_sort.clear();
				desc_sort.clear();
				resource_sort.clear();

				for (int i = 0; i < descs.length; i++) {
					if (textlength <= Math.max(descs[i].length(), titles[i].length())) {
						if (descs[i].toLowerCase().contains(searchText.getText().toString().toLowerCase()) | titles[i].toLowerCase().contains(searchText.getText().toString().toLowerCase())) {
							title_sort.add(titles[i]);
							desc_sort.add(descs[i]);
							resource_sort.add(resources[i]);
						}
					}
				}
				
				// A new adapter is built from the filtered lists on every change rather than
				// updating the current one.
				listView.setAdapter(new SearchAdapter(title_sort, resource_sort, desc_sort));
				listView.setOnItemClickListener(myClick);
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) { }
			
			@Override
			public void afterTextChanged(Editable s) { 
				// Visibility follows the text after each edit; clearing the field through the
				// button fires the watcher again, which brings back the full list.
				delete.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
				delete.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						searchText.setText("");				
					}
				});
			}
		});
		
		return true;
	}

	/**
	 * Each handled item starts another screen or intent, then still falls through to the
	 * superclass call, whose result is returned.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:

			startActivity(new Intent(getApplicationContext(), StartActivity.class));
			overridePendingTransition(R.anim.left_in, R.anim.right_out);
			break;

		case R.id.menu_bookmark:


			startActivity(new Intent(getApplicationContext(), BookmarkActivity.class));
			overridePendingTransition(R.anim.right_in, R.anim.left_out);
			break;
		
		case R.id.menu_share:
			// The app name is sent as plain text through a system chooser.
			String appName = "Atlas of Gray's Anatomy";
			
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_SEND);
			intent.putExtra(Intent.EXTRA_TEXT, appName);
			intent.setType("text/plain");
			startActivity(Intent.createChooser(intent, getResources().getText(R.string.send_to)));
			
			break;
		case R.id.menu_exit:
			// The activity is not finished here; the home screen is launched in a new task, which
			// moves the app to the background.
			Intent exit = new Intent(Intent.ACTION_MAIN);
			exit.addCategory(Intent.CATEGORY_HOME);
			exit.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(exit);
			overridePendingTransition(R.anim.left_in, R.anim.right_out);
			break;
		
		case R.id.menu_about:
			startActivity(new Intent(getApplicationContext(), AboutActivity.class));
			overridePendingTransition(R.anim.right_in, R.anim.left_out);
			break;
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * The twelve category arrays are loaded in a fixed order, and search results keep that order
	 * because the filter walks the combined array from start to end.
	 */
	public String[] searchData() {

		String[] arrayOne = getResources().getStringArray(R.array.embryology);
		String[] arrayTwo = getResources().getStringArray(R.array.osteology);
		String[] arrayThree = getResources().getStringArray(R.array.syndesmology);
		String[] arrayFour = getResources().getStringArray(R.array.myology);
		String[] arrayFive = getResources().getStringArray(R.array.angiology);
		String[] arraySix = getResources().getStringArray(R.array.thearteries);
		String[] arraySeven = getResources().getStringArray(R.array.theveins);
		String[] arrayEight = getResources().getStringArray(R.array.thelymphaticsystem);
		String[] arrayNine = getResources().getStringArray(R.array.neurology);
		String[] arrayTen = getResources().getStringArray(R.array.thesensescommonintegument);
		String[] arrayEleven = getResources().getStringArray(R.array.splanchnology);
		String[] arrayTwelve = getResources().getStringArray(R.array.surfaceanatomymarkings);

		return concatAll(arrayOne, arrayTwo, arrayThree, arrayFour, arrayFive, arraySix,
				arraySeven, arrayEight, arrayNine, arrayTen, arrayEleven, arrayTwelve);
	}

	/**
	 * Concat all small arrays into big one.
	 * @return The one big array that combines all small ones.
	 */
	public String[] concatAll(String[] arrayOne, String[] arrayTwo, String[] arrayThree, String[] arrayFour,
			String[] arrayFive, String[] arraySix, String[] arraySeven, String[] arrayEight, String[] arrayNine,
			String[] arrayTen, String[] arrayEleven, String[] arrayTwelve) {

		// Forwards the twelve arrays to the varargs version, which does the copying.
		return generalConcatAll(arrayOne, arrayTwo, arrayThree, arrayFour, arrayFive, arraySix,
				arraySeven, arrayEight, arrayNine, arrayTen, arrayEleven, arrayTwelve);
	}

	/**
	 * Works in two passes: the first sums the lengths to size the result, the second copies each
	 * array at a running offset. For inputs of length 3, 0 and 2 the result has 5 slots, filled at
	 * offsets 0, 3 and 3. A null array among the arguments throws NullPointerException in the
	 * first pass.
	 */
	public String[] generalConcatAll(String[]... combine) {

		// calculate full size
		int retsize = 0;
		for (String[] array : combine) {
			retsize += array.length;
		}

		String[] result = new String[retsize];
		int currentpos = 0;
		for (String[] array : combine) {
			System.arraycopy(array, 0, result, currentpos, array.length);
			currentpos += array.length;
		}
		return result;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Plays the slide-back animation after the normal back handling.
		overridePendingTransition(R.anim.left_in, R.anim.right_out);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unbindDrawables(getLayoutInflater().inflate(R.layout.row_search, null).findViewById(R.id.RootView));
		System.gc();
	}

	/**
	 * Detach background drawable callbacks and remove child views, recursively.
	 * @param view root of the view tree
	 */
	public void unbindDrawables(View view) {
		
	    // Clearing the callback stops the drawable from holding a reference back to its view.
	    if (view.getBackground() != null) {
	        view.getBackground().setCallback(null);
	    }
	    // AdapterView is excluded because it does not support removeAllViews; children are unbound
	    // first, then detached.
	    if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
	        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
	            unbindDrawables(((ViewGroup) view).getChildAt(i));
	        }
	        ((ViewGroup) view).removeAllViews();
	    }
	}





	/**
	 * Row adapter over three parallel arrays shown as top, middle and bottom text; callers pass
	 * title, resource and description in that order. The row count comes from the top array, so
	 * the other two must be at least as long.
	 */
	class SearchAdapter extends BaseAdapter {

		String data_topText[];
		String data_middleText[];
		String data_bottomText[];

		SearchAdapter() {
		}

		SearchAdapter(String[] topText, String[] middleText, String[] bottomText) {

			data_topText = topText;
			data_middleText = middleText;
			data_bottomText = bottomText;
		}

		/**
		 * Copies the lists into new arrays, so clearing the filtered lists on the next keystroke
		 * does not change an adapter already set; the loop is bounded by topText's size.
		 */
		SearchAdapter(ArrayList<String> topText,
				ArrayList<String> middleText, ArrayList<String> bottomText) {

			data_topText = new String[topText.size()];
			data_middleText = new String[middleText.size()];
			data_bottomText = new String[bottomText.size()];

			for (int i = 0; i < topText.size(); i++) {

				data_topText[i] = topText.get(i);
				data_middleText[i] = middleText.get(i);
				data_bottomText[i] = bottomText.get(i);
			}
		}

		@Override
		public int getCount() {
			return data_topText.length;
		}

		@Override
		public String getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// A recycled row brings its ViewHolder in its tag, so the three findViewById lookups
			// happen only when a row is first inflated.
			ViewHolder viewHolder = null;
			LayoutInflater mInflater = getLayoutInflater();
			
			if (convertView == null) {
			
				convertView = mInflater.inflate(R.layout.row_search, null, false);
				viewHolder = new ViewHolder();
				viewHolder.textTop = (TextView) convertView.findViewById(R.id.textSearchTop);
				viewHolder.textMiddle = (TextView) convertView.findViewById(R.id.textSearchMiddle);
				viewHolder.textBottom = (TextView) convertView.findViewById(R.id.textSearchBottom);

				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}


			viewHolder.textTop.setText(data_topText[position]);
			viewHolder.textMiddle.setText(data_middleText[position]);
			viewHolder.textBottom.setText(data_bottomText[position]);
			
			return convertView;
		}

	}
	
	/**
	 * Holds the three text views of one row_search row and is stored as that row's tag.
	 */
	static class ViewHolder {
		TextView textTop;
		TextView textMiddle;
		TextView textBottom;
	}

}
