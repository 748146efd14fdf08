/*
 * Binds ListItem entries to rows showing title, description, resource text and a thumbnail,
 * reusing recycled rows through a ViewHolder stored as each row's tag. The context must be an
 * Activity because it is cast to one to get the inflater. Images are decoded through Utils at a
 * requested size of 65 by 65 on every bind.
 */
package com.telrivia.graysanatomylite.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrivia.graysanatomylite.R;
import com.telrivia.graysanatomylite.model.ListItem;
import com.telrivia.graysanatomylite.utility.Utils;

import java.util.ArrayList;

public class ListAdapter extends ArrayAdapter<ListItem> {

	Context context;
	int layoutRes;
	/**
	 * Replaced in the constructor by the same list given to super, so both read one set of items.
	 */
	ArrayList<ListItem> data = new ArrayList<ListItem>();

	public ListAdapter(Context context, int resource,
			ArrayList<ListItem> data) {

		super(context, resource, data);
		this.context = context;
		this.layoutRes = resource;
		this.data = data;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View row = convertView;
		ViewHolder holder = null;

		// A new row is inflated and its four views looked up only once; recycled rows take the
		// holder from their tag.
		if (row == null) {
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			row = inflater.inflate(layoutRes, parent, false);
			holder = new ViewHolder();
			holder.textTitle = (TextView) row.findViewById(R.id.textSub);
			holder.textDesc = (TextView) row.findViewById(R.id.textSubBottom);
			holder.textResource = (TextView) row.findViewById(R.id.textSubMiddle);
			holder.listImage = (ImageView) row.findViewById(R.id.imageList);
			row.setTag(holder);
		} else {
			holder = (ViewHolder) row.getTag();
		}
		
		ListItem item = data.get(position);
		holder.textTitle.setText(item.getTitle());
		holder.textDesc.setText(item.getDesc());
		holder.textResource.setText(item.getResource());
		
		// Decoding runs on every bind, including for recycled rows, since the image differs per
		// item.
		holder.listImage.setImageBitmap(Utils.decodeSampledBitmapFromResource(context.getResources(),
				item.getImage(), 65, 65));

		return row;
	}

	private static class ViewHolder {
		TextView textTitle;
		TextView textDesc;
		TextView textResource;
		ImageView listImage;
	}
}
