/*
 * Feeds a sticky-header grid with mode entries, where each cell shows a mode name and a picture
 * read from PNG files on local storage. On every bind it builds a plain path and a colour path
 * from the item's image name and a directory chosen by its old/new flag, then decodes whichever
 * files exist. It shows the variant picked by the colour type fixed at construction, or a bundled
 * error icon if that file is missing. Tapping a cell passes the mode's ID, action type, action
 * URL, user name and name to the callback. Header IDs split sections, but header views are hidden.
 */
package com.quavalia.aka.adaptertype;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavalia.aka.R;
import com.quavalia.aka.ayun_app;
import com.quavalia.aka.classtype.Class_Adapter_HeaderModeViewHolder;
import com.quavalia.aka.classtype.Class_Adapter_ModeType_View;
import com.quavalia.aka.interfacetype.interface_mode_onclick;
import com.quavalia.aka.typegriditem.ModeGridItem;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersSimpleAdapter;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

//模式数据适配类
public class Adapter_ModeTypeStickyGrid extends BaseAdapter implements
		StickyGridHeadersSimpleAdapter {
	private Context mContext;
	private ayun_app myda;
	private List<ModeGridItem> listitem_data;
	private LayoutInflater mInflater;
	private interface_mode_onclick touch_ie;
	/**
	 * Picks the image variant in getView: 0 shows the colour file and 1 the plain one, while any
	 * other value leaves the image view as it was.
	 */
	private int mode_colortype;
	private String Tag_mode = "mode";

	public Adapter_ModeTypeStickyGrid(Context mContext, ayun_app myda_tag,
			List<ModeGridItem> listitem_data_tag,
			int mode_colortype_tag,
			interface_mode_onclick touch_ie_tag) {
		this.mContext = mContext;
		myda = myda_tag;
		listitem_data = listitem_data_tag;
		touch_ie = touch_ie_tag;
		mode_colortype = mode_colortype_tag;
		mInflater = LayoutInflater.from(mContext);
	}

	public void setupdateData(List<ModeGridItem> listitem_data_tag) {
		listitem_data = listitem_data_tag;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return listitem_data.size();
	}

	@Override
	public Object getItem(int position) {
		return listitem_data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Decodes a file path into a Bitmap. A missing file yields null after its stack trace is
	 * printed, and decodeStream also returns null when the bytes are not an image. The stream is
	 * closed in finally on every path.
	 */
	private Bitmap getLoacalBitmap(String url) {
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(url);
			return BitmapFactory.decodeStream(fis); // 把流转化为Bitmap图片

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

	/**
	 * Opens the raw resource only to fill the TypedValue with the resource's density, then closes
	 * it at once. It then decodes with that density as the target and scaling off, so the bitmap
	 * keeps its stored pixel size instead of being scaled to the screen density.
	 */
	private Bitmap getLoacalRessourceBitmap(Context context, int resId) {
		final Resources resources = context.getResources();
		final TypedValue value = new TypedValue();
		final BitmapFactory.Options opts = new BitmapFactory.Options();

		InputStream is = resources.openRawResource(resId, value);
		try {
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		opts.inTargetDensity = value.density;
		opts.inScaled = false;
		Bitmap tempBitmap = BitmapFactory.decodeResource(resources, resId, opts);
		return tempBitmap;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Class_Adapter_ModeType_View holder;
		// Only when there is no recycled view is a cell inflated, with its three child views
		// cached in a holder tag.
		if (convertView == null) {
			holder = new Class_Adapter_ModeType_View();
			convertView = mInflater.inflate(R.layout.gviewitem_mode, parent,
					false);
			// 找到控件
			holder.ly_back = (LinearLayout) convertView
					.findViewById(R.id.gviewitem_mode_ly_back);
			holder.ige_mode = (ImageView) convertView
					.findViewById(R.id.gviewitem_mode_ige_mode);
			holder.tv_mode = (TextView) convertView
					.findViewById(R.id.gviewitem_mode_tv_mode);

			convertView.setTag(holder);
		} else {
			holder = (Class_Adapter_ModeType_View) convertView.getTag();
		}
		// Positions beyond the end of the list leave the view unbound, showing whatever a recycled
		// cell last held.
		if (position < listitem_data.size()) {
			final String imgName = listitem_data.get(position)
					.getmode_imgname().toString().trim();
			final String mnamestr = listitem_data.get(position).getmode_mname()
					.toString().trim();
			final int mode_mid = Integer.valueOf(listitem_data.get(position)
					.getmode_mid());
			final int actypeid = Integer.valueOf(listitem_data.get(position)
					.getmode_actype());
			final String mode_acurlstr = listitem_data.get(position)
					.getmode_acurl().toString().trim();
			final String mode_appusernamestr = listitem_data.get(position)
					.getmode_appusername().toString().trim();
			final int oldnew = Integer.valueOf(listitem_data.get(position)
					.getmode_oldnew());

			// A flag of 0 switches to the newer directory and any other value keeps the default.
			// For an image name m, the plain file is dir_path + m + AYun_PzHz_PNG_Str, and the
			// colour file inserts AYun_Color_Str before that suffix.
			String dir_path = myda.AYun_File_ModeGN_path.toString().trim() + myda.AYun_Dir_Str;
			if (oldnew == 0) {
				dir_path = myda.AYun_File_ModeNewGN_path.toString().trim() + myda.AYun_Dir_Str;
			}
			String modelPath_name_on_sdcard = imgName + myda.AYun_PzHz_PNG_Str;// 模式普通图片
			String modelPath_name_on_sdcard_Color = imgName + myda.AYun_Color_Str + myda.AYun_PzHz_PNG_Str;// 模式上的彩色图片
			String modelPath_on_sdcard = dir_path + modelPath_name_on_sdcard;
			String modelPath_on_sdcard_Color = dir_path + modelPath_name_on_sdcard_Color;

			boolean isModel_string = myda.fileIsExists(modelPath_on_sdcard);
			boolean isModel_Color_string = myda
					.fileIsExists(modelPath_on_sdcard_Color);

			// Both files are decoded whenever they exist, on the UI thread during each bind, even
			// though only one of them is shown.
			Bitmap bt_tr = null;
			Bitmap bt_tr_Color = null;

			if (isModel_string) {
				bt_tr = getLoacalBitmap(modelPath_on_sdcard);
			} else {
				bt_tr = null;
			}
			if (isModel_Color_string) {
				bt_tr_Color = getLoacalBitmap(modelPath_on_sdcard_Color);
			} else {
				bt_tr_Color = null;
			}

			holder.tv_mode.setText(mnamestr);
			// Each case checks the same existence flag used for decoding, so a file that exists
			// but fails to decode sets a null bitmap, which clears the view instead of showing the
			// error icon.
			switch (mode_colortype) {
				case 0://color
					if (isModel_Color_string) {
						holder.ige_mode.setImageBitmap(bt_tr_Color);
					} else {
						holder.ige_mode
								.setImageBitmap(getLoacalRessourceBitmap(
										mContext,
										R.drawable.icon_error));
					}
					break;
				case 1://普通
					if (isModel_string) {
						holder.ige_mode.setImageBitmap(bt_tr);
					} else {
						holder.ige_mode
								.setImageBitmap(getLoacalRessourceBitmap(
										mContext,
										R.drawable.icon_error));
					}
					break;
			}

			holder.ly_back.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Values are captured at bind time, and the mode name is passed as both of the
					// last two arguments.
					touch_ie.OnSingleClick_room(true, position, mode_mid,
							actypeid, mode_acurlstr, mode_appusernamestr,
							mnamestr, mnamestr);
				}
			});

		}

		return convertView;
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		Class_Adapter_HeaderModeViewHolder holder;
		if (convertView == null) {
			holder = new Class_Adapter_HeaderModeViewHolder();
			convertView = mInflater.inflate(R.layout.gview_header_mode, parent,
					false);
			// 找到控件
			holder.tv_header = (TextView) convertView
					.findViewById(R.id.gview_header_mode_tv_header);
			holder.ige_fgx = (ImageView) convertView
					.findViewById(R.id.gview_header_mode_ige_fgx);
			holder.ige_shjtzhjy = (ImageView) convertView
					.findViewById(R.id.gview_header_mode_ige_shjtzhjy);
			convertView.setTag(holder);
		} else {
			holder = (Class_Adapter_HeaderModeViewHolder) convertView.getTag();
		}

		if (position < listitem_data.size()) {
			listitem_data.get(position).getHeaderID();
			String headname = listitem_data.get(position).getHeaderName()
					.toString().trim();

			holder.tv_header.setText(String.valueOf(headname));
			// The title, the divider and the third header image are all set to GONE, so the header
			// takes no space.
			holder.tv_header.setVisibility(View.GONE);
			holder.ige_fgx.setVisibility(View.GONE);
			holder.ige_shjtzhjy.setVisibility(View.GONE);
		}
		return convertView;
	}

	@Override
	public long getHeaderId(int position) {
		// Items with equal IDs form one sticky section; there is no range check here, so an
		// invalid position throws from List.get.
		return listitem_data.get(position).getHeaderID();
	}

}
