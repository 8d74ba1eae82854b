/*
 * Manages a TCP connection for sending report packets and request frames, reading replies back as
 * hex text. getInstance lazily creates a shared instance. init must run before any send, because
 * the send methods use the socket and streams that init assigns, and closeSocket closes them.
 * sendSD builds a report packet, encrypts it through the native call and writes the bytes. The two
 * read methods pass their fallback and error results to saveTagAddress, which can set
 * SdkConfig.serverUrl; later sendSD calls splice that value into the request id.
 */
package com.veltefen.idocr.e;

import android.text.TextUtils;

import com.veltefen.jni.EIDReadCardJNI;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Arrays;

public class TcpManager {

    public static TcpManager instance;
    public static TcpManager getInstance() {
        // The outer check skips the lock once an instance exists, and the inner check stops two
        // threads that both passed the outer check from each creating one.
        if(instance==null)
        {
            synchronized (TcpManager.class){
                if (instance==null)
                {
                    instance=new TcpManager();
                }
            }
        }
        return instance;
    }
    /**
     * These stay null until init succeeds. closeSocket closes them but keeps the references.
     */
    public Socket socket;
    public OutputStream outputStream = null;
    public InputStream inputStream = null;
    /**
     * Returns 0 on success. A SocketException gives -20002, and every other caught failure gives
     * -20001.
     */
    public int init() {
        int ret = 0;
        try {
            LogUtil.log("TcpManager tcpInit " + " serverIP " + SdkConfig.workDir + "    serverPort  " + SdkConfig.port,LogUtil.logFlags);
            socket = new Socket();
            // The host comes from SdkConfig.workDir and the port from SdkConfig.port, with a 3000
            // ms connect timeout. A failed connect throws into the catches below.
            socket.connect(new InetSocketAddress(SdkConfig.workDir, SdkConfig.port), 3000);
            if (!socket.isConnected()) {
                LogUtil.log("TcpManager  tcpInit timoconnect ",LogUtil.logFlags);
                socket.connect(new InetSocketAddress(SdkConfig.workDir, SdkConfig.port), 2000);
            }
            // Socket timeouts raise SocketTimeoutException, which is an IOException but not a
            // SocketException, so each read method maps it through a different catch.
            socket.setSoTimeout(5000);
            // Disables Nagle batching so short frames leave immediately.
            socket.setTcpNoDelay(true);
            outputStream = socket.getOutputStream();
            inputStream = socket.getInputStream();
            return ret;
        } catch (ConnectException e) {
            ret = -20001;
            LogUtil.log("TcpManager  tcp init ConnectException： " + e.toString(),LogUtil.debugFlags);
        } catch (UnknownHostException e) {
            ret = -20001;
            LogUtil.log("TcpManager  tcp init UnknownHostException： " + e.toString(),LogUtil.debugFlags);
        } catch (SocketException e) {
            ret = -20002;
            LogUtil.log("TcpManager  tcp init SocketException： " + e.toString(),LogUtil.debugFlags);
        } catch (Exception e) {
            ret = -20001;
            LogUtil.log("TcpManager  tcp init Exception： " + e.toString(),LogUtil.debugFlags);
        }
        return ret;
    }

    public void closeSocket() {
        LogUtil.log("closeTcpsocket",LogUtil.logFlags);
        // Each close has its own try, so a failing stream does not stop the socket from being
        // closed.
        try {
            if (inputStream != null)
                inputStream.close();
        } catch (IOException e1) {
            LogUtil.log("closeTcpsocket:" + e1.getMessage(),LogUtil.debugFlags);
        }
        try {
            if (outputStream != null)
                outputStream.close();
        } catch (IOException e1) {
            LogUtil.log("closeTcpsocket:" + e1.getMessage(),LogUtil.debugFlags);
        }
        try {
            if (socket != null)
                socket.close();
        } catch (IOException e1) {
            LogUtil.log("closeTcpsocket:" + e1.getMessage(),LogUtil.debugFlags);
        }
    }

