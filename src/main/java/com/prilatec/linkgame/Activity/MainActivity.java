/*
 * Main page: shows activity_main and starts the shared looping background music, which does
 * nothing if it is already playing.
 */
package com.prilatec.linkgame.Activity;

import android.os.Bundle;

import com.prilatec.linkgame.Music.BackgroundMusicManager;
import com.prilatec.linkgame.R;

/**
 * 主页（游戏界面尚未编写）
 */
public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // 背景音乐只在这里开始播放
        BackgroundMusicManager.getInstance(this).playBackgroundMusic();
    }
}
