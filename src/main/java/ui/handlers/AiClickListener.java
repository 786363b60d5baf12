/*
 * Handles clicks in the AI activity, with mode choosing the action. Mode 0 builds a fixed command
 * packet and passes it to ProgramUpdateActivity for a result, and 1 goes back. Mode 2 sets the
 * AI-mode origin flag and opens IconConnectActivity, and any other mode starts speech recognition.
 */
package ui.handlers;

import app.bluetooth.receiver.UiHelper;
import app.state.AppState;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.quavovex.bisoftsuite.activity.ProgramUpdateActivity;
import com.quavovex.bisoftsuite.fragments.PCV1AIMode.AIActivity;
import com.quavovex.bisoftsuite.main.landMode.scanMode.IconConnectActivity;

import app.util.ByteArrayConverter;

import java.util.ArrayList;

public final class AiClickListener implements View.OnClickListener {
    public final int mode;
    public final AIActivity activity;

    public AiClickListener(AIActivity aIActivity, int i) {
        this.mode = i;
        this.activity = aIActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        if (i == 0) {
            String tag = "ai_play_3";
            // The shared flag is set, and logged under the ai_play_3 tag, before the update screen
            // starts.
            AppState.uploadStarted = true;
            Log.d(tag, "onUploadResult: " + AppState.uploadStarted);
            ArrayList command = new ArrayList();
            command.add(Byte.valueOf((byte) 82));
            command.add(Byte.valueOf((byte) 84));
            command.add(Byte.valueOf((byte) 53));
            command.add(Byte.valueOf((byte) 49));
            command.add(Byte.valueOf((byte) 49));
            command.add(Byte.valueOf((byte) 83));
            command.add(Byte.valueOf((byte) 69));
            command.add(Byte.valueOf((byte) 84));
            // The loop's only update to size is the value appendByteAddSum returns; padding stops
            // once that reaches 64, after the eight header bytes.
            for (int size = command.size(); size < 64; size = UiHelper.appendByteAddSum((byte) 79, command, size, 1)) {
            }
            // Three closing bytes follow the padded body.
            command.add(Byte.valueOf((byte) 69));
            command.add(Byte.valueOf((byte) 78));
            command.add(Byte.valueOf((byte) 68));
            // The boxed Bytes become a primitive byte[] for the Intent extra "bData".
            byte[] data = ByteArrayConverter.toPrimitive((Byte[]) command.toArray(new Byte[command.size()]));
            Intent intent = new Intent(this.activity, ProgramUpdateActivity.class);
            intent.putExtra("bData", data);
            // Request code 115 tags this result when it comes back to the activity.
            this.activity.startActivityForResult(intent, 115);
        } else if (i == 1) {
            this.activity.onBackPressed();
        } else if (i == 2) {
            AppState.openedFromAiMode = true;
            this.activity.startActivity(new Intent(this.activity, IconConnectActivity.class));
        } else {
            // The listen button stays disabled here until AiPlaybackCompletionListener enables it
            // again.
            AIActivity activity = this.activity;
            activity.statusText.setText("Listening...");
            activity.listenButton.setEnabled(false);
            activity.speechRecognizer.startListening(activity.recognizerIntent);
        }
    }
}
