/*
 * Holds pending camera frames as QueueEntry objects guarded by lock, and exposes them through the
 * NextFrame object handed to an AutoCameraController, whose lifecycle calls this class simply
 * forwards. enqueueAll and enqueueWithThreshold build a new list off to the side, filter it by
 * frame index and stamp each frame with an end time spread over totalTime in proportion to
 * distance, then swap it in. enqueueImmediate and takeLast set singleMode instead, so the next
 * takeFirst returns only the newest frame and drops the rest. Every path that changes the queue
 * ends with refresh() to wake the controller.
 */
package com.didi.hawiinav.core.hundredthirtysixfpxze;

import com.didi.hawaii.utils.HWSystem;
import com.didi.map.outer.model.LatLng;
import com.didi.navi.core.auto.MapAutoCameraDescriptor;
import com.didi.navi.core.auto.OnMapAutoCameraExecutor;

import java.util.ArrayList;
import java.util.List;

public class MapAutoCameraQueue {

    private OnMapAutoCameraExecutor executor;
    private AutoCameraController controller;
    private List<QueueEntry> items = new ArrayList<>();
    /**
     * Zero-length array used only as a monitor for items and singleMode; a separate object is
     * needed because the items reference itself is replaced under the lock.
     */
    private byte[] lock = new byte[0];
    /**
     * Set by enqueueImmediate and takeLast; cleared by clear and by nextFrame once it returns a
     * valid frame.
     */
    private boolean singleMode;

    private com.didi.hawiinav.core.autocamera.NextFrame frameSource = new com.didi.hawiinav.core.autocamera.NextFrame() {

        /**
         * 判断是否为单次写入 singleMode 模式
         */
        @Override
        public boolean isSingleMode() {
            synchronized (MapAutoCameraQueue.this.lock) {
                return singleMode;
            }
        }

        /**
         * 判断 items 是否有值
         */
        @Override
        public boolean hasNext() {
            synchronized (MapAutoCameraQueue.this.lock) {
                return items.size() != 0;
            }
        }

        /**
         * takeFirst：处理待优化的相机信息的队列，当队列为单次写入模式的时候相当于调用nextFrame()，当队列不为单次写入模式的时候从队首取出一帧相机移动帧数据
         */
        @Override
        public MapAutoCameraDescriptor takeFirst() {
            synchronized (MapAutoCameraQueue.this.lock) {
                if (items.size() == 0)
                    return null;
                // isSingleMode and nextFrame re-enter the same monitor, which Java allows for the
                // owning thread.
                if(isSingleMode()) {
                    return nextFrame();
                }
                // The head entry is consumed even when it is invalid, so a caller can get null
                // while hasNext still reports more frames.
                QueueEntry entry = items.remove(0);
                if (entry == null || entry.descriptor == null || entry.descriptor.center == null) {
                    return null;
                }
                return entry.descriptor;
            }
        }

        /**
         * nextFrame：取出队尾的相机移动帧数据并且清空items，取出的数据有效时退出单次写入模式（singleMode的值设置为false）
         */
        @Override
        public MapAutoCameraDescriptor nextFrame() {
            synchronized (MapAutoCameraQueue.this.lock) {
                if (items.size() == 0)
                    return null;
                // Keeps only the newest entry: with three queued, the third is returned and the
                // first two discarded. If that entry is invalid, null is returned with the list
                // empty and singleMode still set.
                QueueEntry entry = items.remove(items.size() - 1);
                items.clear();
                if (entry == null || entry.descriptor == null || entry.descriptor.center == null) {
                    return null;
                }
                singleMode = false;
                return entry.descriptor;
            }
        }
    };

    /**
     * One step of the animation. computeTimes uses distance as this step's weight when it shares
     * out the total time.
     */
    private class QueueEntry {
        public MapAutoCameraDescriptor descriptor;
        public double distance;
        public MapAutoCameraDescriptor origin;
    }

    public MapAutoCameraQueue(OnMapAutoCameraExecutor executor, AutoCameraConfig config) {
        this.executor = executor;
        this.controller = new AutoCameraController(executor, frameSource, config);
        // Gives the controller a back reference once both objects exist.
        this.controller.queue = this;
    }

    /** A queue played to a map by its own player, which tells listener of each frame shown. */
    public MapAutoCameraQueue(OnMapAutoCameraExecutor executor, com.didi.hawiinav.core.camera.CameraCallback listener) {
        this(executor, new AutoCameraConfig(listener));
    }

    private int capacity;

