/*
 * Main screen of the wallpaper app. It shows the chosen kisekae image under a color filter, a star
 * counter that refills over time and pays for gacha draws, badges on the kisekae and task-kill
 * menus, and ads. onCreate builds the views, listeners and ads once. Every onResume calls
 * refreshAll, which redraws the image, adds the stars earned since the last launch, syncs the
 * badge and reward button, and shows any pending reward message. Saved state lives in the
 * Preferences singleton: listener classes write there and then call this activity's
 * package-visible update methods to redraw. The gacha button's tag records which of three modes it
 * is in.
 */
package org.garvivo.android.nukegewallpaper.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import org.garvivo.android.nukegewallpaper.KisekaeCatalog;
import org.garvivo.android.nukegewallpaper.Preferences;
import org.garvivo.android.nukegewallpaper.R;
import org.garvivo.android.nukegewallpaper.ResumeTasks;
import org.garvivo.android.nukegewallpaper.UpgradeDialogs;
import org.garvivo.android.nukegewallpaper.ads.AdBanner;
import org.garvivo.android.nukegewallpaper.ads.AdContainerLoader;
import org.garvivo.android.nukegewallpaper.ads.AdManager;
import org.garvivo.android.nukegewallpaper.ads.InterstitialAd;
import org.garvivo.android.nukegewallpaper.ads.InterstitialAdLoader;
import org.garvivo.android.nukegewallpaper.util.AnalyticsTracker;
import org.garvivo.android.nukegewallpaper.util.AsyncTasks;
import org.garvivo.android.nukegewallpaper.util.ReviewDialog;
import org.garvivo.android.nukegewallpaper.util.ReviewPrompter;

/**
 * 壁紙のメインアクティビティ
 */
public class WallpaperMainActivity extends BaseActivity {
    /**
     * Assigned in initViews right after setContentView; the image and filter methods depend on it
     * being set first.
     */
    private ImageView mainImage = null;
    /**
     * Set by showTaskkillDialog: 0 when a background kill is started, and -1 when the previous
     * kill was under 10 minutes ago, so none runs.
     */
    int taskkillState = 0;
    long savedTime = 0;
    /**
     * Created and started in initAds during onCreate.
     */
    AdContainerLoader adHelper = null;

    /**
     * Starts WallpaperKisekaeActivity with an explicit intent; onKisekaeClicked clears the kisekae
     * badge before calling this.
     */
    final void openKisekae() {
        Intent intent = new Intent();
        intent.setClass(getApplicationContext(), WallpaperKisekaeActivity.class);
        startActivity(intent);
    }

    /**
     * The saved index picks the row of KisekaeCatalog.ITEM_RESOURCES, and column 0 is the image
     * shown here. The color filter is applied again every time the image is set.
     */
    private void showWallpaperImage() {
        int index = Preferences.getInstance().getWallpaper();
        // The saved index must be a valid row of ITEM_RESOURCES, or this lookup throws
        // ArrayIndexOutOfBoundsException.
        mainImage.setImageResource(KisekaeCatalog.ITEM_RESOURCES[index][0]);
        applyColorFilter();
    }

