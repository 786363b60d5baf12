/*
 * An SQLiteOpenHelper whose create and upgrade steps do nothing, so opening it at any version
 * gives a database with no tables.
 */
package app.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's database file (bisoft.db). The program-update screen opens it and keeps its own
 * context here for the package look-ups.
 */
public final class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * Static, so every instance and caller shares one value. This class never sets it, so code
     * that needs it must assign it first.
     */
    public static Context context;

    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The database holds no tables of its own yet.
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
