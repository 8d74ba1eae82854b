package com.didichuxing.tracklib.cache.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.didichuxing.tracklib.util.BackgroundExecutor;

import java.util.ArrayList;
import java.util.List;

/**
 * The track kit: cached requests in SQLite, each call run on the background executor.
 */
public class RequestDaoImpl implements RequestDao {
    private static final String TABLE = "request";
    private static final RequestDaoImpl INSTANCE = new RequestDaoImpl();
    private SQLiteOpenHelper helper;

    public static RequestDao getInstance() {
        return INSTANCE;
    }

    @Override
    public synchronized void init(Context context) {
        if (helper != null) {
            return;
        }
        helper = new SQLiteOpenHelper(context.getApplicationContext(), "security_tracker.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, createTime INTEGER,"
                        + " api TEXT, json TEXT, requestId INTEGER, priority INTEGER, retryCount INTEGER,"
                        + " maxRetryCount INTEGER, retryInterval INTEGER, keyNames TEXT, fileNames TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    private void run(final Runnable task) {
        if (helper != null) {
            BackgroundExecutor.getExecutor().execute(task);
        }
    }

    private static ContentValues values(Request r) {
        ContentValues v = new ContentValues();
        v.put("createTime", r.createTime);
        v.put("api", r.api);
        v.put("json", r.json);
        v.put("requestId", r.requestId);
        v.put("priority", r.priority);
        v.put("retryCount", r.retryCount);
        v.put("maxRetryCount", r.maxRetryCount);
        v.put("retryInterval", r.retryInterval);
        v.put("keyNames", r.keyNames);
        v.put("fileNames", r.fileNames);
        return v;
    }

    @Override
    public void insert(final Request request) {
        run(new Runnable() {
            public void run() {
                request.id = helper.getWritableDatabase().insert(TABLE, null, values(request));
            }
        });
    }

    @Override
    public void delete(final Request request) {
        run(new Runnable() {
            public void run() {
                helper.getWritableDatabase().delete(TABLE, "id = ?", new String[]{String.valueOf(request.id)});
            }
        });
    }

    @Override
    public void update(final Request request) {
        run(new Runnable() {
            public void run() {
                helper.getWritableDatabase().update(TABLE, values(request), "id = ?", new String[]{String.valueOf(request.id)});
            }
        });
    }

    @Override
    public void query(final int requestId, final QueryCallback callback) {
        run(new Runnable() {
            public void run() {
                callback.onResult(read("requestId = ?", new String[]{String.valueOf(requestId)}, null));
            }
        });
    }

    @Override
    public void queryAll(final int limit, final QueryCallback callback) {
        run(new Runnable() {
            public void run() {
                callback.onResult(read(null, null, String.valueOf(limit)));
            }
        });
    }

    private List<Request> read(String where, String[] args, String limit) {
        List<Request> rows = new ArrayList<>();
        Cursor c = helper.getReadableDatabase().query(TABLE, null, where, args, null, null, "priority DESC, id ASC", limit);
        try {
            while (c.moveToNext()) {
                Request r = new Request();
                r.id = c.getLong(c.getColumnIndexOrThrow("id"));
                r.createTime = c.getLong(c.getColumnIndexOrThrow("createTime"));
                r.api = c.getString(c.getColumnIndexOrThrow("api"));
                r.json = c.getString(c.getColumnIndexOrThrow("json"));
                r.requestId = c.getInt(c.getColumnIndexOrThrow("requestId"));
                r.priority = c.getInt(c.getColumnIndexOrThrow("priority"));
                r.retryCount = c.getInt(c.getColumnIndexOrThrow("retryCount"));
                r.maxRetryCount = c.getInt(c.getColumnIndexOrThrow("maxRetryCount"));
                r.retryInterval = c.getLong(c.getColumnIndexOrThrow("retryInterval"));
                r.keyNames = c.getString(c.getColumnIndexOrThrow("keyNames"));
                r.fileNames = c.getString(c.getColumnIndexOrThrow("fileNames"));
                rows.add(r);
            }
        } finally {
            c.close();
        }
        return rows;
    }
}
