/*
 * Shows one item as a tappable tile: the constructor stores the item's values, inflates the
 * layout, and routes taps on the background or the image to the callback interface. The icon is
 * set after construction. set_icon reads a PNG from one of two directories named on the ayun_app
 * object and falls back to a bundled error drawable. set_testicon instead picks one of six bundled
 * drawables. Taps report the stored index, device ID, action type, action string, user name,
 * device name and image name. The getters and setters only read and write those stored values and
 * do not redraw the tile.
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
import com.quavalia.aka.interfacetype.interface_newmode_onclick;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class api_newmode extends LinearLayout {
	private String Tag_apinewmode="api_newmode";
	private Context mContext;
	/**
	 * Must be non-null before set_icon runs, because set_icon reads its directory paths, suffix
	 * strings and file check.
	 */
	private ayun_app myda=null;//ini类
	private interface_newmode_onclick check_read;
	private boolean mode_ischeck=false;
	private int mode_actype=1;//功能类型
	private String mode_acurl="";//功能的action
	private String mode_addtime="";//添加时间
	private String mode_imgname="";//图片名称
	private String mode_appusername="";//app用户名
	private String mode_iurl="";//图片的url地址
	private int mode_mid=0;//设备ID
	private String mode_mname="";//设备名称
	private int mode_mtype=1;//设备类型ID
	private int mode_status=0;//按键状态
	private int mode_theOrder=1;//次序
	/**
	 * Chooses the file set_icon shows: 0 uses the file with the color suffix, 1 uses the plain
	 * file, and any other value leaves the image as it is.
	 */
	private int mode_colortype=0;//图片类型
	private int headerid=0;//头部群组ID
	private String headername="";//头部群组名称
	private int indexid=0;//item的NO
	
	private LinearLayout ly_back;
	private ImageView ige_mode;
	private TextView tv_mode;
	
	//自定义控件
    public api_newmode(Context context,int type,ayun_app myda,interface_newmode_onclick check_read,int index,int headerid,String headername,int actype,String acurl,String addtime,String imgname,String appusername,String iurl,int mid,String mname,int mtype,int status,int theOrder,boolean ischeck) {
        super(context);
        mContext = context;
        this.myda = myda;
        this.check_read=check_read;
        this.mode_actype=actype;
        this.mode_acurl=acurl;
        this.mode_addtime=addtime;
        this.mode_imgname=imgname;
        this.mode_appusername=appusername;
        this.mode_iurl=iurl;
        this.mode_mid=mid;
        this.mode_mname=mname;
        this.mode_mtype=mtype;
        this.mode_status=status;
        this.mode_theOrder=theOrder;
        this.mode_ischeck=ischeck;
        this.mode_colortype=type;
        this.indexid=index;
        this.headerid=headerid;
        this.headername=headername;
         //此view的xml文件
        LayoutInflater.from(context).inflate(R.layout.api_newmode, this, true);
        
        ly_back = (LinearLayout) findViewById(R.id.api_newmode_ly_back); 
        
        ige_mode = (ImageView) findViewById(R.id.api_newmode_ige_mode);  
        tv_mode = (TextView) findViewById(R.id.api_newmode_tv_mode);         
      
        // The background and the image share one listener, so a tap on either gives the same
        // callback; check_read must be set by then or onClick throws a NullPointerException.
        ly_back.setOnClickListener(mode_onclick);//点击事件
        ige_mode.setOnClickListener(mode_onclick);//点击事件
    }
    
    /**
     * The fields are read when the tap happens, so values changed through the setters after
     * construction are the ones reported; the first argument is always true.
     */
    private android.view.View.OnClickListener mode_onclick = new android.view.View.OnClickListener() {
		@Override
		public void onClick(View v) {
			//回调点击事件
			check_read.OnSingleClick_room(true,indexid,mode_mid,mode_actype,mode_acurl,mode_appusername,mode_mname,mode_imgname);
			
		}
	};
    
    /**
   	 * 加载本地图片
   	 * @param url
   	 * @return
   	 */
   	private Bitmap getLoacalBitmap(String url) {
   	     // Returns null when the file cannot be opened, and BitmapFactory.decodeStream also
   	     // returns null for data it cannot decode.
   	     try {
   	          FileInputStream fis = new FileInputStream(url);
   	          try {
   	               return BitmapFactory.decodeStream(fis);
   	          } finally {
   	               // Runs whether decoding returns or throws, so the stream is always closed; a
   	               // failure while closing is only printed.
   	               try { fis.close(); } catch (IOException e) { e.printStackTrace(); }
   	          }
   	     } catch (FileNotFoundException e) {
   	          e.printStackTrace();
   	          return null;
   	     } 
   	}
   	    
   	/**
   	 * 加载资源文件图片
   	 * @param con
   	 * @param resourceid
   	 * @return
   	 */
   	private Bitmap getLoacalRessourceBitmap(Context con,int resourceid) {
   		// The raw resource is opened only so that TypedValue receives the density of the folder
   		// holding it, and the stream is closed at once.
   		BitmapFactory.Options opts = new BitmapFactory.Options();
   		TypedValue value = new TypedValue();
   		InputStream is = con.getResources().openRawResource(resourceid, value);
   		try { is.close(); } catch (IOException e) { e.printStackTrace(); }
   		// Setting the target density to the source density and turning scaling off decodes the
   		// bitmap at its stored pixel size, with no scaling to the screen density.
   		opts.inTargetDensity = value.density;
   		opts.inScaled = false;
   		return BitmapFactory.decodeResource(con.getResources(), resourceid, opts);
   	}
   	
   	/**
   	 * 测试图片
   	 */
   	public void set_testicon(int gntype,int keystatus){
   		// Any gntype other than 1 or 2, or any keystatus other than 0 to 2, leaves the current
   		// image unchanged; for example, set_testicon(2, 1) shows tingni_dmcd.
   		if(gntype==1){
   	   		switch (keystatus) {
   			case 0:
   				ige_mode.setImageBitmap(getLoacalRessourceBitmap(mContext,R.drawable.tingni_gfkk));
   				break;
   			case 1:
   				ige_mode.setImageBitmap(getLoacalRessourceBitmap(mContext,R.drawable.tingni_smkm));
   				break;
   			case 2:
   				ige_mode.setImageBitmap(getLoacalRessourceBitmap(mContext,R.drawable.tingni_yckm));
   				break;
   			}
   		}
   		if(gntype==2){
   	   		switch (keystatus) {
   			case 0:
   				ige_mode.setImageBitmap(getLoacalRessourceBitmap(mContext,R.drawable.tingni_ksdj));
   				break;
   			case 1:
   				ige_mode.setImageBitmap(getLoacalRessourceBitmap(mContext,R.drawable.tingni_dmcd));
   				break;
   			case 2:
   				ige_mode.setImageBitmap(getLoacalRessourceBitmap(mContext,R.drawable.tingni_xqxx));
   				break;
   			}
   		}
   		
   	}
   	
    public void set_icon(int colortype,int imgtype) {//图片类型, 文件类型(0时使用ModeNewGN目录)
    	mode_colortype=colortype;
    	// For imgtype 0 the directory is AYun_File_ModeNewGN_path; any other imgtype uses
    	// AYun_File_ModeGN_path, and either is trimmed and followed by AYun_Dir_Str.
    	String imgpath=myda.AYun_File_ModeGN_path.toString().trim()+myda.AYun_Dir_Str;
    	if(imgtype==0)imgpath=myda.AYun_File_ModeNewGN_path.toString().trim()+myda.AYun_Dir_Str;
    	
    	String str_iconfile=mode_imgname+myda.AYun_PzHz_PNG_Str;//图标文件名
    	// For an image name "x", the plain file is "x" plus the PNG suffix, and the color file is
    	// "x" plus AYun_Color_Str plus the PNG suffix.
    	String str_iconcolorfile=mode_imgname+myda.AYun_Color_Str+myda.AYun_PzHz_PNG_Str;//带Color后缀的图标文件名
    	
    	String path_icon=imgpath+str_iconfile;
    	String path_iconcolor=imgpath+str_iconcolorfile;
    	
    	// Checking existence first keeps a missing file from reaching the FileNotFoundException
    	// path; both files are decoded even though only one is shown.
    	boolean iconfile_exists=myda.fileIsExists(path_icon);//判断图标文件是否存在
    	boolean iconcolorfile_exists=myda.fileIsExists(path_iconcolor);//判断Color图标文件是否存在
    	
    	Bitmap icon_bit=null;
    	if(iconfile_exists)icon_bit=getLoacalBitmap(path_icon);
    	Bitmap iconcolor_bit=null;
    	if(iconcolorfile_exists)iconcolor_bit=getLoacalBitmap(path_iconcolor);
    	// If a file exists but fails to decode, its bitmap is null and setImageBitmap(null) clears
    	// the image instead of showing icon_error.
    	switch (mode_colortype) {
		case 0:
			if (iconcolorfile_exists) {
				ige_mode.setImageBitmap(iconcolor_bit);
			} 
			else {
				ige_mode.setImageBitmap(getLoacalRessourceBitmap(mContext, R.drawable.icon_error));
			}
			break;
		case 1:
			if (iconfile_exists) {
				ige_mode.setImageBitmap(icon_bit);
			} 
			else {
				ige_mode.setImageBitmap(getLoacalRessourceBitmap(mContext, R.drawable.icon_error));
			}
			break;
		}
    }
    /**
     * The caption is only written to the label and is not kept in a field, so no getter returns
     * it.
     */
    public void set_caption(String caption) {
    	tv_mode.setText(caption);
    }
    
    //***读写参数值***//
    public void set_app(ayun_app myda){
    	this.myda = myda;
    }
    /**
     * The listener reads this field on every tap, so the new callback takes effect on the next
     * tap.
     */
    public void set_interface(
    		interface_newmode_onclick check_read) {
    	this.check_read = check_read;
    }
    
    public int getmode_colortype(){
    	return mode_colortype;
    }
    /**
     * Only stores the value and does not redraw; set_icon overwrites it with its own colortype
     * argument.
     */
    public void setmode_colortype(int colortype){
    	this.mode_colortype = colortype;
    }
    public String getmode_addtime(){
    	return mode_addtime;
    }
    public void setmode_addtime(String addtime){
    	this.mode_addtime = addtime;
    }
    public boolean getmode_ischeck(){
    	return mode_ischeck;
    }
    public void setmode_ischeck(boolean ischeck){
    	this.mode_ischeck = ischeck;
    }
    public String getmode_imgname(){
    	return mode_imgname;
    }
    /**
     * The new name is used by the next set_icon call and sent with the next tap, but the current
     * image is not reloaded.
     */
    public void setmode_imgname(String imgname){
    	this.mode_imgname = imgname;
    }
    public String getmode_appusername(){
    	return mode_appusername;
    }
    public void setmode_appusername(String appusername){
    	this.mode_appusername = appusername;
    }
    public String getmode_mname(){
    	return mode_mname;
    }
    public void setmode_mname(String mname){
    	this.mode_mname = mname;
    }
    public int getmode_mid(){
    	return mode_mid;
    }
    public void setmode_mid(int mid){
    	this.mode_mid = mid;
    }
    public int getmode_mtype(){
    	return mode_mtype;
    }
    public void setmode_mtype(int mtype){
    	this.mode_mtype = mtype;
    }
    public int getmode_theOrder(){
    	return mode_theOrder;
    }
    public void setmode_theOrder(int theOrder){
    	this.mode_theOrder = theOrder;
    }
    public int getindexid(){
    	return indexid;
    }
    /**
     * Changes the index reported as the second argument of the next tap callback.
     */
    public void setindexid(int id){
    	this.indexid = id;
    }
    public int getHeaderID(){
    	return headerid;
    }
    public void setHeaderID(int headerid){
    	this.headerid = headerid;
    }
    public String getHeaderName(){
    	return headername;
    }
    public void setHeaderName(String headername){
    	this.headername = headername;
    }
}
