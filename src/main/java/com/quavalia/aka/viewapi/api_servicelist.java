/*
 * Shows one service offer as a list row: the constructor stores the shop, location and service
 * values, inflates the layout, and fills the name, type, sold count, final price, original price
 * and saving labels. A tap on the background row calls the callback interface with the row
 * position, a fixed 1, and the shop and service fields as they stand at tap time. Setters for
 * fields that have a label also rewrite that label in the same format the constructor uses. The
 * other setters only store their value.
 */
package com.quavalia.aka.viewapi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavalia.aka.R;
import com.quavalia.aka.ayun_app;
import com.quavalia.aka.interfacetype.interface_yhxcprice_onclick;

public class api_servicelist extends LinearLayout{
	private String Tag_api_servicelist="api_servicelist";
	private Context mContext;
	private ayun_app myda=null;//ini类
	private interface_yhxcprice_onclick check_read;
	private boolean ischeck=false;//选中状态
	private int typeid=0;//菜单类型
	/**
	 * Sent as the second argument of the tap callback; indexid is a separate value and is not
	 * sent.
	 */
	private int position=0;//列表的位置
	private String shopName;
	private String address;
	private String shopCode;
	private double longitude_d;
	private double latitude_d;
	private String distance;
	private double distance_d;
	private String chain;
	private String serviceType;//服务类型
	private String serviceCode;
	private int xctypeid;//用户选择的洗车类型
	private String serviceName;//服务名称
	private int totalNum;//已售数量
	/**
	 * Both prices are kept as strings and shown as given, so the caller controls their format:
	 * "25.00" shows as "￥25.00元".
	 */
	private String finalPrice;//最终价格
	private String price;//价格
	/**
	 * A double, so its label uses Java's double-to-string form: a saving of 5 shows as "省5.0元".
	 */
	private double sheng;//节省的金额
	private int indexid=0;//item的NO
	private int headerid=0;//头部群组ID
	private String headername="";//头部群组名称
	private LinearLayout ly_back,ly_back1,ly_check;
	private TextView tv_serviceName,tv_serviceType;//服务详情
	private TextView tv_totalNum,tv_finalPrice;//已售,实际价格
	private TextView tv_price,tv_shengprice;//原价,节省的金额
	private TextView tv_goumai;//购买按钮
	private View tv_line,tv_height5;//分割线
	private ImageView ige_check,ige_jiantou;
	//自定义控件
    public api_servicelist(Context context,ayun_app myda,interface_yhxcprice_onclick check_read,int index,int headerid,String headername,int position,int typeid,String shopName,String address,String shopCode,double longitude_d,double latitude_d,String distance,double distance_d,String chain,String serviceType,String serviceCode,int xctypeid,String serviceName,int totalNum,String finalPrice,String price,double sheng,boolean ischeck) {
        super(context);
        mContext = context;
        this.myda = myda;
        this.check_read=check_read;
        this.position=position;
        this.typeid=typeid;
        this.shopName=shopName;
        this.address=address;
        this.shopCode=shopCode;
        this.longitude_d=longitude_d;
        this.latitude_d=latitude_d;
        this.distance=distance;
        this.distance_d=distance_d;
        
        this.chain=chain;
        this.serviceType=serviceType;//服务类型
        this.serviceCode=serviceCode;
        this.xctypeid=xctypeid;//用户选择的洗车类型
        this.serviceName=serviceName;//服务名称
        this.totalNum=totalNum;//已售数量
        this.finalPrice=finalPrice;//最终价格
        this.price=price;//价格
        this.sheng=sheng;//节省的金额
        this.ischeck=ischeck;

        this.indexid=index;
        this.headerid=headerid;
        this.headername=headername;
         //此view的xml文件
        LayoutInflater.from(context).inflate(R.layout.api_servicelist, this, true);
        
        ly_back = (LinearLayout) findViewById(R.id.api_servicelist_ly_back); 
        ly_back1 = (LinearLayout) findViewById(R.id.api_servicelist_ly_back1); 
        ly_check = (LinearLayout) findViewById(R.id.api_servicelist_ly_check); 

        tv_serviceName = (TextView) findViewById(R.id.api_servicelist_tv_serviceName); //服务名称
        tv_serviceType = (TextView) findViewById(R.id.api_servicelist_tv_serviceType); //服务类型
        
        tv_totalNum = (TextView) findViewById(R.id.api_servicelist_tv_totalNum); //已售数量
        tv_finalPrice = (TextView) findViewById(R.id.api_servicelist_tv_finalPrice); //实际价格
        
        tv_price = (TextView) findViewById(R.id.api_servicelist_tv_price); //原价
        tv_shengprice = (TextView) findViewById(R.id.api_servicelist_tv_shengprice); //省下来的钱
        
        tv_goumai = (TextView) findViewById(R.id.api_servicelist_tv_goumai); //购买按钮
        
        tv_line = findViewById(R.id.api_servicelist_tv_line); //分割线
        tv_height5 = findViewById(R.id.api_servicelist_tv_height5); //下面的间隙
        
        ige_jiantou = (ImageView) findViewById(R.id.api_servicelist_ige_jiantou);  //箭头
        ige_check = (ImageView) findViewById(R.id.api_servicelist_ige_check);  //选择按钮
        
        // Only ly_back gets the listener; ly_back1, ly_check and the two images are given none
        // here.
        ly_back.setOnClickListener(mode_onclick);//点击事件
        
        //数据加载
        tv_serviceName.setText(serviceName);
        tv_serviceType.setText(serviceType);
        // The int is joined to the prefix, so 12 sold shows as "已售 12".
        tv_totalNum.setText("已售 "+totalNum);
        tv_finalPrice.setText("￥"+finalPrice+"元");
        tv_price.setText("￥"+price+"元");
        tv_shengprice.setText("省"+sheng+"元");
    }
    
