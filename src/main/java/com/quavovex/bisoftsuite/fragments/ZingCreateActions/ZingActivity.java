/*
 * Hosts the two action pages in one frame container. onCreate clears AppState.editingAction, asks
 * the load manager to read the saved AppData.bbd when the token is "Local" and a file is set, and
 * then shows page 1. The load result arrives through accept, which stores it in assemblyData and
 * sets editingAction only for a non-null project. showPage passes assemblyData to each new
 * fragment under "assemblydata". Device replies reach handleDeviceResponse, which retries errors
 * with a counter and restores the buttons on success.
 */
package com.quavovex.bisoftsuite.fragments.ZingCreateActions;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.fragment.app.a_2;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.fragments.ActionRunnable;

import java.io.File;

import app.assembly.DataCallback;
import app.assembly.FlowProject;
import app.assembly.ProjectLoader;
import app.auth.DispatchClickListener;
import app.bluetooth.receiver.UiHelper;
import app.dispatch.DispatchRunnable;
import app.listeners.DismissClickListener;
import app.model.ConnectionStateRunnable;
import app.state.AppState;
import base.BaseActivity2;

/**
 * Created-actions screen: page 1 picks the motors (ZingActionsFragment), page 2 builds the
 * actions (CreateActionFragment). A project opened from the list ("Local") is edited in place.
 */
public class ZingActivity extends BaseActivity2 implements DataCallback {
    public static final int initMarker = 0;

    /** Error replies retried so far for the last play or upload; reset before each one. */
    public int pendingState = 0;
    public FlowProject assemblyData;

    public static void closeActivity(ZingActivity activity) {
        activity.finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.container);
        // Cleared first so that a screen opened for a new action never inherits edit mode; only
        // accept sets it again.
        AppState.editingAction = false;
        File file = ProjectLoader.getLoadManager().getFile();
        // An action opened from the project list loads its AppData.bbd before the first page.
        if (AppState.token.equals("Local") && file != null) {
            // The stored path is the project folder, so the file name is appended here, and this
            // activity is passed as the callback that receives the result.
            ProjectLoader.getLoadManager().load(file.getAbsolutePath() + "/AppData.bbd", this);
        }
        // The page receives assemblyData as it is at this moment; the field is filled only once
        // accept has run.
        showPage(1);
    }

    @Override
    public final void accept(FlowProject flowProject) {
        assemblyData = flowProject;
        // A null result leaves the screen in create mode.
        AppState.editingAction = flowProject != null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Posted to this thread's queue instead of run inline, so DispatchRunnable code 28 runs
        // after onResume has returned.
        new Handler().post(new DispatchRunnable(this, 28));
    }

    public final void showPage(int page) {
        // Any page number other than 2 shows ZingActionsFragment.
        androidx.fragment.app.m_2 fragment = page == 2 ? new CreateActionFragment() : new ZingActionsFragment();
        Bundle args = new Bundle();
        args.putSerializable("assemblydata", assemblyData);
        fragment.setArguments(args);
        a_2 transaction = UiHelper.newFragmentTransaction(getSupportFragmentManager(), getSupportFragmentManager());
        transaction.l(R.id.framecontainer, fragment, null);
        transaction.e(false);
    }

    @Override
    public final void onBackPressed() {
        Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(R.layout.exitapplayout);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        ((Button) dialog.findViewById(R.id.okButton)).setOnClickListener(new DispatchClickListener(11, this, dialog));
        ((Button) dialog.findViewById(R.id.canButton)).setOnClickListener(new DismissClickListener(dialog, 0));
        // wl is the window's own attributes object, so gravity is set on it before the layout step
        // below.
        wl.gravity = Gravity.CENTER;
        // show is called here only when applyDialogLayout returns false; on a true result this
        // method does not call it.
        if (!UiHelper.applyDialogLayout(window, wl, dialog, -1, -1)) {
            dialog.show();
        }
    }

    /**
     * Replies to a play or upload: "GRERR" retries up to ten times after 500 ms, "GRSV" or
     * "SAVED" gives the play and upload buttons back.
     */
    public final void handleDeviceResponse(byte[] data) {
        // Checks the five-byte error reply byte by byte. The length check comes first, so a
        // shorter reply is never indexed past its end.
        if (data.length == 5 && data[0] == 71 && data[1] == 82 && data[2] == 69 && data[3] == 82 && data[4] == 82) {
            // After ten error replies pendingState is 10, so an eleventh in a row posts nothing.
            if (pendingState < 10) {
                pendingState++;
                // The counter rises before ActionRunnable code 12 is posted on the main looper 500
                // ms later, so pendingState counts retries already scheduled.
                new Handler(getMainLooper()).postDelayed(new ActionRunnable(12), 500);
            }
        }
        // Either success reply, four or five bytes long, runs ConnectionStateRunnable code 15 on
        // the UI thread. This check is independent of the error check above, and by its bytes a
        // reply can match at most one of them.
        if ((data.length == 4 && data[0] == 71 && data[1] == 82 && data[2] == 83 && data[3] == 86)
                || (data.length == 5 && data[0] == 83 && data[1] == 65 && data[2] == 86 && data[3] == 69 && data[4] == 68)) {
            runOnUiThread(new ConnectionStateRunnable(15));
        }
    }
}
