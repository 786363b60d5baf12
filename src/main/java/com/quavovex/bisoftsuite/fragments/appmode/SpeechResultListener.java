/*
 * Receives speech recognition callbacks for three screens, chosen by mode: 0 for
 * DetectionActivity, 1 for DetectionActivity2, and any other value for LivePreviewActivity. On a
 * result it takes the top hypothesis and looks it up among the labels in AppSharedState.resultMap.
 * For each matching entry it decodes that entry's image from AppSharedState.tableCache, updates
 * the screen and, when the "pc" flag is on, sends the entry's number to the connected program.
 * Afterwards, and after an error in modes 0 and 2, it schedules startListening again one second
 * later. Listening therefore loops until the owning screen stops it.
 */
package com.quavovex.bisoftsuite.fragments.appmode;

import android.view.View;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognitionListener;

import base.BaseActivity2;
import app.emotion.callbacks.SpeechRestartRunnable;
import data.observers.ViewTaskRunnable;
import app.appmode.ui.DetectionActivity2;

import com.quavovex.bisoftsuite.fragments.appmode.emotion.LivePreviewActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * The activity is cast to the screen type its mode expects, so the mode must match the activity
 * passed in.
 */
public final class SpeechResultListener implements RecognitionListener {
    public final Intent intent;
    public final BaseActivity2 activity;
    public final int mode;

    @Override
    public void onReadyForSpeech(Bundle params) {
        switch (this.mode) {
            case 0:
                ((DetectionActivity) this.activity).statusText.setText("Listening...");
                break;
            case 1: {
                DetectionActivity2 screen = (DetectionActivity2) this.activity;
                screen.statusLabel.setVisibility(View.VISIBLE);
                screen.statusLabel.setText((CharSequence) "Listening...");
                break;
            }
            default:
                ((LivePreviewActivity) this.activity).emotionLabel.setText("Listening...");
        }

    }

    @Override
    public void onBeginningOfSpeech() {
    }

    @Override
    public void onRmsChanged(float rmsdB) {
    }

    @Override
    public void onBufferReceived(byte[] buffer) {
    }

    @Override
    public void onEndOfSpeech() {
    }

    /**
     * Restarting after errors keeps the loop alive. A null handler, which is what mode 3 of
     * AppModeButtonClickListener leaves, ends it.
     */
    @Override
    public void onError(final int errorCode) {
        switch (this.mode) {
            // MODE 0 — DetectionActivity
            case 0: {
                Handler handler = ((DetectionActivity) this.activity).uiHandler;
                if (handler != null) {
                    handler.postDelayed(new ListenRestartTask(this, 0), (long) 1000);
                    break;
                }
                break;
            }
            // MODE 1 — DetectionActivity2
            case 1: {
                break;
            }
            // MODE 2 — LivePreviewActivity
            default: {
                Handler handler = ((LivePreviewActivity) this.activity).handler;
                if (handler != null) {
                    handler.postDelayed(
                            new SpeechRestartRunnable(this, this.intent, 0),
                            1000L
                    );
                }
                break;
            }
        }
    }

