package com.didi.sdk.tools.utils

import android.os.Handler
import android.os.Looper
import java.lang.ref.WeakReference
import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.max

/**
 * This class holds only companion members, so every pool is shared across the whole process. Each
 * pool is created on first use and is never shut down here.
 */
class Schedulers {

    companion object {

        /**
         * These tags are the thread-name prefixes, which make each pool's threads recognizable in
         * thread dumps.
         */
        private const val IO_TAG = "kf-io"

        private const val SCHEDULED_TAG = "kf-schedule"

        private const val SEQUENCE_TAG = "kf-sequence"

        private const val EXECUTOR_TAG = "kf-executor"

        //主线程handler
        private val mainThread: Handler by lazy { Handler(Looper.getMainLooper()) }

        /**
         * Thread numbering starts at 1 and only goes up, so each new thread in a pool gets a
         * distinct name suffix.
         */
        private val sequenceThreadCount = AtomicInteger(1)

        // 顺序执行队列 顺序执行任务
        @Suppress("MagicNumber")
        private val sequence: ExecutorService by lazy {
            // A single worker thread runs tasks one at a time, in the order they were submitted.
            // If the worker dies from an uncaught exception in an execute call, it is replaced,
            // and the name counter moves on to the next number.
            ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, LinkedBlockingQueue<Runnable>()) { r ->
                Thread(r, "$SEQUENCE_TAG-${sequenceThreadCount.getAndIncrement()}")
            }
        }

        // 获取线程数量
        private val NCPU = Runtime.getRuntime().availableProcessors()

        // 线程池最大数量
        private val MAX_POOL_SIZE = (NCPU shl 1) + 1

        private val diskIoThreadCount = AtomicInteger(1)

        // 普通异步线程池 大量异步任务
        private val executor: ThreadPoolExecutor by lazy {
            // Because the work queue is an unbounded LinkedBlockingQueue, it never reports full,
            // so the pool never grows past NCPU core threads and MAX_POOL_SIZE has no effect. The
            // 60 second keep-alive only applies to threads above the core size, so the core
            // threads stay alive while idle.
            ThreadPoolExecutor(NCPU, MAX_POOL_SIZE, 60L, TimeUnit.SECONDS, LinkedBlockingQueue<Runnable>()) { r ->
                Thread(r, "$EXECUTOR_TAG-${executorThreadCount.getAndIncrement()}")
            }
        }

        /**
         * This counter is declared after executor, but that works because executor is lazy. Its
         * factory first runs on first use, after the companion has finished initializing.
         */
        private val executorThreadCount = AtomicInteger(1)

        // 磁盘读写异步 专供io操作 磁盘读写相关等
        private val diskIoExecutor: ThreadPoolExecutor by lazy {
            // This pool has the same sizing as executor: the unbounded queue keeps it at NCPU
            // threads, and extra tasks wait in FIFO order instead of creating new threads.
            ThreadPoolExecutor(NCPU, MAX_POOL_SIZE, 60L, TimeUnit.SECONDS, LinkedBlockingQueue<Runnable>()) { r ->
                Thread(r, "$IO_TAG-${diskIoThreadCount.getAndIncrement()}")
            }
        }

        private val scheduledThreadCount = AtomicInteger(1)

        // 需要获得执行返回结果的延时和轮询操作
        private val scheduled: ScheduledThreadPoolExecutor by lazy {
            // This pool has a fixed size of NCPU threads. Delayed and periodic tasks share these
            // threads with each other.
            ScheduledThreadPoolExecutor(NCPU) { r ->
                Thread(r, "$SCHEDULED_TAG-${scheduledThreadCount.getAndIncrement()}")
            }
        }

        /**
         * Internal accessors expose the underlying pools to this module without the wrapper
         * methods.
         */
        @JvmStatic
        internal fun mainThread(): Handler = mainThread

        @JvmStatic
        fun removeTaskFromMainThread(r: Runnable) = removeFromMainThread(r)

        // The main-thread delay and removal under the names their callers write.
        @JvmStatic
        fun postDelayed(r: Runnable, delay: Long) = postToMainDelayed(r, delay)

        @JvmStatic
        fun removeCallbacks(r: Runnable) = removeFromMainThread(r)

        // Takes a task that has not started yet off the sequence executor's queue.
        @JvmStatic
        fun removeSequencelyRunnable(r: Runnable) = (sequence as? ThreadPoolExecutor)?.remove(r) ?: false

        // A step that touches views, run in turn on the main thread after its delay, and its cancel.
        @JvmStatic
        fun submitSequencelyRunnableDelayed(r: Runnable, delay: Long) = postToMainDelayed(r, delay)

