/*
 * Drives the wallpaper service and its engine under Robolectric, opening the main screen first in
 * each test because the backgrounds are scaled to the size that screen records. Each engine is
 * created after a "listPref" choice is written to the default preferences, so creating it reads
 * that choice into the static indexnumber. Drawing is checked through the one canvas the surface
 * hands out, with looper time advanced to fire the once-a-second redraws. Touches are checked
 * through the media player's shadow state.
 */
package com.cynetec.crismas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MyWallpaperServiceTest {

	private MyWallpaperService service;

	@Before
	public void openTheMainScreen() {
		Robolectric.setupActivity(SetWallpaperActivity.class);
		service = Robolectric.setupService(MyWallpaperService.class);
	}

	/**
	 * commit() stores the value synchronously, so it is in place before onCreateEngine reads it.
	 */
	private WallpaperService.Engine engineWithSaved(String choice) {
		PreferenceManager.getDefaultSharedPreferences(service).edit().putString("listPref", choice).commit();
		return service.onCreateEngine();
	}

	/**
	 * Even zero seconds runs any task already due, such as the first draw.
	 */
	private static void idleFor(int seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	@Test
	public void creatingTheEngineScalesNineBackgroundsAndReadsTheSavedChoice() {
		engineWithSaved("Image3");
		assertEquals(9, service.frameArray.size());
		for (int i = 0; i < 9; i++) {
			Bitmap background = service.frameArray.get(i);
			assertEquals(SetWallpaperActivity.width, background.getWidth());
			assertEquals(SetWallpaperActivity.height, background.getHeight());
			assertTrue(shadowOf(background).getDescription().contains("image" + (i + 1) + "big"));
		}
		// "Image3" maps to index 2 and a bare "8" to index 8. "Image10" leaves the previous index,
		// 8, in place.
		assertEquals(2, MyWallpaperService.indexnumber);
		engineWithSaved("8");
		assertEquals(8, MyWallpaperService.indexnumber);
		engineWithSaved("Image10");
		assertEquals(8, MyWallpaperService.indexnumber);
	}

	@Test
	public void drawsTheCountdownOnceASecondWhileVisible() throws Exception {
		WallpaperService.Engine engine = engineWithSaved("Image5");
		Host.allowDrawing(engine);
		// Runs the first draw, which becomes due once drawing is allowed.
		idleFor(0);
		ShadowCanvas frame = Host.frame(engine);
		// Each frame ends with the background and then the music icon at (30,115), so these are
		// the last two entries of the description. "Image5" chose image5big.
		assertTrue(Host.drawnLine(frame, 2).contains("drawable/image5big"));
		assertTrue(Host.drawnLine(frame, 1).contains("drawable/music at (30,115)"));
		assertEquals(MyWallpaperService.days + " Days ", frame.getDrawnTextEvent(0).text);
		// Each of the three time fields may carry a minus sign.
		assertTrue(frame.getDrawnTextEvent(1).text.matches("-?\\d{1,2}:-?\\d{1,2}:-?\\d{1,2}"));
		assertEquals("Time Remaining", frame.getDrawnTextEvent(2).text);

		idleFor(3);
		// A frame draws three texts. The first frame plus one per second over 3 seconds gives 4
		// frames, so 12 texts.
		assertEquals(4 * 3, frame.getTextHistoryCount());
		engine.onVisibilityChanged(false);
		// While the wallpaper is hidden no frame is drawn, so the count stays at 12.
		idleFor(3);
		assertEquals(4 * 3, frame.getTextHistoryCount());
		engine.onVisibilityChanged(true);
		// Becoming visible draws at once, giving a fifth frame (15 texts).
		idleFor(0);
		assertEquals(5 * 3, frame.getTextHistoryCount());
		engine.onSurfaceDestroyed(engine.getSurfaceHolder());
		// Once the surface is destroyed, the 3 seconds add no frames.
		idleFor(3);
		assertEquals(5 * 3, frame.getTextHistoryCount());
	}

	@Test
	public void daysBetweenCountsAsItsCommentSays() throws Exception {
		WallpaperService.Engine engine = engineWithSaved("Image1");
		// getMethod finds only public members, so daysBetween is public on the engine's class.
		Method daysBetween = engine.getClass().getMethod("daysBetween", Calendar.class, Calendar.class);
		daysBetween.setAccessible(true);
		Calendar christmas = new GregorianCalendar(2026, Calendar.DECEMBER, 25);
		// From two days before the target at 10:00, daysBetween returns 2 but stores "1" in the
		// static days string. From the day after the target it returns 0 and stores "-1". The test
		// pins both values.
		assertEquals(2L, daysBetween.invoke(engine, new GregorianCalendar(2026, Calendar.DECEMBER, 23, 10, 0), christmas));
		assertEquals("1", MyWallpaperService.days);
		assertEquals(0L, daysBetween.invoke(engine, new GregorianCalendar(2026, Calendar.DECEMBER, 26), christmas));
		assertEquals("-1", MyWallpaperService.days);
	}

	@Test
	public void theMusicIconTogglesTheLoopingTune() {
		// Every data source gets media info with a 1000 ms duration and no preparation delay, so
		// prepare and start succeed at once.
		ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		// Clearing the static play flag makes the first icon tap start the tune, whatever earlier
		// tests left behind.
		MyWallpaperService.For_soundPlay = 0;
		WallpaperService.Engine engine = engineWithSaved("Image1");
		// A tap at (200,300) misses the icon, so the player stays IDLE.
		engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200, 300, 0));
		assertEquals(ShadowMediaPlayer.State.IDLE, shadowOf(service.mp).getState());

		engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 40, 120, 0));
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(service.mp).getState());
		assertTrue(service.mp.isLooping());
		assertEquals(R.raw.xmas, shadowOf(service.mp).getSourceResId());

		// A second tap at (140,160), which also counts as the icon, stops the tune.
		engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 140, 160, 0));
		assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(service.mp).getState());
	}
}
