/*
 * Checks that background music follows the app's visibility rather than single screens: it pauses
 * when the last screen goes to the background, resumes on return, keeps playing while moving
 * between the app's own screens, and stays paused on return if it was paused by hand.
 */
package com.prilatec.linkgame.Music;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.prilatec.linkgame.Activity.MainActivity;
import com.prilatec.linkgame.Activity.RegisterActivity;
import com.prilatec.linkgame.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class BackgroundMusicManagerTest {

    private ActivityController<MainActivity> main;
    private BackgroundMusicManager music;

    @Before
    public void setUp() {
        // Registers the raw bgm resource URI with a 60-second duration and no preparation delay,
        // so the shadow media player can prepare and play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.prilatec.linkgame/" + R.raw.bgm),
                new ShadowMediaPlayer.MediaInfo(60_000, 0));
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // Obtained after setup, so it must already report playing from MainActivity's start.
        music = BackgroundMusicManager.getInstance(RuntimeEnvironment.getApplication());
        assertTrue(music.isBackgroundMusicPlaying());
    }

    @Test
    public void backgroundPausesAndReturnResumes() {
        main.pause().stop();
        assertFalse(music.isBackgroundMusicPlaying());
        main.restart().resume();
        assertTrue(music.isBackgroundMusicPlaying());
    }

    @Test
    public void musicPausedAfterReturnStaysPausedBetweenOwnScreens() {
        main.pause().stop().restart().resume();
        music.pauseBackgroundMusic();
        // Opening RegisterActivity while paused and switching back must not restart the music.
        ActivityController<RegisterActivity> register = Robolectric.buildActivity(RegisterActivity.class).setup();
        main.pause().stop();
        register.pause().stop().destroy();
        main.restart().resume();
        assertFalse(music.isBackgroundMusicPlaying());
    }

    @Test
    public void ownScreensKeepItPlaying() {
        Robolectric.buildActivity(RegisterActivity.class).setup();
        // RegisterActivity is still started, so stopping main does not mean leaving the app.
        main.pause().stop();
        assertTrue(music.isBackgroundMusicPlaying());
    }

    @Test
    public void musicNotPlayingWhenLeftIsNotStarted() {
        music.pauseBackgroundMusic();
        main.pause().stop().restart().resume();
        assertFalse(music.isBackgroundMusicPlaying());
    }
}
