/*
 * Async task that loads a text ad in the background, then fills an icon view and an underlined
 * title view from it on completion. It also wires the title to AdClickListener. The adInfo fields
 * read here and in AdClickListener are: [0] type, [1] Japanese title, [2] other title, [3] target.
 */
package org.garvivo.android.nukegewallpaper.ads;

import android.app.Activity;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import org.garvivo.android.nukegewallpaper.R;
import org.garvivo.android.nukegewallpaper.util.AsyncTasks;
import org.garvivo.android.nukegewallpaper.util.Utils;

/**
 * doInBackground loads the ad, and onPostExecute fills the icon and title views from it.
 */
class AdViewCallback implements AsyncTasks.Task {
    /**
     * Shared with AdClickListener, which reads adInfo from this ad when the title is clicked.
     */
    final InterstitialAd textAd;
    final Activity activity;
    final ImageView imageView;
    final TextView textView;

    AdViewCallback(InterstitialAd textAd, Activity activity, ImageView imageView, TextView textView)
    {
        this.textAd = textAd;
        this.activity = activity;
        this.imageView = imageView;
        this.textView = textView;
    }

    @Override
    public boolean doInBackground() {
        textAd.loadInterstitial(activity.getApplicationContext());
        return true;
    }

    @Override
    public void onPostExecute() {
        // If the ad has no bitmap, the app icon is shown in its place.
        if (textAd.bitmap == null) {
            imageView.setImageResource(R.drawable.icon);
        } else {
            imageView.setImageBitmap(textAd.bitmap);
        }

        String title = Utils.isJapanese() ? textAd.adInfo[1] : textAd.adInfo[2];
        // Wrapping the title in <u> tags and parsing it as HTML renders it underlined, like a
        // link.
        textView.setText(Html.fromHtml("<u>" + title + "</u>"));
        textView.setOnClickListener(new AdClickListener(this));
    }
}
