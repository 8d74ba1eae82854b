/*
 * Decodes image bytes into a bitmap and shrinks any image above 720×1080 pixels to a fixed
 * 1080×720 or 720×1080. It then rotates the result and writes it to the given file as JPEG.
 * Bitmaps are recycled along the way to free their pixel memory. The caller always gets the same
 * File back, whether or not the write succeeded.
 */
package com.didi.safety.shannon.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.didichuxing.dfbasesdk.utils.BitmapUtils;
import com.didichuxing.dfbasesdk.utils.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapFileCompressor {

    /**
     * 最大尺寸边变成1080
     */
    public static final int MAX_SIDE = 1080;

    /**
     * 最小尺寸边变成720
     */
    public static final int MIN_SIDE = 720;

    /**
     * 压缩保存图片到文件，如果像素数不超过720×1080则不缩放，否则宽度不小于高度时缩放为1080×720，其余缩放为720×1080；
     * 之后旋转并以JPEG格式写入文件
     *
     * @param rotation       旋转角度
     * @param originalBitmap 图片的编码数据
     * @return 传入的文件，出错时也返回该文件
     */
    public static File compressBitmapToFile(Context context, byte[] originalBitmap, int rotation, File file) {
        // tmpBmp always points at the current working bitmap, so the finally block can recycle
        // whatever is left.
        Bitmap resultBmp = null, tmpBmp = null;
        FileOutputStream fos = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            // Opening the stream truncates the file first, so an error after this point leaves it
            // empty or partial.
            fos = new FileOutputStream(file);
            // If decoding fails, tmpBmp is null and the next line throws. The catch block handles
            // that and the file is returned without image data.
            tmpBmp = BitmapFactory.decodeByteArray(originalBitmap, 0, originalBitmap.length);
            int srcWidth = tmpBmp.getWidth(), srcHeight = tmpBmp.getHeight();

            //如果像素太大，进行缩放。像素不大于720×1080
            if (srcWidth * srcHeight > 1080 * 720) {
                int destWidth = 0, destHeight = 0;
                // 宽度不小于高度时按横屏处理
                if (srcWidth >= srcHeight) {
                    destWidth = MAX_SIDE;
                    destHeight = MIN_SIDE;
                } else {
                    destWidth = MIN_SIDE;
                    destHeight = MAX_SIDE;
                }
                resultBmp = Bitmap.createScaledBitmap(tmpBmp, destWidth, destHeight, false);
                LogUtils.log("create scaled bitmap...");
                // createScaledBitmap may return the source itself. The old bitmap is recycled only
                // when a distinct one came back, so the bitmap still in use is never freed.
                if (resultBmp != null && resultBmp != tmpBmp) {
                    tmpBmp.recycle();
                    tmpBmp = resultBmp;
                }
            }

            // Rotation runs after scaling, so the landscape or portrait target is chosen from the
            // unrotated width and height.
            tmpBmp = BitmapUtils.rotate(tmpBmp, rotation);
            int q = 75;
            byteArrayOutputStream = new ByteArrayOutputStream();
            // Encodes at JPEG quality 75 into memory, and the bytes are then written to the file
            // in one call.
            tmpBmp.compress(Bitmap.CompressFormat.JPEG, q, byteArrayOutputStream);
            fos.write(byteArrayOutputStream.toByteArray());
            return file;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (byteArrayOutputStream != null) {
                try {
                    byteArrayOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // Frees the final working bitmap unless it was already recycled.
            if (tmpBmp != null && !tmpBmp.isRecycled()) {
                try {
                    tmpBmp.recycle();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return file;
    }
}
