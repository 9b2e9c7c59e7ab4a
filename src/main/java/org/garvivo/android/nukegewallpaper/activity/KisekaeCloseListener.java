/*
 * Click handler that runs the kisekae activity's tap hook and then finishes that activity, closing
 * the screen.
 */
package org.garvivo.android.nukegewallpaper.activity;

import android.view.View;

class KisekaeCloseListener implements View.OnClickListener {

    final WallpaperKisekaeActivity activity;

    KisekaeCloseListener(WallpaperKisekaeActivity act){
        activity = act;
    }

    @Override
    public void onClick( View v ){
        activity.onButtonTap();
        activity.finish();
    }
}
