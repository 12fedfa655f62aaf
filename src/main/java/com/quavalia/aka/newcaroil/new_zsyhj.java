/*
 * Hosts the voucher-transfer page. The screen itself supplies only the back button and a
 * container, and all the content is a view_zsyhjtype added to that container so that it fills it
 * in both directions.
 */
package com.quavalia.aka.newcaroil;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.quavalia.aka.R;
import com.quavalia.aka.ayun_app;
import com.quavalia.aka.viewcustom.view_zsyhjtype;
import com.quavalia.common.BaseAPPActivity;

/**
 * 转赠优惠券: the car-wash vouchers to pass on (the view_zsyhjtype page).
 */
public class new_zsyhj extends BaseAPPActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.new_zsyhj);
		// Kept in a local so the same application object can be passed to view_zsyhjtype, which
		// also receives this screen twice.
		ayun_app myda = (ayun_app) getApplication();
		myda.setstatetitle(this);
		findViewById(R.id.newzsyhj_ige_fanhui).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		((LinearLayout) findViewById(R.id.newzsyhj_ly_view)).addView(new view_zsyhjtype(this, null, myda, this),
				new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
	}

	@Override
	public void SuccessResult(Object object) {
	}
}
