/*
 * Shows the description of one personality type. onCreate reads the "type" extra, adds one to get
 * a row id and sets the detail layout. query then reads nine text columns of the "introduction"
 * table for that id and puts each one, indented, into its own TextView. The layout has to be set
 * before query runs, because query finds every view by id.
 */
package com.evlenex.ninetest;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.TextView;

import com.evlenex.ninetest.db.DBManager;

import net.youmi.android.AdManager;

public class DetailActivity extends Activity {
	private int id ;
	static{
		// Runs once, when the class is first loaded, before any instance is created.
		AdManager.init("YOUR_YOUMI_APP_ID", "YOUR_YOUMI_APP_SECRET", 30, false, "1.1");
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The value defaults to 0 if the extra is missing. NineTestActivity passes a zero-based
		// list position, so adding one gives a one-based row id: position 0 becomes id 1.
		id = this.getIntent().getIntExtra("type", 0) ;
		id++;
		setContentView(R.layout.detail);
		// Must follow setContentView, because findViewById returns null until a layout is set.
		query();
		super.onCreate(savedInstanceState);
	}
	
	private void query() {
		DBManager DBhelper = new DBManager(this);        
        SQLiteDatabase db = DBhelper.openDatabase();
        // The id is put straight into the selection string. If no row matches, the loop never runs
        // and the views keep whatever text the layout gives them.
        Cursor cursor = db.query("introduction", new String[] {"str1",
        					"str2","str3","str4","str5","str6","str7","str8","str9"}, "id="+id, null, null, null, null);
        // If several rows match, each one overwrites the same views, so the last row is what stays
        // on screen.
        while (cursor.moveToNext()) {
        	String zttz = cursor.getString(cursor.getColumnIndex("str1"));
        	String xttz = cursor.getString(cursor.getColumnIndex("str2"));
        	String cjbx = cursor.getString(cursor.getColumnIndex("str3"));
        	String xltz = cursor.getString(cursor.getColumnIndex("str4"));
        	String fbqx = cursor.getString(cursor.getColumnIndex("str5"));
        	String synl = cursor.getString(cursor.getColumnIndex("str6"));
        	String zdrq = cursor.getString(cursor.getColumnIndex("str7"));
        	String hbqx = cursor.getString(cursor.getColumnIndex("str8"));
        	String tyfs = cursor.getString(cursor.getColumnIndex("str9"));
        	
        	TextView text2 = findViewById(R.id.text2);
        	// The eight leading spaces indent each paragraph, the same way ListActivity indents
        	// statement text.
        	text2.setText("        " + zttz);
        	TextView text4 = findViewById(R.id.text4);
        	text4.setText("        " + xttz);
        	TextView text6 = findViewById(R.id.text6);
        	text6.setText("        " + cjbx);
        	TextView text8 = findViewById(R.id.text8);
        	text8.setText("        " + xltz);
        	TextView text10 = findViewById(R.id.text10);
        	text10.setText("        " + fbqx);
        	TextView text12 = findViewById(R.id.text12);
        	text12.setText("        " + synl);
        	TextView text14 = findViewById(R.id.text14);
        	text14.setText("        " + zdrq);
        	TextView text16 = findViewById(R.id.text16);
        	text16.setText("        " + hbqx);
        	TextView text18 = findViewById(R.id.text18);
        	text18.setText("        " + tyfs);
        	
        }
        cursor.close();
        db.close();
	}

}