    /** At most this many of the frames handed to enqueue are kept, the newest (0: all). */
    public void setCapacity(int capacity) {
        this.capacity = capacity;
    }

    /** Queues frames to play over totalTime ms, after those still pending; see enqueueAll. */
    public void enqueue(List<MapAutoCameraDescriptor> cameras, long totalTime) {
        // Example: capacity 3 with five frames keeps the last three. They are copied into a new
        // list, so the subList view does not stay tied to the caller's list.
        if (cameras != null && capacity > 0 && cameras.size() > capacity) {
            cameras = new ArrayList<>(cameras.subList(cameras.size() - capacity, cameras.size()));
        }
        enqueueAll(cameras, totalTime);
    }

    /** Shows a frame at once, dropping the animation under way. */
    public void showDirect(MapAutoCameraDescriptor camera) {
        enqueueImmediate(camera);
    }

    /** Puts a single frame on the queue, shown at once. */
    public void push(MapAutoCameraDescriptor camera) {
        enqueueImmediate(camera);
    }

    /** Has the player show the newest queued frame at once, dropping the older ones. */
    public void takeLast() {
        synchronized (lock) {
            // With singleMode set, the next takeFirst goes through nextFrame, which drops every
            // queued frame but the newest.
            singleMode = true;
        }
        refresh();
    }

    /** Wakes the player to take its next frame. */
    public void advance() {
        refresh();
    }

    /** Frames per second of the player for the zoom step (1 to 30, higher zooms play finer). */
    public void setZoom(int zoomStep) {
        // The interval is 1000 / zoomStep in integer ms, e.g. 20 gives 50. Zero or negative steps
        // are ignored, which avoids a division by zero.
        if (zoomStep > 0) {
            setInterval(1000 / zoomStep);
        }
    }

    public void pause() {
        controller.pause();
    }

    public void clear() {
        // The controller is cleared first, then the pending frames and the mode flag under the
        // lock.
        controller.clear();
        synchronized (lock) {
            items.clear();
            singleMode = false;
        }

    }

    public void setInterval(int interval) {
        controller.setInterval(interval);
    }

    public void start() {
        controller.start();
    }

    public void stop() {
        controller.stop();
    }

    public void resume() {
        controller.resume();
    }

    public boolean isRunning() {
        return controller.isRunning();
    }

    public void release() {
        controller.release();
    }

    public void reset() {
        controller.reset();
    }

    public boolean isPaused() {
        return controller.isPaused();
    }

    public boolean isIdle() {
        return controller.isIdle();
    }

    public void refresh() {
        controller.refresh();
    }

    public void enqueueWithThreshold(MapAutoCameraDescriptor camera, long totalTime, int threshold) {
        // Only frames with a negative index take this path; any other frame is dropped.
        if (camera == null || camera.center == null || camera.index >= 0)
            return;
        OnMapAutoCameraExecutor executor = this.executor;
        MapAutoCameraDescriptor context = executor == null ? null : executor.getContextParam();
        // With no current camera to start from, there is nothing to animate from, so the frame is
        // shown at once.
        if (context == null || context.center == null) {
            enqueueImmediate(camera);
            return;
        }
        double distance = com.didi.map.common.utils.DistanceUtil.getDistance(context.center.latitude, context.center.longitude, camera.center.latitude, camera.center.longitude);
        // Example: threshold 50 and a distance of 80 jump straight to the frame instead of
        // animating.
        if (distance > threshold) {
            enqueueImmediate(camera);
            return;
        }
        // The result replaces every pending frame with this one move, timed over totalTime from
        // the executor's current camera.
        List<QueueEntry> newItems = new ArrayList<>();
        QueueEntry entry = new QueueEntry();
        entry.origin = context;
        entry.descriptor = camera;
        entry.distance = com.didi.map.common.utils.DistanceUtil.getDistance(context.center.latitude, context.center.longitude, camera.center.latitude, camera.center.longitude);
        newItems.add(entry);
        // Fails when totalTime is 0; the queue is then left unchanged and the controller is not
        // woken.
        if (computeTimes(newItems, totalTime) == false)
            return;

        synchronized (lock) {
            items.clear();
            items = newItems;
        }
        refresh();
    }

