/*
 * Carries settings for a light navigation view: three edge offsets, padding, night mode, enabled
 * and compass flags, a LatLng position, a title and an animation flag. Callers set values on the
 * nested Builder through chained setters, and build passes the builder to the constructor, which
 * copies every field once. Code outside this package then reads the values only through getters,
 * so a change means building a new object.
 */
package com.didi.hawiinav.light.model;

import com.didi.map.outer.model.LatLng;

public class LightNavOptions {
    int left;
    int top;
    int right;
    int padding;
    boolean nightMode;
    boolean enabled;
    boolean compassVisible;
    LatLng position;
    String title;
    boolean animated;

    /**
     * Primitive and String fields are copied by value, while for position only the LatLng
     * reference is copied, so both objects share that instance. Later builder calls leave this
     * object unchanged.
     */
    public LightNavOptions(Builder builder) {
        this.left = builder.left;
        this.top = builder.top;
        this.right = builder.right;
        this.padding = builder.padding;
        this.nightMode = builder.nightMode;
        this.enabled = builder.enabled;
        this.compassVisible = builder.compassVisible;
        this.position = builder.position;
        this.title = builder.title;
        this.animated = builder.animated;
    }

    public int getLeft() {
        return left;
    }

    public int getTop() {
        return top;
    }

    public int getRight() {
        return right;
    }

    public int getPadding() {
        return padding;
    }

    public boolean isNightMode() {
        return nightMode;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isCompassVisible() {
        return compassVisible;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public boolean isAnimated() {
        return animated;
    }

    /**
     * Fields never set keep Java defaults: 0 for the offsets and padding, false for every flag,
     * and null for position and title.
     */
    public static class Builder {
        int left;
        int top;
        int right;
        int padding;
        boolean nightMode;
        boolean enabled;
        boolean compassVisible;
        LatLng position;
        String title;
        boolean animated;

        public Builder setLeft(int left) {
            this.left = left;
            return this;
        }

        public Builder setTop(int top) {
            this.top = top;
            return this;
        }

        public Builder setRight(int right) {
            this.right = right;
            return this;
        }

        public Builder setPadding(int padding) {
            this.padding = padding;
            return this;
        }

        public Builder setNightMode(boolean nightMode) {
            this.nightMode = nightMode;
            return this;
        }

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder setCompassVisible(boolean compassVisible) {
            this.compassVisible = compassVisible;
            return this;
        }

        public Builder setPosition(LatLng position) {
            this.position = position;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setAnimated(boolean animated) {
            this.animated = animated;
            return this;
        }

        /**
         * Each call makes a new options object from the builder's current values, so one builder
         * can produce several variants.
         */
        public LightNavOptions build() {
            return new LightNavOptions(this);
        }
    }
}
