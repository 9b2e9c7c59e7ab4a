/*
 * Saves the vibration switch: each time the toggle changes, its checked value is written as the
 * vibration setting in the Preferences singleton.
 */
package org.garvivo.android.nukegewallpaper.activity;

import android.widget.CompoundButton;

import org.garvivo.android.nukegewallpaper.Preferences;

class VibrationCheckListener implements CompoundButton.OnCheckedChangeListener {

    final WallpaperInfoActivity activity;

    VibrationCheckListener(WallpaperInfoActivity act){
        activity = act;
    }

    @Override
    public void onCheckedChanged( CompoundButton buttonView, boolean isChecked ){
        Preferences.getInstance().setVibration(isChecked);
    }
}
