/*
 * Common base for the game's activities: it pauses the shared background music when an activity
 * stops while the app is in the background, resumes it on restart, and forwards activity results
 * to App. The isBackgroundMusicPlaying flag links onStop to onRestart for each activity instance,
 * so an activity resumes only the music it paused itself.
 */
package com.prilatec.linkgame.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.prilatec.libs.utils.App;
import com.prilatec.linkgame.Music.BackgroundMusicManager;
import com.prilatec.linkgame.Util.StateUtil;

public class BaseActivity extends AppCompatActivity {

    private boolean isBackgroundMusicPlaying = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only a stop that leaves the app in the background touches the music; a stop while moving
        // to another screen of the app changes nothing, including the flag.
        if (StateUtil.isBackground(this)) {
            Log.d("Constant", "后台");
            if (BackgroundMusicManager.getInstance(this).isBackgroundMusicPlaying()) {
                isBackgroundMusicPlaying = true;
                // 音乐正在播放，进入后台时暂停音乐
                BackgroundMusicManager.getInstance(this).pauseBackgroundMusic();
            } else {
                isBackgroundMusicPlaying = false;
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if(isBackgroundMusicPlaying){
            // Skips the resume if the music is already playing again; the flag is cleared in both
            // cases so a later restart does not resume a second time.
            if(!BackgroundMusicManager.getInstance(this).isBackgroundMusicPlaying()){
                // 音乐已经暂停，恢复音乐播放
                BackgroundMusicManager.getInstance(this).resumeBackgroundMusic();
            }
            isBackgroundMusicPlaying = false;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        App.onActivityResult(resultCode, data);
    }

    public Activity getActivity() {
        return this;
    }
}
