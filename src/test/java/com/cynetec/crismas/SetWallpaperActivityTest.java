/*
 * Exercises the main screen under Robolectric: its layout, the screen size it stores, and the
 * intent each button starts, read back from the activity shadow's queue of started activities. The
 * static width and height are zeroed before each opening, so the size test sees values written by
 * this onCreate and not by an earlier test. Dialog tests click the real dialog buttons and then
 * idle the main looper, so the listeners' posted work has run before the finishing state is
 * asserted.
 */
package com.cynetec.crismas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.rmuig.wpszc107677.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SetWallpaperActivityTest {

	private static final String STORE = "https://play.google.com/store/apps/details?id=";

	private SetWallpaperActivity activity;

	@Before
	public void open() {
		SetWallpaperActivity.width = 0;
		SetWallpaperActivity.height = 0;
		activity = Robolectric.setupActivity(SetWallpaperActivity.class);
	}

	/**
	 * Takes the oldest started intent not yet read, or null if there is none. Each call consumes
	 * one intent.
	 */
	private Intent started() {
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void openingShowsTheScreenAndKeepsItsSize() {
		assertTrue(activity.findViewById(R.id.linear_setwall).isShown());
		// The layout's ad slot inflates as this AdView class.
		assertTrue(activity.findViewById(R.id.myAdView) instanceof AdView);
		// Both values are raw pixels from the display metrics.
		assertEquals(activity.getResources().getDisplayMetrics().widthPixels, SetWallpaperActivity.width);
		assertEquals(activity.getResources().getDisplayMetrics().heightPixels, SetWallpaperActivity.height);
	}

	@Test
	public void setWallpaperStartsTheChooserNamingTheWallpaper() {
		activity.findViewById(R.id.linear_setwall).performClick();
		Intent intent = started();
		assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, intent.getAction());
		// This extra tells the chooser which live wallpaper to preselect. It must name the service
		// class.
		ComponentName named = intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
		assertEquals(MyWallpaperService.class.getName(), named.getClassName());
	}

	@Test
	public void moreFreeAppsOpensEachStorePageAndCloses() {
		// The dialog is reopened for each button because one click both starts the store page and
		// dismisses the dialog. i1, i2 and i3 map in order to the three packages below.
		int[] buttons = { R.id.i1, R.id.i2, R.id.i3 };
		String[] apps = { "allcall.location.tracker", "flashalert.forcall.sms", "aircall.receive.reject&hl=en" };
		for (int i = 0; i < buttons.length; i++) {
			activity.findViewById(R.id.linear_morefree).performClick();
			Dialog dialog = ShadowDialog.getLatestDialog();
			assertTrue(dialog.isShowing());
			dialog.findViewById(buttons[i]).performClick();
			assertEquals(STORE + apps[i], started().getDataString());
			assertFalse(dialog.isShowing());
		}
	}

	@Test
	public void rateOpensTheAppsStorePage() {
		activity.findViewById(R.id.linear_rate).performClick();
		Intent intent = started();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		// The rate button opens the store page for the app's own package.
		assertEquals(STORE + "com.cynetec.crismas", intent.getDataString());
	}

	@Test
	public void shareOffersTheTextInAChooser() {
		activity.findViewById(R.id.linear_share).performClick();
		Intent chooser = started();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("See This Cool Android App", send.getStringExtra(Intent.EXTRA_SUBJECT));
		// Only the end of the shared text is fixed: it must finish with the app's store link.
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(STORE + "com.cynetec.crismas"));
	}

	@Test
	public void backAsksBeforeLeaving() {
		activity.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Leave application", shadowOf(dialog).getTitle().toString());
		// The negative button only dismisses the dialog, so the activity stays open.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());

		activity.onBackPressed();
		// The positive button on a fresh prompt finishes the activity.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}
}
