/*
 * Entry screen with three buttons. startbtn opens the ListActivity questionnaire and rumenbtn
 * opens RumenActivity. indexbtn shows a dialog listing R.array.type and sends the tapped position
 * to DetailActivity as the "type" extra.
 */
package com.evlenex.ninetest;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class NineTestActivity extends Activity {
	public Button startbtn = null;
	public Button indexbtn = null;
	public Button rumenbtn = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		this.setContentView(R.layout.main);
		
		startbtn = this.findViewById(R.id.startbtn);
		startbtn.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Intent intent = new Intent(NineTestActivity.this,ListActivity.class);
				NineTestActivity.this.startActivity(intent);
			}
		});
		
		rumenbtn = findViewById(R.id.rumenbtn);
		rumenbtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(NineTestActivity.this,RumenActivity.class);
				NineTestActivity.this.startActivity(intent);
			}
		});
		indexbtn = findViewById(R.id.indexbtn);
		indexbtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				new AlertDialog.Builder(NineTestActivity.this)
				.setItems(R.array.type, new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent(NineTestActivity.this,DetailActivity.class);
						// which is the zero-based position in R.array.type; DetailActivity adds
						// one to turn it into a row id.
						intent.putExtra("type", which);
						NineTestActivity.this.startActivity(intent);
					}
				}).show();
			}
		});
		
		super.onCreate(savedInstanceState);
	}
}
