/*
 * Groups three single-method callback interfaces, each paired with one public static slot, so a
 * host can plug in a state listener, a string transformer and a log printer. Every slot starts
 * null.
 */
package com.didichuxing.mas.sdk.quality.report;

/**
 * 上报相关可选扩展点集合。
 * 用于承载上报链路中的可插拔组件。
 */
public class ReportHooks {

    /**
     * 状态变更监听接口。
     */
    public interface StateListener {
        void onChanged();
    }

    /**
     * 内容转换器。
     */
    public interface Transformer {
        String transform(String raw);
    }

    /**
     * 日志输出接口。
     */
    public interface Logger {
        void printLog(int level, String tag, Throwable thr);
    }

    public static StateListener stateListener;
    public static Transformer transformer;
    public static Logger logger;
}
