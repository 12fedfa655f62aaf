/*
 * Builds the "live" service screen: onCreate binds the header buttons and twelve fixed item slots,
 * draws the code images, then starts a background "liveinit" web service call carrying the user
 * id, key and selected community number. The worker's outcome reaches mHandler as code 0x00 or
 * 0x01 and is handled on the UI thread by SuccessResult or failureResult. SuccessResult fills the
 * ad carousel, redraws the code images from the returned dcid and fills each slot from
 * customContent, recording in pmap which slot belongs to which mkid. The stored "pushList"
 * preference, a JSON object of key to flag, picks normal or push icons; checkPush reads it and
 * changePush writes a key back to "0".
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

import com.quavalia.aka.yun.ayun_main;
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

public class LiveActivity extends BaseActivity {
	private LinearLayout live_chongdian;
	private LinearLayout live_mysms;
	private LinearLayout live_falog;
	private LinearLayout live_give_fr;
	private Button live_return_btn;
	public ImageView live_2code;
	public ImageView tcodeimg;
	private ImageView livefalogimg;
	private ImageView livesmsimg;
	private LinearLayout zengzhi_hyd;
	private LinearLayout zengzhi_shanhui;
	private LinearLayout zengzhi_mryt;
	private TextView livetitletext;
	private CycleViewPager cycleViewPager;

	/**
	 * Set by setCommunityNo to the selected household's communityNo, or to an empty string when no
	 * households are stored; read on the worker thread when the liveinit request is built.
	 */
	private String communityNo;

	private String Tag_LiveActivity = "LiveActivity";

	/**
	 * Holds the first live instance so other screens can reach it; it is only assigned while null,
	 * so a later instance does not replace it, and onDestroy clears it whichever instance is
	 * destroyed.
	 */
	public static LiveActivity activity = null;
	/**
	 * Keyed by mkid; each value holds "img", the slot index into itemImages, plus "pushimgurl"
	 * when the server sent one. Filled in SuccessResult and read by checkPush to find the slot for
	 * a push flag.
	 */
	private Map<String, JSONObject> pmap;
	private Map<String,LiveObj> lmap;

	/**
	 * Three parallel lists where index i always refers to the same slot (layout, icon and label of
	 * zengzhi_l(i+1)), so one customContent index addresses all three.
	 */
	private List<LinearLayout> itemLayouts;
	private List<ImageView> itemImages;
	private List<TextView> itemTexts;


	/**
	 * Carousel pages and their ad data; views ends up with two more entries than infos because of
	 * the wrap-around copies added in initialize.
	 */
	private List<ImageView> views = new ArrayList<ImageView>();
	private List<ADInfo> infos = new ArrayList<ADInfo>();

	public ImageView liveload;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.live);

		if (activity == null) {
			activity = LiveActivity.this;
		}

		livetitletext = (TextView) findViewById(R.id.livetitletext);
		live_2code = (ImageView) findViewById(R.id.live_2code);
		tcodeimg = (ImageView) findViewById(R.id.tcodeimg);
		live_chongdian = (LinearLayout) findViewById(R.id.live_chongdian);
		live_chongdian.setOnClickListener(live_chongdianOnClick);
		live_give_fr = (LinearLayout) findViewById(R.id.live_give_fr);
		live_give_fr.setOnClickListener(faGivefrOnclick);
		live_falog = (LinearLayout) findViewById(R.id.live_falog);
		live_falog.setOnClickListener(fa_logOnclick);

		livefalogimg = (ImageView) findViewById(R.id.livefalogimg);
		livesmsimg = (ImageView) findViewById(R.id.livesmsimg);

		live_mysms = (LinearLayout) findViewById(R.id.live_mysms);
		
		livetitletext = (TextView) findViewById(R.id.livetitletext);
		live_mysms.setOnClickListener(live_mysmsOnClick);

		pmap = new HashMap<String, JSONObject>();

		// Must run before loaddata below, because the worker reads communityNo when it builds the
		// request.
		setCommunityNo();
		// 返回按钮
		live_return_btn = (Button) findViewById(R.id.live_return_btn);
		live_return_btn.setOnClickListener(live_backOnClick);

		// Slots are added strictly in order l1 to l12, so customContent entry 0 lands in the first
		// slot and entry 11 in the last.
		itemLayouts = new ArrayList<LinearLayout>();
		itemImages = new ArrayList<ImageView>();
		itemTexts = new ArrayList<TextView>();
		LinearLayout id11 = (LinearLayout) findViewById(R.id.zengzhi_l1);
		TextView id11t = (TextView) findViewById(R.id.l1text);
		ImageView id11i = (ImageView) findViewById(R.id.l1img);
		itemTexts.add(id11t);
		itemImages.add(id11i);
		itemLayouts.add(id11);
		
		LinearLayout id12 = (LinearLayout) findViewById(R.id.zengzhi_l2);
		TextView id12t = (TextView) findViewById(R.id.l2text);
		ImageView id12i = (ImageView) findViewById(R.id.l2img);
		itemTexts.add(id12t);
		itemImages.add(id12i);
		itemLayouts.add(id12);
		
		
		LinearLayout id13 = (LinearLayout) findViewById(R.id.zengzhi_l3);
		TextView id13t = (TextView) findViewById(R.id.l3text);
		ImageView id13i = (ImageView) findViewById(R.id.l3img);
		itemTexts.add(id13t);
		itemImages.add(id13i);
		itemLayouts.add(id13);
		
		
		LinearLayout id14 = (LinearLayout) findViewById(R.id.zengzhi_l4);
		TextView id14t = (TextView) findViewById(R.id.l4text);
		ImageView id14i = (ImageView) findViewById(R.id.l4img);
		itemTexts.add(id14t);
		itemImages.add(id14i);
		itemLayouts.add(id14);
		
		
		LinearLayout id15 = (LinearLayout) findViewById(R.id.zengzhi_l5);
		TextView id15t = (TextView) findViewById(R.id.l5text);
		ImageView id15i = (ImageView) findViewById(R.id.l5img);
		itemTexts.add(id15t);
		itemImages.add(id15i);
		itemLayouts.add(id15);
		
		
		LinearLayout id16 = (LinearLayout) findViewById(R.id.zengzhi_l6);
		TextView id16t = (TextView) findViewById(R.id.l6text);
		ImageView id16i = (ImageView) findViewById(R.id.l6img);
		itemTexts.add(id16t);
		itemImages.add(id16i);
		itemLayouts.add(id16);
		
		LinearLayout id17 = (LinearLayout) findViewById(R.id.zengzhi_l7);
		TextView id17t = (TextView) findViewById(R.id.l7text);
		ImageView id17i = (ImageView) findViewById(R.id.l7img);
		itemTexts.add(id17t);
		itemImages.add(id17i);
		itemLayouts.add(id17);
		
		
		LinearLayout id18 = (LinearLayout) findViewById(R.id.zengzhi_l8);
		TextView id18t = (TextView) findViewById(R.id.l8text);
		ImageView id18i = (ImageView) findViewById(R.id.l8img);
		itemTexts.add(id18t);
		itemImages.add(id18i);
		itemLayouts.add(id18);
		
		
		LinearLayout id19 = (LinearLayout) findViewById(R.id.zengzhi_l9);
		TextView id19t = (TextView) findViewById(R.id.l9text);
		ImageView id19i = (ImageView) findViewById(R.id.l9img);
		itemTexts.add(id19t);
		itemImages.add(id19i);
		itemLayouts.add(id19);
		
		
		LinearLayout id110 = (LinearLayout) findViewById(R.id.zengzhi_l10);
		TextView id110t = (TextView) findViewById(R.id.l10text);
		ImageView id110i = (ImageView) findViewById(R.id.l10img);
		itemTexts.add(id110t);
		itemImages.add(id110i);
		itemLayouts.add(id110);
		
		
		LinearLayout id111 = (LinearLayout) findViewById(R.id.zengzhi_l11);
		TextView id111t = (TextView) findViewById(R.id.l11text);
		ImageView id111i = (ImageView) findViewById(R.id.l11img);
		itemTexts.add(id111t);
		itemImages.add(id111i);
		itemLayouts.add(id111);
		
		
		LinearLayout id112 = (LinearLayout) findViewById(R.id.zengzhi_l12);
		TextView id112t = (TextView) findViewById(R.id.l12text);
		ImageView id112i = (ImageView) findViewById(R.id.l12img);
		itemTexts.add(id112t);
		itemImages.add(id112i);
		itemLayouts.add(id112);
		
		

		liveload = (ImageView) findViewById(R.id.liveload);
		// Draws the code images from a fixed number so they are not blank; SuccessResult redraws
		// them once the server returns a dcid.
		creadeQrcode("12311234");
		// The request result arrives later through mHandler, so everything after this line runs
		// before SuccessResult fills pmap.
		loaddata();
		checkPush();

	}

	/**
	 * Shows the carousel only when a non-empty "livead" array is stored; SuccessResult saves that
	 * value just before calling here, so the fresh server data is what gets read.
	 */
	private void startAd() {
		String livead = getSpStringForKey("livead");
		if (livead != null && !livead.equals("")) {
			configImageLoader();
			initialize();
		}
	}

	/**
	 * Each element of the stored array is expected to carry imguri, url, ctype and title; the
	 * array order becomes the page order of the carousel.
	 */
	private void initialize() {
		LinearLayout live_ad_l = (LinearLayout) findViewById(R.id.live_ad_l);
		live_ad_l.setVisibility(View.VISIBLE);
		cycleViewPager = (CycleViewPager) getFragmentManager()
				.findFragmentById(R.id.live_fragment_cycle_viewpager_content);

		String livead = getSpStringForKey("livead");
		JSONArray jsonArray = JSONArray.fromString(livead);
		for (int i = 0; i < jsonArray.length(); i++) {
			ADInfo info = new ADInfo();
			info.setImguri(jsonArray.getJSONObject(i).getString("imguri"));
			info.setUrl(jsonArray.getJSONObject(i).getString("url"));
			info.setType(jsonArray.getJSONObject(i).getString("ctype"));
			info.setTitle(jsonArray.getJSONObject(i).getString("title"));
			info.setContent("图片-->" + i);
			infos.add(info);
		}

		// An empty array leaves nothing to rotate, so the ad area is hidden again and the pager is
		// never given data.
		if (infos.isEmpty()) {
			live_ad_l.setVisibility(View.GONE);
			return;
		}
		// 将最后一个ImageView添加进来
		views.add(ViewFactory.getImageView(this, infos.get(infos.size() - 1)
				.getImguri()));
		// Pages are laid out as last, all ads in order, first, which lets the pager wrap
		// seamlessly; with three ads A, B, C the views list is C, A, B, C, A, five pages for three
		// infos.
		for (int i = 0; i < infos.size(); i++) {
			views.add(ViewFactory.getImageView(this, infos.get(i).getImguri()));
		}
		// 将第一个ImageView添加进来
		views.add(ViewFactory.getImageView(this, infos.get(0).getImguri()));

		// 设置循环，在调用setData方法前调用
		cycleViewPager.setCycle(true);

		// setCycle(true) has to come before this call, as the original note says; the listener
		// receives the ADInfo of the tapped page.
		cycleViewPager.setData(views, infos, mAdCycleViewListener);
		// 设置轮播
		cycleViewPager.setWheel(true);

		// 设置轮播时间
		cycleViewPager.setTime(2000);
		// 设置圆点指示图标组居中显示
		cycleViewPager.setIndicatorCenter();
	}

	/**
	 * Only reacts while cycling is on, which initialize always sets. Type "2" hands the url to
	 * whatever app handles ACTION_VIEW, type "1" opens it in WebActivity with the ad title, and
	 * any other type does nothing.
	 */
	private CycleViewPager.ImageCycleViewListener mAdCycleViewListener = new CycleViewPager.ImageCycleViewListener() {

		@Override
		public void onImageClick(ADInfo info, int position, View imageView) {
			if (cycleViewPager.isCycle()) {
				if (info.getType().equals("2")) {
					Uri uri = Uri.parse(info.getUrl());
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(intent);
				} else if (info.getType().equals("1")) {
					Intent intent = new Intent(LiveActivity.this,
							WebActivity.class);
					intent.putExtra("url", info.getUrl());
					intent.putExtra("title", info.getTitle());
					startActivity(intent);
					overridePendingTransition(R.anim.in_from_right,
							R.anim.out_to_left);
				}
			}

		}

	};

	/**
	 * Initializes the shared ImageLoader singleton with stub, empty and error images, memory and
	 * disc caching, and LIFO task order so the most recently requested image loads first; it runs
	 * each time startAd finds stored ads.
	 */
	private void configImageLoader() {
		// 初始化ImageLoader
		@SuppressWarnings("deprecation")
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.icon_stub) // 设置图片下载期间显示的图片
				.showImageForEmptyUri(R.drawable.icon_empty) // 设置图片Uri为空或是错误的时候显示的图片
				.showImageOnFail(R.drawable.icon_error) // 设置图片加载或解码过程中发生错误显示的图片
				.cacheInMemory(true) // 设置下载的图片是否缓存在内存中
				.cacheOnDisc(true) // 设置下载的图片是否缓存在SD卡中
				.build(); // 创建配置过得DisplayImageOption对象

		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				getApplicationContext())
				.defaultDisplayImageOptions(options)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.discCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO).build();

		// Initialize ImageLoader with configuration.
		ImageLoader.getInstance().init(config);
	}

	/**
	 * Created with the activity on the main thread, so handleMessage runs on the UI thread. The
	 * codes 0x00 and 0x01 match the success and failure codes given to MyRunnable below; on
	 * success the result is applied before the dialog is dismissed, on failure the dialog is
	 * dismissed first.
	 */
	public Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0x00:
				SuccessResult(msg.obj);
				dissDilog();
				break;
			case 0x01:
				dissDilog();
				failureResult(msg.obj);
				break;
			}

		}

	};

	/**
	 * The request is built inside doInThread, so communityNo and the stored user id and key are
	 * read at the moment the worker runs, not when this field is created.
	 */
	MyRunnable runnable = new MyRunnable(0x00, 0x01, mHandler,
			new IThreadCallback() {

				@Override
				public Object doInThread() throws Exception {
					JSONObject data = new JSONObject();
					data.put("userid", getSpStringForKey("userid"));
					data.put("key", getSpStringForKey("encryption_key"));
					data.put("communityNo",communityNo);
					return WebServiceHelper.webService(data.toString(),
							"liveinit");
				}

			});

	/**
	 * Spins the loading icon around its own center while the worker runs; SuccessResult and
	 * failureResult both clear the animation and hide the icon.
	 */
	public void loaddata() {
		// 提示旋转
		RotateAnimation animation = new RotateAnimation(0f, 360f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		LinearInterpolator lir = new LinearInterpolator();
		animation.setInterpolator(lir);
		// A repeat count of 500 gives 501 turns of 2000 ms, about 1002 seconds of spinning at most
		// if no result arrives.
		animation.setRepeatCount(500);// 设置重复次数
		animation.setDuration(2000);
		liveload.startAnimation(animation);
		mThread = new Thread(runnable);
		mThread.start();
	}
	
	@Override
	public void SuccessResult(Object obj) {
		liveload.clearAnimation();
		liveload.setVisibility(View.GONE);
		livetitletext.setText("a卡生活");
		// The result is parsed from its string form; livead, dcid and customContent are each
		// optional and handled independently, so a reply with only some of them updates only those
		// parts.
		final JSONObject jobieterMap = JSONObject.fromString(obj.toString());
		if(jobieterMap.has("livead")){
			// Stored before startAd because startAd and initialize read the ads from preferences
			// rather than from this object.
			setSharedPreferences("livead", jobieterMap.getJSONArray("livead").toString());
			startAd();
		}
		// The dcid is saved as "userdcno" and replaces the fixed number drawn in onCreate.
		if(jobieterMap.has("dcid")){
			setSharedPreferences("userdcno", jobieterMap.getString("dcid"));
			creadeQrcode(jobieterMap.getString("dcid"));
		}
		
		if(jobieterMap.has("customContent")){
			JSONArray cc = jobieterMap.getJSONArray("customContent");
			System.out.println(cc.toString());
			// Current push flags decide which icon each slot shows; if nothing is stored or
			// parsing fails, jpush stays an empty object and every slot gets its normal image.
			String pushListJson = getSpStringForKey("pushList");
			JSONObject jpush = new JSONObject();
			if(pushListJson!=null){
				try {
					jpush = JSONObject.fromString(pushListJson);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Entry i fills slot i, so customContent may hold at most twelve entries; a thirteenth
			// would index past the slot lists and throw IndexOutOfBoundsException.
			for(int i=0;i<cc.length();i++){
				final JSONObject jobj = cc.getJSONObject(i);
				final String mkid = jobj.getString("mkid");
				String mkname = jobj.getString("mkname");
				// Only entries with a non-empty url become clickable; entries without one still
				// get a label and image but no listener.
				if(jobj.getString("url")!=null&&!"".equals(jobj.getString("url"))){
					// Copies the index into a final local so the anonymous listener can capture
					// it.
					final int j =i;
					itemLayouts.get(i).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(android.view.View v) {
							Intent intent = new Intent(LiveActivity.this,WebActivity.class);
							intent.putExtra("url", jobj.getString("url"));
							startActivity(intent);
							overridePendingTransition(R.anim.in_from_left200, R.anim.out_from_right200);
							// Opening an item reloads its normal image and clears its push flag
							// through changePush, so the slot no longer shows the push icon.
							DownLoadImage task = new DownLoadImage(itemImages.get(j),v.getContext()); 
							task.execute(jobj.getString("imgurl"));
							//尝试取消
							changePush(mkid);
						}
						
					});
				}
				itemTexts.get(i).setText(mkname);
				// Flag "1" for this mkid selects pushimgurl; any other flag, or no entry at all,
				// selects imgurl.
				if(jpush.has(mkid)){
					if("1".equals(jpush.get(mkid))){
						DownLoadImage task = new DownLoadImage(itemImages.get(i),getApplicationContext()); 
						task.execute(jobj.getString("pushimgurl"));
					}else{
						DownLoadImage task = new DownLoadImage(itemImages.get(i),getApplicationContext()); 
						task.execute(jobj.getString("imgurl"));
					}
				}else{
					DownLoadImage task = new DownLoadImage(itemImages.get(i),getApplicationContext()); 
					task.execute(jobj.getString("imgurl"));
				}
				// Records the slot index and push image for this mkid so checkPush can later swap
				// the icon without the full entry.
				JSONObject p = new JSONObject();
				p.put("img", i);
				if(jobj.has("pushimgurl")){
					p.put("pushimgurl", jobj.getString("pushimgurl"));
				}
				pmap.put(mkid, p);
			}
			
		}
	}

	@Override
	public void failureResult(Object obj) {
		liveload.clearAnimation();
		liveload.setVisibility(View.GONE);
		livetitletext.setText("加载失败，请检查您的网络");
	}



	/**
	 * Each image is drawn in its own try block, so if one of the two bitmaps fails the other is
	 * still set; failures are only printed to the stack trace.
	 */
	private void creadeQrcode(String number) {
		live_2code.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		});
		Bitmap qrcode = null;
		try {
			// Produces the larger image at size 500 for live_2code from the same number as
			// tcodeimg.
			qrcode = Utils.createQRCode1(number, 500, 1);
			live_2code.setImageBitmap(qrcode);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			Bitmap tcode = Utils.createOneQRCode(number, LiveActivity.this, 1);
			tcodeimg.setImageBitmap(tcode);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 充电逻辑
	View.OnClickListener live_chongdianOnClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			intent.setClass(LiveActivity.this, ChongdianActivity.class);
			LiveActivity.this.startActivity(intent);
			overridePendingTransition(R.anim.in_from_left200,
					R.anim.out_from_right200);
		}
	};

	// 短信逻辑
	View.OnClickListener live_mysmsOnClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			//进入通知
			changePush("mysms");
			// Switches the SMS header icon back to its normal image after the "mysms" flag is
			// cleared.
			livesmsimg.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.sms));
			Intent intent = new Intent();
			intent.setClass(LiveActivity.this, SmsActivity.class);
			LiveActivity.this.startActivity(intent);
			overridePendingTransition(R.anim.in_from_left200,
					R.anim.out_from_right200);
		}
	};

	// 会员店
	View.OnClickListener zengzhi_hydOnClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(LiveActivity.this, WebActivity.class);
			intent.putExtra("url", "http://mall.shop.example/");
			intent.putExtra("title", "会员店");
			startActivity(intent);
			overridePendingTransition(R.anim.in_from_left200,
					R.anim.out_from_right200);
		}
	};

	// 闪惠联盟
	View.OnClickListener zengzhi_shanhuiOnClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(LiveActivity.this, WebActivity.class);
			intent.putExtra("url",
					"http://192.168.1.67/dcshop/customs/shop-index.shtml");
			intent.putExtra("title", "闪惠联盟");
			startActivity(intent);
			overridePendingTransition(R.anim.in_from_left200,
					R.anim.out_from_right200);
		}
	};

	// 每日一团
	View.OnClickListener zengzhi_mrtyOnClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(LiveActivity.this, WebActivity.class);
			String ukey = getSpStringForKey("userid");
			String key = getSpStringForKey("encryption_key");
			// Expects "User_household_index" to be numeric and within the stored household array;
			// a missing or non-numeric value makes parseInt throw NumberFormatException.
			int index = Integer
					.parseInt(getSpStringForKey("User_household_index"));

			JSONArray js = JSONArray.fromString(getSpStringForKey("User_household"));
			JSONObject jh = js.getJSONObject(index);
			String communityNo = jh.getString("communityNo");
			String url = "https://api.shop.example/Authorize?appid=YOUR_APP_ID&secretkey=YOUR_SECRET_KEY&redirect_uri=http://mall.shop.example/Product/groupproductlist&state=STATE&useraccount="
					+ ukey + "&useraccountkey=" + key + "&communityNo="+communityNo;
			intent.putExtra("url", url);
			intent.putExtra("title", "每日一团");
			startActivity(intent);
			overridePendingTransition(R.anim.in_from_left200,
					R.anim.out_from_right200);
		}
	};

	// 赠送资产逻辑
	View.OnClickListener faGivefrOnclick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			intent.setClass(LiveActivity.this, FaeditActivity.class);
			LiveActivity.this.startActivity(intent);
			overridePendingTransition(R.anim.in_from_left200,
					R.anim.out_from_right200);

		}
	};

	// log点击进入
	View.OnClickListener fa_logOnclick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			intent.setClass(LiveActivity.this, ayun_main.class);
			LiveActivity.this.startActivity(intent);

			overridePendingTransition(R.anim.in_from_left200,
					R.anim.out_from_right200);
		}
	};

	View.OnClickListener live_backOnClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			LiveActivity.this.finish();
		}

	};

	// 设置社区号码
	private void setCommunityNo() {
		String shareHousehold = getSpStringForKey("User_household");			
		// An empty value or an empty JSON array means no household is selected, so communityNo
		// becomes "".
		if ((shareHousehold == null) || shareHousehold.equals("")
				|| shareHousehold.equals("[]")) {
			communityNo = "";
		} else {
		     // Otherwise the stored index picks the household; it must parse as an int and lie
		     // inside the array, or parsing and lookup throw.
		     int selectIndex = Integer.parseInt(getSpStringForKey("User_household_index"));
		     JSONObject jhousehold = JSONArray.fromString(shareHousehold).getJSONObject(selectIndex);
			if (jhousehold != null) {
				communityNo = jhousehold.getString("communityNo");
			}
		}
	}

	@Override
	protected void onDestroy() {
		// Clears the static reference even when it points to a different instance than this one.
		activity = null;
		super.onDestroy();
	}
	
	public void checkPush(){
		String pushListJson = getSpStringForKey("pushList");
		// Only acts when a pushList is stored; flags other than "1" leave every icon as it is.
		if(pushListJson!=null && !pushListJson.equals("")){
			JSONObject jpush = JSONObject.fromString(pushListJson);
			// "falog" and "mysms" switch the two header icons to their push images; any other key
			// is treated as an mkid and looked up in pmap to find its slot.
			Iterator<String> it = jpush.keys();
			while(it.hasNext()){
				String key = it.next();
				if(key.equals("falog")){
					if("1".equals(jpush.getString("falog"))){
						livefalogimg.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.falogpush));
					}
				}else if(key.equals("mysms")){
					if("1".equals(jpush.getString("mysms"))){
						livesmsimg.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.smsinpush));
					}
				}else{
					if("1".equals(jpush.getString(key))){
						//找到动态图
						if(pmap.containsKey(key)){
							JSONObject p = pmap.get(key);
							ImageView img = itemImages.get(p.getInt("img"));
							if(p.has("pushimgurl")){
								DownLoadImage task = new DownLoadImage(img,getApplicationContext()); 	
								task.execute(p.getString("pushimgurl"));
							}
						}
					}
				}
			}
		}		
	}
	public void changePush(String key){
		String pushListJson = getSpStringForKey("pushList");
		// Only updates an existing pushList; when none is stored, no entry is created and only the
		// notification and icon steps below run.
		if(pushListJson!=null && !pushListJson.equals("")){
			JSONObject jpush = JSONObject.fromString(pushListJson);
			// Writing "0" makes the next checkPush or SuccessResult show the normal icon for this
			// key.
			jpush.put(key, "0");
			setSharedPreferences("pushList", jpush.toString());
		}
		// Calls clearNotificationManagerForFa on the NewakaMain instance when one is alive.
		if(NewakaMain.activity!=null){
			NewakaMain.activity.clearNotificationManagerForFa();
		}
		// Only the "mysms" key has its header icon reset here; slot icons are reset by their own
		// click handler.
		if(key.equals("mysms")){
			livesmsimg.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.sms));
		}
	}
	
}
