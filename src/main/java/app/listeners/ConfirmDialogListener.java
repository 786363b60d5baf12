/*
 * Handles a confirmation-dialog click whose effect depends on the mode fixed at construction. Each
 * mode casts the stored target to a different activity or listener type, so a mode and its target
 * must be created together or the cast throws. Modes 0 to 4 each act on one screen: they ask for
 * location permissions, close a camera screen, delete a saved project and free its shortcut slots,
 * or arm auto capture. Any other mode treats the clicked index as a face-menu choice and works on
 * FaceActivity's shared static recognition map, opening follow-up dialogs or changing FaceActivity
 * state.
 */
package app.listeners;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import face.FaceSelectionListener;

import com.quavovex.bisoftsuite.activity.ScanQuavovexDeviceActivity;
import com.quavovex.bisoftsuite.camera.CameraModeActivity;
import com.quavovex.bisoftsuite.camera.GooglyEyesActivity;
import com.quavovex.bisoftsuite.fragments.ZingCreateActions.CrtActionPrjActivity;
import com.quavovex.bisoftsuite.fragments.ZingCreateActions.ZingActionListener;
import com.quavovex.bisoftsuite.fragments.appmode.DetectionActivity;
import com.quavovex.bisoftsuite.fragments.appmode.FaceActivity;
import com.quavovex.bisoftsuite.fragments.appmode.FaceButtonListener;
import com.quavovex.bisoftsuite.fragments.appmode.MultiChoiceListener;
import com.quavovex.bisoftsuite.fragments.appmode.RecognitionDialogClickListener;
import com.quavovex.bisoftsuite.model.Project;
import com.google.android.gms.internal.mlkit_vision_face.e3_2;

import java.io.File;
import java.util.Map;

public final class ConfirmDialogListener implements DialogInterface.OnClickListener {

    /**
     * Selects the branch in onClick; every value above 4 falls to the face-menu branch.
     */
    private final int mode;

    /**
     * Its runtime type must match the mode: ScanQuavovexDeviceActivity for 0, CameraModeActivity
     * for 1, GooglyEyesActivity for 2, CrtActionPrjActivity for 3, DetectionActivity for 4 and
     * FaceButtonListener otherwise.
     */
    private final Object target;


