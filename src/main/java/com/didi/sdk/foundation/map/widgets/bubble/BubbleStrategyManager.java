/*
 * Decides which bubble is visible. Each show method builds a bubble info and passes it to
 * addBubble, which creates at most one strategy per type, cached in strategies, and compares its
 * priority with the strategy now showing. A lower-priority bubble is dropped, a higher one stops
 * the current bubble first, and the chosen strategy then receives the info. release stops whatever
 * is showing and clears the context.
 */
package com.didi.sdk.foundation.map.widgets.bubble;

import android.content.Context;
import android.util.SparseArray;

import com.didi.sdk.business.api.Logger;
import com.didi.sdk.business.api.TimeServiceProvider;
import com.didi.sdk.foundation.map.widgets.bubble.model.BubbleInfo;
import com.didi.sdk.foundation.map.widgets.bubble.model.CountDownBubbleInfo;
import com.didi.sdk.foundation.map.widgets.bubble.model.RecordResult2;
import com.didichuxing.map.maprouter.sdk.base.btnView;

/**
 * <p>
 * 气泡显示策略管理类
 * <p>
 */
public class BubbleStrategyManager {

    private SparseArray<BaseBubbleShowStrategy> strategies = new SparseArray<>();
    private BaseBubbleShowStrategy current;
    private Context context;
    private btnView.Callback callback;

    public BubbleStrategyManager(Context context, btnView.Callback callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * 添加一个倒计时气泡
     */
    public void showCountDownBubble(long endTime, String bubbleId, String bubbleMsg) {
        // Remaining time is the end time minus the server time; an end of 1000 and a server time
        // of 940 give 60, and the result is zero or negative once the end has passed.
        long countDownTime = endTime - TimeServiceProvider.getInstance().getTimeService().serverTimeSeconds();
        BubbleInfo info = new CountDownBubbleInfo(bubbleId, countDownTime, bubbleMsg,
                2, 2);
        addBubble(info);
    }

    /**
     * 录音气泡
     */
    public void showRecordBubble(int offType, int recordType, String bubbleId, String bubbleMsg) {
        BubbleInfo info = new RecordResult2(offType, recordType, bubbleId,
                bubbleMsg, 1, 3);
        addBubble(info);
    }

    /**
     * 添加一个气泡
     */
    private void addBubble(BubbleInfo info) {
        //创建策略
        if (strategies.get(info.getType()) == null) {
            // createStrategy knows only types 1 and 2; any other type returns here and nothing is
            // shown.
            if (!createStrategy(info)) {
                //创建失败，有可能是传递参数错了，返回
                return;
            }
        }
        //如果当前有气泡在展示，并且它的优先级比你高，则返回
        if (current != null && current.getPriority() > info.getPriority()) {
            return;
        } else if (current != null && current.getPriority() < info.getPriority()) {
            //如果你的优先级比他高，则停止现在的气泡
            stopCurrent();
        }

        current = strategies.get(info.getType());
        //显示新气泡
        if (current != null) {
            current.setInfo(info);
        }
    }

    /**
     * 创建策略
     */
    private boolean createStrategy(BubbleInfo info) {
        Logger.getInstance().info("init NoStopBubbleShowStrategy");
        switch (info.getType()) {
            case 2://不会自动停止气泡
                strategies.put(info.getType(), new NoStopBubbleShowStrategy(context, callback));
                return true;
            case 1:
                strategies.put(info.getType(), new RecordBubbleShowStrategy(context, callback));
                return true;
            default:
                return false;
        }
    }

    /**
     * 停止当前气泡
     */
    public void stopCurrent() {
        if (current != null) {
            current.stop();
            // Clearing current lets the next addBubble show without any priority comparison.
            current = null;
        }
    }

    public void release() {
        stopCurrent();
        context = null;
    }
}
