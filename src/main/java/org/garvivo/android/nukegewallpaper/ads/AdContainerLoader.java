/*
 * Keeps one preloaded medium-rectangle AdView and shows it inside the task-kill result dialog.
 * start loads the first view. showDialog builds the dialog with a message, an icon, a text ad and
 * the preloaded view. Closing the dialog through DismissAdDialogListener loads a replacement for
 * the next dialog.
 */
package org.garvivo.android.nukegewallpaper.ads;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import org.garvivo.android.nukegewallpaper.R;
import org.garvivo.android.nukegewallpaper.util.AnalyticsTracker;
import org.garvivo.android.nukegewallpaper.util.ReviewDialog;

public class AdContainerLoader {
    
    private final int flagA = 1;
    private final int flagB = 2;
    private int mode = flagA;
    
    private AdView adView = null;
    private Activity activity = null;
    
    public AdContainerLoader(Activity activity) {
        this.activity = activity;
    }

    /**
     * Replaces adView with a new view and starts its request right away, so the ad can finish
     * loading before the dialog is shown.
     */
    final void createAdView()
    {
        adView = new AdView(activity);
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000001");
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }
    
    public void start() {
        createAdView();
    }
    
    @SuppressLint("InflateParams")
    public void showDialog(Activity activity, String message, int iconResId) {
        ReviewDialog dialog = new ReviewDialog(activity);
        View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_rectangle_ad_taskkill, null);
        dialog.setContent(contentView);
        dialog.setCancelable(false);
        ((ImageView)contentView.findViewById(R.id.ImageIcon)).setImageResource(iconResId);
        // The close handler also creates a fresh AdView. The current one stays inside this
        // dialog's content, and an Android View can have only one parent.
        contentView.findViewById(R.id.ButtonClose).setOnClickListener(new DismissAdDialogListener(this, dialog));
        new InterstitialAd().showAd(activity, (ImageView)contentView.findViewById(R.id.ImageAdIcon), (TextView)contentView.findViewById(R.id.TextRecommend));
        ((TextView)contentView.findViewById(R.id.TextMessage)).setText(message);
        LinearLayout nativeContainer = (LinearLayout)contentView.findViewById(R.id.ad_container);
        // Before start runs, adView is null. The dialog then shows without an ad, and no view is
        // logged.
        if(adView != null)
        {
            nativeContainer.addView(adView);
            // A rectangle ad view is logged only when an ad view was actually attached.
            AnalyticsTracker.getInstance().logView("rectangle_ad", "ADMOB");
        }
        dialog.show();
    }

    /**
     * adView must not already be inside another container, or addView throws
     * IllegalStateException. This happens, for example, after showDialog attached it and no new
     * view has been created since.
     */
    public void attachAd(LinearLayout nativeContainer) {
        if(adView != null)
        {
            nativeContainer.addView(adView);
        }
    }
}
