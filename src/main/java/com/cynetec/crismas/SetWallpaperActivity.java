/*
 * Runs the app's main screen. onCreate sets up two ad services, stores the screen size in static
 * fields, starts a background update check and wires four tap areas: the live wallpaper picker, a
 * dialog of other store listings, the store rating page and a share chooser. The update check runs
 * on its own thread, downloads a text list and compares the version code it finds with the
 * installed one. When the found code is newer, it posts showUpdate through mHandler so the
 * notification and dialog run on the main thread. Back presses go through an exit dialog instead
 * of closing at once.
 */
package com.cynetec.crismas;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.rmuig.wpszc107677.AdConfig;
import com.rmuig.wpszc107677.AdListener;
import com.rmuig.wpszc107677.AdView;
import com.rmuig.wpszc107677.Main;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import org.apache.http.util.ByteArrayBuffer;

@SuppressWarnings("deprecation")
@SuppressLint("NewApi")
public class SetWallpaperActivity extends Activity  implements AdListener {
	
	/**
	 * Screen size in pixels, rewritten each time onCreate runs; being static, other classes can
	 * read it without a reference to this activity.
	 */
	public static int width;
	public static int height;
	 /**
	  * Set by createNotification; the update dialog's Yes button checks it for null before
	  * cancelling notifications.
	  */
	 NotificationManager notificationManager;
	 long lastUpdateTime;
		private AdView adView;
		private Main main;
		 /**
		  * Built as a field initializer with this activity as context, so it exists before
		  * onCreate runs; onResume forwards to it.
		  */
		 private StartAppAd startAppAd = new StartAppAd(this);	
	
	LinearLayout linear_setwall,linear_morefree,linear_rate,linear_share;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, since the platform rejects window features requested
		// after content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Configure with your API id and key
		AdConfig.setAppId(0);
		AdConfig.setApiKey("YOUR_API_KEY");
		// Enable caching of ads
		AdConfig.setCachingEnabled(true);

		AdConfig.setPlacementId(0);
		// Registers this activity for ad callbacks; the listener methods at the end of the class
		// all have empty bodies.
		AdView.setAdListener(this);
	
		StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
		 StartAppAd.showSplash(this, savedInstanceState);
	
		setContentView(R.layout.main);
		main = new Main(this,this);
		main.startInterstitialAd(AdConfig.AdType.smartwall,this);
		// Loading Ads
		adView = findViewById(R.id.myAdView);
		adView.loadAd();
		startAppAd.showAd();
		startAppAd.loadAd();
		
		DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
		width = displaymetrics.widthPixels;
	    height = displaymetrics.heightPixels;
		
	    // Runs before the click listeners are wired, but the network work happens on a separate
	    // thread, so onCreate is not held up by it.
	    checkAppUpdate();
	    
		linear_setwall=findViewById(R.id.linear_setwall);
		linear_morefree=findViewById(R.id.linear_morefree);
		linear_rate=findViewById(R.id.linear_rate);
		linear_share=findViewById(R.id.linear_share);
		
