package com.cynetec.crismas;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Canvas;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import java.lang.reflect.Field;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCanvas;

/**
 * The part that Android's system plays around the app under Robolectric: it lets an engine draw
 * on its surface, reads back what was drawn, and waits for the update check to end.
 */
class Host {

	/** As the system does once it has attached a surface to the engine. */
	static void allowDrawing(WallpaperService.Engine engine) throws Exception {
		Field allowed = WallpaperService.Engine.class.getDeclaredField("mDrawingAllowed");
		allowed.setAccessible(true);
		allowed.setBoolean(engine, true);
	}

	/** The canvas the engine draws on; the surface hands out the same one at every lock. */
	static ShadowCanvas frame(WallpaperService.Engine engine) {
		SurfaceHolder holder = engine.getSurfaceHolder();
		Canvas canvas = holder.lockCanvas();
		holder.unlockCanvasAndPost(canvas);
		return Shadow.extract(canvas);
	}

	/** A line of what the canvas was given, counted back from the last (1). */
	static String drawnLine(ShadowCanvas frame, int back) {
		String[] lines = frame.getDescription().split("\n");
		return lines[lines.length - back];
	}

	/** Waits for the activity's update check and runs what it posted. */
	static void awaitUpdateCheck(SetWallpaperActivity activity) throws Exception {
		Field check = SetWallpaperActivity.class.getDeclaredField("checkUpdate");
		check.setAccessible(true);
		((Thread) check.get(activity)).join(10000);
		shadowOf(Looper.getMainLooper()).idle();
	}
}
