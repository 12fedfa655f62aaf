/*
 * Shows a dialog with a scannable code built from the saved household record, and replaces that
 * code with a new one every 30 seconds while the dialog stays open. Each code comes from
 * getAkaget2Code: getAka reads the selected household from shared preferences, bumps its stored
 * use counter and asks Keeloq for the string, then get2Code renders it as a QR bitmap and starts
 * the refresh timer. Tapping the code image or the refresh text calls getAkaget2Code again at
 * once, as does set_codestr. The countdowntimer field holds the one live timer; get2Code and
 * dismiss both cancel it, so closing the dialog stops the refresh loop.
 */
package com.quavalia.aka.dialogcustom;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavalia.aka.R;
import com.quavalia.aka.ayun_app;
import com.quavalia.aka.classtype.BrightnessManager;
import com.quavalia.aka.typegriditem.AdventGridItem;
import com.quavalia.common.BaseActivity;
import com.quavalia.util.Keeloq;
import com.quavalia.util.Utils;

import java.util.Calendar;
import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

import voice.encoder.DataEncoder;

public class dialog_ewm extends Dialog {
	private String Tag_dialogewm ="dialog_ewm";
    private Context mContext;
    private ayun_app mmyda;
    private LinearLayout ly_back;
    private LinearLayout ly_backewm;
    private LinearLayout ly_qkwyfjf;
    private RelativeLayout rl_guanggaoback;
    private ImageView ige_syscode;
	private CountDownTimer countdowntimer ;  
	private TextView tv_button;
	private TextView tv_qkwyfjfsure;
	private TextView tv_qkwyfjfcancel;
    private ImageView ige_shut;
    private GifImageView ige_ggshow;
    private TextView tv_timeid;
    private TextView tv_djsxewm;
    private TextView tv_smkm;
    private int moverDaysID=0;
    private String codestr="";
    private static final int CHANGE_TITLE_WHAT = 1;  
    
    private static final int CHNAGE_TITLE_DELAYMILLIS = 300; 
    private static final char SUFFIX = '.';  
    
