/*
 * Shows one gas station from the starting Intent's extras and passes its location on to the
 * navigation screen. onCreate copies the id, name, address and coordinates into fields, then fills
 * the title, address, opening-hours and distance texts, and wires the back and navigation buttons.
 * The navigation listener reads those same fields when tapped, so it depends on onCreate having
 * filled them first.
 */
package com.quavalia.aka.newcaroil;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.quavalia.aka.R;
import com.quavalia.aka.ayun_app;
import com.quavalia.common.BaseAPPActivity;

/**
 * 加油站详情: a gas station of the refuel list (name, address, opening hours, distance) and the
 * way there.
 * Extras: gas_gasId, token, gas_gasName, gas_gasAddress, gas_gasLogoBig, gas_disctucesstr,
 * gas_businessHours, cycstr, gas_gasAddressLongitude, gas_gasAddressLatitude, AYunBDlongitude,
 * AYunBDlatitude.
 */
public class new_jydetail extends BaseAPPActivity {
	/**
	 * These values are kept as fields because tv_navi_onclick reads them later. The opening hours
	 * and distance are only shown once, so they are not stored.
	 */
	private String gasId, gasName, gasAddress;
	private double gasLng, gasLat;

	/**
	 * Uses the extra names that new_navi reads (address, shopCode, shopName, longitude, latitude).
	 * Renaming a key on one side only breaks the hand-off.
	 */
	private View.OnClickListener tv_navi_onclick = new View.OnClickListener() {
		public void onClick(View v) {
			Intent it = new Intent(new_jydetail.this, new_navi.class);
			it.putExtra("address", gasAddress);
			it.putExtra("shopCode", gasId);
			it.putExtra("shopName", gasName);
			it.putExtra("longitude", gasLng);
			it.putExtra("latitude", gasLat);
			startActivity(it);
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must be called before setContentView, because calling it afterwards
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.new_jydetail);
		((ayun_app) getApplication()).setstatetitle(this);
		Intent it = getIntent();
		gasId = it.getStringExtra("gas_gasId");
		gasName = it.getStringExtra("gas_gasName");
		gasAddress = it.getStringExtra("gas_gasAddress");
		// A missing coordinate extra becomes 0.0 and is passed on unchanged to the navigation
		// screen.
		gasLng = it.getDoubleExtra("gas_gasAddressLongitude", 0.0);
		gasLat = it.getDoubleExtra("gas_gasAddressLatitude", 0.0);
		((TextView) findViewById(R.id.newjydetail_tv_title)).setText(gasName);
		((TextView) findViewById(R.id.newjydetail_tv_address)).setText(gasAddress);
		((TextView) findViewById(R.id.newjydetail_tv_businessHours)).setText("营业时间：" + it.getStringExtra("gas_businessHours"));
		((TextView) findViewById(R.id.newjydetail_tv_distance)).setText(it.getStringExtra("gas_disctucesstr"));
		findViewById(R.id.newjydetail_ige_fanhui).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.newjydetail_tv_navi).setOnClickListener(tv_navi_onclick);
	}

	@Override
	public void SuccessResult(Object object) {
	}
}
