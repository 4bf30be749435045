package com.evlenex.ninetest.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.evlenex.ninetest.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens the bundled database. On first use the raw resource sole is copied into the app's
 * database folder; the caller closes what openDatabase returns.
 */
public class DBManager {
	public static final String DB_NAME = "sole";
	private Context context;

	public DBManager(Context context) {
		this.context = context;
	}

	public SQLiteDatabase openDatabase() {
		File file = context.getDatabasePath(DB_NAME);
		// The copy runs only when no file is there, so an existing database is opened as it is.
		if (!file.exists()) {
			// The databases folder may not exist before the app's first database, and
			// FileOutputStream fails without it.
			file.getParentFile().mkdirs();
			try {
				InputStream is = context.getResources().openRawResource(R.raw.sole);
				OutputStream os = new FileOutputStream(file);
				byte[] buffer = new byte[8192];
				int count;
				while ((count = is.read(buffer)) > 0) {
					os.write(buffer, 0, count);
				}
				os.close();
				is.close();
			} catch (IOException e) {
				throw new RuntimeException("Cannot copy the database", e);
			}
		}
		return SQLiteDatabase.openOrCreateDatabase(file, null);
	}
}
