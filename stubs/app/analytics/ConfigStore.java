package app.analytics;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import analytics.AnalyticsHost;

// Stand-in for Firebase Analytics' local store: the upload queue table in one database.
public class ConfigStore {
    public final Object host;
    public final SQLiteDatabase database;

    public ConfigStore(AnalyticsHost host, SQLiteDatabase database) {
        this.host = host;
        this.database = database;
    }

    public void checkOnThread() {
    }

    public void checkReady() {
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    public void beginTransaction() {
        database.beginTransaction();
    }

    public void setTransactionSuccessful() {
        database.setTransactionSuccessful();
    }

    public void endTransaction() {
        database.endTransaction();
    }

    // The rows of a failed upload go back into the queue for the next try.
    public void requeue(List<Long> ids) {
        for (Long id : ids) {
            ContentValues values = new ContentValues();
            values.put("retry_count", 1);
            database.update("queue", values, "rowid=?", new String[]{String.valueOf(id)});
        }
    }

    // Stored user properties and entries of an app: this stand-in keeps no analytics data, so there are none.
    public List<Object> queryProperties(String appId, String origin, String name) {
        return new ArrayList<>();
    }

    public List<Object> queryEntries(String appId, String origin, String name) {
        return new ArrayList<>();
    }
}
