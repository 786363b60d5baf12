/*
 * Handles three buttons on the save screen, chosen by mode: back, save and the feature-mode
 * toggle. Saving creates a fresh project folder, writes JSON metadata and a banner image into it,
 * then passes the project data file to savedProject.save with a SaveProjectCallback that finishes
 * the screen. On API 29 and up the folder sits in the app's own external files directory; older
 * devices use StoragePaths.basePath, but only after the W2_2.a check passes. The toggle opens a
 * full-screen carousel dialog and stores it in the activity's dialog field.
 */
package app.listeners;

import android.view.WindowManager;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ZingModeAdapter;
import app.assembly.SaveCallback;
import touch.BlockingTouchListener;
import app.calnelix.ui.ClickDispatcher;
import app.model.BoardType;
import snap.RecyclerSnapHelper;
import app.bluetooth.receiver.UiHelper;
import core.AppContext;
import app.state.StoragePaths;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.activity.LocalSaveActivity;
import com.quavovex.bisoftsuite.model.Project;
import com.google.android.gms.internal.mlkit_vision_face.W2_2;
import com.google.android.gms.internal.mlkit_vision_face.e3_2;

import java.io.File;
import java.util.UUID;

import me.relex.circleindicator.CircleIndicator2;

public final class LocalSaveClickListener implements View.OnClickListener {

    private final int mode;

    public final LocalSaveActivity activity;



    public LocalSaveClickListener(LocalSaveActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }



