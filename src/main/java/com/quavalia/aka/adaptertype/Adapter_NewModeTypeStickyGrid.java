/*
 * Binds a list of NewModeGridItem entries to a sticky-header grid, one cell per item and one
 * header per header id. getView builds each cell's image path from fields on the shared ayun_app
 * object and loads the image from local storage. The mode_colortype value fixed at construction
 * picks which of two image files is shown, with a bundled error icon when that file is missing.
 * Each cell click forwards the item's values to the interface_newmode_onclick callback.
 * setupdateData swaps the whole list and asks the grid to redraw.
 */
package com.quavalia.aka.adaptertype;

import android.content.Context;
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
import com.quavalia.aka.classtype.Class_Adapter_HeaderNewModeViewHolder;
import com.quavalia.aka.classtype.Class_Adapter_NewModeType_View;
import com.quavalia.aka.interfacetype.interface_newmode_onclick;
import com.quavalia.aka.typegriditem.NewModeGridItem;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersSimpleAdapter;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class Adapter_NewModeTypeStickyGrid extends BaseAdapter implements
		StickyGridHeadersSimpleAdapter {
	private Context mContext;
	private ayun_app myda;
	private List<NewModeGridItem> listitem_data;
	private interface_newmode_onclick touch_ie;
	/**
	 * Chooses the image variant: 0 shows the file whose name carries myda.AYun_Color_Str, 1 shows
	 * the plain file, and any other value sets no image, so a recycled cell keeps whatever bitmap
	 * it had.
	 */
	private int mode_colortype;
	private String Tag_newmode = "newmode";
	private LayoutInflater mInflater;

	/**
	 * The inflater is created once here and reused by both getView and getHeaderView.
	 */
	public Adapter_NewModeTypeStickyGrid(Context mContext, ayun_app myda,
			List<NewModeGridItem> listitem_data, int mode_colortype,
			interface_newmode_onclick touch_ie) {
		this.mContext = mContext;
		this.myda = myda;
		this.listitem_data = listitem_data;
		this.touch_ie = touch_ie;
		this.mode_colortype = mode_colortype;
		mInflater = LayoutInflater.from(mContext);
	}

	/**
	 * Replaces the list reference rather than merging into it, then notifyDataSetChanged makes the
	 * grid call getCount, getView and getHeaderId again against the new list.
	 */
	public void setupdateData(List<NewModeGridItem> listitem_data) {
		this.listitem_data = listitem_data;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return listitem_data.size();
	}

	@Override
	public Object getItem(int i) {
		return listitem_data.get(i);
	}


	/**
	 * 根据图片本地路径显示为图片*
	 */
	private Bitmap getLoacalBitmap(String url) {
		// Returns null when the file cannot be opened, and also when BitmapFactory cannot decode
		// its contents; the finally block closes the stream on both the success and failure paths.
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(url);
			return BitmapFactory.decodeStream(fis); // /把流转化为Bitmap图片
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
	 * 显示原图片*
	 */
	private Bitmap getLoacalRessourceBitmap(Context ctx, int ressourceId) {
		Bitmap bitmap = null;
		BitmapFactory.Options opts = new BitmapFactory.Options();

		TypedValue value = new TypedValue();
		// The raw stream is opened only so that the TypedValue gets filled with the resource's
		// density, then closed at once; the actual decode opens the resource again.
		InputStream is = ctx.getResources().openRawResource(ressourceId, value);
		try {
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Setting the target density to the source density and turning off inScaled decodes the
		// icon at its stored pixel size instead of scaling it to the screen density.
		opts.inTargetDensity = value.density;

		opts.inScaled = false;

		bitmap = BitmapFactory.decodeResource(ctx.getResources(), ressourceId,
				opts);

		return bitmap;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Standard view-holder reuse: a new cell is inflated and its child views looked up once,
		// and recycled cells get their holder back from the tag.
		Class_Adapter_NewModeType_View mHolder = null;

		// 实例化布局
		if (convertView == null) {
			mHolder = new Class_Adapter_NewModeType_View();

			convertView = mInflater.inflate(R.layout.gviewitem_newmode, parent,
					false);
			mHolder.ly_back = (LinearLayout) convertView
					.findViewById(R.id.gviewitem_newmode_ly_back);
			mHolder.ige_mode = (ImageView) convertView
					.findViewById(R.id.gviewitem_newmode_ige_mode);
			mHolder.tv_mode = (TextView) convertView
					.findViewById(R.id.gviewitem_newmode_tv_mode);

			convertView.setTag(mHolder);
		} else {
			mHolder = (Class_Adapter_NewModeType_View) convertView.getTag();
		}

		// 赋值
		if (position < listitem_data.size()) {

			// Guarded by the position check above, so a position past the end leaves the recycled
			// cell showing its previous content instead of throwing.
			final String mode_imgname_str = listitem_data.get(position)
					.getmode_imgname().toString().trim();
			final String mode_mname_str = listitem_data.get(position)
					.getmode_mname().toString().trim();
			final int mode_mid_int = Integer.valueOf(listitem_data.get(position)
					.getmode_mid());
			final int mode_actype_int = Integer.valueOf(listitem_data.get(
					position).getmode_actype());
			final String mode_acurl_str = listitem_data.get(position)
					.getmode_acurl().toString().trim();
			final String mode_appusername_str = listitem_data.get(position)
					.getmode_appusername().toString().trim();
			final int mode_oldnew_int = Integer.valueOf(listitem_data.get(
					position).getmode_oldnew());

			String tid_imgname_str = "";
			String tid_path_str = "";
			// The folder defaults to AYun_File_ModeGN_path plus AYun_Dir_Str and switches to
			// AYun_File_ModeNewGN_path only when the item's oldnew value is 0.
			tid_path_str = myda.AYun_File_ModeGN_path.toString().trim()
					+ myda.AYun_Dir_Str;
			if (mode_oldnew_int == 0) {
				tid_path_str = myda.AYun_File_ModeNewGN_path.toString().trim()
						+ myda.AYun_Dir_Str;
			}

			// For an image name "a", the plain file is "a" + AYun_PzHz_PNG_Str and the variant is
			// "a" + AYun_Color_Str + AYun_PzHz_PNG_Str, both in the folder chosen above.
			tid_imgname_str = mode_imgname_str + myda.AYun_PzHz_PNG_Str;
			String tid_imgnamex_str = mode_imgname_str + myda.AYun_Color_Str
					+ myda.AYun_PzHz_PNG_Str;

			String sdimg_str = tid_path_str + tid_imgname_str;
			String sdimgx_str = tid_path_str + tid_imgnamex_str;

			// Existence is checked first so decoding is attempted only for files that are present;
			// both files are decoded when both exist, whichever one mode_colortype needs.
			boolean sdimg_true = myda.fileIsExists(sdimg_str);
			boolean sdimgx_true = myda.fileIsExists(sdimgx_str);

			Bitmap bm_src = null;
			Bitmap bm_colorful = null;

			if (sdimg_true) {
				bm_src = getLoacalBitmap(sdimg_str); // 从本地取得图片
			}

			if (sdimgx_true) {
				bm_colorful = getLoacalBitmap(sdimgx_str); // 从本地取得图片
			}

			mHolder.tv_mode.setText(mode_mname_str);

			// A file that exists but fails to decode still takes the first branch and sets a null
			// bitmap; the error icon appears only when the file is absent.
			switch (mode_colortype) {
			case 0:
				if (sdimgx_true) {
					mHolder.ige_mode.setImageBitmap(bm_colorful);
				} else {
					mHolder.ige_mode.setImageBitmap(getLoacalRessourceBitmap(mContext,
							R.drawable.icon_error));
				}
				break;
			case 1:
				if (sdimg_true) {
					mHolder.ige_mode.setImageBitmap(bm_src);
				} else {
					mHolder.ige_mode.setImageBitmap(getLoacalRessourceBitmap(mContext,
							R.drawable.icon_error));
				}
				break;
			}

			// The listener is set again on every bind so a recycled cell reports the values of its
			// current position; the item name is passed as both of the last two arguments.
			mHolder.ly_back.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					touch_ie.OnSingleClick_room(true, position, mode_mid_int,
							mode_actype_int, mode_acurl_str,
							mode_appusername_str, mode_mname_str,
							mode_mname_str);
				}
			});
		}

		return convertView;
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {

		// Header cells use the same holder-and-tag reuse as getView, with their own layout.
		Class_Adapter_HeaderNewModeViewHolder mHolder = null;

		if (convertView == null) {
			mHolder = new Class_Adapter_HeaderNewModeViewHolder();
			convertView = mInflater.inflate(R.layout.gview_header_newmode,
					parent, false);

			mHolder.tv_header = (TextView) convertView
					.findViewById(R.id.gview_header_newmode_tv_header);
			mHolder.ige_fgx = (ImageView) convertView
					.findViewById(R.id.gview_header_newmode_ige_fgx);
			mHolder.ige_shjtzhjy = (ImageView) convertView
					.findViewById(R.id.gview_header_newmode_ige_shjtzhjy);

			convertView.setTag(mHolder);
		} else {
			mHolder = (Class_Adapter_HeaderNewModeViewHolder) convertView.getTag();
		}

			// 赋值
			if (position < listitem_data.size()) {
				final int header_id_int = listitem_data.get(position)
						.getHeaderID();
				final String headername = listitem_data.get(position)
						.getHeaderName().toString().trim();
				mHolder.tv_header.setText(String.valueOf(headername));
				// The header text is set and then hidden, and both header images are hidden too,
				// so each header renders as an empty strip that still separates the groups.
				mHolder.tv_header.setVisibility(View.GONE);

				mHolder.ige_fgx.setVisibility(View.GONE);
				mHolder.ige_shjtzhjy.setVisibility(View.GONE);
			}

		return convertView;
	}

	/**
	 * 获取标题的Id
	 */
	public long getHeaderId(int position) {
		// The sticky-grid library groups items that share this id under one header; unlike getView
		// there is no range check, so a position outside the list throws.
		return listitem_data.get(position).getHeaderID();
	}
	@Override
	public long getItemId(int position) {
		// Ids are just positions, so they change whenever setupdateData reorders or replaces the
		// list.
		return position;
	}
}
