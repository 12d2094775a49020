/*
 * Checks the wallpaper's settings screen under Robolectric. The tests confirm that the installed
 * wallpaper service points at this screen as its settings activity. They confirm that choosing a
 * background in its list changes the service's static index and shows up in the next drawn frame.
 * They also confirm that the other list rows open store pages. Every row tap goes through one
 * helper that clicks the row and then drains the main looper, so click handlers and anything they
 * post have run before a test asserts.
 */
package com.cynetec.crismas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperInfo;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.widget.ListView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MyPreferencesActivityTest {

	/**
	 * Passes no view and uses the position as the row id too. Idling afterwards lets dialogs open
	 * and posted work finish before the caller reads any state.
	 */
	private static void tap(ListView list, int position) {
		list.performItemClick(null, position, position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void theWallpaperInfoNamesTheSettings() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// Takes the first service the package manager resolves for the wallpaper action.
		// GET_META_DATA is needed because WallpaperInfo reads the wallpaper's settings entry from
		// that metadata.
		ResolveInfo wallpaper = context.getPackageManager().queryIntentServices(
				new Intent(WallpaperService.SERVICE_INTERFACE), PackageManager.GET_META_DATA).get(0);
		assertEquals(MyPreferencesActivity.class.getName(), new WallpaperInfo(context, wallpaper).getSettingsActivity());
	}

	@Test
	public void choosingABackgroundShowsItInTheNextFrame() throws Exception {
		// Opening the main screen first records the screen size that the service scales its
		// backgrounds to.
		Robolectric.setupActivity(SetWallpaperActivity.class);
		WallpaperService.Engine engine = Robolectric.setupService(MyWallpaperService.class).onCreateEngine();
		Host.allowDrawing(engine);
		// The list shows the static index as its current value, so index 4 appears as the string
		// "4".
		MyWallpaperService.indexnumber = 4;
		MyPreferencesActivity settings = Robolectric.setupActivity(MyPreferencesActivity.class);
		assertEquals("4", settings.mListPreference.getValue());

		tap(settings.getListView(), 0);
		AlertDialog choices = ShadowAlertDialog.getLatestAlertDialog();
		// Picks the seventh entry (position 6), which sets the index to 6. One second of looper
		// time later, the second-to-last draw call on the canvas is image7big, that is, the index
		// plus one.
		tap(choices.getListView(), 6);
		assertEquals(6, MyWallpaperService.indexnumber);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(Host.drawnLine(Host.frame(engine), 2).contains("drawable/image7big"));
	}

	@Test
	public void moreAppsOpenTheirStorePages() {
		MyPreferencesActivity settings = Robolectric.setupActivity(MyPreferencesActivity.class);
		// Rows 1 to 3 follow the background row in this order.
		String[] apps = { "allcall.location.tracker", "aircall.receive.reject&hl=en", "flashalert.forcall.sms" };
		for (int i = 0; i < apps.length; i++) {
			tap(settings.getListView(), i + 1);
			assertEquals("https://play.google.com/store/apps/details?id=" + apps[i],
					shadowOf(settings).getNextStartedActivity().getDataString());
		}
	}
}
