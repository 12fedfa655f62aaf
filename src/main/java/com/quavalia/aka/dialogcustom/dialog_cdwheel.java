/*
 * Shows a dialog of six wheels for year, month, day, hour, minute and second, positioned on the
 * current time when init runs. init installs the layout, finds the wheels and calls showdate.
 * showdate sets each wheel's range and position and registers year and month listeners that resize
 * the day wheel to 31, 30, 29 or 28 days. Tapping the back bar dismisses the dialog. The caller
 * can store an int and a string on the dialog and read them back; nothing here uses them.
 */
package com.quavalia.aka.dialogcustom;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.amo.wheel.widget.NumericWheelAdapter;
import com.amo.wheel.widget.OnWheelChangedListener;
import com.amo.wheel.widget.WheelView;
import com.quavalia.aka.R;
import com.quavalia.aka.ayun_app;
import com.quavalia.common.BaseActivity;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

//****定义日期轮询的对话框****
public class dialog_cdwheel extends Dialog
{
    private String Tag_dialogcdwheel = "dialog_cdwheel";


    private WheelView wv_year;
    private WheelView wv_month;
    private WheelView wv_day;
    private WheelView wv_hours;
    private WheelView wv_mins;
    private WheelView wv_secs;
    private LinearLayout ly_back;
    //****定义模块上面传递过来的ID号算是模块的接口****
    private int moverDaysID = 0;
    //****定义模块上面传递过来的串值是给制卡码用的****
    private String codestr = "";
    private Context mContext;
    private ayun_app mmyda;
    //设置当前的
    private BaseActivity mActivity;

    public dialog_cdwheel(Context context,ayun_app MYDAYBEIJING,BaseActivity activity)
    {
        super(context,R.style.Dialog_bocop);

        mContext = context;
        mmyda = MYDAYBEIJING;

        mActivity = activity;

        init();
    }

    /**
     * GetWWPs true chooses the Loading_Dialog_trans theme; false gives the same Dialog_bocop theme
     * as the other constructor.
     */
    public dialog_cdwheel(Context context,boolean GetWWPs,ayun_app MYDAYBEIJING,BaseActivity activity)
    {
        //****无黑色背景的对话框或有黑色背景的对话框****
        super(context, GetWWPs ? R.style.Loading_Dialog_trans : R.style.Dialog_bocop);

        mContext = context;
        mmyda = MYDAYBEIJING;

        mActivity = activity;

        init();
    }


    /**
     * These fields hold the clock reading taken in showdate and are used only for the wheels'
     * starting positions.
     */
    private int year;

    private int month;

    private int day;

    private int hour;

    private int minute;

    private int second;

    /**
     * The year wheel's range; its index is the year minus START_YEAR.
     */
    private static int START_YEAR = 1900 , END_YEAR = 2100;

    /**
     * Months of 31 and of 30 days, stored as strings so the 1-based month number can be checked
     * with contains; February is in neither list and falls through to the leap-year test.
     */
    private String months_big[] = {"1", "3", "5", "7", "8", "10", "12"};
    private String months_little[] = {"4", "6", "9", "11"};

    private List<String> list_big = Arrays.asList(months_big);
    private List<String> list_little = Arrays.asList(months_little);

    private View.OnClickListener ly_back_onclick = new View.OnClickListener()
    {
        @Override
        public void onClick(View v) {

            //关闭当前对话框
            dismiss();
        }
    };


    private void showdate(){

        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based, so it matches the month wheel's index directly; month + 1
        // gives the 1-based number the lists hold.
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);
        second = calendar.get(Calendar.SECOND);

        //****设置轮询器****
        wv_year.setAdapter(new NumericWheelAdapter(START_YEAR, END_YEAR));
        wv_year.setCyclic(true);
        wv_year.setLabel("年");
        // The index is the offset from START_YEAR, so the year 1950 sits at index 50.
        wv_year.setCurrentItem(year - START_YEAR);


        wv_month.setAdapter(new NumericWheelAdapter(1, 12));
        wv_month.setCyclic(true);
        wv_month.setLabel("月");
        wv_month.setCurrentItem(month);

        wv_day.setCyclic(true);