		linear_morefree.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				showMoreDialog();
			}
		});
		linear_rate.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Shows an interstitial before opening the store page; the null listener means no
				// callbacks reach this activity for that ad.
				main.startInterstitialAd(AdConfig.AdType.smartwall,null);
				Intent rate = new Intent(android.content.Intent.ACTION_VIEW, Uri
						.parse("https://play.google.com/store/apps/details?id=com.cynetec.crismas"));
				startActivity(rate);
			}
		});
		
		
		linear_share.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				startAppAd.showAd();
				startAppAd.loadAd();	
				
				Intent shar = new Intent(android.content.Intent.ACTION_SEND);
				shar.setType("text/plain");
				String shareBody = "Hi,\n I found this really cool app on android market Christmas Countdown . Download this app for free at: https://play.google.com/store/apps/details?id=com.cynetec.crismas";

				shar.putExtra(android.content.Intent.EXTRA_SUBJECT, "See This Cool Android App");
				shar.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);

				startActivity(Intent.createChooser(shar, "Share via"));
			}
		});
		
		
		
		linear_setwall.setOnClickListener(new OnClickListener() {
			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {				
				// Opens the system live wallpaper chooser with MyWallpaperService preselected,
				// naming the service by this package and class.
				Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                        new ComponentName(SetWallpaperActivity.this, MyWallpaperService.class));
                startActivity(intent);
			}
		});
	
	}
	/**
	 * Created in checkAppUpdate on the main thread, so Runnables posted from the update thread run
	 * on the main thread.
	 */
	private Handler mHandler;
	
	
	/**
	 * Writes the current time under lastUpdateTime in this activity's private preferences, then
	 * starts the check thread. A Java thread can be started only once, so this must run at most
	 * once per activity instance.
	 */
	private void checkAppUpdate()
	 {
	  // Has to exist before checkUpdate starts, because the thread posts showUpdate through it.
	  mHandler = new Handler();
	  lastUpdateTime = getPreferences(android.content.Context.MODE_PRIVATE)
      .getLong("lastUpdateTime", 0);   
	  lastUpdateTime = System.currentTimeMillis();   
	  SharedPreferences.Editor editor = getPreferences(android.content.Context.MODE_PRIVATE).edit();  
	  editor.putLong("lastUpdateTime", lastUpdateTime);  
	  editor.commit();
	  checkUpdate.start();
	 }
	
	 /**
	  * Reads the whole response byte by byte into a growable buffer, decodes it with the platform
	  * default charset and searches it for this package name. If the name is absent, indexOf gives
	  * -1 and charAt(-4) throws, so control lands in the catch. Network errors and non-numeric
	  * digits end there too; the catch only prints a stack trace, so no update is shown.
	  */
	 private Thread checkUpdate = new Thread(){
		
		 public void run(){
		
			 
		  try {

		   URL updateURL = new URL("http://updates.example/applications.txt");
		   URLConnection conn = updateURL.openConnection();
		   InputStream is = conn.getInputStream();
		   BufferedInputStream  bis = new BufferedInputStream(is);
		   // 50 is only the starting capacity; append grows the buffer as bytes arrive.
		   ByteArrayBuffer baf = new ByteArrayBuffer(50);

		   int current = 0;
		    
		   while((current = bis.read()) != -1){
		    baf.append((byte)current);
		   }
		   bis.close();

		   String s = new String(baf.toByteArray());
		   int curVersion = getPackageManager().getPackageInfo("com.cynetec.crismas", 0).versionCode;	   
		   // When neither quote layout matches, this default of 1 shows an update only if the
		   // installed code is below 1.
		   int newVersionCode =1;
		   // The version code sits in quotes right before the package name
		   int pkgIndex = s.indexOf("com.cynetec.crismas");
		   // The version code is read from the characters just before the package name. A
		   // one-digit code sits between quotes, as in "7"com.cynetec.crismas, where pkgIndex-3
		   // is the quote and pkgIndex-2 is 7. A two-digit code, as in "12"com.cynetec.crismas,
		   // puts the quote at pkgIndex-4 and is taken from pkgIndex-3 to pkgIndex-1. Any other
		   // layout leaves newVersionCode at 1.
		   if("\"".equals(Character.toString(s.charAt(pkgIndex-3)))){
		   newVersionCode=Integer.parseInt(Character.toString(s.charAt(pkgIndex-2)));
		   }
		   else if("\"".equals(Character.toString((s.charAt(pkgIndex-4))))){
			   newVersionCode= Integer.parseInt(s.substring(pkgIndex-3,pkgIndex-1));
		   }
		   
		   // Dialogs and notifications are posted to the main thread through the handler rather
		   // than built on this worker thread.
		   if (newVersionCode > curVersion)
		        mHandler.post(showUpdate); 
		       
		  } catch (Exception e) {
		   e.printStackTrace();
		  }

		 }
	 };

	 
	 private Runnable showUpdate = new Runnable(){
		 public void run(){	
			 
			 
			 	// Posting the notification first means the user still gets it when the activity is
			 	// finishing and the dialog is skipped.
			 	createNotification();
			 	// A user who has left the screen gets the notice alone: the dialog needs a live window.
			 	if (isFinishing())
			 		return;
			    
			    new AlertDialog.Builder(SetWallpaperActivity.this)
			    .setIcon(R.drawable.christmas_countdown)
			    .setTitle("Update Available")
			    .setMessage("An update is available!\nOpen Android Market and see the details?")
			    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			     public void onClick(DialogInterface dialog, int whichButton) {
			    	 
			      Intent intent = new Intent(Intent.ACTION_VIEW, 
			    		  Uri.parse("https://play.google.com/store/apps/details?id=com.cynetec.crismas"));
			      startActivity(intent); 
			          
			      // createNotification has already assigned the manager earlier in this Runnable,
			      // so the check passes whenever the dialog is showing.
			      if(notificationManager != null)
			          notificationManager.cancelAll();
			     }

			    }).setNegativeButton("No", new DialogInterface.OnClickListener() {
			     public void onClick(DialogInterface dialog, int whichButton) {
			    	 
			     }
			    })
			    .show();   
			  
		 
	 }};
	 public void createNotification() {
		 
			notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
			
	        // Uses the older Notification constructor that takes an icon, ticker text and
	        // timestamp; FLAG_AUTO_CANCEL removes the notification when it is tapped.
	        Notification notification = new Notification(R.drawable.christmas_countdown,
	                "Update available", System.currentTimeMillis());
	        notification.flags |= Notification.FLAG_AUTO_CANCEL;
	        Intent notificationIntent = new Intent(Intent.ACTION_VIEW, Uri
					.parse("https://play.google.com/store/apps/details?id=com.cynetec.crismas"));
	        // Tapping the notification opens the store page; request code 0 and flags 0 mean a
	        // matching existing PendingIntent is reused.
	        notification.contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);
	        // The object is new on every call, so number goes from 0 to 1 each time.
	        notification.number += 1;
	        // The fixed id 0 makes a repeated call replace the earlier notification instead of
	        // adding a second one.
	        notificationManager.notify(0, notification); 
	    }
 
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
		}
		return super.onKeyDown(keyCode, event);
	}

	
	@Override
	public void onResume() {
		super.onResume();
		// The ad object is told about the resume so it can restore its own state.
		startAppAd.onResume();
	}

	@SuppressLint("NewApi")
	@Override
	public void onPause() {
				
		super.onPause();
	}
	
	@Override
	public void onBackPressed() {
		
		// Back no longer finishes the activity directly; only the dialog's OK button calls finish.
		showExitDialog();
	}
	private void showExitDialog() {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Leave application");
		builder.setMessage("Do you want Exit?")
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						finish();
					}
				})
				.setNegativeButton("Cancel",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.dismiss();
								// Cancel closes the dialog, then shows an ad and loads the next
								// one, the same show-then-load order used elsewhere in this class.
								startAppAd.showAd();
								startAppAd.loadAd();	
							}
						});
		
		builder.show();

		
	}
	public void showMoreDialog() {
		
		
		System.out.println("");
		// Built fresh on each call and kept final so the button listeners below can dismiss this
		// instance.
		final Dialog moreDialog = new Dialog(SetWallpaperActivity.this);
		moreDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		moreDialog.setCanceledOnTouchOutside(true);
		moreDialog.setContentView(R.layout.moredialog);
		// The transparent window background lets only the moredialog layout's own drawing show.
		moreDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		Button locationTrackerButton = moreDialog.findViewById(R.id.i1);
		Button flashAlertButton = moreDialog.findViewById(R.id.i2);
		Button airCallButton = moreDialog.findViewById(R.id.i3);
		

		// Listeners attached after show still take effect, because taps are handled later on the
		// main thread.
		moreDialog.show();

		locationTrackerButton.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				// The cached-ad call is wrapped so that an exception from it does not stop the
				// store page from opening.
				try {
					main.showCachedAd(AdConfig.AdType.smartwall,null);
					} catch (Exception e) {
					e.printStackTrace();
					}	
								
				Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri
						.parse("https://play.google.com/store/apps/details?id=allcall.location.tracker"));
				startActivity(intent);
				moreDialog.dismiss();
			}

		});

		flashAlertButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				startAppAd.showAd();
				startAppAd.loadAd();	
				Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri
						.parse("https://play.google.com/store/apps/details?id=flashalert.forcall.sms"));
				startActivity(intent);
				moreDialog.dismiss();
				
			}
			
		});
		
		airCallButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				startAppAd.showAd();
				startAppAd.loadAd();	
				
				Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri
						.parse("https://play.google.com/store/apps/details?id=aircall.receive.reject&hl=en"));
				startActivity(intent);
				moreDialog.dismiss();				
			}
			
		});
		
	}
	/**
	 * These callbacks are required by the AdListener interface and are left with empty bodies, so
	 * ad events cause no action here.
	 */
	@Override
	public void onAdCached(AdConfig.AdType type) {
		
	}

	
	@Override
	public void onError(AdListener.ErrorType errorType, String message) {
		
	}
	@Override
	public void onAdLoaded() {
		
	}
	@Override
	public void onAdExpanded() {
		
	}
	@Override
	public void onAdClosed() {
		
	}
	@Override
	public void onAdLoading() {
		
	}
	@Override
	public void onAdClicked() {
	
	}
	
	
}