    private android.view.View.OnClickListener mode_onclick = new android.view.View.OnClickListener() {
		@Override
		public void onClick(View v) {
			//回调点击事件
			check_read.OnSingleClick_room(true,position,1,shopName,address,shopCode,longitude_d,latitude_d,distance,distance_d,chain,serviceType,serviceCode,xctypeid);
			
		}
	};
    
	
    //***读写参数值***//
    public void set_sheng(double sheng){
    	// Stores the value and redraws the label, so the shown text and get_sheng stay in step.
    	this.sheng = sheng;
    	tv_shengprice.setText("省"+this.sheng+"元");
    }
    public double get_sheng(){
    	return sheng;
    }	
    
    public void set_price(String price){
    	this.price = price;
    	tv_price.setText("￥"+this.price+"元");
    }
    public String get_price(){
    	return price;
    }

    public void set_finalPrice(String finalPrice){
    	this.finalPrice = finalPrice;
    	tv_finalPrice.setText("￥"+this.finalPrice+"元");
    }
    public String get_finalPrice(){
    	return finalPrice;
    }
    
    public void set_totalNum(int totalNum){
    	this.totalNum = totalNum;
    	tv_totalNum.setText("已售 "+this.totalNum);
    }
    public int get_totalNum(){
    	return totalNum;
    }

    public void set_serviceName(String serviceName){
    	this.serviceName = serviceName;
    	tv_serviceName.setText(this.serviceName);
    }
    public String get_serviceName(){
    	return serviceName;
    }

    public void set_ischeck(boolean ischeck){
    	// Only stores the flag; nothing in this class changes ige_check or the row's look.
    	this.ischeck = ischeck;
    }
    public boolean get_ischeck(){
    	return ischeck;
    }

    public void set_xctypeid(int xctypeid){
    	// Sent as the last argument of the next tap callback.
    	this.xctypeid = xctypeid;
    }
    public int get_xctypeid(){
    	return xctypeid;
    }

    public void set_serviceCode(String serviceCode){
    	this.serviceCode = serviceCode;
    }
    public String get_serviceCode(){
    	return serviceCode;
    }
    

    public void set_serviceType(String serviceType){
    	this.serviceType = serviceType;
    	tv_serviceType.setText(this.serviceType);
    }
    public String get_serviceType(){
    	return serviceType;
    }
    

    public void set_chain(String chain){
    	this.chain = chain;
    }
    public String get_chain(){
    	return chain;
    }

    public void set_distance_d(double distance_d){
    	// distance_d and distance are both sent on a tap, but setting one does not update the
    	// other.
    	this.distance_d = distance_d;
    }
    public double get_distance_d(){
    	return distance_d;
    }
    
    public void set_distance(String distance){
    	this.distance = distance;
    }
    public String get_distance(){
    	return distance;
    }
    
    public void set_latitude_d(double latitude_d){
    	this.latitude_d = latitude_d;
    }
    public double get_latitude_d(){
    	return latitude_d;
    }
    
    public void set_longitude_d(double longitude_d){
    	this.longitude_d = longitude_d;
    }
    public double get_longitude_d(){
    	return longitude_d;
    }
    
    public void set_shopCode(String shopCode){
    	this.shopCode = shopCode;
    }
    public String get_shopCode(){
    	return shopCode;
    }
    
    public void set_address(String address){
    	this.address = address;
    }
    public String get_address(){
    	return address;
    }
    
    public void set_shopName(String shopName){
    	this.shopName = shopName;
    }
    public String get_shopName(){
    	return shopName;
    }
    public void set_typeid(int typeid){
    	// Only stored; the value is neither shown nor sent in the tap callback.
    	this.typeid = typeid;
    }
    public int get_typeid(){
    	return typeid;
    }
    public void set_position(int position){
    	// Changes the second argument of the next tap callback.
    	this.position = position;
    }
    public int get_position(){
    	return position;
    }
    public void set_app(ayun_app myda){
    	this.myda = myda;
    }
    public void set_interface(interface_yhxcprice_onclick check_read) {
    	// The listener reads this field on each tap, so the new callback is used from the next tap
    	// on.
    	this.check_read = check_read;
    }
    public int getindexid(){
    	// indexid, headerid and headername are only stored and returned; neither the labels nor
    	// the callback use them.
    	return indexid;
    }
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
