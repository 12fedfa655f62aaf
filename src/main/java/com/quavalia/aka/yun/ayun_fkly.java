/*
 * Shows stored records, each a picture file plus a row in the SQLite table pz_table, in a grid,
 * and lets the user open one record or pick several and delete them. The record list comes from
 * the application object ayun_myda as a list of maps, and the adapter reads the same list. A
 * double-click from the adapter turns on selection mode (islongonclick), which shows the
 * select-all and delete bars. Taps then toggle each entry's ischeck flag and update a running
 * selected count. Deleting removes the checked rows and their pictures, or clears everything when
 * every record is checked; then the list is reloaded from the application object and handed back
 * to the adapter.
 */
package com.quavalia.aka.yun;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.quavalia.aka.R;
import com.quavalia.aka.ayun_app;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

public class ayun_fkly extends Activity {
	ayun_app ayun_myda;
	/**
	 * Selection-mode flag: when true, back and the return icon leave selection mode instead of
	 * closing the screen, and plain taps no longer open a record.
	 */
	private boolean islongonclick = false;
	ImageView ayun_ige_fanhui;
	RelativeLayout ayun_rlcancel;
	RelativeLayout ayun_rlquanxuan;
	RelativeLayout ayun_rldel;
	RelativeLayout rl_singlesearchtimeinfo;
	TextView ayun_tv_xuanxiang;
	TextView ayun_tv_quanxuan;
	RelativeLayout ayun_rl_showpicture;
	ScrollView ayun_pic_sv;
	LinearLayout ayun_ly_addpic;
	BaseGridView ayun_gv_view_pic;
	/**
	 * Running count of checked entries: raised or lowered by each toggle, set to the record total
	 * by select-all, and reset to 0 on cancel or delete; the delete button does nothing while it
	 * is 0.
	 */
	private int addfkly_totilcheckcount = 0;
	private int addfkly_curcheckcount = -1;
	private Adapter_Fkly_View fkly_mDataAdapter;
	private ArrayList<Map<String, Object>> fkly_mData;
	/**
	 * Both are set to the same value by addfklylongclick; the selection handlers act only while
	 * both equal 1.
	 */
	private int edit_type_ID = 1;
	private int del_type_ID = 1;
	private int fkly_type_ID = 1;
	private Dialog noticeDialog;

