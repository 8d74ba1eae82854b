/*
 * Contract for launchers that open, close or toggle push; all three calls take the same Context,
 * user and phone arguments.
 */
package com.didi.sdk.component.push;

import android.content.Context;

/**
 * 常用Push操作启动器继承这个接口
 */
public interface PushLauncher {

    /**
     * @param uid   用户id
     * @param phone 手机号
     */
    void openPush(Context context, String uid, String phone);

    void closePush(Context context, String uid, String phone);

    void togglePush(Context context, String uid, String phone);
}
