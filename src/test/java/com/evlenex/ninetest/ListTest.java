/*
 * Robolectric tests for the statement list opened by the home start button, and for the result
 * page it leads to. list() opens ListActivity from the intent that button fires. row() asks the
 * adapter for a newly bound row, and tap() sends an item click with that row. tick() taps
 * statements by the type string stored in each entry of activity.list. The tests read
 * ListActivity's listView and list fields directly.
 */
package com.evlenex.ninetest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ListTest {

	private static ListActivity list() {
		Intent intent = HomeTest.click(HomeTest.home(), R.id.startbtn);
		return Robolectric.buildActivity(ListActivity.class, intent).setup().get();
	}

	/**
	 * A null convertView makes the adapter build a new row bound to the current tick state, so
	 * reading it after a tap shows the change.
	 */
	private static View row(ListActivity activity, int position) {
		return activity.listView.getAdapter().getView(position, null, activity.listView);
	}

	private static void tap(ListActivity activity, int position) {
		// The position is passed as both the position and the id.
		activity.listView.performItemClick(row(activity, position), position, position);
	}

	/**
	 * Returns the resource the tick image was created from: denied for unticked, check for ticked.
	 */
	private static int image(View row) {
		ImageView view = row.findViewById(R.id.isselected);
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/** Taps the first n statements of the given type. */
	private static void tick(ListActivity activity, int type, int n) {
		// Stops after n taps or at the end of the list, so a type with fewer than n statements
		// gets fewer taps. The type is matched as a string, so 2 matches "2".
		for (int i = 0; i < activity.list.size() && n > 0; i++) {
			if (activity.list.get(i).get("type").equals(Integer.toString(type))) {
				tap(activity, i);
				n--;
			}
		}
	}

	@Test
	public void listShowsEveryStatementAndTapsToggleItsTick() {
		ListActivity activity = list();
		assertEquals(36, activity.listView.getAdapter().getCount());
		View first = row(activity, 0);
		assertEquals("1", text(first, R.id.num));
		assertEquals("        我做事总想做到最好，看到一点差错就会不舒服。", text(first, R.id.content));
		assertEquals(R.drawable.denied, image(first));
		tap(activity, 0);
		assertEquals(R.drawable.check, image(row(activity, 0)));
		tap(activity, 0);
		assertEquals(R.drawable.denied, image(row(activity, 0)));
	}

	@Test
	public void resultNamesTheLeadingTypeAndATieGoesToTheHigherType() {
		ListActivity activity = list();
		// Types 2 and 5 tie at three ticks each and type 9 has two. The asserted text is the one
		// for the higher type of the tie.
		tick(activity, 2, 3);
		tick(activity, 5, 3);
		tick(activity, 9, 2);
		Intent intent = HomeTest.click(activity, R.id.starttest);
		assertEquals(ResultActivity.class.getName(), intent.getComponent().getClassName());
		ResultActivity result = Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
		assertEquals("您测试结果为：理智型", text(result.getWindow().getDecorView(), R.id.resultview));
	}

	@Test
	public void fewerThanThreeTicksForTheLeadingTypeWarnAndStartNothing() {
		ListActivity activity = list();
		// With nothing ticked, no activity starts and the wrongstring warning is shown.
		assertNull(HomeTest.click(activity, R.id.starttest));
		assertEquals(activity.getString(R.string.wrongstring),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

		// Three type 4 ticks, then one untick, leave two ticks. That is below the three the result
		// needs.
		tick(activity, 4, 3);
		tap(activity, 3); // the first type 4 statement, ticked again: now unticked
		assertEquals("4", activity.list.get(3).get("type"));
		// Clears the recorded dialogs, so the next check cannot pass on the first warning.
		ShadowAlertDialog.reset();
		assertNull(HomeTest.click(activity, R.id.starttest));
		assertEquals(activity.getString(R.string.wrongstring),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}

	@Test
	public void aboutButtonOpensTheAboutDialog() {
		ListActivity activity = list();
		activity.findViewById(R.id.aboutbtn).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The about dialog must show this title, the app icon, the about text and a positive
		// button labelled with the back string.
		assertEquals("关于", shadowOf(dialog).getTitle());
		assertEquals(R.drawable.icon, shadowOf(dialog).getIconId());
		assertEquals(activity.getString(R.string.about), shadowOf(dialog).getMessage());
		assertEquals(activity.getString(R.string.back),
				dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
	}
}
