/*
 * Custom LinearLayout that shows one mode as an icon with a caption and reports taps on it. The
 * constructor stores the mode's fields and list position, inflates R.layout.api_mode into itself
 * and attaches one click listener to the background layout and the icon. It draws nothing, so
 * set_icon and set_caption must be called afterwards. set_icon builds two local PNG paths from
 * myda's directory and suffix strings plus mode_imgname, decodes the ones that exist through
 * getLoacalBitmap, and shows the one mode_colortype picks, falling back to loading mode_iurl with
 * ImageLoader. A tap passes the current field values to the interface_mode_onclick callback.
 */
package com.quavalia.aka.viewapi;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavalia.aka.R;
import com.quavalia.aka.ayun_app;
import com.quavalia.aka.interfacetype.interface_mode_onclick;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URL;

public class api_mode extends LinearLayout {
    private String Tag_apimode = "api_mode";

    //ListView 무늬
    private int headerid;
    private int indexid;
    private String headername ;

    //Model
    private int mode_mid;
    private String mode_mname ;
    private String mode_imgname;
    //Model

    private int mode_actype;
    /**
     * Passed unchanged to the click callback along with mode_actype; this class does not open or
     * read it.
     */
    private String mode_acurl;

    private int mode_mtype;
    private int mode_status;
    private int mode_theOrder;
    private String mode_addtime;

    /**
     * Selects the icon variant in set_icon. A value of 0 uses the file with myda.AYun_Color_Str in
     * its name and 1 uses the file without it; any other value leaves the icon as it is.
     */
    private int mode_colortype;


    private String mode_appusername ;

    private interface_mode_onclick check_read;

    private ayun_app myda;
    private Context mContext;


    private LinearLayout ly_back;
    private ImageView ige_mode;
    private TextView tv_mode;

    private boolean mode_ischeck = false;

    /**
     * Remote icon address, used by set_icon only when the local file for the chosen color type is
     * missing.
     */
    private String mode_iurl ;




    /**
     * Only stores the arguments and wires up the views. It does not call set_icon or set_caption,
     * so a fresh instance shows whatever the layout defines until those run.
     */
    public api_mode(Context context, int mode_colortype, ayun_app myda, interface_mode_onclick check_read, int indexid, int headerid, String headername,
                    int mode_actype,String mode_acurl,
                    String mode_addtime,
                    String mode_imgname,
                    String mode_appusername,
                    String mode_iurl,

                    int mode_mid,
                    String mode_mname,
                    int mode_mtype,
                    int mode_status,
                    int mode_theOrder,

                    boolean mode_ischeck


    ) {
        super(context);
        mContext = context;
        this.myda = myda;
        this.check_read = check_read;

        this.mode_actype = mode_actype;
        this.mode_acurl = mode_acurl;
        this.mode_addtime = mode_addtime;
        this.mode_imgname = mode_imgname;
        this.mode_appusername = mode_appusername;
        this.mode_iurl = mode_iurl;

        this.mode_mid = mode_mid;
        this.mode_mname = mode_mname;
        this.mode_mtype = mode_mtype;
        this.mode_status = mode_status;
        this.mode_theOrder = mode_theOrder;
        this.mode_ischeck =mode_ischeck;

        this.mode_colortype =mode_colortype;


        this.indexid = indexid;
        this.headerid = headerid;
        this.headername =  headername;

        // attachToRoot is true, so the inflated children belong to this view, and the findViewById
        // lookups below must come after this call.
        LayoutInflater.from(context).inflate(R.layout.api_mode, this, true);

        ly_back = (LinearLayout) findViewById(R.id.api_mode_ly_back);
        ige_mode = (ImageView) findViewById(R.id.api_mode_ige_mode);
        tv_mode = (TextView) findViewById(R.id.api_mode_tv_mode);
        // The background and the icon share one listener, so a tap on either reports the same
        // mode; tv_mode gets no listener of its own.
        ly_back.setOnClickListener(mode_onclick);
        ige_mode.setOnClickListener(mode_onclick);


    }