        if (list_big.contains(String.valueOf(month + 1))) {
            wv_day.setAdapter(new NumericWheelAdapter(1, 31));
        } else if (list_little.contains(String.valueOf(month + 1))) {
            wv_day.setAdapter(new NumericWheelAdapter(1, 30));
        } else {
            // Leap rule: divisible by 4 but not by 100, or divisible by 400. For START_YEAR
            // itself, 1900 % 100 == 0 and 1900 % 400 == 300, so February gets 28 days.
            if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0)
                wv_day.setAdapter(new NumericWheelAdapter(1, 29));
            else
                wv_day.setAdapter(new NumericWheelAdapter(1, 28));
        }

        wv_day.setLabel("日");
        // The day wheel starts at 1, so day 15 is index 14.
        wv_day.setCurrentItem(day - 1);

        wv_hours.setAdapter(new NumericWheelAdapter(0, 23));
        wv_hours.setCyclic(true);
        wv_hours.setLabel("时");
        wv_hours.setCurrentItem(hour);

        // The format pads to two digits, so minute 5 shows as 05.
        wv_mins.setAdapter(new NumericWheelAdapter(0, 59,"%02d"));
        wv_mins.setCyclic(true);
        wv_mins.setLabel("分");
        wv_mins.setCurrentItem(minute);

        wv_secs.setAdapter(new NumericWheelAdapter(0, 59,"%02d"));
        wv_secs.setCyclic(true);
        wv_secs.setLabel("秒");
        wv_secs.setCurrentItem(second);

        // 添加"年"监听
        OnWheelChangedListener wheelListener_year = new OnWheelChangedListener()
        {
            public void onChanged(WheelView wheel, int oldValue, int newValue)
            {
                // The year wheel has already moved, so its new index gives the year, while the
                // month is read from the month wheel's current index.
                int year_num = newValue + START_YEAR;
                // 判断大小月及是否闰年,用来确定"日"的数据
                if (list_big.contains(String.valueOf(wv_month.getCurrentItem() + 1))) {
                    wv_day.setAdapter(new NumericWheelAdapter(1, 31));
                } else if(list_little.contains(String.valueOf(wv_month.getCurrentItem()+1))) {
                    wv_day.setAdapter(new NumericWheelAdapter(1, 30));
                } else {
                    if((year_num % 4 == 0 && year_num % 100 != 0) || year_num % 400 == 0)
                        wv_day.setAdapter(new NumericWheelAdapter(1, 29));
                    else
                        wv_day.setAdapter(new NumericWheelAdapter(1, 28));
                }
            }
        };

        // 添加"月"监听
        OnWheelChangedListener wheelListener_month = new OnWheelChangedListener()
        {
            public void onChanged(WheelView wheel, int oldValue, int newValue)
            {
                // Here the month comes from the new index, and the year from the year wheel's
                // current index plus START_YEAR.
                int month_num = newValue + 1;
                // 判断大小月及是否闰年,用来确定"日"的数据
                if (list_big.contains(String.valueOf(month_num))) {
                    wv_day.setAdapter(new NumericWheelAdapter(1, 31));
                } else if (list_little.contains(String.valueOf(month_num))) {
                    wv_day.setAdapter(new NumericWheelAdapter(1, 30));
                } else {
                    if (((wv_year.getCurrentItem() + START_YEAR) % 4 == 0 && (wv_year.getCurrentItem()
                            + START_YEAR) % 100 != 0)
                            || (wv_year.getCurrentItem() + START_YEAR) % 400 == 0)
                        wv_day.setAdapter(new NumericWheelAdapter(1, 29));
                    else
                        wv_day.setAdapter(new NumericWheelAdapter(1, 28));
                }
            }
        };

        // These listeners are registered after the setCurrentItem calls above, so the initial
        // positioning does not pass through them; the first day range is set directly instead.
        wv_year.addChangingListener(wheelListener_year);
        wv_month.addChangingListener(wheelListener_month);

    }

    private void init() {
        // The layout must be installed before the lookups below, and showdate must run after them
        // because it uses every wheel.
        setContentView(R.layout.dialog_cdwheel);

        //*******得到各控件****
        ly_back = (LinearLayout) findViewById(R.id.dialogcdwheel_ly_back);
        wv_year = (WheelView) findViewById(R.id.dialogcdwheel_wv_year);
        wv_month = (WheelView) findViewById(R.id.dialogcdwheel_wv_month);
        wv_day = (WheelView) findViewById(R.id.dialogcdwheel_wv_day);
        wv_hours = (WheelView) findViewById(R.id.dialogcdwheel_wv_hour);
        wv_mins = (WheelView) findViewById(R.id.dialogcdwheel_wv_min);
        wv_secs = (WheelView) findViewById(R.id.dialogcdwheel_wv_sec);

        //*****设置工具条点选****
        ly_back.setOnClickListener(ly_back_onclick);

        //*****设置时间*****
        showdate();
    }

    private String  getAka()
    {
        return "";
    }

    public void show() {

        //调用父类显示对话框
        super.show();
    }

    public void dismiss() {
        super.dismiss();

    }

    public void setTitle(int titleId) {
        setTitle(getContext().getString(titleId));
    }



    //当在另外一个界面调用这个函数时候，引用变量传递的是值，也就是dialog的地址，而非变量的地址。
    //关闭dialog
    public void dismissDialog(dialog_cdwheel mdialog){
        // Dismisses the dialog passed in rather than this one; null is ignored.
        if(mdialog==null){
            return;
        }
        mdialog.dismiss();
    }

    // 设置模块的ID号
    public void set_moverDaysID(int moverDaysiDCODE)
    {
        // Stored for the caller; nothing in this class reads it.
        moverDaysID = moverDaysiDCODE;
    }

    // 获取模块的ID号
    public int get_moverDaysID()
    {
        return moverDaysID;
    }

    public void set_codestr(String codestrID)
    {
        codestr = codestrID;
    }

    //获取当前的串值
    public String get_codestr()
    {
        return codestr;
    }


    @Override
    public void setTitle(CharSequence title)
    {
        //none
    }
}
