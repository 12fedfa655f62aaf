/*
 * Builds a non-cancelable consent dialog whose title and button labels come from a Builder and
 * whose message is a fixed consent text with two tappable document titles. The Builder's setters
 * store text and listeners and return the builder for chaining. create() inflates the layout,
 * fills the views, wires both buttons and returns the dialog. Tapping either title starts new_web
 * with a title and url extra and plays a slide transition on the activity given to setmActivity,
 * so that activity must be set before a title is tapped.
 */
package com.quavalia.aka.dialogcustom;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavalia.aka.R;
import com.quavalia.aka.newaka.new_web;

public class dg_first extends Dialog
{

    public dg_first(Context context)
    {
       super(context);
    }

    public dg_first(Context context, int themeResId) {
        super(context, themeResId);
    }


    /**
     * Holds the dialog's settings until create() runs; the dialog it creates is kept and reused by
     * later create() calls on the same builder.
     */
    public static class Builder
    {
        private String Tag_dgfirst = "dg_first";
        private Context context;

        //****定义当前的activity用于跳转时的切换动画****
        private Activity mActivity = null;

        private String title = "提示";
        private String message = "";
        private String positiveButtonText = "";
        private String negativeButtonText = "";

        //设置对话框为空
        private dg_first dialog = null;

        //****系统跟随的按键****
        private OnClickListener positiveButtonClickListener;
        /**
         * These DialogInterface listeners receive the dialog and BUTTON_POSITIVE or
         * BUTTON_NEGATIVE, after the same button's View listener has run.
         */
        private OnClickListener negativeButtonClickListener;

        //****自定义的按键****
        private View.OnClickListener posbtnonclick;
        /**
         * Set by setPositiveBtnOnclick and setNegativeBtnOnclick; they live in separate fields
         * from the DialogInterface listeners, so both kinds can be set for one button at once.
         */
        private View.OnClickListener negbtnonclick;

