/*
 * Dialog click handler for a FaceActivity, with behaviour picked by kind. Kind 0 clears the shared
 * static recognitions and confirms with a toast. Any other kind, only when the first item is
 * chosen, opens a second dialog for editing the distance threshold. That dialog loads the stored
 * value into faceActivity.distance, shows it in a text box, and gives the box to
 * InputDialogClickListener kind 1 for the Update button.
 */
package com.quavovex.bisoftsuite.fragments.appmode;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.quavovex.bisoftsuite.fragments.ZingCreateActions.ZingActionListener;

import android.app.AlertDialog;

public final class RecognitionDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final FaceActivity activity;

    public RecognitionDialogClickListener(FaceActivity faceActivity, int kind) {
        this.kind = kind;
        this.activity = faceActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch(kind) {
            case 0:
                FaceActivity.recognitions.clear();
                Toast.makeText(activity.context, "Recognitions Cleared", Toast.LENGTH_SHORT).show();
                return;
            default:
                // which is the chosen item or button index; any other index closes without doing
                // anything.
                if (which == 0) {
                    FaceActivity faceActivity = this.activity;
                    Context context = faceActivity.context;
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    AlertDialog.Builder params = builder;
                    params.setTitle("Euclidean Distance");
                    // The message gives the scale: 0.00 is an exact match and 1.00 the default.
                    params.setMessage("0.00 -> Perfect Match\n1.00 -> Default\nTurn On Developer Mode to find optimum value\n\nCurrent Value:");
                    EditText input = new EditText(context);
                    input.setInputType(8194);
                    params.setView(input);
                    // Re-read from the "Distance" preferences each time, falling back to 1.00 when
                    // nothing is saved, so the box shows the stored value and not a stale
                    // in-memory one.
                    faceActivity.distance = faceActivity.getSharedPreferences("Distance", 0).getFloat("distance", 1.00f);
                    input.setText(String.valueOf(faceActivity.distance));
                    builder.setPositiveButton("Update", new InputDialogClickListener(faceActivity, input, 1));
                    builder.setNegativeButton("Cancel", new ZingActionListener(2));
                    builder.create().show();
                    return;
                } else {
                    return;
                }
        }
    }
}
