/*
 * Receives Android speech-recognition callbacks and routes each one to one of two screens, chosen
 * by the mode given at construction: mode 0 drives a SpeakModeActivity, and any other mode drives
 * an AIActivity. In mode 0 most callbacks only log. Readiness, errors and final results instead
 * post numbered SpeakCommandRunnable commands on the activity's Handler, and final results are
 * matched phrase by phrase against the board type held in AppContext. In the other modes the
 * callbacks switch three indicator images by speech state and loudness, call JavaScript in the
 * activity's WebView, and emit the final text on the activity's socket.
 */
package app.listeners;

import android.view.View;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognitionListener;
import android.util.Log;
import android.webkit.ValueCallback;

import com.quavovex.bisoftsuite.activity.SpeakModeActivity;
import com.quavovex.bisoftsuite.fragments.PCV1AIMode.AIActivity;
import com.quavovex.bisoftsuite.fragments.appmode.DispatchRunnable;

import base.BaseActivity2;
import core.AppContext;
import app.graph.ui.StringHelpers;
import app.model.BoardType;

import java.util.ArrayList;

public final class SpeechRecognitionListener implements RecognitionListener {
    /**
     * Selects the branch in every callback: 0 means the owner is a SpeakModeActivity, and any
     * other value means it is an AIActivity. The owner is cast to the type that matches the mode
     * without any instanceof check, so a mismatched pair throws ClassCastException on the first
     * callback that casts it.
     */
    public final int mode;
    /**
     * The activity that receives the UI changes and posted commands. It is only ever used through
     * a cast to SpeakModeActivity or AIActivity, never through BaseActivity2 members directly.
     */
    public final BaseActivity2 owner;

