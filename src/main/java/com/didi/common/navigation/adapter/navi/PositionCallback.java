package com.didi.common.navigation.adapter.navi;

import com.didi.common.map.model.LatLng;
import com.didi.common.navigation.data.RecordResult2;

import java.util.List;

/**
 * 车（司机）位置更新回调
 */
public abstract class PositionCallback {

    //车移动的位置
    public abstract void onUpdate(LatLng latLng);

    //车移动的位置信息
    public abstract void onUpdate(RecordResult2 position);

    //轨迹点坐标列表
    public abstract void onUpdate(List<LatLng> toPointList);
}
