/*
 * Robolectric tests for the home screen, the guide page, the type detail page and the first copy
 * of the bundled database. home() builds a fully set-up NineTestActivity. click() performs a click
 * and returns the next intent the activity started, or null if it started none. texts() gathers
 * the text shown under a view. Where a test follows a click, it builds the target activity from
 * the captured intent so that activity gets the same extras. ListTest reuses home() and click().
 */
package com.evlenex.ninetest;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlenex.ninetest.db.DBManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	static NineTestActivity home() {
		return Robolectric.buildActivity(NineTestActivity.class).setup().get();
	}

	/**
	 * getNextStartedActivity takes the intent off the shadow's queue, so each intent is returned
	 * once; null means the click started nothing.
	 */
	static Intent click(android.app.Activity activity, int id) {
		activity.findViewById(id).performClick();
		return shadowOf(activity).getNextStartedActivity();
	}

	/**
	 * Walks the views depth first. A TextView, buttons included, gives its own text with no
	 * newline, and each child of a group is followed by '\n'. Any other view gives an empty
	 * string.
	 */
	static String texts(View view) {
		if (view instanceof TextView) {
			return ((TextView) view).getText().toString();
		}
		StringBuilder all = new StringBuilder();
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				all.append(texts(((ViewGroup) view).getChildAt(i))).append('\n');
			}
		}
		return all.toString();
	}

	@Test
	public void homeButtonsOpenTheTestTheGuideAndATypePage() {
		NineTestActivity home = home();
		assertEquals(ListActivity.class.getName(),
				click(home, R.id.startbtn).getComponent().getClassName());
		assertEquals(RumenActivity.class.getName(),
				click(home, R.id.rumenbtn).getComponent().getClassName());

		// The type button starts no activity directly; it shows a list dialog instead.
		assertNull(click(home, R.id.indexbtn));
		ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertArrayEquals(home.getResources().getStringArray(R.array.type), dialog.getItems());
		assertEquals("和平型", dialog.getItems()[8].toString());
		// Item 4 leads to a DetailActivity whose "type" extra is 4, so the tapped position is
		// passed on unchanged. The -1 default makes a missing extra fail the check.
		dialog.clickOnItem(4);
		Intent detail = shadowOf(home).getNextStartedActivity();
		assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(4, detail.getIntExtra("type", -1));
	}

	@Test
	public void guideShowsItsText() {
		Intent intent = click(home(), R.id.rumenbtn);
		RumenActivity guide = Robolectric.buildActivity(RumenActivity.class, intent).setup().get();
		// android.R.id.content is the root of the activity's own content, so shown holds every
		// text the page displays.
		String shown = texts(guide.findViewById(android.R.id.content));
		assertTrue(shown.contains(guide.getString(R.string.whatis)));
		assertTrue(shown.contains(guide.getString(R.string.whatisceshi)));
		assertTrue(shown.contains(guide.getString(R.string.whattoget)));
	}

	@Test
	public void pickedTypeOpensItsIntroduction() {
		NineTestActivity home = home();
		home.findViewById(R.id.indexbtn).performClick();
		// The assertions below check that the detail page fills text2 and text18 for item 2,
		// keeping the eight leading spaces of each paragraph.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		Intent intent = shadowOf(home).getNextStartedActivity();
		DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
		assertTrue(((TextView) detail.findViewById(R.id.text2)).getText().toString()
				.startsWith("        基本特征：成就型"));
		assertTrue(((TextView) detail.findViewById(R.id.text18)).getText().toString()
				.startsWith("        成长建议：给自己留出"));
	}

	@Test
	public void firstOpenCopiesTheBundledDatabase() {
		Context context = RuntimeEnvironment.getApplication();
		// The file must not exist yet, so openDatabase takes its copy branch instead of opening an
		// existing file.
		assertFalse(context.getDatabasePath(DBManager.DB_NAME).exists());
		SQLiteDatabase db = new DBManager(context).openDatabase();
		assertTrue(context.getDatabasePath(DBManager.DB_NAME).exists());
		// Nine groups of four rows each give 36 statements. That is the row count ListTest expects
		// in the list.
		Cursor nine = db.rawQuery("select type, count(*) from nine group by type", null);
		assertEquals(9, nine.getCount());
		while (nine.moveToNext()) {
			assertEquals(4, nine.getInt(1));
		}
		nine.close();
		Cursor intro = db.query("introduction", new String[] { "str1", "str9" }, "id=9",
				null, null, null, null);
		assertTrue(intro.moveToFirst());
		assertTrue(intro.getString(0).contains("和平型"));
		intro.close();
		// DBManager leaves closing to the caller, so the test closes the database itself.
		db.close();
	}
}
