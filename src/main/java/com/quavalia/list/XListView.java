/*
 * A ListView with a tappable text header and footer that turns taps and scroll positions into
 * onRefresh and onLoadMore calls on a registered listener. The refreshing and loading flags block
 * repeat calls until the caller reports completion through stopRefresh or stopLoadMore. The footer
 * only acts after setPullLoadEnable(true).
 */
package com.quavalia.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 列表: a ListView with a header that refreshes it (tap, or scroll back to the top) and a footer
 * that loads more rows (tap, or scroll to the end) while loading more is enabled.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	private IXListViewListener listener;
	private TextView header;
	private TextView footer;
	private boolean pullLoad;
	private boolean refreshing;
	private boolean loading;
	private String refreshTime = "";

	public XListView(Context context) {
		this(context, null);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		header = text(context, "下拉刷新");
		footer = text(context, "查看更多");
		// Both views are added in the constructor, before any adapter is set, and getCount counts
		// them even when they are hidden.
		addHeaderView(header, null, false);
		addFooterView(footer, null, false);
		// Hidden from the start to match pullLoad starting as false, until setPullLoadEnable(true)
		// shows it.
		footer.setVisibility(View.GONE);
		header.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				refresh();
			}
		});
		footer.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				loadMore();
			}
		});
		setOnScrollListener(this);
	}

	private static TextView text(Context context, String s) {
		TextView t = new TextView(context);
		t.setText(s);
		t.setPadding(0, 24, 0, 24);
		t.setGravity(android.view.Gravity.CENTER);
		return t;
	}

	public void setXListViewListener(IXListViewListener l) {
		listener = l;
	}

	public void setPullLoadEnable(boolean enable) {
		pullLoad = enable;
		footer.setVisibility(enable ? View.VISIBLE : View.GONE);
	}

	public void stopRefresh() {
		refreshing = false;
		// An empty refreshTime means setRefreshTime was never called, so the plain label comes
		// back. With time 12:30 the header reads 下拉刷新 (12:30).
		header.setText(refreshTime.equals("") ? "下拉刷新" : "下拉刷新 (" + refreshTime + ")");
	}

	public void stopLoadMore() {
		loading = false;
		footer.setText("查看更多");
	}

	public void setRefreshTime(String time) {
		refreshTime = time;
		header.setText("下拉刷新 (" + time + ")");
	}

	private void refresh() {
		if (!refreshing && listener != null) {
			refreshing = true;
			header.setText("正在刷新…");
			listener.onRefresh();
		}
	}

	private void loadMore() {
		// All three checks must pass. While loading is still true, another tap or scroll to the
		// end does nothing until stopLoadMore.
		if (pullLoad && !loading && listener != null) {
			loading = true;
			footer.setText("正在加载…");
			listener.onLoadMore();
		}
	}

	public void onScrollStateChanged(AbsListView view, int state) {
		// getCount includes header and footer, so the last position is the footer. With 10 rows
		// plus both views the count is 12, so this branch needs last visible position 11 and first
		// visible position above 0. A short list that fits on one screen has first position 0 and
		// falls to the refresh branch instead.
		if (state == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1 && getFirstVisiblePosition() > 0) {
			loadMore();
		} else if (state == SCROLL_STATE_IDLE && getFirstVisiblePosition() == 0) {
			refresh();
		}
	}

	public void onScroll(AbsListView view, int first, int visible, int total) {
	}
}
