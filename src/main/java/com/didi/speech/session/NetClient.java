/*
 * Turns speech-session events into HTTP traffic with a recognition server and reports what comes
 * back. "net.start" posts a multipart create-session request, each "dec.data" event posts one
 * audio chunk, and the server's answers are parsed to start a chain of GET polls whose partial and
 * final results go to the callback through EventMessagePool. Uploads run on a pool of 3 to 5
 * threads, while polls run one at a time on a single thread. The running flag, sessionId, index,
 * lastResponseTime and finalResult are shared between the caller's thread and these workers. Most
 * failures are routed back to this object as "dec.self-error", and only the first one after a
 * start is forwarded to the callback as "net.error".
 */
package com.didi.speech.session;

import android.os.SystemClock;
import android.text.TextUtils;

import com.didi.speech.asr.AsrLogger;
import com.didi.speech.asr.AsrMessages;
import com.didi.speech.audio.AudioConfig;
import com.weltetor.didispeech.framework.audio.AudioRecorder;
import com.didi.speechmic.EventMessagePool;
import com.didi.speechmic.SpeechEventListener;
import com.didi.speechmic.SpeechListener;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;

public class NetClient implements SpeechListener {

    /**
     * Target of every event posted to the outside, so setCallback must run before the first event
     * arrives.
     */
    private SpeechListener callback;

    /**
     * Both queues and both executors are static, so every NetClient shares them, and clearing them
     * on one instance drops pending work queued by any other instance.
     */
    private static final LinkedBlockingQueue<Runnable> uploadQueue = new LinkedBlockingQueue<>(30);
    private static final LinkedBlockingQueue<Runnable> resultQueue = new LinkedBlockingQueue<>(10);

