/*
 * Converts a caller's data into a play task, puts it on the shared TaskQueue, and returns an id
 * that can later cancel it. play picks the task class from the runtime type of the data: Int,
 * String, ByteArray and File each get a matching single-item task, lists become one ListPlayTask,
 * and arrays are turned into lists and sent through play again. The playManual, playNavi,
 * playOrder, playFromDMC and playFromTrip methods only fix the priority or business type and then
 * call play. init, release and registerTaskCallback go straight to TtsPlayer, and cancel and
 * cancelAll go straight to TaskQueue. Tasks are built with SpiDepsApi.context, not with the
 * Context given to init.
 */
package com.didi.sdk.foundation.tts

import android.content.Context
import com.didi.sdk.foundation.tts.engine.TtsPlayer
import com.didi.sdk.foundation.tts.queue.Priority
import com.didi.sdk.foundation.tts.queue.TaskQueue
import com.didi.sdk.foundation.tts.task.AudioPlayTask
import com.didi.sdk.foundation.tts.task.CommonPlayTask
import com.didi.sdk.foundation.tts.task.FilePlayTask
import com.didi.sdk.foundation.tts.task.IdPlayTask
import com.didi.sdk.foundation.tts.task.ListPlayTask
import com.didi.sdk.foundation.tts.task.TextPlayTask
import java.io.File
import java.util.ArrayList
import java.util.LinkedList
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 语音播报对外入口，建议播报时使用这里的方法进行调用。
 *
 * 用法参考：
 *
 * 播报一个 token：TtsHelper.play(token_id);
 * 播报一个文本：TtsHelper.play("北京呀北京");
 * 播报一段音频：TtsHelper.play(bitemp);
 * 播报一个音频文件：TtsHelper.play(file)
 *
 */
class TtsHelper private constructor() {

