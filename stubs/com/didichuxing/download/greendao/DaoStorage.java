/*
 * Small working replacement for the download engine of the upgrade kit (not served by any
 * registry): the kept ranges in
 * SQLite.
 */
package com.didichuxing.download.greendao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.didichuxing.download.engine.data.DownloadDao;
import com.didichuxing.download.engine.data.DownloadProgress;

import java.util.ArrayList;
import java.util.List;

/** Keeps each unfinished range in a table, one row per url and worker. */
public class DaoStorage extends SQLiteOpenHelper implements DownloadDao {
    private static final String TABLE = "download_range";

    public DaoStorage(Context context) {
        super(context.getApplicationContext(), "upgrade_download.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (url TEXT NOT NULL, thread_id INTEGER NOT NULL,"
                + " start_offset INTEGER, end_offset INTEGER, finished_length INTEGER, total_length INTEGER,"
                + " PRIMARY KEY (url, thread_id))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public List<DownloadProgress> queryByUrl(String url) {
        List<DownloadProgress> list = new ArrayList<>();
        try (Cursor c = getReadableDatabase().query(TABLE, null, "url = ?", new String[]{url},
                null, null, "thread_id")) {
            while (c.moveToNext()) {
                DownloadProgress p = DownloadProgress.create(url,
                        c.getLong(c.getColumnIndexOrThrow("start_offset")),
                        c.getLong(c.getColumnIndexOrThrow("end_offset")),
                        c.getInt(c.getColumnIndexOrThrow("thread_id")),
                        c.getLong(c.getColumnIndexOrThrow("total_length")));
                p.finishedLength = c.getLong(c.getColumnIndexOrThrow("finished_length"));
                list.add(p);
            }
        } catch (Exception e) {
            return null;
        }
        return list;
    }

    @Override
    public synchronized void saveProgress(DownloadProgress p) {
        if (p == null || p.url == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("url", p.url);
        values.put("thread_id", p.threadId);
        values.put("start_offset", p.startOffset);
        values.put("end_offset", p.endOffset);
        values.put("finished_length", p.finishedLength);
        values.put("total_length", p.totalLength);
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    @Override
    public synchronized void onThreadComplete(DownloadProgress p) {
        getWritableDatabase().delete(TABLE, "url = ? AND thread_id = ?",
                new String[]{p.url, String.valueOf(p.threadId)});
    }
}
