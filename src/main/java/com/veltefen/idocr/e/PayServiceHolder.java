/*
 * Holds, in static fields, the state of one remote transaction call and the three Binder hooks
 * that drive it. Once a binding is made with serviceConnection, onServiceConnected wraps the
 * binder, links the death recipient, registers the progress listener and runs execute with the
 * stored app name, transaction id and extra JSON. The outcome reaches payCallback in one of two
 * ways: a progress callback posted to the UI thread, or, if the service process dies, a made-up
 * result with code -3 posted to the main looper. Each of these routes, and a disconnect, ends in
 * unbind; the death and disconnect routes also clear every stored field. getBaseSysInfo stands
 * apart and reads one JSON record from a content provider.
 */
package com.veltefen.idocr.e;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import org.json.JSONException;
import org.json.JSONObject;

public class PayServiceHolder {

    /**
     * Must be set before binding: unbind uses its application context, and the progress listener
     * uses it to reach the UI thread. unbind clears it.
     */
    public static Activity activity = null;// 绑定service所用的activity

    public static ResultHandler payCallback = null;// 回调接口，传给SDK调用方

    public static PayHelperService service = null;// 服务对象

    public static String appName = null;// 请求应用名

    public static JSONObject extraJson = null;// 请求参数

    public static String transId = null;// 交易跟踪号

    /**
     * Runs on a Binder thread, and the activity must still be set when the call arrives. unbind,
     * called right after posting, clears the activity and service but not payCallback, so the
     * posted runnable still finds the handler.
     */
    public static TransProcessListener callback = new TransProcessListener.Stub() {

        @Override
        public void onProgress(final String payRet) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (getPayCallback() != null) {
                        getPayCallback().handle(payRet);
                    }
                }
            });
            unbind();
        }
    };

    /**
     * Linked in onServiceConnected; it returns at once if unbind has already cleared the service.
     */
    public static IBinder.DeathRecipient deathRecipient = new IBinder.DeathRecipient() {

        @Override
        public void binderDied() {
            if (getService() == null) {
                return;
            }
            getService().asBinder().unlinkToDeath(getDeathRecipient(), 0);
            JSONObject o = new JSONObject();
            try {
                o.put("appName", getAppName());
                o.put("transId", getTransId());
                o.put("resultCode", -3);
                o.put("resultMsg", "交易异常，请查询交易明细");
                // The handler is captured before the fields are cleared below, so the posted
                // runnable still delivers the result after payCallback is set to null.
                final ResultHandler handler = getPayCallback();
                final String ret = o.toString();
                if (handler != null) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            handler.handle(ret);
                        }
                    });
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // unbind must run before setActivity(null), because it needs the activity for
            // unbindService and returns early without one.
            unbind();
            setActivity(null);
            setAppName(null);
            setTransId(null);
            setExtraJson(null);
            setResult(null);
            setPayCallback(null);
            setService(null);
        }

    };

    public static ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className, IBinder binder) {
            // execute blocks the main thread, where Android delivers this callback, until the
            // service replies; extraJson is sent as its string form, or as null.
            setService(PayHelperService.Stub.asInterface(binder));
            try {
                // The death link and the listener are set up before execute, so a death or a
                // progress report during the call is not missed.
                getService().asBinder().linkToDeath(getDeathRecipient(), 0);
                getService().registerCallback(getCallback());
                setResult(getService().execute(getAppName(), getTransId(),
                        getExtraJson() == null ? null : getExtraJson().toString()));
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // The activity is cleared below, so the binding is released first while it can be.
            unbind();
            if (getService() != null) {
                try {
                    // the proxy rethrows RemoteException without declaring it
                    if (false) {
                        throw (RemoteException) null;
                    }
                    getService().unregisterCallback(getCallback());
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            setActivity(null);
            setService(null);
            setAppName(null);
            setTransId(null);
            setExtraJson(null);
            setResult(null);
            setPayCallback(null);
        }
    };

    /**
     * Unregisters the listener and unlinks the death recipient before unbinding; failures there
     * are only printed, so unbindService still runs. With no activity set it returns at once, so a
     * second call does nothing.
     */
    public static void unbind() {
        if (getActivity() == null) {
            return;
        }
        if (service != null) {
            try {
                service.unregisterCallback(callback);
                service.asBinder().unlinkToDeath(deathRecipient, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The binding must have been made through the application context with this same
        // connection object, or unbindService throws.
        activity.getApplicationContext().unbindService(serviceConnection);
        // Other fields apart from the activity are left set here and are only cleared by
        // onServiceDisconnected or binderDied.
        service = null;
        activity = null;
    }

    public static TransProcessListener getCallback() {
        return callback;
    }

    public static PayHelperService getService() {
        return service;
    }

    public static void setService(PayHelperService service) {
        PayServiceHolder.service = service;
    }

    public static IBinder.DeathRecipient getDeathRecipient() {
        return deathRecipient;
    }

    public static Activity getActivity() {
        return activity;
    }

    public static void setActivity(Activity activity) {
        PayServiceHolder.activity = activity;
    }

    public static String getAppName() {
        return appName;
    }

    public static void setAppName(String appName) {
        PayServiceHolder.appName = appName;
    }

    public static JSONObject getExtraJson() {
        return extraJson;
    }

    public static void setExtraJson(JSONObject extraJson) {
        PayServiceHolder.extraJson = extraJson;
    }

    public static void setResult(String result) {

    }

    public static ResultHandler getPayCallback() {
        return payCallback;
    }

    public static void setPayCallback(ResultHandler payCallback) {
        PayServiceHolder.payCallback = payCallback;
    }

    public static String getTransId() {
        return transId;
    }

    public static void setTransId(String transId) {
        PayServiceHolder.transId = transId;
    }

    /**
     * Returns the provider's result text re-serialised as JSON, or null when the query gives no
     * cursor, the result column is missing, or the text is not a JSON object.
     */
    public static final String getBaseSysInfo(Context context) {

        String sysinfo = null;
        Uri uri = Uri.parse("content://com.ums.tss.mastercontrol.call/baseinfo");
        try {
            Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
            if (cursor != null) {
                // An empty cursor makes getString throw, and the catch then returns null. The
                // cursor is closed in every case.
                try {
                    cursor.moveToFirst();
                    sysinfo = cursor.getString(cursor.getColumnIndexOrThrow("result"));
                    JSONObject object = new JSONObject(sysinfo);

                    // the location entry is not passed on
                    if (object.has("Location")) {
                        object.remove("Location");
                    }
                    sysinfo = object.toString();
                } finally {
                    cursor.close();
                }
            }
        } catch (Exception e) {
            System.err.println("getBaseSysInfo exception:" + e);
            e.printStackTrace();
            sysinfo = null;
        }

        return sysinfo;
    }
}
