package com.didi.sdk.business.core.modesettings;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.TrackSessionApi;
import com.didi.sdk.business.core.modesettings.api.ListenModeRequest;
import com.didi.sdk.business.core.modesettings.api.ModeConstants;
import com.didi.sdk.business.core.modesettings.api.ModeSettings;
import com.didi.sdk.business.core.modesettings.model.ListenModeResponse;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetCallback;
import com.didi.sdk.tools.utils.ActivityUtil;
import com.didi.sdk.tools.utils.ktx.ResourceUtils;
import com.didichuxing.foundation.service.annotation.ServiceProvider;

import java.util.ArrayList;

/**
 * The listen mode: the driver listens for orders under the settings that the server holds
 * (fetched and submitted through ListenModeRequest, kept in ModeSettingRepository). Starting over
 * a page fetches the settings and shows the mode settings page there, whose save starts listening
 * under them; starting with no page, or stopping, submits them with the listening state. The
 * callback hears the outcome and the listeners hear each change of mode. Supported while the mode
 * settings page is shown.
 */
@ServiceProvider(ModeSettings.class)
public class ModeSettingsImpl implements ModeSettings {

    private final ArrayList<ModeListener> listeners = new ArrayList<>();
    private final ListenModeRequest request = new ListenModeRequest();
    private Callback callback;
    private int mode = ModeItem.TYPE_DEFAULT;
    private String modeName = ModeConstants.KF_MODE;
    private volatile boolean listening;
    private volatile TrackSessionApi.Session session;

    private final ModeItem currentMode = new ModeItem() {
        @Override
        public void apply() {
            request.fetch(new NetCallback<ListenModeResponse>() {
                @Override
                public void onReceiveResponse(String id, ListenModeResponse response) {
                    if (response != null && response.errno == 0 && response.data != null) {
                        ModeSettingRepository.getInstance().setListenModeResponse(response);
                        notifyModeChanged();
                    }
                }

                @Override
                public void onReceiveError(String id, BaseNetResponse error) {
                }
            });
        }

        @Override
        public String getTag() {
            return modeName;
        }
    };

    @Override
    public synchronized void addListener(ModeListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public synchronized void removeListener(ModeListener listener) {
        listeners.remove(listener);
    }

    @Override
    public synchronized ArrayList<ModeListener> getListeners() {
        return new ArrayList<>(listeners);
    }

    @Override
    public void clear() {
        ModeSettingRepository.getInstance().setListenModeResponse(null);
        mode = ModeItem.TYPE_DEFAULT;
        modeName = ModeConstants.KF_MODE;
    }

    @Override
    public ModeItem getCurrentMode() {
        return currentMode;
    }

    @Override
    public String getModeName() {
        return modeName;
    }

    @Override
    public void setModeName(String name) {
        modeName = name;
    }

    @Override
    public String getStatusText() {
        return ResourceUtils.getString(listening ? R.string.hh_modesettings_status_listening
                : R.string.hh_modesettings_status_not_listening);
    }

    @Override
    public TrackSessionApi.Session getTrackSession() {
        return session;
    }

    /** Whether the server holds settings for this driver (the last fetch or submit gave them). */
    @Override
    public boolean isEnabled() {
        ListenModeResponse response = ModeSettingRepository.getInstance().getListenModeResponse();
        return response != null && response.data != null;
    }

    @Override
    public boolean isListening() {
        return listening;
    }

    @Override
    public boolean isSupported() {
        return ModeSettingRepository.getInstance().getPageState() == ModeSettingRepository.PAGE_SHOWN;
    }

    @Override
    public void release() {
        stopListening();
        synchronized (this) {
            listeners.clear();
        }
        callback = null;
    }

    @Override
    public void setCallback(Callback callback, boolean autoTriggerVoice) {
        this.callback = callback;
    }

    @Override
    public void setMode(int type) {
        mode = type;
    }

    @Override
    public void startListening(Activity activity) {
        startListening(activity, mode);
    }

    @Override
    public void startListening(Activity activity, int type) {
        setMode(type);
        if (!(activity instanceof FragmentActivity)) {
            submit(ModeSettingRepository.getInstance().getListenModeResponse(), true, null);
            return;
        }
        final FragmentActivity page = (FragmentActivity) activity;
        request.fetch(new NetCallback<ListenModeResponse>() {
            @Override
            public void onReceiveResponse(String id, ListenModeResponse response) {
                if (response == null || response.errno != 0 || response.data == null) {
                    fail(response == null ? -1 : response.errno, response == null ? null : response.errmsg);
                    return;
                }
                ModeSettingRepository.getInstance().setListenModeResponse(response);
                if (!ActivityUtil.isActivityInvalid(page)) {
                    ModeSettingHelper.showPage(page);
                }
            }

            @Override
            public void onReceiveError(String id, BaseNetResponse error) {
                fail(error == null ? -1 : error.errno, error == null ? null : error.errmsg);
            }
        });
    }

    @Override
    public void stopListening() {
        submit(ModeSettingRepository.getInstance().getListenModeResponse(), false, null);
    }

    /** The settings page saved these settings: the driver listens under them. */
    void record(ListenModeResponse settings, RecordResult2.Callback saved) {
        submit(settings, true, saved);
    }

    private void submit(final ListenModeResponse settings, final boolean enable, final RecordResult2.Callback saved) {
        request.submit(settings, enable,
                new NetCallback<ListenModeResponse>() {
                    @Override
                    public void onReceiveResponse(String id, ListenModeResponse response) {
                        if (response == null || response.errno != 0) {
                            if (saved != null) {
                                saved.onFailure(response);
                            }
                            fail(response == null ? -1 : response.errno, response == null ? null : response.errmsg);
                            return;
                        }
                        if (response.data != null) {
                            ModeSettingRepository.getInstance().setListenModeResponse(response);
                        }
                        listening = enable;
                        session = enable ? new TrackSessionApi.Session() {
                        } : null;
                        if (saved != null) {
                            saved.onSuccess(response);
                        }
                        Callback cb = callback;
                        if (cb != null) {
                            cb.onSuccess();
                        }
                        notifyModeChanged();
                    }

                    @Override
                    public void onReceiveError(String id, BaseNetResponse error) {
                        if (saved != null) {
                            saved.onFailure(settings);
                        }
                        fail(error == null ? -1 : error.errno, error == null ? null : error.errmsg);
                    }
                });
    }

    private void fail(int errno, String message) {
        Callback cb = callback;
        if (cb != null) {
            cb.onFailure(errno, message);
        }
    }

    private void notifyModeChanged() {
        for (ModeListener listener : getListeners()) {
            listener.onModeChanged(modeName);
        }
    }
}
