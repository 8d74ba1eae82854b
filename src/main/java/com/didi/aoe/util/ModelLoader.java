/*
 * Reads a TensorFlow Lite model file into a ByteBuffer, taking it from the app's bundled assets or
 * from its private files directory according to the option's source string. The two loaders return
 * different buffers: assets give a direct buffer in native byte order, files give a heap buffer in
 * the default byte order.
 */
package com.didi.aoe.util;

import android.content.Context;
import android.content.res.AssetManager;

import com.didi.aoe.model.ModelOption;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 加载模型文件的工具类，
 * 根据模型来源选择加载方式
 */
public final class ModelLoader {

    public static ByteBuffer load(Context context, ModelOption option) {
        try {
            //此处以tflite为例
            String assetPath = option.getModelDir() + File.separator + option.getModelName() + ".tflite";
            switch (option.getSource()) {
                case "installed":
                    //从assets中加载
                    return loadFromAssets(context, assetPath);
                case "updated":
                    //从files目录加载更新后的模型
                    return loadFromFiles(context, assetPath);
                default:
                    return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static ByteBuffer loadFromFiles(Context context, String assetPath) throws IOException {
        String modelFilePath = assetPath;
        FileInputStream inputStream = new FileInputStream(FileUtil.getFilesDirPath(context) + File.separator + modelFilePath);
        try {
            // available() sets the buffer size. The loop reads into the backing array until it is
            // full or reaches EOF, then flip sets the limit to the bytes read and the position to
            // zero. The Buffer casts bind the calls to Buffer's own methods, so the code also runs
            // on runtimes that lack ByteBuffer's covariant overrides.
            ByteBuffer byteBuffer = ByteBuffer.allocate(inputStream.available());
            ((Buffer) byteBuffer).clear();
            int len;
            while (byteBuffer.hasRemaining()
                    && (len = inputStream.read(byteBuffer.array(), byteBuffer.position(), byteBuffer.remaining())) != -1) {
                ((Buffer) byteBuffer).position(byteBuffer.position() + len);
            }
            ((Buffer) byteBuffer).flip();
            return byteBuffer;
        } finally {
            try {
                inputStream.close();
            } catch (Exception e) {
                //ignore
            }
        }
    }

    public static ByteBuffer loadFromAssets(Context context, String asset) throws IOException {
        AssetManager assetManager = context.getAssets();
        InputStream inputStream = assetManager.open(asset);
        byte[] tempByteArray = FileUtil.readBytes(inputStream);
        // If readBytes returns null, the length access throws NullPointerException, which load
        // turns into null. The buffer is neither flipped nor rewound after put, so it is returned
        // with its position equal to its capacity.
        ByteBuffer mappedByteBuffer = ByteBuffer.allocateDirect(tempByteArray.length);
        mappedByteBuffer.order(ByteOrder.nativeOrder());
        mappedByteBuffer.put(tempByteArray);
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (Exception e) {
                //ignore
            }
        }
        return mappedByteBuffer;
    }
}
