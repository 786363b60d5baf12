/*
 * Tests the AI screen opened from AIMainActivity. One test checks that upload starts
 * ProgramUpdateActivity for a result carrying the program bytes. The other feeds a server reply
 * through the socket listener and a speech result through the shadow recognizer. open builds the
 * main screen, clicks its layout and builds AIActivity from the intent that click started, keeping
 * both controllers. tearDown destroys both screens and clears the app-wide upload and listening
 * flags.
 */
package com.quavovex.bisoftsuite.fragments.PCV1AIMode;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.quavovex.bisoftsuite.AIMainActivity;
import com.quavovex.bisoftsuite.activity.ProgramUpdateActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSpeechRecognizer;

import io.socket.client.Manager;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.model.BoardType;
import app.state.AppState;
import core.AppContext;

@RunWith(RobolectricTestRunner.class)
public class AIActivityTest {

    private ActivityController<AIMainActivity> main;
    private ActivityController<AIActivity> controller;

    @After
    public void tearDown() {
        controller.destroy();
        main.destroy();
        // These flags are static and outlive the destroyed activities, so they are cleared for the
        // next test.
        AppState.uploadStarted = false;
        AppState.listeningPaused = false;
    }

    private AIActivity open() {
        main = Robolectric.buildActivity(AIMainActivity.class).setup();
        main.get().aceLayout.performClick();
        Intent open = shadowOf(main.get()).getNextStartedActivity();
        controller = Robolectric.buildActivity(AIActivity.class, open).setup();
        return controller.get();
    }

    @Test
    public void uploadSendsTheAiProgramToTheRobot() {
        AppContext.getInstance().boardType = BoardType.QUAVOVEX_ACE;
        AIActivity activity = open();
        activity.findViewById(com.quavovex.bisoftsuite.R.id.uploadButton).performClick();
        // getNextStartedActivityForResult returns the started intent together with its request
        // code, and both are checked below.
        ShadowActivity.IntentForResult upload = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ProgramUpdateActivity.class.getName(), upload.intent.getComponent().getClassName());
        assertEquals(115, upload.requestCode);
        assertTrue(AppState.uploadStarted);
        // "RT511SET", padded with 'O' to 64 bytes, then "END".
        char[] padding = new char[56];
        Arrays.fill(padding, 'O');
        assertEquals("RT511SET" + new String(padding) + "END",
                new String(upload.intent.getByteArrayExtra("bData"), StandardCharsets.US_ASCII));
    }

    @Test
    public void replyIsShownThenSpeechIsHeardAndSentToTheServer() {
        // Cleared before the screen opens, so a value left by another test cannot change how the
        // screen starts.
        AppState.listeningPaused = false;
        AIActivity activity = open();
        ShadowSpeechRecognizer recognizer = shadowOf(activity.speechRecognizer);
        // The server's reply (no speech with it): its text shows and listening starts again.
        activity.socket.listeners("reply").get(0).call("Hello, I am here");
        assertEquals("Hello, I am here", activity.statusText.getText().toString());
        // Advancing the clock 1000 ms lets the posted restart of listening run; assertSame then
        // checks that the recognizer got the screen's own intent object.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertSame(activity.recognizerIntent, recognizer.getLastRecognizerIntent());

        // What the user says goes to the server as "send" (the socket here only keeps what it is given).
        Socket server = activity.socket;
        List<Object[]> sent = new ArrayList<>();
        // The subclass overrides only emit and records the event with its first argument. It
        // reuses server.io(), so it shares the original socket's manager.
        activity.socket = new Socket(server.io(), "/", new Manager.Options()) {
            @Override
            public Emitter emit(String event, Object... args) {
                sent.add(new Object[] {event, args[0]});
                return this;
            }
        };
        Bundle results = new Bundle();
        // Two candidates are given; the assertions show that only the first is shown and sent, and
        // sent once.
        results.putStringArrayList("results_recognition", new ArrayList<>(Arrays.asList("move forward", "move four")));
        recognizer.triggerOnResults(results);
        // The real socket is put back before the assertions, so a failing assert still leaves it
        // in place for tearDown.
        activity.socket = server;
        assertEquals("move forward", activity.statusText.getText().toString());
        assertEquals(1, sent.size());
        assertArrayEquals(new Object[] {"send", "move forward"}, sent.get(0));
    }
}
