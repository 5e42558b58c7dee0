package com.m1248.android.partner.content;

import android.content.Context;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's cache database: one row per cached response, naming the file that holds its data.
 */
public class DBHelper extends SQLiteOpenHelper {

    public static final String TABLE_CACHE = "cache";
    public static final String COLUMN_KEY = "cache_key";
    public static final String COLUMN_FILE = "file_name";
    public static final String COLUMN_TYPE = "type";
    public static final String COLUMN_EXPIRE_AT = "expire_at";

    private static final String SQL_CREATE_CACHE = "CREATE TABLE " + TABLE_CACHE + " ("
            + COLUMN_KEY + " TEXT PRIMARY KEY, "
            + COLUMN_FILE + " TEXT NOT NULL, "
            + COLUMN_TYPE + " INTEGER, "
            + COLUMN_EXPIRE_AT + " INTEGER)";

    /**
     * @param factory      cursor factory, null for the default
     * @param errorHandler corruption handler, null for the default
     */
    public DBHelper(Context context, int version, String name, SQLiteDatabase.CursorFactory factory,
                    DatabaseErrorHandler errorHandler) {
        super(context, name, factory, version, errorHandler);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(SQL_CREATE_CACHE);
    }

    /**
     * Cached data can always be fetched again, so a new version starts with an empty cache.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CACHE);
        onCreate(db);
    }
}
