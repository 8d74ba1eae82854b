package com.didi.sdk.business.core.modesettings.api;

/**
 * The listen mode's manager under the name that the app's dialogs, the trip end page and the
 * broad-order result dialog call: it hands on to the mode settings' facade (ModeSettingsProvider),
 * and so to the contract's implementation that the service loader finds.
 */
public final class ModeSettingsManager {

    private static final ModeSettingsManager INSTANCE = new ModeSettingsManager();

    /** Where the mode settings are opened from (a ModeOpenSource value); a dialog's button sets it. */
    private int source = 1;

    private ModeSettingsManager() {
    }

    public static ModeSettingsManager getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        return ModeSettingsProvider.getInstance().isEnabled();
    }

    /** Stops listening for orders in the current mode. */
    public void disable() {
        ModeSettingsProvider.getInstance().stopListening();
    }

    /** Applies the current mode again, so that what the server now holds for it takes effect. */
    public void refresh() {
        ModeSettings.ModeItem mode = ModeSettingsProvider.getInstance().getCurrentMode();
        if (mode != null) {
            mode.apply();
        }
    }

    /** The server changed the driver's features (a dialog button's request did): the mode is refreshed. */
    public void updateDriverFeature() {
        refresh();
    }

    public void setSource(int source) {
        this.source = source;
    }

    public int getSource() {
        return source;
    }
}
