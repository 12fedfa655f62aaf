/*
 * Same three fields as the mode header holder: a title TextView and two ImageViews.
 */
package com.quavalia.aka.classtype;

import android.widget.ImageView;
import android.widget.TextView;

public class Class_Adapter_HeaderNewModeViewHolder {
       public TextView tv_header;
       public ImageView ige_fgx;
    public ImageView ige_shjtzhjy;
 }
