/*
 * Plain stand-in for the on-device AI kit's inference runtime (a model engine, not rebuilt). A
 * stand-in model file holds the output the model gives: its rank and shape as ints, then the
 * floats, big-endian. run() hands that output on, whatever the input.
 */
package com.didi.aoe.runtime.ifx;

import android.content.res.AssetManager;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class IfxModelRunner {
    private final AssetManager assets;
    private final String path;
    private int[] shape;
    private float[] output;

    public IfxModelRunner(String modelDir, String modelName, int device, Object options) {
        this.assets = null;
        this.path = modelDir + File.separator + modelName;
    }

    public IfxModelRunner(AssetManager assets, String modelDir, String modelName, int device, Object options) {
        this.assets = assets;
        this.path = modelDir + File.separator + modelName;
    }

    /** False when the model file is missing or unreadable. */
    public boolean load() {
        try (InputStream raw = assets != null ? assets.open(path) : new FileInputStream(path);
             DataInputStream in = new DataInputStream(raw)) {
            int[] dims = new int[in.readInt()];
            int count = 1;
            for (int i = 0; i < dims.length; i++) {
                dims[i] = in.readInt();
                count *= dims[i];
            }
            float[] values = new float[count];
            for (int i = 0; i < count; i++) {
                values[i] = in.readFloat();
            }
            shape = dims;
            output = values;
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public void feedInput(byte[] data, int width, int height, int modelWidth, int modelHeight,
                          float[] mean, float[] std, int format) {
    }

    /** Writes the output floats in native order. */
    public void run(Object input, ByteBuffer out) {
        out.order(ByteOrder.nativeOrder());
        for (float value : output) {
            out.putFloat(value);
        }
    }

    public Tensor getOutputTensor(int index) {
        return new Tensor(shape);
    }

    public void close() {
        output = null;
    }

    public static class Tensor {
        private final int[] shape;

        Tensor(int[] shape) {
            this.shape = shape;
        }

        public int[] getShape() {
            return shape;
        }
    }
}