    //로컬이미지
    private  Bitmap getLoacalBitmap(String localpath) {
        // Returns null when the file cannot be opened, and BitmapFactory.decodeStream also returns
        // null when the bytes are not a decodable image. The finally block closes the stream on
        // both paths and only prints an IOException from close.
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(localpath);
            return BitmapFactory.decodeStream(fis);  //把流转化为Bitmap图片
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    private Bitmap getLoacalRessourceBitmap(Context context, int drawid) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        TypedValue tv = new TypedValue();
        context.getResources().openRawResource(drawid, tv);
        //tv里面存有图片的dpi信息
        opts.inTargetDensity = tv.density;
        opts.inScaled = false; //不让自动缩放
        return BitmapFactory.decodeResource(context.getResources(), drawid, opts);
    }
    //URL
    private void requestImg(final URL imgurl){
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    Bitmap bm = BitmapFactory.decodeStream(imgurl.openStream());
                    showImg(bm);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
    private void showImg(final Bitmap bm){
        new Thread(new Runnable() {
            @Override
            public void run() {
                ige_mode.setImageBitmap(bm);
            }
        });
    }


    //模式图标
    public void set_icon(int mode_colortype,int mode) {
        // The color type is stored first, so getmode_colortype reflects the last set_icon call
        // even when no image changes.
        this.mode_colortype =mode_colortype;
        //通用图标
        String path = myda.AYun_File_ModeGN_path.toString().trim() + myda.AYun_Dir_Str;
        //个性图标
        if (mode == 0) {
            // Mode 0 switches to the AYun_File_ModeNewGN_path directory; every other mode value
            // keeps AYun_File_ModeGN_path.
            path = myda.AYun_File_ModeNewGN_path.toString().trim() + myda.AYun_Dir_Str;
        }
        // Two candidate names come from mode_imgname: the name plus the PNG suffix, and the name
        // plus AYun_Color_Str plus the PNG suffix, each joined to the chosen directory. For
        // example, with mode 0 and colortype 1, the icon shown is mode_imgname plus the suffix
        // under AYun_File_ModeNewGN_path.
        String picjianpng = this.mode_imgname + myda.AYun_PzHz_PNG_Str;
        String picpng = this.mode_imgname + myda.AYun_Color_Str+ myda.AYun_PzHz_PNG_Str;



        String file_jianpng = path + picjianpng;
        String file_hzpng = path + picpng;

        // Both candidates are checked and, when present, decoded before the color type is looked
        // at. Up to two files are read even though at most one is shown.
        boolean isbiangif_jianpng = myda.fileIsExists(file_jianpng);
        boolean isbiangif_hzpng = myda.fileIsExists(file_hzpng);
        Bitmap bm_jian = null;
        Bitmap bm_hz = null;
        if (isbiangif_jianpng == true)
        {
            bm_jian = getLoacalBitmap(file_jianpng);
        }
        if (isbiangif_hzpng == true) {
            bm_hz = getLoacalBitmap(file_hzpng);
        }
        //随皮肤更改
        if (this.mode_colortype==0) {
            //判断彩色汉字标是否存在
            if (isbiangif_hzpng == true) {
                // If the file exists but fails to decode, bm_hz is null and the icon shows nothing
                // instead of falling back to the URL; the same holds for bm_jian below.
                ige_mode.setImageBitmap(bm_hz);
            } else {
                //显示网络图片
                ImageLoader imageLoader =ImageLoader.getInstance();
                // Loads mode_iurl into ige_mode asynchronously. Universal Image Loader needs its
                // configuration in place before displayImage is called, or the call throws.
                imageLoader.displayImage(this.mode_iurl, ige_mode);
            }

        } else if (this.mode_colortype==1) {

            if (isbiangif_jianpng == true) {
                ige_mode.setImageBitmap(bm_jian);
            } else {
                ImageLoader imageLoader =ImageLoader.getInstance();
                imageLoader.displayImage(this.mode_iurl, ige_mode);
            }
        }

    }


    //添加文字
    public void set_caption(String caption) {
        // Sets only the visible text. mode_mname, which the click callback reports, is not
        // changed.
        tv_mode.setText(caption);

    }

    //添加应用
    public void set_app(ayun_app myda) {
        // myda supplies the directories, suffix strings and fileIsExists used by set_icon, so it
        // must be non-null before set_icon runs.
        this.myda = myda;
    }

    //添加接口
    public void set_interface(interface_mode_onclick check_read) {
        this.check_read = check_read;
    }

    private View.OnClickListener mode_onclick = new View.OnClickListener() {

        @Override
        public void onClick(View arg0) {
            // Reads the fields at tap time, so setter calls made after construction change what is
            // reported. The first argument is always true, and a null check_read throws
            // NullPointerException on the first tap.
            check_read.OnSingleClick_room(true, indexid,mode_mid,mode_actype,mode_acurl, mode_appusername,mode_mname,mode_imgname);
        }
    };

    //模式图标颜色
    public int getmode_colortype() {
        return mode_colortype;
    }
    /**
     * Stores the type without redrawing; the icon changes only on the next set_icon call.
     */
    public void setmode_colortype(int mode_colortype) {
        this.mode_colortype =mode_colortype;
    }

    public String getmode_addtime() {
        return mode_addtime;
    }

    public void setmode_addtime(String mode_addtime) {
        this.mode_addtime =mode_addtime;
    }

    public boolean getmode_ischeck() {
        return mode_ischeck;
    }

    public void setmode_ischeck(boolean mode_ischeck) {
        this.mode_ischeck =mode_ischeck;
    }
    //图标名称
    public String getmode_imgname() {
        return mode_imgname;
    }

    /**
     * A new name affects both the file names set_icon looks for next time and the imgname passed
     * on tap.
     */
    public void setmode_imgname(String mode_imgname) {
        this.mode_imgname =mode_imgname;
    }

    public String getmode_appusername() {
        return mode_appusername;
    }

    public void setmode_appusername(String mode_appusername) {
        this.mode_appusername =mode_appusername;
    }


    //图标地址
    public String getmode_iurl() {
        return mode_iurl;
    }

    /**
     * A new address takes effect only on the next set_icon call in which the chosen local file is
     * missing.
     */
    public void setmode_iurl(String mode_iurl) {
        this.mode_iurl = mode_iurl;
    }

    //模式名称
    public String getmode_mname() {
        return mode_mname;
    }

    public void setmode_mname(String mode_mname) {
        this.mode_mname = mode_mname;
    }

  //模式ID
    public int getmode_mid() {
        return mode_mid;
    }

    /**
     * Changes the id that the next tap reports.
     */
    public void setmode_mid(int mode_mid) {
        this.mode_mid =mode_mid;
    }

    //模式类型
    public int getmode_mtype() {
        return mode_mtype;
    }

    public void setmode_mtype(int mode_mtype) {
        this.mode_mtype =mode_mtype;
    }
 //排序顺序！
    public int getmode_theOrder() {
        return mode_theOrder;
    }

    public void setmode_theOrder(int mode_theOrder) {
        this.mode_theOrder =mode_theOrder;
    }



    public int getindexid() {
        return indexid;
    }

    /**
     * indexid is the position value sent with each tap; headerid and headername are only stored
     * and returned.
     */
    public void setindexid(int indexid) {
        this.indexid = indexid;
    }

    public int getHeaderID() {
        return headerid;
    }

    public void setHeaderID(int headerid) {
        this.headerid = headerid;
    }

    public String getHeaderName() {
        return headername;
    }

    public void setHeaderName(String headername) {
        this.headername = headername;
    }
}
