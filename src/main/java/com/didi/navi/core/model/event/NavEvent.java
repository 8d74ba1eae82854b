package com.didi.navi.core.model.event;

import com.didi.map.outer.model.LatLng;

public class NavEvent {
    public int eventType; // event 的类型
    public int eventId; // event 的 id
    public int informType; //通知用户的方式
    public int shapeType; //绘制类型
    public int coorStart; //绘画的开始点
    public int coorEnd; //绘画的结束点
    public int speed;
    public String msg; //文本消息内容
    public float bearing = 0f; // 方向角
    public int level;
    public int distance; //距离
    public int direction;
    public int priority; //优先级
    /**
     * Starts at (0, 0) rather than null, so reading it never gives a null LatLng.
     */
    public LatLng startPoint = new LatLng(0, 0);
    public LatLng endPoint = new LatLng(0, 0);


    @Override
    public String toString() {
        return "eventId:"
                + this.eventId
                + ", eventType:"
                + this.eventType
                + ", informType:"
                + this.informType
                + ", shapeType:"
                + this.shapeType
                + ", speed:"
                + this.speed
                + ", coorStart:"
                + this.coorStart
                + ", coorEnd:"
                + this.coorEnd
                + ", msg:"
                + this.msg;
    }

    /**
     * Equality looks only at eventId, so two events with the same id but other fields that differ
     * count as equal. hashCode also looks only at eventId, so hash-based collections see them as
     * duplicates.
     */
    @Override
    public boolean equals(Object obj) {
        return obj != null
                && obj instanceof NavEvent
                && ((NavEvent) obj).eventId == this.eventId;
    }

    @Override
    public int hashCode() {
        return this.eventId;
    }
}
