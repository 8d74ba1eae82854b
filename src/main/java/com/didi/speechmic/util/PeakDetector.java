/*
 * Decides whether a buffer of 16-bit PCM samples holds enough loud samples. toShorts decodes the
 * bytes in native byte order, and countPeaks counts the samples above a threshold and compares
 * that count with a minimum.
 */
package com.didi.speechmic.util;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;

public class PeakDetector {
  public static final String MAX_PEAK_VALUE = "maxPeakValue";
  public static final String MAX_PEAK_NUM = "maxPeakNum";
  public static final String PARAM_SHARE_TOGGLE = "Android_audio_peak_param_share_toggle";

  /**
   * @return 1 if fewer than maxPeakNum samples exceed maxPeakValue, 0 otherwise or when size is 0,
   *         -1 if the parameters are invalid
   */
  public static int countPeaks(byte[] buffer, int size, int maxPeakValue, int maxPeakNum){
    // Each sample takes two bytes, so an odd byte count cannot be split into samples.
    if (buffer == null || size < 0 || size % 2 != 0 ){
      return -1; //invalid param
    }
    if (size == 0 ){
      return 0 ;
    }
    short[] shorts = toShorts(buffer);
    int peakCount = 0;
    // Only the first size/2 samples are checked. Example: samples {100, 3000, -5000, 2500} with
    // maxPeakValue 2000 and maxPeakNum 3 give a count of 2, because -5000 is not greater than
    // 2000. Since 2 < 3, the result is 1.
    for (int i = 0; i < size / 2; i++) {
      if (shorts[ i ] > maxPeakValue ){
        peakCount++;
      }
    }

    if ( peakCount < maxPeakNum ){
      return 1; //too few peaks
    }
    return 0; //收到音频
  }

  public static short[] toShorts(byte[] data){
    ByteBuffer byteBuffer = ByteBuffer.allocate(data.length);
    byteBuffer.order(ByteOrder.nativeOrder());
    byteBuffer.put(data);
    ((Buffer) byteBuffer).clear();
    ShortBuffer shortBuffer = byteBuffer.asShortBuffer();
    // With an odd length the trailing byte is dropped by the integer division.
    short[] arr = new short[data.length/2];
    shortBuffer.get(arr);
    return arr;
  }
}
