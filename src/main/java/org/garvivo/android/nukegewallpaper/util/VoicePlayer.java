/*
 * Singleton that holds two voice clips as MediaPlayers and plays one of them at random. load must
 * run before playRandom can play anything; until then both players are null and playRandom returns
 * without sound. A later load replaces both players.
 */
package org.garvivo.android.nukegewallpaper.util;

import android.content.Context;
import android.media.MediaPlayer;

import org.garvivo.android.nukegewallpaper.R;

public class VoicePlayer {
    /**
     * Created eagerly, so every caller shares the same two players.
     */
    private static VoicePlayer instance = new VoicePlayer();
    /**
     * Null until load succeeds for this clip.
     */
    private MediaPlayer voice1 = null;
    private MediaPlayer voice2 = null;

    protected VoicePlayer() {
    }

    public static synchronized VoicePlayer getInstance() {
        return instance;
    }

    /**
     * Stops and releases any earlier player before replacing it; MediaPlayer.create returns null
     * on failure, and playRandom then skips that clip.
     */
    public void load(Context context) {
        if (this.voice1 != null) {
            this.voice1.stop();
            this.voice1.release();
            this.voice1 = null;
        }
        this.voice1 = MediaPlayer.create(context, R.raw.voice_01);
        if (this.voice2 != null) {
            this.voice2.stop();
            this.voice2.release();
            this.voice2 = null;
        }
        this.voice2 = MediaPlayer.create(context, R.raw.voice_02);
    }

    public void playRandom() {
        MediaPlayer mediaPlayer;
        // Math.random is below 1.0, so the product is below 2.0 and the cast gives 0 or 1 with
        // equal chance.
        if ((int) (Math.random() * 2.0d) == 0) {
            mediaPlayer = this.voice1;
        } else {
            mediaPlayer = this.voice2;
        }
        if (mediaPlayer == null) {
            return;
        }
        // If this player is already playing, start() continues that playback; it does not start
        // the clip over.
        mediaPlayer.start();
    }
}
