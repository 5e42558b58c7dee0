package com.m1248.android.partner.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.m1248.android.partner.content.DBHelper;
import com.midatia.common.kit.utils.FileUtils;
import com.midatia.common.kit.utils.TLog;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

/**
 * Keeps server responses on disk under a key, each until its own expiry time. The data lies in
 * files of the cache folder; the database maps each key to its file, type and expiry.
 */
public class CacheManager {

    private static final String TAG = "CacheManager";

    private static File sCacheDir;
    private static DBHelper sDBHelper;

    /**
     * Must run before any other call; the app does it at start.
     */
    public static synchronized void initCacheDir(String cacheDir, Context context, DBHelper helper) {
        sCacheDir = new File(cacheDir);
        sDBHelper = helper;
    }

    /**
     * Stores data under key, replacing what the key held, until expire milliseconds from now.
     * A failure to write is logged and leaves the key without data.
     */
    public static synchronized void setCache(String key, byte[] data, long expire, int type) {
        clearCache(key);
        File file = new File(sCacheDir, UUID.randomUUID().toString());
        try {
            FileUtils.writeFile(file, new ByteArrayInputStream(data));
        } catch (IOException e) {
            TLog.error(TAG, "cannot write cache " + key + ": " + e.getMessage());
            file.delete();
            return;
        }
        ContentValues values = new ContentValues();
        values.put(DBHelper.COLUMN_KEY, key);
        values.put(DBHelper.COLUMN_FILE, file.getName());
        values.put(DBHelper.COLUMN_TYPE, type);
        values.put(DBHelper.COLUMN_EXPIRE_AT, System.currentTimeMillis() + expire);
        sDBHelper.getWritableDatabase().insert(DBHelper.TABLE_CACHE, null, values);
    }

    /**
     * The data stored under key as UTF-8 text, or null when there is none or it has expired. An
     * expired entry is removed.
     */
    public static synchronized String getCacheData(String key) {
        SQLiteDatabase db = sDBHelper.getReadableDatabase();
        String fileName;
        long expireAt;
        try (Cursor c = db.query(DBHelper.TABLE_CACHE, new String[]{DBHelper.COLUMN_FILE, DBHelper.COLUMN_EXPIRE_AT},
                DBHelper.COLUMN_KEY + " = ?", new String[]{key}, null, null, null)) {
            if (!c.moveToFirst()) {
                return null;
            }
            fileName = c.getString(0);
            expireAt = c.getLong(1);
        }
        if (System.currentTimeMillis() > expireAt) {
            clearCache(key);
            return null;
        }
        File file = new File(sCacheDir, fileName);
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            byte[] data = new byte[(int) in.length()];
            in.readFully(data);
            return new String(data, "UTF-8");
        } catch (IOException e) {
            TLog.error(TAG, "cannot read cache " + key + ": " + e.getMessage());
            return null;
        }
    }

    /**
     * Removes the data stored under key, if any.
     */
    public static synchronized void clearCache(String key) {
        SQLiteDatabase db = sDBHelper.getWritableDatabase();
        try (Cursor c = db.query(DBHelper.TABLE_CACHE, new String[]{DBHelper.COLUMN_FILE},
                DBHelper.COLUMN_KEY + " = ?", new String[]{key}, null, null, null)) {
            while (c.moveToNext()) {
                new File(sCacheDir, c.getString(0)).delete();
            }
        }
        db.delete(DBHelper.TABLE_CACHE, DBHelper.COLUMN_KEY + " = ?", new String[]{key});
    }
}