    public void enqueueImmediate(MapAutoCameraDescriptor camera) {
        if (camera == null || camera.center == null)
            return;
        synchronized (lock) {
            // An end time already in the past makes the frame due at once.
            camera.endTime = HWSystem.currentTime() - 1;
            QueueEntry entry = new QueueEntry();//相机移动帧的封装类，origin表示上一个相机移动帧信息，descriptor表示下一个相机移动帧信息，distance表示上下两帧相机之间的距离
            entry.origin = entry.descriptor = camera;//将该相机信息同时作为更新之前和更新之后的位置信息
            items.add(entry);//将相机队列更新至缓存列表
            singleMode = true;//设置为单次写入模式
        }
        refresh();
    }

    /**
     * 将相机队列信息入队：将相机队列信息放置到单帧信息缓存队列里面，并且进行过滤处理和相机移动时间的计算
     * @param cameras  相机队列信息
     * @param totalTime 相机更新时间
     */
    public void enqueueAll(List<MapAutoCameraDescriptor> cameras, long totalTime) {
        // A totalTime of 0 is rejected, as computeTimes would reject it anyway.
        if (cameras == null || cameras.size() == 0 || totalTime == 0)
            return;
        synchronized (lock) {
            List<QueueEntry> newItems = new ArrayList<>();
            MapAutoCameraDescriptor context = null;//上一帧更新后的相机位置信息
            for (int i = 0; i < items.size(); i++) {//循环将缓存队列中的相机信息拿出来，更新上一帧更新后的相机位置信息，将缓存列表更新至新建缓存队列列表中
                QueueEntry entry = items.get(i);
                if (entry == null || entry.descriptor == null || entry.descriptor.center == null)
                    continue;
                newItems.add(entry);
                context = entry.descriptor;
            }
            // With nothing pending, new frames chain from the executor's current camera.
            if (context == null) {
                OnMapAutoCameraExecutor executor = this.executor;
                context = executor == null ? null : executor.getContextParam();
            }
            for (int i = 0; i < cameras.size(); i++) {//对相机移动帧列表进行封装，将相机队列信息封装到新建缓存队列列表中
                MapAutoCameraDescriptor camera = cameras.get(i);
                if (camera == null || camera.center == null)
                    continue;
                //distance代表更新前后位置之间的距离
                QueueEntry entry = new QueueEntry();
                entry.origin = context;
                entry.descriptor = camera;
                // Without a usable start the distance stays 0; computeTimes later fills in the
                // origin and recomputes it.
                if (context != null && context.center != null) {
                    entry.distance = com.didi.map.common.utils.DistanceUtil.getDistance(context.center.latitude, context.center.longitude, camera.center.latitude, camera.center.longitude);
                }
                newItems.add(entry);
                context = entry.descriptor;
            }
            // Both steps run over the pending entries as well, so old frames can be filtered out
            // and get fresh end times counted from now. On failure the live queue is untouched and
            // no refresh happens.
            if (filterEntries(newItems) == false)//过滤相机移动帧
                return;
            if (computeTimes(newItems, totalTime) == false)//计算相机更新时间
                return;
            items.clear();
            items = newItems;
        }
        refresh();
    }

