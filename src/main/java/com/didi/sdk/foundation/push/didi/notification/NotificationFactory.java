/*
 * Declares how Android Notification objects are built: a default style, a second style or a
 * generic one, with integer style codes and a marker annotation kept only in source.
 */
package com.didi.sdk.foundation.push.didi.notification;

import android.app.Notification;

import com.didichuxing.foundation.record.annotation.Recorder;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 通知提供工厂
 */
@Recorder
public interface NotificationFactory {

    int STYLE_NONE = -1;
    int STYLE_DEFAULT = 0;
    int STYLE_SECOND = 1;

    /**
     * Kept only in source, so the annotation is not present in the class file and cannot be read
     * at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface StyleDef {
    }

    /**
     * 创建默认样式通知
     */
    Notification createDefaultNotification();

    /**
     * 创建第二样式通知
     */
    Notification createSecondNotification();

    /**
     * 创建通知
     */
    Notification createNotification();
}
