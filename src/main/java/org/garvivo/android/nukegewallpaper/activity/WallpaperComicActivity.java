/*
 * Shows a comic page in a WebView below an ad banner. Scripts and file access are off, and the
 * package name is added to the user agent, which marks each page request as coming from this app.
 * One second after creation it posts a WaitToastTask built with this activity. On destroy the
 * WebView is stopped, its cache is cleared, and the view is destroyed.
 */
package org.garvivo.android.nukegewallpaper.activity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.WebSettings;
import android.webkit.WebView;

import org.garvivo.android.nukegewallpaper.R;
import org.garvivo.android.nukegewallpaper.ads.AdBanner;

public class WallpaperComicActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_comic);
        AdBanner ad = new AdBanner(this);
        ad.load();
        //content
        WebView web = (WebView) findViewById(R.id.WebComic);

        WebSettings webSettings = web.getSettings();
        // Zoom support and controls are switched on only below API 14. From 14 up, the WebView
        // keeps its default zoom settings.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            webSettings.setBuiltInZoomControls(true);
            webSettings.setSupportZoom(true);
        }
        webSettings.setJavaScriptEnabled(false);
        webSettings.setAllowFileAccess(false);
        // For a default agent "UA", this gives "UA [" plus the package name plus "]".
        webSettings.setUserAgentString(webSettings.getUserAgentString() + " [" + getPackageName() + "]");

        web.loadUrl("https://wallpaper-maker.example/lite/comic/comic.php");

        // The Handler is created on the main thread inside onCreate, so the task runs there after
        // 1000 ms.
        new Handler().postDelayed(new WaitToastTask(this), 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The view is looked up again instead of being kept in a field. The null check covers a
        // layout without it.
        WebView web = (WebView) findViewById(R.id.WebComic);
        if (web != null) {
            web.stopLoading();
            // Passing true also deletes the cached files on disk, not just the in-memory cache.
            web.clearCache(true);
            web.destroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
