/*
 * Shows a destination taken from the Intent extras and, on the start button, asks a map app to
 * show it. onCreate copies the extras into fields and fills the name, address and coordinate
 * texts. tv_start_onclick builds a geo: Uri from those fields and starts it only if some installed
 * activity can handle it. Otherwise it shows a note through the application object.
 */
package com.quavalia.aka.newcaroil;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavalia.aka.R;
import com.quavalia.aka.ayun_app;
import com.quavalia.common.BaseAPPActivity;

/**
 * 导航: the place to go (shop, gas or charging station); "导航" hands its coordinates to a map
 * app of the phone (geo: link), or says that there is none.
 * Extras: address, shopCode, shopName, longitude, latitude.
 */
public class new_navi extends BaseAPPActivity {
	private ayun_app myda;
	private String address, shopName;
	private double longitude, latitude;

	private View.OnClickListener ige_fanhui_onclick = new View.OnClickListener() {
		public void onClick(View v) {
			finish();
		}
	};

	private View.OnClickListener tv_start_onclick = new View.OnClickListener() {
		public void onClick(View v) {
			// Example: latitude 31.2, longitude 121.5 and name A B give
			// geo:31.2,121.5?q=31.2,121.5(A%20B). A null name gives empty parentheses. Uri.encode
			// stops spaces, & or ? in the name from breaking the query.
			Uri geo = Uri.parse("geo:" + latitude + "," + longitude + "?q=" + latitude + "," + longitude + "("
					+ Uri.encode(shopName == null ? "" : shopName) + ")");
			Intent intent = new Intent(Intent.ACTION_VIEW, geo);
			// Without this check, startActivity would throw ActivityNotFoundException on a phone
			// that has no map app.
			if (intent.resolveActivity(getPackageManager()) == null) {
				myda.APPNote_tongyong(new_navi.this, "未找到地图应用，无法导航");
				return;
			}
			startActivity(intent);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.new_navi);
		myda = (ayun_app) getApplication();
		myda.setstatetitle(this);
		Intent it = getIntent();
		address = it.getStringExtra("address");
		shopName = it.getStringExtra("shopName");
		// A missing extra gives 0.0, which still forms a syntactically valid geo: link.
		longitude = it.getDoubleExtra("longitude", 0.0);
		latitude = it.getDoubleExtra("latitude", 0.0);
		((TextView) findViewById(R.id.newnavi_tv_shopName)).setText(shopName);
		((TextView) findViewById(R.id.newnavi_tv_address)).setText(address);
		((TextView) findViewById(R.id.newnavi_tv_lnglat)).setText("经度 " + longitude + "，纬度 " + latitude);
		((ImageView) findViewById(R.id.newnavi_ige_fanhui)).setOnClickListener(ige_fanhui_onclick);
		findViewById(R.id.newnavi_tv_start).setOnClickListener(tv_start_onclick);
	}

	@Override
	public void SuccessResult(Object object) {
	}
}