    /**
     * When 30 uploads are queued and all 5 threads are busy, CallerRunsPolicy runs the upload on
     * the submitting thread, so handleEvent then blocks for the whole HTTP request.
     */
    private static final ExecutorService uploadExecutor = new ThreadPoolExecutor(3, 5, 0L, TimeUnit.MILLISECONDS, uploadQueue, new ThreadPoolExecutor.CallerRunsPolicy());
    /**
     * One worker keeps polls in order; once 10 are waiting, DiscardOldestPolicy drops the oldest
     * pending poll to make room for the new one.
     */
    private static final ExecutorService resultExecutor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, resultQueue, new ThreadPoolExecutor.DiscardOldestPolicy());

    public void setCallback(SpeechListener callback) {
        this.callback = callback;
    }

    String url;

    /**
     * Separator for the multipart body written by postRequest; it must match the boundary declared
     * in the Content-type header.
     */
    final String boundary = "DD**ASR**LIB";

    /**
     * Wall-clock time of the last error-free create or audio response; requestResult compares
     * against it to decide whether the server has gone quiet.
     */
    private long lastResponseTime = 0;

    /**
     * Volatile because worker threads read it to stop posting and polling after a cancel or an
     * error.
     */
    private volatile boolean running = false;

    /**
     * Filled from the sid of the create-session response and copied into every result response
     * passed on to the callback.
     */
    private String sessionId = "";

    /**
     * Audio chunk counter; sendAudio increments it before use, so the first chunk carries 1, the
     * second 2, and so on.
     */
    private AtomicInteger index = new AtomicInteger(0);

    @Override
    public void onEvent(String type, String json, byte[] data, int offset, int len) {
        // A null json becomes an empty object, and any failure, including malformed JSON, is
        // reported to the callback as "net.error" carrying the exception message.
        try {
            JSONObject jo = json == null ? new JSONObject() : new JSONObject(json);
            handleEvent(type, jo, data, offset, len);
        } catch (Exception e) {
            e.printStackTrace();
            Map<String, String> errorMap = new HashMap<>();
            errorMap.put("error", e.getMessage());
            EventMessagePool.post(callback, "net.error", new JSONObject(errorMap), null, 0, 0);
        }
    }

    public void onRecordStart(AudioRecorder recorder) {

    }

    public void onRecordStop(AudioRecorder recorder) {

    }

    @Override
    public void addListener(SpeechEventListener listener) {

    }

    @Override
    public void removeListener(SpeechEventListener listener) {

    }

    /**
     * Written by sendAudio from the chunk's "last" flag and read only in log lines.
     */
    boolean isLast = false;

    /**
     * Set when the counter reads 1 before it is incremented, which is while the chunk numbered 2
     * is being sent.
     */
    long firstChunkTime = 0;

    public void handleEvent(String type, JSONObject jobj, byte[] data, int offset, int len) throws Exception {
        switch (type) {
            // Clearing the queues drops only tasks that have not started; requests already running
            // finish, but running=false makes their follow-up posts and polls return early.
            case "dec.cancel":
                running = false;
                if (uploadQueue != null) {
                    uploadQueue.clear();
                }
                if (resultQueue != null) {
                    resultQueue.clear();
                }

                break;
            case "net.start":
                // Resetting sessionId lets the create-session response store its sid, and
                // resetting index makes the first audio chunk carry 1.
                sessionId = "";
                running = true;
                index.set(0);

                // The URL is read again by every queued task when it runs, so a later net.start
                // also redirects requests still waiting in the queues.
                url = jobj.getString("url");
                // The session body is non-empty, so postRequest sends it as JSON and ignores the
                // audio bytes in data.
                postRequest(buildStartParams(jobj), buildSessionBody(jobj), "create-session", "text/json", jobj, data);
                break;
            case "dec.data":
                sendAudio(data, jobj);
                break;
            case "dec.self-error":
                // The running check lets only the first self-error after a start reach the
                // callback; later ones are dropped until the next net.start.
                if (running) {
                    EventMessagePool.post(callback, "net.error", jobj, data, offset, len);
                    running = false;
                }
                break;
            case "net.error":
                AsrLogger.logD("mic is error");
                // Unlike dec.cancel, only pending polls are discarded here, so queued uploads
                // still run until they see running is false.
                running = false;
                if (resultQueue != null) {
                    resultQueue.clear();
                }
                break;
            default:
                break;
        }
    }

    private void sendAudio(byte[] data, JSONObject jobj) throws Exception {

        // Chunks that arrive after a cancel or error, or before net.start, are dropped.
        if (!running) return;
        if (index.get() == 1) {
            firstChunkTime = SystemClock.elapsedRealtime();
        }

        isLast = jobj.getBoolean("last");
        // a negative idx marks the last chunk
        jobj.put("idx", (isLast ? -1 : 1) * index.addAndGet(1));

        String params = buildSendParams(jobj);

        // An empty body makes postRequest write the raw PCM bytes as the payload.
        postRequest(params, "", "asr_audio", "audio/pcm",jobj, data);
    }

    /**
     * Any exception that is not a timeout gets the network-error text; the message goes back to
     * this object as "dec.self-error" so handleEvent's running check decides whether the callback
     * hears of it.
     */
    private void handleException(Exception e) {
        clearQueues();
        Map<String, String> errorMap = new HashMap<>();
        if (e instanceof SocketTimeoutException || e instanceof ConnectTimeoutException) {
            errorMap.put("error", AsrMessages.getMessage(2, AsrMessages.Keys.TIMEOUT_ERROR));
        } else if (e instanceof UnknownHostException || e instanceof IOException) {
            errorMap.put("error", AsrMessages.getMessage(2, AsrMessages.Keys.NET_ERROR));
        } else {
            errorMap.put("error", AsrMessages.getMessage(2, AsrMessages.Keys.NET_ERROR));
        }
        EventMessagePool.post(this, "dec.self-error", new JSONObject(errorMap), null, 0, 0);
    }

    /**
     * Pending pool messages are cleared along with both task queues, so stale results are not
     * delivered after an error or a final result.
     */
    private void clearQueues() {
        EventMessagePool.clear();
        if (uploadQueue != null) {
            uploadQueue.clear();
        }
        if (resultQueue != null) {
            resultQueue.clear();
        }
    }

    /**
     * The message combines the server's err_no and its "error" text, for example "503, busy"
     * passed to AsrMessages. It is written into jo and posted straight to the callback, so the
     * running check does not apply. A missing "error" key throws to the caller's catch instead.
     */
    private void handleServerError(int noNumber, JSONObject asr_param, JSONObject jo) throws JSONException {
        clearQueues();
        String errorMsg = asr_param.getString("error");
        Exception exception = new Exception(AsrMessages.getMessage(4, noNumber+", "+errorMsg));

        jo.put("error", exception.getMessage());
        EventMessagePool.post(callback, "net.error", jo);
    }

    public void postRequest(final String params, final String body, final String form_key, final String type, final JSONObject jo, final byte[] myData) {
        // The running check happens at submit time only; a task already queued still runs after a
        // cancel.
        if (!running) return;
        java.util.concurrent.Callable<Boolean> call = new java.util.concurrent.Callable<Boolean>() {
            public Boolean call() {
                DataOutputStream ds = null;
                HttpURLConnection httpURLConnection = null;
                InputStream in = null;
                try {
                    // The query string is appended to the session URL as it is, for example
                    // url?pid=P&appname=A&idx=3&sid=S for an audio chunk.
                    URL url1 = new URL(url.trim() + "?" + params);

                    httpURLConnection = (HttpURLConnection) url1.openConnection();
                    httpURLConnection.setDoOutput(true);
                    httpURLConnection.setDoInput(true);
                    httpURLConnection.setDefaultUseCaches(false);
                    httpURLConnection.setRequestMethod("POST");
                    httpURLConnection.setConnectTimeout(8000);
                    // The read timeout is the "sessionDynamicTimeout" setting in seconds, so the
                    // default of 10 gives 10000 ms.
                    httpURLConnection.setReadTimeout((int) (AudioConfig.ParamManager.get("Android_asr_param_set_share_toggle", "sessionDynamicTimeout", 10)*1000));

                    httpURLConnection.setRequestProperty("Content-type", "multipart/form-data; boundary=" + boundary);

                    // The body written below is one multipart part: an opening boundary line, a
                    // Content-Disposition naming the part by form_key, its Content-Type, a blank
                    // line, the payload, a CRLF and the closing boundary.
                    byte[] start = ("--" + boundary + "\r\n").getBytes();
                    byte[] end = ("--" + boundary + "--" + "\r\n").getBytes();

                    ds = new DataOutputStream(httpURLConnection.getOutputStream());
                    ds.write(start);
                    ds.writeBytes("Content-Disposition: form-data; " + "name=" + form_key + "\r\n");
                    ds.writeBytes("Content-Type:" + type + " " + "\r\n");
                    ds.writeBytes("\r\n");
                    // An empty body means an audio chunk, so the caller's byte array is sent
                    // whole; otherwise the text body is encoded as UTF-8.
                    if (TextUtils.isEmpty(body)) {
                        ds.write(myData);
                    } else {
                        ds.write(body.getBytes("utf-8"));
                    }
                    ds.writeBytes("\r\n");
                    ds.write(end);
                    // Calling getResponseCode also sends the request. Both create-session and
                    // audio responses go to parseCreateResponse, which tells them apart by the
                    // echoed idx.
                    if (httpURLConnection.getResponseCode() == 200) {

                        in = new BufferedInputStream(httpURLConnection.getInputStream());
                        byte[] temp = readAll(in);

                        parseCreateResponse(new String(temp, "utf-8"), jo);
                    } else {
                        // A non-200 status becomes a plain Exception whose message is the code
                        // followed by the reason, such as "500Internal Server Error", and the last
                        // catch reports it as a network error.
                        throw new Exception(httpURLConnection.getResponseCode()+httpURLConnection.getResponseMessage());
                    }
                } catch (SocketTimeoutException e) {
                    e.printStackTrace();
                    handleException(e);
                } catch (ConnectException e) {
                    e.printStackTrace();
                    handleException(e);
                } catch (ProtocolException e) {
                    e.printStackTrace();
                    handleException(e);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    handleException(e);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    handleException(e);
                } catch (IOException e) {
                    e.printStackTrace();
                    handleException(e);
                } catch (Exception e) {
                    e.printStackTrace();
                    handleException(e);
                } finally {
                    // Cleanup runs on both success and failure, and close errors are ignored
                    // because the result has already been handled.
                    if (httpURLConnection != null) httpURLConnection.disconnect();
                    if (ds != null) {
                        try {
                            ds.close();
                        } catch (IOException e) {
                        }
                    }
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException e) {
                        }
                    }
                }
                // The returned Future is discarded, so all outcomes are reported only through
                // events.
                return true;
            }
        };
        uploadExecutor.submit(call);
    }

    /**
     * Synchronized because it is called both from upload threads, when the response to chunk 1
     * arrives, and from the result thread while polling.
     */
    public synchronized void requestResult(final String params, final JSONObject jo) {
        if (!running) return;
        AsrLogger.logD("islast==" + isLast + "--midx==" + index);
        // Only parseCreateResponse refreshes lastResponseTime, so polling stops with a timeout
        // error once no create or audio response has arrived within the window, 10000 ms by
        // default.
        long delayTime = System.currentTimeMillis() - lastResponseTime;
        if (delayTime > AudioConfig.ParamManager.get("Android_asr_param_set_share_toggle", "sessionDynamicTimeout", 10)*1000) {
            reportError(jo);
            AsrLogger.logD("is delayTime--midx==" + index);
            return;
        }

        java.util.concurrent.Callable<Boolean> call = new java.util.concurrent.Callable<Boolean>() {
            public Boolean call() {
                HttpURLConnection httpURLConnection = null;
                InputStream in = null;
                try {
                    URL url = new URL(NetClient.this.url.trim() + "?" + params);
                    httpURLConnection = (HttpURLConnection) url.openConnection();

                    // The poll is a bodiless GET that uses the same read timeout as the uploads.
                    httpURLConnection.setDoOutput(false);
                    httpURLConnection.setDoInput(true);
                    httpURLConnection.setDefaultUseCaches(false);
                    httpURLConnection.setRequestMethod("GET");
                    httpURLConnection.setRequestProperty("Charset", "UTF-8");
                    httpURLConnection.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");
                    httpURLConnection.setConnectTimeout(8000);
                    httpURLConnection.setReadTimeout((int) (AudioConfig.ParamManager.get("Android_asr_param_set_share_toggle", "sessionDynamicTimeout", 10)*1000));

                    if (httpURLConnection.getResponseCode() == 200) {
                        in = new BufferedInputStream(httpURLConnection.getInputStream());
                        byte[] temp = readAll(in);

                        String jr = new String(temp, "utf-8");
                        // Whatever parseResultResponse decides, such as polling again, runs on the
                        // result thread after this call returns, so polls never overlap.
                        parseResultResponse(jr, jo);
                    } else {
                        throw new Exception(httpURLConnection.getResponseCode()+httpURLConnection.getResponseMessage());
                    }
                } catch (SocketTimeoutException e) {
                    e.printStackTrace();
                    handleException(e);
                } catch (ProtocolException e) {
                    e.printStackTrace();
                    handleException(e);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    handleException(e);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    handleException(e);
                } catch (IOException e) {
                    e.printStackTrace();
                    handleException(e);
                } catch (Exception e) {
                    e.printStackTrace();
                    handleException(e);
                } finally {
                    if (httpURLConnection != null) httpURLConnection.disconnect();
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException e) {
                        }
                    }
                }
                return true;
            }
        };
        resultExecutor.submit(call);
    }

    /**
     * Reports straight to the callback rather than through dec.self-error, and it leaves running
     * set, so the next chunk response can start polling again.
     */
    private void reportError(JSONObject jo) {
        try {
            jo.put("error", AsrMessages.getMessage(2, AsrMessages.Keys.TIMEOUT_ERROR));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventMessagePool.post(callback, "net.error", jo);
    }

    private String buildStartParams(JSONObject asrParams) {
        // Only a sample rate of exactly 8000 selects 8; anything else, including a missing
        // "sample" (-1), selects 16.
        int rate = asrParams.optInt("sample", -1) == 8000 ? 8 : 16;
        StringBuffer sb = new StringBuffer();
        // A missing key throws and stops the building there, so the partial query built so far is
        // returned.
        try {

            sb.append("pid").append("=").append(asrParams.getString("pid")).append("&");
            sb.append("appname").append("=").append(asrParams.getString("app")).append("&");
            sb.append("idx").append("=").append(asrParams.getString("idx")).append("&");
            sb.append("rate").append("=").append(rate);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return sb.toString();
    }

    private String buildSendParams(JSONObject asrParams) {
        StringBuffer sb = new StringBuffer();
        try {

            sb.append("pid").append("=").append(asrParams.getString("pid")).append("&");
            sb.append("appname").append("=").append(asrParams.getString("app")).append("&");
            sb.append("idx").append("=").append(asrParams.getString("idx")).append("&");
            // sid must already be in the JSON; parseCreateResponse copies it in from the
            // create-session response.
            sb.append("sid").append("=").append(asrParams.getString("sid"));
            AsrLogger.logD("send data==idx==" + index + "--islast==" + isLast + "--sid==" + asrParams.getString("sid"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return sb.toString();
    }

    /**
     * The poll query omits idx, because result polling asks about the whole session.
     */
    private String buildGetParams(JSONObject asrParams) {
        StringBuffer sb = new StringBuffer();
        try {

            sb.append("pid").append("=").append(asrParams.getString("pid")).append("&");
            sb.append("appname").append("=").append(asrParams.getString("app")).append("&");
            sb.append("sid").append("=").append(asrParams.getString("sid"));
            AsrLogger.logD("get data==idx==" + index + "--islast==" + isLast + "--sid==" + asrParams.getString("sid"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return sb.toString();
    }

    private String buildSessionBody(JSONObject asrParams) {
        JSONObject body = new JSONObject();
        try {
            body.put("devid", asrParams.getString("devid"));
            body.put("pfm", asrParams.getString("pfm"));
            body.put("ver", asrParams.getString("ver"));
            String appParam = asrParams.getString("app_param");
            // The literal text "null" is sent as "{}". Either way app_param is stored as a string
            // value, so it appears quoted inside the body.
            if ("null".equals(appParam)) {
                body.put("app_param", "{}");
            } else {
                body.put("app_param", asrParams.getString("app_param"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AsrLogger.logD("body.toString()=="+body.toString());
        return body.toString();
    }

    /**
     * One object is reused for every partial and final result, so each post carries the same
     * instance with origin_result replaced.
     */
    private JSONObject finalResult = new JSONObject();

    private boolean parseCreateResponse(String response, JSONObject jo) {
        AsrLogger.logD("response==" + response + "---idx==" + index);

        try {
            JSONObject resultObj = null;

            try {
                resultObj = new JSONObject(response);
            } catch (JSONException e) {
                Exception exception = new Exception(AsrMessages.getMessage(4, AsrMessages.Keys.PARSE_ERROR + response), e);
                throw exception;
            }

            // Both create-session and audio replies are expected under "asr_param"; a missing sid
            // or err_no throws and is reported below as net.error.
            JSONObject sub = resultObj.getJSONObject("asr_param");
            String sid = sub.getString("sid");
            int noErrorNumber = sub.getInt("err_no");
            // A missing idx reads as 0, so such a reply is handled like a create-session reply.
            int idx = sub.optInt("idx");

            jo.put("sid", sid);
            if (noErrorNumber != 0) {

                handleServerError(noErrorNumber, sub, jo);
            } else {
                lastResponseTime = System.currentTimeMillis();
                // The absolute value is taken because a final chunk carries a negative idx. An
                // answer to chunk 1, or -1 when the first chunk is also the last, starts polling,
                // while answers to later chunks only refresh lastResponseTime.
                int i = Math.abs(idx);
                switch (i) {
                    case 0:
                        running = true;
                        // Only the first sid since net.start is kept as the session id.
                        if (TextUtils.isEmpty(sessionId)) {
                            sessionId = sid;
                        }

                        EventMessagePool.post(callback, "net.start-called", jo);
                        break;
                    case 1:

                        requestResult(buildGetParams(jo), jo);
                        break;
                    default:
                        break;
                }

            }

        } catch (Exception ex) {
            // Failures here go straight to the callback after clearing pending messages, bypassing
            // the self-error route used for transport failures.
            EventMessagePool.clear();
            ex.printStackTrace();
            try {
                jo.put("error", ex.getMessage());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            EventMessagePool.post(callback, "net.error", jo);
        }
        return true;
    }

    private boolean parseResultResponse(String response, JSONObject jo) {
        AsrLogger.logD("getResponse==" + response);

        try {
            JSONObject resultObj = null;

            try {
                resultObj = new JSONObject(response);
            } catch (JSONException e) {
                Exception exception = new Exception(AsrMessages.getMessage(4, AsrMessages.Keys.PARSE_ERROR + response), e);
                throw exception;
            }

            JSONObject sub = resultObj.getJSONObject("asr_param");
            int noErrorNumber = sub.getInt("err_no");
            // Status 1 means nothing new yet, 2 a partial result and 3 the final one; a missing or
            // other status ends the polling chain without an event.
            int status = sub.optInt("status");
            // The stored sessionId replaces whatever sid jo carried, so events report the
            // session's first sid.
            jo.put("sid", sessionId);
            if (noErrorNumber != 0) {

                handleServerError(noErrorNumber, sub, jo);
            } else {
                switch (status) {
                    case 3:
                        // Clearing first stops stray pending polls and messages from following the
                        // final result.
                        clearQueues();

                        finalResult.put("origin_result", new JSONObject(response));
                        EventMessagePool.post(callback, "asr2v.finish", finalResult);

                        break;
                    case 1:

                        // The 40 ms pause runs on the single result thread, which spaces out polls
                        // while the server has nothing new.
                        SystemClock.sleep(40);

                        requestResult(buildGetParams(jo), jo);
                        break;
                    case 2:
                        // The next poll is queued before the partial is posted, so the chain
                        // continues even if delivery is slow.
                        requestResult(buildGetParams(jo), jo);

                        finalResult.put("origin_result", new JSONObject(response));

                        EventMessagePool.post(callback, "asr2v.partial", finalResult);
                        break;
                    default:
                        break;
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            // Parse and server-response failures take the self-error route here, unlike
            // parseCreateResponse, which posts to the callback directly.
            handleException(e);
        }
        return true;
    }

    private byte[] readAll(InputStream input) {
        BufferedInputStream bis = new BufferedInputStream(input);
        byte[] result = null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        BufferedOutputStream bos = new BufferedOutputStream(baos);

        byte[] buf = new byte[8192];
        int len;

        try {
            // Reading stops at end of stream, when read returns -1. Because the loop tests for
            // values above 0, a zero-length read also ends it.
            while ((len = bis.read(buf)) > 0) {
                bos.write(buf, 0, len);
            }
            bos.flush();
            result = baos.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (bis != null) {
                try {
                    bis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

}
