/*
 * Wraps one private SharedPreferences file as a process-wide singleton and exposes typed getters
 * and setters for named settings and timestamps. init must be called with a Context before any get
 * or put, because every accessor dereferences prefs. WallpaperApplication.onCreate does this
 * first. Every setter writes one key through its own editor. The key strings are the stored names,
 * so renaming one makes previously saved values unreachable, and the getter then returns its
 * default.
 */
package org.garvivo.android.nukegewallpaper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

@SuppressLint({"CommitPrefEdits", "NewApi"})
public class Preferences {
    protected Preferences() {
    }

    // Created eagerly when the class loads, so getInstance never returns null. The object stays
    // unusable until init runs.
    private static Preferences instance = new Preferences();
    // apply() exists from API 9 (GINGERBREAD). Below that, the slower synchronous commit() is the
    // only option.
    private static boolean useApply = Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
    private static String prefName = "PREF_GARVIVO";
    // Null until init, so calling any accessor before init throws NullPointerException.
    private SharedPreferences prefs;

    public static synchronized Preferences getInstance() {
        return instance;
    }

    // Calling init again replaces prefs with the same named file, which does no harm.
    public void init(Context context) {
        prefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
    }

    // apply writes to disk in the background and returns at once. commit writes synchronously on
    // the calling thread. Either way, readers in this process see the new value immediately.
    private void commitEditor(SharedPreferences.Editor editor) {
        if(useApply) {
            editor.apply();
        } else {
            editor.commit();
        }
    }
    public int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }
    public void putInt(String key, int value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        commitEditor(editor);
    }

    public long getLong(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }
    public void putLong(String key, long value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, value);
        commitEditor(editor);
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }
    public void putString(String key, String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        commitEditor(editor);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }
    public void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        commitEditor(editor);
    }
    
    public int getBrightness() {
        // Defaults to 100 when no brightness has been stored.
        return getInt("pref_brightness", 100);
    }
    public void setBrightness(int value) {
        putInt("pref_brightness", value);
    }
    
    public boolean isDoubleTapEnabled() {
        // Double tap counts as enabled until it is explicitly turned off.
        return getBoolean("pref_is_enable_dobuletap", true);
    }

    public void setDoubleTapEnabled(boolean value) {
        putBoolean("pref_is_enable_dobuletap", value);
    }

    public String getInstallReferrer() {
        // Returns "organic" until an install referrer has been stored.
        return getString("pref_install_referrer", "organic");
    }
    public void setInstallReferrer(String value) {
        putString("pref_install_referrer", value);
    }
    
    public long getLastTaskkillTime() {
        return getLong("pref_last_taskkill_time", 0L);
    }
    public void setLastTaskkillTime(long value) {
        putLong("pref_last_taskkill_time", value);
    }

    public long getLastTaskkilledTime() {
        return getLong("pref_last_taskkilled_time", 0L);
    }
    public void setLastTaskkilledTime(long value) {
        putLong("pref_last_taskkilled_time", value);
    }

    public boolean isWallpaperBadge() {
        return getBoolean("pref_is_wallpaper_badge", false);
    }
    public void setWallpaperBadge(boolean value) {
        putBoolean("pref_is_wallpaper_badge", value);
    }
    
    public long getLastLaunchTime() {
        return getLong("pref_last_launch_time", 0L);
    }
    public void setLastLaunchTime(long value) {
        putLong("pref_last_launch_time", value);
    }
    
    public int getContinuouslyLose() {
        return getInt("pref_continuously_lose", 0);
    }
    public void setContinuouslyLose(int value) {
        putInt("pref_continuously_lose", value);
    }
    
    public long getLastLastTaskkilledTime() {
        return getLong("pref_last_last_taskkilled_time", 0L);
    }
    public void setLastLastTaskkilledTime(long value) {
        putLong("pref_last_last_taskkilled_time", value);
    }

    public long getLastRewardVideoTime() {
        return getLong("pref_last_reward_videwo_time", 0L);
    }
    public void setLastRewardVideoTime(long value) {
        putLong("pref_last_reward_videwo_time", value);
    }

    public boolean isFirstGameGacha() {
        // Stays true until setFirstGameGacha(false) is called.
        return getBoolean("pref_is_first_game_gacha", true);
    }
    public void setFirstGameGacha(boolean value) {
        putBoolean("pref_is_first_game_gacha", value);
    }

    public int getGameGachaStar() {
        // A fresh install starts with 4 gacha stars.
        return getInt("pref_game_gacha_star", 4);
    }
    public void setGameGachaStar(int value) {
        putInt("pref_game_gacha_star", value);
    }
    
    public long getRecoverTimeForStar() {
        return getLong("pref_recover_time_for_star", 0L);
    }
    public void setRecoverTimeForStar(long value) {
        putLong("pref_recover_time_for_star", value);
    }

    public int getFilterType() {
        return getInt("pref_filter_type", 0);
    }
    public void setFilterType(int value) {
        putInt("pref_filter_type", value);
    }

    public int getWallpaper() {
        return getInt("pref_key_wallpaper", 0);
    }
    public void setWallpaper(int value) {
        putInt("pref_key_wallpaper", value);
    }

    public boolean isVibrationEnabled() {
        // Vibration is off by default, while sound (below) is on by default.
        return getBoolean("pref_key_vibration", false);
    }
    public void setVibration(boolean value) {
        putBoolean("pref_key_vibration", value);
    }

    public boolean isSoundEnabled() {
        return getBoolean("pref_key_sound_enable", true);
    }
    public void setSoundEnabled(boolean value) {
        putBoolean("pref_key_sound_enable", value);
    }
}
