package com.didi.hawiinav.outer.navigation.signal;

/**
 * Tells the driver how good the satellite signal is: each change of the signal runs its state,
 * which reports it, sets the status icon and sends the driver a message.
 */
public class SignalStateManager {
    /** The signal is good. */
    public static final int SIGNAL_NORMAL = 0;
    /** The signal is weak. */
    public static final int SIGNAL_WEAK = 1;
    /** The signal is weak and the smart positioning has taken over. */
    public static final int SIGNAL_POSITIONING = 2;

    /** Hears the signal's state and the voice hints about it. */
    public interface Listener {
        void onSignalStateChanged(int state);

        void onVoiceHint(int type, String text);
    }

    /** The status bar's satellite icon. */
    public interface StatusController {
        void setIconEnabled(boolean enabled);

        void setState(int state);
    }

    /** The trip that is navigated. */
    public interface TripConfig {
        int getTripMode();
    }

    /** Sends the driver a message, shown for the given seconds. */
    public interface MessageSender {
        void sendMessage(int type, String text, int seconds);
    }

    private final Listener listener;
    private final StatusController statusController;
    private final TripConfig tripConfig;
    private final MessageSender messageSender;
    private final SignalState normal = new NormalSignalState(this);
    private final SignalState weak = new WeakSignalState(this);
    private final SignalState positioning = new PositioningEnabledState(this);

    public SignalStateManager(Listener listener, StatusController statusController, TripConfig tripConfig,
                              MessageSender messageSender) {
        this.listener = listener;
        this.statusController = statusController;
        this.tripConfig = tripConfig;
        this.messageSender = messageSender;
    }

    /** Runs the state of the given signal (SIGNAL_NORMAL, SIGNAL_WEAK or SIGNAL_POSITIONING). */
    public void onSignalChanged(int signal) {
        if (SIGNAL_WEAK == signal) {
            weak.execute();
        } else if (SIGNAL_POSITIONING == signal) {
            positioning.execute();
        } else {
            normal.execute();
        }
    }

    Listener getListener() {
        return listener;
    }

    StatusController getStatusController() {
        return statusController;
    }

    TripConfig getTripConfig() {
        return tripConfig;
    }

    MessageSender getMessageSender() {
        return messageSender;
    }
}
