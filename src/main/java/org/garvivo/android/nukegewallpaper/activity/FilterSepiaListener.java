/*
 * Handles the sepia option in the filter dialog. It saves filter type 1, refreshes the label and
 * image filter, and then closes the dialog.
 */
package org.garvivo.android.nukegewallpaper.activity;

import android.view.View;

import org.garvivo.android.nukegewallpaper.Preferences;
import org.garvivo.android.nukegewallpaper.util.ReviewDialog;

/**
 * Apply sepia filter
 */

class FilterSepiaListener implements View.OnClickListener {

    final WallpaperMainActivity mainActivity;
    /**
     * Brightness is left alone here; updatePaintLabel hides the brightness row for type 1, and the
     * sepia matrix does not use brightness.
     */
    final ReviewDialog dialog;

    FilterSepiaListener(WallpaperMainActivity act, ReviewDialog dlg){
        mainActivity = act;
        dialog = dlg;
    }

    @Override
    public void onClick( View v ){
        mainActivity.onButtonTap();

        //Set sepia
        Preferences.getInstance().setFilterType(1);
        //ラベルを変更
        mainActivity.updatePaintLabel();
        //フィルターを掛ける
        mainActivity.applyColorFilter();

        //ダイアログを閉じる
        dialog.cancel();
    }
}
