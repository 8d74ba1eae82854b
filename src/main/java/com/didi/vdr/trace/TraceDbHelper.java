/*
 * Opens and versions the SQLite database vdr_trace_data.db, which holds one table of trace rows
 * with an id, timestamp, type and blob. SQLiteOpenHelper calls onCreate the first time the file is
 * made, and onUpgrade or onDowngrade when the stored version differs from DB_VERSION. Both of
 * those, and a dropTable call, drop the table and recreate it empty, so every stored row is lost.
 */
package com.didi.vdr.trace;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class TraceDbHelper  extends SQLiteOpenHelper {
    private static final String DB_NAME = "vdr_trace_data.db";
    public static final int DB_VERSION = 2;
    public static final String TABLE_NAME = "vdrtrace";
    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_TYPE = "type";
    public static final String COLUMN_TS = "ts";
    public static final String COLUMN_DATA = "byte_data";
    /**
     * AUTOINCREMENT keeps ids from being reused after deletes; type may not be null, and ts,
     * declared long, gets SQLite NUMERIC affinity.
     */
    private static final String CREATE_TABLE_SQL = "create table " + TABLE_NAME
            + "(" + COLUMN_ID + " integer primary key autoincrement, "
            + COLUMN_TS + " long, "
            + COLUMN_TYPE + " text not null, "
            + COLUMN_DATA + " BLOB"
            + " ) ;";

    public TraceDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(CREATE_TABLE_SQL);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(sqLiteDatabase);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

    /**
     * Same drop-and-recreate as onUpgrade, callable on an open database to empty the table.
     */
    void dropTable(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }
}