    @Override
    public final void onClick(View v) {

        switch (mode) {

            case 0:

                activity.onBackPressed();

                break;


            case 1:

                // The touch listener is installed before validation, so it stays set even when
                // validation fails. On the API 29 path, FinishActivityRunnable mode 0 replaces it
                // before finishing.
                activity.imagePickerLayout.setOnTouchListener(new BlockingTouchListener(2));

                if (Build.VERSION.SDK_INT >= 29) {

                    // Nothing is written unless readAndValidateInputs returns true.
                    if (activity.readAndValidateInputs()) {

                        // A random UUID names the folder, so saving again creates a separate
                        // folder instead of overwriting the earlier one.
                        String projectId = String.valueOf(UUID.randomUUID());
                        String pathToProjectFolder = "/Local/" + projectId;

                        // getExternalFilesDir points inside the app's own external storage, which
                        // needs no storage permission on these API levels.
                        File projectDir = activity.getApplicationContext().getExternalFilesDir(pathToProjectFolder);

                        if (!projectDir.exists()) {
                            try {
                                projectDir.mkdirs();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // A youtubeUrl equal to Browse is stored as an empty string, and any other
                        // value is stored as given.
                        Project project = new Project(
                                activity.name,
                                ((BoardType) AppContext.getCurrent().boardType).toString(),
                                activity.materialsText,
                                activity.description,
                                "",
                                projectId,
                                !activity.youtubeUrl.equals("Browse") ?
                                        activity.youtubeUrl : "",
                                "",
                                activity.projectType,
                                "2.4.8");

                        String jsonString = project.toJsonString();
                        // getBytes uses the platform default charset, which is UTF-8 on Android.
                        byte[] jsonBytes = jsonString.getBytes();

                        e3_2.f(projectDir.getAbsolutePath() +
                                "/metadata.meta", jsonBytes);

                        Drawable drawable = activity.bannerImage.getDrawable();
                        Bitmap imgToSave = null;

                        // Only a BitmapDrawable yields a bitmap; any other drawable leaves
                        // imgToSave null when it is passed to e3_2.e.
                        if (drawable instanceof BitmapDrawable) {
                            imgToSave = ((BitmapDrawable) drawable).getBitmap();
                        }

                        e3_2.e(imgToSave, projectDir.getAbsolutePath() +
                                "/app_banner_image");

                        SaveCallback callback =
                                new SaveProjectCallback(activity, projectDir, 0);

                        // The data file is written after the metadata and banner. Callback mode 0
                        // then shows the resource message and finishes with the touch-listener
                        // swap.
                        activity.savedProject.save(projectDir.getAbsolutePath() +
                                "/AppData.bbd", callback);

                    }
                }

                else {

                    // Below API 29 the shared folder is used only when W2_2.a returns true for the
                    // activity; otherwise W2_2.b is called and nothing is saved.
                    if (activity.readAndValidateInputs())
                        if (W2_2.a(activity)) {

                            String basePath = StoragePaths.basePath;
                            File dir = new File(basePath);

                            String projectId = String.valueOf(UUID.randomUUID());

                            if (!dir.exists())
                                dir.mkdirs();

                            String pathToProjectDir = UiHelper.concat(basePath, projectId);

                            File projectDir = new File(pathToProjectDir);

                            // Append a counter until an unused folder name is found
                            if (!projectDir.exists())
                                projectDir.mkdirs();
                            else {

                                // With folder abc taken, abc1 is tried, then abc2, until a free
                                // name turns up. The counter is appended directly to
                                // pathToProjectDir, and the metadata still records the bare UUID.
                                int flag = 1;

                                do {
                                    projectDir = new File(pathToProjectDir + flag);
                                    flag++;

                                } while (projectDir.exists());

                                projectDir.mkdirs();

                            }

                            Project project = new Project(
                                    activity.name,
                                    ((BoardType) AppContext.getCurrent().boardType).toString(),
                                    activity.materialsText,
                                    activity.description,
                                    "",
                                    projectId,
                                    !activity.youtubeUrl.equals("Browse") ?
                                            activity.youtubeUrl : "",
                                    "",
                                    activity.projectType,
                                    "2.4.8");

                            String jsonString = project.toJsonString();
                            byte[] jsonBytes = jsonString.getBytes();

                            e3_2.f(projectDir.getAbsolutePath() +
                                    "/metadata.meta", jsonBytes);

                            // This path takes its banner from captureBanner, not from the image
                            // view's drawable.
                            Bitmap bannerToSave = activity.captureBanner();

                            e3_2.e(bannerToSave, projectDir.getAbsolutePath() +
                                    "/app_banner_image");

                            // Mode 1 gives the Local-directory toast and a plain finish.
                            SaveCallback callback =
                                    new SaveProjectCallback(activity, projectDir, 1);

                            activity.savedProject.save(projectDir.getAbsolutePath() +
                                    "/AppData.bbd", callback);

                        } else {
                            W2_2.b(activity);
                        }
                }


                break;


            default:

                // A CompoundButton flips its checked state before its click listener runs, so
                // isChecked already holds the new state. Checked opens the carousel and sets the
                // open icon; unchecked only sets the close icon.
                if (activity.featureToggle.isChecked()) {

                    activity.featureToggle.setVisibility(View.GONE);
                    activity.actionLayout.setVisibility(View.INVISIBLE);
                    activity.dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);

                    // requestWindowFeature must run before setContentView, or Android throws.
                    activity.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    activity.dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    activity.dialog.setContentView(R.layout.layout_feature_zing);

                    // The cancel handler and the back arrow both receive this listener itself,
                    // whose public activity field exposes the screen.
                    activity.dialog.setOnCancelListener(new CancelDialogListener(this, 2));

                    ImageView back = activity.dialog.findViewById(R.id.action_back);
                    CircleIndicator2 indicator = activity.dialog.findViewById(R.id.indicator);

                    back.setOnClickListener(new ClickDispatcher(this, 11));

                    RecyclerView recyclerView = activity.dialog.findViewById(R.id.featureModeList);
                    recyclerView.setAdapter(new ZingModeAdapter(3));

                    LinearLayoutManager layoutManager = new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false);
                    recyclerView.setLayoutManager(layoutManager);

                    // The snap helper is attached first, so the indicator can follow the page that
                    // same helper snaps to.
                    RecyclerSnapHelper snapHelper = new RecyclerSnapHelper(1);
                    snapHelper.attachToRecyclerView(recyclerView);

                    indicator.attachToRecyclerView(recyclerView, snapHelper);
                    activity.dialog.show();
                    activity.featureToggle.setBackgroundDrawable(activity.getDrawable(R.drawable.ic_open_feature_mode));

                } else
                    activity.featureToggle.setBackgroundDrawable(activity.getDrawable(R.drawable.ic_close_feature_mode));


                break;
        }

    }
}
