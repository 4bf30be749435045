/*
 * Runs the questionnaire. query loads every row of the "nine" table into list as string maps with
 * an empty state, and MyAdapter draws list into the ListView. Tapping a row switches its state
 * between unselected and selected. The start button calls getResult, which counts the selected
 * statements for each type, stores the highest count in max and returns the name of the type with
 * that count. If max is below 3 a warning dialog appears; otherwise ResultActivity opens with that
 * name. The click listener, the adapter and getResult all share list.
 */
package com.evlenex.ninetest;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evlenex.ninetest.db.DBManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import net.youmi.android.AdManager;

public class ListActivity extends Activity {
	/**
	 * Index i holds the name for type value i + 1 in the "nine" table, which is how getResult maps
	 * counts to names.
	 */
	public String str[] = { "完美型", "助人型", "成就型", "自我型", "理智型",
			"忠诚型", "活跃型", "领袖型", "和平型" };
	public ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
	public MyAdapter listAdapter = null;
	public ListView listView = null;
	public Button startbtn = null;
	public ImageButton aboutbtn = null;
	/**
	 * getResult sets this and the start button reads it straight after, so getResult has to run
	 * before the check.
	 */
	public int max = 0;

	static {
		AdManager.init("YOUR_YOUMI_APP_ID", "YOUR_YOUMI_APP_SECRET", 30, false,
				"1.1");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.setContentView(R.layout.list);

		// Fills list before the adapter is attached, so the first layout pass shows every row.
		query();

		listAdapter = new MyAdapter(this);
		aboutbtn = findViewById(R.id.aboutbtn);
		aboutbtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				new AlertDialog.Builder(ListActivity.this)
						.setTitle("关于")
						.setIcon(R.drawable.icon)
						.setMessage(R.string.about)
						.setCancelable(true)
						.setPositiveButton(R.string.back,
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
									}
								}).show();
			}
		});
		startbtn = findViewById(R.id.starttest);
		startbtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String str = getResult();
				// Example: if the best-scoring type has 2 selected statements, max is 2 and the
				// warning shows. With nothing selected, max is 0.
				if (max < 3) {
					new AlertDialog.Builder(ListActivity.this)
							.setTitle("warning")
							.setMessage(R.string.wrongstring)
							.setCancelable(true)
							.setPositiveButton(R.string.back,
									new DialogInterface.OnClickListener() {

										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
										}
									}).show();
				} else {
					Intent intent = new Intent(ListActivity.this,
							ResultActivity.class);
					intent.putExtra("result", str);
					ListActivity.this.startActivity(intent);
				}
			}
		});
		listView = findViewById(R.id.list);
		listView.setAdapter(listAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The row is replaced by a new map with state toggled, and the other fields are
				// copied over. An empty state counts as unselected, which is how query leaves
				// every row.
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("content", list.get(position).get("content"));
				if (list.get(position).get("state").equals("未选")
						|| list.get(position).get("state").equals("")) {
					map.put("state", "已选");
				} else {
					map.put("state", "未选");
				}
				map.put("id", list.get(position).get("id"));
				map.put("type", list.get(position).get("type"));

				// Swapping in the new map and then notifying the adapter makes the ListView redraw
				// the row with its new icon.
				list.set(position, map);
				listAdapter.notifyDataSetChanged();
			}
		});

		super.onCreate(savedInstanceState);
	}

	private void query() {
		DBManager DBhelper = new DBManager(this);
		SQLiteDatabase db = DBhelper.openDatabase();
		// There is no selection or ordering, so every row is loaded in the order the database
		// returns it.
		Cursor cursor = db.query("nine", new String[] { "ID", "content", "type" },
				null, null, null, null, null);
		while (cursor.moveToNext()) {
			HashMap<String, String> map = new HashMap<String, String>();
			String content = cursor.getString(cursor.getColumnIndex("content"));
			int id = cursor.getInt(cursor.getColumnIndex("ID"));
			int atype = cursor.getInt(cursor.getColumnIndex("type"));
			// The type is stored as a string and parsed back in getResult, so it must hold a plain
			// integer.
			map.put("content", "        " + content);
			map.put("state", "");
			map.put("id", Integer.toString(id));
			map.put("type", Integer.toString(atype));
			list.add(map);
		}
		cursor.close();
		db.close();
	}

	private String getResult() {
		// One counter per type name, all starting at zero.
		ArrayList<Integer> mylist = new ArrayList<Integer>();
		for (int i = 0; i < str.length; i++) {
			mylist.add(i, 0);
		}
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).get("state").equals("已选")) {
				int num = Integer.parseInt(list.get(i).get("type")) ;
				// type must lie between 1 and str.length. Otherwise set throws
				// IndexOutOfBoundsException, and a non-numeric type throws NumberFormatException.
				mylist.set(num-1, (mylist.get(num-1) + 1));
			}
		}
		// mylist always holds nine entries, so Collections.max never meets an empty list.
		max = Collections.max(mylist);
		int num = 0;
		// The loop never breaks, so on a tie the last type wins. If types 2 and 5 both reach 3,
		// num ends at 4 and str[4] is returned.
		for (int i = 0; i < mylist.size(); i++) {
			if (mylist.get(i).equals(max)) {
				num = i;
			}
		}
		return str[num];
	}

	/**
	 * Reads the outer list directly. getItem returns the position, not the map.
	 */
	private class MyAdapter extends BaseAdapter {
		private LayoutInflater mInflater;

		public MyAdapter(Context context) {
			this.mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row is inflated on every call and convertView is never reused, so each row
			// always shows the current state.
			convertView = mInflater.inflate(R.layout.adapter, null);
			TextView num = convertView.findViewById(R.id.num);
			TextView content = convertView.findViewById(R.id.content);
			ImageView imageView = convertView
					.findViewById(R.id.isselected);
			num.setText(list.get(position).get("id"));
			content.setText(list.get(position).get("content"));
			// Same rule as the click listener: an empty or unselected state shows the denied icon,
			// and any other value shows the check.
			if (list.get(position).get("state").equals("未选")
					|| list.get(position).get("state").equals("")) {
				imageView.setImageResource(R.drawable.denied);
			} else {
				imageView.setImageResource(R.drawable.check);
			}
			return convertView;
		}

	}
}
