/*
 * A missing face model sends App mode through the download screen: the adapter is run with the
 * model deleted, the screen it starts is built from that intent, its queued DownloadManager
 * request is checked, every request is marked successful, and a completion broadcast must open App
 * mode once and finish the screen.
 */
package com.quavovex.bisoftsuite.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;

import app.bluetooth.receiver.ProgramTypeAdapter;
import app.model.BoardType;
import core.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;

/**
 * App mode without the face model: the download screen asks the DownloadManager for the model
 * (model_download_url, into AppMode/tffiles) and, once the download completes, opens App mode.
 */
@RunWith(RobolectricTestRunner.class)
public class TffilesdownloadTest {

    @Test
    public void missingFaceModelIsDownloadedBeforeAppModeOpens() throws Exception {
        // A plain Activity is enough to host the adapter; its shadow records the intent the
        // adapter starts.
        Activity programType = Robolectric.buildActivity(Activity.class).setup().get();
        // Both storage permissions are granted before the adapter runs, so any permission check it
        // makes passes.
        shadowOf(programType.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        AppContext.getInstance().boardType = BoardType.QUAVOVEX_ACE;
        File model = new File(programType.getExternalFilesDir("/AppMode/tffiles") + "/mobile_face_net.tflite");
        // The return value is ignored: the file only has to be absent, whether or not it existed.
        model.delete();
        new ProgramTypeAdapter(programType, new ArrayList()).openExtended();
        Intent download = shadowOf(programType).getNextStartedActivity();
        assertEquals(Tffilesdownload.class.getName(), download.getComponent().getClassName());

        Tffilesdownload screen = Robolectric.buildActivity(Tffilesdownload.class, download).setup().get();
        // 100 ms lets the screen enqueue its download before the manager is queried.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        DownloadManager manager = (DownloadManager) screen.getSystemService(Context.DOWNLOAD_SERVICE);
        // An empty Query returns every row, and the first is taken as the model request.
        Cursor rows = manager.query(new DownloadManager.Query());
        try {
            assertTrue(rows.moveToFirst());
            DownloadManager.Request request = shadowOf(manager).getRequest(rows.getLong(rows.getColumnIndex(DownloadManager.COLUMN_ID)));
            assertEquals("http://127.0.0.1:33066/mobileFaceNet", shadowOf(request).getUri().toString());
            // The destination is the very path deleted at 713.
            assertEquals(Uri.fromFile(model), shadowOf(request).getDestination());
        } finally {
            // The downloads finish, so the screen's progress poll ends.
            for (boolean more = rows.moveToFirst(); more; more = rows.moveToNext()) {
                // Each row, not just the first, is set to successful so no pending download keeps
                // the poll going.
                shadowOf(shadowOf(manager).getRequest(rows.getLong(rows.getColumnIndex(DownloadManager.COLUMN_ID))))
                        .setStatus(DownloadManager.STATUS_SUCCESSFUL);
            }
            // Closed in finally so the cursor is released even when an assertion above fails.
            rows.close();
        }

        // The broadcast carries no download id.
        screen.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AppModeMainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // App mode opens once for the one completion.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertTrue(screen.isFinishing());
    }
}
