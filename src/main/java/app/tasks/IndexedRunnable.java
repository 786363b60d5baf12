package app.tasks;

import android.app.DownloadManager;
import android.database.Cursor;

import com.quavovex.bisoftsuite.activity.Tffilesdownload;

/**
 * Kind 11: started on its own thread once Tffilesdownload has queued a model download; shows the
 * progress of the queued download on the screen's bar until nothing is queued or running any more
 * (inferred from the caller, which hands over the screen and its DownloadManager).
 */
public final class IndexedRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object data;

    public IndexedRunnable(int kind, Object target, Object data) {
        this.kind = kind;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void run() {
        if (this.kind != 11) {
            return;
        }
        Tffilesdownload activity = (Tffilesdownload) this.target;
        DownloadManager manager = (DownloadManager) this.data;
        DownloadManager.Query query = new DownloadManager.Query().setFilterByStatus(
                DownloadManager.STATUS_PENDING | DownloadManager.STATUS_RUNNING | DownloadManager.STATUS_PAUSED);
        while (!activity.isFinishing()) {
            Cursor cursor = manager.query(query);
            if (cursor == null) {
                return;
            }
            try {
                if (!cursor.moveToFirst()) {
                    return;
                }
                long done = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                long total = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                if (total > 0) {
                    int percent = (int) (done * 100 / total);
                    activity.runOnUiThread(() -> activity.progressBar.setProgress(percent));
                }
            } finally {
                cursor.close();
            }
            try {
                Thread.sleep(500L);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
