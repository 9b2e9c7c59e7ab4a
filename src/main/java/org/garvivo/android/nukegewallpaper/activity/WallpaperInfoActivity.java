/*
 * Shows the info and settings screen. Six tappable rows pass through onClick, which calls
 * BaseActivity's onButtonTap and then one action: wallpaper setup, one of two profile pages, the
 * official site, the comic screen, or the store review page. Three checkboxes show the current
 * sound, vibration and double-tap preferences and report changes to their listeners. A comic badge
 * is visible only when the launching intent has extra_comic_badge set to true.
 */
package org.garvivo.android.nukegewallpaper.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import org.garvivo.android.nukegewallpaper.Preferences;
import org.garvivo.android.nukegewallpaper.R;
import org.garvivo.android.nukegewallpaper.util.AnalyticsTracker;
import org.garvivo.android.nukegewallpaper.util.Utils;

@SuppressWarnings("ConstantConditions")
public class WallpaperInfoActivity extends BaseActivity implements View.OnClickListener {

    private void launchInstagram(String url) {
        Utils.openUrl(this, url);
        // The click is logged after openUrl returns. Both profile rows log the same label, so the
        // event does not say which one was tapped.
        AnalyticsTracker.getInstance().logClick("button", "info_launch_instagram");
    }

    private void openComic() {
        ImageView image = (ImageView) findViewById(R.id.ImageBadgeComic);
        // Hiding the badge changes only this view. Its visibility is rebuilt from the intent extra
        // each time initViews runs.
        if (image.getVisibility() == View.VISIBLE) {
            image.setVisibility(View.GONE);
        }
        // The application context is enough here, because startActivity is called on this
        // activity.
        Intent intent = new Intent(getApplicationContext(), WallpaperComicActivity.class);
        startActivity(intent);
    }

    private void openOfficialSite() {
        Utils.openUrl(this, "https://www.character-site.example/");
        // The label is logged exactly as spelled. Changing it changes the event name that gets
        // recorded.
        AnalyticsTracker.getInstance().logClick("button", "info_launch_offcial_site");
    }

    private void openReview() {
        String packageName = getApplicationContext().getPackageName();
        Utils.openUrl(this, "market://details?id=" + packageName);
    }

    private void initViews() {
        setContentView(R.layout.activity_info);

        Intent intent = getIntent();
        boolean showBadge = false;

        if (intent != null) {
            // A missing extra falls back to false, so the badge stays hidden.
            showBadge = intent.getBooleanExtra("extra_comic_badge", false);
        }

        int badgeVisibility = View.GONE;
        if (showBadge) {
            badgeVisibility = View.VISIBLE;
        }
        // GONE rather than INVISIBLE, so a hidden badge takes no layout space.
        findViewById(R.id.ImageBadgeComic).setVisibility(badgeVisibility);

        findViewById(R.id.LayoutSetupWallpaper).setOnClickListener(this);
        findViewById(R.id.LayoutInstagram1).setOnClickListener(this);
        findViewById(R.id.LayoutInstagram2).setOnClickListener(this);
        findViewById(R.id.LayoutOffcialSite).setOnClickListener(this);
        findViewById(R.id.LayoutComic).setOnClickListener(this);
        findViewById(R.id.LayoutReview).setOnClickListener(this);

        // Each checkbox is set from Preferences before its listener is attached. That way the
        // initial setChecked call never reaches a listener.
        CheckBox toggleSound = (CheckBox) findViewById(R.id.ToggleSound);
        toggleSound.setChecked(Preferences.getInstance().isSoundEnabled());
        toggleSound.setOnCheckedChangeListener(new SoundCheckListener(this));
        CheckBox toggleVibration = (CheckBox) findViewById(R.id.ToggleVibration);
        toggleVibration.setChecked(Preferences.getInstance().isVibrationEnabled());
        toggleVibration.setOnCheckedChangeListener(new VibrationCheckListener(this));
        CheckBox toggleDoubleTap = (CheckBox) findViewById(R.id.ToggleDoubleTap);
        toggleDoubleTap.setChecked(Preferences.getInstance().isDoubleTapEnabled());
        toggleDoubleTap.setOnCheckedChangeListener(new DoubleTapCheckListener(this));
    }

    @Override
    public void onClick(View v) {
        // Ids not listed in the switch fall to the empty default and do nothing, including the
        // sound-tap feedback.
        int id = v.getId();

        switch (id) {
            case R.id.LayoutSetupWallpaper:
                onButtonTap();
                setupWallpaper();
                break;
            case R.id.LayoutInstagram1:
                onButtonTap();
                launchInstagram("https://www.instagram.com/artist_one/");
                break;
            case R.id.LayoutInstagram2:
                onButtonTap();
                launchInstagram("https://www.instagram.com/artist_two/");
                break;
            case R.id.LayoutOffcialSite:
                onButtonTap();
                openOfficialSite();
                break;
            case R.id.LayoutComic:
                onButtonTap();
                openComic();
                break;
            case R.id.LayoutReview:
                onButtonTap();
                openReview();
                break;
            default: {
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initViews runs after super.onCreate, so BaseActivity's setup is done before the layout
        // and listeners are built.
        initViews();
    }
}