    /**
     * Stores both values and sets up nothing else. The Handler used in mode 0 lives on the
     * activity and is created later, on demand, by whichever callback finds it null first.
     */
    public SpeechRecognitionListener(BaseActivity2 owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    private final void handleAudioBuffer(byte[] buffer) {}

    private final void handleEvent(int eventType, Bundle params) {}

    @Override
    public final void onBeginningOfSpeech() {
        // Mode 0 only logs. Other modes tell the page in the WebView to run stopidle() and then
        // listenmode(). Passing a null ValueCallback discards whatever the scripts return.
        switch (mode) {
            case 0:
                Log.d("RecognitionListener", "onBeginningOfSpeech");
                return;
            default:
                Object object = this.owner;
                AIActivity aiActivity = (AIActivity) object;
                // evaluateJavascript does not wait for the script to finish, so this callback
                // returns right after queuing both calls. In this branch owner must be an
                // AIActivity whose webView is already non-null.
                aiActivity.webView.evaluateJavascript("stopidle()", (ValueCallback) null);
                aiActivity.webView.evaluateJavascript("listenmode()", (ValueCallback) null);
                return;
        }
    }

    @Override
    public final void onBufferReceived(byte[] buffer) {
        // The raw audio buffer is never read in any mode; mode 0 records only that one arrived,
        // and other modes ignore it.
        switch (mode) {
            case 0:
                Log.d("RecognitionListener", "onBufferReceived");
                return;
            default:
        }
    }

    @Override
    public final void onEndOfSpeech() {
        // In the AI mode all three indicator images are hidden once the user stops talking,
        // clearing whatever onRmsChanged last showed. They stay hidden until the next onRmsChanged
        // or onReadyForSpeech call makes one visible again.
        switch (mode) {
            case 0:
                Log.d("RecognitionListener", "onEndofSpeech");
                return;
            default:
                Object object = this.owner;
                AIActivity aiActivity = (AIActivity) object;
                aiActivity.speakerImage.setVisibility(View.INVISIBLE);
                aiActivity.stopImage.setVisibility(View.INVISIBLE);
                aiActivity.micOnImage.setVisibility(View.INVISIBLE);
                return;
        }
    }

    @Override
    public final void onError(int error) {
        // Mode 0 returns from inside its case. Every other mode has no case label, falls past the
        // switch, and runs the message mapping below, so changes after the switch affect only
        // non-zero modes.
        switch (mode) {
            case 0:

                String prefix = "error ";
                Log.e("RecognitionListener", prefix + error);
                Object object = this.owner;
                SpeakModeActivity speakModeActivity = (SpeakModeActivity) object;

                // Command 20 is posted rather than run here, so it executes on the activity's
                // Handler one second after this callback has returned, not inside the recognizer's
                // callback.
                int commandId = 20;
                int delayMs = 1000;
                // The Handler is created only if the activity has none yet, and later callbacks
                // reuse it. new Handler() with no argument binds to the calling thread's Looper,
                // so this step relies on being called on a thread that has one.
                if (speakModeActivity.handler == null) {
                    Handler handler = new Handler();
                    speakModeActivity.handler = handler;
                }

                // An exception thrown while reading the Handler or posting is caught and printed
                // to standard output, so it does not propagate out of the recognizer callback.
                try {
                    Handler handler2 = speakModeActivity.handler;
                    if (handler2 != null) {
                        Handler handler3 = speakModeActivity.handler;
                        SpeakCommandRunnable speakCommandRunnable = new SpeakCommandRunnable(this, commandId);
                        handler3.postDelayed(speakCommandRunnable, delayMs);
                    }
                }
                catch (Exception e) {
                    System.out.println("null crash");
                }
                return;
        }
        // Map the SpeechRecognizer error code to a readable message
        String noSpeechInput = "No speech input";
        String message = "Network timeout";
        // The chain tests codes 1 through 9 in turn and replaces the message at each step until a
        // test matches. For error 7 the message passes through every earlier value and stops at
        // "No match". Any code outside 1 to 9, including 0, ends at the final fallback text. The
        // codes follow the SpeechRecognizer ERROR_ constants.
        if (error != 1) {
            message = "Network error";
            if (error != 2) {
                message = "Audio recording error";
                if (error != 3) {
                    message = "error from server";
                    if (error != 4) {
                        message = "Client side error";
                        if (error != 5) {
                            message = noSpeechInput;
                            if (error != 6) {
                                message = "No match";
                                if (error != 7) {
                                    message = "RecognitionService busy";
                                    if (error != 8) {
                                        message = "Insufficient permissions";
                                        if (error != 9) {
                                            message = "Didn't understand, please try again.";
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // The code is appended with no separator, so error 7 logs "No match7" under the "ERROR"
        // tag.
        Log.e("ERROR", message + error);
        // Unlike mode 0, this path posts a DispatchRunnable built from this listener and 16. It
        // uses a new Handler created on this call rather than the activity's stored one, and no
        // reference to that Handler is kept.
        DispatchRunnable dispatchRunnable = new DispatchRunnable(this, 16);
        new Handler().postDelayed((Runnable) dispatchRunnable, 1000L);
    }

    @Override
    public final void onEvent(int eventType, Bundle params) {
        // Mode 0 logs the event type through StringHelpers.logDebug. The params bundle is not read
        // in any mode, and other modes ignore the event entirely.
        switch (mode) {
            case 0:
                String prefix = "onEvent ";
                StringHelpers.logDebug(prefix, eventType, "RecognitionListener");
                return;
            default:
        }
    }

    @Override
    public final void onPartialResults(Bundle partialResults) {
        // In the AI mode each partial hypothesis is appended to statusText instead of replacing
        // it. Successive partials therefore accumulate in the view until onResults overwrites it
        // with setText.
        switch (mode) {
            case 0:
                Log.d("RecognitionListener", "onPartialResults");
                return;
            default:
                Object object = this.owner;
                // The key is the value of SpeechRecognizer.RESULTS_RECOGNITION. The code expects a
                // non-empty list: a missing key yields null, and an empty list makes get(0) throw
                // IndexOutOfBoundsException.
                ArrayList stringArrayList = partialResults.getStringArrayList("results_recognition");
                AIActivity aiActivity = (AIActivity) object;
                aiActivity.statusText.append((CharSequence) stringArrayList.get(0));
                return;
        }
    }

    @Override
    public final void onReadyForSpeech(Bundle params) {
        // Mode 0 logs and schedules command 10 once the recognizer is ready. Other modes only make
        // speakerImage visible and leave the other two images as they were.
        switch (mode) {
            case 0:
                Log.d("RecognitionListener", "onReadyForSpeech");
                Object object = this.owner;

                // This 2200 ms delay is longer than the 2000 ms used for result commands and the
                // 1000 ms used after an error. Each delay counts from the moment its own callback
                // runs.
                int commandId = 10;
                int delayMs = 2200;
                SpeakModeActivity speakModeActivity = (SpeakModeActivity) object;
                if (speakModeActivity.handler == null) {
                    Handler handler = new Handler();
                    speakModeActivity.handler = handler;
                }

                try {
                    Handler handler2 = speakModeActivity.handler;
                    if (handler2 != null) {
                        Handler handler3 = speakModeActivity.handler;
                        SpeakCommandRunnable speakCommandRunnable = new SpeakCommandRunnable(this, commandId);
                        handler3.postDelayed(speakCommandRunnable, delayMs);
                    }
                } catch (Exception e) {
                    System.out.println("null crash");
                }
                // The method uses break here where the other cases use return, but nothing follows
                // the switch, so the effect is the same.
                break;
            default:
                Object ownerObject = this.owner;
                AIActivity aiActivity = (AIActivity) ownerObject;
                // The owner is cast to AIActivity only in this branch. Mode 0 never touches the
                // image views.
                aiActivity.speakerImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onResults(Bundle bundle) {
        switch (mode) {
            case 0: {
                // Only the top hypothesis is used. The same non-empty list precondition described
                // for partial results applies.
                String result = (String) bundle.getStringArrayList("results_recognition").get(0);
                SpeakModeActivity speakModeActivity = (SpeakModeActivity) this.owner;
                // The raw phrase is shown before any matching, so it appears on screen even when
                // no specific command matches.
                speakModeActivity.statusText.setText(result);
                // Map the recognised phrase to a command for the connected board
                BoardType boardType = (BoardType) AppContext.getCurrentState().boardType;
                BoardType aceBoard = BoardType.QUAVOVEX_ACE;
                // Boards other than ACE and ROBOKI take the movement branch, and inside it only
                // HUMANOID and CRAWLEE can match a phrase. Any other board posts nothing here and
                // gets only the trailing command 19. ACE and ROBOKI take the light branch in the
                // final else-if.
                if (boardType != aceBoard && (BoardType) AppContext.getCurrentState().boardType != BoardType.QUAVOVEX_ROBOKI) {
                    BoardType currentBoard = (BoardType) AppContext.getCurrentState().boardType;
                    BoardType humanoidBoard = BoardType.QUAVOVEX_HUMANOID;
                    if (currentBoard == humanoidBoard || (BoardType) AppContext.getCurrentState().boardType == BoardType.QUAVOVEX_CRAWLEE) {
                        // Matching is whole-phrase and case-insensitive. "MOVE FORWARD" posts
                        // command 1, but "move forward please" matches no movement phrase and ends
                        // at the default command 18.
                        if (!result.equalsIgnoreCase("walk forward") && !result.equalsIgnoreCase("move forward")
                                && !result.equalsIgnoreCase("walk front") && !result.equalsIgnoreCase("move front")) {
                            // The nested negations form an if-else ladder. Forward phrases post 1,
                            // backward 2, turn left 3, turn right 4, attention 5, slide left 6,
                            // slide right 7, salute 8, dance 9, wave 11, fight 12, push up 13,
                            // stop 14, turn 180 15, attack 16, defend 17, and anything else 18.
                            if (!result.equalsIgnoreCase("walk backward") && !result.equalsIgnoreCase("move backward")
                                    && !result.equalsIgnoreCase("walk back") && !result.equalsIgnoreCase("move back")
                                    && !result.equalsIgnoreCase("walk backwards")
                                    && !result.equalsIgnoreCase("move backwards")) {
                                // Every match below repeats the same three steps. It creates the
                                // activity's Handler if absent, posts a SpeakCommandRunnable with
                                // the command number after 2000 ms, and prints "null crash" if
                                // posting throws.
                                if (result.equalsIgnoreCase("turn left")) {
                                    if (speakModeActivity.handler == null) {
                                        speakModeActivity.handler = new Handler();
                                    }
                                    try {
                                        Handler handler = speakModeActivity.handler;
                                        if (handler != null) {
                                            handler.postDelayed(new SpeakCommandRunnable(this, 3), 2000L);
                                        }
                                    } catch (Exception e) {
                                        System.out.println("null crash");
                                    }
                                } else if (result.equalsIgnoreCase("turn right")) {
                                    if (speakModeActivity.handler == null) {
                                        speakModeActivity.handler = new Handler();
                                    }
                                    try {
                                        Handler handler = speakModeActivity.handler;
                                        if (handler != null) {
                                            handler.postDelayed(new SpeakCommandRunnable(this, 4), 2000L);
                                        }
                                    } catch (Exception e) {
                                        System.out.println("null crash");
                                    }
                                } else if (result.equalsIgnoreCase("attention")) {
                                    if (speakModeActivity.handler == null) {
                                        speakModeActivity.handler = new Handler();
                                    }
                                    try {
                                        Handler handler = speakModeActivity.handler;
                                        if (handler != null) {
                                            handler.postDelayed(new SpeakCommandRunnable(this, 5), 2000L);
                                        }
                                    } catch (Exception e) {
                                        System.out.println("null crash");
                                    }
                                } else if (result.equalsIgnoreCase("slide left")) {
                                    if (speakModeActivity.handler == null) {
                                        speakModeActivity.handler = new Handler();
                                    }
                                    try {
                                        Handler handler = speakModeActivity.handler;
                                        if (handler != null) {
                                            handler.postDelayed(new SpeakCommandRunnable(this, 6), 2000L);
                                        }
                                    } catch (Exception e) {
                                        System.out.println("null crash");
                                    }
                                } else if (result.equalsIgnoreCase("slide right")) {
                                    if (speakModeActivity.handler == null) {
                                        speakModeActivity.handler = new Handler();
                                    }
                                    try {
                                        Handler handler = speakModeActivity.handler;
                                        if (handler != null) {
                                            handler.postDelayed(new SpeakCommandRunnable(this, 7), 2000L);
                                        }
                                    } catch (Exception e) {
                                        System.out.println("null crash");
                                    }
                                } else if (result.equalsIgnoreCase("salute") && (BoardType) AppContext.getCurrentState().boardType == humanoidBoard) {
                                    if (speakModeActivity.handler == null) {
                                        speakModeActivity.handler = new Handler();
                                    }
                                    try {
                                        Handler handler = speakModeActivity.handler;
                                        if (handler != null) {
                                            handler.postDelayed(new SpeakCommandRunnable(this, 8), 2000L);
                                        }
                                    } catch (Exception e) {
                                        System.out.println("null crash");
                                    }
                                } else if (!result.equalsIgnoreCase("dance") && !result.equalsIgnoreCase("dance for me")
                                        && !result.equalsIgnoreCase("perform a dance action")) {
                                    // This point is reached only when no dance phrase matched; a
                                    // dance phrase takes the else at the bottom of this ladder and
                                    // posts 9. Wave phrases are tested here and post 11.
                                    if (!result.equalsIgnoreCase("wave at me") && !result.equalsIgnoreCase("wave")) {
                                        if (!result.equalsIgnoreCase("do a fight step") && !result.equalsIgnoreCase("fight")) {
                                            // && binds tighter than ||, so this test reads as (not
                                            // a push-up phrase) or (board is not HUMANOID). Only a
                                            // push-up phrase on HUMANOID takes the else and posts
                                            // 13. On CRAWLEE the same phrase falls on to the
                                            // default command 18.
                                            if (!result.equalsIgnoreCase("do push up action")
                                                    && !result.equalsIgnoreCase("push up")
                                                    || (BoardType) AppContext.getCurrentState().boardType != humanoidBoard) {
                                                // "stop dance" and "stop" set busy on the
                                                // activity before command 14 is posted.
                                                if (!result.equalsIgnoreCase("stop dance") && !result.equalsIgnoreCase("stop")) {
                                                    // turn 180, attack and defend are honoured only on
                                                    // CRAWLEE. On HUMANOID these phrases reach the final
                                                    // else and post 18.
                                                    if (result.equalsIgnoreCase("turn 180")
                                                            && (BoardType) AppContext.getCurrentState().boardType == BoardType.QUAVOVEX_CRAWLEE) {
                                                        if (speakModeActivity.handler == null) {
                                                            speakModeActivity.handler = new Handler();
                                                        }
                                                        try {
                                                            Handler handler = speakModeActivity.handler;
                                                            if (handler != null) {
                                                                handler.postDelayed(new SpeakCommandRunnable(this, 15), 2000L);
                                                            }
                                                        } catch (Exception e) {
                                                            System.out.println("null crash");
                                                        }
                                                    } else if (result.equalsIgnoreCase("attack")
                                                            && (BoardType) AppContext.getCurrentState().boardType == BoardType.QUAVOVEX_CRAWLEE) {
                                                        if (speakModeActivity.handler == null) {
                                                            speakModeActivity.handler = new Handler();
                                                        }
                                                        try {
                                                            Handler handler = speakModeActivity.handler;
                                                            if (handler != null) {
                                                                handler.postDelayed(new SpeakCommandRunnable(this, 16), 2000L);
                                                            }
                                                        } catch (Exception e) {
                                                            System.out.println("null crash");
                                                        }
                                                    } else if (result.equalsIgnoreCase("defend")
                                                            && (BoardType) AppContext.getCurrentState().boardType == BoardType.QUAVOVEX_CRAWLEE) {
                                                        if (speakModeActivity.handler == null) {
                                                            speakModeActivity.handler = new Handler();
                                                        }
                                                        try {
                                                            Handler handler = speakModeActivity.handler;
                                                            if (handler != null) {
                                                                handler.postDelayed(new SpeakCommandRunnable(this, 17), 2000L);
                                                            }
                                                        } catch (Exception e) {
                                                            System.out.println("null crash");
                                                        }
                                                    } else {
                                                        // This is the default for HUMANOID and CRAWLEE: any
                                                        // phrase not matched above, including an
                                                        // unrecognised or partly matching one, posts 18.
                                                        if (speakModeActivity.handler == null) {
                                                            speakModeActivity.handler = new Handler();
                                                        }
                                                        try {
                                                            Handler handler = speakModeActivity.handler;
                                                            if (handler != null) {
                                                                handler.postDelayed(new SpeakCommandRunnable(this, 18), 2000L);
                                                            }
                                                        } catch (Exception e) {
                                                            System.out.println("null crash");
                                                        }
                                                    }
                                                } else {
                                                    // busy is set synchronously, two seconds before
                                                    // command 14 runs. Anything that reads the flag
                                                    // during that gap already sees true.
                                                    speakModeActivity.busy = true;
                                                    if (speakModeActivity.handler == null) {
                                                        speakModeActivity.handler = new Handler();
                                                    }
                                                    try {
                                                        Handler handler = speakModeActivity.handler;
                                                        if (handler != null) {
                                                            handler.postDelayed(new SpeakCommandRunnable(this, 14), 2000L);
                                                        }
                                                    } catch (Exception e) {
                                                        System.out.println("null crash");
                                                    }
                                                }
                                            } else {
                                                if (speakModeActivity.handler == null) {
                                                    speakModeActivity.handler = new Handler();
                                                }
                                                try {
                                                    Handler handler = speakModeActivity.handler;
                                                    if (handler != null) {
                                                        handler.postDelayed(new SpeakCommandRunnable(this, 13), 2000L);
                                                    }
                                                } catch (Exception e) {
                                                    System.out.println("null crash");
                                                }
                                            }
                                        } else {
                                            if (speakModeActivity.handler == null) {
                                                speakModeActivity.handler = new Handler();
                                            }
                                            try {
                                                Handler handler = speakModeActivity.handler;
                                                if (handler != null) {
                                                    handler.postDelayed(new SpeakCommandRunnable(this, 12), 2000L);
                                                }
                                            } catch (Exception e) {
                                                System.out.println("null crash");
                                            }
                                        }
                                    } else {
                                        if (speakModeActivity.handler == null) {
                                            speakModeActivity.handler = new Handler();
                                        }
                                        try {
                                            Handler handler = speakModeActivity.handler;
                                            if (handler != null) {
                                                handler.postDelayed(new SpeakCommandRunnable(this, 11), 2000L);
                                            }
                                        } catch (Exception e) {
                                            System.out.println("null crash");
                                        }
                                    }
                                } else {
                                    if (speakModeActivity.handler == null) {
                                        speakModeActivity.handler = new Handler();
                                    }
                                    try {
                                        Handler handler = speakModeActivity.handler;
                                        if (handler != null) {
                                            handler.postDelayed(new SpeakCommandRunnable(this, 9), 2000L);
                                        }
                                    } catch (Exception e) {
                                        System.out.println("null crash");
                                    }
                                }
                            } else {
                                if (speakModeActivity.handler == null) {
                                    speakModeActivity.handler = new Handler();
                                }
                                try {
                                    Handler handler = speakModeActivity.handler;
                                    if (handler != null) {
                                        handler.postDelayed(new SpeakCommandRunnable(this, 2), 2000L);
                                    }
                                } catch (Exception e) {
                                    System.out.println("null crash");
                                }
                            }
                        } else {
                            if (speakModeActivity.handler == null) {
                                speakModeActivity.handler = new Handler();
                            }
                            try {
                                Handler handler = speakModeActivity.handler;
                                if (handler != null) {
                                    handler.postDelayed(new SpeakCommandRunnable(this, 1), 2000L);
                                }
                            } catch (Exception e) {
                                System.out.println("null crash");
                            }
                        }
                    }
                } else if ((!result.equalsIgnoreCase("Disco off") && !result.equalsIgnoreCase("Smile off")
                        && !result.equalsIgnoreCase("Disco of") && !result.equalsIgnoreCase("Smile of")
                        || (BoardType) AppContext.getCurrentState().boardType != aceBoard)
                        && !result.equalsIgnoreCase("Light off") && !result.equalsIgnoreCase("Lights off")
                        && !result.equalsIgnoreCase("Switch off Light") && !result.equalsIgnoreCase("Turn off Light")
                        && !result.equalsIgnoreCase("Switch off Lights") && !result.equalsIgnoreCase("Turn off Lights")
                        && !result.equalsIgnoreCase("Off the light") && !result.equalsIgnoreCase("Red lights off")
                        && !result.equalsIgnoreCase("Red light off") && !result.equalsIgnoreCase("off the red lights")
                        && !result.equalsIgnoreCase("Blue lights off") && !result.equalsIgnoreCase("Blue light off")
                        && !result.equalsIgnoreCase("off the blue lights") && !result.equalsIgnoreCase("Green lights off")
                        && !result.equalsIgnoreCase("Green light off") && !result.equalsIgnoreCase("off the green lights")) {
                    // This branch is entered for ACE and ROBOKI when the phrase is not an off
                    // phrase. In the test above, && binds tighter than ||, so the disco and smile
                    // off phrases count as off only on ACE, while the light off phrases count on
                    // both boards. On ROBOKI, "Disco off" therefore reaches this point and later
                    // posts 0.
                    if (!result.equalsIgnoreCase("White light on") && !result.equalsIgnoreCase("White lights on")
                            && !result.equalsIgnoreCase("Switch on white Light")
                            && !result.equalsIgnoreCase("Turn on White Light")
                            && !result.equalsIgnoreCase("Switch on White Lights")
                            && !result.equalsIgnoreCase("Turn on White Lights")) {
                        // White, red, green and blue on-phrases post 22, 23, 24 and 25
                        // respectively. Each also passes the recognised text to the
                        // SpeakCommandRunnable constructor along with the number.
                        if (!result.equalsIgnoreCase("Red light on") && !result.equalsIgnoreCase("Red lights on")
                                && !result.equalsIgnoreCase("Switch on Red Light") && !result.equalsIgnoreCase("Turn on Red Light")
                                && !result.equalsIgnoreCase("Switch on Red Lights")
                                && !result.equalsIgnoreCase("Turn on Red Lights")) {
                            if (!result.equalsIgnoreCase("Green light on") && !result.equalsIgnoreCase("Green lights on")
                                    && !result.equalsIgnoreCase("Switch on Green Light")
                                    && !result.equalsIgnoreCase("Turn on Green Light")
                                    && !result.equalsIgnoreCase("Switch on Green Lights")
                                    && !result.equalsIgnoreCase("Turn on Green Lights")) {
                                if (!result.equalsIgnoreCase("Blue light on") && !result.equalsIgnoreCase("Blue lights on")
                                        && !result.equalsIgnoreCase("Switch on Blue Light")
                                        && !result.equalsIgnoreCase("Turn on Blue Light")
                                        && !result.equalsIgnoreCase("Switch on Blue Lights")
                                        && !result.equalsIgnoreCase("Turn on Blue Lights")) {
                                    // Disco-on phrases post 26 only on ACE. On ROBOKI they fall to
                                    // the next else-if and post 0.
                                    if ((BoardType) AppContext.getCurrentState().boardType == aceBoard && (result.equalsIgnoreCase("Disco ON")
                                            || result.equalsIgnoreCase("Turn on Disco")
                                            || result.equalsIgnoreCase("Activate Disco"))) {
                                        if (speakModeActivity.handler == null) {
                                            speakModeActivity.handler = new Handler();
                                        }
                                        try {
                                            Handler handler = speakModeActivity.handler;
                                            if (handler != null) {
                                                handler.postDelayed(new SpeakCommandRunnable(this, result, 26), 2000L);
                                            }
                                        } catch (Exception e) {
                                            System.out.println("null crash");
                                        }
                                    } else if (!result.equalsIgnoreCase("Smile ON")
                                            && !result.equalsIgnoreCase("Turn on Smile Led's")
                                            && !result.equalsIgnoreCase("Turn on Smile Led")
                                            && !result.equalsIgnoreCase("Smile Lights On")
                                            || (BoardType) AppContext.getCurrentState().boardType != aceBoard) {
                                        // Posted for any phrase the light branch does not
                                        // recognise, and for smile-on phrases on ROBOKI, because
                                        // the || lets any non-ACE board through. Command 0 is
                                        // built without the text.
                                        if (speakModeActivity.handler == null) {
                                            speakModeActivity.handler = new Handler();
                                        }
                                        try {
                                            Handler handler = speakModeActivity.handler;
                                            if (handler != null) {
                                                handler.postDelayed(new SpeakCommandRunnable(this, 0), 2000L);
                                            }
                                        } catch (Exception e) {
                                            System.out.println("null crash");
                                        }
                                    } else {
                                        // Only a smile-on phrase on ACE reaches this point, and it
                                        // posts 27 with the text.
                                        if (speakModeActivity.handler == null) {
                                            speakModeActivity.handler = new Handler();
                                        }
                                        try {
                                            Handler handler = speakModeActivity.handler;
                                            if (handler != null) {
                                                handler.postDelayed(new SpeakCommandRunnable(this, result, 27), 2000L);
                                            }
                                        } catch (Exception e) {
                                            System.out.println("null crash");
                                        }
                                    }
                                } else {
                                    if (speakModeActivity.handler == null) {
                                        speakModeActivity.handler = new Handler();
                                    }
                                    try {
                                        Handler handler = speakModeActivity.handler;
                                        if (handler != null) {
                                            handler.postDelayed(new SpeakCommandRunnable(this, result, 25), 2000L);
                                        }
                                    } catch (Exception e) {
                                        System.out.println("null crash");
                                    }
                                }
                            } else {
                                if (speakModeActivity.handler == null) {
                                    speakModeActivity.handler = new Handler();
                                }
                                try {
                                    Handler handler = speakModeActivity.handler;
                                    if (handler != null) {
                                        handler.postDelayed(new SpeakCommandRunnable(this, result, 24), 2000L);
                                    }
                                } catch (Exception e) {
                                    System.out.println("null crash");
                                }
                            }
                        } else {
                            if (speakModeActivity.handler == null) {
                                speakModeActivity.handler = new Handler();
                            }
                            try {
                                Handler handler = speakModeActivity.handler;
                                if (handler != null) {
                                    handler.postDelayed(new SpeakCommandRunnable(this, result, 23), 2000L);
                                }
                            } catch (Exception e) {
                                System.out.println("null crash");
                            }
                        }
                    } else {
                        if (speakModeActivity.handler == null) {
                            speakModeActivity.handler = new Handler();
                        }
                        try {
                            Handler handler = speakModeActivity.handler;
                            if (handler != null) {
                                handler.postDelayed(new SpeakCommandRunnable(this, result, 22), 2000L);
                            }
                        } catch (Exception e) {
                            System.out.println("null crash");
                        }
                    }
                } else {
                    // This is where the off phrases land: command 21 is posted with the text.
                    // Examples are "LIGHTS OFF" on either board, and "disco of" on ACE, which is
                    // accepted as a spelling of disco off.
                    if (speakModeActivity.handler == null) {
                        speakModeActivity.handler = new Handler();
                    }
                    try {
                        Handler handler = speakModeActivity.handler;
                        if (handler != null) {
                            handler.postDelayed(new SpeakCommandRunnable(this, result, 21), 2000L);
                        }
                    } catch (Exception e) {
                        System.out.println("null crash");
                    }
                }

                // This step runs after every mode 0 result, whatever matched above. Command 19 is
                // posted at 4000 ms, two seconds after any command posted at 2000 ms, so on the
                // same Handler it runs after that command.
                if (speakModeActivity.handler == null) {
                    speakModeActivity.handler = new Handler();
                }
                try {
                    Handler handler = speakModeActivity.handler;
                    if (handler != null) {
                        handler.postDelayed(new SpeakCommandRunnable(this, 19), 4000L);
                    }
                } catch (Exception e) {
                    System.out.println("null crash");
                }
                return;
            }
            // AI mode hides all three indicators, shows the top hypothesis, and then sends it. The
            // results bundle carries the same non-empty list precondition as in mode 0.
            default: {
                Object[] args = new Object[1];
                AIActivity aiActivity = (AIActivity) this.owner;
                aiActivity.speakerImage.setVisibility(View.INVISIBLE);
                aiActivity.stopImage.setVisibility(View.INVISIBLE);
                aiActivity.micOnImage.setVisibility(View.INVISIBLE);
                ArrayList<String> stringArrayList = bundle.getStringArrayList("results_recognition");
                aiActivity.statusText.setText(stringArrayList.get(0));
                // The value sent is read back from statusText after setText, so it is exactly the
                // displayed string. It travels as the single element of args in the "send" event.
                args[0] = aiActivity.statusText.getText().toString();
                Log.d("ERROR", "sending");

                // stoplisten() and then idlemode() are queued to the page before the text is
                // emitted. evaluateJavascript returns without waiting for either script, so the
                // emit does not wait for the page to update.
                aiActivity.webView.evaluateJavascript("stoplisten()", (ValueCallback) null);
                aiActivity.webView.evaluateJavascript("idlemode()", (ValueCallback) null);
                aiActivity.socket.emit("send", args);
                return;
            }
        }
    }

    @Override
    public final void onRmsChanged(float rmsdB) {
        // In AI mode exactly one of the three indicators is visible after each call, chosen by
        // level. Below 25 shows micOnImage, 25 up to but not including 65 shows stopImage, and 65
        // or above shows speakerImage. For example, 30.0 shows stopImage and 65.0 shows
        // speakerImage.
        switch (this.mode) {
            case 0:
                Log.d("RecognitionListener", "onRmsChanged");
                return;
            default:
                Object ownerObject = this.owner;
                AIActivity aiActivity = (AIActivity) ownerObject;
                // A NaN level fails both comparisons and lands in the final else, so it shows
                // speakerImage.
                if (rmsdB < 25.0F) {
                    aiActivity.micOnImage.setVisibility(View.VISIBLE);
                    aiActivity.speakerImage.setVisibility(View.INVISIBLE);
                    aiActivity.stopImage.setVisibility(View.INVISIBLE);
                } else if (rmsdB >= 25.0F && rmsdB < 65.0F) {
                    aiActivity.micOnImage.setVisibility(View.INVISIBLE);
                    aiActivity.speakerImage.setVisibility(View.INVISIBLE);
                    aiActivity.stopImage.setVisibility(View.VISIBLE);
                } else {
                    aiActivity.micOnImage.setVisibility(View.INVISIBLE);
                    aiActivity.speakerImage.setVisibility(View.VISIBLE);
                    aiActivity.stopImage.setVisibility(View.INVISIBLE);

             }
        }
    }
}
