/*
 * Click handler for the project save screen, with kind choosing the action: 0 goes back, 1 saves
 * the project, and any other value reacts to the toggle. Saving creates a new folder named after a
 * random UUID, writes metadata.meta with the project JSON, writes the banner image, then asks
 * activity.saveData to write AppData.bbd with a SaveCallback that finishes the flow. API 29 and
 * later save into the app's external files directory. Older releases save under
 * StoragePaths.APP_STORAGE_PATH, and only after W2_2.a(activity) passes. The toggle branch opens a
 * full-screen paging dialog when checked.
 */
package app.listeners;

import android.view.Window;
import android.view.WindowManager;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ZingModeAdapter;
import app.assembly.BoardPanel;
import core.AppContext;
import app.calnelix.ui.ClickDispatcher;
import app.model.BoardType;
import app.state.StoragePaths;
import touch.BlockingTouchListener;
import app.bluetooth.receiver.UiHelper;
import snap.RecyclerSnapHelper;
import com.quavovex.bisoftsuite.activity.AppModeSaveActivity;
import com.quavovex.bisoftsuite.model.Project;
import com.google.android.gms.internal.mlkit_vision_face.W2_2;
import com.google.android.gms.internal.mlkit_vision_face.e3_2;

import java.io.File;
import java.util.UUID;

import me.relex.circleindicator.CircleIndicator2;

public final class SaveClickListener implements View.OnClickListener {
   public final int kind;
   public final AppModeSaveActivity activity;