    @Override
    public void onResults(Bundle results) {
        switch (this.mode) {
            case 0: {
                // The recognizer returns hypotheses ordered by confidence, so index 0 is the best
                // match; at least one is expected.
                ArrayList result = results.getStringArrayList("results_recognition");
                String resultText = (String) result.get(0);
                DetectionActivity activityRef = (DetectionActivity) this.activity;
                activityRef.statusText.setVisibility(View.VISIBLE);
                activityRef.statusText.setText((CharSequence) resultText);
                if (AppSharedState.resultMap != null) {
                    // Values are copied into a list so the outer loop walks labels while the inner
                    // loop scans entries; keys are Integer program numbers.
                    ArrayList keys = new ArrayList(AppSharedState.resultMap.values());

                    int imageCount = 0;

                    for (int index = 0; index < keys.size(); ++index) {
                        final String valueText = (String) keys.get(index);

                        // Mode 0 requires the whole label to match, ignoring case: "Start" matches
                        // "start" but not "start now".
                        if (valueText.equalsIgnoreCase(resultText)) {
                            activityRef.getApplicationContext().getContentResolver();

                            Set set = (Set) AppSharedState.resultMap.entrySet();
                            Iterator entries = set.iterator();

                            // Every entry whose value equals the matched label is handled, so one
                            // phrase can trigger several programs. A label stored twice is also
                            // reached twice by the outer loop, so each of its entries runs twice.
                            while (entries.hasNext()) {
                                Map.Entry entry = (Map.Entry) entries.next();

                                if (((String) entry.getValue()).equals(valueText)) {

                                    // Only the upper bound is checked, so keys must be
                                    // non-negative; column 1 of a row holds the image bytes.
                                    if ((AppSharedState.tableCache).length > (Integer) entry.getKey() && AppSharedState.tableCache[(Integer) entry.getKey()][1] != null) {
                                        byte[] imageBytes = (byte[]) AppSharedState.tableCache[(Integer) entry.getKey()][1];
                                        final Bitmap image = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                                        // The count staggers the image posts: the first shows
                                        // after 100 ms, the second after 200 ms, and so on.
                                        ++imageCount;

                                        if (activityRef.uiHandler != null) {
                                            activityRef.uiHandler.postDelayed(
                                                    new ViewTaskRunnable(5, this, image),
                                                    (long) (imageCount * 100)
                                            );
                                        }
                                    }

                                    // Program info is shown for every match, with or without an
                                    // image.
                                    activityRef.showProgramInfo((Integer) entry.getKey());

                                    if (((Boolean) AppSharedState.pendingMap.get("pc")) == true) {

                                        activityRef.sendProgramCode((Integer) entry.getKey());

                                        // The pause timer is cancelled and dropped once a program
                                        // is sent, and programTriggered records that a voice
                                        // command fired.
                                        if (activityRef.pauseTimer != null) {
                                            activityRef.pauseTimer.cancel();
                                            activityRef.pauseTimer = null;
                                        }

                                        activityRef.programTriggered = true;
                                    }
                                }
                            }

                        }
                    }
                }

                // Restart is skipped when uiHandler is null, so stopping the screen also stops the
                // listen loop.
                if (activityRef.uiHandler != null) {
                    activityRef.uiHandler.postDelayed(
                            new ListenRestartTask(this, 1),
                            1000L
                    );
                }
                break;
            }
            case 1: {
                ArrayList resultList = results.getStringArrayList("results_recognition");
                String spokenText = (String) resultList.get(0);
                DetectionActivity2 screen = (DetectionActivity2) this.activity;
                screen.statusLabel.setText((CharSequence) spokenText);

                if (AppSharedState.resultMap != null) {
                    ArrayList labels = new ArrayList(AppSharedState.resultMap.values());

                    int imageCount = 0;

                    for (int index = 0; index < labels.size(); ++index) {
                        final String label = (String) labels.get(index);
                        // Unlike mode 0, modes 1 and 2 use a case-sensitive substring test: spoken
                        // "red" matches "red light". An empty result matches every label, since
                        // contains("") is always true.
                        if (label.contains((CharSequence) spokenText)) {
                            screen.getApplicationContext().getContentResolver();
                            Iterator entries = ((Set) AppSharedState.resultMap.entrySet()).iterator();

                            while (entries.hasNext()) {
                                Map.Entry entry = (Map.Entry) entries.next();
                                if (((String) entry.getValue()).equals(label)) {

                                    if ((AppSharedState.tableCache).length > (Integer) entry.getKey() && AppSharedState.tableCache[(Integer) entry.getKey()][1] != null) {
                                        byte[] imageBytes = (byte[]) AppSharedState.tableCache[(Integer) entry.getKey()][1];
                                        final Bitmap image = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                                        ++imageCount;

                                        // backgroundHandler is used without a null check, so the
                                        // screen must have created it before results arrive.
                                        screen.backgroundHandler.postDelayed(new ViewTaskRunnable(28, this, image), (long) (imageCount * 100));
                                    }

                                    DetectionActivity2.selectItem(screen, (Integer) entry.getKey());
                                    screen.sendCommand((Integer) entry.getKey());
                                }
                            }
                        }
                    }
                }

                // The restart is posted through a DispatchRunnable after one second,
                // unconditionally in this mode.
                screen.backgroundHandler.postDelayed(new DispatchRunnable(this, 25), 1000L);
                break;
            }
            default: {
                ArrayList resultList = results.getStringArrayList("results_recognition");
                String spokenText = (String) resultList.get(0);
                LivePreviewActivity preview = (LivePreviewActivity) this.activity;
                preview.emotionLabel.setVisibility(View.VISIBLE);
                preview.emotionLabel.setText((CharSequence) spokenText);

                if (AppSharedState.resultMap != null) {
                    ArrayList labels = new ArrayList(AppSharedState.resultMap.values());

                    for (int index = 0; index < labels.size(); ++index) {
                        final String label = (String) labels.get(index);
                        if (label.contains((CharSequence) spokenText)) {
                            Iterator entries = ((Set) AppSharedState.resultMap.entrySet()).iterator();

                            while (entries.hasNext()) {
                                Map.Entry entry = (Map.Entry) entries.next();

                                if (!((String) entry.getValue()).equals(label)) {
                                    continue;
                                }

                                // Reached only for matching entries; the length and null checks
                                // guard the row lookup the same way as in the other modes.
                                if (((String) entry.getValue()).equals(label)
                                        && (AppSharedState.tableCache).length > (Integer) entry.getKey()
                                        && AppSharedState.tableCache[(Integer) entry.getKey()][1] != null) {
                                    byte[] imageBytes = (byte[]) AppSharedState.tableCache[(Integer) entry.getKey()][1];
                                    final Bitmap image = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                                    preview.runOnUiThread(new io.socket.client.h_2(3, this, image));
                                }

                                // The emotion is shown for each matching entry whether or not it
                                // had an image.
                                preview.showEmotion((Integer) entry.getKey());

                                if (((Boolean) AppSharedState.pendingMap.get("pc")) == true) {
                                    // The repeat timer is cancelled before sendDegrees and started
                                    // afresh by restartTimer, so each match resets its countdown.
                                    if (preview.repeatTimer != null) {
                                        preview.repeatTimer.cancel();
                                        preview.repeatTimer = null;
                                    }

                                    preview.sendDegrees((Integer) entry.getKey());
                                    preview.restartTimer();
                                }
                            }
                        }
                    }
                }

                Handler restartHandler = preview.handler;
                if (restartHandler != null) {
                    // The restart in this mode is a SpeechRestartRunnable with mode 1, while the
                    // error path uses mode 0.
                    restartHandler.postDelayed(new SpeechRestartRunnable(this, this.intent, 1), (long) 1000);
                }
            }
        }

    }

    @Override
    public void onPartialResults(Bundle partialResults) {
    }

    @Override
    public void onEvent(int eventType, Bundle params) {
    }

    /**
     * The intent is kept so restarts reuse the same recognition settings the session first started
     * with.
     */
    public SpeechResultListener(BaseActivity2 activity, Intent intent, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.intent = intent;
    }
}
