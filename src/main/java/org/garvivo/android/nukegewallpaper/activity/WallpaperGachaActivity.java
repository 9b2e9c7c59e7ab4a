/*
 * Runs the gacha screen. It builds the layout, starts the GachaAnimImageView animation with a
 * GachaAnimListener built from this activity, then attaches an ad to ad_container. showResult and
 * showMiss both swap the LayoutGacha panel for LayoutGachaEnd and set the message text. Only a hit
 * shows an item image. The back image closes the screen through a GachaCloseListener.
 */
package org.garvivo.android.nukegewallpaper.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.garvivo.android.nukegewallpaper.KisekaeCatalog;
import org.garvivo.android.nukegewallpaper.R;
import org.garvivo.android.nukegewallpaper.ads.AdContainerLoader;
import org.garvivo.android.nukegewallpaper.view.GachaAnimImageView;

public class WallpaperGachaActivity extends Activity {

    private void setupAdView() {
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.ad_container);
        // start() is called before attachAd. The container is looked up with findViewById, so
        // setupContent must already have set the layout.
        AdContainerLoader adLoader = new AdContainerLoader(this);
        adLoader.start();
        adLoader.attachAd(adContainer);
    }

    /**
     * Precondition: result.index must be a valid row of KisekaeCatalog.ITEM_RESOURCES. Column 0 is
     * the same image WallpaperKisekaeActivity shows as its main image.
     */
    final void showResult(KisekaeCatalog.GachaResult result) {
        findViewById(R.id.LayoutGacha).setVisibility(View.GONE);
        findViewById(R.id.LayoutGachaEnd).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.TextMsg)).setText(R.string.dialog_gacha_hit);
        ((ImageView) findViewById(R.id.ImageGetStamp)).
                setImageResource(KisekaeCatalog.ITEM_RESOURCES[result.index][0]);
    }

    final void showMiss() {
        findViewById(R.id.LayoutGacha).setVisibility(View.GONE);
        findViewById(R.id.LayoutGachaEnd).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.TextMsg)).setText(R.string.gacha_miss);
        // The stamp image is hidden rather than cleared, so on a miss nothing takes up its space.
        findViewById(R.id.ImageGetStamp).setVisibility(View.GONE);
    }

    private void setupContent() {
        setContentView(R.layout.activity_gacha);

        findViewById(R.id.ImageBack).setOnClickListener(new GachaCloseListener(this));

        GachaAnimImageView imageView = (GachaAnimImageView) findViewById(R.id.GachaAnimView);
        // The listener is attached before play(), so it is in place once playback starts.
        imageView.setOnListener(new GachaAnimListener(this));
        imageView.play();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Layout first, then the ad, because setupAdView needs ad_container from this layout.
        // super.onCreate runs after both.
        setupContent();
        setupAdView();
        super.onCreate(savedInstanceState);
    }
}
