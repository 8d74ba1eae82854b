/*
 * Routes log lines to a LogPrinter found through ServiceLoader, keeping the last provider it
 * yields; with none found, log calls do nothing. One instance is built lazily through the Holder
 * class, and d and Omega.info pass through the same log method.
 */
package com.didi.map.sdk.assistant.log;

import com.didichuxing.foundation.spi.ServiceLoader;

import java.util.Iterator;

/**
 * 标准版的输出日志
 */
public class AssistantLog{

    private LogPrinter printer;

    private AssistantLog() {
        // 取最后一个加载到的日志实现
        Iterator<LogPrinter> iterator = ServiceLoader.load(LogPrinter.class).iterator();
        while (iterator.hasNext()) {
            LogPrinter logPrinter = iterator.next();
            printer = logPrinter;
        }
    }

    /**
     * 获取AssistantLog实例
     * @return  AssistantLog实例
     */
    public static AssistantLog getInstance() {
        return Holder.getInstance();
    }

    /**
     * 输出日志
     * @param moduleName：模块名称
     * @param log：日志内容
     */
    public void log(String moduleName, String log) {
        if (null != printer) {
            printer.log(moduleName, log);
        }
    }

    /** The same as log, under the debug name some callers use. */
    public void d(String moduleName, String log) {
        log(moduleName, log);
    }

    /** The log of the assistant's tracking events. */
    public static final class Omega {
        private static final Omega INSTANCE = new Omega();

        private Omega() {
        }

        public static Omega getInstance() {
            return INSTANCE;
        }

        /**
         * The tag is passed as the module name, so these lines reach the same printer as ordinary
         * logs.
         */
        public void info(String tag, String message) {
            AssistantLog.getInstance().log(tag, message);
        }
    }

    /**
     * 私有的静态内部类
     */
    private static final class Holder {
        /**
         * Built the first time getInstance touches Holder; class initialization runs once, so
         * every thread gets the same instance without locking.
         */
        private static AssistantLog instance = new AssistantLog();

        public static AssistantLog getInstance() {
            return instance;
        }
    }
}
