/*
 * Sends per-day synthesis statistics from the local database to a remote endpoint as a
 * form-encoded JSON array. uploadStats throttles by a stored request time and checks the upload
 * policy. uploadPendingStats then reads the records between the last upload time and now, builds
 * one JSON object per calendar day through buildDayJson, and sends them with postRecords. Only a
 * post answered with err_no "0" deletes the sent records and advances the stored upload time, so a
 * failed upload is retried on a later call. Database reads and deletes lock the database instance
 * and check isFailed first.
 */
package com.didi.speechsynthesizer.statistics;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;

import com.didi.speechsynthesizer.database.SynthesizerDatabase;
import com.didi.speechsynthesizer.device.DeviceInfo;
import com.didi.speechsynthesizer.network.HttpHelper;
import com.didi.speechsynthesizer.network.UploadPolicy;
import com.didi.speechsynthesizer.publicutility.SharePreferencesUtils;
import com.didi.speechsynthesizer.publicutility.SpeechLogger;
import com.didi.speechsynthesizer.publicutility.TimeUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StatsUploader {
    /**
     * Returns false if the last check was under 30 minutes (1,800,000 ms) ago, for example 20
     * minutes ago. Otherwise it stores now as the new check time before returning true, so the
     * window restarts even if the upload that follows fails.
     */
    public static boolean isRequestDue(Context context) {
        long btime = SharePreferencesUtils.getLastRequestStatTime(context);
        long now = System.currentTimeMillis();
        //半小时内检查过一次不重复检查
        if (now - btime < 30 * 60 * 1000) {
            return false;
        }
        SharePreferencesUtils.setLastRequestStatTime(context, now);
        return true;
    }

    /**
     * Synchronized on the class, so two uploads cannot run at once. Because isRequestDue records
     * the check time before the policy test, an upload the policy refuses still waits another 30
     * minutes.
     */
    public static synchronized void uploadStats(final Context context) {
        if (!isRequestDue(context)) return; //避免频繁访问
        if(!UploadPolicy.isUploadAllowed(context)) return;
        uploadPendingStats(context, System.currentTimeMillis());
    }

    private static boolean uploadPendingStats(Context context, long now) {
        boolean rv = false;
        // Start of the pending window; records from here up to now are considered.
        long htime = SharePreferencesUtils.getLastUploadStatTime(context);
        SynthesizerDatabase db = SynthesizerDatabase.getInstance(context);
        db.open();
        Cursor cursor;
        // Locks the shared database instance so that the failed check and the query happen
        // together.
        synchronized (db) {
            if(db.isFailed()){
                return false;
            }
            cursor = db.queryByTime(htime, now);
        }
        if (cursor != null) {
            try {
                // An empty window returns false without touching the stored times.
                if (cursor.getCount() < 1) {
                    return rv;
                }
                if (cursor.moveToNext()) {
                    JSONArray userJsonArray = new JSONArray();
                    // days is the span between the last upload and now, as computed by
                    // TimeUtils.getDays.
                    int days = TimeUtils.getDays(htime, now);
                    JSONObject userJson = null;
                    //如果超过360天就丢弃以前的
                    if (days < 360) {
                        // The inclusive loop walks back from today. With days = 2 it builds
                        // entries for today, yesterday and two days ago; days with no records give
                        // an empty object and are skipped.
                        for (int i = 0; i <= days; i++) {
                            // The L suffix keeps the day offset in long arithmetic; in int, 25
                            // days (2,160,000,000 ms) would already overflow.
                            userJson = buildDayJson(context, db, TimeUtils.sdfDate.format(new Date(now - i * 24 * 3600 * 1000L)));
                            if (userJson != null && userJson.length() > 0) {
                                userJsonArray.put(userJson);
                            }
                        }
                        if (postRecords(context, userJsonArray.toString())) {
                            // isFailed is checked again under the lock after the post. Rows before
                            // now are deleted and the upload time advanced only if the database
                            // has not failed.
                            synchronized (db) {
                                if(!db.isFailed()){
                                    db.deleteBefore(now); //只有上传成功删除即可
                                    SharePreferencesUtils.setLastUploadStatTime(context, now);
                                    SpeechLogger.logD("updateTime===" + now);
                                    rv = true;
                                }
                            }
                        }
                    } else {
                        // Over 360 days of backlog nothing is posted; records up to now are
                        // discarded and the upload time is advanced to now.
                        db.deleteBefore(now);
                        SharePreferencesUtils.setLastUploadStatTime(context, now);
                        rv = true;
                    }
                }
            }  catch (SQLiteException e){
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return rv;
    }

    /**
     * Builds the JSON for one date string. It returns an empty object when countByDay finds no
     * records. Otherwise it adds voice, language and pv entries, plus one error entry for each
     * error code from 1 to 5 that has rows, listing their text values.
     */
    private static JSONObject buildDayJson(Context context, SynthesizerDatabase db, String date) {
        String language = "zh";
        String speaker;
        try {
            // If the config cannot be read, language stays "zh" and speaker becomes "weltetor"; if
            // only speaker is missing, the language already read is kept.
            JSONObject configJsonObject = new JSONObject(DeviceInfo.getConfigJson());
            language = configJsonObject.getString("language");
            speaker = configJsonObject.getString("speaker");
        } catch (Exception e) {
            speaker = "weltetor";
            e.printStackTrace();
        }
        JSONObject userJson = new JSONObject();
        Cursor cursor = null;
        int pv = db.countByDay(date);
        if (pv > 0) {
            try {
                JSONArray vnJsonArray = new JSONArray();
                JSONObject jsonObject = new JSONObject();
                jsonObject.putOpt("speaker", language); //默认语言
                jsonObject.putOpt("pv", pv + "");
                vnJsonArray.put(jsonObject);
                userJson.put("voiceName", vnJsonArray);

                JSONArray langJsonArray = new JSONArray();
                jsonObject = new JSONObject();
                jsonObject.putOpt("speech", speaker); //默认发音人
                jsonObject.putOpt("pv", pv + "");
                langJsonArray.put(jsonObject);
                userJson.put("language", langJsonArray);

                JSONArray errArray = new JSONArray();
                int errorNum = 0;
                // Error codes are queried as the strings "1" through "5"; a code with no rows adds
                // nothing to errArray.
                for (int i = 1; i < 6; i++) {
                    // Each pass closes the previous cursor before reassigning; the last cursor is
                    // closed in finally.
                    if (cursor != null) {
                        cursor.close();
                    }
                    cursor = db.queryByErrorAndDay("" + i, date);
                    int count = 0;
                    JSONArray textArray = new JSONArray();
                    if (cursor != null && cursor.moveToNext()) {
                        // count is the row total from getCount, and errorNum adds these up over
                        // all codes: 2 rows for code 1 and 3 for code 4 give errorNum 5.
                        count = cursor.getCount();
                        errorNum += count;
                        JSONObject errObj = new JSONObject();
                        do {
                            String text = cursor.getString(cursor.getColumnIndex("text"));
                            textArray.put(text);
                        } while (cursor.moveToNext());

                        errObj.put("errorCode", "" + i);
                        errObj.put("pv", "" + count);
                        errObj.put("text", textArray);
                        errArray.put(errObj);
                    }
                }
                // Numbers are stored as strings throughout the payload.
                userJson.put("errorNum", errorNum + "");
                userJson.put("appName", context.getPackageName());
                userJson.put("pv", pv + "");
                userJson.put("uuid", DeviceInfo.getUuid(context));
                userJson.put("date", date);
                userJson.put("error", errArray);
                userJson.put("versionCode", "2.0.14.5");

            } catch (JSONException e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return userJson;
    }

    /**
     * Returns true only for HTTP 200 with a body whose err_no field is the string "0". Any other
     * status, an empty body, a parse error or an IO exception gives false. The client is closed in
     * finally on every path.
     */
    private static boolean postRecords(Context context, String records) {
        boolean rv = false;
        HttpHelper httpClient = new HttpHelper(context);
        HttpPost p = new HttpPost("https://tts-stats.example/ttsrec");
        p.addHeader("Content-Type", "application/x-www-form-urlencoded");
        p.setEntity(buildEntity(records));
        try {
            HttpResponse r = httpClient.execute(p);
            if (r.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                String entity = EntityUtils.toString(r.getEntity(), "utf-8");
                if (!TextUtils.isEmpty(entity)) {
                    try {
                        JSONObject json = new JSONObject(entity);
                        String err_no = json.optString("err_no");
                        if ("0".equals(err_no)) {
                            rv = true;
                            SpeechLogger.logD("entity:" + entity);
                        }
                    } catch (JSONException e) {
                       SpeechLogger.logE("parse:"+e.toString());
                    } catch (Exception e) {
                       SpeechLogger.logE("parse:"+e.toString());
                    }
                }
            }
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            httpClient.close();
        }
        return rv;
    }

    /**
     * Wraps the JSON text as the single form field record, encoded as UTF-8; returns null if the
     * encoding is rejected.
     */
    private static UrlEncodedFormEntity buildEntity(String statInfo) {
        UrlEncodedFormEntity rv = null;
        List<NameValuePair> formParams = new ArrayList<NameValuePair>();
        SpeechLogger.logD("records===" + statInfo);
        formParams.add(new BasicNameValuePair("record", statInfo));
        try {
            rv = new UrlEncodedFormEntity(formParams, "utf-8");
            rv.setContentType("application/x-www-form-urlencoded");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return rv;
    }
}
