/*
 * Keeps a SQLite log of synthesis events in table tts_data. Each row holds a time, fixed voice and
 * language values, an error number, the text, and a day string derived from the time. One shared
 * instance comes from getInstance. open must run before insert, query or delete, because it is the
 * only place the database is assigned, and a failure there is recorded in failed rather than
 * thrown. The nested helper creates the schema at version 2 and upgrades older files by adding the
 * text and day columns and filling in day.
 */
package com.didi.speechsynthesizer.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.didi.speechsynthesizer.publicutility.TimeUtils;

import java.util.Date;

public class SynthesizerDatabase {
    /**
     * The default day is the date when this class loads; the upgrade then overwrites it row by row
     * from each row's time.
     */
    private static final String ADD_DAY_COLUMN_SQL = "ALTER TABLE  tts_data ADD  day "
            + "varchar(50) default '" + TimeUtils.sdfDate.format(new Date()) + "'";
    private static SynthesizerDatabase instance; // 单例
    private DatabaseHelper helper;
    private SQLiteDatabase database;
    private Context context;
    private volatile boolean failed = false;

    private SynthesizerDatabase(Context context) {
        this.context = context;
    }

    public static SynthesizerDatabase getInstance(Context context) {
        // The lock is taken only while no instance exists. Later calls return the existing
        // instance, and the context they pass is ignored.
        if (instance == null) {
            synchronized (SynthesizerDatabase.class) {
                if (instance == null) {
                    instance = new SynthesizerDatabase(context);
                }
            }
        }
        return instance;
    }

    /**
     * Only the static reference is dropped; the helper stays open unless close is called on the
     * old instance.
     */
    public static void release() {
        if (instance != null) {
            synchronized (SynthesizerDatabase.class) {
                if (instance != null) {
                    instance = null;
                }
            }
        }
    }

    public synchronized void open() {
        // Calling open again while a helper exists does nothing; after close, the next open builds
        // a new helper.
        if (helper == null) {
            helper = new DatabaseHelper(context);
            try {
                database = helper.getWritableDatabase();
            } catch (Exception e) {
                e.printStackTrace();
                // The flag is never cleared, and database is not assigned from this attempt.
                failed = true;
            }
        }
    }

    public void insert(long time, int errorNum, String text) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("voiceName", "chn");
        contentValues.put("language", "df18");
        contentValues.put("time", time);
        // errorNum is stored as text, so queryByErrorAndDay must receive it in the same form:
        // error 5 is stored as "5".
        contentValues.put("errorNum", "" + errorNum);
        contentValues.put("text", text);
        // day uses the same sdfDate format that countByDay and queryByErrorAndDay compare against.
        contentValues.put("day", TimeUtils.sdfDate.format(new Date(time)));
        database.insert("tts_data", null, contentValues);
    }

    public Cursor queryByTime(long rangeBegin, long rangeEnd) {
        // Both bounds are inclusive: queryByTime(100, 200) returns rows with time 100 and 200. The
        // cursor comes back open, and the caller must close it.
        Cursor cursor = database.query("tts_data",
                new String[]{"time", "language", "voiceName", "errorNum"},
                "time <= ? and time >= ?",
                new String[]{String.valueOf(rangeEnd), String.valueOf(rangeBegin)}, null, null,
                null);
        return cursor;
    }

    public int countByDay(String day) {
        int count = 0;
        Cursor cursor = database.query("tts_data",
                new String[]{"time", "language", "voiceName", "errorNum"},
                "day = ? ",
                new String[]{day}, null, null, null);
        // A null cursor gives a count of 0; otherwise the cursor is closed here after counting.
        if (cursor != null) {
            count = cursor.getCount();
            cursor.close();
        }
        return count;
    }

    public Cursor queryByErrorAndDay(String error, String day) {
        Cursor cursor = database.query("tts_data", new String[]{"text", "errorNum"},
                "errorNum = ? and day = ?", new String[]{error, day}, null, null, null);
        return cursor;
    }

    public void deleteBefore(long date) {
        // The bound is inclusive, so deleteBefore(t) also removes rows whose time equals t.
        database.delete("tts_data", "time<= ?", new String[]{"" + date});
    }

    public void close() {
        if (helper != null) {
            // Closing the helper closes the database it opened, and clearing it lets open build a
            // new one.
            helper.close();
            helper = null;
        }
    }

    public boolean isFailed() {
        return failed;
    }

    class DatabaseHelper extends SQLiteOpenHelper {

        public DatabaseHelper(Context context) {
            // Version 2 makes SQLiteOpenHelper call onUpgrade for files created at version 1.
            super(context, "SynthesizerDB.db", null, 2);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // A new file gets the text and day columns here at once, so onUpgrade never runs on
            // it.
            db.execSQL("CREATE TABLE IF NOT EXISTS tts_data (_id INTEGER PRIMARY KEY "
                    + "AUTOINCREMENT,time integer,voiceName varchar(100),language varchar(20)," + "errorNum varchar(20),text text,day varchar(50))");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

            // Any upgrade adds both columns and then backfills day from each row's stored time.
            if (newVersion > oldVersion) {
                db.execSQL("ALTER TABLE  tts_data ADD  text text default ''");
                db.execSQL(ADD_DAY_COLUMN_SQL);

                Cursor cursor = db.query("tts_data", new String[]{"time", "day"}, null, null, null,
                        null, null);
                ContentValues contentValues;
                long time;
                // On an empty table moveToFirst returns false and the backfill loop is skipped.
                if (cursor.moveToFirst()) {
                    do {
                        contentValues = new ContentValues();
                        time = cursor.getLong(0);
                        contentValues.put("day", TimeUtils.sdfDate.format(time));
                        // fill the day of the rows with this time only
                        db.update("tts_data", contentValues, "time = ?",
                                new String[]{String.valueOf(time)});
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
        }
    }
}
