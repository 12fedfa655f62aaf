/*
 * Shows an app update prompt with a title, a note and two actions, close and update. The update
 * action calls the interface_updateapp callback given to the four-argument constructor as
 * OnDoubleClick_room(true, 0); the other constructor stores no callback, so there the update
 * button does nothing. Callers fill the text through set_title and set_memo after construction.
 */
package com.quavalia.aka.dialogcustom;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavalia.aka.R;
import com.quavalia.aka.ayun_app;
import com.quavalia.aka.interfacetype.interface_updateapp;
import com.quavalia.common.BaseActivity;

public class dialog_updateapp extends Dialog {
	private String Tag_dialogupdateapp ="dialog_updateapp";
    private Context mContext;
    private ayun_app mmyda;
    private BaseActivity mActivity;
	private TextView tv_shut;
	private TextView tv_note;
	private TextView tv_update;
	private TextView tv_memo;
	private TextView tv_title;
    private LinearLayout ly_back;
    private LinearLayout ly_backewm;
    /**
     * Null when the flag-taking constructor was used, which is why the update listener checks it.
     */
    private interface_updateapp itface_updateapp;
    private String memo="";
    private String title="";
    
    private View.OnClickListener tv_update_onclick = new View.OnClickListener() {  
        @Override  
        public void onClick(View v) {
        	if (itface_updateapp !=null){
        		// The arguments are fixed, so the receiver cannot tell which dialog instance sent
        		// the call.
        		itface_updateapp.OnDoubleClick_room(true,0);
        	}
        	

        }  
    };
    private View.OnClickListener tv_shut_onclick = new View.OnClickListener() {  
        @Override  
        public void onClick(View v) {
        	dialog_updateapp.this.dismiss();
        }  
    };
	
	/**
	 * Its style is always Dialog_bocop; only the other constructor can choose the transparent
	 * style.
	 */
	public dialog_updateapp(Context context, ayun_app mmydas, BaseActivity mContexts, interface_updateapp interface_updateapp) {
		super(context, R.style.Dialog_bocop);
		this.mActivity = mContexts;
        this.mContext = context;
        this.mmyda = mmydas;
        this.itface_updateapp = interface_updateapp;
        init();
	}
    public dialog_updateapp(Context context, boolean flag, ayun_app mmydas, BaseActivity mContexts) {
        super(context, flag?R.style.Loading_Dialog_trans:R.style.Dialog_bocop);
		this.mActivity = mContexts;
        this.mContext = context;
        this.mmyda = mmydas;
        init();
    }
    /**
     * Writes straight to the view, which is safe because init has already bound tv_memo during
     * construction.
     */
    public void set_memo(String value){
    	 	memo=value;
    	 	tv_memo.setText(memo);
    }
    public void set_title(String value){
	 	title=value;
	 	tv_title.setText(title);
    }
		
    private void init() {
    	// Must come before the lookups below, since findViewById searches this layout.
    	setContentView(R.layout.dialog_updateapp);
		ly_back=(LinearLayout)findViewById(R.id.dialogupdateapp_ly_back);
		ly_backewm=(LinearLayout)findViewById(R.id.dialogupdateapp_ly_backewm);
		tv_memo=(TextView)findViewById(R.id.dialogupdateapp_tv_memo);
		tv_shut=(TextView)findViewById(R.id.dialogupdateapp_tv_shut);
		tv_title=(TextView)findViewById(R.id.dialogupdateapp_tv_title);
		tv_update=(TextView)findViewById(R.id.dialogupdateapp_tv_update);
		tv_note=(TextView)findViewById(R.id.dialogupdateapp_tv_note);
			
		// memo is still "" at this point, so the text starts empty until set_memo is called.
		tv_memo.setText(memo);
		tv_shut.setOnClickListener(tv_shut_onclick);
		tv_update.setOnClickListener(tv_update_onclick);

    }

    
    
    @Override
    public void show() {
        super.show();
    }
    
    @Override
    public void dismiss() {
        super.dismiss();
    }
 

    /**
     * Titles set through Dialog are ignored; set_title is the only way to fill the title view.
     */
    @Override
    public void setTitle(CharSequence title) {
    }

    @Override
    public void setTitle(int resId) {
        setTitle(getContext().getString(resId));
    }
    
    /**
     * Dismisses the given dialog and does nothing for null.
     */
    public void dismissDialog(dialog_updateapp dialog_LoadingProgress){
    	if (dialog_LoadingProgress ==null)
    		return;
    	dialog_LoadingProgress.dismiss();
    }

}
