/*
 * Finishes a face-training attempt started by FaceSettingsClickListener case 3: case 0 reports
 * success and any other value reports failure. Both enable the controls again and dismiss the
 * dialog that case created.
 */
package com.quavovex.bisoftsuite.fragments.appmode.hardware;

import android.widget.Toast;

public final class FaceTrainRunnable implements Runnable {
    public final int caseIndex;

    public final FaceSettingsFragment fragment;


    public FaceTrainRunnable(FaceSettingsFragment fragment, int i) {
        caseIndex = i;

        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (caseIndex) {
            case 0:

                FaceSettingsFragment fragment = this.fragment;
                // The slot's label is reset to its 1-based default, for example selectedIndex 1
                // becomes "Face 2", and the name field and save button stay disabled afterwards.
                fragment.faceNames.set(fragment.selectedIndex, "Face " + (fragment.selectedIndex + 1));

                fragment.refreshFaceList();
                Toast.makeText(fragment.hardwareActivity, "Face Train Successful!", Toast.LENGTH_SHORT).show();
                fragment.setControlsEnabled(true);
                fragment.nameEditText.setEnabled(false);
                fragment.saveButton.setAlpha(0.5f);
                fragment.saveButton.setEnabled(false);
                fragment.dialog.dismiss();
                break;
            default:
                FaceSettingsFragment fragment1 = this.fragment;
                Toast.makeText(fragment1.hardwareActivity, "Face Train Failed", Toast.LENGTH_SHORT).show();
                fragment1.setControlsEnabled(true);
                fragment1.dialog.dismiss();
                break;
        }
    }
}
