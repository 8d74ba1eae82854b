package com.peltelin.driver.navengine;

import static org.junit.Assert.assertEquals;

import com.didi.hawiinav.outer.navigation.signal.SignalStateManager;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** Guidance on the satellite signal: a weak signal is told once per 20 s by voice, the icon and message follow the state. */
public class SignalStateManagerTest {

    @Test
    public void aWeakSignalIsToldAndTheIconFollowsTheTripMode() {
        List<String> said = new ArrayList<>();
        SignalStateManager manager = new SignalStateManager(
                new SignalStateManager.Listener() {
                    @Override
                    public void onSignalStateChanged(int state) {
                        said.add("state " + state);
                    }

                    @Override
                    public void onVoiceHint(int type, String text) {
                        said.add("voice " + text);
                    }
                },
                new SignalStateManager.StatusController() {
                    @Override
                    public void setIconEnabled(boolean enabled) {
                        said.add("icon " + enabled);
                    }

                    @Override
                    public void setState(int state) {
                        said.add("status " + state);
                    }
                },
                () -> 2,
                (type, text, seconds) -> said.add("message " + type + " " + seconds));

        manager.onSignalChanged(SignalStateManager.SIGNAL_WEAK);
        manager.onSignalChanged(SignalStateManager.SIGNAL_WEAK);
        manager.onSignalChanged(SignalStateManager.SIGNAL_NORMAL);

        assertEquals(List.of(
                "state 1", "voice 卫星导航信号弱，请谨慎驾驶", "icon false", "status 4", "message 2 20",
                "state 1", "icon false", "status 4", "message 2 20",
                "state 0", "status 1"), said);
    }
}
