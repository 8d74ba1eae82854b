/*
 * Singleton front door that initialises MapBizService, always on the main thread.
 */
package com.didi.mapbizinterface;

import android.content.Context;

import com.didi.mapbizinterface.service.MapBizService;
import com.didi.mapbizinterface.util.MainThreadRunner;

/**
 * 外部使用地图业务的前置
 */
public class MapBizFacade {

    private MapBizFacade() {

    }

    public static MapBizFacade getInstance() {
        return Holder.INSTANCE;
    }

    private static class Holder {
        /**
         * Created on the first getInstance call, through holder class initialisation.
         */
        static MapBizFacade INSTANCE = new MapBizFacade();
    }

    /**
     * 地图业务组件初始化,在主线程中执行
     *
     * @param context
     */
    public void init(final Context context) {
        // When called on the main thread, initialisation finishes before init returns; from any
        // other thread the work is only queued.
        MainThreadRunner.runOnMain(new Runnable() {
            @Override
            public void run() {
                MapBizService.getInstance().init(context);
            }
        });
    }
}
