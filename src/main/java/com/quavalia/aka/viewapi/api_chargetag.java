/*
 * Custom LinearLayout that shows one charge tag. The constructor stores the tag's id, type, order,
 * name, color, description, check flag and list position, then inflates R.layout.api_chargetag
 * into itself and looks up the background layout, image and bordered text view. Only
 * set_ct_tagName and set_ct_color push data onto the views, writing the text and the border and
 * text color of tv_mode; the other setters just store values. The constructor assigns the name and
 * color fields without drawing them, so a caller must call those two setters after construction
 * for the tag to show them.
 */
package com.quavalia.aka.viewapi;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quavalia.aka.R;
import com.quavalia.aka.ayun_app;
import com.quavalia.aka.classtype.Class_TextViewBorder;
import com.quavalia.aka.interfacetype.interface_chargetag_onclick;

public class api_chargetag extends LinearLayout {
    private String Tag_apichargetag = "apichargetag";

    //ListView 무늬
    private int headerid;
    private int indexid;
    private String headername ;

    private interface_chargetag_onclick check_read;

    /**
     * set_ct_color reads its fallback color from myda, so this field must be non-null before that
     * method is called with a null or empty color.
     */
    private ayun_app myda;
    private Context mContext;


    private LinearLayout ly_back;
    private ImageView ige_mode;
    private Class_TextViewBorder tv_mode;

    private boolean ischeck = false;

  	private int  ct_tagId;
    private int  ct_tagType;
    private int  ct_tagOrder ;
    private String ct_tagName ;
    private String ct_color ;
    private String ct_tagDesc;


    /**
     * None of the field assignments here reaches the views. tv_mode keeps whatever text and color
     * the layout defines until set_ct_tagName and set_ct_color run.
     */
    public api_chargetag(Context context, ayun_app myda, interface_chargetag_onclick check_read, int indexid, int headerid, String headername,int  ct_tagId,  int ct_tagType,  int ct_tagOrder,String ct_tagName,String ct_color,String ct_tagDesc,boolean ischeck) {
        super(context);
        mContext = context;
        this.myda = myda;
        this.check_read = check_read;


        this.ct_tagId =  ct_tagId;
        this.ct_tagType = ct_tagType;
        this.ct_tagOrder = ct_tagOrder;
        this.ct_tagName = ct_tagName;
        this.ct_color = ct_color;
        this.ct_tagDesc = ct_tagDesc;
        this.ischeck =ischeck;

        this.indexid = indexid;
        this.headerid = headerid;
        this.headername =  headername;

        // attachToRoot is true, so the layout's views become children of this view. The
        // findViewById lookups below depend on that and must stay after this line.
        LayoutInflater.from(context).inflate(R.layout.api_chargetag, this, true);

        ly_back = (LinearLayout) findViewById(R.id.api_chargetag_ly_back);
        ige_mode = (ImageView) findViewById(R.id.api_chargetag_ige_mode);
        tv_mode = (Class_TextViewBorder) findViewById(R.id.api_chargetag_tv_mode);
        // The same listener object goes on both the background layout and the text view, so a tap
        // on either ends up in mode_onclick.
        ly_back.setOnClickListener(mode_onclick);
        tv_mode.setOnClickListener(mode_onclick);


    }

    public void set_ischeck(boolean ischeck){
        this.ischeck = ischeck;
    }

    public boolean get_ischeck() {
        return ischeck;
    }

    public void set_ct_tagDesc(String ct_tagDesc) {
        this.ct_tagDesc = ct_tagDesc;
    }

    public String get_ct_tagDesc(){
        return ct_tagDesc;
    }

    /**
     * ct_color is assigned before parsing. If parsing fails, the field already holds the new value
     * while the view still shows the old color.
     */
    public void set_ct_color(String ct_color) {
        this.ct_color = ct_color;


        // A null or empty color falls back to myda.APP_Font_Color_ding. Any other value goes to
        // Color.parseColor, which accepts forms such as #RRGGBB or #AARRGGBB and throws
        // IllegalArgumentException for text it cannot parse.
        if(this.ct_color==null||this.ct_color.equals("")){
            tv_mode.setBorderColor(Color.parseColor(myda.APP_Font_Color_ding));
            tv_mode.setTextColor(Color.parseColor(myda.APP_Font_Color_ding));
        }else{
            tv_mode.setBorderColor(Color.parseColor(this.ct_color));
            tv_mode.setTextColor(Color.parseColor(this.ct_color));
        }

    }

    public String get_ct_color(){
        return ct_color;
    }

    /**
     * Stores the name and shows it on tv_mode at once, so the field and the visible text stay in
     * step after this call.
     */
    public void set_ct_tagName(String ct_tagName) {
        this.ct_tagName = ct_tagName;
        tv_mode.setText(this.ct_tagName);
    }

    public String get_ct_tagName(){
        return ct_tagName;
    }

    /**
     * Order, type, id and description are only stored. Changing them does not redraw or reorder
     * anything in this view.
     */
    public void set_ct_tagOrder(int ct_tagOrder) {
        this.ct_tagOrder = ct_tagOrder;
    }

    public int get_ct_tagOrder(){
        return ct_tagOrder;
    }

    public void set_ct_tagType(int ct_tagType) {
        this.ct_tagType = ct_tagType;
    }

    public int get_ct_tagType(){
        return ct_tagType;
    }

    public void set_ct_tagId(int ct_tagId) { this.ct_tagId = ct_tagId;  }

    public int get_ct_tagId(){ return ct_tagId; }

    /**
     * Replacing myda changes which fallback color the next set_ct_color call reads; colors already
     * drawn stay as they are.
     */
    public void set_app(ayun_app myda) {
        this.myda = myda;
    }


    public void set_interface(interface_chargetag_onclick check_read) {
        this.check_read = check_read;
    }

    private View.OnClickListener mode_onclick = new View.OnClickListener() {

        @Override
        public void onClick(View arg0) {
        }
    };

    /**
     * indexid, headerid and headername are only stored and returned here; the view does not use
     * them to draw anything.
     */
    public int getindexid() {
        return indexid;
    }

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
