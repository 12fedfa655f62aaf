/*
 * Shows two slide switches for the use_abo and use_ly preferences, restores their states from
 * shared preferences in onCreate, and saves them only when the save button is pressed. When both
 * switches are off, the flags are written at once and a success dialog closes the screen with an
 * "abo"=notuse extra. Otherwise a warning dialog must be confirmed first; then the flags are
 * written, a second notice is shown and the screen closes with "use" extras. The back button
 * finishes without saving, so switch changes made on this screen are discarded.
 */
package com.quavalia.aka;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.quavalia.common.BaseActivity;
import com.quavalia.util.CustomDialog;
import com.quavalia.util.CustomDialog1;
import com.quavalia.util.SlipButton;

public class AboActivity extends BaseActivity {

	private String Tag_AboActivity="AboActivity";

	private Button abo_back,abosavebtn;
	private SlipButton use_abo_ch,use_ly_ch;

	@Override
	public void SuccessResult(Object result) {

	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.abo);
		use_abo_ch = (SlipButton)findViewById(R.id.use_abo_ch);
		use_ly_ch = (SlipButton)findViewById(R.id.use_ly_ch);
		
		// getSpBooleanForKey can return null for a key that was never saved. The null test comes
		// before unboxing, so a missing key shows the switch as off instead of throwing.
		if(getSpBooleanForKey("use_abo")!=null&&getSpBooleanForKey("use_abo")){
			use_abo_ch.setCheck(true);
		}else {
			use_abo_ch.setCheck(false);
		}
		if(getSpBooleanForKey("use_ly")!=null&&getSpBooleanForKey("use_ly")){
			use_ly_ch.setCheck(true);
		}else {
			use_ly_ch.setCheck(false);
		}
		
		// Both change listeners are empty. Switch states are read only when the save button is
		// pressed, so toggling alone stores nothing.
		use_abo_ch.SetOnChangedListener(new SlipButton.OnChangedListener() {
			
			@Override
			public void OnChanged(boolean checkState) {
				
			}
		});
		use_ly_ch.SetOnChangedListener(new SlipButton.OnChangedListener() {
			
			@Override
			public void OnChanged(boolean checkState) {
				
			}
		});
		
		abosavebtn = (Button)findViewById(R.id.abosavebtn);
		abosavebtn.setOnClickListener(abosavebOnclick);
		
		abo_back = (Button)findViewById(R.id.abo_back);
		abo_back.setOnClickListener(abo_backOnclick);
	}

	/**
	 * 返回
	 */
	View.OnClickListener abo_backOnclick = new View.OnClickListener() {
		public void onClick(View v) {
			AboActivity.this.finish();
		}
	};

	View.OnClickListener abosavebOnclick = new View.OnClickListener() {
		public void onClick(final View v) {
			// This branch is taken only when both switches are off, so both flags below end up
			// written as false.
			if (use_abo_ch.getCheck() == false && use_ly_ch.getCheck() == false) {
				//不开启A波的话就提示设置成功，然后设置SP的use_abo值为false，并保存
				if(use_abo_ch.getCheck()){
					setSharedPreferencestBoolean("use_abo", true);
				}else{
					setSharedPreferencestBoolean("use_abo", false);
				}
				if(use_ly_ch.getCheck()){
					setSharedPreferencestBoolean("use_ly", true);
				}else{
					setSharedPreferencestBoolean("use_ly", false);
				}
				CustomDialog.Builder cb = new CustomDialog.Builder(AboActivity.this, "设置成功");
				cb.setPositiveButton("确定", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						Intent intent = new Intent();
						intent.putExtra("abo", "notuse");
						// The result code echoes the caller's "resultCode" int extra, or 1 when it
						// is absent. It is turned into text and parsed back to the same int.
						AboActivity.this.setResult(Integer.parseInt(getIntent().getIntExtra("resultCode", 1)+""), intent);
						AboActivity.this.finish();
					}
				});
				cb.create().show();
		} else {
				//如果打开A波了， 就弹框提示使用后注意的事项，然后保存设置SP
				CustomDialog1.Builder cb1 = new CustomDialog1.Builder(v.getContext());
				cb1.setTitle("温馨提示").setMessage("使用环境和手机差异，可能影响a波开门的灵敏度");
				// Nothing is saved until this confirm button is pressed. The negative button only
				// dismisses the warning and leaves the preferences and the screen as they were.
				cb1.setPositiveButton("确定开启", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						if(use_abo_ch.getCheck()){
							setSharedPreferencestBoolean("use_abo", true);
						}else{
							setSharedPreferencestBoolean("use_abo", false);
						}
						if(use_ly_ch.getCheck()){
							setSharedPreferencestBoolean("use_ly", true);
						}else{
							setSharedPreferencestBoolean("use_ly", false);
						}
						CustomDialog.Builder cb = new CustomDialog.Builder(AboActivity
								.this, "您已开启a波，使用时不要快速摇晃手机。特殊情景下，a波开门可能受环境和手机限制，遇此情况" +
								"可用二维码开门。");
						cb.setPositiveButton("确定", new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
								Intent intent = new Intent();
								// Both extras are "use" whichever of the two switches is on.
								intent.putExtra("abo", "use");
								intent.putExtra("aly", "use");
								AboActivity.this.setResult(Integer.parseInt(
										getIntent().getIntExtra("resultCode", 1)
												+ ""), intent);
								AboActivity.this.finish();
							}
						});
						cb.create().show();
					}
				}).setNegativeButton("返回",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						});
				cb1.create().show();
			}
		}
	};
}