   public SaveClickListener(AppModeSaveActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      switch (this.kind) {
         case 0:
            this.activity.onBackPressed();
            break;
         case 1: {
            AppModeSaveActivity activity = this.activity;
            // The image layout's touch listener is replaced before any checks run and is not
            // restored in this method.
            activity.imageLayout.setOnTouchListener(new BlockingTouchListener(1));

            String mode = activity.openMode;
            BoardPanel saveCallback;
            // getExternalFilesDir points into app-specific storage, so this branch does no W2_2
            // check, unlike the older branch.
            if (Build.VERSION.SDK_INT >= 29) {
               // When validation() returns false, no folder or file is created.
               if (activity.validation()) {
                  String uuidString = String.valueOf(UUID.randomUUID());
                  File fullPath = activity.getApplicationContext().getExternalFilesDir("/Local/" + uuidString);
                  if (!fullPath.exists()) {
                     try {
                        fullPath.mkdirs();
                     } catch (Exception exception) {
                        exception.printStackTrace();
                     }
                  }

                  // deviceName is refreshed from deviceData, with an empty string passed as the
                  // default.
                  if (activity.deviceData != null) {
                     activity.deviceName = activity.deviceData.getString("name_of_device", "");
                  }


                  Project projectInfo;
                  // Browse mode stores an empty string in the seventh Project argument; any other
                  // mode stores its own name there. The UUID is both the folder name and a Project
                  // field.
                  if (mode.equals("Browse")) {
                     projectInfo = new Project(activity.projectNameString, ((BoardType) AppContext.getInstance().boardType).toString(), "", activity.projectDesString, "", uuidString, "", "", activity.robotFolder, "2.4.8");
                  } else {
                     projectInfo = new Project(activity.projectNameString, ((BoardType) AppContext.getInstance().boardType).toString(), "", activity.projectDesString, "", uuidString, mode, "", activity.robotFolder, "2.4.8");
                  }


                  // String.getBytes() encodes with the platform default charset, which is UTF-8 on
                  // Android.
                  byte[] byteData = projectInfo.toJsonString().getBytes();
                  e3_2.f(fullPath.getAbsolutePath() + "/metadata.meta", byteData);
                  Bitmap bitmap = null;
                  Drawable drawable = activity.projectImage.getDrawable();
                  // Only a BitmapDrawable yields a bitmap; any other drawable, or no drawable,
                  // passes null to e3_2.e.
                  if (drawable instanceof BitmapDrawable) {
                     BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                     bitmap = bitmapDrawable.getBitmap();
                  }

                  e3_2.e(bitmap, fullPath.getAbsolutePath() + "/app_banner_image");
                  // Kind 0 makes SaveCallback post SaveActivityRunnable with 2 once the save
                  // completes.
                  saveCallback = new SaveCallback(activity, fullPath, 0);
                  activity.saveData.save(fullPath.getAbsolutePath() + "/AppData.bbd", saveCallback);
               }
            } else if (activity.validation()) {
               if (W2_2.a(activity)) {
                  String storagePath = StoragePaths.APP_STORAGE_PATH;
                  File projectPath = new File(storagePath);
                  String uuidString = String.valueOf(UUID.randomUUID());
                  // Creates the shared storage root first so the project folder below it can be
                  // made.
                  if (!projectPath.exists()) {
                     projectPath.mkdirs();
                  }

                  String basePath = UiHelper.concat(storagePath, uuidString);
                  File fullPath = new File(basePath);
                  if (!fullPath.exists()) {
                     fullPath.mkdirs();
                  } else {
                     // Append a counter until an unused folder name is found
                     int extension = 1;

                     // Tries basePath1, basePath2 and so on: if basePath and basePath1 both exist,
                     // basePath2 is created. The metadata still carries the plain uuidString, so
                     // the folder name and the stored UUID then differ.
                     do {
                        fullPath = new File(basePath + extension);
                        ++extension;
                     } while (fullPath.exists());

                     fullPath.mkdirs();
                  }

                  if (activity.deviceData != null) {
                     activity.deviceName = activity.deviceData.getString("name_of_device", "");
                  }

                  Project projectInfo;
                  if (mode.equals("Browse")) {
                     projectInfo = new Project(activity.projectNameString, ((BoardType) AppContext.getInstance().boardType).toString(), "", activity.projectDesString, "", uuidString, "", "", activity.robotFolder, "2.4.8");
                  } else {
                     projectInfo = new Project(activity.projectNameString, ((BoardType) AppContext.getInstance().boardType).toString(), "", activity.projectDesString, "", uuidString, mode, "", activity.robotFolder, "2.4.8");
                  }


                  byte[] dataSave = projectInfo.toJsonString().getBytes();
                  e3_2.f(fullPath.getAbsolutePath() + "/metadata.meta", dataSave);
                  Bitmap projectBitmap = null;
                  Drawable drawable = activity.projectImage.getDrawable();
                  if (drawable instanceof BitmapDrawable) {
                     BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                     projectBitmap = bitmapDrawable.getBitmap();
                  }

                  e3_2.e(projectBitmap, fullPath.getAbsolutePath() + "/app_banner_image");
                  // Kind 1 makes SaveCallback post SaveActivityRunnable with 1.
                  BoardPanel saveBtnListener = new SaveCallback(activity, fullPath, 1);
                  activity.saveData.save(fullPath.getAbsolutePath() + "/AppData.bbd", saveBtnListener);
               } else {
                  // When W2_2.a fails, W2_2.b runs instead and nothing is saved on this click.
                  W2_2.b(activity);
               }
            }
            break;
         }
         default: {
            AppModeSaveActivity activity = this.activity;
            // Only the checked state opens the dialog; unchecking just swaps the toggle
            // background.
            if (activity.toggle.isChecked()) {
               activity.toggle.setVisibility(View.GONE);
               activity.deleteLayout.setVisibility(View.INVISIBLE);
               // The dialog is kept in activity.loadingPopup, and the cancel and close-icon
               // listeners both receive this listener rather than the dialog.
               activity.loadingPopup = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
               activity.loadingPopup.requestWindowFeature(Window.FEATURE_NO_TITLE);
               activity.loadingPopup.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
               activity.loadingPopup.setContentView(2131558732);
               CancelDialogListener listener = new CancelDialogListener(this, 0);
               activity.loadingPopup.setOnCancelListener(listener);
               ImageView closeIcon = activity.loadingPopup.findViewById(2131362629);
               CircleIndicator2 pagination = activity.loadingPopup.findViewById(2131362690);
               closeIcon.setOnClickListener(new ClickDispatcher(this, 6));
               RecyclerView recyclerView = activity.loadingPopup.findViewById(2131363180);
               recyclerView.setAdapter(new ZingModeAdapter(3));
               // Orientation 0 is horizontal and not reversed, so pages scroll sideways.
               recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), 0, false));
               RecyclerSnapHelper snapHelper = new RecyclerSnapHelper(1);
               snapHelper.attach(recyclerView);
               // The indicator follows the page chosen by the same snap helper that snaps the
               // list.
               pagination.attachToRecyclerView(recyclerView, snapHelper);
               activity.loadingPopup.show();
               // The checked background is set after show(), on the toggle that was just hidden.
               activity.toggle.setBackgroundDrawable(activity.getDrawable(2131231001));
            } else {
               activity.toggle.setBackgroundDrawable(activity.getDrawable(2131231002));
            }
         }
      }

   }
}