        //****利用系统的按键点击调用的OnClickListener****
        private OnClickListener btn_positive_onclick = new OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
            }
        };


        private OnClickListener btn_negative_onclick = new OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
            }
        };

        //****用于回调点击事件的OnClickListener****
        private View.OnClickListener btn_positive1_onclick = new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The View listener runs first, then the dialog listener gets this dialog and
                // BUTTON_POSITIVE; the button label is whichever text the last of the two setters
                // stored.
                if (posbtnonclick != null) {
                    posbtnonclick.onClick(v);
                }
                if (positiveButtonClickListener != null) {
                    positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
            }
        };

        private View.OnClickListener btn_negative1_onclick = new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Same order as the positive button, but it reports BUTTON_NEGATIVE.
                if (negbtnonclick != null) {
                    negbtnonclick.onClick(v);
                }
                if (negativeButtonClickListener != null) {
                    negativeButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                }
            }
        };


        private Button btn_positive;
        private Button btn_negative;
        private TextView tv_title;
        private TextView tv_message;
        private LinearLayout ly_content;


        public Builder(Context context)
        {
            this.context = context;
        }



        public Builder(Context context,String description)
        {
            this.context = context;
            message = description;
        }

        public Builder setMessage(String message)
        {
            this.message = message;
            return this;
        }


        /**
         * Only yhxyysqx uses this activity, calling overridePendingTransition on it when a
         * document title is tapped.
         */
        public Builder setmActivity(Activity mActivity)
        {
            this.mActivity = mActivity;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Sets the label and a DialogInterface listener and leaves any View listener from
         * setPositiveBtnOnclick in place.
         */
        public Builder setPositiveButton(String positiveButtonText,
                                         OnClickListener listener)
        {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText,
                                         OnClickListener listener)
        {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }


        //****自定义确定的按键****
        public Builder setPositiveBtnOnclick(String positiveButtonText,
                                             View.OnClickListener listener)
        {
            this.positiveButtonText = positiveButtonText;
            this.posbtnonclick = listener;
            return this;
        }

        public Builder setNegativeBtnOnclick(String negativeButtonText,
                                             View.OnClickListener listener)
        {
            this.negativeButtonText = negativeButtonText;
            this.negbtnonclick = listener;
            return this;
        }


        //****用户协议和隐私政策跳转****
        private void yhxyysqx(int type)
        {
            // Type 0 opens the user agreement and type 1 the privacy policy; any other value
            // starts new_web with no title or url extras.
            Intent app_jump;
            app_jump = new Intent(context, new_web.class);
            switch (type)
            {
                case 0:     //用户协议
                    app_jump.putExtra("title","用户协议");
                    app_jump.putExtra("url","https://docs.example/xieyi/yhxy.html");
                    break;
                case 1:     //隐私政策
                    app_jump.putExtra("title","隐私政策");
                    app_jump.putExtra("url","https://docs.example/xieyi/yinsi.html");
                    break;
            }
            context.startActivity(app_jump);
            // This runs after startActivity so the slide from the right replaces the default
            // transition; a null mActivity throws here after the page has already been started.
            mActivity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        }



        public dg_first create()
        {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Only the first call creates the dialog with the Dialog style; later calls reuse it
            // and replace its content view with a freshly inflated layout.
            if(dialog == null)
            {
                dialog = new dg_first(context, R.style.Dialog);
            }

            //获取布局
            View layout = inflater.inflate(R.layout.dg_first, null);

             //得到各部件****
             tv_title = (TextView) layout.findViewById(R.id.dg_first_tv_title);
             tv_message = (TextView) layout.findViewById(R.id.dg_first_tv_message);

             btn_positive = (Button) layout.findViewById(R.id.dg_first_btn_positive);
             btn_negative = (Button) layout.findViewById(R.id.dg_first_btn_negative);
             ly_content = (LinearLayout) layout.findViewById(R.id.dg_first_ly_content);

             // Title and button labels come from the builder and are empty strings if never set;
             // the message text set here is replaced further down.
             tv_title.setText(title);
             tv_message.setText(message);
             btn_positive.setText(positiveButtonText);
             btn_negative.setText(negativeButtonText);

            // The buttons forward to listeners set by setPositiveBtnOnclick, setNegativeBtnOnclick,
            // setPositiveButton or setNegativeButton. With none set a tap does nothing, and neither button
            // dismisses the dialog by itself.
            btn_positive.setOnClickListener(btn_positive1_onclick);
            btn_negative.setOnClickListener(btn_negative1_onclick);

            dialog.setContentView(layout);
            // Back presses and outside taps do not close the dialog, so closing is left to code
            // such as the button listeners.
            dialog.setCancelable(false);

            //在这里就将当前的消息内容赋值
            message =   "\t"+"感谢您使用a卡APP，在您使用本软件过程中，我们可能会对您的部分个人信息进行收集、使用和共享。请您仔细阅读"  + "《用户协议》"+"与" + "《隐私政策》"  +"并确定完全了解我们对您个人信息的处理规则。如同意《用户协议》与《隐私政策》，请点击“同意”开始使用a卡，我们会尽全力保护您的个人信息安全。";

            //****分段设置文字，协议部分可点击****
            tv_message.setText("\t"+"感谢您使用a卡APP，在您使用本软件过程中，我们可能会对您的部分个人信息进行收集、使用和共享。请您仔细阅读");

            //****用户协议****
            SpannableString span0 = new SpannableString("《用户协议》");
            // The message field now holds the plain consent text, while the visible text is built
            // in pieces so that each document title carries its own click span. This span covers
            // the whole title, from 0 to its length, and EXCLUSIVE_EXCLUSIVE keeps text added at
            // either edge out of it.
            span0.setSpan(new ClickableSpan()
            {
                @Override
                public void onClick(View widget)
                {
                    Log.d(Tag_dgfirst,"用户协议");
                    //****在这里跳转****
                    yhxyysqx(0);
                }

                @Override
                public void updateDrawState(TextPaint ds)
                {
                    //点击的颜色
                    super.updateDrawState(ds);
                    // Set after super so the blue overrides the link color the base class applies;
                    // the underline from super stays.
                    ds.setColor(Color.BLUE);
                }
            }, 0, span0.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            tv_message.append(span0);
            tv_message.append("与");

            //****隐私政策****
            SpannableString span1 = new SpannableString("《隐私政策》");
            // Works like the first span, but passes 1 so the privacy policy page opens.
            span1.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget)
                {
                    Log.d(Tag_dgfirst,"隐私政策");
                    //****在这里跳转****
                    yhxyysqx(1);
                }

                @Override
                public void updateDrawState(TextPaint ds)
                {
                    //点击的颜色
                    super.updateDrawState(ds);
                    ds.setColor(Color.BLUE);
                }
            }, 0, span1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_message.append(span1);

            tv_message.append("并确定完全了解我们对您个人信息的处理规则。如同意《用户协议》与《隐私政策》，请点击“同意”开始使用a卡，我们会尽全力保护您的个人信息安全。");

            // Without LinkMovementMethod the TextView would not route taps to the ClickableSpans,
            // and neither title would open its page.
            tv_message.setMovementMethod(LinkMovementMethod.getInstance());

            //返回对话框
            return dialog;
        }
    }







}
