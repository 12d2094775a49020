/*
 * Runs a live wallpaper that draws one of nine preloaded pictures with a countdown to a fixed date
 * and a music icon that toggles looping audio. Each engine decodes and scales all nine pictures in
 * its constructor, picks the starting picture from the default shared preferences and posts
 * drawRunner. drawRunner recomputes the whole days and the hours, minutes and seconds left, then
 * calls draw. draw renders a frame and reposts drawRunner one second later while the engine is
 * visible, and onVisibilityChanged and onSurfaceDestroyed stop or restart that loop. The static
 * indexnumber is written by MyPreferencesActivity and read on every frame, while frameArray and
 * the media player are service fields that each new engine replaces.
 */
package com.cynetec.crismas;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.WindowManager;
import android.widget.Button;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MyWallpaperService extends WallpaperService {

	String time;
	/**
	 * These parts of the time left are taken from diff in milliseconds on each tick; diffHours
	 * wraps at 24 because whole days are shown separately through days.
	 */
	long diffSeconds;
	long diffMinutes;
	long diffHours;
	long diff;
	Calendar cal1;
	SimpleDateFormat sdf;
	Calendar cal2;
	Date d1, d2;
	Calendar cal4, cal3;
	Date d4, d3;
	Region region;
	MediaPlayer mp;
	Button btn;
	WindowManager wm;
	public static int indexnum = 0;
	/**
	 * Tap counter for the music icon. When it is even the next tap starts the music; when it is
	 * odd the next tap stops it. It is static, so all engines share it, and it goes back to 0
	 * wherever the music is stopped other than by a tap.
	 */
	static int For_soundPlay = 0;
	static int foronetime = 0;
	public ArrayList<Bitmap> frameArray;
	String imagenum;
	/**
	 * Whole days left as text, set by daysBetween on each tick and drawn before " Days "; each new
	 * engine resets it to null until its first tick runs.
	 */
	static String days = null;
	/**
	 * Position in frameArray of the picture to draw, 0 to 8. It is static so MyPreferencesActivity
	 * can change it and the next frame shows the new picture without building a new engine.
	 */
	public static int indexnumber = 0;


	@Override
	public Engine onCreateEngine() {
		

		return new MyWallpaperEngine();
	}

	private class MyWallpaperEngine extends Engine {

		/**
		 * Created on the thread that builds the engine, so drawRunner and every field update it
		 * makes run on that thread's looper.
		 */
		private final Handler handler = new Handler();
		// Updates the countdown to the target date and redraws once a second
		private final Runnable drawRunner = new Runnable() {
			@SuppressLint("SimpleDateFormat")
			@Override
			public void run() {
				sdf = new SimpleDateFormat("dd-MMM-yyyy");

				// The Date(String) constructor parses this text in the default time zone; with no
				// time given, the target is local midnight at the start of that day.
				d2 = new Date("12/25/2016");
				cal1 = Calendar.getInstance();
				cal2 = Calendar.getInstance();

				cal2.setTime(d2);

				// Only the side effect is used here: daysBetween stores the whole-day count in
				// days.
				daysBetween(cal1, cal2);

				diff = d2.getTime() - System.currentTimeMillis();

				// Example: diff = 90,061,000 ms (1 day, 1 h, 1 min, 1 s) gives seconds 1, minutes
				// 1 and hours 1 after the % 24, so time becomes "01:01:01" and the day is counted
				// in days.
				diffSeconds = diff / 1000 % 60;
				diffMinutes = diff / (60 * 1000) % 60;
				diffHours = diff / (60 * 60 * 1000) % 24;

				time = String
						.format("%02d:%02d:%02d", diffHours, diffMinutes, diffSeconds);
				draw();
			}
		};

		private int width;
		int height;
		private List<MyPoint> circles;
		private int maxNumber;
		private Paint paint = new Paint();
		private Paint paint1 = new Paint();

		private boolean visible = true;
		public Bitmap music;
		public Bitmap back;
		public Bitmap back1;
		public Bitmap back2;
		public Bitmap back3;
		public Bitmap back4;
		public Bitmap back5;
		public Bitmap back6;
		public Bitmap back7;
		public Bitmap back8;
		private boolean touchEnabled;

		public MyWallpaperEngine() {
			super();
			frameArray = new ArrayList<Bitmap>();
			btn = new Button(MyWallpaperService.this);
			btn.setWidth(70);
			btn.setHeight(50);
	
			// Each picture is decoded once at full size only to read its dimensions. decodeFile
			// then decodes it again with a power-of-two sample size aimed at about one eighth of
			// each side, and the full-size copy is recycled straight away.
			Bitmap temp = BitmapFactory.decodeResource(getResources(), R.drawable.image1big);
		    back = decodeFile(R.drawable.image1big, temp.getWidth()/8, temp.getHeight()/8);
		    temp.recycle();
		    Bitmap temp1 = BitmapFactory.decodeResource(getResources(), R.drawable.image2big);
		    back1 = decodeFile(R.drawable.image2big, temp1.getWidth()/8, temp1.getHeight()/8);
		    temp1.recycle();		    
		    Bitmap temp2 = BitmapFactory.decodeResource(getResources(), R.drawable.image3big);
		    back2 = decodeFile(R.drawable.image3big, temp2.getWidth()/8, temp2.getHeight()/8);
		    temp2.recycle();
		    Bitmap temp3 = BitmapFactory.decodeResource(getResources(), R.drawable.image4big);
		    back3 = decodeFile(R.drawable.image4big, temp3.getWidth()/8, temp3.getHeight()/8);
		    temp3.recycle();
		    Bitmap temp4 = BitmapFactory.decodeResource(getResources(), R.drawable.image5big);
		    back4 = decodeFile(R.drawable.image5big, temp4.getWidth()/8, temp4.getHeight()/8);
		    temp4.recycle();
		    Bitmap temp5 = BitmapFactory.decodeResource(getResources(), R.drawable.image6big);
		    back5 = decodeFile(R.drawable.image6big, temp5.getWidth()/8, temp5.getHeight()/8);
		    temp5.recycle();
		    Bitmap temp6 = BitmapFactory.decodeResource(getResources(), R.drawable.image7big);
		    back6 = decodeFile(R.drawable.image7big, temp6.getWidth()/8, temp6.getHeight()/8);
		    temp6.recycle();	
		    Bitmap temp7 = BitmapFactory.decodeResource(getResources(), R.drawable.image8big);
		    back7 = decodeFile(R.drawable.image8big, temp7.getWidth()/8, temp7.getHeight()/8);
		    temp7.recycle();	
		    Bitmap temp8 = BitmapFactory.decodeResource(getResources(), R.drawable.image9big);
		    back8 = decodeFile(R.drawable.image9big, temp8.getWidth()/8, temp8.getHeight()/8);
		    temp8.recycle();	
		    
		    // Each reduced picture is stretched to the static screen size in SetWallpaperActivity,
		    // so those values must be positive before an engine is built; createScaledBitmap
		    // rejects a width or height of 0 or less.
		    Bitmap scaledback = Bitmap.createScaledBitmap(back, SetWallpaperActivity.width,
					SetWallpaperActivity.height, true);		    
		    Bitmap scaledback1 = Bitmap.createScaledBitmap(back1, SetWallpaperActivity.width,
					SetWallpaperActivity.height, true);		    
		    Bitmap scaledback2 = Bitmap.createScaledBitmap(back2, SetWallpaperActivity.width,
					SetWallpaperActivity.height, true);
		    Bitmap scaledback3 = Bitmap.createScaledBitmap(back3, SetWallpaperActivity.width,
					SetWallpaperActivity.height, true);
		    Bitmap scaledback4 = Bitmap.createScaledBitmap(back4, SetWallpaperActivity.width,
					SetWallpaperActivity.height, true);
		    Bitmap scaledback5 = Bitmap.createScaledBitmap(back5, SetWallpaperActivity.width,
					SetWallpaperActivity.height, true);
		    Bitmap scaledback6 = Bitmap.createScaledBitmap(back6, SetWallpaperActivity.width,
					SetWallpaperActivity.height, true);
		    Bitmap scaledback7 = Bitmap.createScaledBitmap(back7, SetWallpaperActivity.width,
					SetWallpaperActivity.height, true);
		    Bitmap scaledback8 = Bitmap.createScaledBitmap(back8, SetWallpaperActivity.width,
					SetWallpaperActivity.height, true);
		    
		    // The add order fixes the index: position n holds image(n+1)big, matching the values 0
		    // to 8 that indexnumber takes.
		    frameArray.add(scaledback);
			frameArray.add(scaledback1);
			frameArray.add(scaledback2);
			frameArray.add(scaledback3);
			frameArray.add(scaledback4);
			frameArray.add(scaledback5);
			frameArray.add(scaledback6);
			frameArray.add(scaledback7);
			frameArray.add(scaledback8);


		
			
			// mp belongs to the service, so a player left by an earlier engine is stopped and
			// released here, and the tap counter is reset so the next tap starts music.
			if (mp != null) {
				mp.stop();
				mp.release();
				For_soundPlay = 0;
			}
			// This player has no data source; the first tap releases it and creates one from
			// R.raw.xmas.
			mp = new MediaPlayer();

			days = null;

			SharedPreferences prefs = PreferenceManager
					.getDefaultSharedPreferences(MyWallpaperService.this);

			// The stored value may be an ImageN name, with "Image1" as the fallback when nothing
			// is stored, or a digit string, and both spellings map to the same index; any other
			// value leaves indexnumber unchanged.
			imagenum = prefs.getString(MyPreferencesActivity.KEY_LIST_PREFERENCE, "Image1");


			if (imagenum.equals("Image1") || imagenum.equals("0")) {
				indexnumber = 0;

			} else if (imagenum.equals("Image2") || imagenum.equals("1")) {
				indexnumber = 1;

			} else if (imagenum.equals("Image3") || imagenum.equals("2")) {
				indexnumber = 2;
			} else if (imagenum.equals("Image4") || imagenum.equals("3")) {
				indexnumber = 3;
			} else if (imagenum.equals("Image5") || imagenum.equals("4")) {
				indexnumber = 4;
			} else if (imagenum.equals("Image6") || imagenum.equals("5")) {
				indexnumber = 5;
			} else if (imagenum.equals("Image7") || imagenum.equals("6")) {
				indexnumber = 6;
			} else if (imagenum.equals("Image8") || imagenum.equals("7")) {
				indexnumber = 7;
			} else if (imagenum.equals("Image9") || imagenum.equals("8")) {
				indexnumber = 8;
			}

			// The icon is drawn at (30, 115) in raw pixels and the touch region spans (30, 115) to
			// (150, 170), also in raw pixels, so neither follows the 480×800 scaling used for the
			// text.
			music = BitmapFactory.decodeResource(getResources(), R.drawable.music);
			// touch area of the music icon
			region = new Region(30, 115, 150, 170);
			Log.v("imagenum", "imagenum" + imagenum);
			touchEnabled = prefs.getBoolean("touch", true);
			Log.v("touch", "touch" + touchEnabled);

			circles = new ArrayList<MyPoint>();
			paint.setColor(Color.WHITE);
			paint.setTextSize(45);
			paint.setAntiAlias(true);
			paint.setDither(true);
			Typeface typeface = Typeface.createFromAsset(
					getAssets(), "SF.ttf");
			paint.setTypeface(typeface);

			paint1.setColor(Color.WHITE);
			paint1.setTextSize(40);
			paint1.setAntiAlias(true);
			paint1.setDither(true);
			Typeface typeface1 = Typeface.createFromAsset(
					getAssets(), "SF.ttf");
			paint1.setTypeface(typeface1);
			// Starts the tick loop at once; draw schedules every later tick.
			handler.post(drawRunner);
		}
		
		/**
		 * Returns the resource decoded with a power-of-two inSampleSize, or null if decoding
		 * throws. Example: a 1440×2560 source with target 180×320 doubles scale 1→2→4→8 while the
		 * halved sizes stay at or above the target (720/1280, 360/640, 180/320), stops when 90 <
		 * 180 and decodes at 180×320.
		 */
		public Bitmap decodeFile(int id, int WIDTH, int HIGHT){
	        Bitmap bitmap=null;
	        try{
	            //Decode image size
	            BitmapFactory.Options o = new BitmapFactory.Options();
	            // This pass only fills outWidth and outHeight and allocates no pixels.
	            o.inJustDecodeBounds = true;
	            BitmapFactory.decodeResource(getResources(), id, o);

	            //Find the correct scale value. It should be the power of 2.
	            int scale=1;
	            while(o.outWidth/scale/2>=WIDTH && o.outHeight/scale/2>=HIGHT)
	                scale*=2;

	            //Decode with inSampleSize
	            BitmapFactory.Options o2 = new BitmapFactory.Options();
	            o2.inSampleSize=scale;
	            bitmap=BitmapFactory.decodeResource(getResources(), id, o2);
	        }catch(Exception e){}
	        return bitmap;
	    }
		
		
		@Override
		public void onVisibilityChanged(boolean visible) {
			this.visible = visible;
			// draw also checks visible before reposting, so a tick already running when the engine
			// is hidden does not schedule another.
			if (visible) {
				handler.post(drawRunner);
			} else {
				handler.removeCallbacks(drawRunner);
			}
		}

		@Override
		public void onSurfaceDestroyed(SurfaceHolder holder) {
			super.onSurfaceDestroyed(holder);
			this.visible = false;
			// Stops the music along with the surface and resets the counter, so the next tap on
			// the icon starts it again.
			mp.stop();
			For_soundPlay = 0;
			handler.removeCallbacks(drawRunner);

		}

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format,
				int width, int height) {
			this.width = width;
			this.height = height;
			super.onSurfaceChanged(holder, format, width, height);
		}

		@Override
		public void onTouchEvent(MotionEvent event) {

			int action = event.getAction();
			
				// Only ACTION_DOWN is handled, and the default Engine.onTouchEvent is called only
				// for those events.
				if (action == MotionEvent.ACTION_DOWN) {
					float x1 = event.getX();
					float y1 = event.getY();
					// check it lie on sound icon
					
					if (region.contains((int) x1, (int) y1)) {

						
						// On an even count the old player is released and a new one is created,
						// started and set to loop; on an odd count the current player is stopped.
						// The counter rises after either branch, so taps alternate start, stop,
						// start.
						if (For_soundPlay % 2 == 0) {
							if (mp != null) {
								mp.reset();
								mp.release();
							}
								mp=MediaPlayer.create(MyWallpaperService.this,R.raw.xmas);
							
								mp.start();
								mp.setLooping(true);
							
							
						} else {
							try {
								// An IllegalStateException from stopping is printed and ignored,
								// and the counter still advances.
								mp.stop();

							} catch (IllegalStateException e) {
								e.printStackTrace();
							}
						}

						++For_soundPlay;

					}

					
					super.onTouchEvent(event);
				}
			

		}

		private void draw() {
			SurfaceHolder holder = getSurfaceHolder();
			Canvas canvas = null;
			try {
				// lockCanvas may give null, for example when the surface is gone; nothing is drawn
				// then, but the next tick is still scheduled below.
				canvas = holder.lockCanvas();
				if (canvas != null) {
					// maxNumber keeps its default 0 here, so this test is always true: the list is
					// emptied and then holds one new point numbered 1.
					if (circles.size() >= maxNumber)
						circles.clear();

					// width and height come from onSurfaceChanged; before that call both are 0 and
					// the point lands at (0, 0).
					int x = (int) (width * Math.random());
					int y = (int) (height * Math.random());
					circles.add(new MyPoint(String.valueOf(circles.size() + 1),
							x, y));

					drawCircles(canvas, circles);

				}
			} finally {
				if (canvas != null) {

					holder.unlockCanvasAndPost(canvas);
				}
			}
			// Removing before reposting keeps at most one pending tick, even when draw is reached
			// both from a posted run and from onVisibilityChanged.
			handler.removeCallbacks(drawRunner);
			if (visible) {
				handler.postDelayed(drawRunner, 1000);
			}
		}

		public long daysBetween(Calendar startDate, Calendar endDate) {
			Calendar date = (Calendar) startDate.clone();
			long daysBetween = 0;
			while (date.before(endDate)) {
				date.add(Calendar.DAY_OF_MONTH, 1);
				daysBetween++;
			}
			// Example: with the target 2.5 days ahead, the loop steps to 1, 2 and 3 days and
			// stops, returning 3, and days becomes "2" while the remaining 12 hours show in time.
			// Once the target has passed the loop does not run, so days is "-1".
			days = String.valueOf(daysBetween - 1);

			return daysBetween;
		}

		private void drawCircles(Canvas canvas, List<MyPoint> circles) {

			// Drawn at (0, 0) with no canvas scaling; the picture was already sized to
			// SetWallpaperActivity's width and height in the constructor.
			canvas.drawBitmap(frameArray.get(indexnumber), 0, 0, null);
		
			Rect bounds = new Rect();

			// bounds is an empty Rect whose width is 0, so the day text starts at one third of the
			// canvas width.
			canvas.drawText(days + " Days ", canvas.getWidth() / 3
					- bounds.width() / 3, getHieght(130), paint);
			canvas.drawText(time, getWidth(155), getHieght(170), paint);
			canvas.drawText("Time Remaining", getWidth(155), getHieght(200), paint1);
		    
				canvas.drawBitmap(music, 30, 115, null);
	 
		}
		 /**
		  * Maps a coordinate laid out for a 480×800 screen onto the static screen size. For a
		  * 720×1280 screen, getWidth(155) gives 232.5 and getHieght(170) gives 272.
		  */
		 float getWidth(float width)
			{
				return (SetWallpaperActivity.width*width)/480;
			}
			float getHieght(float hieght)
			{
				return (SetWallpaperActivity.height*hieght)/800;
			}

	
}

	}
