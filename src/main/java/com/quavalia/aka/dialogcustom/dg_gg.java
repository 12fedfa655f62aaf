/*
 * Shows an image dialog with a GIF view, a close label and a countdown label, all laid out by
 * initl, which both constructors call after choosing the theme. Tapping the image dismisses the
 * dialog. The getters hand the views to the caller, which fills in the image and countdown text
 * and handles the close label. Titles are ignored, because setTitle(CharSequence) does nothing.
 */
package com.quavalia.aka.dialogcustom;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.quavalia.aka.R;
import com.quavalia.aka.ayun_app;
import com.quavalia.aka.typegriditem.AdventGridItem;
import com.quavalia.common.BaseActivity;

import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class dg_gg extends Dialog
{
    private String Tag_dggg = "dg_gg";

    private ayun_app mmyda;

    //设置当前的
    private BaseActivity mActivity;

    private Context mContext;

    //****广告图片组合****
    private GifImageView ige_ggshow1;

    //****关闭按钮****
    private TextView tv_button1;

    //****倒计时的数量****
    private TextView tv_timeid1;

    //****类型显示的数据列表****
    private List<AdventGridItem> mAdventGridItem;


    public dg_gg(Context context,ayun_app MYDAYBEIJING,BaseActivity activity)
    {
        super(context,R.style.Dialog_bocop);
        mContext = context;
        mmyda = MYDAYBEIJING;
        mActivity = activity;
        initl();
    }



    /**
     * GetWWPs true picks the Loading_Dialog_trans theme; false gives the same Dialog_bocop theme
     * as the other constructor.
     */
    public dg_gg(Context context,boolean GetWWPs,ayun_app MYDAYBEIJING,BaseActivity activity)
    {
        //****无黑色背景的对话框或有黑色背景的对话框****
        super(context, GetWWPs ? R.style.Loading_Dialog_trans : R.style.Dialog_bocop);

        mContext = context;
        mmyda = MYDAYBEIJING;
        mActivity = activity;
        initl();
    }


    //****设置AdventGridItem显示的所有数据****
    public void setAdventGridItem(List<AdventGridItem> data)
    {
        mAdventGridItem = data;
    }

    //****返回当前AdventGridItem显示的数据长度****
    public int getAdventGridItemSize()
    {
        // Throws NullPointerException if setAdventGridItem was never called or was given null.
        return mAdventGridItem.size();
    }

    //****获取广告对话框中的关闭按钮tv_button1****
    public TextView gettv_button1()
    {
        return tv_button1;
    }

    //****获取广告的时间长度的数字****
    public TextView gettv_timeid1()
    {
        return tv_timeid1;
    }

    //****获取广告对话框中图片****
    public GifImageView getige_ggshow1()
    {
        return ige_ggshow1;
    }


    /* 工具条点击事件定义 */
    private View.OnClickListener ly_back_onclick = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            //关闭当前对话框
            dismiss();
        }
    };



    /*初始化屏幕显示*/
    private void initl()
    {
        /* 界面读取 */
       setContentView(R.layout.dg_gg);

        // The views are looked up after setContentView because findViewById searches the layout it
        // installed; only the image gets a listener here, not the close label.
        tv_button1 = (TextView) findViewById(R.id.dg_gg_tv_button1);
        tv_timeid1 = (TextView) findViewById(R.id.dg_gg_tv_timeid1);
        ige_ggshow1 = (GifImageView) findViewById(R.id.dg_gg_ige_ggshow1);

        //****点击广告图片关闭对话框****
        ige_ggshow1.setOnClickListener(ly_back_onclick);

    }


    public void set_rl_guanggaoback1(String typeshow)
    {
    }

    @Override
    public void show()
    {
        //调用父类显示对话框
        super.show();
    }

    public void dismiss()
    {
        super.dismiss();
    }

    public void setTitle(int titleId) {
        // Resolves the string resource and forwards it to the override below, which discards it.
        setTitle(getContext().getString(titleId));
    }

    @Override
    public void setTitle(CharSequence title)
    {
        //none
    }


    //当在另外一个界面调用这个函数时候，引用变量传递的是值，也就是dialog的地址，而非变量的地址。
    //关闭dialog
    public void dismissDialog(dg_gg mdialog){
        // Acts on the dialog passed in, not on this one; a null argument is ignored.
        if(mdialog==null){
            return;
        }
        mdialog.dismiss();
    }


}