    /**
     * 过滤相机移动帧：删除无效帧以及index为负的帧之前的帧，并保证相机移动帧的index递增
     * @param newItems
     */
    private boolean filterEntries(List<QueueEntry> newItems) {
        // An empty list fails. A single entry passes unchecked; computeTimes then rejects it if
        // its descriptor or center is null.
        if (newItems == null || newItems.size() < 1)
            return false;

        if(newItems != null && newItems.size() == 1)
            return true;

        QueueEntry endEntry = newItems.get(newItems.size() - 1);
        // An invalid last entry rejects the whole batch.
        if (endEntry != null && endEntry.descriptor != null && endEntry.descriptor.center != null) {
            int endIndex = endEntry.descriptor.index;//最后一帧的index属性
            boolean reachEnd = false;//是否出现index不递减的帧，为true时需要重新正向过滤队列
            boolean missMark = false;//是否已遇到index为负的帧，遇到之后更早的帧都要从队列中清除
            // Walks backward, so removing at i does not shift entries not yet visited. On the
            // first step the last entry is compared with its own index, so reachEnd turns true
            // whenever that index is non-negative. Example: indices [5, -1, 3, 4] become [-1, 3,
            // 4]; the negative entry itself is kept. [1, 2, -1] becomes [-1].
            for (int i = newItems.size() - 1; i >= 0; i--) {//从最后一帧开始处理相机动画帧
                if (missMark) {
                    newItems.remove(i);//已遇到index为负的帧，直接将该帧清除
                    continue;
                }
                QueueEntry entry = newItems.get(i);//获取当前这一帧相机队列数据
                if (entry == null || entry.descriptor == null || entry.descriptor.center == null) {
                    newItems.remove(i);//如果当前帧为空，则直接将该帧相机数据进行删除
                    continue;
                }
                if (endIndex >= 0 && reachEnd == false) {//endIndex初始为最后一帧的index，只在其不为负且reachEnd为false时检查
                    if (entry.descriptor.index >= endIndex)//如果当前帧的index不小于endIndex，则设置reachEnd = true
                        reachEnd = true;
                    if (reachEnd == false)//否则将endIndex更新为当前帧的index
                        endIndex = entry.descriptor.index;
                }
                if (entry.descriptor.index < 0)//过滤到负的index，设置missMark状态为true
                    missMark = true;
            }
            if (reachEnd) {//如果reachEnd为true，正向过滤newItems的队列
                List<QueueEntry> temp = new ArrayList<>();//新建列表来存放过滤后的帧
                QueueEntry prev = null;
                // Invalid entries were already removed, so prev.descriptor is never null here.
                // Each entry is compared with the last one kept: [2, 7, 3, 8] becomes [2, 7, 8].
                for (int i = 0; i < newItems.size(); i++) {
                    QueueEntry entry = newItems.get(i);
                    if (prev != null && prev.descriptor.index > entry.descriptor.index)//如果上一帧的index比当前帧大，则丢弃当前帧，保证相机移动帧的index递增
                        continue;
                    temp.add(entry);
                    prev = entry;
                }
                newItems.clear();
                for (int i = 0; i < temp.size(); i++) {
                    newItems.add(temp.get(i));
                }
            }
            // Fails only if everything was removed, e.g. when every earlier entry was invalid.
            if (newItems.size() > 0)
                return true;
        }
        return false;
    }

