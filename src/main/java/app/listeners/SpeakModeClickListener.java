/*
 * Dispatches clicks on the speak mode screen by the integer fixed at construction: 0 leaves the
 * screen, 1 toggles a full-screen carousel dialog, and 2 clears pending handler work and schedules
 * a follow-up. Any higher value stores a chosen text as the language and hides the first option
 * layout. The exit branch and branch 2 both drop the activity's Handler before posting new work on
 * a fresh one, so callbacks queued on the old handler are removed first. The dialog helpers get
 * this listener as owner, which lets them reach the same activity.
 */
package app.listeners;

import android.view.Window;
import android.view.WindowManager;
import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.DemoAdapter;
import core.AppContext;
import app.model.BoardType;
import app.state.AppState;
import app.calnelix.ui.ClickDispatcher;
import app.toast.ToastHelper;
import snap.RecyclerSnapHelper;
import com.quavovex.bisoftsuite.activity.SpeakModeActivity;
import me.relex.circleindicator.CircleIndicator2;

import java.util.ArrayList;

/*
 * SpeakModeClickListener
 * 
 * Handles UI click events in Speak Mode, including back navigation
 * with optional SpeechRecognizer teardown, an instruction carousel
 * dialog, and language/prompt selection.
 */
public final class SpeakModeClickListener implements View.OnClickListener {
    /**
     * Every value above 3 takes the prompt-text branch.
     */
    public final int switching_field;
    public final SpeakModeActivity activity;

    public SpeakModeClickListener(SpeakModeActivity speakModeActivity, int i) {
        switching_field = i;
        activity = speakModeActivity;
    }

    @Override
    public final void onClick(View view) {
        final SpeakModeActivity speakModeActivity;
        switch (switching_field) {
            case 0:
                // speakModeExited is set before either exit path, so it is true whether the screen
                // closes at once or after the delay.
                AppState.speakModeExited = Boolean.TRUE;
                SpeakModeActivity speakModeActivity2 = activity;
                // When the screen is not listening, it finishes immediately and skips the
                // recognizer and handler cleanup.
                if (!speakModeActivity2.listening) {
                    speakModeActivity2.finish();
                    return;
                }
                // The recognizer is stopped, destroyed and its field nulled, so later code finds
                // no live instance.
                if (speakModeActivity2.speechRecognizer != null) {
                    speakModeActivity2.speechRecognizer.stopListening();
                    speakModeActivity2.speechRecognizer.destroy();
                    speakModeActivity2.speechRecognizer = null;
                }
                // Any toast already showing is cancelled first, so the closing message appears
                // without waiting behind it.
                ToastHelper.cancel();
                ToastHelper.show(speakModeActivity2, "Closing Speech Recognition");
                try {
                    // removeCallbacksAndMessages(null) drops every pending callback on that
                    // handler, and the field is then nulled. Any exception is caught and printed,
                    // so the exit still goes on.
                    if (speakModeActivity2.handler != null) {
                        speakModeActivity2.handler.removeCallbacksAndMessages((Object) null);
                        speakModeActivity2.handler = null;
                    }
                } catch (Exception unused) {
                    System.out.println("null crash");
                }
                // DispatchRunnable 23 runs 2500 ms later on a new Handler bound to the current
                // thread, since the activity's own handler has just been cleared.
                new Handler().postDelayed(new DispatchRunnable(this, 23), 2500);
                return;
            case 1:
                speakModeActivity = activity;
                // A checked toggle opens the dialog; an unchecked one only swaps the toggle
                // background.
                if (speakModeActivity.speechToggle.isChecked()) {
                    speakModeActivity.rootLayout.setVisibility(View.INVISIBLE);
                    speakModeActivity.dialog = new Dialog(speakModeActivity, android.R.style.Theme_Translucent_NoTitleBar);
                    speakModeActivity.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    speakModeActivity.dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    speakModeActivity.dialog.setContentView(2131558732);
                    speakModeActivity.dialog.setOnCancelListener(new CancelDialogListener(this, 8));
                    ((ImageView) speakModeActivity.dialog.findViewById(2131362629)).setOnClickListener(new ClickDispatcher(this, 18));
                    CircleIndicator2 circleIndicator2 = (CircleIndicator2) speakModeActivity.dialog.findViewById(2131362690);
                    RecyclerView recyclerView = (RecyclerView) speakModeActivity.dialog.findViewById(2131363180);
                    // The adapter depends on the board type: the first two types share value 16,
                    // the HUMANOID type uses 17 and the third type checked uses 7. Any other board
                    // gets no adapter from this branch.
                    if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_ACE || (BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_ROBOKI) {
                        DemoAdapter demoAdapter = new DemoAdapter(16);
                        ArrayList arrayList = new ArrayList();
                        arrayList.add(Integer.valueOf(2131558730));
                        arrayList.add(Integer.valueOf(2131558731));
                        recyclerView.setAdapter(demoAdapter);
                    } else if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_HUMANOID) {
                        DemoAdapter demoAdapter2 = new DemoAdapter(17);
                        ArrayList arrayList2 = new ArrayList();
                        arrayList2.add(Integer.valueOf(2131558730));
                        arrayList2.add(Integer.valueOf(2131558731));
                        recyclerView.setAdapter(demoAdapter2);
                    } else if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_CRAWLEE) {
                        DemoAdapter demoAdapter3 = new DemoAdapter(7);
                        ArrayList arrayList3 = new ArrayList();
                        arrayList3.add(Integer.valueOf(2131558730));
                        arrayList3.add(Integer.valueOf(2131558731));
                        recyclerView.setAdapter(demoAdapter3);
                    }
                    // The layout is horizontal (orientation 0, not reversed). The snap helper is
                    // attached before the indicator, which takes that helper to track the snapped
                    // page.
                    recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), 0, false));
                    RecyclerSnapHelper recyclerSnapHelper = new RecyclerSnapHelper(1);
                    recyclerSnapHelper.attachToRecyclerView(recyclerView);
                    circleIndicator2.attachToRecyclerView(recyclerView, recyclerSnapHelper);
                    speakModeActivity.dialog.show();
                    speakModeActivity.speechToggle.setBackgroundDrawable(speakModeActivity.getDrawable(2131231001));
                    return;
                }
                speakModeActivity.speechToggle.setBackgroundDrawable(speakModeActivity.getDrawable(2131231002));
                return;
            case 2:
                final SpeakModeActivity speakModeActivity3 = activity;
                try {
                    // Same handler cleanup as the exit branch, after which DispatchRunnable 24
                    // runs after 500 ms on a new Handler.
                    if (speakModeActivity3.handler != null) {
                        speakModeActivity3.handler.removeCallbacksAndMessages((Object) null);
                        speakModeActivity3.handler = null;
                    }
                } catch (Exception unused2) {
                    System.out.println("null crash");
                }
                new Handler().postDelayed(new DispatchRunnable(this, 24), 500);
                return;
            case 3:
                speakModeActivity = activity;
                // Reads the language label's current text; the default branch does the same from
                // the prompt text, and both then hide the first option layout.
                speakModeActivity.language = speakModeActivity.languageText.getText().toString();
                speakModeActivity.firstOptionLayout.setVisibility(View.GONE);
                speakModeActivity.getClass();
                speakModeActivity.getDrawable(2131231024);
                return;
            default:
                speakModeActivity = activity;
                speakModeActivity.language = speakModeActivity.promptText.getText().toString();
                speakModeActivity.firstOptionLayout.setVisibility(View.GONE);
                speakModeActivity.getClass();
                speakModeActivity.getDrawable(2131231024);
                return;
        }
    }
}