        @JvmStatic
        fun cancelSequencelyRunnable(r: Runnable) = removeFromMainThread(r)

        // The main-thread posts, the background run and the delayed blocks under the names the broad-order callers write.
        @JvmStatic
        fun postToMainThread(r: Runnable) = postToMainDelayed(r, 0L)

        @JvmStatic
        fun post(r: Runnable) = postToMainDelayed(r, 0L)

        @JvmStatic
        fun postOnMainThread(r: Runnable) = postToMainDelayed(r, 0L)

        @JvmStatic
        fun postDelayedOnMainThread(r: Runnable, delay: Long) = postToMainDelayed(r, delay)

        @JvmStatic
        fun postOnMainThreadDelayed(r: Runnable, delay: Long) = postToMainDelayed(r, delay)

        @JvmStatic
        fun removeOnMainThread(r: Runnable) = removeFromMainThread(r)

        @JvmStatic
        fun runOnBackground(r: Runnable) = runOnExecutor(r)

        @JvmStatic
        fun executeOnMainThreadDelayed(r: Runnable, delay: Long) = postToMainDelayed(r, delay)

        @JvmStatic
        fun cancelMainThreadTask(r: Runnable) = removeFromMainThread(r)

        @JvmStatic
        fun cancelOnMainThread(r: Runnable) = removeFromMainThread(r)

        // Polls that run in turn on the main thread, their delays in milliseconds.
        @JvmField
        val sequencer = Sequencer()

        fun runDelayed(block: () -> Unit, delay: Long) = postBlockToMainDelayed(block, delay)

        fun schedule(block: () -> Unit, delay: Long) = postBlockToMainDelayed(block, delay)

        // Always posted, even from the main thread, so that a block started from a callback runs after it.
        @JvmStatic
        fun runOnMainThread(block: () -> Unit) = mainThread.post { block() }

        @JvmStatic
        fun executeOnMainThread(r: Runnable) = postToMainDelayed(r, 0L)

        @JvmStatic
        @JvmOverloads
        fun executeOnMainThreadDelay(r: Runnable, delay: Long? = 0) = postToMainDelayed(r, delay)

        @JvmStatic
        fun executeOnceOnMainThread(r: Runnable) = postRunnableOnceToMainDelayed(r, 0L)

        @JvmStatic
        @JvmOverloads
        fun executeOnceOnMainThreadDelay(r: Runnable, delay: Long? = 0) =
            postRunnableOnceToMainDelayed(r, delay)

        @JvmStatic
        fun removeTaskFromMainThread(block: () -> Unit) {
            removeBlockFromMainThread(block)
        }

        @JvmStatic
        fun executeOnMainThread(block: () -> Unit) = postBlockToMainDelayed(block, 0L)

        @JvmStatic
        @JvmOverloads
        fun executeOnMainThreadDelay(block: () -> Unit, delay: Long? = 0) = postBlockToMainDelayed(block, delay)

        @JvmStatic
        fun executeOnceOnMainThread(block: () -> Unit) = postOnceToMainDelayed(block, 0L)

        @JvmStatic
        @JvmOverloads
        fun executeOnceOnMainThreadDelay(block: () -> Unit, delay: Long? = 0) =
            postOnceToMainDelayed(block, delay)

        // polling interval never goes below 15 seconds
        @JvmStatic
        fun pollingWithMinTimeMillis(timeMs: Long): Long {
            // The result is never below 15000. For example, 5000 gives 15000, and 20000 is kept as
            // 20000.
            return max(15000L, timeMs)
        }

        @JvmStatic
        internal fun sequence() = sequence

        /**
         * execute Runnable/{} in sequence executor.
         * @param r the Runnable
         */
        @JvmStatic
        fun executeSequencely(r: Runnable) = runInSequence(r)

        /**
         * submit Runnable in sequence executor.
         * @param r Runnable
         * @return Future
         */
        @JvmStatic
        fun submitSequencely(r: Runnable) = submitToSequence(r)

        /**
         * submit Callable in sequence executor.
         * @param c the callable
         * @return Future
         */
        @JvmStatic
        fun <T> submitSequencely(c: Callable<T>) = submitCallableToSequence(c)

        /**
         * execute block in sequence executor.
         * @param block the block
         */
        @JvmStatic
        fun executeSequencely(block: () -> Unit) {
            runBlockInSequence(block)
        }

        /**
         * submit block in sequence executor.
         * @param block the block
         * @return Future will be cancelable
         */
        @JvmStatic
        fun submitSequencely(block: () -> Unit) = submitBlockToSequence(block)

