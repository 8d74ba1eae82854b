package com.didi.safety.onesdk;

import android.content.Context;

import com.didichuxing.dfbasesdk.ContextHolder;
import com.didichuxing.dfbasesdk.utils.DebugUtils;
import com.didichuxing.dfbasesdk.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The collection camera's frame dump for debugging: in a debug build each preview frame is
 * written to the app's files folder (frames/frame_N.yuv), numbering again after a session's last
 * frame; otherwise frames are not kept.
 */
public final class FrameDumper {

    private static final FrameDumper INSTANCE = new FrameDumper();
    private int index;
    private PreviewCallbackStatus status = PreviewCallbackStatus.CALLBACK_RUNNING;

    private FrameDumper() {
    }

    public static FrameDumper getInstance() {
        return INSTANCE;
    }

    public synchronized void setPreviewStatus(PreviewCallbackStatus status) {
        this.status = status;
        if (status == PreviewCallbackStatus.CALLBACK_LAST) {
            index = 0;
        }
    }

    public synchronized void dump(byte[] frame) {
        Context context = ContextHolder.getContext();
        if (frame == null || context == null || !DebugUtils.isDebug() || status == PreviewCallbackStatus.CALLBACK_LAST) {
            return;
        }
        File dir = FileUtils.getDir(context, "frames");
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        try (FileOutputStream out = new FileOutputStream(new File(dir, "frame_" + (index++) + ".yuv"))) {
            out.write(frame);
        } catch (IOException ignored) {
            // a debug dump that can't be written is skipped
        }
    }
}