    /**
     * 计算相机更新时间
     * @param newItems 单帧缓存列表集合
     * @param totalTime 相机更新时间
     */
    private boolean computeTimes(List<QueueEntry> newItems, long totalTime) {
        if (newItems.size() == 0 || totalTime == 0)//如果优化后的列表没数据，相机更新时间为0，则程序返回
            return false;
        float totalDistance = 0;//控制动画执行过程中总的相机移动距离
        QueueEntry last = newItems.get(newItems.size() - 1);//获取优化之后的队尾相机数据
        if (last == null || last.descriptor == null || last.descriptor.center == null)
            return false;
        // Saved before the loop overwrites rotateAngle, so the original heading can be restored
        // afterwards.
        float endRotate = last.descriptor.rotateAngle;//获取旋转角度
        MapAutoCameraDescriptor context = null;//上一帧的相机参数
        OnMapAutoCameraExecutor executor = this.executor;
        if (executor != null) {
            context = executor.getContextParam();//初始为executor提供的相机参数
        }

        //涉及到相机移动的计算，旋转角度，呈现效果旋转效果
        float lastAngle = 0;//上一帧的旋转角度
        boolean isOk = false;//标志位，已处理过有效帧就为true
        for (int i = 0; i < newItems.size(); i++) {//处理newItems相机帧的关键数据，包括计算每一跳动画帧的旋转角度
            QueueEntry entry = newItems.get(i);
            if (entry == null)//如果当前相机帧对象为空，则此次循环直接进行下一次的循环
                continue;
            // An entry with no origin continues from the previous target. If it still has none, it
            // is skipped without becoming the new context.
            if (entry.origin == null || entry.origin.center == null) {//如果当前帧的源点为空，则使用上一帧的相机参数作为源点，仍为空时将距离置为0
                entry.origin = context;
                if (entry.origin == null || entry.origin.center == null) {
                    entry.distance = 0;
                    continue;
                }
            }
            if (entry.descriptor == null || entry.descriptor.center == null) {//如果当前相机移动帧为空，则直接将该帧相机移动的帧距离置为0，此次循环直接进入下一次循环，遍历下一个相机移动帧
                entry.distance = 0;
                continue;
            }
            // Zero-length steps keep their given heading and add nothing to totalDistance.
            if (entry.descriptor.center.equals(entry.origin.center)) {//让相机移动的这一帧相机的中心点和上一帧相机移动的中心点进行比较，如果相同，将该帧相机移动的帧距离置为0
                entry.distance = 0;
            } else {
                entry.distance = com.didi.map.common.utils.DistanceUtil.getDistance(entry.origin.center.latitude, entry.origin.center.longitude, entry.descriptor.center.latitude, entry.descriptor.center.longitude);//计算相机移动帧上一帧和下一帧的距离
                // Example: a 5-unit step after a valid frame reuses lastAngle. Before any valid
                // frame, a step that starts at the executor's camera keeps that camera's heading.
                if (entry.distance < 10) {//如果得到的帧与帧之间的距离小于10则直接将上一帧的旋转角度赋值给当前帧，如果当前帧的源点就是上一次相机更新的参数，让当前帧的旋转角度和该参数的旋转角度保持一致
                    if (isOk) {
                        entry.descriptor.rotateAngle = lastAngle;
                    } else if (entry.origin.equals(context)) {
                        entry.descriptor.rotateAngle = entry.origin.rotateAngle;
                    } else {
                        entry.descriptor.rotateAngle = calcRotateAngle(entry.origin.center, entry.descriptor.center);//计算帧与帧之间移动旋转的角度
                    }
                } else {
                    // Longer steps face along the move, using the same formula as
                    // AngleUtils.calcBearing.
                    entry.descriptor.rotateAngle = calcRotateAngle(entry.origin.center, entry.descriptor.center);
                }
                totalDistance = (float) (totalDistance + entry.distance);//获取总的相机移动距离
            }
            context = entry.descriptor;//将上一次相机移动的帧数据赋值给辅助变量
            lastAngle = entry.descriptor.rotateAngle;
            isOk = true;
        }

        long duration = totalTime;//总的移动时间
        long angleDuration = 0;//角度旋转的移动时间
        // When the loop changed the final heading, an in-place step is appended. It goes from the
        // last frame to a clone of it with endRotate restored.
        if (endRotate != last.descriptor.rotateAngle) {//如果队尾帧的旋转角度被修改，则在队尾加入一帧旋转回原角度的动画帧
            QueueEntry rotateItem = new QueueEntry();
            rotateItem.origin = last.descriptor;
            rotateItem.descriptor = rotateItem.origin.clone();
            rotateItem.descriptor.rotateAngle = endRotate;
            rotateItem.distance = 0;
            newItems.add(rotateItem);
        }
        last = newItems.get(newItems.size() - 1);//重新获取缓存列表的队尾帧
        // Covers both the appended rotation and a final frame that was already an in-place turn.
        // Example: a change normalized to 90 degrees takes 360 ms, so totalTime 1000 leaves 640 ms
        // for moves.
        if (last != null && last.distance == 0 && last.origin != null && last.descriptor != null && last.origin.rotateAngle != last.descriptor.rotateAngle) {//队尾为原地旋转帧时，计算旋转所需时间
            float angleDis = Math.abs(com.didi.map.common.utils.AngleUtil.normalize(last.descriptor.rotateAngle - last.origin.rotateAngle));
            angleDuration = (long)(angleDis * AngleUtils.SCALE);//计算旋转角度的时间
            // If rotation needs more than totalTime, the moves get no time of their own.
            duration = Math.max(0, duration - angleDuration);//相机移动距离的耗费的时间
        }
        long endTime = HWSystem.currentTime();//当前系统时间
        // End times are cumulative from now. Example: duration 640 and steps of 30 and 50 (total
        // 80) end at now+240 and now+640, and a zero-distance rotation step also ends at now+640.
        // If nothing moves, every frame ends now.
        for (int i = 0; i < newItems.size(); i++) {//根据相机距离的大小，计算每一帧相机应该有的移动时间
            QueueEntry entry = newItems.get(i);
            if (totalDistance == 0) {
                entry.descriptor.endTime = endTime;
            } else {
                entry.descriptor.endTime = endTime + (long)(duration * entry.distance / totalDistance);
            }
            endTime = entry.descriptor.endTime;
        }
        if (angleDuration > 0) {
            // The rotation time is added only to the final frame, so with the example above it
            // ends at now+1000.
            last.descriptor.endTime += angleDuration;//最后将旋转角度的时间累加到最后一个相机移动帧
        }
        return true;
    }

    /**
     * 计算两个帧移动之间的旋转角度
     * @param beginPos  起始位置
     * @param endPos  下一个位置
     */
    public float calcRotateAngle(LatLng beginPos, LatLng endPos) {
        if (beginPos == null || endPos == null)
            return 0;

        double dx = endPos.longitude - beginPos.longitude;
        double dy = endPos.latitude - beginPos.latitude;
        double radian = Math.atan2(dy, dx);
        float angle = (float)(90.0 - radian / Math.PI * 180.0);

        return angle;
    }
}