    /**
     * Builds a 4x5 ColorMatrix from the saved filter type and sets it on the main image. For a
     * type other than 0 to 3, the fresh ColorMatrix stays the identity, so the image is shown
     * unfiltered.
     */
    final void applyColorFilter() {
        int filterType = Preferences.getInstance().getFilterType();
        ColorMatrix colormatrix = new ColorMatrix();

        if (filterType == 0) {      //ノーマル
            // Brightness is stored with 100 as neutral, and the offset is added to R, G and B. For
            // example, brightness 130 adds 30 to each channel, 70 subtracts 30, and alpha is
            // unchanged.
            int filterVal = Preferences.getInstance().getBrightness() - 100;
            colormatrix.set(new float[]{
                    1, 0, 0, 0, filterVal,
                    0, 1, 0, 0, filterVal,
                    0, 0, 1, 0, filterVal,
                    0, 0, 0, 1, 0
            });
        } else if (filterType == 1) {   //セピア
            // Scales red, green and blue by 0.9, 0.7 and 0.4 without mixing channels, so blue
            // drops the most; brightness is ignored.
            colormatrix.set(new float[]{
                    0.9f, 0, 0, 0, 0,
                    0, 0.7f, 0, 0, 0,
                    0, 0, 0.4f, 0, 0,
                    0, 0, 0, 1, 0
            });
        } else if (filterType == 2) { //モノクロ
            // All three output channels get the same weighted sum of R, G and B, so they match and
            // the pixel is gray. The weights add up to about 1, so white stays near white.
            colormatrix.set(new float[]{
                    0.298912f, 0.586611f, 0.114478f, 0, 0,
                    0.298912f, 0.586611f, 0.114478f, 0, 0,
                    0.298912f, 0.586611f, 0.114478f, 0, 0,
                    0, 0, 0, 1, 0
            });
        } else if (filterType == 3) {   //ネガ
            // Each channel becomes 255 minus itself; for example, red 200 becomes 55. Alpha is
            // kept.
            colormatrix.set(new float[]{
                    -1.0f, 0.0f, 0.0f, 0.0f, 255.0f,
                    0.0f, -1.0f, 0.0f, 0.0f, 255.0f,
                    0.0f, 0.0f, -1.0f, 0.0f, 255.0f,
                    0.0f, 0.0f, 0.0f, 1.0f, 0.0f
            });
        }

        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(colormatrix);
        mainImage.setColorFilter(filter);
    }