    private static final int MAX_SUFFIX_NUMBER = 3;  
    /**
     * Held only for callers; getAdventGridItemSize needs setAdventGridItem to have stored a
     * non-null list first.
     */
    private List<AdventGridItem> mAdventGridItem;
    private BaseActivity mActivity;
    public void setAdventGridItem(List<AdventGridItem> value){
    	mAdventGridItem=value;
    }
    public int getAdventGridItemSize(){
    	return mAdventGridItem.size();
    }
    /**
     * Cycles num through 1, 2, 3, 1, … and reposts itself every 300 ms while the dialog is
     * showing; once it is hidden, num is reset to 0 so the next run starts at one dot.
     */
    private Handler handler = new Handler() {  ;  
    	private int num = 0;  
        @Override  
        public void handleMessage(Message msg) {  
            if (msg.what == CHANGE_TITLE_WHAT) {  
                StringBuilder suffix = new StringBuilder();  
                if(num >= MAX_SUFFIX_NUMBER)
                	num = 0;
                num ++ ;  
                for (int i = 0; i < num;i++)  
                	suffix.append(SUFFIX);  
                if(dialog_ewm.this.isShowing())
                	handler.sendEmptyMessageDelayed(CHANGE_TITLE_WHAT, CHNAGE_TITLE_DELAYMILLIS);  
                else
                	num =0;
            }  
        }  
    };  
    /**
     * An empty string from getAka means the household data was missing or failed to parse, so the
     * old image is left in place and no timer is started.
     */
    private void getAkaget2Code(){			
    	String aka =getAka();
		if (!"".equals(aka))
		{
			get2Code(aka);
		}
    }
	private void buildPswText(JSONObject mUser_household){
		Keeloq.getPswText(mUser_household);		
	}
    /**
     * The returned string depends on a per-community counter stored under
     * "<communityNo>__akatimes", so each call yields a new value.
     */
    private String getAka(){
    	String _aka="";
    	try {			
			String strUser_household=mActivity.getSpStringForKey("User_household");
	    	JSONArray mjsonarray = JSONArray.fromString(strUser_household);
	    	int lenUser_household = mjsonarray.length();
	    	// No saved households means there is nothing to encode, and the empty result tells
	    	// getAkaget2Code to skip rendering.
	    	if (strUser_household == null || strUser_household.equals("") || mjsonarray == null || lenUser_household <= 0){
					return _aka;
	    	}
			String user_household_index=mActivity.getSpStringForKey("User_household_index");					
	    	// The saved index picks which household to use; a missing or non-numeric index throws
	    	// and ends in the catch below with "".
	    	JSONObject mUser_household = mjsonarray.getJSONObject(Integer.parseInt(user_household_index));
	    	String userNo=mUser_household.get("communityNo")+"__akatimes";  
	    	String akatimes = mActivity.getSpStringForKey(userNo);  	    		
    		// The first use of a community starts the counter at 1.
    		if (akatimes ==null || akatimes.equals(""))
    			akatimes ="1";    		
			// The current counter goes into the object Keeloq reads, and the incremented value is
			// what gets saved for next time.
			mUser_household.put("akatimes", akatimes);
    		Integer iakatimes = Integer.valueOf(Integer.parseInt(akatimes))+1; 
    		// Wraps so the stored counter stays in 1..9998, e.g. a saved "9998" is used as 9998
    		// and "1" is stored next.
    		if (iakatimes>=9999)
    			iakatimes =1;
	    		
    		mActivity.setSharedPreferences_dialog(mUser_household.get("communityNo")+"__akatimes",  iakatimes.toString());
			_aka=Keeloq.getAka(mUser_household);
			buildPswText(mUser_household);
		} catch (Exception e) {
			e.printStackTrace();
			_aka="";
		}
		return _aka;
    }
    
    
    
	
	/**
	 * Runs on the UI thread, since it sets the bitmap and builds the timer directly.
	 */
	private void get2Code(String aka){
		try{	
			String str=DataEncoder.encodeString(aka);
			DisplayMetrics metrics = new DisplayMetrics();
			mActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
			int digit=metrics.widthPixels;
			// The QR size comes from the image view's current width plus the screen width in
			// pixels; before layout the view width may still be 0.
			Bitmap bm = Utils.createQRCodeACai(str,ige_syscode.getWidth(),digit);
			ige_syscode.setImageBitmap(bm);
			
			// Only one refresh timer may run, or several onFinish calls would regenerate the code
			// in parallel.
			if (countdowntimer != null){
				countdowntimer.cancel();
			}
			countdowntimer=null;			
			// After 30 seconds the code is replaced by a new one
			countdowntimer= new  CountDownTimer(30000, 1) {  
	            @Override  
	            public void  onTick(long  millisUntilFinished) {                      	
	            } 			      
	            @Override  
	            public void onFinish() { 
	            	// Shows the placeholder image first, so a failed regeneration leaves that
	            	// image instead of an expired code.
	            	ige_syscode.setImageResource(R.drawable.codeinitnew);
	            	BrightnessManager.setBrightness(1, mActivity);
	            	getAkaget2Code();
	            }  
			 };  
			// Full brightness during daytime (6:30 - 17:30)
			Calendar ca = Calendar.getInstance();
			int hour = ca.get(Calendar.HOUR_OF_DAY);
			int minute = ca.get(Calendar.MINUTE);
			// The range is inclusive at both ends: 6:30 and 17:30 pass, while 6:29 and 17:31 do
			// not.
			if ((hour==6&&minute>=30)||(hour>=7&&hour<17)||(hour==17&&minute<=30)){
				BrightnessManager.setBrightness(1, mActivity);
			}
        	countdowntimer.start(); 		
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
    /**
     * Plain dismiss, so the overridden dismiss also stops the refresh timer.
     */
    private View.OnClickListener ly_back_onclick = new View.OnClickListener() {  
        @Override  
        public void onClick(View v) {
        	dialog_ewm.this.dismiss();
        }  
    };
    
    private View.OnClickListener ige_syscode_onclick = new View.OnClickListener() {  
        @Override  
        public void onClick(View v) {
        	getAkaget2Code();
        }  
    };
    
    /**
     * Set on the code background and the scan text so those taps are consumed and trigger nothing.
     */
    private View.OnClickListener tongyong_onclick = new View.OnClickListener() {  
        @Override  
        public void onClick(View v) {

        }  
    };
    
    private View.OnClickListener tv_shut_onclick = new View.OnClickListener() {  
        @Override  
        public void onClick(View v) {
        	// dismiss runs first and cancels the timer; cancel then also notifies any cancel
        	// listener.
        	dialog_ewm.this.dismiss();
        	dialog_ewm.this.cancel();

        }  
    };
       
    private View.OnClickListener tv_qkwyfjfsure_onclick = new View.OnClickListener() {  
        @Override  
        public void onClick(View v) {
        }  
    };
    
    private View.OnClickListener tv_qkwyfjfcancel_onclick = new View.OnClickListener() {  
        @Override  
        public void onClick(View v) {
         	ly_qkwyfjf.setVisibility(View.GONE);
        }  
    };
    public TextView gettv_button(){
    	return tv_button;
    }
    public GifImageView getige_ggshow(){
    	return ige_ggshow;
    }
    public ImageView getige_shut(){
    	return ige_shut;
    }
	
	/**
	 * init runs here, so every view field is bound before any setter or getter can be called.
	 */
	public dialog_ewm(Context context, ayun_app mmydas, BaseActivity mContexts) {
		super(context, R.style.Dialog_bocop);
        this.mContext = context;
        this.mmyda = mmydas;
        this.mActivity = mContexts;
        init();
	}
    
    public dialog_ewm(Context context, boolean flag, ayun_app mmydas, BaseActivity mContexts) {
        // flag true picks the transparent loading style, false the default dialog style.
        super(context, flag?R.style.Loading_Dialog_trans:R.style.Dialog_bocop);
        this.mContext = context;
        this.mmyda = mmydas;
        this.mActivity = mContexts;
        init();
    }

		
    private void init() {
    	

    	
    	// The layout must be set before the findViewById calls below, or they would all return
    	// null.
    	setContentView(R.layout.dialog_ewm);
		
		ly_back=(LinearLayout)findViewById(R.id.dialogewm_ly_back);
		ly_backewm=(LinearLayout)findViewById(R.id.dialogewm_ly_backewm);
		ly_qkwyfjf=(LinearLayout)findViewById(R.id.dialogewm_ly_qkwyfjf);
		rl_guanggaoback = (RelativeLayout)findViewById(R.id.dialogewm_rl_guanggaoback);
		ige_syscode = (ImageView)findViewById(R.id.dialogewm_ige_syscode);
		tv_button = (TextView)findViewById(R.id.dialogewm_tv_button);
		tv_timeid =(TextView)findViewById(R.id.dialogewm_tv_timeid);
		tv_smkm = (TextView)findViewById(R.id.dialogewm_tv_smkm);
		tv_djsxewm=(TextView)findViewById(R.id.dialogewm_tv_djsxewm);
		tv_qkwyfjfsure=(TextView)findViewById(R.id.dialogewm_tv_qkwyfjfsure);
		tv_qkwyfjfcancel=(TextView)findViewById(R.id.dialogewm_tv_qkwyfjfcancel);
		ige_shut=(ImageView)findViewById(R.id.dialogewm_ige_shut);
		ige_ggshow=(GifImageView)findViewById(R.id.dialogewm_ige_ggshow);

    	ly_back.setOnClickListener(ly_back_onclick);		
		ige_syscode.setOnClickListener(ige_syscode_onclick);		
		ly_backewm.setOnClickListener(tongyong_onclick);	
		tv_smkm.setOnClickListener(tongyong_onclick);
		tv_djsxewm.setOnClickListener(ige_syscode_onclick);
		tv_qkwyfjfsure.setOnClickListener(tv_qkwyfjfsure_onclick);
		tv_qkwyfjfcancel.setOnClickListener(tv_qkwyfjfcancel_onclick);
		ige_shut.setOnClickListener(tv_shut_onclick);
	

		// The confirmation panel starts hidden; only its cancel button, which hides it again, has
		// any behaviour here.
		ly_qkwyfjf.setVisibility(View.GONE);
		tv_timeid.setVisibility(View.GONE);
    }

    
    
    @Override
    public void show() {
        super.show();
    }
    
    @Override
    public void dismiss() {
        // Stops the 30 s timer so its onFinish cannot redraw the code or change brightness after
        // the dialog is gone.
        if (countdowntimer != null){
        	countdowntimer.cancel();
        	countdowntimer = null;
        }
        super.dismiss();
    }
    
    public LinearLayout getly_backewm(){
    	return ly_backewm;
    }

    public TextView gettv_timeid(){
    	return tv_timeid;
    }
    /**
     * Titles are ignored, and the int overload below forwards to this empty method, so neither
     * form shows a title.
     */
    @Override
    public void setTitle(CharSequence title) {
    }

    @Override
    public void setTitle(int resId) {
        setTitle(getContext().getString(resId));
    }
    
    /**
     * Null-safe helper that dismisses whichever dialog is passed, not necessarily this one.
     */
    public void dismissDialog(dialog_ewm dialog_LoadingProgress){
    	if (dialog_LoadingProgress ==null)
    		return;
    	dialog_LoadingProgress.dismiss();
    }
    public void set_moverDaysID(int value){
    	moverDaysID=value;
    }
    public int get_moverDaysID(){
    	return moverDaysID;
    }
    /**
     * Stores the value and refreshes the code; the new code is still built from the saved
     * household data, not from this string.
     */
    public void set_codestr(String value){
    	codestr=value;
    	getAkaget2Code();
    }
    public String get_codestr(){
    	return codestr;
    }
    public void set_rl_guanggaoback(String value){
    }
    public RelativeLayout getrl_guanggaoback(){
    	return rl_guanggaoback;
    }
}
