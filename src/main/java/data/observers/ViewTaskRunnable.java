/*
 * Runs one of several small jobs chosen by kind. Each job casts target and data to the types its
 * poster used, so a kind must always be paired with matching objects or the cast fails. Some kinds
 * build rows or send a frame directly; others hand over to KindRunnable or DispatchRunnable with
 * this runnable as their source. Kind 3 reschedules itself on the fragment's handler, and the AI
 * kinds chain into the next listening step after a one-second delay.
 */
package data.observers;

import android.content.SharedPreferences;
import android.media.Image;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.Log;
import android.widget.LinearLayout;

import androidx.activity.KindRunnable;

import com.quavovex.bisoftsuite.data.Connection;
import com.quavovex.bisoftsuite.fragments.LogicFlowFragment;
import com.quavovex.bisoftsuite.fragments.PCV1AIMode.AIActivity;
import com.quavovex.bisoftsuite.fragments.PortSettingsFragment;
import com.quavovex.bisoftsuite.fragments.appmode.DispatchRunnable;
import com.quavovex.bisoftsuite.fragments.appmode.ImageUtils;
import com.quavovex.bisoftsuite.fragments.Crawlee.CrawleeJoystick;
import com.quavovex.bisoftsuite.fragments.ZingCreateActions.CreateActionFragment;
import com.quavovex.bisoftsuite.fragments.ZingCreateActions.OutputAction;

import app.appmode.ui.DetectionActivity2;
import app.state.AppState;
import app.util.ByteArrayConverter;
import ui.handlers.AiCallbackListener;

import java.nio.ByteBuffer;
import java.util.ArrayList;

/**
 * Posted by the camera, remote, AI, flowchart and created-action screens; kind picks the job, target is the poster and data
 * what it hands on (a bitmap, a handler, the socket arguments, a frame).
 */
public final class ViewTaskRunnable implements Runnable {
    /**
     * Selects the branch in run; kinds without a case do nothing.
     */
    public final int kind;
    public final Object target;
    public final Object data;

    public ViewTaskRunnable(int kind, Object target, Object data) {
        this.kind = kind;
        this.target = target;
        this.data = data;
    }

