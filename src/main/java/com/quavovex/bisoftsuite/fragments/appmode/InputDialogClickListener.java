/*
 * Handles the positive button of two input dialogs, picked by mode. Mode 0 stores the activity's
 * current face embeddings in its face database under the name typed in the EditText, then turns
 * auto capture on. Any other mode parses the text as a float distance, sets it on the FaceActivity
 * and saves it in SharedPreferences so it outlasts the activity.
 */
package com.quavovex.bisoftsuite.fragments.appmode;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.EditText;

import base.BaseActivity2;

public final class InputDialogClickListener implements DialogInterface.OnClickListener {
    public final BaseActivity2 activity;
    public final int mode;
    public final EditText input;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (this.mode) {
            case 0:
                RecognitionResult res = new RecognitionResult();

                // The record keeps a reference to the activity's current embeddings; typing an
                // existing name replaces that entry in faceDatabase.
                res.features = ((DetectionActivity) this.activity).embeddings;

                ((DetectionActivity) this.activity).faceDatabase.put(input.getText().toString(), res);
                ((DetectionActivity) this.activity).autoCapture = true;
                break;
            default:
                // Non-numeric or empty input is ignored and nothing is
                // stored. For example, "1.5" becomes 1.5f.
                float parsedDistance;
                try {
                    parsedDistance = Float.parseFloat(this.input.getText().toString());
                } catch (NumberFormatException e) {
                    break;
                }

                ((FaceActivity) this.activity).distance = parsedDistance;

                // Mode 0 is Context.MODE_PRIVATE; apply writes in the background, so the value is
                // read back from the "distance" key of the "Distance" file.
                SharedPreferences prefs = activity.getSharedPreferences("Distance", 0);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putFloat("distance", ((FaceActivity) this.activity).distance); // Save the float value
                editor.apply();
        }
    }

    public InputDialogClickListener(BaseActivity2 activity, EditText input, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.input = input;
    }
}