    companion object {
        /**
         * Returned by play when no task was built: null input, an unsupported type, or a list with
         * no usable elements.
         */
        private const val NO_TASK_ID = -1

        /**
         * 初始化方法
         */
        @JvmStatic
        fun init(context: Context) {
            TtsPlayer.init(context)
        }

        /**
         * 播报方法，默认优先级为 [Priority.PUSH_MSG]。
         *
         * @param any 数据源，只支持如下几种类型：
         *            1. token id - [Int]
         *            2. tts - [String]
         *            3. audio - [ByteArray]
         *            4. audio file - [File]
         *            5. list<any> / Array<any>
         *            6. [CommonPlayTask.PlayData]，一般来讲不使用
         * @param priority 优先级
         * @param listener 播报状态监听器
         * @param eventId eventId
         * @param businessType 业务类型
         * @param extInfo 额外的信息
         *
         * @return 任务ID，也可以用来取消播报
         */
        @JvmStatic
        @JvmOverloads
        fun play(any: Any?, priority: Priority? = Priority.PUSH_MSG,
                 listener: PlayStateListener? = null, eventId: String? = null,
                 businessType: String? = null, extInfo: String? = null): Int {
            var task: CommonPlayTask? = null
            // A null priority, such as an explicit null from Java, falls back to the same default
            // as omitting the argument.
            val taskPriority = priority ?: Priority.PUSH_MSG
            // Null matches no branch and ends in the empty else. A top-level
            // CommonPlayTask.PlayData also lands there, so it gives NO_TASK_ID even though it is
            // accepted inside a list.
            when (any) {
                is Int -> task = IdPlayTask(SpiDepsApi.context, taskPriority,
                        CommonPlayTask.PlayData(any), listener, eventId, businessType, extInfo)

                is String -> task = TextPlayTask(SpiDepsApi.context, taskPriority,
                        CommonPlayTask.PlayData(any), listener, eventId, businessType, extInfo)

                is ByteArray -> task = AudioPlayTask(SpiDepsApi.context, taskPriority,
                        CommonPlayTask.PlayData(any), listener, eventId, businessType, extInfo)

                is File -> task = FilePlayTask(SpiDepsApi.context, taskPriority,
                        CommonPlayTask.PlayData(any), listener, eventId, businessType, extInfo)

                is List<*>,
                is ArrayList<*>,
                is LinkedList<*>,
                is CopyOnWriteArrayList<*> -> {
                    // Elements that are null or of an unsupported type, nested lists included, are
                    // dropped one by one. For example, listOf(1, "a", 2.0, null) keeps two items.
                    // An empty result becomes null, so no task is queued.
                    val dataList = (any as List<*>).mapNotNull { createPayDataBySpecificType(it) }.takeIf { it.isNotEmpty() }
                    if (dataList != null) {
                        task = ListPlayTask(SpiDepsApi.context, taskPriority,
                                CommonPlayTask.PlayData(dataList), listener, eventId, businessType, extInfo)
                    }
                }
                is Array<*> -> {
                    // The original, possibly null, priority is passed on and resolved again at the
                    // top of the recursive call.
                    return play(any.toList(), priority, listener, eventId, businessType, extInfo)
                }
                else -> {
                }
            }

            // addTask both queues the task and supplies the id. With no task, nothing is queued.
            return task?.run { addTask(this) } ?: NO_TASK_ID
        }

        @JvmStatic
        @JvmOverloads
        fun playManual(any: Any?, listener: PlayStateListener? = null): Int {
            // Only the priority and listener are set, so eventId, businessType and extInfo stay
            // null.
            return play(any, Priority.MANUAL, listener)
        }

        /**
         * 以 [Priority.NAVI] 优先级播报，业务类型为空串。
         */
        @JvmStatic
        @JvmOverloads
        fun playNavi(any: Any?, listener: PlayStateListener? = null, eventId: String? = null): Int {
            return play(any, Priority.NAVI, listener, eventId, "", null)
        }

        @JvmStatic
        @JvmOverloads
        fun playOrder(any: Any?, listener: PlayStateListener? = null): Int {
            return play(any, Priority.ORDER, listener)
        }

        /**
         * 以业务类型 "1" 播报，最后一个参数作为额外信息传入。
         */
        @JvmStatic
        @JvmOverloads
        fun playFromDMC(any: Any?, priority: Priority?, listener: PlayStateListener? = null,
                        eventId: String? = null, businessType: String? = null): Int {
            return play(any, priority, listener, eventId, "1", businessType)
        }

        /**
         * 以业务类型 "3" 播报，最后一个参数作为额外信息传入。
         */
        @JvmStatic
        @JvmOverloads
        fun playFromTrip(any: Any?, priority: Priority?, listener: PlayStateListener? = null,
                         eventId: String? = null, businessType: String? = null): Int {
            return play(any, priority, listener, eventId, "3", businessType)
        }

        /**
         * 根据指定类型创建 PlayData
         *
         * @param any 数据源，只支持 Int/String/ByteArray/File/PlayData
         *
         * @return PlayData
         */
        private fun createPayDataBySpecificType(any: Any?): CommonPlayTask.PlayData? {
            // An existing PlayData is reused as it is rather than wrapped again.
            return when (any) {
                is Int -> CommonPlayTask.PlayData(any)
                is String -> CommonPlayTask.PlayData(any)
                is ByteArray -> CommonPlayTask.PlayData(any)
                is File -> CommonPlayTask.PlayData(any)
                is CommonPlayTask.PlayData -> any
                else -> null
            }
        }

        /**
         * 添加播报任务到队列
         *
         * @param task 播报任务
         *
         * @return 任务ID
         */
        private fun addTask(task: CommonPlayTask): Int {
            // The task is queued before its id is returned, so the caller can cancel it as soon as
            // play returns.
            TaskQueue.instance.add(task)
            // The task's hashCode is the id that callers later pass to cancel.
            return task.hashCode()
        }

        /**
         * 取消指定 id 播报任务
         *
         * @param id taskId
         */
        @JvmStatic
        fun cancel(id: Int) {
            TaskQueue.instance.cancel(id)
        }

        /**
         * 取消所有播报任务
         */
        @JvmStatic
        fun cancelAll() {
            TaskQueue.instance.cancelAll()
        }

        @JvmStatic
        fun release(): Unit? {
            // Passes on TtsPlayer's nullable result unchanged.
            return TtsPlayer.release()
        }

        /**
         * 注册播报任务监听器
         */
        @JvmStatic
        fun registerTaskCallback(callback: TtsTaskLifecycleCallback?) {
            // The callback, null included, is handed to TtsPlayer as it is.
            TtsPlayer.setTaskLifecycleListener(callback)
        }

    }
}
