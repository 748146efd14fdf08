/*
 * Binds bookmark items to rows showing title, resource, description, a thumbnail and a delete
 * button. Deleting a row removes the item from the backing list, deletes the matching file in the
 * app's files directory, refreshes the list and shows a custom toast. The context must be an
 * Activity, since it is cast to one to get the layout inflater.
 */
package com.telrivia.graysanatomylite.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.telrivia.graysanatomylite.R;
import com.telrivia.graysanatomylite.model.BookmarkItem;
import com.telrivia.graysanatomylite.utility.Utils;

import java.io.File;
import java.util.ArrayList;

public class BookmarkAdapter extends ArrayAdapter<BookmarkItem> {

	int layoutResource;
	Context context;
	/**
	 * Replaced in the constructor by the same list given to super, so removing from it here also
	 * changes what ArrayAdapter holds.
	 */
	ArrayList<BookmarkItem> data = new ArrayList<BookmarkItem>();

	public BookmarkAdapter(Context context, int layoutResource,
			ArrayList<BookmarkItem> data) {
		super(context, layoutResource, data);
		this.layoutResource = layoutResource;
		this.context = context;
		this.data = data;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View row = convertView;
		ViewHolderBookmark holder = null;

		if (row == null) {
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			row = inflater.inflate(layoutResource, parent, false);
			holder = new ViewHolderBookmark();
			holder.txtTitle = (TextView) row.findViewById(R.id.textBookmark);
			holder.txtDesc = (TextView) row.findViewById(R.id.textBookmarkBottom);
			holder.txtResource = (TextView) row.findViewById(R.id.textBookmarkMiddle);
			holder.images = (ImageView) row.findViewById(R.id.imageBookmark);
			holder.delete = (ImageView) row.findViewById(R.id.imageDelete);
			row.setTag(holder);

		} else {
			holder = (ViewHolderBookmark) row.getTag();
		}

		final View rowView = row;
		// The listener is replaced on every bind so a recycled row deletes the item at its current
		// position, not the one it was first built for.
		holder.delete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				View layout = ((Activity) context).getLayoutInflater().inflate(R.layout.toast_layout, null);
				Toast toast = new Toast(context);
				
				TextView textToast = (TextView)layout.findViewById(R.id.textToast);
				TextView textTitle = (TextView) rowView.findViewById(R.id.textBookmark);
				TextView textDesc = (TextView) rowView.findViewById(R.id.textBookmarkBottom);
				
				// Title and description are read back from the row's text views, which this method
				// fills from the item further down.
				String dataTitle = textTitle.getText().toString();
				String dataDesc = textDesc.getText().toString();

				data.remove(position);

				File dir = context.getFilesDir();
				// The bookmark file name is title and description joined by '#', for example title
				// "Femur" and description "Bone" give "Femur#Bone".
				String dataName = dataTitle + "#" + dataDesc;
				File file = new File(dir, dataName);
				file.delete();

				// Rebinds the rows after removal; items after the removed one shift down by one
				// position.
				notifyDataSetChanged();
				
				textToast.setText(dataTitle + " item deleted");
				toast.setView(layout);
				toast.setGravity(Gravity.BOTTOM, 0, 50);
				toast.setDuration(Toast.LENGTH_LONG);
				toast.show();

			}
		});

		
		BookmarkItem bookmarkItem = data.get(position);
		holder.txtTitle.setText(bookmarkItem.getTitle());
		holder.txtDesc.setText(bookmarkItem.getDesc());
		holder.txtResource.setText(bookmarkItem.getResource());
		
		// The item's image resource is decoded through Utils with a requested size of 65 by 65.
		holder.images.setImageBitmap(Utils.decodeSampledBitmapFromResource(context.getResources(),
				bookmarkItem.getImage(), 65, 65));

		return row;
	}
	
	private static class ViewHolderBookmark {
		TextView txtTitle;
		TextView txtDesc;
		TextView txtResource;
		ImageView images;
		ImageView delete;
	}
}
