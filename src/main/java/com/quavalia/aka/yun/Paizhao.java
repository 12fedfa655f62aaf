/*
 * Runs as a thread that captures the current OpenGL frame as a PNG and records it in a SQLite
 * table. run reads width × height RGBA pixels with glReadPixels, converts them to an upright ARGB
 * Bitmap, and writes it to a path built from ayun_app fields and the given time. It then inserts
 * type, address, state, time and that path as a row of pz_table, from which Adapter_Fkly_View
 * later loads the thumbnail.
 */
package com.quavalia.aka.yun;

import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.Environment;

import com.quavalia.aka.ayun_app;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

public class Paizhao extends Thread {
	private int width;
	private int height;
	GL10 gl_pz;
	private String time_str;
	private String pz_type_str;
	String pz_addr_str;
	String pz_states_str;
	
	ayun_app myvo;

	public Paizhao(int w, int h, GL10 gl10, ayun_app vo, String time_s, String pz_type_s, String addr, String states) {
		this.width = w;
		this.height = h;
		this.gl_pz = gl10;
		this.myvo = vo;
		this.time_str=time_s;
		this.pz_type_str=pz_type_s;
		this.pz_addr_str=addr;
		this.pz_states_str=states;

	}

	public void run() {
		int bitmapBuffer[] = new int[width * height];
		IntBuffer intBuffer = IntBuffer.allocate(width * height);

		intBuffer.position(0);
		gl_pz.glReadPixels(0, 0, width, height, GL10.GL_RGBA,GL10.GL_UNSIGNED_BYTE, intBuffer);
		intBuffer.position(0);
		intBuffer.get(bitmapBuffer);

		// Swap red and blue and flip rows, since GL rows start at the bottom.
		int flippedBuffer[] = new int[width * height];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				int pix = bitmapBuffer[y * width + x];
				// Example: GL bytes R=FF, G=00, B=00, A=FF read as a little-endian int give
				// 0xFF0000FF, which becomes 0xFFFF0000, opaque red in ARGB. With 480 rows, row 0
				// lands in row 479.
				flippedBuffer[(height - 1 - y) * width + x] = (pix & 0xff00ff00) | ((pix << 16) & 0x00ff0000) | ((pix >> 16) & 0xff);
			}
		}

		Bitmap bmp = Bitmap.createBitmap(flippedBuffer, width, height,
				Bitmap.Config.ARGB_8888);

		String action_date = time_str;

		String name = myvo.AYun_PZ_Addr_path.toString()+myvo.AYun_Dir_Str+myvo.AYun_PzQz_Str+action_date+myvo.AYun_PzHz_PNG_Str;

		FileOutputStream bitmapFile = null;
		try {
			// If the file can't be created, the busy flag is cleared and no table row is written.
			bitmapFile = new FileOutputStream(name.toString().trim());
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			ayunshowimage.ispz_pictureing=false;
			return;
		}

		// PNG is lossless, so the quality argument has no effect.
		bmp.compress(Bitmap.CompressFormat.PNG, 100,bitmapFile);
		try {
			bitmapFile.flush();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				bitmapFile.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		String insertsql = "";

		File f_db = new File(Environment.getExternalStorageDirectory()+"/jialevideotalk/DataBase.db");
		SQLiteDatabase AYUN_AYUN_MAIN_DataBase=null;
		// The table is created only together with a new database file; an existing file is taken
		// to already contain pz_table.
		if (!f_db.exists()) {
			AYUN_AYUN_MAIN_DataBase = SQLiteDatabase.openOrCreateDatabase(f_db,null);
			AYUN_AYUN_MAIN_DataBase.execSQL("CREATE TABLE pz_table (hand_id INTEGER PRIMARY KEY AUTOINCREMENT, pz_type TEXT, pz_addr TEXT, pz_states TEXT, pz_time TEXT, pz_name TEXT)");
			} 
		else {
			AYUN_AYUN_MAIN_DataBase = SQLiteDatabase.openOrCreateDatabase(f_db, null);
		}

		action_date = time_str;


		// Passing null for hand_id lets AUTOINCREMENT assign it. The five placeholders follow the
		// column order type, addr, states, time, name.
		insertsql = "insert into pz_table values (null, ?, ?, ?, ?, ?)";
		
		AYUN_AYUN_MAIN_DataBase.execSQL(insertsql, new Object[] {
				pz_type_str, pz_addr_str, pz_states_str, action_date, name });

		AYUN_AYUN_MAIN_DataBase.close();
		
		// The flag is cleared here, or earlier when the file cannot be opened. Any other
		// exception earlier leaves it true.
		ayunshowimage.ispz_pictureing=false;

	}
}
