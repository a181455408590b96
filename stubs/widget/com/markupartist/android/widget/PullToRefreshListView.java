/*
 * Stand-in for the pull-to-refresh list widget, which no served package holds. It is a ListView
 * whose first row is its own header: tapping the header asks the listener to refresh, and
 * onRefreshComplete puts the header back as it was. It has no pull gesture.
 */
package com.markupartist.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

public class PullToRefreshListView extends ListView {

	public interface OnRefreshListener {
		void onRefresh();
	}

	private static final String TAP_TO_REFRESH = "Tap to refresh";

	private final TextView mRefreshHeader;
	private OnRefreshListener mOnRefreshListener;

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mRefreshHeader = new TextView(context);
		mRefreshHeader.setGravity(Gravity.CENTER);
		mRefreshHeader.setPadding(0, 24, 0, 24);
		mRefreshHeader.setText(TAP_TO_REFRESH);
		mRefreshHeader.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mOnRefreshListener != null) {
					mRefreshHeader.setText("Loading...");
					mOnRefreshListener.onRefresh();
				}
			}
		});
		addHeaderView(mRefreshHeader);
	}

	public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
		mOnRefreshListener = onRefreshListener;
	}

	public void onRefreshComplete() {
		mRefreshHeader.setText(TAP_TO_REFRESH);
	}
}
