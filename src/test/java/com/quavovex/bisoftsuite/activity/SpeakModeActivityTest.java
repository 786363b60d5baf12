/*
 * Speak-mode screen tests: two option cards each copy their shown text into the language field,
 * and spoken commands go to a linked test robot, with a later command held back until the robot
 * reports the earlier one done. The say helper presses the robot image, feeds a recognition result
 * to the latest recognizer and advances the main looper 2.1 s. Each test keeps its screen's
 * controller so closeScreen can run it through pause, stop and destroy.
 */
package com.quavovex.bisoftsuite.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.SpeechRecognizer;
import android.view.MotionEvent;
import android.view.View;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import app.model.Robot;
import app.state.AppState;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.main.landMode.programType.playMode.PlayTestLink;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSpeechRecognizer;

@RunWith(RobolectricTestRunner.class)
public class SpeakModeActivityTest {

    private ActivityController<?> screen;

    // The screen leaves (as when the user goes back), so its receivers hear no later test's robot.
    @After
    public void closeScreen() {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
    }

    // The user holds the robot image and says the phrase; the command goes out 2 s later.
    private static void say(SpeakModeActivity activity, String phrase) {
        long now = SystemClock.uptimeMillis();
        // A press at (5, 5) starts listening; the recognizer it creates is the one
        // getLatestSpeechRecognizer returns on the next line.
        activity.robotTouchImage.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        SpeechRecognizer recognizer = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
        Bundle results = new Bundle();
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList(phrase)));
        // Delivers the phrase as the recognizer's single result.
        Shadows.shadowOf(recognizer).triggerOnResults(results);
        // 2100 ms covers the 2 s delay before the command is sent, with 100 ms to spare.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
    }

    // The language card, then the prompt card: each takes the text it shows as the language and
    // closes the options.
    @Test
    public void languageAndPromptCardsTakeTheirText() {
        screen = Robolectric.buildActivity(SpeakModeActivity.class).setup();
        SpeakModeActivity activity = (SpeakModeActivity) screen.get();
        activity.findViewById(R.id.third_option_layout).performClick();
        // After the language card the options are hidden; the prompt card below then replaces the
        // language with its own text.
        assertEquals(View.GONE, activity.firstOptionLayout.getVisibility());
        assertEquals(activity.languageText.getText().toString(), activity.language);
        activity.findViewById(R.id.fourth_option_layout).performClick();
        assertEquals(activity.promptText.getText().toString(), activity.language);
    }

    @Test
    public void crawleeSpokenCommandWaitsForRdone() throws Exception {
        // The link is made before the screen is built, so the screen finds the robot during setup.
        Robot robot = PlayTestLink.connect("CRAWLEE", "1001");
        AppState.currentActivity = null;
        screen = Robolectric.buildActivity(SpeakModeActivity.class).setup();
        SpeakModeActivity activity = (SpeakModeActivity) screen.get();
        // Setup-time traffic is let through and then cleared, so the counts below hold only the
        // spoken commands.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        robot.writes.clear();
        say(activity, "slide left");
        // On failure the message lists every write.
        assertEquals(Arrays.deepToString(robot.writes.toArray()), 1, robot.writes.size());
        // "slide left" goes out as the two bytes 'R', 'b'.
        assertArrayEquals(new byte[]{'R', 'b'}, robot.writes.get(0));
        // The next command waits until the robot reports the first one done.
        say(activity, "slide right");
        // No "Rdone" yet, so the count stays at one.
        assertEquals(1, robot.writes.size());
        robot.answer("Rdone".getBytes(StandardCharsets.US_ASCII));
        say(activity, "slide right");
        assertEquals(2, robot.writes.size());
        // Once the robot has answered, "slide right" goes out as 'R', 'c'.
        assertArrayEquals(new byte[]{'R', 'c'}, robot.writes.get(1));
    }
}
