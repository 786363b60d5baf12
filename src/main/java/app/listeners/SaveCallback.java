/*
 * Completion callback handed to a project save. When the save finishes, onSaveComplete flags the
 * project as saved in AppState, records the saved folder's absolute path with the data store
 * handler, and shows a short toast. Kind 0 and any kind other than 4 then post a
 * SaveActivityRunnable on the activity 2500 ms later, passing 2 for kind 0 and 1 otherwise. Kind 4
 * posts nothing.
 */
package app.listeners;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import app.assembly.BoardPanel;
import app.assembly.DataStoreManager;
import app.state.AppState;
import com.quavovex.bisoftsuite.activity.AppModeSaveActivity;

import java.io.File;

public final class SaveCallback implements BoardPanel {
   /**
    * Chosen by the caller: SaveClickListener passes 0 on API 29 and later and 1 on older releases.
    */
   public final int kind;
   public final AppModeSaveActivity activity;
   public final File file;
   public final Context context;

   /**
    * Shows the toast through the activity itself.
    */
   public SaveCallback(AppModeSaveActivity activity, File file, int kind) {
      this(activity, file, activity, kind);
   }

   // context shows the toast: AppModeSaveActivity.saveProject also runs on an activity that was
   // never started (the AI mode fragments save through it with their own context).
   public SaveCallback(AppModeSaveActivity activity, File file, Context context, int kind) {
      this.kind = kind;
      this.activity = activity;
      this.file = file;
      this.context = context;
   }

   @Override
   public final void onSaveComplete() {
      File file = this.file;
      AppModeSaveActivity activity = this.activity;
      switch (this.kind) {
         case 4:
            // Saved from an AI mode screen: no save screen is running, so nothing is finished.
            AppState.projectSaved = true;
            DataStoreManager.getDataStoreHandler().setFile(file.getAbsolutePath());
            Toast.makeText(this.context, this.context.getString(2131952256), 0).show();
            break;
         case 0:
            int defaultMode = AppModeSaveActivity.MODE_DEFAULT;
            activity.getClass();
            AppState.projectSaved = true;
            DataStoreManager.getDataStoreHandler().setFile(file.getAbsolutePath());
            Toast.makeText(activity, activity.getString(2131952256), 0).show();
            (new Handler()).postDelayed(new SaveActivityRunnable(activity, 2), 2500L);
            break;
         default:
            int fallbackMode = AppModeSaveActivity.MODE_DEFAULT;
            activity.getClass();
            AppState.projectSaved = true;
            DataStoreManager.getDataStoreHandler().setFile(file.getAbsolutePath());
            Toast.makeText(activity, activity.getString(2131952256), 0).show();
            (new Handler()).postDelayed(new SaveActivityRunnable(activity, 1), 2500L);
      }

   }
}
