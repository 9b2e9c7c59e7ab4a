/*
 * Click handler that first runs the kisekae activity's tap hook and then asks that activity to
 * apply the current selection.
 */
package org.garvivo.android.nukegewallpaper.activity;

import android.view.View;

class KisekaeApplyListener implements View.OnClickListener {

    final WallpaperKisekaeActivity activity;

    KisekaeApplyListener(WallpaperKisekaeActivity act){
        activity = act;
    }

    @Override
    public void onClick( View v ){
        activity.onButtonTap();
        activity.applyKisekae();
    }
}
