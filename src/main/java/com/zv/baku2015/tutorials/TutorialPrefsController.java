/*
 * Keeps one-shot flags for four tutorial screens in the private PREFS_JSON preferences file. Each
 * show method reads its key with a default of true, so a tutorial keeps appearing until the
 * matching disable method writes false. No method here sets a flag back to true. The method names
 * do not always match their keys: showEventsTutorial and disableMatchsTutorial share
 * TUTORIAL_MATCHS, and showPlacesTutorial and disableMapsTutorial share TUTORIAL_MAPS.
 */
package com.zv.baku2015.tutorials;

import android.content.Context;
import android.content.SharedPreferences;

public class TutorialPrefsController {
	private static final String TUTORIAL_START = "tutorial_start";
	private static final String TUTORIAL_TEAMS_INFO = "tutorial_teams_info";
	private static final String TUTORIAL_MATCHS = "tutorial_matchs";
	private static final String TUTORIAL_MAPS = "tutorial_maps";
	/**
	 * One file holds every key. Renaming it would show every tutorial again, because each lookup
	 * falls back to true.
	 */
	private static final String PREFS_FILE_NAME = "PREFS_JSON";

	public static boolean showStartTutorial(Context context){
		SharedPreferences prefsReader = context.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE);
		// A missing key, as on first launch or after app data is cleared, gives true.
		return prefsReader.getBoolean(TUTORIAL_START, true);
	}
	
	public static boolean showTeamInfoTutorial(Context context){
		SharedPreferences prefsReader = context.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE);
		return prefsReader.getBoolean(TUTORIAL_TEAMS_INFO, true);
	}
	
	public static boolean showEventsTutorial(Context context){
		SharedPreferences prefsReader = context.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE);
		return prefsReader.getBoolean(TUTORIAL_MATCHS, true);
	}
	
	public static boolean showPlacesTutorial(Context context){
		SharedPreferences prefsReader = context.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE);
		return prefsReader.getBoolean(TUTORIAL_MAPS, true);
	}
	
	public static void disableStartTutorial(Context context){
		SharedPreferences prefsReader = context.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefsReader.edit();
		editor.putBoolean(TUTORIAL_START, false);
		// commit persists the change synchronously on the calling thread before returning.
		editor.commit();
	}
	
	public static void disableTeamInfoTutorial(Context context){
		SharedPreferences prefsReader = context.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefsReader.edit();
		editor.putBoolean(TUTORIAL_TEAMS_INFO, false);
		// Pairs with showTeamInfoTutorial through TUTORIAL_TEAMS_INFO.
		editor.commit();
	}
	
	public static void disableMatchsTutorial(Context context){
		SharedPreferences prefsReader = context.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefsReader.edit();
		editor.putBoolean(TUTORIAL_MATCHS, false);
		editor.commit();
	}
	
	public static void disableMapsTutorial(Context context){
		SharedPreferences prefsReader = context.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefsReader.edit();
		editor.putBoolean(TUTORIAL_MAPS, false);
		editor.commit();
	}
}
