/*
 * Wraps PoiLogger behind the Logger interface. Each instance tags every message with a fixed
 * video-cache label joined to the given tag. "{}" placeholders are filled by plain string
 * replacement. Exceptions are appended through toString, which gives the type and message but no
 * stack trace.
 */
package com.didi.sdk.keyreport.media.mediaplayer.videocache.logger

import com.sdk.poibase.PoiLogger
import java.util.Date
import kotlin.jvm.JvmStatic

/**
 * 视频缓存的日志
 */


class LoggerFactory(tag: String): Logger {

    // 组装tag前缀
    private var prefix: String = "视频缓存-${tag}"
    override fun warn(msg: String) {
        PoiLogger.warn(prefix,msg)
    }

    override fun warn(msg: String, e: Exception) {
        PoiLogger.warn(prefix,"$msg Exception:${e.toString()}")
    }

    override fun warn(msg: String, add: String) {
        // Every "{}" is replaced with add, not only the first; if msg has no placeholder, it is
        // logged unchanged and add is dropped.
        PoiLogger.warn(prefix,msg.replace("{}",add))
    }

    override fun warn(msg: String, date: Date, path: String) {
        // 第一个 {} 填日期，第二个 {} 填路径
        PoiLogger.warn(prefix,msg.replaceFirst("{}",date.toString()).replaceFirst("{}",path))
    }

    override fun info(msg: String) {
        PoiLogger.info(prefix,msg)
    }

    override fun error(msg: String) {
        PoiLogger.error(prefix,msg)
    }

    override fun error(msg: String, e: Exception) {
        PoiLogger.error(prefix,"$msg Exception:${e.toString()}")
    }

    override fun error(msg: String, e: Throwable) {
        PoiLogger.error(prefix,"$msg Throwable:${e.toString()}")
    }

    override fun debug(msg: String) {
        // Debug output goes to PoiLogger at its verbose level.
        PoiLogger.verbose(prefix,msg)
    }

    companion object {
        /**
        new 构造函数：获取对象

        Returns:返回logger ，可以使用log进行日志打印

         */
       @JvmStatic
       fun getLogger(tag: String) :LoggerFactory{
           // Builds a new instance on each call, with nothing cached per tag.
           return LoggerFactory(tag)
       }
    }



}