	private View.OnClickListener fkly_cancel_onclick = new View.OnClickListener() {
		public void onClick(View view) {
			fklycancel_onclick();
		}
	};
	private View.OnClickListener fkly_quanxuan_onclick = new View.OnClickListener() {
		public void onClick(View view) {
			addfklyquanxuan_Onclick();
		}
	};
	/**
	 * The selection is recounted from the list's ischeck flags rather than taken from the running
	 * counter, then compared with the stored record count. For example, with 5 records and all 5
	 * checked the dialog offers delete-all (type 2); with 3 checked it offers delete-selected
	 * (type 1).
	 */
	private View.OnClickListener fkly_del_onclick = new View.OnClickListener() {
		public void onClick(View view) {
			if (addfkly_totilcheckcount > 0) {
				// 判断是否要全部删除
				int selcted_cnt = 0;
				selcted_cnt = checkfklyCount_Onclick();

				int dev_cnt = ayun_myda.get_fklycounts();
				if (selcted_cnt == dev_cnt) {
					showDelAddFKLYInfo(2);
				} else {
					showDelAddFKLYInfo(1);
				}
			}

		}
	};
	private View.OnClickListener fkly_fanhui_onclick = new View.OnClickListener() {
		public void onClick(View view) {
			if (islongonclick) {
				fklycancel_onclick();
			} else {
				set_result_type(1);
			}
		}
	};
	private void fklypicture_del(String PicName)
	{
		ayun_myda.DeleteSingleIgeFile(PicName);
	}
	/**
	 * Opens the database file at external storage plus the application's directory and database
	 * name, and deletes every pz_table row with this hand_id. Any failure is rethrown as a
	 * RuntimeException, so addfkly_del can skip that entry and keep its picture.
	 */
	private void fklysqldata_del(int hand_id)
	{
		try{
			SQLiteDatabase mSqLiteDatabase = SQLiteDatabase.openOrCreateDatabase(new File(Environment
					.getExternalStorageDirectory() + ayun_myda.AYun_Dir_Str + ayun_myda.AYun_Dir_akayun
					+ ayun_myda.AYun_DB_Name), null);
			String sql = "delete from pz_table where(hand_id = " + hand_id + ")";
			mSqLiteDatabase.execSQL(sql);
			mSqLiteDatabase.close();
		}catch(Exception e){
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}
	/**
	 * Deletes every checked entry and returns 1 only if at least one row was deleted and none
	 * failed; it returns 0 if nothing was checked or any row failed.
	 */
	private int addfkly_del() {
		int hand_id = 0;
		int temp_data_indexid = 0;
		int del_cnt = 0;
		int ret_result = 0;
		String pic_name;
		boolean ischeck_sf = false;
		boolean del_failed = false;

		// 删除后不前进，下一项已移到当前位置
		for (int i = 0; i <= fkly_mData.size() - 1;) {
			hand_id = (int) fkly_mData.get(i).get(ayun_myda.AYun_PZ_Table_hand_id);
			temp_data_indexid = (int) fkly_mData.get(i).get(ayun_myda.AYun_PZ_Table_indexid);
			ischeck_sf = (boolean) (fkly_mData.get(i)
					.get(ayun_myda.AYun_PZ_Table_ischeck));
			pic_name = fkly_mData.get(i).get(ayun_myda.AYun_PZ_Table_pz_name).toString();
			if (ischeck_sf) {
				// 删除保存的SQLITE数据，图片数据
				try {
					fklysqldata_del(hand_id);
				} catch (RuntimeException e) {
					del_failed = true;
					i++;
					continue;
				}
				fkly_mData.remove(i);
				del_cnt++;
				// The picture is removed only after its row is gone, so a failed row keeps its
				// file.
				fklypicture_del(pic_name);
			} else {
				i++;
			}
		}
		if (del_cnt > 0) {
			addfkly_curcheckcount = -1;
			addfkly_totilcheckcount = 0;

			// 刷新
			fkly_mData = ayun_myda.init_getfklyrecord_getdata();
			fkly_mDataAdapter.setupdateData(fkly_mData);
			ayun_gv_view_pic.setAdapter(fkly_mDataAdapter);
			if(ayun_myda.get_fklycounts() == 0){
				fklycancel_onclick();
			}
			ret_result = del_failed ? 0 : 1;
		} else {
			ret_result = 0;
		}
		return ret_result;
	}

	/**
	 * Asks for confirmation before deleting. Type 1 deletes the checked entries through
	 * addfkly_del. Type 2 removes the whole picture folder, calls CreateSavePZDir and
	 * Del_ALLTable, rebuilds the grid and leaves selection mode. The dialog cannot be cancelled,
	 * so only the two buttons close it.
	 */
	private void showDelAddFKLYInfo(final int deltype_id) {
		AlertDialog.Builder builder = new AlertDialog.Builder(ayun_fkly.this);
		builder.setTitle("提示");
		if (deltype_id == 1) {
			builder.setMessage("确定要删除选中项目吗？");
		} else {
			builder.setMessage("确定要全部删除所有项目吗？");
		}
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (deltype_id == 1) {
					int temp_retresult = 0;
					temp_retresult = addfkly_del();
					if (temp_retresult == 1) {
						Toast.makeText(ayun_fkly.this.getApplicationContext(),
								"删除成功.", Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(ayun_fkly.this.getApplicationContext(),
								"删除失败.", Toast.LENGTH_SHORT).show();
					}
				} else if (deltype_id == 2) {
					ayun_myda.DelFolder(ayun_myda.AYun_PZ_Addr_path.toString()
							.trim());
					ayun_myda.CreateSavePZDir();
					ayun_myda.Del_ALLTable();
					Toast.makeText(ayun_fkly.this.getApplicationContext(),
							"全部删除成功.", Toast.LENGTH_SHORT).show();
					init_fklydevice();
					fklycancel_onclick();
					rl_singlesearchtimeinfo.setVisibility(View.GONE);
					ayun_rldel.setVisibility(View.GONE);
				}
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		noticeDialog = builder.create();
		noticeDialog.setCancelable(false);
		noticeDialog.show();
	}

	/**
	 * The argument is ignored; the screen just finishes.
	 */
	private void set_result_type(int result_type) {
		this.finish();
	}

	/**
	 * Leaves selection mode and hides both bars. The counters are reset, and the list is replaced
	 * with a fresh load, so checks made in the old list are dropped.
	 */
	private void fklycancel_onclick() {
		islongonclick = false;
		rl_singlesearchtimeinfo.setVisibility(View.GONE);
		ayun_rldel.setVisibility(View.GONE);
		addfkly_totilcheckcount = 0;
		addfkly_curcheckcount = -1;
		fkly_mData = ayun_myda.init_getfklyrecord_getdata();
		fkly_mDataAdapter.setupdateData(fkly_mData);
		fkly_mDataAdapter.setIsLongOnclick(false);
	}

	private void addfklylongclick(int type_id) {
		edit_type_ID = type_id;
		del_type_ID = type_id;
		islongonclick = true;
		rl_singlesearchtimeinfo.setVisibility(View.VISIBLE);
		ayun_rldel.setVisibility(View.VISIBLE);
	}

	/**
	 * Select-all works only in selection mode. It flags every loaded entry and sets the counter to
	 * the stored record count, not to the list size. The count text is not refreshed here.
	 */
	private void addfklyquanxuan_Onclick() {
		int totil_count = 0;
		if (islongonclick && (edit_type_ID == 1) && (del_type_ID == 1)) {
			totil_count = ayun_myda.get_fklycounts();
			if (totil_count > 0) {
				for (int i = 0; i <= fkly_mData.size() - 1; i++) {
					fkly_mData.get(i).put(ayun_myda.AYun_PZ_Table_ischeck, true);
				}
				addfkly_totilcheckcount = totil_count;
				addfkly_curcheckcount = 0;
				fkly_mDataAdapter.setupdateData(fkly_mData);
			}

		}

	}

	/**
	 * Returns 0 outside selection mode, even if some flags are set.
	 */
	private int checkfklyCount_Onclick() {
		int totil_count = 0;
		if (islongonclick && (edit_type_ID == 1) && (del_type_ID == 1)) {
			for (int i = 0; i <= fkly_mData.size() - 1; i++) {
				if ((boolean) fkly_mData.get(i).get(
						ayun_myda.AYun_PZ_Table_ischeck)) {
					totil_count++;
				}
			}

		}
		return totil_count;
	}

	/**
	 * Finds an entry whose indexid equals Position, then writes the flag to the entry at list
	 * index Position, and refreshes the adapter. The counter moves whether or not a match was
	 * found. The label then shows the list size and the counter; for example, 10 entries with 3
	 * checked, and one more checked, gives "共10张,已选中4张".
	 */
	private void addfklySingle_Onclick(boolean isCheck, final int Position) {
		if (islongonclick && (edit_type_ID == 1) && (del_type_ID == 1)) {
			int total_count = fkly_mData.size();

			for (int i = 0; i <= fkly_mData.size() - 1; i++) {
				if ((int) fkly_mData.get(i).get(ayun_myda.AYun_PZ_Table_indexid) == Position) {
					fkly_mData.get(Position).put(ayun_myda.AYun_PZ_Table_ischeck, isCheck);
					fkly_mDataAdapter.setupdateData(fkly_mData);
					break;
				}
			}

			if (isCheck) {
				addfkly_totilcheckcount++;
			} else {
				if (addfkly_totilcheckcount < 0) {
					addfkly_totilcheckcount = 0;
					addfkly_curcheckcount = -1;
				} else {
					addfkly_totilcheckcount--;
				}
			}
			ayun_tv_xuanxiang.setText("共" + total_count + "张,已选中"
					+ addfkly_totilcheckcount + "张");
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press counts (repeat 0); in selection mode it cancels the selection,
		// otherwise it closes the screen, and either way the event is consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			if (islongonclick) {
				fklycancel_onclick();
			} else {
				set_result_type(1);
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Reloads the list. The adapter is built once and reused, and its display flags are reset to
	 * the normal, non-selecting state. The callbacks are attached before the grid gets the
	 * adapter.
	 */
	private void init_fklydevice() {
		fkly_mData = ayun_myda.init_getfklyrecord_getdata();

		if (fkly_mDataAdapter == null) {
			fkly_mDataAdapter = new Adapter_Fkly_View(ayun_fkly.this, ayun_pic_sv, ayun_myda, fkly_mData);
		}
		fkly_mDataAdapter.setupdateData(fkly_mData);
		fkly_mDataAdapter.setIsShowXjt(false);
		fkly_mDataAdapter.setIsLongOnclick(false);
		fkly_mDataAdapter.setIsShowDelete(false);
		fkly_mDataAdapter.set_interface(fkly_interface);
		ayun_gv_view_pic.setAdapter(fkly_mDataAdapter);
	}
	/**
	 * Callbacks from the grid adapter: single click toggles a check, double click starts
	 * selection, and the AYun click opens one record.
	 */
	interface_fkly_tonchonclick fkly_interface = new interface_fkly_tonchonclick() {
		@Override
		public void OnSingleClick_fkly(boolean isCheck, int Position) {
			addfklySingle_Onclick(isCheck, Position);
		}

		@Override
		public void OnDoubleClick_fkly(boolean isCheck, int Position) {
			// Entering selection mode also applies this click's check state, so the pressed entry
			// becomes the first selection.
			if (!islongonclick) {
				addfklylongclick(1);
				addfkly_totilcheckcount = 0;
				addfkly_curcheckcount = -1;
				fkly_mDataAdapter.setIsShowDelete(false);
				fkly_mDataAdapter.setIsLongOnclick(islongonclick);
				// 刷新当前
				addfklySingle_Onclick(isCheck, Position);
			}
		}
		@Override
		public void OnAYunClick_fkly(boolean isCheck, int Position) {
			// Outside selection mode, a tap copies the entry's fields at list index Position into
			// a Bundle under the application's key names and starts ayun_singlefkly for a result.
			if (!islongonclick) {
				if (Position >= 0) {
					int temp_indexid = 0;
					String temp_pz_type = "";
					String temp_pz_addr = "";
					String temp_pz_time = "";
					String temp_pz_states = "";
					String temp_pz_name = "";
					temp_indexid = (int) fkly_mData.get(Position).get(ayun_myda.AYun_PZ_Table_indexid);
					temp_pz_type = fkly_mData.get(Position).get(ayun_myda.AYun_PZ_Table_pz_type)
							.toString();
					temp_pz_addr = fkly_mData.get(Position).get(ayun_myda.AYun_PZ_Table_pz_addr)
							.toString();
					temp_pz_time = fkly_mData.get(Position).get(ayun_myda.AYun_PZ_Table_pz_time)
							.toString();
					temp_pz_states = fkly_mData.get(Position)
							.get(ayun_myda.AYun_PZ_Table_pz_states).toString();
					temp_pz_name = fkly_mData.get(Position).get(ayun_myda.AYun_PZ_Table_pz_name)
							.toString();
					Intent intent = new Intent(ayun_fkly.this, ayun_singlefkly.class);
					Bundle bundle = new Bundle();
					bundle.putInt(ayun_myda.Bundle_FK_index, temp_indexid);
					bundle.putString(ayun_myda.Bundle_FK_type, temp_pz_type);
					bundle.putString(ayun_myda.Bundle_FK_addr, temp_pz_addr);
					bundle.putString(ayun_myda.Bundle_FK_time, temp_pz_time);
					bundle.putString(ayun_myda.Bundle_FK_state, temp_pz_states);
					bundle.putString(ayun_myda.Bundle_FK_pzname, temp_pz_name);
					intent.putExtra(ayun_myda.Bundle_FK_extra, bundle);
					startActivityForResult(intent,
							ayun_myda.Bundle_YunFK_Typeindex);
				}
			}
		}
	};
    /**
     * requestWindowFeature has to run before setContentView. Views and listeners are bound before
     * init_fklydevice, which needs the grid and the scroll view. Last, the application's window
     * number is set to AYun_FKLY.
     */
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 去除标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// 保持屏幕常亮
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		setContentView(R.layout.ayun_fkly);

		ayun_myda = (ayun_app) this.getApplication();
		ayun_ige_fanhui = (ImageView) findViewById(R.id.ayun_fklyayun_ige_fanhui);
		ayun_rlcancel = (RelativeLayout) findViewById(R.id.ayun_fklyayun_rlcancel);
		ayun_rlquanxuan = (RelativeLayout) findViewById(R.id.ayun_fklyayun_rlquanxuan);
		ayun_rldel = (RelativeLayout) findViewById(R.id.ayun_fklyayun_rldel);
		rl_singlesearchtimeinfo = (RelativeLayout) findViewById(R.id.ayun_fklyrl_singlesearchtimeinfo);
		ayun_tv_xuanxiang = (TextView) findViewById(R.id.ayun_fklyayun_tv_xuanxiang);
		ayun_tv_quanxuan = (TextView) findViewById(R.id.ayun_fklyayun_tv_quanxuan);
		ayun_rl_showpicture = (RelativeLayout) findViewById(R.id.ayun_fklyayun_rl_showpicture);
		ayun_pic_sv = (ScrollView) findViewById(R.id.ayun_fklyayun_pic_sv);
		ayun_ly_addpic = (LinearLayout) findViewById(R.id.ayun_fklyayun_ly_addpic);
		ayun_gv_view_pic = (BaseGridView) findViewById(R.id.ayun_fklyayun_gv_view_pic);

		ayun_ige_fanhui.setOnClickListener(fkly_fanhui_onclick);
		ayun_rlcancel.setOnClickListener(fkly_cancel_onclick);
		ayun_rlquanxuan.setOnClickListener(fkly_quanxuan_onclick);
		ayun_rldel.setOnClickListener(fkly_del_onclick);

		ayun_tv_xuanxiang.setText("已选择0项");
		ayun_tv_quanxuan.setText("全选");

		init_fklydevice();

		// The screen opens outside selection mode, so both bars start hidden.
		rl_singlesearchtimeinfo.setVisibility(View.GONE);
		ayun_rldel.setVisibility(View.GONE);
		ayun_myda.AYun_Window_no = ayun_myda.AYun_FKLY;

	}
}