    public ConfirmDialogListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }




    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {

        switch (mode) {

            case 0:

                // Fine and coarse location are requested together, and the result returns to the
                // activity's permission callback tagged with request code 200.
                String[] permissions = new String[]{
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION};

                ((ScanQuavovexDeviceActivity) target).requestPermissions(
                        permissions,
                        200);

                break;


            case 1:

                ((CameraModeActivity) target).finish();

                break;


            case 2:

                ((GooglyEyesActivity) target).finish();

                break;


            case 3:

                // The project is the actionList entry at the activity's requestCode, so
                // requestCode must hold a valid index when the dialog is confirmed; an index out
                // of range throws.
                CrtActionPrjActivity activity = (CrtActionPrjActivity) target;

                // Slots are cleared and the list reloaded only when e3_2.a returns true for the
                // project's location; otherwise only the failure snackbar is shown.
                if (e3_2.a(new File(((Project) activity.actionList
                        .get(activity.requestCode)).getLocation()))) {

                    // Five slots, item_1 to item_5, hold project names, and every slot holding
                    // this project's name is reset to Free Slot, so more than one slot can match.
                    // A missing slot reads as an empty string, which never equals a non-empty
                    // name.
                    SharedPreferences sharedPreferences = activity.getSharedPreferences(
                            "Saved_Zing_List", Context.MODE_PRIVATE);

                    if (sharedPreferences.getString("item_1", "")
                            .equals(((Project) activity.actionList.get(activity.requestCode)).getName())
                    ) {
                        // Each commit writes synchronously, so the slot is already rewritten when
                        // the snackbar and reload below run.
                        sharedPreferences.edit().remove("item_1").commit();
                        sharedPreferences.edit().putString("item_1", "Free Slot").commit();
                    }

                    if (sharedPreferences.getString("item_2", "")
                            .equals(((Project) activity.actionList.get(activity.requestCode)).getName())
                    ) {
                        sharedPreferences.edit().remove("item_2").commit();
                        sharedPreferences.edit().putString("item_2", "Free Slot").commit();
                    }

                    if (sharedPreferences.getString("item_3", "")
                            .equals(((Project) activity.actionList.get(activity.requestCode)).getName())
                    ) {
                        sharedPreferences.edit().remove("item_3").commit();
                        sharedPreferences.edit().putString("item_3", "Free Slot").commit();
                    }

                    if (sharedPreferences.getString("item_4", "")
                            .equals(((Project) activity.actionList.get(activity.requestCode)).getName())
                    ) {
                        sharedPreferences.edit().remove("item_4").commit();
                        sharedPreferences.edit().putString("item_4", "Free Slot").commit();
                    }

                    if (sharedPreferences.getString("item_5", "")
                            .equals(((Project) activity.actionList.get(activity.requestCode)).getName())
                    ) {
                        sharedPreferences.edit().remove("item_5").commit();
                        sharedPreferences.edit().putString("item_5", "Free Slot").commit();
                    }

                    // The message upper-cases the name: a project named robot gives ROBOT is
                    // deleted.
                    activity.showSnackbar(activity.recyclerView,
                            ((Project) activity.actionList.get(activity.requestCode)).getName().toUpperCase() +
                                    " is deleted").h();

                    activity.reloadActions();
                } else {
                    activity.showSnackbar(activity.recyclerView, "Failed to delete " +
                            ((Project) activity.actionList.get(activity.requestCode)).getName().toUpperCase()).h();
                }


                break;


            case 4:

                ((DetectionActivity) target).autoCapture = true;
                // cancel dismisses the dialog once the flag is set, and also fires any cancel
                // listener the dialog has.
                dialogInterface.cancel();

                break;


            default:

                // Here the second onClick argument is the chosen face-menu item, not a button;
                // indexes 0 to 7 each map to one action, and any other index does nothing.
                FaceButtonListener buttonListener = (FaceButtonListener) target;

                switch (i) {

                    case 0:

                        FaceActivity activity1 = buttonListener.activity;

                        AlertDialog.Builder builder = new AlertDialog.Builder(activity1.selfActivity);

                        if (FaceActivity.recognitions.isEmpty()) {
                            builder.setTitle("No Faces Added!!");
                        } else {
                            builder.setTitle("Recognitions:");
                        }

                        // Both arrays are sized from the map before the loop, and names are filled
                        // in the map's own iteration order, so the map must not change while the
                        // loop runs.
                        String[] displaynameList = new String[FaceActivity.recognitions.size()];
                        boolean[] checkedItems = new boolean[FaceActivity.recognitions.size()];

                        int flag = 0;

                        for (Object entry : FaceActivity.recognitions.entrySet()) {
                            displaynameList[flag] = (String) ((Map.Entry) entry).getKey();
                            checkedItems[flag] = false;
                            flag++;
                        }

                        // With a null item listener, tapping a name only closes the dialog. With
                        // no faces the list is empty, so only the title and OK remain.
                        builder.setItems(displaynameList, null);

                        builder.setPositiveButton("OK", new ZingActionListener(3));
                        builder.create().show();


                        break;


                    case 1:

                        FaceActivity activity2 = buttonListener.activity;

                        AlertDialog.Builder builder2 = new AlertDialog.Builder(activity2.selfActivity);

                        // With no faces a notice is shown instead, and this break leaves only the
                        // inner switch, which then reaches the outer break.
                        if (FaceActivity.recognitions.isEmpty()) {
                            builder2.setTitle("No Faces Added!!");
                            builder2.setPositiveButton("OK", null);
                            builder2.create().show();
                            break;
                        }

                        // A title, not a message: an alert with a message shows no list.
                        builder2.setTitle("Select Recognition to delete:");

                        String[] displaynameList2 = new String[FaceActivity.recognitions.size()];
                        boolean[] checkedItems2 = new boolean[FaceActivity.recognitions.size()];

                        int flag2 = 0;

                        for (Object entry : FaceActivity.recognitions.entrySet()) {
                            displaynameList2[flag2] = (String) ((Map.Entry) entry).getKey();
                            checkedItems2[flag2] = false;
                            flag2++;
                        }

                        // The same checkedItems2 array goes to the list, the multi-choice listener
                        // and the OK listener. Index n lines up with displaynameList2[n] because
                        // both arrays were filled in one pass.
                        MultiChoiceListener multiChoiceClickListener =
                                new MultiChoiceListener(checkedItems2);

                        builder2.setMultiChoiceItems(displaynameList2, checkedItems2, multiChoiceClickListener);

                        builder2.setPositiveButton("OK",
                                new FaceSelectionListener(
                                        activity2,
                                        checkedItems2,
                                        displaynameList2));

                        builder2.setNegativeButton("Cancel", null);
                        builder2.create().show();

                        break;


                    case 2:

                        // This call passes false, while the delete-all confirmation below passes
                        // true for the same map.
                        buttonListener.activity.updateRecognitions(FaceActivity.recognitions, false);

                        break;


                    case 3:

                        // putAll merges the loaded entries into the map in memory. A loaded name
                        // that already exists replaces the current entry, and names absent from
                        // the loaded set are kept.
                        FaceActivity.recognitions.putAll(buttonListener.activity.loadRecognitions());

                        break;


                    case 4:

                        FaceActivity activity3 = buttonListener.activity;

                        AlertDialog.Builder builder3 = new AlertDialog.Builder(activity3.selfActivity);
                        builder3.setMessage("Do you want to delete all Recognitions?");
                        // The delete-all listener is created here but runs only inside the
                        // positive button, after updateRecognitions(..., true), so that update
                        // always comes first.
                        final RecognitionDialogClickListener deleteAllListener = new RecognitionDialogClickListener(activity3, 0);
                        builder3.setPositiveButton("Delete All", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                activity3.updateRecognitions(FaceActivity.recognitions, true);
                                deleteAllListener.onClick(dialog, which);
                            }
                        });
                        builder3.setNegativeButton("Cancel", null);
                        builder3.create().show();

                        break;


                    case 5:

                        FaceActivity activity4 = buttonListener.activity;

                        // pickingImage is cleared before the picker opens. The picked image comes
                        // back to the activity's result handling with request code 1.
                        activity4.pickingImage = false;

                        Intent intent = new Intent();
                        intent.setType("image/*");
                        intent.setAction(Intent.ACTION_GET_CONTENT);
                        activity4.startActivityForResult(
                                Intent.createChooser(intent, "Select Picture"), 1);

                        break;


                    case 6:

                        FaceActivity activity5 = buttonListener.activity;

                        AlertDialog.Builder builder5 = new AlertDialog.Builder(activity5.selfActivity);
                        builder5.setTitle("Select Hyperparameter:");

                        String[] displaynameList5 = new String[1];
                        displaynameList5[0] =
                                "Maximum Nearest Neighbour Distance";

                        // Only one hyperparameter is listed, so the item listener can only receive
                        // index 0.
                        builder5.setItems(displaynameList5, new RecognitionDialogClickListener(activity5, 1));

                        builder5.setPositiveButton("OK", new ZingActionListener(4));
                        builder5.setNegativeButton("Cancel", null);
                        builder5.create().show();

                        break;


                    case 7:

                        FaceActivity activity6 = buttonListener.activity;

                        // Each tap flips developerMode, and a short toast reports the new state.
                        if (activity6.developerMode) {
                            activity6.developerMode = false;
                            Toast.makeText(
                                    activity6.selfActivity,
                                    "Developer Mode OFF",
                                    Toast.LENGTH_SHORT).show();
                        } else {
                            activity6.developerMode = true;
                            Toast.makeText(
                                    activity6.selfActivity,
                                    "Developer Mode ON",
                                    Toast.LENGTH_SHORT).show();
                        }

                        break;
                }

                break;
        }

    }
}
