/*
 * Process-wide holder of one looping MediaPlayer for R.raw.bgm. getInstance keys the singleton on
 * the application context; the player is created lazily on the first play, and pause and resume
 * act only on an existing player.
 */
package com.prilatec.linkgame.Music;

import android.content.Context;
import android.media.MediaPlayer;

import com.prilatec.libs.utils.App;
import com.prilatec.linkgame.R;

/**
 * 背景音乐
 */
public class BackgroundMusicManager {

    private static BackgroundMusicManager instance;

    private final Context context;
    private MediaPlayer mediaPlayer;

    private BackgroundMusicManager(Context context) {
        this.context = context;
    }

    public static synchronized BackgroundMusicManager getInstance(Context context) {
        // Storing the application context rather than the activity means the singleton does not
        // keep an activity alive.
        Context app = context.getApplicationContext();
        // 每个应用一个实例（测试里每次都是新的 Application）
        if (instance == null || instance.context != app) {
            instance = new BackgroundMusicManager(app);
        }
        return instance;
    }

    public void playBackgroundMusic() {
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer.create(context, R.raw.bgm);
            // create returns null on failure; the player stays null so a later call retries.
            if (mediaPlayer == null) {
                App.e("背景音乐加载失败");
                return;
            }
            mediaPlayer.setLooping(true);
        }
        if (!mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
    }

    public boolean isBackgroundMusicPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public void pauseBackgroundMusic() {
        if (isBackgroundMusicPlaying()) {
            mediaPlayer.pause();
        }
    }

    public void resumeBackgroundMusic() {
        // Does nothing before the first play, since only playBackgroundMusic creates the player.
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
    }
}
