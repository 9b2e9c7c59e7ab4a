/*
 * Handles the normal option in the filter dialog. It saves filter type 0, refreshes the filter
 * label and the image filter, sets brightness back to the neutral 100, updates the brightness
 * label and seek bar, and then closes the dialog.
 */
package org.garvivo.android.nukegewallpaper.activity;

import android.view.View;

import org.garvivo.android.nukegewallpaper.Preferences;
import org.garvivo.android.nukegewallpaper.util.ReviewDialog;

/**
 * Reset filter
 */

class FilterNormalListener implements View.OnClickListener {

    /**
     * These listeners call back into this activity so the main screen redraws as soon as the
     * choice is saved.
     */
    final WallpaperMainActivity mainActivity;
    final ReviewDialog dialog;

    FilterNormalListener(WallpaperMainActivity act, ReviewDialog dlg){
        mainActivity = act;
        dialog = dlg;
    }

    @Override
    public void onClick( View v ){
        mainActivity.onButtonTap();

        //Set normal.
        Preferences.getInstance().setFilterType(0);
        //ラベルを変更
        mainActivity.updatePaintLabel();
        //フィルターを掛ける
        mainActivity.applyColorFilter();

        //seekbarを変更
        Preferences.getInstance().setBrightness(100);
        //seekbarラベルを変更
        mainActivity.updateFilterLabel();

        //ダイアログを閉じる
        dialog.cancel();
    }
}
