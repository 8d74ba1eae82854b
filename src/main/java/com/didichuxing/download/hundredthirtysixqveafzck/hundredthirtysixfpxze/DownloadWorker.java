/*
 * Runs a worker thread that takes download tasks from a shared blocking queue and streams each
 * task's HTTP body into the task's file, starting at the task's current offset. Outcomes go to the
 * task's ProgressReporter: fail with code 1, 2 or 3, complete, cancel removal, and per-read
 * progress updates. Whenever a task ends without reaching end of stream, its DownloadProgress is
 * handed to ProgressCallback.saveProgress. shutdown clears the running flag and interrupts the
 * thread, which ends both the queue loop and the copy loop.
 */
package com.didichuxing.download.hundredthirtysixqveafzck.hundredthirtysixfpxze;

import android.content.Context;

import com.didichuxing.download.hundredthirtysixqveafzck.DownloadUtils;
import com.didichuxing.download.engine.data.DownloadProgress;
import com.didichuxing.download.engine.data.ProgressCallback;
import com.didichuxing.upgrade.util.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.SocketTimeoutException;
import java.util.concurrent.BlockingQueue;

public class DownloadWorker extends Thread {

    private Context context;
    /**
     * Read by both the queue loop and the copy loop and written by shutdown from another thread,
     * hence volatile.
     */
    private volatile boolean running = true;
    private BlockingQueue<DownloadTask> taskQueue;
    private HttpConnection.Factory connectionFactory;
    private ProgressCallback completionCallback;
    private ProgressReporter dispatcher;
    private DownloadProgress progressInfo;
    private DownloadTask currentTask;
    /**
     * 100 * 1024 = 102400 bytes at most per read.
     */
    private static final int BUFFER_SIZE = 100 * 1024;
    private static final String logTag = "UpgradeSDK_Download";
    /**
     * Set only when the stream reaches end of input, so progress is not saved again once a piece
     * completed; it is cleared at the start of each task.
     */
    private volatile boolean finished;
    private int threadId;
    private static final String IDLE_THREAD_NAME = "DownloadDispatcher-Idle";
    private static final String DOWNLOADING_THREAD_NAME = "DownloadDispatcher-downloading";

    DownloadWorker(BlockingQueue<DownloadTask> queue, HttpConnection.Factory factory, int threadId, ProgressCallback callback, Context context) {
        this.taskQueue = queue;
        this.connectionFactory = factory;
        this.threadId = threadId;
        this.completionCallback = callback;
        this.context = context;
    }

    @Override
    public void run() {
        while (running) {
            try {
                //阻塞队列，本身内部就是已经同步好的
                setName(IDLE_THREAD_NAME);
                // Blocks until a task is queued; an interrupt here jumps to the catch below.
                currentTask = taskQueue.take();
                setName(DOWNLOADING_THREAD_NAME);
                //直接进行下载
                progressInfo = currentTask.getProgress();
                Logger.d(logTag, "thread id is " + progressInfo.threadId + " 开始工作");
                dispatcher = currentTask.getDispatcher();
                download();
            } catch (InterruptedException e) {
                e.printStackTrace();
                Logger.d(logTag, "线程被 " + threadId + "打断了" + " completed" + finished);
                // progressInfo and currentTask still refer to the previous task here, or are null
                // if none was ever taken, so progress is saved only for an unfinished earlier
                // task.
                if (completionCallback != null && !finished && progressInfo != null) {
                    completionCallback.saveProgress(progressInfo);
                }
                if (dispatcher != null) {//被打断时也通知dispatcher
                    dispatcher.removeFromQueue(currentTask);
                }
            }
        }
    }


    private void download() {
        finished = false;
        // Requesting from the current offset lets a resumed task fetch only the remaining bytes,
        // which the log below reports.
        HttpConnection response = connectionFactory.create(currentTask.getUrl(), currentTask.getCurrentOffset(), currentTask.getTotalSize());
        //可以调用响应的close方法来关闭response
        InputStream inputStream = null;
        RandomAccessFile accessFile = null;
        try {
            response.setFollowRedirects(false);//设置为不支持重定向
            response.connect(false);
            Logger.d(logTag, "剩余下载的大小:" + DownloadUtils.formatSize(response.getContentLength()));
            //响应失败，不接受任务
            if (!response.isSuccessful()) {
                // Failure codes used by this worker: 1 unsuccessful response, 2 unknown content
                // length, 3 any IOException.
                dispatcher.fail(currentTask, null, 1);
                return;
            }
            //无法获取资源长度
            if (response.getContentLength() == -1) {
                dispatcher.fail(currentTask, null, 2);
                return;
            }
            inputStream = response.getInputStream();
            // Seeking to the offset places new bytes after those already saved; with offset 4096
            // the first new byte lands at position 4096.
            accessFile = new RandomAccessFile(currentTask.getFile(), "rwd");
            accessFile.seek(currentTask.getCurrentOffset());
            copyStream(accessFile, inputStream);

        } catch (IOException e) {
            e.printStackTrace();
            // A lost network also arrives here, because copyStream throws it as a
            // SocketTimeoutException.
            dispatcher.fail(currentTask, e, 3);
            Logger.e(logTag, "download --- " + e.getMessage());
        } finally {
            // The finally block also runs after the early returns for codes 1 and 2 and after a
            // cancel, so progress is saved in those cases as well.
            if (completionCallback != null && !finished) {
                completionCallback.saveProgress(progressInfo);
            }
            if (accessFile != null) {
                DownloadUtils.closeQuietly(accessFile);
            }
            response.close();
        }
    }

    private void copyStream(RandomAccessFile accessFile, InputStream inputStream) throws IOException {
        byte[] buffer = new byte[BUFFER_SIZE];
        int bytes;
        while (running) {
            // Checked before every read so that a dropped connection fails the task instead of
            // leaving it blocked.
            if (!DownloadUtils.isNetworkAvailable(context)) {
                throw new SocketTimeoutException("网络连接失败");
            }
            // Cancellation is seen only between reads; the task is removed without a fail call,
            // and finished stays false so progress is saved.
            if (currentTask.isCancelled()) {
                dispatcher.removeFromQueue(currentTask);
                Logger.d(logTag, "线程 " + progressInfo.threadId + " 取消任务");
                return;
            }
            bytes = inputStream.read(buffer);
            if (bytes < 0) {
                finished = true;
                Logger.d(logTag, "线程 " + progressInfo.threadId + " 下载完成" + progressInfo);
                //检查一下最终的准确度
                if (progressInfo.tag != null && (progressInfo.endOffset - progressInfo.startOffset + 1 == progressInfo.finishedLength)) {
                    completionCallback.onThreadComplete(progressInfo);
                }
                dispatcher.complete(currentTask);
                return;
            }
            //保存数据
            accessFile.write(buffer, 0, bytes);
            //记录进度
            progressInfo.finishedLength = progressInfo.finishedLength + bytes;
            dispatcher.updateProgress();
        }//running

        // Reached only when shutdown cleared running during a copy; neither complete nor fail is
        // reported, and download still saves progress.
        Logger.d(logTag, "线程被主动停止了 结束文件读取任务");
    }

    void shutdown() {
        // The flag is cleared before interrupting, so the loop exits after the interrupted take is
        // handled.
        running = false;
        interrupt();
        Logger.d(logTag, "主动停止线程");
    }
}
