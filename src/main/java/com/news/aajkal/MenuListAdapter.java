/*
 * Backs the drawer ListView with a list of names, using the position as the row id. getView reuses
 * a recycled row when it is given one and otherwise inflates drawer_list_item.
 */
package com.news.aajkal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The drawer's rows, one name each. The list is kept by reference, so names added to it later show
 * once the adapter is notified.
 */
public class MenuListAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<String> mTitle;

	public MenuListAdapter(Context context, ArrayList<String> title) {
		this.context = context;
		this.mTitle = title;
	}

	@Override
	public int getCount() {
		return mTitle.size();
	}

	@Override
	public Object getItem(int position) {
		return mTitle.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reusing convertView is possible because every row has the same layout. The title is
		// reset each time, so a recycled row never keeps an old name.
		View itemView = convertView;
		if (itemView == null) {
			itemView = LayoutInflater.from(context).inflate(R.layout.drawer_list_item, parent, false);
		}
		TextView txtTitle = (TextView) itemView.findViewById(R.id.txtTitle);
		txtTitle.setText(mTitle.get(position));
		return itemView;
	}
}
