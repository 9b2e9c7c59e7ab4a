/*
 * Closes the gacha screen: a click on the attached view finishes the owning
 * WallpaperGachaActivity.
 */
package org.garvivo.android.nukegewallpaper.activity;

import android.view.View;

/**
* ガチャ画面を閉じるリスナー
*/
class GachaCloseListener implements View.OnClickListener {

    final WallpaperGachaActivity activity;

    GachaCloseListener(WallpaperGachaActivity act){
        activity = act;
    }

    @Override
    public void onClick( View v ){
        activity.finish();
    }

}
