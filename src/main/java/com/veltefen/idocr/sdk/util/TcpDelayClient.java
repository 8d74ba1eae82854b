/*
 * Measures TCP round-trip time to a server and reports it on the main thread. start checks the
 * callback and count, then a worker thread connects through connectSocket, sends the same probe
 * bytes up to count times through sendTcp, averages the successful round trips and posts either
 * that average or a negative code as a Message to handler. handler stores a text form in
 * SdkConfig.delayText and calls the callback. The socket, streams, callback, delay and error count
 * are static fields, so every run shares them.
 */
package com.veltefen.idocr.sdk.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.veltefen.idocr.e.HexUtil;
import com.veltefen.idocr.e.LogUtil;
import com.veltefen.idocr.e.SdkConfig;
import com.veltefen.idocr.sdk.listener.DelayCallback;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;

public class TcpDelayClient {

    /**
     * Read by the worker through getHost and getPort when it connects; init overwrites both before
     * starting.
     */
    public static String host = "delay-server.example";
    public static int port = 9999;

    /**
     * Set by connectSocket, then used by sendTcp and closeSocket.
     */
    public static Socket socket = null;
    public static OutputStream outputStream = null;
    public static InputStream inputStream = null;

    /**
     * Average delay of the latest run, reset to 0 when each run's worker starts.
     */
    public static long delay;

    /**
     * Counts replies that were not the expected two bytes; reset to 0 after each successful
     * connect.
     */
    public static int errorCount;
    public static DelayCallback callback;