    /**
     * 发送上报数据，始终返回空字符串
     */
    public String sendSD(int type, String errcode) {
        // Once attemptCount equals maxAttemptCount, nothing is sent.
        if (SdkConfig.attemptCount == SdkConfig.maxAttemptCount) {
            return "";
        }
        try {
            long cost_time = System.currentTimeMillis() - SdkConfig.startTime;
            // For a 40-character reqId, characters 18 and 19 are replaced by serverUrl. With
            // serverUrl "1A", the result is 18 + 2 + 20 = 40 characters, so the length is kept
            // when the value comes from saveTagAddress.
            if (!TextUtils.isEmpty(SdkConfig.reqId) && SdkConfig.codeValid && !TextUtils.isEmpty(SdkConfig.serverUrl) && SdkConfig.reqId.length() == 40) {
                SdkConfig.reqId = SdkConfig.reqId.substring(0, 18) + SdkConfig.serverUrl + SdkConfig.reqId.substring(20);
            }

            // A type of 999 is reported as 0.
            String s11 = PacketBuilder.build(SdkConfig.appContext, SdkConfig.publicKey, SdkConfig.reqId, SdkConfig.startTime, type == 999 ? 0 : type,
                    cost_time, errcode, SdkConfig.extraParam);
            LogUtil.log("  sendSD  s11 = " + s11, LogUtil.debugFlags);
            String str = "";
            // For errcode "0" or "1", the prefix is added before encryption and becomes part of
            // the encrypted input. For any other code, it is prepended to the encrypted output
            // instead.
            if ("0".equals(errcode)) {
                s11 = "DBDBDDBB" + HexUtil.encode(s11);
                str = EIDReadCardJNI.getInstance().encryptJNI(s11, 1, SdkConfig.attemptCount);
            } else if ("1".equals(errcode)) {
                s11 = "DBDBDDBB" + HexUtil.encode(s11);
                str = EIDReadCardJNI.getInstance().encryptJNI(s11, 1, SdkConfig.attemptCount);
            } else {
                str = "DBDBDDBB" + EIDReadCardJNI.getInstance().encryptJNI(HexUtil.encode(s11), 1, SdkConfig.attemptCount);
            }
            LogUtil.log("  sendSD  str = " + str, LogUtil.debugFlags);
            // The encrypted result is hex text, so it is converted back to raw bytes before
            // writing.
            tcpSend(outputStream, HexUtil.hexToBytes(str));
        } catch (Exception e) {
            LogUtil.log("sendSD:" + e.getMessage(),LogUtil.debugFlags);
        }
        return "";
    }

    /**
     * Nothing is written when the buffer or the stream is null. Write errors are only logged, so
     * callers cannot detect a failed send.
     */
    public final void tcpSend(OutputStream outputStream, byte[] buffer) {
        if ((buffer != null) && (outputStream != null)) {
            try {
                outputStream.write(buffer, 0, buffer.length);
                outputStream.flush();
            } catch (IOException e) {
                LogUtil.log("tcpSend sendcardtran:" + e.getMessage(),LogUtil.debugFlags);
            }
        }
    }