    /**
     * Sets the filter name and shows the brightness seek row only for type 0, because only the
     * normal matrix uses brightness. Any other type leaves the label and row as they were.
     */
    final void updatePaintLabel() {
        int filterType = Preferences.getInstance().getFilterType();
        TextView labelText = (TextView) findViewById(R.id.TextPaint);
        RelativeLayout seekLayout = (RelativeLayout) findViewById(R.id.LayoutSeek);

        if (filterType == 0) {
            labelText.setText(R.string.filter_normal);
            seekLayout.setVisibility(View.VISIBLE);
        } else if (filterType == 1) {
            labelText.setText(R.string.filter_sepia);
            seekLayout.setVisibility(View.GONE);
        } else if (filterType == 2) {
            labelText.setText(R.string.filter_mono);
            seekLayout.setVisibility(View.GONE);
        } else if (filterType == 3) {
            labelText.setText(R.string.filter_nega);
            seekLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Refills gacha stars at one per full 5 minutes since the last launch, up to 4. The leftover
     * time is kept in RecoverTimeForStar so partial intervals carry over. Example: 1 star, 2
     * minutes saved and 9 minutes elapsed gives diff 660000 ms. That adds 2 stars for a total of 3
     * and saves a remainder of 60000 ms.
     */
    private void updateStarsFromTime(){
        long now = System.currentTimeMillis();
        int numStar = Preferences.getInstance().getGameGachaStar();

        // When the counter is already full, the remainder is cleared and only the launch time is
        // updated below.
        if( numStar == 4 ){
            Preferences.getInstance().setRecoverTimeForStar(0L);
        }
        else{
            long savedTime = Preferences.getInstance().getLastLaunchTime();
            long delta = Preferences.getInstance().getRecoverTimeForStar();
            // Math.abs makes a clock that moved backwards still count as elapsed time.
            long diff = Math.abs( now - savedTime );
            diff = delta + diff;

            int addStars = (int) (diff / 300000L); // = 5 minutes
            numStar = numStar + addStars;

            // Reaching the cap throws away any remainder, so a full counter does not bank extra
            // time.
            if( numStar >= 4 ){
                numStar = 4;
                Preferences.getInstance().setRecoverTimeForStar(0L);
            }
            else {//5分に満たない余りを保存する
                delta = diff % 300000;
                Preferences.getInstance().setRecoverTimeForStar( delta );
            }
            Preferences.getInstance().setGameGachaStar(numStar);
        }

        // This is written in both branches, so the next resume measures only the time since now.
        Preferences.getInstance().setLastLaunchTime(now);

        //スターをアップデート
        showStars(numStar);
    }

    private void updateKisekaeBadge(){
        if(Preferences.getInstance().isWallpaperBadge()){
            findViewById(R.id.ImageBadgeWallpaperKisekae).setVisibility(View.VISIBLE);
        }
        else{
            findViewById(R.id.ImageBadgeWallpaperKisekae).setVisibility(View.GONE);
        }
    }

    /**
     * Shows brightness as a signed offset from 100 and moves the seek bar to the raw value. For
     * example, 85 shows -15, 120 shows +20 and 100 shows ±0.
     */
    final void updateFilterLabel(){
        int filterVal = Preferences.getInstance().getBrightness();

        int offset = filterVal - 100;
        String text;
        if(offset == 0){
            text = "±0";
        }
        else if(offset > 0){
            text = "+" + offset;
        }
        else{
            // The minus sign comes from the negative integer itself.
            text = "" + offset ;
        }

        TextView tv = (TextView) findViewById( R.id.TextFilter );
        tv.setText( text );

        SeekBar sb = (SeekBar) findViewById( R.id.SeekFilter );
        sb.setProgress( filterVal );
    }

    /**
     * Runs on every onResume. updateStarsFromTime comes before refreshRewardState because
     * isFreeRewardReady reads the star count it has just saved.
     */
    private void refreshAll() {
        //壁紙イメージを表示
        showWallpaperImage();
        //スターを表示
        updateStarsFromTime();
        //着せかえバッジを出すか出さないか
        updateKisekaeBadge();
        //リワードを同期
        refreshRewardState();
        //リワードを表示
        showRewardMessage();
    }

    /**
     * Shows the first starCount star images and hides the rest. Counts above 4 show all four; a
     * negative count reaches the default branch and changes nothing.
     */
    private void showStars(int starCount) {
        ImageView star1 = (ImageView) findViewById(R.id.ImageStar1);
        ImageView star2 = (ImageView) findViewById(R.id.ImageStar2);
        ImageView star3 = (ImageView) findViewById(R.id.ImageStar3);
        ImageView star4 = (ImageView) findViewById(R.id.ImageStar4);
        switch (starCount) {
            case 0:
                star1.setVisibility(View.GONE);
                star2.setVisibility(View.GONE);
                star3.setVisibility(View.GONE);
                star4.setVisibility(View.GONE);
                break;
            case 1:
                star1.setVisibility(View.VISIBLE);
                star2.setVisibility(View.GONE);
                star3.setVisibility(View.GONE);
                star4.setVisibility(View.GONE);
                break;
            case 2:
                star1.setVisibility(View.VISIBLE);
                star2.setVisibility(View.VISIBLE);
                star3.setVisibility(View.GONE);
                star4.setVisibility(View.GONE);
                break;
            case 3:
                star1.setVisibility(View.VISIBLE);
                star2.setVisibility(View.VISIBLE);
                star3.setVisibility(View.VISIBLE);
                star4.setVisibility(View.GONE);
                break;
            default:
                if (starCount >= 4) {
                    star1.setVisibility(View.VISIBLE);
                    star2.setVisibility(View.VISIBLE);
                    star3.setVisibility(View.VISIBLE);
                    star4.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Handles the launch intent from onCreate and later ones from onNewIntent. The upgrade action
     * logs its source and opens the upgrade dialogs; any other action, double tap included, does
     * nothing here.
     */
    private void handleIntent( Intent intent ){
        if( intent != null ){
            String action = intent.getAction();

            if( "action_upgrade_notify".equals(action) ){
                AnalyticsTracker.getInstance().logView("from_launch", "upgrade_notification");
                UpgradeDialogs.show(this);
            }
            else if( "action_double_tap".equals(action) ) {
            }
        }
    }

    /**
     * Switches the gacha button to reward mode. onGachaClicked reads the tag, not the image, when
     * it decides to show a reward ad.
     */
    final void setGachaButtonReward(){
        ImageView btn = (ImageView) findViewById( R.id.ImageGacha );
        btn.setImageResource(R.drawable.btn_reward);
        btn.setTag( R.drawable.btn_reward );
    }

    /**
     * A free reward is offered only at 0 stars and more than 3 hours after the last reward video.
     * For example, a video 2 hours ago gives false and one 4 hours ago gives true.
     */
    private boolean isFreeRewardReady(){
        final long EARLY_RETURN_HOURS = 3;

        int numStar = Preferences.getInstance().getGameGachaStar();
        if( numStar == 0) {
            long now = System.currentTimeMillis();
            long savedTime = Preferences.getInstance().getLastRewardVideoTime();
            long dt = Math.abs( now - savedTime );
            return dt > (DateUtils.HOUR_IN_MILLIS * EARLY_RETURN_HOURS);
        }
        return false;
    }

    /**
     * Runs once from onCreate after initViews, because it looks up ImageAd and TextAd in the
     * inflated layout.
     */
    private void initAds(){
        AdBanner banner = new AdBanner(this);
        banner.load();

        adHelper = new AdContainerLoader(this);
        adHelper.start();

        new InterstitialAd().showAd(this, (ImageView) findViewById(R.id.ImageAd), (TextView) findViewById(R.id.TextAd));

        InterstitialAdLoader loader = new InterstitialAdLoader();
        loader.load( this );

        //リワード広告を初期化
        AdManager.getInstance().init(getApplicationContext());
    }

    /**
     * Dispatches on the button's tag. The reward tag shows a rewarded ad, the disabled loading tag
     * ignores the tap, and btn_gachya or no tag draws normally.
     */
    private void onGachaClicked() {
        View btn = findViewById(R.id.ImageGacha);
        int tag = 0;
        Object tagobj = btn.getTag();
        if (tagobj != null) {
            // The tag is an Integer drawable ID set by setGachaButtonReward, setGachaButtonLoading
            // or resetGachaButton.
            tag = (Integer) tagobj;

            if( tag == R.drawable.btn_reward ){
                //リワード広告を表示
                AdManager.getInstance().showRewardAd();
            }
            else if ( tag == R.drawable.btn_reward_disable ){
                //何もしない
            }
            else {
                //ふつうにガチャを引く
                tryGachaDraw();
            }
        }
        else {
            //ふつうにガチャを引く
            tryGachaDraw();
        }
    }

    /**
     * The dialog opens whether or not the badge was visible; the badge time is saved only when the
     * badge was actually shown.
     */
    private void onTaskkillClicked(){
        //バッジを外してバッジがついてたことを覚えておく
        ImageView badge = (ImageView) findViewById( R.id.ImageBadgeTaskkill );
        if( badge.getVisibility() == View.VISIBLE ){
            badge.setVisibility( View.GONE );
            // LastTaskkillTime only controls the 24-hour badge in initMenuListeners. The kill
            // cooldown uses the separate LastTaskkilledTime.
            Preferences.getInstance().setLastTaskkillTime(System.currentTimeMillis());
        }

        //ダイアログ表示
        showTaskkillDialog();
    }

    private void onKisekaeClicked() {
        //着せかえバッジが出ていたら外して保存する
        View badge = findViewById( R.id.ImageBadgeWallpaperKisekae );
        if( badge.getVisibility() == View.VISIBLE ){
            badge.setVisibility( View.GONE );
            // This is cleared in Preferences so that updateKisekaeBadge in refreshAll keeps the
            // badge hidden; GachaAnimListener sets it again on a win.
            Preferences.getInstance().setWallpaperBadge(false);
        }
        openKisekae();
    }

    private void openGacha(){
        Intent intent = new Intent();
        intent.setClass(getApplicationContext(), WallpaperGachaActivity.class);
        startActivity(intent);
    }

    /**
     * The first use only clears the flag and shows the intro dialog, costing no star and not
     * opening the gacha. After that, a draw needs at least one star, which is spent and saved
     * before the gacha screen opens.
     */
    private void tryGachaDraw(){
        if( Preferences.getInstance().isFirstGameGacha() ) {//初めて
            Preferences.getInstance().setFirstGameGacha(false);
            showGachaFirstDialog();
        } else {
            int starCount = Preferences.getInstance().getGameGachaStar();
            if( starCount <= 0 ){
                showNotEnoughStarDialog();
            }
            else {
                starCount -= 1;
                Preferences.getInstance().setGameGachaStar(starCount);

                // The stars are redrawn at once; refreshAll recomputes them again when onResume
                // runs on returning from the gacha.
                showStars(starCount);
                openGacha();
            }
        }
    }

    /**
     * Called from onPause and onDestroy; showWallpaperImage sets the image again through
     * refreshAll on resume.
     */
    private void clearImage(){
        //画像をクリアする
        mainImage.setImageDrawable( null );
    }

    ////////////////////////////////////////////////////////////////////////////
    //UIの初期化系
    ////////////////////////////////////////////////////////////////////////////

    private class MenuClickListener implements View.OnClickListener {

        @Override
        public void onClick( View v ){
            // One listener serves all three menu layouts and tells them apart by view ID, running
            // onButtonTap before each action; other IDs are ignored.
            int vid = v.getId();

            if(vid== R.id.LayoutWallpaperKisekae){
                onButtonTap();
                onKisekaeClicked();
            }
            else if (vid== R.id.LayoutGacha ){
                onButtonTap();
                onGachaClicked();
            }
            else if (vid== R.id.LayoutTaskkill ){
                onButtonTap();
                onTaskkillClicked();
            }
        }
    }

    private void initMenuListeners(){
        MenuClickListener listener = new MenuClickListener();

        findViewById(R.id.LayoutWallpaperKisekae).setOnClickListener(listener);
        findViewById(R.id.LayoutGacha).setOnClickListener( listener );
        findViewById(R.id.LayoutTaskkill).setOnClickListener( listener );

        //前回から24時間以上経っていたらバッジを出す
        long now = System.currentTimeMillis();
        // LastTaskkillTime is written by onTaskkillClicked when it clears the badge; this check
        // runs only when the views are created.
        long last = Preferences.getInstance().getLastTaskkillTime();
        // The badge stays hidden for 24 hours after it was last cleared.
        if( Math.abs(now - last) < DateUtils.DAY_IN_MILLIS ){
            findViewById(R.id.ImageBadgeTaskkill).setVisibility( View.GONE );
        } else {
            findViewById(R.id.ImageBadgeTaskkill).setVisibility( View.VISIBLE );
        }
    }

    private void setupImageClick() {
        mainImage.setOnClickListener(new DoubleTapListener(this));
    }

    private void setupSetWallpaper() {
        View setWallpaperBtn = findViewById(R.id.ImageSetWallpaper);
        setWallpaperBtn.setOnClickListener(new VoiceClickListener(this));
    }

    private void setupInfoAndPaint() {
        findViewById(R.id.LayoutInfo).setOnClickListener(new OpenInfoClickListener(this));
        findViewById(R.id.LayoutPaint).setOnClickListener(new OpenFilterClickListener(this));
        // The label is set once here; the filter dialog's listeners call updatePaintLabel again
        // after each change.
        updatePaintLabel();
    }

    private void setupFilterSeek() {
        SeekBar fs = (SeekBar) findViewById(R.id.SeekFilter);
        fs.setOnSeekBarChangeListener(new TextFilterSeekBarListener(this));
        // Syncs the label and bar with the saved brightness before the user touches the bar.
        updateFilterLabel();
    }

    /**
     * setContentView must come first because every setup step below looks up views in this layout,
     * and mainImage must be set before setupImageClick uses it.
     */
    private void initViews(){
        setContentView(R.layout.activity_main);
        mainImage = (ImageView) findViewById(R.id.ImageMain);
        setupImageClick();
        setupSetWallpaper();
        initMenuListeners();
        setupInfoAndPaint();
        setupFilterSeek();
    }

    /**
     * Each of the four options gets its own listener that holds this activity and the shared
     * dialog, so it can redraw here and close the dialog.
     */
    @SuppressLint("InflateParams")
    final void showFilterDialog() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View diagView = inflater.inflate(R.layout.dialog_filter, null);
        final ReviewDialog dialog = new ReviewDialog(this);
        dialog.setContent(diagView);

        diagView.findViewById(R.id.LayoutNormal).setOnClickListener(new FilterNormalListener(this, dialog));
        diagView.findViewById(R.id.LayoutSepia).setOnClickListener(new FilterSepiaListener(this, dialog));
        diagView.findViewById(R.id.LayoutMono).setOnClickListener(new FilterMonoListener(this, dialog));
        diagView.findViewById(R.id.LayoutNega).setOnClickListener(new FilterNegaListener(this, dialog));

        dialog.show();
    }

    /**
     * The dialog is not cancelable, so ButtonClose is the only way out; attaching the listener
     * after show still works because diagView is the same inflated view.
     */
    @SuppressLint("InflateParams")
    private void showGachaFirstDialog(){
        LayoutInflater inflater = LayoutInflater.from( this );
        View diagView = inflater.inflate(R.layout.dialog_gacha_first, null);
        final ReviewDialog dialog = new ReviewDialog( this );
        dialog.setContent( diagView );
        dialog.setCancelable(false);
        dialog.show();

        diagView.findViewById(R.id.ButtonClose).setOnClickListener(new DialogDismissListener(this, dialog));
    }

    /**
     * Puts the button back in normal draw mode, changing its image, tag and label together;
     * refreshRewardState calls this whenever no free reward is due.
     */
    final void resetGachaButton() {
        ImageView btn = (ImageView) findViewById(R.id.ImageGacha);
        btn.setImageResource(R.drawable.btn_gachya);
        btn.setTag(R.drawable.btn_gachya);

        TextView tv = (TextView) findViewById(R.id.TextGacha);
        tv.setText( R.string.btn_gacha );
    }

    /**
     * Shown when a draw is tried with zero stars; unlike the first-use dialog, it stays
     * cancelable.
     */
    @SuppressLint("InflateParams")
    private void showNotEnoughStarDialog(){
        LayoutInflater inflater = LayoutInflater.from(this);
        View diagView = inflater.inflate(R.layout.dialog_not_enogh_star, null);
        final ReviewDialog dialog = new ReviewDialog(this);
        dialog.setContent(diagView);
        dialog.show();

        diagView.findViewById(R.id.ButtonClose).setOnClickListener(new DialogDismissRefreshListener(this, dialog));
    }

    ////////////////////////////////////////////////////////////////////////////
    //リワードの受け取り
    ////////////////////////////////////////////////////////////////////////////

    private void refreshRewardState(){
        //リワードを同期
        if( isFreeRewardReady() ){
            // The button goes into the disabled loading state first, so taps are ignored until the
            // ad reports back. The listener is registered before loadRewardAd so it is in place
            // for the result.
            setGachaButtonLoading();
            AdManager.getInstance().setListener(
                    new RewardedAdListener(this)
            );
            AdManager.getInstance().loadRewardAd();
        } else {
            resetGachaButton();
        }
    }

    private void setGachaButtonLoading(){
        ImageView btn = (ImageView) findViewById(R.id.ImageGacha);
        btn.setImageResource(R.drawable.btn_reward_disable);
        btn.setTag(R.drawable.btn_reward_disable);

        TextView tv = (TextView) findViewById(R.id.TextGacha);
        tv.setText( R.string.reward_loaded );
    }

    private void showRewardMessage(){
        // Checked on every resume; the dialog appears only while AdManager reports a reward ready,
        // and resetReward is called before the dialog is built.
        if( AdManager.getInstance().isRewardReady() ){
            AdManager.getInstance().resetReward();

            //メッセージダイアログを表示
            LayoutInflater inflater = LayoutInflater.from(this);
            final ReviewDialog dialog = new ReviewDialog( this );
            View diagView = inflater.inflate(R.layout.dialog_message_1button, null);
            dialog.setContent(diagView);

            TextView tv = (TextView) diagView.findViewById(R.id.TextMessage);
            tv.setText( R.string.reward_rewarded_meesage );

            Button btn = (Button) diagView.findViewById(R.id.ButtonPositive);
            btn.setText(R.string.reward_dialog_close);
            btn.setOnClickListener(new DialogCancelListener( this, dialog ));

            dialog.show();
        }
    }

    ////////////////////////////////////////////////////////////////////////////
    //タスクキルダイアログを表示して、実際のキルシーケンスを行う
    ////////////////////////////////////////////////////////////////////////////

    @SuppressLint("InflateParams")
    private void showTaskkillDialog() {
        //バックグランドタスクキル
        long now = System.currentTimeMillis();
        // This cooldown time is separate from the badge's LastTaskkillTime and is not written in
        // this class.
        long last = Preferences.getInstance().getLastTaskkilledTime();
        long delta = Math.abs(now - last);
        // Example: a last kill 4 minutes ago gives delta 240000, which is below 600000, so no kill
        // runs and the state is -1.
        if (delta > 10 * 60 * 1000) {   //10分以上あいた
            taskkillState = 0;  //実行中

            AsyncTasks.run(new ProcessKillCallback(this));
        } else {
            taskkillState = -1; //何もせずに終了しましたモード
        }

        //
        // Animation:Kill
        //
        LayoutInflater inflater = LayoutInflater.from(this);
        View diagView = inflater.inflate(R.layout.dialog_taskkill, null);
        final ReviewDialog dialog = new ReviewDialog(this);
        dialog.setContent(diagView);
        dialog.setCancelable(false);

        View viewSpin = diagView.findViewById(R.id.ViewSpiner);
        View viewSpinCenter = (View) viewSpin.getParent();
        // The dialog is not shown yet, so the spinner is measured here to get a width and height
        // for the rotation pivot.
        viewSpinCenter.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int w = viewSpin.getMeasuredWidth();
        int h = viewSpin.getMeasuredHeight();

        // Spins 13 full turns (4680 degrees) about the spinner's center over 3300 ms, after a 200
        // ms delay, easing in and out.
        RotateAnimation rotate = new RotateAnimation(0, 360*13, w / 2, h / 2);
        rotate.setInterpolator(new AccelerateDecelerateInterpolator());
        rotate.setRepeatCount( 0 );
        rotate.setDuration(3300);
        rotate.setStartOffset( 200 );
        rotate.setAnimationListener(new KillAnimationEndListener(this, dialog));
        // Drops any earlier rotation on the view before the new one starts.
        viewSpin.clearAnimation();
        viewSpin.startAnimation( rotate );

        dialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate and setContentView for it to apply to this
        // window.
        setTheme(android.R.style.Theme_NoTitleBar);
        super.onCreate(savedInstanceState);

        initViews();
        initAds();
        handleIntent(getIntent());
        ReviewPrompter.countLaunch( this );

        // While this screen is in front, the hardware volume keys change the music stream.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }

    @Override
    protected void onDestroy(){
        // The image is released before the activity is torn down, matching onPause.
        clearImage();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent( Intent intent ){
        // An intent delivered to a running instance does not replace getIntent, so handleIntent
        // receives the new intent directly.
        super.onNewIntent(intent);

        handleIntent( intent );
    }

    ////////////////////////////////////////////////////////////////////////////
    //Activityのライフサイクル
    ////////////////////////////////////////////////////////////////////////////
    @Override
    protected void onPause(){
        super.onPause();
        // Releases the main image while the screen is hidden; refreshAll in onResume sets it
        // again.
        clearImage();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This also runs on the first resume after onCreate, so star refill, badge and reward
        // state are rechecked each time the screen returns.
        refreshAll();
        ResumeTasks.run( getApplicationContext() );
    }

}