    /**
     * Bound to the main looper, so the callback runs on the main thread even though the worker
     * posts the messages; arg1 holds an average in ms or a negative code.
     */
    public static Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (getCallback() != null) {
                // A negative code is stored as "0" in delayText but still passed unchanged to
                // onResult.
                if (msg.arg1 > 0) {
                    SdkConfig.delayText = msg.arg1 + "";
                } else {
                    SdkConfig.delayText = "0";
                }
                getCallback().onResult(msg.arg1);
            }
        }
    };

    public static int connect(String ip, int port) {
        return connectSocket(ip, port);
    }

    public static long ping(byte[] param) {
        return sendTcp(param);
    }

    public static DelayCallback getCallback() {
        return callback;
    }

    public static Handler getHandler() {
        return handler;
    }

    public static int getPort() {
        return port;
    }

    public static void close() throws IOException {
        closeSocket();
    }

    public static long getLastDelay() {
        return delay;
    }

    public static int setErrorCount(int errorCount) {
        TcpDelayClient.errorCount = errorCount;
        return errorCount;
    }

    /**
     * Connects with a 3 s timeout, sets a 5 s read timeout and disables Nagle so the small probe
     * goes out at once. Returns 0 on success, -20003 on a timeout and -20004 for any other
     * exception.
     */
    public static int connectSocket(String ip, int port) {
        try {
            socket = new Socket();

            socket.connect(new InetSocketAddress(ip, port), 3000);
            if (!socket.isConnected()) {
                socket.connect(new InetSocketAddress(ip, port), 2000);
            }
            socket.setSoTimeout(5000);
            socket.setTcpNoDelay(true);
            outputStream = socket.getOutputStream();
            inputStream = socket.getInputStream();
            return 0;

        } catch (SocketTimeoutException e) {
            LogUtil.logException(e);
            return -20003;
        } catch (Exception e) {
            LogUtil.logException(e);
            return -20004;
        }
    }

    public static long setDelay(long delay) {
        TcpDelayClient.delay = delay;
        return delay;
    }

    /**
     * Closes the input stream, then the output stream, then the socket; an IOException from one
     * skips the rest, and null fields are skipped.
     */
    public static void closeSocket() throws IOException {
        LogUtil.log("closeTcpsocket", LogUtil.logFlags);
        if (inputStream != null) {
            inputStream.close();
        }
        if (outputStream != null) {
            outputStream.close();
        }
        if (socket != null) {
            socket.close();
        }
    }

    /**
     * A null message or stream writes nothing.
     */
    public static void write(OutputStream fout, byte[] msg) throws IOException {
        if (msg != null && fout != null) {
            fout.write(msg, 0, msg.length);
            fout.flush();
        }
    }

    public static void init(String host1, int port1, int count, DelayCallback callback) {
        host = host1;
        port = port1;
        start(count, callback);
    }

    public static String getHost() {
        return host;
    }

    public static int getErrorCount() {
        return errorCount;
    }

    /**
     * Timing runs from just before the write until read returns. A reply counts only if exactly 2
     * bytes arrive and match the expected hex; otherwise errorCount grows and 0 is returned, which
     * the caller adds as zero time. A read timeout gives -20003 and other exceptions give -20004.
     */
    public static long sendTcp(byte[] param) {
        byte[] readBuf = new byte[2];
        int len;
        try {
            long startTime = System.currentTimeMillis();
            LogUtil.log("  Delay sendTCP in  " + HexUtil.bytesToHex(param), LogUtil.logFlags);
            write(outputStream, param);
            socket.setSoTimeout(5000);
            // A short read or -1 at end of stream leaves len != 2, so it takes the mismatch
            // branch.
            len = inputStream.read(readBuf);
            long curTime = 0;
            if (!"4F4B".equals(HexUtil.bytesToHex(readBuf)) || len != 2) {
                errorCount += 1;
            } else {
                curTime = System.currentTimeMillis() - startTime;
            }
            LogUtil.log(
                    "  Delay sendTCP out  " + HexUtil.bytesToHex(readBuf) + "   length " + len + "  时间  " + curTime,
                    LogUtil.logFlags
            );
            return curTime;
        } catch (SocketTimeoutException e) {
            LogUtil.logException(e);
            return -20003;
        } catch (Exception e1) {
            LogUtil.logException(e1);
            return -20004;
        }
    }

    /**
     * A null callback is only logged and no result is reported. A count outside 1..5 reports
     * -13011 at once on the caller's thread.
     */
    public static void start(final int count, DelayCallback cb) {
        LogUtil.log("~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~时延开始~~~~~~~~~~~~~~~~~~~~~~~~~~~~~", LogUtil.logFlags);
        if (cb == null) {
            Log.e("veltefen", "DelayUtil方法调用错误，参数不能为空");
            return;
        }
        callback = cb;

        if (count <= 0 || count > 5) {
            callback.onResult(-13011);
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    setDelay(0);
                    long time = 0;
                    byte[] param = HexUtil.hexToBytes("48454C4C574F5244");
                    int tcpflag = connect(getHost(), getPort());
                    LogUtil.log("tcpflag:" + tcpflag, LogUtil.logFlags);
                    // On a failed connect, the negative code is posted and the worker returns
                    // before reaching close.
                    if (tcpflag >= 0) {
                        //只考虑5以内取平均的问题
                        setErrorCount(0);
                        long temp = 0;
                        int sent = 0;
                        for (int i = 0; i < count; i++) {
                            temp = ping(param);
                            // A negative ping posts its code and stops the loop; the time already
                            // summed is kept.
                            if (temp < 0) {
                                Message msg = new Message();
                                msg.arg1 = (int) temp;
                                getHandler().sendMessage(msg);
                                break;
                            } else {
                                temp = time + temp;
                                time = temp;
                                sent++;
                            }
                        }

                        // If the total is 0 and every ping was sent, 0 is posted; if an error
                        // ended the loop with a total of 0, nothing more is posted. If an error broke the loop
                        // after earlier successes, the total is above 0, so the callback gets a
                        // second result.
                        if (time > 0) {
                            // Replies that were counted as sent but had errors are left out of the
                            // divisor, e.g. count 3 with pings 10, 0 (bad reply) and 14 gives time
                            // 24, sent 3 and errorCount 1, so 24 / (3 - 1) = 12.
                            if (getErrorCount() != 0 && getErrorCount() <= count) {
                                setDelay(time / (sent - getErrorCount()));
                            } else {
                                // With no bad replies, e.g. 10, 20 and 30 ms, the result is 60 / 3
                                // = 20.
                                setDelay(time / sent);
                            }

                            Message msg = new Message();
                            msg.arg1 = (int) getLastDelay();
                            getHandler().sendMessage(msg);
                            LogUtil.log("~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~时延结束~~~~~~~~~~~~~~~~~~~~~~~~~~~~~总:" + time + "  -  " + "平均:" + getLastDelay(), LogUtil.logFlags);
                        } else if (sent == count) {
                            Message msg = new Message();
                            msg.arg1 = 0;
                            getHandler().sendMessage(msg);
                        }
                    } else {
                        Message msg = new Message();
                        msg.arg1 = (int) tcpflag;
                        getHandler().sendMessage(msg);
                        return;
                    }
                    // Reached after any run that connected, including one ended early by a ping
                    // error.
                    try {
                        close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }

    }
}
