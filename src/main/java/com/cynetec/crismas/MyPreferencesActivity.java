/*
 * Shows the wallpaper's settings screen and keeps the static MyWallpaperService.indexnumber in
 * step with the chosen picture. onCreate loads the screen from R.layout.prefs, sets up an ad and
 * points the picture list at the service's current index. It also gives three rows click listeners
 * that each open a store page. Between onResume and onPause the activity listens for preference
 * changes, and a change to the list key is parsed and copied into indexnumber, which the engine
 * reads on its next one-second redraw.
 */
package com.cynetec.crismas;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.util.Log;

import com.startapp.android.publish.StartAppAd;

public class MyPreferencesActivity extends PreferenceActivity implements
		SharedPreferences.OnSharedPreferenceChangeListener {

	/**
	 * The list's key in prefs.xml. MyWallpaperService reads it too when it creates its engine.
	 */
	public static final String KEY_LIST_PREFERENCE = "listPref";
	/**
	 * Built with this activity as its context at construction time; onCreate shows an ad first and
	 * then loads the next one.
	 */
	private StartAppAd startAppAd=new StartAppAd(this);
	public ListPreference mListPreference;
	Preference myPref;
	Preference myPref1;
	Preference myPref2;
	Preference myPref3;
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.layout.prefs);

		startAppAd.showAd();
		startAppAd.loadAd();

		
		// The cast needs the listPref entry in the layout to be a ListPreference, and
		// findPreference gives null when the key is absent; every later use of mListPreference
		// depends on this lookup.
		mListPreference = (ListPreference) getPreferenceScreen().findPreference(
				KEY_LIST_PREFERENCE);
		mListPreference.setDefaultValue("Image1");
		// Selects the entry at the service's current index, so the list opens on the picture the
		// wallpaper is showing; the index has to lie within the list's entries.
		mListPreference.setValueIndex(MyWallpaperService.indexnumber);
		mListPreference.setSelectable(true);
		
		
		
		// Lookups go by key, so these strings must match the layout's keys exactly for the
		// listeners below to attach.
		myPref = findPreference("All Call Location Tracker");
		myPref1 = findPreference("Air Call Receive");
		myPref2 = findPreference("Flash Alert for Call and SMS");
	
		// Each listener checks the key again and returns false, so the preference's default click
		// handling still runs after the view intent is started.
		myPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener()
		{
		    public boolean onPreferenceClick(Preference arg0)
		    {
			if (arg0.getKey().equals("All Call Location Tracker")) {
				Intent intent = new Intent(Intent.ACTION_VIEW,
						Uri.parse("https://play.google.com/store/apps/details?id=allcall.location.tracker"));
				startActivity(intent);
			}
			return false;
		    }
		});
		
		myPref1.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener()
		{
		    public boolean onPreferenceClick(Preference arg0)
		    {
			if (arg0.getKey().equals("Air Call Receive")) {
				Intent intent = new Intent(Intent.ACTION_VIEW,
						Uri.parse("https://play.google.com/store/apps/details?id=aircall.receive.reject&hl=en"));
				startActivity(intent);
			}
			return false;
		    }
		});
		myPref2.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener()
		{
		    public boolean onPreferenceClick(Preference arg0)
		    {
			if (arg0.getKey().equals("Flash Alert for Call and SMS")) {
				Intent intent = new Intent(Intent.ACTION_VIEW,
						Uri.parse("https://play.google.com/store/apps/details?id=flashalert.forcall.sms"));
				startActivity(intent);
			}
			return false;
		    }
		});	
		
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Pairing this with the unregister in onPause means changes are handled only while the
		// screen is shown; both calls must use the same SharedPreferences.
		getPreferenceScreen().getSharedPreferences()
				.registerOnSharedPreferenceChangeListener(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		getPreferenceScreen().getSharedPreferences()
				.unregisterOnSharedPreferenceChangeListener(this);
		
	}

	@SuppressWarnings("deprecation")
	@SuppressLint("WorldWriteableFiles") 
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {

		if (key.equals(KEY_LIST_PREFERENCE)) {
			

			Log.v("value","value"+mListPreference.getValue());
			
			// The stored value is parsed as an integer, so entry values need to be digit strings.
			// For example, "3" sets indexnumber to 3 and the next frame draws frameArray.get(3); a
			// number outside 0 to 8 matches no case and leaves the index as it was.
			int image=Integer.parseInt(mListPreference.getValue());
			switch (image) {
			case 0:
				MyWallpaperService.indexnumber = 0;
				mListPreference.setValueIndex(MyWallpaperService.indexnumber);
				mListPreference.setSelectable(true);
				
				break;
			case 1:
				MyWallpaperService.indexnumber = 1;
				mListPreference.setValueIndex(MyWallpaperService.indexnumber);
				mListPreference.setSelectable(true);
				
				break;

			case 2:
				MyWallpaperService.indexnumber = 2;
				mListPreference.setValueIndex(MyWallpaperService.indexnumber);
				mListPreference.setSelectable(true);
				
				break;
			case 3:
				MyWallpaperService.indexnumber = 3;
				mListPreference.setValueIndex(MyWallpaperService.indexnumber);
				mListPreference.setSelectable(true);
				
				break;
			case 4:
				MyWallpaperService.indexnumber = 4;
				mListPreference.setValueIndex(MyWallpaperService.indexnumber);
				mListPreference.setSelectable(true);
				
				break;
			case 5:
				MyWallpaperService.indexnumber = 5;
				mListPreference.setValueIndex(MyWallpaperService.indexnumber);
				mListPreference.setSelectable(true);
				
				break;
			case 6:
				MyWallpaperService.indexnumber = 6;
				mListPreference.setValueIndex(MyWallpaperService.indexnumber);
				mListPreference.setSelectable(true);
				
				break;
			case 7:
				MyWallpaperService.indexnumber = 7;
				mListPreference.setValueIndex(MyWallpaperService.indexnumber);
				mListPreference.setSelectable(true);
				
				break;
			case 8:
				MyWallpaperService.indexnumber = 8;
				mListPreference.setValueIndex(MyWallpaperService.indexnumber);
				mListPreference.setSelectable(true);
				
				break;
		

			}

		

		}
		
		if (key.equals("audio")) {


		}
	}

	
}
