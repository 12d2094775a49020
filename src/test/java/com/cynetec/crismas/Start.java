/*
 * Runs as a printed walkthrough rather than a check. It asserts nothing, so it fails only if a
 * step throws, for example when the chooser intent names no component. The update check is awaited
 * right after opening, so any dialog or notification it produced can be reported. The service
 * class is loaded by name from the chooser's extra, so the wallpaper that runs is the one the
 * button actually names.
 */
package com.cynetec.crismas;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCanvas;

/**
 * Starts the app under Robolectric as Android would: opens the main screen, taps Set Wallpaper,
 * creates the wallpaper that the chooser intent names, lets it draw and prints what it drew.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void run() throws Exception {
		SetWallpaperActivity activity = Robolectric.setupActivity(SetWallpaperActivity.class);
		System.out.println("Opened SetWallpaperActivity, screen " + SetWallpaperActivity.width + "x"
				+ SetWallpaperActivity.height);
		// The check runs on its own thread. Without joining it, the dialog and the notices below
		// could be read before they exist.
		Host.awaitUpdateCheck(activity);
		AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
		// getLatestAlertDialog is null when no dialog was built, and a dialog that was already
		// dismissed is not printed.
		if (update != null && update.isShowing())
			System.out.println("Dialog: " + shadowOf(update).getTitle() + ": " + shadowOf(update).getMessage());
		NotificationManager notices = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		for (Notification notice : shadowOf(notices).getAllNotifications())
			System.out.println("Notice: " + notice.tickerText);

		activity.findViewById(R.id.linear_setwall).performClick();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		ComponentName named = chooser.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
		System.out.println("Set Wallpaper: " + chooser.getAction() + " naming " + named.getClassName());

		WallpaperService wallpaper = Robolectric.setupService(
				Class.forName(named.getClassName()).asSubclass(WallpaperService.class));
		WallpaperService.Engine engine = wallpaper.onCreateEngine();
		Host.allowDrawing(engine);
		// Three seconds of looper time lets the once-a-second redraw run several times.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		ShadowCanvas frame = Host.frame(engine);
		// Each frame draws three texts, so dividing by 3 counts frames. For example, 12 texts
		// print 4, which includes the first frame.
		System.out.println("Frames drawn in 3 s: " + frame.getTextHistoryCount() / 3);
		// Clearing the history leaves the description below holding only the frame drawn in the
		// next second.
		frame.resetCanvasHistory();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		System.out.println("Next frame:\n" + frame.getDescription());
		// Prints each text with the coordinates it was drawn at.
		for (int i = 0; i < frame.getTextHistoryCount(); i++) {
			ShadowCanvas.TextHistoryEvent text = frame.getDrawnTextEvent(i);
			System.out.println("Text \"" + text.text + "\" at " + text.x + ", " + text.y);
		}
	}
}
