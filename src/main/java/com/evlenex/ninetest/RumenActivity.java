/*
 * Shows the fixed rumen layout. The static block initialises AdManager once, when the class loads.
 */
package com.evlenex.ninetest;

import android.app.Activity;
import android.os.Bundle;

import net.youmi.android.AdManager;

public class RumenActivity extends Activity {
	static{
		AdManager.init("YOUR_YOUMI_APP_ID", 
					   "YOUR_YOUMI_APP_SECRET", 
					   30, 
					   false, 
					   "1.1");
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.setContentView(R.layout.rumen);
		super.onCreate(savedInstanceState);
	}

}
