/*
 * Shows the service terms layout with two buttons, agree and back, and each one only closes the
 * screen through finish(); neither click stores or sends anything, and the result callback does
 * nothing.
 */
package com.quavalia.aka;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.quavalia.common.BaseActivity;

public class ServiceTermsActivity extends BaseActivity {
	private String Tag_ServiceTermsActivity = "ServiceTermsActivity";
	private Button serviceagreebtn;
	private Button service_back;

	View.OnClickListener sbackonclick = new View.OnClickListener() {		
		@Override
		public void onClick(View v) {
			finish();
		}
	};	
	View.OnClickListener serviceagreebtnOnclick = new View.OnClickListener() {		
		@Override
		public void onClick(View v) {
			finish();
		}
	};

	/**
	 * Left empty because nothing on this screen starts a background request.
	 */
	@Override
	public void SuccessResult(Object o) {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.serviceterms);
		serviceagreebtn = (Button) findViewById(R.id.serviceagreebtn);
		serviceagreebtn.setOnClickListener(serviceagreebtnOnclick);
		
		service_back = (Button) findViewById(R.id.service_back);
		service_back.setOnClickListener(sbackonclick);
	}

}
