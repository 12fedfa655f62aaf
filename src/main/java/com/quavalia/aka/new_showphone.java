/*
 * Reads every phone entry from the contacts provider into two parallel lists, one of
 * name-and-number pairs and one of display strings for the ListView. A tap returns the pair at
 * that position, with state 1, inside a bundle put into the launching intent.
 */
package com.quavalia.aka;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.quavalia.common.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择联系人: lists the phone's contacts; the chosen name and number go back to the caller in the
 * bundle it sent (states 1), under its result code.
 */
public class new_showphone extends BaseActivity {

	private ayun_app myda;
	/**
	 * Kept in the same order as the adapter's strings, so a clicked position indexes both lists.
	 */
	private List<String[]> contacts = new ArrayList<String[]>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_showphone);
		myda = (ayun_app) getApplication();
		findViewById(R.id.new_showphone_ige_fanhui).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		List<String> names = new ArrayList<String>();
		Cursor cursor = null;
		try {
			// One row is returned per phone number, so a contact with two numbers appears twice.
			cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null);
			while (cursor != null && cursor.moveToNext()) {
				String name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
				String no = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
				// Strips the +86 prefix, spaces and dashes, so "+86 123-456 789" becomes
				// "123456789".
				no = no.replace("+86", "").replace(" ", "").replace("-", "");
				contacts.add(new String[] { name, no });
				names.add(name + "  " + no);
			}
		} catch (Exception e) {
			// An exception stops the loop and the list shows the rows read so far. The finally
			// block still closes the cursor.
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		ListView list = (ListView) findViewById(R.id.new_showphone_list);
		list.setAdapter(new ArrayAdapter<String>(this, R.layout.simple_spinner_item, names));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Bundle bundle = new Bundle();
				// State 1 marks that a contact was picked.
				bundle.putInt(myda.Bundle_newshowphone_states, 1);
				bundle.putString(myda.Bundle_newshowphone_name, contacts.get(position)[0]);
				bundle.putString(myda.Bundle_newshowphone_no, contacts.get(position)[1]);
				// The bundle travels inside the caller's own intent, under the result code
				// myda.Acitvity_newshowphone.
				setResult(myda.Acitvity_newshowphone, getIntent().putExtra(myda.Bundle_newshowphone_extra, bundle));
				finish();
			}
		});
	}

	/**
	 * Left empty: this screen starts no background request.
	 */
	@Override
	public void SuccessResult(Object result) {
	}
}