        @JvmStatic
        internal fun executor(): ThreadPoolExecutor = executor

        @JvmStatic
        fun execute(r: Runnable) = runOnExecutor(r)

        @JvmStatic
        fun submit(r: Runnable) = submitToExecutor(r)

        @JvmStatic
        fun <T> submit(c: Callable<T>) = submitCallableToExecutor(c)

        @JvmStatic
        fun execute(block: () -> Unit) {
            runBlockOnExecutor(block)
        }

        /** [execute] under the name its callers use: the task runs off the calling thread. */
        @JvmStatic
        fun runInBackground(r: Runnable) = runOnExecutor(r)

        @JvmStatic
        fun submit(block: () -> Unit) = submitBlockToExecutor(block)

        /** The block form of [submit], under the name its Kotlin callers use. */
        @JvmStatic
        fun submitBlock(block: () -> Unit) = submitBlockToExecutor(block)

        @JvmStatic
        internal fun diskIO(): ThreadPoolExecutor = diskIoExecutor

        @JvmStatic
        fun executeOnDiskIO(r: Runnable) = runOnDiskIo(r)

        /**
         * submit Runnable/{ block } in disk io executor.
         * @param r the runnable
         * @return Future<*> disk io task will be cancelable
         */
        @JvmStatic
        fun submitOnDiskIO(r: Runnable) = submitToDiskIo(r)

        /**
         *  submit the callable, and the callable will be executed on disk io thread executor.
         * @param c callable
         * @return {Future} cancelable
         */
        @JvmStatic
        fun <T> submitOnDiskIO(c: Callable<T>) = submitCallableToDiskIo(c)

        @JvmStatic
        fun executeOnDiskIO(block: () -> Unit) {
            runBlockOnDiskIo(block)
        }

        /**
         * submit Runnable/{ block } in disk io executor.
         * @param block the function to submit
         * @return Future<*> disk io task will be cancelable
         */
        @JvmStatic
        fun submitOnDiskIO(block: () -> Unit) = submitBlockToDiskIo(block)

        @JvmStatic
        internal fun scheduledExecutor(): ScheduledThreadPoolExecutor = scheduled

        /**
         * submit the runnable with specific delay time, this will run on schedule thread pool.
         * @param runnable Runnable block
         * @param delayInMillis Long
         * @return ScheduledFuture cancelable
         */
        @JvmStatic
        fun scheduleWithDelay(runnable: Runnable, delayInMillis: Long) =
            scheduled.schedule(runnable, delayInMillis, TimeUnit.MILLISECONDS)

        /**
         * submit the callable with specific delay time, this will run on schedule thread pool.
         * @param callable Callable
         * @param delayInMillis Long
         * @return ScheduledFuture cancelable
         */
        @JvmStatic
        fun <V> scheduleWithDelay(callable: Callable<V>, delayInMillis: Long) =
            scheduled.schedule(callable, delayInMillis, TimeUnit.MILLISECONDS)

        /**
         * submit the block with specific delay time, this will run on schedule thread pool.
         * @param command block
         * @param delayInMillis Long
         * @return ScheduledFuture cancelable
         */
        @JvmStatic
        fun <V> scheduleWithDelay(command: () -> V, delayInMillis: Long) =
            scheduled.schedule(command, delayInMillis, TimeUnit.MILLISECONDS)

        /**
         * submit a runnable to schedule thread pool, with a fixed rate scheduler.
         * @param runnable Runnable
         * @param initialDelayInMillis Long
         * @param periodInMillis Long
         * @return ScheduledFuture cancelable
         */
        @JvmStatic
        fun scheduleAtFixedRate(
            runnable: Runnable,
            initialDelayInMillis: Long,
            periodInMillis: Long
        ) = scheduled.scheduleAtFixedRate(runnable, initialDelayInMillis, periodInMillis, TimeUnit.MILLISECONDS)

        /**
         * submit a runnable to schedule thread pool, with fixed rate scheduler
         * and first invoke delay.
         *  @param command runnable block
         * @param initialDelayInMillis delay millis
         * @param periodInMillis fixed rate
         * @return Future cancelable
         */
        @JvmStatic
        fun scheduleAtFixedRate(
            command: () -> Unit,
            initialDelayInMillis: Long,
            periodInMillis: Long
        ) = scheduled.scheduleAtFixedRate(command, initialDelayInMillis, periodInMillis, TimeUnit.MILLISECONDS)

