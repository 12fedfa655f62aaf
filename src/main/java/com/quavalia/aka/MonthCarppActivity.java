/*
 * Renews the monthly card for one car. On start, a worker sends the user id, the key and the
 * intent's communityNo, mtype and carno to "monthcarpp", and the reply fills the title with the
 * plate and the four price labels. Tapping a price label sets mtime, the spinner picks the pay
 * channel, and the pay button starts payrunnable, which posts the order to "pppay" and comes back
 * through mHandler case 2 to afgm. afgm shows an input error or launches WeChat Pay or Alipay,
 * depending on payZfid. Alipay results return through the SDK_PAY_FLAG case and WeChat results
 * through the static weixinPayResult; both reach back() through the static activity reference.
 */
package com.quavalia.aka;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.pay.PayResult;
import com.quavalia.common.BaseActivity;
import com.quavalia.common.IThreadCallback;
import com.quavalia.common.MyRunnable;
import com.quavalia.util.CustomDialog;
import com.quavalia.util.SpAdapter;
import com.quavalia.util.WebServiceHelper;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.List;
import java.util.Map;

import net.sf.json.JSONObject;

/**
 * 月租车续费
 */
public class MonthCarppActivity extends BaseActivity {

	private String Tag_MonthCarppActivity = "MonthCarppActivity";
	private View monthppload;
	private TextView monthpptitletext;
	private View lypp_zf;
	private Spinner pppayspinner;
	private TextView mpp1;
	private TextView mpp3;
	private TextView mpp6;
	private TextView mpp12;
	/**
	 * Holds the "pp" price object from the last successful load and is set in initView.
	 */
	private JSONObject pp;

	@Override
	public void SuccessResult(Object obj) {
		// The renewal title is set first so that the carno title from initView replaces it on a
		// good reply. If parsing fails before that read, the renewal text stays.
		if (null != obj
				&& !obj.toString().equals("")) {
			monthppload.clearAnimation();
			monthppload.setVisibility(View.GONE);
			monthpptitletext.setText("月卡续费");
			initView(obj.toString());
		} else {
			monthppload.clearAnimation();
			monthppload.setVisibility(View.GONE);
			monthpptitletext.setText("加载失败请检查网络");
		}
	};

