package com.didi.sdk.foundation.core.audiorecorder.api;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import java.util.Map;

/**
 * What the host hands the recorder service at init: its context, debug flag, top page and the
 * business managers the service asks about the driver, the order, prompts and uploads.
 */
public interface AudioRecordServiceConfig {

    Context getAppContext();

    boolean isDebuggable();

    FragmentActivity getTopActivity();

    AudioRecordBizManagers getBizManagers();

    interface AudioRecordBizManagers {

        BizEventTracker getEventTracker();

        BizLogger getLogger();

        BizPassportManager getPassportManager();

        BizOnlineStateManager getOnlineStateManager();

        BizOrderServingManager getOrderServingManager();

        BizViewService getViewService();

        TtsService getTtsService();

        BizAudioUploader getUploader();

        interface BizEventTracker {
            void trackEvent(String eventId, Map<String, Object> params);
        }

        interface BizLogger {
            void log(String message);
        }

        interface BizPassportManager {
            boolean isLogin();

            String getUserBusinessId();

            String getUserId();

            String getUserToken();

            String getUserPhone();

            void registerLoginStateChangedListener(LoginStateChangedListener listener);

            void unregisterLoginStateChangedListener(LoginStateChangedListener listener);

            interface LoginStateChangedListener {
                void onLoginStateChanged(boolean isLogin);
            }
        }

        interface BizOnlineStateManager {
            boolean isOnline();

            void registerOnlineStateChangedListener(OnlineStateChangedListener listener);

            void unregisterOnlineStateChangedListener(OnlineStateChangedListener listener);

            interface OnlineStateChangedListener {
                void onOnlineStateChanged(boolean isOnline);
            }
        }

        interface BizOrderServingManager {
            boolean isOrderServing();

            BizOrder getServingOrder();

            void registerOrderOrStateChangedListener(OrderOrStateChangedListener listener);

            void unregisterOrderOrStateChangedListener(OrderOrStateChangedListener listener);

            /** The serving order as the recorder kit's context reads it. */
            interface ServingOrder {
                int getBaseProductId();
            }

            interface BizOrder extends ServingOrder {
                String getId();

                int getBusinessLineId();

                /** The order's base product is its business line. */
                @Override
                default int getBaseProductId() {
                    return getBusinessLineId();
                }

                boolean isRecordAllowed();

                long getTargetRecordDuration();

                boolean isCarpool();

                boolean isOrderEnded();

                boolean isTripEnded();
            }

            interface OrderOrStateChangedListener {
                void onOrderOrStateChanged(BizOrder order);
            }

            interface TravelServingStateChangedListener {
                void onTravelServingStateChanged(boolean isServing);
            }
        }

        interface BizViewService {

            /** A dialog the service put up, to take down. */
            interface BizDialog {
                void dismiss();
            }

            /** The mic permission tip card over the page. */
            interface BizPermissionFloatCardView {
                android.view.View getView();

                BizPermissionFloatCardView setTitle(String title);

                BizPermissionFloatCardView setContent(String content);
            }
        }

        interface TtsService {
            void registerListener(TtsListener listener);

            void unregisterListener(TtsListener listener);

            interface TtsListener {
                void onTtsStart(int taskId, byte[] ttsData, int len);

                void onTtsStop(int taskId);
            }
        }

        interface BizAudioUploader {
            void upload(String path, Map<String, Object> params, Callback callback);

            interface Callback {
                void onResponse(UploadResponse response);

                void onFailure();
            }

            class UploadResponse {
                private int errno;
                private String errmsg;
                private int retry;

                public UploadResponse(int errno, String errmsg, int retry) {
                    this.errno = errno;
                    this.errmsg = errmsg;
                    this.retry = retry;
                }

                public int getErrno() {
                    return errno;
                }

                public String getErrmsg() {
                    return errmsg;
                }

                public int getRetry() {
                    return retry;
                }
            }
        }
    }
}
