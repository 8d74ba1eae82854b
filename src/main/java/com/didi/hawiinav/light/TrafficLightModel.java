package com.didi.hawiinav.light;

import com.didi.hawiinav.light.model.LightInfo;
import com.didi.map.outer.model.LatLng;

/**
 * The light states that the route's traffic light sends to its listener.
 */
public final class TrafficLightModel {
    private TrafficLightModel() {
    }

    public static class LightState extends LightInfo {

        public static class Builder {
            private final LightState state = new LightState();

            public Builder light(int light) {
                state.light = light;
                return this;
            }

            public Builder direction(int direction) {
                state.direction = direction;
                return this;
            }

            public Builder seconds(int seconds) {
                state.seconds = seconds;
                return this;
            }

            public Builder distance(int distance) {
                state.distance = distance;
                return this;
            }

            public Builder cycleAvailable(boolean available) {
                state.cycleAvailable = available;
                return this;
            }

            public Builder redToGreen(boolean redToGreen) {
                state.redToGreen = redToGreen;
                return this;
            }

            public Builder canShowGreen(boolean canShowGreen) {
                state.canShowGreen = canShowGreen;
                return this;
            }

            public Builder position(LatLng position) {
                state.position = position;
                return this;
            }

            public Builder trafficRes(String trafficRes) {
                state.trafficRes = trafficRes;
                return this;
            }

            public Builder restarted(boolean restarted) {
                state.restarted = restarted;
                return this;
            }

            public LightState build() {
                return state;
            }
        }
    }
}
