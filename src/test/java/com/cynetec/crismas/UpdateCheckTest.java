/*
 * Tests the main screen's update check against a local HTTP server reached through the JVM proxy
 * properties, so any host the app asks for is answered by that server. Each listing line reads "N"
 * followed by a package. A number of 2 or 12 for the app's own package leads to a notification
 * and, while the screen is still open, an "Update Available" dialog; 1 leads to neither. Every
 * opening joins the check's thread and idles the looper before asserting, and the proxy properties
 * are cleared after each test.
 */
package com.cynetec.crismas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import example.updates.ListingServer;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

	private static final String STORE = "https://play.google.com/store/apps/details?id=com.cynetec.crismas";

	private SetWallpaperActivity activity;

	/** Opens the main screen with the stand-in serving the listing, or with no server at all. */
	private void openWith(String listing, boolean serving) throws Exception {
		// The server takes a file path and reads its bytes once at start, so the listing is
		// written to a temporary file first.
		Path file = Files.createTempFile("applications", ".txt");
		Files.writeString(file, listing);
		// Port 0 lets the system pick a free port, which is then read back from the server's
		// address.
		HttpServer server = ListingServer.start(0, file);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
		// For the no-server case, the server is stopped before the activity opens, leaving the
		// proxy pointing at a closed port.
		if (!serving)
			server.stop(0);
		activity = Robolectric.setupActivity(SetWallpaperActivity.class);
		Host.awaitUpdateCheck(activity);
		server.stop(0);
	}

	private ShadowNotificationManager notices() {
		return shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE));
	}

	@After
	public void noProxy() {
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	@Test
	public void aHigherVersionPostsTheNoticeAndAsks() throws Exception {
		// The app's own line says 2. The line for another package does not matter here.
		openWith("\"1\"allcall.location.tracker\n\"2\"com.cynetec.crismas\n", true);
		Notification notice = notices().getNotification(0);
		// Tapping the notification opens the app's store page.
		assertEquals(STORE, shadowOf(notice.contentIntent).getSavedIntent().getDataString());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Update Available", shadowOf(dialog).getTitle().toString());

		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Accepting the dialog opens the store page and cancels the notice, leaving none.
		assertEquals(STORE, shadowOf(activity).getNextStartedActivity().getDataString());
		assertEquals(0, notices().size());

		// A one-line listing with no trailing newline works too: opening again with 12 posts a
		// notice again.
		openWith("\"12\"com.cynetec.crismas", true);
		assertEquals(1, notices().size());
	}

	@Test
	public void aCheckThatEndsAfterLeavingOnlyPostsTheNotice() throws Exception {
		// A bare socket with a backlog of one acts as the proxy, so the test decides when the
		// answer arrives: only after leaving has been confirmed.
		try (ServerSocket proxy = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			System.setProperty("http.proxyHost", "127.0.0.1");
			System.setProperty("http.proxyPort", String.valueOf(proxy.getLocalPort()));
			activity = Robolectric.setupActivity(SetWallpaperActivity.class);
			activity.onBackPressed();
			// The screen is already finishing before any response is written.
			ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			try (Socket asked = proxy.accept()) {
				// One read of up to 4096 bytes consumes the request before the reply.
				asked.getInputStream().read(new byte[4096]);
				// A minimal HTTP/1.0 reply with no headers. Shutting down output marks the end of
				// the body.
				asked.getOutputStream().write("HTTP/1.0 200 OK\r\n\r\n\"2\"com.cynetec.crismas".getBytes());
				asked.shutdownOutput();
				Host.awaitUpdateCheck(activity);
			}
		}
		// The newest dialog is still the leave prompt, so no update dialog appeared after
		// finishing, yet the notice was posted.
		assertEquals("Leave application", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		assertEquals(1, notices().size());
	}

	@Test
	public void anythingElseEndsQuietly() throws Exception {
		// Three cases: version 1 for the app, a higher number only for another package, and a
		// valid listing with the server stopped (i = 2). Each must end with no dialog and no
		// notice.
		String[] listings = { "\"1\"com.cynetec.crismas", "\"9\"allcall.location.tracker", "\"2\"com.cynetec.crismas" };
		for (int i = 0; i < listings.length; i++) {
			openWith(listings[i], i < 2);
			assertNull(ShadowAlertDialog.getLatestAlertDialog());
			assertEquals(0, notices().size());
		}
	}
}
