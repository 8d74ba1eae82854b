/*
 * Holds one no-parking event on a route. It carries the event's state, two text lines, start, end
 * and icon positions with their coordinate indexes, a progress and ratio value, and its event,
 * route and link ids. Events come only from the nested Builder, because the constructor is
 * private. Callers chain setters on a Builder and then call build, which copies every field into a
 * new event. The event itself has getters and no setters, so its fields keep the values the
 * builder held at build time.
 */
package com.didi.hawiinav.event;

import com.didi.map.outer.model.LatLng;

/**
 * 路线上的禁停事件
 */
public class NoParkEvent {
    /**
     * The values run from 0 to 3 in both groups (the first also has 4), so STATE_INIT and
     * STATE_UNSET are the same int. A stored state cannot tell which group it was meant from, and
     * nothing in this class checks state against either group.
     */
    public static final int STATE_UNSET = 0;
    public static final int STATE_SHOW = 1;
    public static final int STATE_PENDING = 2;
    public static final int STATE_ENDING = 3;
    public static final int STATE_CANCELLED = 4;

    public static final int STATE_INIT = 0; // 初始状态
    public static final int STATE_ACTIVE = 1;
    public static final int STATE_PAUSED = 2;
    public static final int STATE_FINISHED = 3;

    /**
     * Takes whatever int the builder had, with no range check; an unset builder leaves it at 0.
     */
    private int state;
    private int flashState;
    private String topContent;
    private String bottomContent;

    /**
     * The position and its coordinate index are set separately, and nothing here checks that they
     * agree. The same holds for the end and icon pairs.
     */
    private LatLng startPos;
    private int startCoorIdx;
    /**
     * No range is enforced; a builder that never calls setProgress leaves it at 0.0f.
     */
    private float progress;

    private LatLng endPos;
    private int endCoorIdx;
    private float ratio;


    private LatLng iconPos;
    private int iconCoorIdx;

    private int eventId;
    private long routeId;
    private long linkId;

    private boolean forceUpdate;

    /**
     * Only Builder.build can call this, because a nested class may reach its outer class's private
     * members.
     */
    private NoParkEvent(){
    }

    public int getState() {
        return state;
    }

    public int getFlashState() {
        return flashState;
    }

    public String getTopContent() {
        return topContent;
    }

    public String getBottomContent() {
        return bottomContent;
    }

    public LatLng getStartPos() {
        return startPos;
    }

    public int getStartCoorIdx() {
        return startCoorIdx;
    }

    public LatLng getEndPos() {
        return endPos;
    }

    public int getEndCoorIdx() {
        return endCoorIdx;
    }

    public int getIconCoorIdx() {
        return iconCoorIdx;
    }

    public LatLng getIconPos() {
        return iconPos;
    }

    public int getEventId() {
        return eventId;
    }

    public long getRouteId() {
        return routeId;
    }

    public long getLinkId() {
        return linkId;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public float getProgress() {
        return progress;
    }

    public float getRatio() {
        return ratio;
    }

    @Override
    public String toString() {
        return "NoParkEvent{" +
                "state=" + state +
                ", flashState=" + flashState +
                ", topContent='" + topContent + '\'' +
                ", bottomContent='" + bottomContent + '\'' +
                ", startPos=" + startPos +
                ", startCoorIdx=" + startCoorIdx +
                ", endPos=" + endPos +
                ", endCoorIdx=" + endCoorIdx +
                ", iconCoorIdx=" + iconCoorIdx +
                ", iconPos=" + iconPos +
                ", eventId=" + eventId +
                ", routeId=" + routeId +
                ", linkId=" + linkId +
                ", forceUpdate=" + forceUpdate +
                '}';
    }

    /**
     * An unset field keeps the Java default: 0, 0.0f, null or false. One builder can be reused.
     * Each build makes a new event from the current values, so later setter calls do not change
     * events already built. The LatLng objects are not copied, though: an event holds the same
     * references the builder was given.
     */
    public static class Builder {
        private int state;
        private int flashState;
        private String topContent;
        private String bottomContent;

        private LatLng startPos;
        private int startCoorIdx;
        private float progress;

        private LatLng endPos;
        private int endCoorIdx;
        private float ratio;


        private LatLng iconPos;
        private int iconCoorIdx;

        private int eventId;
        private long routeId;
        private long linkId;

        private boolean forceUpdate;

        /**
         * Each setter returns this, so calls can be chained, as in new
         * Builder().setState(1).setEventId(7).build().
         */
        public Builder setState(int state) {
            this.state = state;
            return this;
        }

        public Builder setFlashState(int flashState) {
            this.flashState = flashState;
            return this;
        }

        public Builder setTopContent(String topContent) {
            this.topContent = topContent;
            return this;
        }

        public Builder setBottomContent(String bottomContent) {
            this.bottomContent = bottomContent;
            return this;
        }

        public Builder setStartPos(LatLng startPos) {
            this.startPos = startPos;
            return this;
        }

        public Builder setStartCoorIdx(int startCoorIdx) {
            this.startCoorIdx = startCoorIdx;
            return this;
        }

        public Builder setEndPos(LatLng endPos) {
            this.endPos = endPos;
            return this;
        }

        public Builder setEndCoorIdx(int endCoorIdx) {
            this.endCoorIdx = endCoorIdx;
            return this;
        }

        public Builder setIconCoorIdx(int iconCoorIdx) {
            this.iconCoorIdx = iconCoorIdx;
            return this;
        }

        public Builder setIconPos(LatLng iconPos) {
            this.iconPos = iconPos;
            return this;
        }

        public Builder setEventId(int eventId) {
            this.eventId = eventId;
            return this;
        }

        public Builder setRouteId(long routeId) {
            this.routeId = routeId;
            return this;
        }

        public Builder setLinkId(long linkId) {
            this.linkId = linkId;
            return this;
        }

        public Builder setForceUpdate(boolean forceUpdate) {
            this.forceUpdate = forceUpdate;
            return this;
        }

        public Builder setProgress(float progress) {
            this.progress = progress;
            return this;
        }

        public Builder setRatio(float ratio) {
            this.ratio = ratio;
            return this;
        }

        /**
         * Assigns each field directly, so the order of these assignments makes no difference.
         */
        public NoParkEvent build() {
            NoParkEvent event = new NoParkEvent();

            event.state = this.state;
            event.topContent = this.topContent;
            event.bottomContent = this.bottomContent;

            event.startPos = this.startPos;
            event.startCoorIdx = this.startCoorIdx;
            event.progress = this.progress;

            event.endPos = this.endPos;
            event.endCoorIdx = this.endCoorIdx;
            event.ratio = this.ratio;

            event.iconPos = this.iconPos;
            event.iconCoorIdx = this.iconCoorIdx;

            event.flashState = this.flashState;
            event.eventId = this.eventId;
            event.routeId = this.routeId;
            event.linkId = this.linkId;

            event.forceUpdate = this.forceUpdate;

            return event;
        }
    }
}