        /**
         * submit a task to schedule thread pool, with a fixed delay scheduler.
         * @param runnable
         * @param initialDelayInMillis
         * @param delayInMillis
         * @return ScheduledFuture
         */
        @JvmStatic
        fun scheduleWithFixedDelay(
            runnable: Runnable,
            initialDelayInMillis: Long,
            delayInMillis: Long
        ) = scheduled.scheduleWithFixedDelay(runnable, initialDelayInMillis, delayInMillis, TimeUnit.MILLISECONDS)

        /**
         * submit a task to schedule thread pool, with a fixed delay scheduler.
         * @param command Runnable block
         * @param initialDelayInMillis delay millis
         * @param delayInMillis fixed delay
         * @return ScheduledFuture cancelable
         */
        @JvmStatic
        fun scheduleWithFixedDelay(
            command: () -> Unit,
            initialDelayInMillis: Long,
            delayInMillis: Long
        ) = scheduled.scheduleWithFixedDelay(command, initialDelayInMillis, delayInMillis, TimeUnit.MILLISECONDS)

        // Pool sizes and thread-name counters that the pool factories read.
        @JvmStatic
        internal fun getNcpu() = NCPU

        @JvmStatic
        internal fun getExecutorMaxThreadCount() = MAX_POOL_SIZE

        @JvmStatic
        internal fun getDiskIoThreadCount() = diskIoThreadCount

        @JvmStatic
        internal fun getIoThreadCount() = diskIoThreadCount

        @JvmStatic
        internal fun getScheduleThreadCount() = scheduledThreadCount

        @JvmStatic
        internal fun getSequenceThreadCount() = sequenceThreadCount

        // Runnables posted for blocks, so that a block can be taken off the main thread again.
        private val mainBlocks =
            java.util.Collections.synchronizedMap(java.util.WeakHashMap<() -> Unit, WeakReference<Runnable>>())

        private fun mainRunnable(block: () -> Unit): Runnable = synchronized(mainBlocks) {
            mainBlocks[block]?.get() ?: Runnable { block() }.also { mainBlocks[block] = WeakReference(it) }
        }

        private fun postToMainDelayed(r: Runnable, delay: Long?) = mainThread.postDelayed(r, delay ?: 0L)

        private fun postRunnableOnceToMainDelayed(r: Runnable, delay: Long?): Boolean {
            mainThread.removeCallbacks(r)
            return mainThread.postDelayed(r, delay ?: 0L)
        }

        @JvmStatic
        fun removeFromMainThread(r: Runnable) = mainThread.removeCallbacks(r)

        private fun postBlockToMainDelayed(block: () -> Unit, delay: Long?) = postToMainDelayed(mainRunnable(block), delay)

        private fun postOnceToMainDelayed(block: () -> Unit, delay: Long?) =
            postRunnableOnceToMainDelayed(mainRunnable(block), delay)

        private fun removeBlockFromMainThread(block: () -> Unit) {
            mainBlocks[block]?.get()?.let { mainThread.removeCallbacks(it) }
        }

        @JvmStatic
        fun runInSequence(r: Runnable) = sequence.execute(r)

        private fun submitToSequence(r: Runnable): Future<*> = sequence.submit(r)

        private fun <T> submitCallableToSequence(c: Callable<T>): Future<T> = sequence.submit(c)

        private fun runBlockInSequence(block: () -> Unit) = sequence.execute(block)

        private fun submitBlockToSequence(block: () -> Unit): Future<*> = sequence.submit(block)

        private fun runOnExecutor(r: Runnable) = executor.execute(r)

        private fun submitToExecutor(r: Runnable): Future<*> = executor.submit(r)

        private fun <T> submitCallableToExecutor(c: Callable<T>): Future<T> = executor.submit(c)

        private fun runBlockOnExecutor(block: () -> Unit) = executor.execute(block)

        private fun submitBlockToExecutor(block: () -> Unit): Future<*> = executor.submit(block)

        private fun runOnDiskIo(r: Runnable) = diskIoExecutor.execute(r)

        private fun submitToDiskIo(r: Runnable): Future<*> = diskIoExecutor.submit(r)

        private fun <T> submitCallableToDiskIo(c: Callable<T>): Future<T> = diskIoExecutor.submit(c)

        private fun runBlockOnDiskIo(block: () -> Unit) = diskIoExecutor.execute(block)

        private fun submitBlockToDiskIo(block: () -> Unit): Future<*> = diskIoExecutor.submit(block)
    }


    /** The main thread's delayed polls: a delay is kept in milliseconds. */
    class Sequencer {
        fun toMillis(millis: Long): Long = millis

        fun postDelayed(r: Runnable, delay: Long?) = mainThread().postDelayed(r, delay ?: 0L)

        fun removeCallbacks(r: Runnable) = mainThread().removeCallbacks(r)
    }
}
