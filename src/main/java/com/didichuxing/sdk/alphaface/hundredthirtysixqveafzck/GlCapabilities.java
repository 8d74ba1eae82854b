/*
 * Checks that the device reports OpenGL ES 2.0 and that the API level is high enough, and creates
 * a linearly filtered, edge-clamped texture; createTexture needs a current GL context on the
 * calling thread.
 */
package com.didichuxing.sdk.alphaface.hundredthirtysixqveafzck;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.opengl.GLES20;
import android.os.Build;

import com.peltelin.driver.util.SystemHookUtil;

public class GlCapabilities {

    public static boolean hasGles2(Context context) {
        Object activityService = SystemHookUtil.getSystemService(context, Context.ACTIVITY_SERVICE);
        ActivityManager am = (ActivityManager) activityService;

        ConfigurationInfo info = am.getDeviceConfigurationInfo();
        // reqGlEsVersion holds the major version in the upper 16 bits, so 0x20000 is 2.0 and a
        // higher value such as 0x30000 also passes.
        return info.reqGlEsVersion >= 0x20000;
    }

    public static boolean isGles2Supported(Context context) {
        // Below API 18 this returns false without querying the activity service.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2 ? false : hasGles2(context);
    }

    public static int createTexture() {
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        // The same 0x8D65 target is used for the bind and for every parameter call that follows.
        GLES20.glBindTexture(0x8D65, textures[0]);
        GLES20.glTexParameterf(0x8D65, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(0x8D65, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(0x8D65, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(0x8D65, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        // 在Android上，TEXTURE_EXTERNAL_OES 只能用如下2个过滤模式
        // GL_LINEAR
        // GL_NEAREST
        return textures[0];
    }
}
