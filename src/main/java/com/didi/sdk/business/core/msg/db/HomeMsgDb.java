package com.didi.sdk.business.core.msg.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.didi.sdk.business.api.ApplicationHolder;
import com.didi.sdk.business.core.msg.api.model.HomeMsg;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The home messages kept on the device, one row a message id, newest push first; listeners hear
 * each insert and update.
 */
public final class HomeMsgDb extends SQLiteOpenHelper {

    public interface OnMsgChangeListener {
        void onMsgUpdated(HomeMsg msg);

        void onMsgInserted(HomeMsg newMsg);

        void onMsgRemoved(HomeMsg removed);
    }

    private static final String TABLE = "home_msg";
    private static final Gson GSON = new Gson();
    private static volatile HomeMsgDb instance;

    private final List<OnMsgChangeListener> listeners = new CopyOnWriteArrayList<>();

    private HomeMsgDb(Context context) {
        super(context, "home_msg.db", null, 1);
    }

    public static HomeMsgDb getInstance() {
        if (instance == null) {
            synchronized (HomeMsgDb.class) {
                if (instance == null) {
                    instance = new HomeMsgDb(ApplicationHolder.getInstance().getApplication());
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (msg_id TEXT PRIMARY KEY, push_time INTEGER, body TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void addListener(OnMsgChangeListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(OnMsgChangeListener listener) {
        listeners.remove(listener);
    }

    public void insert(HomeMsg msg) {
        if (write(msg)) {
            for (OnMsgChangeListener l : listeners) {
                l.onMsgInserted(msg);
            }
        }
    }

    public void saveOrUpdate(HomeMsg msg) {
        if (write(msg)) {
            for (OnMsgChangeListener l : listeners) {
                l.onMsgUpdated(msg);
            }
        }
    }

    public void delete(HomeMsg msg) {
        if (msg != null && msg.mMsgId != null) {
            if (getWritableDatabase().delete(TABLE, "msg_id = ?", new String[]{msg.mMsgId}) > 0) {
                for (OnMsgChangeListener l : listeners) {
                    l.onMsgRemoved(msg);
                }
            }
        }
    }

    private boolean write(HomeMsg msg) {
        if (msg == null || msg.mMsgId == null) {
            return false;
        }
        ContentValues values = new ContentValues();
        values.put("msg_id", msg.mMsgId);
        values.put("push_time", msg.mPushTimeInSeconds);
        values.put("body", GSON.toJson(msg));
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        return true;
    }

    public static HomeMsg queryByMsgId(String msgId) {
        List<HomeMsg> found = query("msg_id = ?", new String[]{msgId});
        return found.isEmpty() ? null : found.get(0);
    }

    public static List<HomeMsg> queryAllMsgs() {
        return query(null, null);
    }

    /** The messages still to be shown: those not past their disappear time. */
    public static List<HomeMsg> queryVisibleMsgs() {
        List<HomeMsg> visible = new ArrayList<>();
        for (HomeMsg msg : queryAllMsgs()) {
            if (!msg.isInvalid()) {
                visible.add(msg);
            }
        }
        return visible;
    }

    public static int queryVisibleMsgCount() {
        return queryVisibleMsgs().size();
    }

    private static List<HomeMsg> query(String selection, String[] args) {
        List<HomeMsg> result = new ArrayList<>();
        try (Cursor c = getInstance().getReadableDatabase().query(TABLE, new String[]{"body"}, selection, args,
                null, null, "push_time DESC")) {
            while (c.moveToNext()) {
                result.add(GSON.fromJson(c.getString(0), HomeMsg.class));
            }
        }
        return result;
    }
}
