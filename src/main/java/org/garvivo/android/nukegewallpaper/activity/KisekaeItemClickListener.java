/*
 * Handles a tap on a kisekae item. The item view's tag holds its catalog ID, and only unlocked
 * items can be selected. Selecting an item clears the old highlight, saves the ID as the
 * wallpaper, highlights the new item and redraws the preview. It also clears the item's NEW mark
 * once it has been seen.
 */
package org.garvivo.android.nukegewallpaper.activity;

import android.view.View;
import android.widget.FrameLayout;

import org.garvivo.android.nukegewallpaper.KisekaeCatalog;
import org.garvivo.android.nukegewallpaper.Preferences;

/**
* 着せかえアイテムのクリックリスナー
*/
class KisekaeItemClickListener implements View.OnClickListener {

    final WallpaperKisekaeActivity activity;
    final KisekaeCatalog catalog;

    KisekaeItemClickListener(WallpaperKisekaeActivity act, KisekaeCatalog cat){
        activity = act;
        catalog = cat;
    }

    @Override
    public void onClick( View view ){
        activity.onButtonTap();
        // Every item view needs an Integer tag, and that ID also indexes activity.itemViews
        // further below.
        int kisekaeTag = (Integer) view.getTag();//アイテムに埋め込んであるタグ（ID）
        // For a locked item, nothing happens beyond the tap hook above.
        if( catalog.isUnlocked(kisekaeTag))//手持ちをチェック
        {
            activity.clearSelection();
            Preferences.getInstance().setWallpaper(kisekaeTag);//着せ替え設定
            activity.highlightSelection();
            activity.updateMainImage();

            //NEWマークがついてたら消して、消したことを保存
            if( catalog.isNew(kisekaeTag) )
            {
                catalog.setNew(kisekaeTag, false);
                // The badge is hidden on the item view's parent, so each item must sit directly
                // inside a FrameLayout.
                activity.hideBadge((FrameLayout) activity.itemViews[kisekaeTag].getParent());
            }
        }
    }
}