    /**
     * 发送数据并读取帧数据，连接关闭时返回 null
     */
    public String sendAndReadFrames(byte[] txBuff)
    {
        // Each read takes at most 1423 bytes.
        byte[] recvBuff = new byte[1423];
        String recv_str=null;
        try {
            LogUtil.log("    eidSendOUT   in    " + HexUtil.bytesToHex(txBuff),LogUtil.debugFlags);
            int relen=0;
            tcpSend(outputStream, txBuff);
            socket.setSoTimeout(5000);
            boolean startFlag=false;

            int recvLen = 0,len=0;
            byte[] headBytes=new byte[8];
            byte[] retData = null;
            // 首包前 8 字节为帧头：AAAAAAAEDD 标记 + 3 字节数据长度
            while ((relen = inputStream.read(recvBuff)) != -1 && (startFlag || relen >= 8)) {
                if (!startFlag) {
                    System.arraycopy(recvBuff, 0, headBytes, 0, 8);
                    String LenStr = HexUtil.bytesToHex(headBytes);//16进制
                    // The 8 header bytes give 16 hex characters: the first 10 are the tag and the
                    // last 6 the payload length. For example, length bytes 00 01 00 give dataLen
                    // 256 and len 264.
                    String tag=LenStr.substring(0,10).toUpperCase();
                    if (tag.contains("AAAAAAAEDD") || tag.contains("aaaaaaaedd")){
                        LogUtil.log("eidSendOUT data "+HexUtil.bytesToHex(recvBuff),LogUtil.debugFlags);
                        int dataLen= Integer.parseInt(LenStr.substring(10), 16);
                        len=8+dataLen;
                        LogUtil.log("dataLen,len:"+len,LogUtil.debugFlags);
                        retData = new byte[len];
                        startFlag = true;
                    }else {
                        // A first read without the tag leaves startFlag false, so the bytes go to
                        // the fallback parse below.
                        break;
                    }
                }
                LogUtil.log("length,relen:" + relen+"deslen:"+recvLen,LogUtil.debugFlags);
                // Each read is appended at offset recvLen, including the header bytes of the first
                // read. Reads totalling more than len make arraycopy throw, which ends in the
                // general catch with "".
                System.arraycopy(recvBuff, 0, retData, recvLen, relen);
                recvLen+=relen;
                // The frame completes only on an exact byte count. The 8-byte header is then
                // stripped and the payload returned as hex.
                if (recvLen == len) {
                    byte[] outdata=new byte[len-8];
                    System.arraycopy(retData, 8, outdata, 0, len-8);
                    recv_str = HexUtil.bytesToHex(outdata);
                    break;
                }
            }
            // End of stream returns null, even after a partial frame, and skips saveTagAddress.
            if (relen == -1) {
                return null;
            }else if(!startFlag || TextUtils.isEmpty(recv_str)){
                LogUtil.log("timo5555 eidSendOUT  relen   "+relen+"     recv_buf  "+HexUtil.bytesToHex(recvBuff),LogUtil.debugFlags);
                byte[] data=new byte[relen];
                System.arraycopy(recvBuff, 0, data, 0, relen);
                String st=HexUtil.bytesToHex(data);
                LogUtil.log("timo5555 eidSendOUT  st 1  "+st+"   st length  "+st.length(),LogUtil.debugFlags);
                recv_str = ResponseParser.getInstance().parse(st);
            }else {
                LogUtil.log("isGetData:"+recv_str.length()+"data"+recv_str,LogUtil.debugFlags);
                // A complete frame returns here, so saveTagAddress is never applied to it.
                return recv_str;
            }
        } catch (SocketException e) {
            LogUtil.log("eidSendOUT_get_data SocketException:" + e.toString(),LogUtil.debugFlags);
            // Yields the hex of the ASCII text "20002", which is "3230303032".
            recv_str = HexUtil.bytesToHex(("20002").getBytes());
        }catch (NegativeArraySizeException e){
            LogUtil.log("eidSendOUT_get_data NegativeArraySizeException:" + e.toString(),LogUtil.debugFlags);
            recv_str = HexUtil.bytesToHex(("22003").getBytes());
        } catch (Exception e) {
            recv_str = "";
            LogUtil.log("eidSendOUT_get_data Exception:" + e.toString(),LogUtil.debugFlags);
        }
        LogUtil.log("   st value  " + recv_str,LogUtil.debugFlags);
        saveTagAddress(recv_str);
        return recv_str;
    }
    /**
     * Does a single read with no framing, so a reply split across several reads is only partly
     * captured.
     */
    public String sendAndReceive(byte[] txBuff) {
        int relen = 0;
        String st = "";
        byte[] recv_buf;
        LogUtil.log("    eidSendOUT   in    " + HexUtil.bytesToHex(txBuff),LogUtil.debugFlags);
        recv_buf = new byte[1423];
        try {
            // Zeroing makes the logged buffer show zeros after the received bytes.
            Arrays.fill(recv_buf, (byte) 0);
            long socket_stime = System.currentTimeMillis();
            tcpSend(outputStream, txBuff);
            socket.setSoTimeout(5000);

            // If the stream has ended, read returns -1, new byte[-1] throws, and the general catch
            // returns "".
            relen = inputStream.read(recv_buf);
            LogUtil.log(" eidSendOUT  relen   "+relen+"     recv_buf  "+HexUtil.bytesToHex(recv_buf),LogUtil.debugFlags);
            byte[] data=new byte[relen];
            System.arraycopy(recv_buf, 0, data, 0, relen);
            st=HexUtil.bytesToHex(data);
            LogUtil.log(" eidSendOUT  st 1  "+st+"   st length  "+st.length(),LogUtil.debugFlags);
            st = ResponseParser.getInstance().parse(st);
            LogUtil.log(" eidSendOUT  st 2  "+st,LogUtil.debugFlags);
            long socket_etime = System.currentTimeMillis();
            LogUtil.log("  eidSendOUT  st out  " + st + "   relen   " + relen + "   etime  " + (socket_etime - socket_stime),LogUtil.debugFlags);
        } catch (SocketException e) {
            LogUtil.logException(e);
            st = HexUtil.bytesToHex(("20002").getBytes());
        }catch (IOException e) {
            LogUtil.logException(e);
            st = HexUtil.bytesToHex(("22003").getBytes());
        }catch (Exception e) {
            st = "";
            LogUtil.log("eidSendOUT Exception:  " + e.getMessage(),LogUtil.debugFlags);
        }
        LogUtil.log("   st value  " + st,LogUtil.debugFlags);
        saveTagAddress(st);
        return st;
    }

    /**
     * When codeValid is set and the response starts with "000000" and has at least 8 characters,
     * characters 6 and 7 become serverUrl. For example, "0000001A9000" stores "1A".
     */
    public final void saveTagAddress(String resp) {
        if (SdkConfig.codeValid && !TextUtils.isEmpty(resp) && resp.length() >= 8) {
            if (resp.startsWith("000000")) {
                SdkConfig.serverUrl = resp.substring(6, 8);
                LogUtil.log("tag_address" + SdkConfig.serverUrl, LogUtil.debugFlags);
            }
        }
    }
}
