/*
 * Handles a click on a text ad's title by acting on adInfo[0]. "app" opens a market: page for the
 * package in adInfo[3], "url" opens the URL in adInfo[3], and "line" opens a sticker shop entry by
 * id. Any other type does nothing.
 */
package org.garvivo.android.nukegewallpaper.ads;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import org.garvivo.android.nukegewallpaper.util.Utils;

class AdClickListener implements View.OnClickListener {
    final AdViewCallback callback;

    AdClickListener(AdViewCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.equals(callback.textAd.adInfo[0], "app")) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                String ref = Utils.getReferrer(callback.activity.getApplicationContext());
                // The referrer is tagged with a "textad_" prefix, so installs from this path can
                // be told apart from the "peron_" dialog in MarketOpenListener.
                intent.setData(Uri.parse("market://details?id=" + callback.textAd.adInfo[3] + "&referrer=textad_" + ref));
                callback.activity.startActivity(intent);
            } catch (Exception e) {
            }
        } else if (TextUtils.equals(callback.textAd.adInfo[0], "url")) {
            String url = callback.textAd.adInfo[3];
            Utils.openUrl(callback.activity.getApplicationContext(), url);
        } else if (TextUtils.equals(callback.textAd.adInfo[0], "line")) {
            String stickerURL = callback.textAd.adInfo[3];
            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                // NEW_TASK starts the target app in its own task rather than on top of this one.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse("line://shop/detail/" + stickerURL));
                callback.activity.startActivity(intent);
            } catch (Exception e) {
                // When the app-scheme intent cannot be started, the same sticker id is opened as a
                // web page instead. An exception here is not caught.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse("http://line.me/S/sticker/" + stickerURL));
                callback.activity.startActivity(intent);
            }
        }
    }
}
