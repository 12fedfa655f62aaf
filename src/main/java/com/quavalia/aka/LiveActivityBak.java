/*
 * Shows the home screen: a carousel of ads, a QR code, twelve module tiles and shortcut buttons,
 * filled from a background "liveinit" web service call. onCreate binds views, reads the community
 * number and starts a spinner and a worker thread; mHandler receives the outcome on the main
 * thread and calls SuccessResult or failureResult. SuccessResult saves ads and the code to
 * preferences, fills the tiles and records each module id in pmap. checkPush and changePush read
 * and rewrite the "pushList" preference, a JSON object of module id to flag, to switch icons
 * between push and normal images.
 */
package com.quavalia.aka;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.androiddevelop.cycleviewpager.lib.CycleViewPager;

import com.quavalia.common.BaseActivity;
import com.quavalia.common.IThreadCallback;
import com.quavalia.common.MyRunnable;
import com.quavalia.util.ADInfo;
import com.quavalia.util.DownLoadImage;
import com.quavalia.util.LiveObj;
import com.quavalia.util.Utils;
import com.quavalia.util.ViewFactory;
import com.quavalia.util.WebServiceHelper;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class LiveActivityBak extends BaseActivity {
	/**
	 * Static handle to the running screen, set in onCreate only when empty and cleared in
	 * onDestroy; a second instance created while the first is alive does not replace it.
	 */
	public static LiveActivityBak activity = null;
	/**
	 * Ad entries parsed in initialize and handed to cycleViewPager together with views, where they
	 * match the middle views one to one.
	 */
	private List<ADInfo> infos = new ArrayList<ADInfo>();
	private List<ImageView> levelImages;
	private CycleViewPager cycleViewPager;
	private Map<String, LiveObj> lmap;
	/**
	 * Maps a module id to a JSON object holding "img", the tile index, and optionally
	 * "pushimgurl"; filled in SuccessResult and read by checkPush.
	 */
	private Map<String, JSONObject> pmap;
    private LinearLayout zengzhi_mryt ;
    private ImageView livefalogimg ;
    private ImageView livesmsimg ;
	private LinearLayout zengzhi_hyd;
	private LinearLayout zengzhi_shanhui;
	private LinearLayout live_chongdian;// 充值
	private LinearLayout live_falog;//日志查询

    private LinearLayout live_mysms;//我的短信

	private LinearLayout live_give_fr;// 发礼金
	private Button live_return_btn;// 返回
	/**
	 * levelLayouts, levelImages and levelTexts are parallel lists: the same index always means the
	 * same tile, in order l1 to l12, so index 0 is the first tile.
	 */
	private List<LinearLayout> levelLayouts;
	private List<TextView> levelTexts;
	private TextView livetitletext;
	public ImageView liveload;
	public ImageView live_2code;
	public ImageView tcodeimg;
	private String Tag_LiveActivityBak="LiveActivityBak";
	/**
	 * Sent with the liveinit request; set by setCommunityNo, which must run before the worker
	 * thread reads it.
	 */
	private String communityNo;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.live);
		if (activity == null)
			activity = this;
		live_2code = (ImageView) findViewById(R.id.live_2code);
		livetitletext = (TextView) findViewById(R.id.livetitletext);
		live_chongdian = (LinearLayout) findViewById(R.id.live_chongdian);
		live_chongdian.setOnClickListener(live_chongdianOnClick);// 充值
		live_give_fr = (LinearLayout) findViewById(R.id.live_give_fr);
		live_give_fr.setOnClickListener(faGivefrOnclick);// 发礼金
		live_falog = (LinearLayout) findViewById(R.id.live_falog);
		live_falog.setOnClickListener(fa_logOnclick);// 日志查询
		livefalogimg = (ImageView) findViewById(R.id.livefalogimg);
		livesmsimg = (ImageView) findViewById(R.id.livesmsimg);
		live_mysms = (LinearLayout) findViewById(R.id.live_mysms);//我的短信
		tcodeimg = (ImageView)findViewById(R.id.tcodeimg);
		livetitletext = (TextView) findViewById(R.id.livetitletext);
		// The carousel is a fragment declared in the layout, so it is fetched through the fragment
		// manager rather than findViewById.
		cycleViewPager = (CycleViewPager) getFragmentManager()
				.findFragmentById(R.id.live_fragment_cycle_viewpager_content);
		live_mysms.setOnClickListener(live_mysmsOnClick);//我的短信
		pmap = new HashMap<String, JSONObject>();
		// Called before loaddata at the end of onCreate so that communityNo is set when the worker
		// thread builds its request.
		setCommunityNo();
		live_return_btn = (Button) findViewById(R.id.live_return_btn);
		live_return_btn.setOnClickListener(live_backOnClick);
		levelLayouts = new ArrayList<LinearLayout>();
		levelImages = new ArrayList<ImageView>();
		levelTexts = new ArrayList<TextView>();
		// Each tile contributes its layout, text and image to the three lists in the same order,
		// which SuccessResult relies on when it uses the position in customContent as the tile
		// index.
		LinearLayout l1 = (LinearLayout) findViewById(R.id.zengzhi_l1);
		TextView l1t = (TextView) findViewById(R.id.l1text);
		ImageView l1imgv = (ImageView) findViewById(R.id.l1img);
		levelTexts.add(l1t);
		levelImages.add(l1imgv);
		levelLayouts.add(l1);
		
		LinearLayout l2 = (LinearLayout) findViewById(R.id.zengzhi_l2);
		TextView l2t = (TextView) findViewById(R.id.l2text);
		ImageView l2imgv = (ImageView) findViewById(R.id.l2img);
		levelTexts.add(l2t);
		levelImages.add(l2imgv);
		levelLayouts.add(l2);

		LinearLayout l3 = (LinearLayout) findViewById(R.id.zengzhi_l3);
		TextView l3t = (TextView) findViewById(R.id.l3text);
		ImageView l3imgv = (ImageView) findViewById(R.id.l3img);
		levelTexts.add(l3t);
		levelImages.add(l3imgv);
		levelLayouts.add(l3);

		LinearLayout l4 = (LinearLayout) findViewById(R.id.zengzhi_l4);
		TextView l4t = (TextView) findViewById(R.id.l4text);
		ImageView l4imgv = (ImageView) findViewById(R.id.l4img);
		levelTexts.add(l4t);
		levelImages.add(l4imgv);
		levelLayouts.add(l4);
		
		LinearLayout l5 = (LinearLayout) findViewById(R.id.zengzhi_l5);
		TextView l5t = (TextView) findViewById(R.id.l5text);
		ImageView l5imgv = (ImageView) findViewById(R.id.l5img);
		levelTexts.add(l5t);
		levelImages.add(l5imgv);
		levelLayouts.add(l5);
		
		LinearLayout l6 = (LinearLayout) findViewById(R.id.zengzhi_l6);
		TextView l6t = (TextView) findViewById(R.id.l6text);
		ImageView l6imgv = (ImageView) findViewById(R.id.l6img);
		levelTexts.add(l6t);
		levelImages.add(l6imgv);
		levelLayouts.add(l6);

		LinearLayout l7 = (LinearLayout) findViewById(R.id.zengzhi_l7);
		TextView l7t = (TextView) findViewById(R.id.l7text);
		ImageView l7imgv = (ImageView) findViewById(R.id.l7img);
		levelTexts.add(l7t);
		levelImages.add(l7imgv);
		levelLayouts.add(l7);
		
		LinearLayout l8 = (LinearLayout) findViewById(R.id.zengzhi_l8);
		TextView l8t = (TextView) findViewById(R.id.l8text);
		ImageView l8imgv = (ImageView) findViewById(R.id.l8img);
		levelTexts.add(l8t);
		levelImages.add(l8imgv);
		levelLayouts.add(l8);
		
		LinearLayout l9 = (LinearLayout) findViewById(R.id.zengzhi_l9);
		TextView l9t = (TextView) findViewById(R.id.l9text);
		ImageView l9imgv = (ImageView) findViewById(R.id.l9img);
		levelTexts.add(l9t);
		levelImages.add(l9imgv);
		levelLayouts.add(l9);

		LinearLayout l10 = (LinearLayout) findViewById(R.id.zengzhi_l10);
		TextView l10t = (TextView) findViewById(R.id.l10text);
		ImageView l10imgv = (ImageView) findViewById(R.id.l10img);
		levelTexts.add(l10t);
		levelImages.add(l10imgv);
		levelLayouts.add(l10);
		
		LinearLayout l11 = (LinearLayout) findViewById(R.id.zengzhi_l11);
		TextView l11t = (TextView) findViewById(R.id.l11text);
		ImageView l11imgv = (ImageView) findViewById(R.id.l11img);
		levelTexts.add(l11t);
		levelImages.add(l11imgv);
		levelLayouts.add(l11);
		
		LinearLayout l12 = (LinearLayout) findViewById(R.id.zengzhi_l12);
		TextView l12t = (TextView) findViewById(R.id.l12text);
		ImageView l12imgv = (ImageView) findViewById(R.id.l12img);
		levelTexts.add(l12t);
		levelImages.add(l12imgv);
		levelLayouts.add(l12);
		
		
		liveload = (ImageView) findViewById(R.id.liveload);
		
		// Draws codes from a fixed string so both code views show an image at once; SuccessResult
		// redraws them when the response carries "dcid".
		creadeQrcode("12311234");
		loaddata();
		// Runs right after the thread starts but before any result is handled, because the handler
		// cannot process a message until onCreate returns; pmap is still empty here, so only the
		// falog and mysms icons can change at this point.
		checkPush();

	}


	// 配置广告轮播图
	private void setupAds() {

		// Nothing is built when the saved ad list is missing, an empty string or the literal "[]".
		String livead = getSpStringForKey("livead");
		if (livead != null && !livead.equals("") && !livead.equals("[]")) {
			// Sets up the global ImageLoader before the carousel views are created.
			configImageLoader();
			initialize();
		}

	}

	private void initialize() {

		LinearLayout plb = (LinearLayout) findViewById(R.id.live_ad_l);// 广告栏
		plb.setVisibility(View.VISIBLE);
		
		// Each array element supplies imguri, url, ctype and title; the index only feeds the
		// description text.
		JSONArray json = JSONArray.fromString(getSpStringForKey("livead"));
		for (int i = 0; i < json.length(); i++) {
			ADInfo info = new ADInfo();
			info.setImguri(json.getJSONObject(i).getString("imguri"));
			info.setUrl(json.getJSONObject(i).getString("url"));
			info.setType(json.getJSONObject(i).getString("ctype"));// ctype 为1打开网页
																	// 为2交给系统打开
			info.setTitle(json.getJSONObject(i).getString("title"));
			info.setContent("图片-->" + i);// 描述
			infos.add(info);
		}

		// 将最后一个ImageView添加进来
		views.add(ViewFactory.getImageView(this, infos.get(infos.size() - 1)
				.getImguri()));
		for (int i = 0; i < infos.size(); i++) {
			views.add(ViewFactory
					.getImageView(this, infos.get(i).getImguri()));
		}
		// 将第一个ImageView添加进来
		views.add(ViewFactory.getImageView(this, infos.get(0).getImguri()));

		// 设置循环，在调用setData方法前调用
		cycleViewPager.setCycle(true);

		// 设置数据
		cycleViewPager.setData(views, infos, mAdCycleViewListener);
		// 设置轮播
		cycleViewPager.setWheel(true);

		// 设置轮播时间
		cycleViewPager.setTime(2000);
		// 设置圆点指示图标组居中显示
		cycleViewPager.setIndicatorCenter();

	}

	/**
	 * Handles taps on the carousel; it does nothing unless cycling is on, which initialize always
	 * enables.
	 */
	private CycleViewPager.ImageCycleViewListener mAdCycleViewListener = new CycleViewPager.ImageCycleViewListener() {

		@Override
		public void onImageClick(ADInfo info, int position, View imageView) {
			if (cycleViewPager.isCycle()) {

				// Type "2" hands the URL to the system with ACTION_VIEW, type "1" opens it in
				// WebActivity with its title, and any other type is ignored.
				if (info.getType().equals("2")) {

					Uri uri = Uri.parse(info.getUrl());
					Intent it = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(it);

				} else if (info.getType().equals("1")) {
					Intent Webintent = new Intent(LiveActivityBak.this,
							WebActivity.class);
					Webintent.putExtra("url", info.getUrl());
					Webintent.putExtra("title", info.getTitle());
					startActivity(Webintent);
					overridePendingTransition(R.anim.in_from_right,
							R.anim.out_to_left);

				}

			}

		}
	};

	// 配置广告的View
	private List<ImageView> views = new ArrayList<ImageView>();

	// 配置ImageLoader
	private void configImageLoader() {
		// 初始化ImageLoader
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.icon_stub) // 设置图片下载期间显示的图片
				.showImageForEmptyUri(R.drawable.icon_empty) // 设置图片Uri为空或是错误的时候显示的图片
				.showImageOnFail(R.drawable.icon_error) // 设置图片加载或解码过程中发生错误显示的图片
				.cacheInMemory(true) // 设置下载的图片是否缓存在内存中
				.cacheOnDisc(true) // 设置下载的图片是否缓存在SD卡中
				.build();

		// Loads images at reduced thread priority, serves the newest request first (LIFO), keeps
		// one size per image in memory and names disk cache files by MD5.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				getApplicationContext())
				.defaultDisplayImageOptions(options)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.discCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO).build();
		ImageLoader.getInstance().init(config);

	}

	//load动画
	public void loaddata() {
		// Spins the loading icon about its own centre, 0 to 360 degrees every 2000 ms at constant
		// speed, repeated 500 times; SuccessResult or failureResult stops it with clearAnimation.
		Animation mHyperspaceJumpAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		// Use an Interpolator
		mHyperspaceJumpAnimation.setInterpolator(new LinearInterpolator());
		// Set the number of rotations
		mHyperspaceJumpAnimation.setRepeatCount(500);
		// Set the Duration
		mHyperspaceJumpAnimation.setDuration(2000);
	
		liveload.startAnimation(mHyperspaceJumpAnimation);
		// The network call runs on this thread; its outcome comes back through mHandler.
		mThread = new Thread(runnable);
		mThread.start();

	}
	/**
	 * Created while the activity is built on the main thread, so handleMessage runs there and may
	 * touch views. What 0 means success and 1 failure; 2 is accepted but does nothing. On success
	 * the result is applied before the dialog is dismissed, on failure after.
	 */
	public Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:// 成功
				SuccessResult(msg.obj);
				dissDilog();
				break;
			case 1:// 错误
				dissDilog();
				failureResult(msg.obj);// 错误
				break;
			case 2:// 取消

				break;

			}
		}
	};

	/**
	 * doInThread runs off the main thread, so it only reads preferences and the communityNo field
	 * and touches no views before calling the "liveinit" service with the user id, key and
	 * community number.
	 */
	MyRunnable runnable = new MyRunnable(0, 1, mHandler, new IThreadCallback() {
		@Override
		public Object doInThread() throws Exception {
			JSONObject json = new JSONObject();
			json.put("userid", getSpStringForKey("userid"));
			json.put("key", getSpStringForKey("encryption_key"));			
			json.put("communityNo",communityNo);

			return WebServiceHelper.webService(json.toString(), "liveinit");
		}
	});// 把上面设置的参数传进来

	@Override
	public void SuccessResult(Object result) {
		liveload.clearAnimation();
		liveload.setVisibility(View.GONE);
		livetitletext.setText("a卡生活");

		
		
		
		// The response is parsed from result.toString(); livead, dcid and customContent are each
		// optional and handled on their own.
		JSONObject json = JSONObject.fromString(result.toString());
		//判断如果有广告
		if (json.has("livead")) {
			// The ad list is saved first because setupAds and initialize read it back from
			// preferences, not from this object.
			setSharedPreferences("livead", json.getJSONArray("livead")
					.toString());	
			setupAds();//加载广告
		}
		//判断二维码
		if(json.has("dcid")){
			// The server's code is kept as "userdcno" and replaces the fixed-string QR codes drawn
			// in onCreate.
			setSharedPreferences("userdcno", json.getString("dcid"));
			creadeQrcode(json.getString("dcid"));//生产二维码
		}
		//判断自定义内容
		if(json.has("customContent")){
			
			JSONArray json_obj = json.getJSONArray("customContent");
			String pushList=getSpStringForKey("pushList");//pushList 缓存
			JSONObject jobjfrompushList = new JSONObject();//pushList
			// With no saved pushList, or one that fails to parse, the empty object stays in use
			// and every tile gets its normal image.
			if (pushList != null) {
				try {
					jobjfrompushList= JSONObject.fromString(pushList);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The position in customContent picks the tile, so the list must hold no more than the
			// twelve tiles collected in onCreate.
			for (int i = 0; i < json_obj.length(); i++) {
				
				final JSONObject jobj = json_obj
						.getJSONObject(i);
				final String mkid =jobj.getString("mkid");
				final String mkname = jobj.getString("mkname");
				// A tile becomes clickable only when its url is non-empty. A click opens the page,
				// puts the normal image back over the push image and marks the module read through
				// changePush. The final copy j lets the listener keep this iteration's index.
				if(jobj.getString("url")!=null&&!"".equals(jobj.getString("url"))){
					final int j = i;
					levelLayouts.get(j).setOnClickListener(new
							View.OnClickListener(){
								@Override
								public void onClick(View v) {
									Intent Webintent = new Intent(LiveActivityBak.this,
											WebActivity.class);
									Webintent.putExtra("url", jobj.getString("url"));
									startActivity(Webintent);
									overridePendingTransition(R.anim.in_from_left200,
											R.anim.out_from_right200);
									//更改推送为是非推送
	    							DownLoadImage downimg = new DownLoadImage(levelImages.get(j),v.getContext());
	    							downimg.execute(jobj.getString("imgurl"));//设置非推送图片
	    							changePush(mkid);
								}});	
				}
				levelTexts.get(i).setText(mkname);
				//pushList 中该字段为1时显示推送图片,否则显示非推送图片
				if(jobjfrompushList.has(mkid)&&"1".equals(jobjfrompushList.get(mkid))){
	    			DownLoadImage downimg = new DownLoadImage(levelImages.get(i),getApplicationContext());
	    			downimg.execute(jobj.getString("pushimgurl"));//设置推送图片
				}else{
	    			DownLoadImage downimg = new DownLoadImage(levelImages.get(i),getApplicationContext());
	    			downimg.execute(jobj.getString("imgurl"));//设置非推送图片
				}
	    		
	    		
	    		// Records the tile index and push image under the module id so checkPush can
	    		// update the right tile later by id alone.
	    		JSONObject linkjobj =new JSONObject(); 
	    		linkjobj.put("img", i);
	    		if(jobj.has("pushimgurl"))
	    		{
	    		linkjobj.put("pushimgurl", jobj.getString("pushimgurl"));
	    		}
	    		pmap.put(mkid, linkjobj);	
			
			}
			
		}

	}

	@Override
	public void failureResult(Object result) {
		liveload.clearAnimation();
		liveload.setVisibility(View.GONE);

		livetitletext.setText("加载失败，请检查您的网络");
	}

	/**
	 * Draws the same string as two codes, into live_2code and tcodeimg. Each has its own try
	 * block, so a failure in one still lets the other appear.
	 */
	private void creadeQrcode(String code) {
		live_2code.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});
		try {
			Bitmap im = Utils.createQRCode1(code, 500, 1); // 要转换的地址或字符串
			live_2code.setImageBitmap(im);
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			Bitmap im = Utils.createOneQRCode(code, this, 1); // 要转换的地址或字符串
			tcodeimg.setImageBitmap(im);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	//充值onclick
	View.OnClickListener live_chongdianOnClick = new View.OnClickListener() {
		public void onClick(View v) {
			Intent intent = new Intent();
			intent.setClass(LiveActivityBak.this, ChongdianActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.in_from_left200,
					R.anim.out_from_right200);
		}
	};
	//我的短信onclick
	View.OnClickListener live_mysmsOnClick = new View.OnClickListener() {
		// Clears the sms push flag and restores the normal sms icon before opening SmsActivity.
		public void onClick(View v) {
			changePush("mysms");
			livesmsimg.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.sms));
			Intent intent = new Intent();
			intent.setClass(LiveActivityBak.this, SmsActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.in_from_left200,
					R.anim.out_from_right200);
		}
	};

	//设置小区编号
	private void setCommunityNo() {
		// Reads the saved household list, a JSON array, and takes communityNo from the entry at
		// the saved index. For example, the array [{"communityNo":"A"},{"communityNo":"B"}] with
		// index "1" gives "B". A missing, empty or "[]" list gives "". parseInt throws when the
		// index preference is absent or not numeric.
		String User_household = getSpStringForKey("User_household");
		if (User_household != null && !User_household.equals("")
				&& !User_household.equals("[]")) {
			int index = Integer.parseInt(getSpStringForKey("User_household_index"));
			JSONArray DCJSONAR = JSONArray.fromString(User_household);
			JSONObject DCJSONOBJ = DCJSONAR.getJSONObject(index);

			if (DCJSONOBJ != null) {
				communityNo = DCJSONOBJ.getString("communityNo");
			}
		} else {
			communityNo="";
		}
	
	}
	
	//会员店onclick
	View.OnClickListener zengzhi_hydOnClick = new View.OnClickListener() {
		// Opens the member store page in WebActivity with the slide-in animation used by the other
		// shortcuts.
		public void onClick(View v) {
			Intent webintent = new Intent(LiveActivityBak.this, WebActivity.class);
			 webintent.putExtra("url", "http://mall.shop.example/");
			 webintent.putExtra("title", "会员店");
			 startActivity(webintent);

			overridePendingTransition(R.anim.in_from_left200,
					R.anim.out_from_right200);
		}
	};
	
	//闪惠联盟onclick
	View.OnClickListener zengzhi_shanhuiOnClick = new View.OnClickListener() {
		// Opens the discount alliance page in WebActivity.
		public void onClick(View v) {
			Intent webintent = new Intent(LiveActivityBak.this, WebActivity.class);
 			  webintent.putExtra("url",
			  "http://192.168.1.67/dcshop/customs/shop-index.shtml");
			  webintent.putExtra("title", "闪惠联盟");
			  startActivity(webintent);
			 
			overridePendingTransition(R.anim.in_from_left200,
					R.anim.out_from_right200);
		}
	};
	
	//每日一团onclick
	View.OnClickListener zengzhi_mrtyOnClick = new View.OnClickListener() {
		// Builds the daily group-buy URL at click time from the stored user id, key and community
		// number; it reads the household list again instead of using the communityNo field.
		public void onClick(View v) {
			Intent webintent = new Intent(LiveActivityBak.this, WebActivity.class);
			String userid=getSpStringForKey("userid");
			String key=getSpStringForKey("encryption_key");
			int index = Integer.parseInt(getSpStringForKey("User_household_index"));
			JSONArray DCJSONAR = JSONArray.fromString(getSpStringForKey("User_household"));
 			  webintent.putExtra("url","https://api.shop.example/Authorize?appid=YOUR_APP_ID&secretkey=YOUR_SECRET_KEY&redirect_uri=http://mall.shop.example/Product/groupproductlist&state=STATE&useraccount="+userid+"&useraccountkey="+key+"&communityNo="+ DCJSONAR.getJSONObject(index).getString("communityNo"));
			  webintent.putExtra("title", "每日一团");
			  startActivity(webintent);
			overridePendingTransition(R.anim.in_from_left200,
					R.anim.out_from_right200);
		}
	};
	
	//发礼金onclick
	View.OnClickListener faGivefrOnclick = new View.OnClickListener() {
		// Opens FaeditActivity.
		public void onClick(View v) {
			
			Intent intent = new Intent();
			intent.setClass(LiveActivityBak.this, FaeditActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.in_from_left200,
					R.anim.out_from_right200);
		}
	};
	
	//日志查询onclick
	View.OnClickListener fa_logOnclick = new View.OnClickListener() {
		// Opens FaLogActivity.
		public void onClick(View v) {
			
			Intent intent = new Intent();
			intent.setClass(LiveActivityBak.this, FaLogActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.in_from_left200,
					R.anim.out_from_right200);
		}
	};
	
	//返回
	View.OnClickListener live_backOnClick = new View.OnClickListener() {
		// Closes this screen; onDestroy then clears the static handle.
		public void onClick(View v) {
				finish();
		}
	};
	@Override
	protected void onDestroy() {
		 // Clears the static handle before the superclass teardown so other screens stop using
		 // this instance.
		 activity =null;
		super.onDestroy();
	}
    /**
     * Goes through every key in pushList. falog and mysms switch their fixed icons to the push
     * artwork. Any other key flagged "1" that SuccessResult put in pmap downloads the push image
     * into its tile, and is skipped when no pushimgurl was given. Icons are only switched to the
     * push image here, never back to normal.
     */
    public void checkPush(){
    	String pushList=getSpStringForKey("pushList");
    	if(pushList!=null&&!pushList.equals("")){
    		JSONObject jobj = JSONObject.fromString(pushList);
    		Iterator it = jobj.keys();
    		while(it.hasNext()){
    			String mkid = (String) it.next();
    			//判断是否是发定制
    			if(mkid.equals("falog")&&"1".equals(jobj.getString("falog"))){
    				livefalogimg.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.falogpush));
    			}else if(mkid.equals("mysms")&&"1".equals(jobj.getString("mysms"))){
    				livesmsimg.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.smsinpush));
    			}
    			else if("1".equals(jobj.getString(mkid))&&pmap.containsKey(mkid)){
    				
    				//修改为推送图片
    				
    			
    				JSONObject joimg = pmap.get(mkid);
    				ImageView imgv = levelImages.get(joimg.getInt("img"));
    			    if(joimg.has("pushimgurl"))
    			    {
    	    			DownLoadImage downimg = new DownLoadImage(imgv,getApplicationContext());
    	    			downimg.execute(joimg.getString("pushimgurl"));//设置推送图片
    			    }
    			}
    		}
    	}
    }
    
    //更改推送为是非推送  
    /**
     * 
     * @param mkid 对应的缓存
     */
    public void changePush(String mkid){
    	// Sets the module's flag to "0" and saves it, adding the key if it was absent:
    	// {"falog":"1","m7":"1"} with mkid "m7" becomes {"falog":"1","m7":"0"}. When pushList is
    	// missing or empty nothing is saved. Then, if the main screen is alive, it clears its
    	// notification; for "mysms" it also restores the normal sms icon.
    	String pushList=getSpStringForKey("pushList");
    	if(pushList!=null&&!pushList.equals("")){
    		JSONObject jobj = JSONObject.fromString(pushList);
    		  jobj.put(mkid, "0");
    		 setSharedPreferences("pushList",jobj.toString());
    		
    	}
    	//更换状态栏的通知
    	if(NewakaMain.activity!=null){
    		NewakaMain.activity.clearNotificationManagerForFa();
    	}
    	if(mkid.equals("mysms")){
    		livesmsimg.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.sms));
    	}
    	
    	
    	
    }


}
