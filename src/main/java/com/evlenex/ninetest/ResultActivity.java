/*
 * Shows the test result: onCreate puts a fixed label in front of the "result" extra, the type name
 * chosen by ListActivity, and displays it in resultview.
 */
package com.evlenex.ninetest;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import net.youmi.android.AdManager;

public class ResultActivity extends Activity{
	public TextView text = null;
	static{
		AdManager.init("YOUR_YOUMI_APP_ID", 
				   "YOUR_YOUMI_APP_SECRET", 
				   30, 
				   false, 
				   "1.1");
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.setContentView(R.layout.result);
		// If the extra is missing, getStringExtra returns null and the concatenation shows the
		// text "null".
		String str = "您测试结果为："+this.getIntent().getStringExtra("result");
		text = this.findViewById(R.id.resultview);
		text.setText(str);
		super.onCreate(savedInstanceState);
	}

}
