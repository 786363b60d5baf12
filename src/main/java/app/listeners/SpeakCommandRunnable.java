/*
 * Runs one step of speech-command handling for a SpeakModeActivity, picked by an integer kind;
 * every branch casts owner.owner to SpeakModeActivity. Most recognized-command kinds set the
 * status text and send a two-byte or empty command through sendBytesWithFlags, but only while
 * AppState.commandReady is true, and they clear it first so further recognitions send nothing
 * until it is set again. Kinds 14 to 17 do that re-arming: they clear the activity's busy flag,
 * set commandReady true and send through sendBytes without the check. The remaining kinds only
 * update the status text, restart recognition, or send through sendBytes with no check.
 */
package app.listeners;

import core.AppContext;
import app.model.BoardType;
import app.state.AppState;
import com.quavovex.bisoftsuite.activity.SpeakModeActivity;

public final class SpeakCommandRunnable implements Runnable {
    /**
     * Selects the case in run. Values 0 to 26 have their own cases, and any other value, negatives
     * included, goes to the default branch.
     */
    public final int kind;
    /**
     * Its owner field must hold a SpeakModeActivity, or every branch of run throws
     * ClassCastException.
     */
    public final SpeechRecognitionListener owner;

    public SpeakCommandRunnable(SpeechRecognitionListener owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    public SpeakCommandRunnable(SpeechRecognitionListener owner, String text, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {

        SpeechRecognitionListener owner = this.owner;
        // Every case ends with return, so no case falls through to the next.
        switch (kind) {
            case 0:
                ((SpeakModeActivity) owner.owner).statusText.setText("Command not recognized");
                return;
            case 1:
                ((SpeakModeActivity) owner.owner).statusText.setText("Command recognized");
                // Kinds 1 to 4 pass an empty array, yet they still use up the readiness check and
                // set commandSent, just as the two-byte kinds do.
                byte[] aHey = {};
                // This check is the gate: a command goes out only while commandReady is true. It
                // is cleared before sending, so a second recognition before re-arming updates the
                // status text but sends nothing.
                if (AppState.commandReady) {

                    AppState.commandReady = Boolean.valueOf(false);
                    // commandSent is set here and in the other gated branches but is never cleared
                    // anywhere in this class.
                    AppState.commandSent = true;
                    ((SpeakModeActivity) owner.owner).sendBytesWithFlags(aHey);
                }
                return;
            case 2:
                ((SpeakModeActivity) owner.owner).statusText.setText("Command recognized");
                byte[] aBye = {};
                if (AppState.commandReady) {

                    AppState.commandReady = Boolean.valueOf(false);
                    AppState.commandSent = true;
                    ((SpeakModeActivity) owner.owner).sendBytesWithFlags(aBye);
                }
                return;
            case 3:
                ((SpeakModeActivity) owner.owner).statusText.setText("Command recognized");
                byte[] arms = {};
                if (AppState.commandReady) {

                    AppState.commandReady = Boolean.valueOf(false);
                    AppState.commandSent = true;
                    ((SpeakModeActivity) owner.owner).sendBytesWithFlags(arms);
                }
                return;
            case 4:
                ((SpeakModeActivity) owner.owner).statusText.setText("Command recognized");
                byte[] stretchArms = {};
                if (AppState.commandReady) {

                    AppState.commandReady = Boolean.valueOf(false);
                    AppState.commandSent = true;
                    ((SpeakModeActivity) owner.owner).sendBytesWithFlags(stretchArms);
                }
                return;
            case 5:
                ((SpeakModeActivity) owner.owner).statusText.setText("Command recognized");
                // These bytes are fixed whatever the board type, unlike kinds 6, 7 and 11, which
                // read AppContext.
                byte[] fBreak = {(byte) 0x52, (byte) 0x61};
                if (AppState.commandReady) {

                    AppState.commandReady = Boolean.valueOf(false);
                    ((SpeakModeActivity) owner.owner).sendBytesWithFlags(fBreak);
                }
                return;
            case 6:
                ((SpeakModeActivity) owner.owner).statusText.setText("Command recognized");
                // The first byte is always 82. The second depends on the board: 112 for the
                // humanoid type and 98 for any other value.
                byte[] backward = new byte[2];

                // The comparison is by reference, so a null boardType takes the else branch.
                // AppContext.getInstance() must not return null here.
                if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_HUMANOID) {
                    backward[0] = (byte) 82;
                    backward[1] = (byte) 112;
                } else {
                    backward[0] = (byte) 82;
                    backward[1] = (byte) 98;
                }

                if (AppState.commandReady) {

                    AppState.commandReady = Boolean.valueOf(false);
                    AppState.commandSent = true;
                    ((SpeakModeActivity) owner.owner).sendBytesWithFlags(backward);
                }
                return;
            case 7:
                ((SpeakModeActivity) owner.owner).statusText.setText("Command recognized");
                byte[] bLeft = new byte[2];

                // This uses the same board split as kind 6: the humanoid type gets 82, 113 and any
                // other board gets 82, 99.
                if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_HUMANOID) {
                    bLeft[0] = (byte) 82;
                    bLeft[1] = (byte) 113;
                } else {
                    bLeft[0] = (byte) 82;
                    bLeft[1] = (byte) 99;
                }

                if (AppState.commandReady) {

                    AppState.commandReady = Boolean.valueOf(false);
                    AppState.commandSent = true;
                    ((SpeakModeActivity) owner.owner).sendBytesWithFlags(bLeft);
                }
                return;
            case 8:
                ((SpeakModeActivity) owner.owner).statusText.setText("Command recognized");
                byte[] rlUpBLegs = {(byte) 0x52, (byte) 0x66};
                if (AppState.commandReady) {

                    AppState.commandReady = Boolean.valueOf(false);
                    AppState.commandSent = true;
                    ((SpeakModeActivity) owner.owner).sendBytesWithFlags(rlUpBLegs);
                }
                return;
            case 9:
                ((SpeakModeActivity) owner.owner).statusText.setText("Command recognized");
                // liftTrunkRequested is set before the gate, so it becomes true even when
                // commandReady is false and nothing is sent.
                AppState.liftTrunkRequested = Boolean.valueOf(true);
                byte[] liftTrunk = {(byte) 0x52, (byte) 0x74};

                if (AppState.commandReady) {

                    AppState.commandReady = Boolean.valueOf(false);
                    AppState.commandSent = true;

                    ((SpeakModeActivity) owner.owner).sendBytesWithFlags(liftTrunk);
                }
                return;
            // Kind 10 only shows that listening is in progress. It sends nothing and leaves the
            // flags as they are.
            case 10:
                ((SpeakModeActivity) owner.owner).statusText.setText("Listening...");
                return;
            case 11:


                ((SpeakModeActivity) owner.owner).statusText.setText("Command recognized");
                byte[] forward = new byte[2];

                // The humanoid type gets 82, 100 and any other board, including a null boardType,
                // gets 82, 102.
                if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_HUMANOID) {
                    forward[0] = (byte) 82;
                    forward[1] = (byte) 100;
                } else {
                    forward[0] = (byte) 82;
                    forward[1] = (byte) 102;
                }

                if (AppState.commandReady) {

                    AppState.commandReady = Boolean.valueOf(false);
                    AppState.commandSent = true;
                    ((SpeakModeActivity) owner.owner).sendBytesWithFlags(forward);
                }
                return;

            case 12:
                ((SpeakModeActivity) owner.owner).statusText.setText("Command recognized");
                byte[] spin = {(byte) 0x52, (byte) 0x65};
                if (AppState.commandReady) {

                    AppState.commandReady = Boolean.valueOf(false);
                    AppState.commandSent = true;
                    ((SpeakModeActivity) owner.owner).sendBytesWithFlags(spin);
                }
                return;
            case 13:
                ((SpeakModeActivity) owner.owner).statusText.setText("Command recognized");
                byte[] softLand = {(byte) 0x52, (byte) 0x73};
                if (AppState.commandReady) {

                    AppState.commandReady = Boolean.valueOf(false);
                    AppState.commandSent = true;
                    ((SpeakModeActivity) owner.owner).sendBytesWithFlags(softLand);
                }
                return;
            // Kinds 14 to 17 re-arm the gate. They clear busy, set commandReady to true and then
            // send through sendBytes without checking commandReady, so their bytes go out whatever
            // the earlier state was.
            case 14:
                ((SpeakModeActivity) owner.owner).statusText.setText("Command recognized");
                ((SpeakModeActivity) owner.owner).busy = false;
                AppState.commandReady = Boolean.valueOf(true);
                // These are the same two bytes as kind 5, but here they are sent with no readiness
                // check, and the gate is set true rather than cleared.
                byte[] limitResetWalk = {(byte) 0x52, (byte) 0x61};
                ((SpeakModeActivity) owner.owner).sendBytes(limitResetWalk);
                return;
            case 15:
                ((SpeakModeActivity) owner.owner).statusText.setText("Command recognized");
                ((SpeakModeActivity) owner.owner).busy = false;
                AppState.commandReady = Boolean.valueOf(true);
                byte[] limitResetRun = {(byte) 0x52, (byte) 0x69};
                ((SpeakModeActivity) owner.owner).sendBytes(limitResetRun);
                return;
            case 16:
                ((SpeakModeActivity) owner.owner).statusText.setText("Command recognized");
                ((SpeakModeActivity) owner.owner).busy = false;
                AppState.commandReady = Boolean.valueOf(true);

                byte[] limitResetHop = {(byte) 0x52, (byte) 0x67};
                ((SpeakModeActivity) owner.owner).sendBytes(limitResetHop);
                return;
            case 17:
                ((SpeakModeActivity) owner.owner).statusText.setText("Command recognized");
                ((SpeakModeActivity) owner.owner).busy = false;
                AppState.commandReady = Boolean.valueOf(true);
                byte[] limitResetBleg = {(byte) 0x52, (byte) 0x64};
                ((SpeakModeActivity) owner.owner).sendBytes(limitResetBleg);
                return;
            // Kind 18 shows the same text as kind 0 and, like it, touches no flags and sends
            // nothing.
            case 18:
                ((SpeakModeActivity) owner.owner).statusText.setText("Command not recognized");
                return;
            // Kinds 19 and 20 both restart recognition with an empty string and leave the status
            // text and flags unchanged.
            case 19:
                ((SpeakModeActivity) owner.owner).startSpeechRecognition("");
                return;
            case 20:
                ((SpeakModeActivity) owner.owner).startSpeechRecognition("");
                return;
            // Kinds 21 to 26 and the default send through sendBytes with no readiness check, and
            // they change neither commandReady nor commandSent.
            case 21:
                ((SpeakModeActivity) owner.owner).statusText.setText("Command recognized");
                byte[] aeyps1 = {};
                ((SpeakModeActivity) owner.owner).sendBytes(aeyps1);
                return;
            case 22:
                ((SpeakModeActivity) owner.owner).statusText.setText("Command recognized");
                byte[] heysprt1 = {};
                ((SpeakModeActivity) owner.owner).sendBytes(heysprt1);
                return;
            case 23:
                ((SpeakModeActivity) owner.owner).statusText.setText("Command recognized");
                byte[] byesprt1 = {};
                ((SpeakModeActivity) owner.owner).sendBytes(byesprt1);
                return;
            case 24:
                ((SpeakModeActivity) owner.owner).statusText.setText("Command recognized");
                byte[] armsprt1 = {};
                ((SpeakModeActivity) owner.owner).sendBytes(armsprt1);
                return;
            case 25:
                ((SpeakModeActivity) owner.owner).statusText.setText("Command recognized");
                byte[] strechsprt1 = {};
                ((SpeakModeActivity) owner.owner).sendBytes(strechsprt1);
                return;
            case 26:
                ((SpeakModeActivity) owner.owner).statusText.setText("Command recognized");
                byte[] infnt = {};
                ((SpeakModeActivity) owner.owner).sendBytes(infnt);
                return;
            // Any kind outside 0 to 26 ends up here and behaves like kinds 21 to 26.
            default:
                ((SpeakModeActivity) owner.owner).statusText.setText("Command recognized");
                byte[] sciHand = {};
                ((SpeakModeActivity) owner.owner).sendBytes(sciHand);
                return;
        }
    }
}
