/*
 * Activity showing the test layout with two tappable tiles, left and right, each with a background
 * highlight and a tick image. onCreate keeps the screen on, hides the title, looks up the views,
 * attaches one click listener per tile and starts both tiles unselected. Each listener flips its
 * tile's flag and shows or hides the highlight and the tick together, so both images always match
 * the flag.
 */
package com.quavalia.aka.yun;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quavalia.aka.R;
import com.quavalia.aka.ayun_app;

public class FKLY_test extends Activity {

	ayun_app ayun_myda = null;

	RelativeLayout rl_back_left1;
	RelativeLayout rl_back_right1;
	ImageView ayun_ige_gouleft;
	ImageView ayun_ige_gouright;
	ImageView ayun_ige_backcheckleft;
	ImageView ayun_ige_backcheckright;
	
	boolean isleft=false;
	boolean isright=false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Title removal must be requested before setContentView, otherwise Android throws an
		// AndroidRuntimeException.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		setContentView(R.layout.test);
		ayun_myda = (ayun_app)this.getApplication();
		
		// These ids must exist in R.layout.test; a missing one makes findViewById return null, and
		// the calls below then throw.
		rl_back_left1 = (RelativeLayout) findViewById(R.id.adapter_fkly_viewrl_back_left1);
		rl_back_right1 = (RelativeLayout) findViewById(R.id.adapter_fkly_view_rl_back_right1);
		ayun_ige_gouleft = (ImageView) findViewById(R.id.adapter_fkly_viewayun_ige_gouleft);
		ayun_ige_gouright = (ImageView) findViewById(R.id.adapter_fkly_view_ayun_ige_gouright);
		ayun_ige_backcheckleft= (ImageView) findViewById(R.id.adapter_fkly_viewayun_ige_backcheckleft);
		ayun_ige_backcheckright= (ImageView) findViewById(R.id.adapter_fkly_view_ayun_ige_backcheckright);
		
		
		// The listener fields are initialised when the activity object is built, before onCreate
		// runs, so they are already non-null here.
		rl_back_left1.setOnClickListener(test_rlfklyleft1_onclick);
		rl_back_right1.setOnClickListener(test_rlfklyright1_onclick);
		// The flags and images start in the same unselected state, so the first tap on either tile
		// selects it.
		isleft=false;
		isright=false;
		ayun_ige_backcheckleft.setVisibility(View.INVISIBLE);
		ayun_ige_backcheckright.setVisibility(View.INVISIBLE);
		ayun_ige_gouleft.setVisibility(View.INVISIBLE);
		ayun_ige_gouright.setVisibility(View.INVISIBLE);		
		
	}
	
	private View.OnClickListener test_rlfklyleft1_onclick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if(isleft==false){
				isleft=true;
				ayun_ige_backcheckleft.setVisibility(View.VISIBLE);
				ayun_ige_gouleft.setVisibility(View.VISIBLE);
			}
			else {
				isleft=false;
				ayun_ige_backcheckleft.setVisibility(View.INVISIBLE);
				ayun_ige_gouleft.setVisibility(View.INVISIBLE);
				
			}
		}
	};
	
	private View.OnClickListener test_rlfklyright1_onclick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if(isright==false){
				isright=true;
				ayun_ige_backcheckright.setVisibility(View.VISIBLE);
				ayun_ige_gouright.setVisibility(View.VISIBLE);
			}
			else {
				isright=false;
				ayun_ige_backcheckright.setVisibility(View.INVISIBLE);
				ayun_ige_gouright.setVisibility(View.INVISIBLE);
			}
		}
	};
	}
