package com.quavovex.bisoftsuite.main.landMode.programType.playMode;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.time.Duration;

import app.model.Robot;
import app.state.AppState;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.activity.MusicModeActivity;
import com.quavovex.bisoftsuite.activity.MusicModeActivityTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AnimatronicsRemoteActivityTest {

    private ActivityController<?> screen;

    // The screen leaves (as when the user goes back), so its receivers hear no later test's robot.
    @After
    public void closeScreen() {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
    }

    // Taps the play menu's row with the given title; returns the Intent of the screen it opens.
    private static Intent open(PlayActivity play, int titleId) {
        LinearLayout modes = play.findViewById(R.id.modeLayout);
        for (int i = 0; i < modes.getChildCount(); i++) {
            View row = modes.getChildAt(i);
            if (((TextView) row.findViewById(R.id.mode_name)).getText().toString().equals(play.getString(titleId))) {
                row.performClick();
            }
        }
        return Shadows.shadowOf(play).getNextStartedActivity();
    }

    @Test
    public void crawleeActionButtonSendsItsRunCommand() throws Exception {
        Robot robot = PlayTestLink.connect("CRAWLEE", "1001");
        PlayActivity play = Robolectric.buildActivity(PlayActivity.class).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent next = open(play, R.string.joystickMode);
        assertEquals(AnimatronicsRemoteActivity.class.getName(), next.getComponent().getClassName());
        // Opening the remote on the live link sends "PLAY" first.
        screen = Robolectric.buildActivity(AnimatronicsRemoteActivity.class, next).setup();
        AnimatronicsRemoteActivity activity = (AnimatronicsRemoteActivity) screen.get();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        robot.writes.clear();
        // Action 2 of the Crawlee remote runs 'R', 'f'.
        activity.button2.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertArrayEquals(new byte[]{'R', 'f'}, robot.sent());
    }

    // The user leaves the Crawl-e remote, links a Zing and plays music: the robot's "Rdone" reaches
    // the music screen (the remote that is gone no longer takes the reply), so the next note goes.
    @Test
    public void zingMusicAfterCrawleeRemoteHearsItsReply() throws Exception {
        PlayTestLink.connect("CRAWLEE", "1001");
        ActivityController<PlayActivity> play = Robolectric.buildActivity(PlayActivity.class).setup();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        screen = Robolectric.buildActivity(AnimatronicsRemoteActivity.class, open(play.get(), R.string.joystickMode)).setup();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        screen.get().onBackPressed();
        screen.pause().stop().destroy();
        play.pause().stop().destroy();

        Robot robot = PlayTestLink.connect("ZING", "1005");
        PlayActivity zingPlay = Robolectric.buildActivity(PlayActivity.class).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        screen = Robolectric.buildActivity(MusicModeActivity.class, open(zingPlay, R.string.music)).setup();
        MusicModeActivity music = (MusicModeActivity) screen.get();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        MusicModeActivityTest.nextNoteWaitsForRdone(music, robot);
    }
}