    /**
     * Same as the three-argument form with data left null, so only kinds that ignore data may use
     * it.
     */
    public ViewTaskRunnable(Object target, int kind) {
        this(kind, target, null);
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1: {
                // The flowchart output dialog's timer (SequenceTimerTask 0) reveals one start
                // element per step: its value row goes into the dialog's list. The three inputs
                // get none (LogicBlock leaves them out of the dialog's empty check for that).
                String element = (String) this.data;
                if (element.equals("BT REMOTE") || element.equals("BT RX") || element.equals("USB RX")) {
                    return;
                }
                // Any other element adds exactly one row, built from the fragment and the element
                // name.
                LogicFlowFragment flow = (LogicFlowFragment) this.target;
                flow.contentLayout.addView(LogicFlowFragment.createFlagRow(flow, element));
                return;
            }
            case 2: {
                // SequenceTimerTask 1: one row per connection, as PortSettingsFragment's
                // ComponentRunnable 18 builds them; the three OLED lines are kept for
                // ScrollFocusClearListener.
                LogicFlowFragment fragment = (LogicFlowFragment) this.target;
                Connection connection = (Connection) this.data;
                String name = connection.getComponent().getComponentName();
                if (name.equals("RGB")) {
                    fragment.contentLayout.addView(LogicFlowFragment.createRgbRow(fragment, connection, connection.getCount(), connection.getRgb_bool()));
                } else if (name.equals("OLED")) {
                    LinearLayout row = LogicFlowFragment.createTextRow(fragment, connection, connection.getCount());
                    // OLED rows are told apart by count: 0 goes to contentLayout1, 1 to outputRow,
                    // and any other count to configRow, so a later OLED line with a higher count
                    // replaces the configRow reference.
                    if (connection.getCount() == 0) {
                        fragment.contentLayout1 = row;
                    } else if (connection.getCount() == 1) {
                        fragment.outputRow = row;
                    } else {
                        fragment.configRow = row;
                    }
                    fragment.contentLayout.addView(row);
                } else {
                    // Every component other than RGB and OLED gets the generic row built by the
                    // fragment itself.
                    fragment.contentLayout.addView(fragment.createComponentRow(connection));
                }
                return;
            }
            case 4: {
                // Inferred from the callers: saves the created action at AppState.sendIndex into
                // the robot's slot (data), after the robot said "YES" to the file name or sent
                // the previous one. Frame as the play frame ('A','G', slot, 100, the action's
                // bytes, 'X','Y','Z'), the slot in place of the play frame's 0.
                CreateActionFragment fragment = (CreateActionFragment) this.target;
                OutputAction action = (OutputAction) AppState.actionComponentMap.get(AppState.sendIndex);
                // With no action stored at sendIndex nothing is sent, and commandBytes keeps its
                // previous contents.
                if (action == null) {
                    return;
                }
                // A fresh list each time, so bytes from an earlier frame never carry over.
                fragment.commandBytes = new ArrayList<>();
                fragment.commandBytes.add((byte) 65);
                fragment.commandBytes.add((byte) 71);
                // The slot is narrowed to a byte, keeping its low eight bits; slots above 127 go
                // out as their two's-complement byte.
                fragment.commandBytes.add((byte) ((Integer) this.data).intValue());
                fragment.commandBytes.add((byte) 100);
                fragment.commandBytes.addAll(action.getHexBytes());
                fragment.commandBytes.add((byte) 88);
                fragment.commandBytes.add((byte) 89);
                fragment.commandBytes.add((byte) 90);
                // The boxed Byte list is turned into a primitive array before sending.
                fragment.sendCommand(ByteArrayConverter.toByteArray(fragment.commandBytes.toArray(new Byte[0])));
                // The action's output list is cleared only after the frame has been handed to
                // sendCommand.
                action.reset_output_list();
                return;
            }
            case 3: {
                // Inferred from the caller: PortSettingsFragment's data observer, posted every 4 s
                // on refreshHandler; it keeps the default wake word of the AI choices in step with
                // the stored one (aimodepref) and posts itself again.
                PortSettingsFragment fragment = (PortSettingsFragment) this.target;
                // The wake word is refreshed only when no speech entries exist and the list has a
                // second entry to overwrite. The stored value defaults to "Hi PeeCee" when the
                // preference is missing.
                if ((AppState.speechMap == null || AppState.speechMap.isEmpty()) && fragment.firstWordChoices.size() > 1) {
                    fragment.firstWordChoices.set(1, ((SharedPreferences) this.data).getString("defaultword", "Hi PeeCee"));
                }
                if (fragment.refreshHandler != null) {
                    // Reposting the same object keeps the 4-second loop going; setting
                    // refreshHandler to null stops it after the current run.
                    fragment.refreshHandler.postDelayed(this, 4000L);
                }
                return;
            }
            case 5:
                // Kinds 5, 6 and 7 pass this runnable on to KindRunnable as 21, 22 and 25, and it
                // runs at once on the current thread.
                new KindRunnable(this, 21).run();
                return;
            case 6:
                new KindRunnable(this, 22).run();
                return;
            case 7:
                new KindRunnable(this, 25).run();
                return;
            case 9:
                // Inferred: the follow-up 100 ms after CrawleeJoystick.sendActionIfIdle sends the
                // same two bytes once more.
                ((CrawleeJoystick) this.target).sendBytesWithPlay((byte[]) this.data);
                return;
            case 10:
            case 11:
                // The calibration dialog of the remote screen is closed on the handler.
                ((Handler) this.data).post(new DispatchRunnable(this, this.kind == 10 ? 6 : 7));
                return;
            case 24: {
                // Inferred: the AI server socket connected; listening starts (DispatchRunnable 17).
                AIActivity activity = ((AiCallbackListener) this.target).activity;
                activity.statusText.setText("Connected");
                // The no-argument Handler binds to the current thread's Looper, so this kind must
                // run on a thread that has one, usually the main thread.
                new Handler().postDelayed(new DispatchRunnable(this, 17), 1000L);
                return;
            }
            case 25: {
                // Inferred: the server's reply; args[0] is the answer text, an optional args[1]
                // the address of its speech, played back (the player's completion listener
                // listens again); without speech listening restarts (DispatchRunnable 18).
                Object[] args = (Object[]) this.data;
                AIActivity activity = ((AiCallbackListener) this.target).activity;
                // Without a first argument the status text stays as it was.
                if (args.length > 0 && args[0] != null) {
                    activity.statusText.setText(String.valueOf(args[0]));
                }
                if (args.length > 1 && args[1] instanceof String) {
                    try {
                        MediaPlayer player = activity.mediaPlayer;
                        player.reset();
                        player.setDataSource((String) args[1]);
                        // Playback starts once preparation finishes. The early return skips the
                        // restart below, leaving the next listen to the player's completion
                        // listener.
                        player.setOnPreparedListener(MediaPlayer::start);
                        player.prepareAsync();
                        return;
                    } catch (Exception e) {
                        Log.e("AIActivity", "reply playback", e);
                    }
                }
                new Handler().postDelayed(new DispatchRunnable(this, 18), 1000L);
                return;
            }
            case 26:
                // Inferred: the AI server socket disconnected.
                ((AiCallbackListener) this.target).activity.statusText.setText("Disconnected");
                return;
            case 27: {
                // After a camera2 frame is processed: its image is closed and the next is taken.
                ((Image) this.data).close();
                ((DetectionActivity2) this.target).processingFrame = false;
                return;
            }
            case 28:
                // Kind 28 runs DispatchRunnable 23 directly instead of posting it.
                new DispatchRunnable(this, 23).run();
                return;
            case 29: {
                // An NV21 preview frame into the screen's ARGB pixels.
                DetectionActivity2 activity = (DetectionActivity2) this.target;
                // The raw bytes are wrapped without copying, and the converted pixels are written
                // into the activity's rgbPixels array using previewWidth and previewHeight.
                ImageUtils.nv21ToArgb(ByteBuffer.wrap((byte[]) this.data), activity.previewWidth,
                        activity.previewHeight, activity.rgbPixels);
                return;
            }
            default:
                // Kind 14: the placeholder observer PortSettingsFragment builds in its constructor;
                // onCreateView replaces it (kind 3) before anything posts it.
        }
    }
}
