/*
 * Encodes and decodes Bluetooth protocol messages by picking a codec for the message type. encode
 * reads the type from the data object, and decode parses it from the raw bytes. Codecs are created
 * on first use and cached per type; any exception is logged and the result is null.
 */
package com.didi.bluetooth.protocol;

import android.util.Log;

import com.didi.bluetooth.protocol.base.BLECodec;
import com.didi.bluetooth.protocol.base.BaseBLEData;
import com.didi.bluetooth.protocol.base.DataTypeParser;
import com.didi.bluetooth.protocol.gps.GpsCodec;
import com.didi.bluetooth.protocol.gps.GpsExtCodec;
import com.didi.bluetooth.protocol.log.ProtocolLog;
import com.didi.bluetooth.protocol.verify.VerifyCodec;

import java.util.HashMap;
import java.util.Map;

/**
 * 协议工具类
 */
public class ProtocolCodec {

  private static Map<Integer, BLECodec> codecs = new HashMap<Integer, BLECodec>();

  /**
   * 编码
   */
  public static byte[] encode(BaseBLEData bleData, String gpsVersion) {
    if (bleData == null) {
      return null;
    }

    // Stays null when no codec matches the type or the codec throws, so callers must handle null.
    byte[] data = null;
    try {
      BLECodec codec = getCodec(bleData.getType());
      if (codec != null) {
        data = codec.encode(bleData, gpsVersion);
      }
    } catch (Throwable t) {
      ProtocolLog.error("编码异常:" + Log.getStackTraceString(t));
    }
    return data;
  }

  /**
   * 解码
   */
  public static BaseBLEData decode(byte[] rawData, String gpsVersion) {
    if (rawData == null) {
      return null;
    }

    BaseBLEData bleData = null;
    try {
      BLECodec codec = getCodec(DataTypeParser.getType(rawData));
      if (codec != null) {
        bleData = codec.decode(rawData, gpsVersion);
      }
    } catch (Throwable t) {
      ProtocolLog.error("解码异常:" + Log.getStackTraceString(t));
    }
    return bleData;
  }

  /**
   * Synchronized because the shared map is filled on first use; verify and verifyAlt each get a
   * separate VerifyCodec under their own key.
   */
  private static synchronized BLECodec getCodec(int type) {
    BLECodec codec = codecs.get(type);
    if (codec == null) {
      if (type == ProtocolType.verify || type == ProtocolType.verifyAlt) {
        codec = new VerifyCodec();
        codecs.put(type, codec);
      } else if (type == ProtocolType.gps) {
        codec = new GpsCodec();
        codecs.put(type, codec);
      } else if (type == ProtocolType.gpsExtType) {
        codec = new GpsExtCodec();
        codecs.put(type, codec);
      }
      // 可以添加其他协议
    }
    // Unknown types return null and are not cached, so they are checked again on every call.
    return codec;
  }
}
