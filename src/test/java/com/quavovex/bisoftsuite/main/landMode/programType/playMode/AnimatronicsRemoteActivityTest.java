/*
 * Robolectric tests for the joystick remote, reached from the play menu over a test Robot link set
 * up by PlayTestLink. remote() connects, opens the play menu, taps the joystick row and builds the
 * remote from the intent that tap started. sentOn() clears the robot's write log, runs one step,
 * advances the main looper and returns everything written as ASCII. Each assertion therefore sees
 * only that step's bytes. The controller is a field so @After can destroy it, and @After also
 * resets AppState.commandSent to false.
 */
package com.quavovex.bisoftsuite.main.landMode.programType.playMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.nio.charset.StandardCharsets;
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
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AnimatronicsRemoteActivityTest {

    /**
     * The wildcard type lets this hold the remote or, in the last test, the music screen.
     */
    private ActivityController<?> screen;
    /**
     * Set by remote() or by a direct connect. sentOn and rdone read it, so they only work after a
     * connect.
     */
    private Robot robot;

    // The screen leaves (as when the user goes back), so its receivers hear no later test's robot.
    @After
    public void closeScreen() {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
        AppState.commandSent = false;
    }

    // Taps the play menu's row with the given title; returns the Intent of the screen it opens.
    private static Intent open(PlayActivity play, int titleId) {
        LinearLayout modes = play.findViewById(R.id.modeLayout);
        for (int i = 0; i < modes.getChildCount(); i++) {
            View row = modes.getChildAt(i);
            // Rows are matched by their mode_name text. The loop does not stop at a match, so
            // every matching row is clicked, and only the next started intent is returned.
            if (((TextView) row.findViewById(R.id.mode_name)).getText().toString().equals(play.getString(titleId))) {
                row.performClick();
            }
        }
        // Null when no row matched or the click started nothing.
        return Shadows.shadowOf(play).getNextStartedActivity();
    }

    // Opens the kit's joystick remote from the play menu on a live link (it sends "PLAY" first).
    private AnimatronicsRemoteActivity remote(String kit, String version) throws Exception {
        robot = PlayTestLink.connect(kit, version);
        PlayActivity play = Robolectric.buildActivity(PlayActivity.class).setup().get();
        // 200 ms of looper time lets the play menu's start-up sends go out before the row is
        // tapped.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent next = open(play, R.string.joystickMode);
        assertEquals(AnimatronicsRemoteActivity.class.getName(), next.getComponent().getClassName());
        screen = Robolectric.buildActivity(AnimatronicsRemoteActivity.class, next).setup();
        // Advances three seconds, so delayed work the remote posts on start has run before the
        // tests tap.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        return (AnimatronicsRemoteActivity) screen.get();
    }

    // What the robot got from the remote on the given step.
    private String sentOn(Runnable step) {
        // The log is cleared first so the result holds only this step's bytes. 600 ms then lets
        // delayed sends go out.
        robot.writes.clear();
        step.run();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // US_ASCII maps each byte to one char, so "Rf" means two bytes were written.
        return new String(robot.sent(), StandardCharsets.US_ASCII);
    }

    // The user taps an action (a half-shown, disabled button takes no tap).
    private String tap(View button) {
        // performClick runs the listener even on a disabled view, so the enabled state is checked
        // first.
        assertTrue(button.isEnabled());
        return sentOn(button::performClick);
    }

    // The robot reports the running action done.
    private String rdone() {
        // The bytes are delivered as though the robot had sent them over the link.
        return sentOn(() -> robot.answer("Rdone".getBytes(StandardCharsets.US_ASCII)));
    }

    // Each action runs its own command once the robot has reported the last one done.
    @Test
    public void crawleeActionsRunOneAfterAnother() throws Exception {
        AnimatronicsRemoteActivity activity = remote("CRAWLEE", "1001");
        // button2 sends "Rf". The following Rdone sends nothing, and button3 then sends its own
        // "Ri".
        assertEquals("Rf", tap(activity.button2));
        assertEquals("", rdone());
        assertEquals("Ri", tap(activity.button3));
    }

    // Zing: each action runs its own command once the robot reports the last one done; a tap on the
    // running action stops it ('R','a') and runs it again on "Rdone"; action 10 holds the remote
    // (the wait toast) until its "Rdone".
    @Test
    public void zingActionsRunOneAfterAnother() throws Exception {
        AnimatronicsRemoteActivity activity = remote("ZING", "1005");
        assertEquals("Rb", tap(activity.button3));
        assertEquals("", rdone());
        assertEquals("Rx", tap(activity.button7));
        // A repeat tap on the running action may send the stop pair more than once within the 600
        // ms, so the pattern allows one or more "Ra".
        assertTrue(tap(activity.button7).matches("(Ra)+"));
        // The first Rdone after the stop reruns the action ("Rx"). The next Rdone finds nothing
        // waiting and sends nothing.
        assertEquals("Rx", rdone());
        assertEquals("", rdone());
        assertEquals("Rs", tap(activity.button10));
        // A second tap while action 10 runs writes nothing and shows the toast checked next.
        assertEquals("", tap(activity.button10));
        assertEquals("Please wait for the action to complete.", ShadowToast.getTextOfLatestToast());
        assertEquals("", rdone());
        // Once action 10's Rdone arrives, taps send their commands again.
        assertEquals("Rb", tap(activity.button3));
    }

    // The user leaves the Crawl-e remote, links a Zing and plays music: the robot's "Rdone" reaches
    // the music screen (the remote that is gone no longer takes the reply), so the next note goes.
    @Test
    public void zingMusicAfterCrawleeRemoteHearsItsReply() throws Exception {
        // The back press is followed by a full destroy, so the old remote is gone before the
        // second robot connects.
        remote("CRAWLEE", "1001").onBackPressed();
        screen.pause().stop().destroy();

        // robot is replaced, so the shared music check reads the second robot's writes.
        robot = PlayTestLink.connect("ZING", "1005");
        PlayActivity zingPlay = Robolectric.buildActivity(PlayActivity.class).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        screen = Robolectric.buildActivity(MusicModeActivity.class, open(zingPlay, R.string.music)).setup();
        MusicModeActivity music = (MusicModeActivity) screen.get();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The note-and-Rdone check from the music screen's own tests runs against this screen and
        // the second robot.
        MusicModeActivityTest.nextNoteWaitsForRdone(music, robot);
    }
}
