package com.quavalia.aka;

import android.content.Intent;

import com.quavalia.util.SearchResultObj;

/**
 * 充电小区搜索: the same search; the picked community itself (communityNo, communityName) goes back
 * to the charging screen, with its "resultCode".
 */
public class ChongdianSearchCommunityActivity extends SearchCommunityActivity {

	@Override
	protected void pick(SearchResultObj o) {
		Intent intent = new Intent();
		intent.putExtra("communityNo", o.getNo());
		intent.putExtra("communityName", o.getName());
		setResult(getIntent().getIntExtra("resultCode", 1), intent);
		finish();
	}
}
