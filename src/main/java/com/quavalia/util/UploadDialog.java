/*
 * Shows a progress dialog with a text line and an animated image. The caller passes the starting
 * text, and onCreate loads the layout, finds both views, starts the image's frame animation and
 * sets the text. setContent can only be used after that has run.
 */
package com.quavalia.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavalia.aka.R;

public class UploadDialog extends ProgressDialog {
	private Context mContext;
	private String mLoadingTip;
	private TextView mLoadingTv;
	private ImageView mImageView;
	private AnimationDrawable mAnimation;
	private int mResid;
	private String oldLoadingTip;
	private int count = 0; 

	public UploadDialog(Context context, String content ,int rid) {
		super(context);
		mContext = context;
		mLoadingTip = content;
		mResid = rid;
		// Tapping outside the dialog closes it.
		this.setCanceledOnTouchOutside(true);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// initView must come first, because initData uses the views it finds.
		initView();
		initData();
	}	
	
	private void initData() {
		// The cast only works if the image view's drawable is an AnimationDrawable.
		mAnimation = (AnimationDrawable) mImageView.getDrawable();
		mAnimation.start();
		mLoadingTv.setText(mLoadingTip);
	}	

	public void setContent(String loadingTip) {
		// mLoadingTv stays null until onCreate runs, so calling this earlier throws a
		// NullPointerException.
		mLoadingTv.setText(loadingTip);
	}
	/**
	 * 初始化属性
	 */
	private void initView() {
		this.setContentView(R.layout.dialog_uploading);
		mLoadingTv = (TextView) findViewById(R.id.tv_content);
		mImageView = (ImageView) findViewById(R.id.iv_loading);
	}

}