	private void initView(String result) {
		try {
			// A missing key throws into the catch, which only prints the error. Labels after the
			// failing read keep whatever text they already had.
			JSONObject root = JSONObject.fromString(result);
			monthpptitletext.setText(root.getString("carno"));
			pp = root.getJSONObject("pp");

			mpp1.setText("月卡" + pp.getString("mprice"));
			mpp3.setText("季度" + pp.getString("qprice"));
			mpp6.setText("半年" + pp.getString("hyprice"));
			mpp12.setText("全年" + pp.getString("yprice"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.monthcarpp);
		setWindowStatus();
		pppayspinner = (Spinner) findViewById(R.id.pppayspinner);
		lypp_zf = findViewById(R.id.lypp_zf);

		RelativeLayout backDes = (RelativeLayout) findViewById(R.id.monthpp_back);
		Button backDes1 = (Button) findViewById(R.id.monthpp_back1);
		// The static reference lets weixinPayResult and the Alipay case reach this instance, and
		// onDestroy clears it.
		activity = this;
		backDes.setOnClickListener(backonclick);
		backDes1.setOnClickListener(backonclick);

		mpp1 = (TextView) findViewById(R.id.mpp1);
		mpp3 = (TextView) findViewById(R.id.mpp3);
		mpp6 = (TextView) findViewById(R.id.mpp6);
		mpp12 = (TextView) findViewById(R.id.mpp12);

		mpp1.setOnClickListener(ppOnClick);
		mpp3.setOnClickListener(ppOnClick);
		mpp6.setOnClickListener(ppOnClick);
		mpp12.setOnClickListener(ppOnClick);

		monthpptitletext = (TextView) findViewById(R.id.monthpptitletext);
		ykjf_btn = (Button) findViewById(R.id.ykjf_btn);
		ykjf_btn.setOnClickListener(payOnclick);

		Animation operatingAnim = new RotateAnimation(0, 360,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		operatingAnim.setInterpolator(new LinearInterpolator());
		operatingAnim.setRepeatCount(500);
		operatingAnim.setDuration(2000);
		monthppload = findViewById(R.id.monthppload);
		monthppload.startAnimation(operatingAnim);
		mThread = new Thread(runnable);
		mThread.start();
		// The spinner adapter is set here while the price request runs on its own thread, so
		// payrunnable can read the selected pay mode later.
		payinit();
	}

	View.OnClickListener backonclick = new View.OnClickListener() {
		public void onClick(View v) {
			finish();
		}
	};

	/**
	 * The order request reports failure with what 1, the same code as the load. A failed order
	 * therefore also hides the loader and sets the load-failed title.
	 */
	public Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			// 0: 加载成功, 1: 请求失败, 2: 下单结果, SDK_PAY_FLAG: 支付宝支付结果
			switch (msg.what) {
			case 0:
				SuccessResult(msg.obj);
				dissDilog();
				break;
			case 1:
				monthppload.clearAnimation();
				monthppload.setVisibility(View.GONE);
				monthpptitletext.setText("加载失败请检查网络");
				dissDilog();
				failureResult(msg.obj);
				break;
			case 2:
				dissDilog();
				afgm(msg.obj);
				break;
			// A success status shows the paid dialog through the static reference, which is null
			// after onDestroy. Any other status shows a short failure toast.
			case SDK_PAY_FLAG: {
				PayResult payResult = new PayResult((Map<String, String>) msg.obj);
				String resultInfo = payResult.getResult();
				String resultStatus = payResult.getResultStatus();
				// 判断resultStatus 为9000则代表支付成功
				if (TextUtils.equals(resultStatus, "9000")) {
					if (activity != null) activity.back();
				} else {
					Toast.makeText(MonthCarppActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
				}
				break;
			}
			}
		}
	};

	MyRunnable runnable = new MyRunnable(0, 1, mHandler,
			new IThreadCallback() {
				public Object doInThread() throws Exception {
					// The intent should carry the communityNo, mtype and carno extras.
					// getStringExtra returns null for any extra that is absent.
					Intent mIntent = MonthCarppActivity.this.getIntent();

					JSONObject root = new JSONObject();
					root.put("userid", getSpStringForKey("userid"));
					root.put("key", getSpStringForKey("encryption_key"));
					String communityno = mIntent.getStringExtra("communityNo");
					String mtype = mIntent.getStringExtra("mtype");
					String carno = mIntent.getStringExtra("carno");
					root.put("communityNo", communityno);
					root.put("mtype", mtype);
					root.put("carno", carno);
					String str = root.toString();
					String result = WebServiceHelper.webService(str,"monthcarpp");

					return result;
				}
			});

	private Button ykjf_btn;
	/**
	 * The chosen period in months. It stays 0 until a price label is tapped, then becomes 1, 3, 6
	 * or 12.
	 */
	private int mtime = 0;
	/**
	 * The pay channel id, copied from the spinner by payrunnable and read later by afgm to choose
	 * between WeChat and Alipay.
	 */
	private String payZfid;

	/**
	 * The what code for Alipay results, kept apart from the 0, 1 and 2 used by the two MyRunnable
	 * instances.
	 */
	private final int SDK_PAY_FLAG = 3;
	public static MonthCarppActivity activity;

	// 缴费
	View.OnClickListener payOnclick = new View.OnClickListener() {
		public void onClick(View v) {
			// Without a period, a dialog asks for a card type and no request is sent. Otherwise an
			// indeterminate, cancelable progress dialog stays up until mHandler calls dissDilog.
			if (mtime == 0) {
				new CustomDialog.Builder(v.getContext(), "请选择卡类型").create()
						.show();
			} else {
				dialog = ProgressDialog.show(v.getContext(), "", "数据提交中 …",
						true, true);
				mThread = new Thread(payrunnable);
				mThread.start();
			}
		}
	};

	/**
	 * Success posts what 2 so the reply goes to afgm, while failure reuses what 1.
	 */
	MyRunnable payrunnable = new MyRunnable(2, 1, mHandler,
			new IThreadCallback() {
				public Object doInThread() throws Exception {
					JSONObject root = new JSONObject();
					root.put("userid", getSpStringForKey("userid"));
					root.put("key", getSpStringForKey("encryption_key"));

					JSONObject root1 = new JSONObject();
					root1.put("flag", "inputError");
					// This repeats the button's guard. It answers with the same inputError shape
					// that afgm shows as a dialog, without calling the service.
					if (mtime == 0) {

						root1.put("errorAlertDialog", "请选择卡类型");
						String writeValueAsString = root1.toString();
						return writeValueAsString;
					}
					// The selected spinner item is a map whose "id" is the channel id, which afgm
					// compares with "weixin" and "zhifubao".
					String zfid = ((Map) pppayspinner.getSelectedItem()).get("id") .toString();
					payZfid = zfid;

					root.put("mtime", mtime);
					Intent mIntent = getIntent();
					root.put("communityNo", mIntent.getStringExtra("communityNo"));
					root.put("carno", mIntent.getStringExtra("carno"));
					root.put("zfid", zfid);

					String str = root.toString();
					String result = WebServiceHelper.webService(str,"pppay");
					return result;

				}
			});

	View.OnClickListener ppOnClick = new View.OnClickListener() {
		public void onClick(View v) {
			// Each of the four labels is reset to a colour whose alpha byte is 00, which makes it
			// transparent. Only the tapped label then gets the grey highlight, so exactly one
			// period shows as chosen.
			mpp1.setBackgroundColor(0x00000FFF);
			mpp3.setBackgroundColor(0x00000FFF);
			mpp6.setBackgroundColor(0x00000FFF);
			mpp12.setBackgroundColor(0x00000FFF);
			v.setBackgroundColor(0xE9C4C2C1);
			// mtime is the period length in months that matches the label text: month 1, quarter
			// 3, half year 6, full year 12.
			switch (v.getId()) {
			case R.id.mpp1:
				mtime = 1;
				break;
			case R.id.mpp3:
				mtime = 3;

				break;
			case R.id.mpp6:
				mtime = 6;

				break;
			case R.id.mpp12:
				mtime = 12;
				break;
			}
		}
	};

	private void payinit() {

		// Each item map supplies "log" for the icon and "listname" for the text here, and supplies
		// "id" later in payrunnable.
		List<Map<String, Object>> data = SpAdapter.getspinner3data();
		SimpleAdapter adapter = new SimpleAdapter(this, data, // 数据源
				// 显示布局
				R.layout.spinner3_item,
				// 分别对应view的id
				new String[] { "log", "listname" }, new int[] { R.id.image,
						R.id.text });
		pppayspinner.setAdapter(adapter);
		pppayspinner
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {
						String s = ((Map<String, Object>) pppayspinner
								.getItemAtPosition(position)).get("listname")
								.toString();
						// Picking a channel only changes the activity title to the channel's name.
						// The channel itself is read when the user pays.
						setTitle(s);

					}

					public void onNothingSelected(AdapterView<?> parent) {

					}
				});
		// Tapping the surrounding row opens the spinner's dropdown.
		lypp_zf.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				pppayspinner.performClick();
			}

		});

	}

	/**
	 * Reads orderInfo from the pppay reply and runs PayTask on a new thread, because payV2 returns
	 * its result map directly. That map is posted to mHandler under SDK_PAY_FLAG.
	 */
	public void payV2(JSONObject object) {
		final String orderInfo = object.getString("orderInfo");
		final Runnable payRunnable = new Runnable() {
			@Override
			public void run() {
				PayTask alipay = new PayTask(MonthCarppActivity.this);
				Map<String, String> result = alipay.payV2(orderInfo, true);
				Message msg = new Message();
				msg.what = SDK_PAY_FLAG;
				msg.obj = result;
				mHandler.sendMessage(msg);
			}
		};
		new Thread(payRunnable).start();
	}

	private void afgm(Object obj) {
		// The reply must be JSON with a "flag" key. An inputError reply carries the text to show
		// in "errorAlertDialog".
		JSONObject root = JSONObject.fromString(obj.toString());

		if (root.getString("flag").equals("inputError")) {
			new CustomDialog.Builder(this, root.getString("errorAlertDialog"))
					.create().show();

		} else {
			// A channel other than "weixin" or "zhifubao" falls through, and nothing is launched.
			final String paymode = payZfid;
			// 微信
			if (paymode.equals("weixin")) {
				// smap holds the signed WeChat order fields. packageValue is the fixed
				// "Sign=WXPay", and extData tags the request as a month-card order.
				JSONObject smap = root.getJSONObject("smap");
				System.out.println(smap.toString());
				PayReq req = new PayReq();
				req.appId = smap.getString("appid");
				req.partnerId = smap.getString("partnerid");
				req.prepayId = smap.getString("prepayid");
				req.nonceStr = smap.getString("noncestr");
				req.timeStamp = smap.getString("timestamp");
				req.packageValue = "Sign=WXPay";
				req.sign = smap.getString("paySign");
				req.extData = "monthcarorder";
				// The app id from the reply is registered with the API before the request is sent.
				IWXAPI api = WXAPIFactory.createWXAPI(this,smap.getString("appid"));
				api.registerApp(smap.getString("appid")); 
				api.sendReq(req);
			// 支付宝
			}else if(paymode.equals("zhifubao")){
				payV2(root);
			}
		}
	}

	private void back() {
		new CustomDialog.Builder(this, "支付成功").create().show();	
	}

	/**
	 * Only the string "0" leads to the success dialog. Any other value is ignored, and nothing
	 * happens if no instance is alive.
	 */
	public static void weixinPayResult(String result) {
		if (result.equals("0")) {
			if (activity != null) activity.back();
		}
	}

	@Override
	public void onDestroy() {
		// Clearing the static reference stops late pay results from showing a dialog on a
		// destroyed activity.
		activity = null;
		super.onDestroy();
	}
}
