/*
 * Receives incoming home messages, decides whether each one is stored and announced, and offers
 * helpers for levels, saving and querying stored messages. handleHomeMsgReceived normalizes a
 * message and passes it to checkMsgDisappear. That method either reports false at once or, when
 * the message names an earlier message to retire, updates that earlier record through
 * Schedulers.execute and reports true. saveAndShowMsg acts only on false: it inserts the message
 * into HomeMsgDb and posts processHomeMsg to the main thread, which plays the message as text or
 * voice and, for block messages, may force the driver offline. The remaining static methods read
 * or write HomeMsgDb directly, gated by the app's access state where noted.
 */
package com.didi.sdk.business.core.msg.helper;

import android.content.Context;

import com.didi.sdk.business.api.AppInfo;
import com.didi.sdk.business.api.Logger;
import com.didi.sdk.business.api.TimeProvider;
import com.didi.sdk.business.core.msg.api.MsgServiceProxy;
import com.didi.sdk.business.core.msg.api.SwitchApi;
import com.didi.sdk.business.core.msg.api.SwitchApiProxy;
import com.didi.sdk.business.core.msg.api.model.HomeMsg;
import com.didi.sdk.business.core.msg.db.HomeMsgDb;
import com.didi.sdk.business.core.msg.helper.config.EndOffApollo;
import com.didi.sdk.business.core.msg.msgbox.navigation.MsgNavigator;
import com.didi.sdk.business.core.msg.track.MsgTracker;
import com.didi.sdk.tools.utils.Schedulers;
import com.didi.sdk.tools.utils.TextUtil;

import java.util.List;

import org.json.JSONObject;

public class MsgHelper {

    public interface Callback<T> {
        void onResult(T result);
    }

    /**
     * disappear is true when the incoming message only retired another record; such a message is
     * itself neither saved nor shown.
     */
    private interface HandleCallback {
        void onHandle(boolean disappear);
    }

    private static final String TAG = "MsgHelper -> ";

    /**
     * This is a key in the message's extend JSON, where a value of 1 asks for a forced offline.
     */
    private static final String DRIVER_FORCE_OFFLINE = "driver_force_offline";
    private static final String EVENT_TYPE = "event_type";

    public static void handleHomeMsgReceived(final HomeMsg msg) {
        if (msg == null) {
            Logger.getInstance().log(TAG + "Cancel handlerHomeMsgReceived. (msg is null)");
            return;
        }
        msg.normalize();

        // Messages of type -999 get their push time stamped locally. The clock is in milliseconds
        // and integer division truncates, so 12,345,678 ms becomes 12,345 s.
        if (msg.mMsgType == -999) {
            msg.mPushTimeInSeconds = TimeProvider.getInstance().getClock().now() / 1000;
        }
        Logger.getInstance().log(TAG + "handlerHomeMsgReceived: " + msg.mMsgId + ", " + msg.mMsgType + ", " + msg.mMsgSubType + ", " + msg);

        // The callback may run on the caller's thread when there is no disappear strategy, or
        // later from the task given to Schedulers.execute, so saveAndShowMsg must not assume
        // either thread.
        checkMsgDisappear(msg, new HandleCallback() {
            @Override
            public void onHandle(boolean disappear) {
                saveAndShowMsg(msg, disappear);
            }
        });
    }

    private static void saveAndShowMsg(final HomeMsg msg, boolean disappear) {
        if (!disappear) {
            // These two sources delay their insert by 500 ms, while the processing below is posted
            // at once, so processHomeMsg may run before the record exists in the database.
            if ("kfdriver_location_permission_home_msg".equals(msg.mSource)
                    || "hh_home_float_permission_home_msg".equals(msg.mSource)) {
                Schedulers.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        HomeMsgDb.getInstance().insert(msg);
                    }
                }, 500);
            } else {
                HomeMsgDb.getInstance().insert(msg);
            }

            Schedulers.executeOnMainThread(new Runnable() {
                @Override
                public void run() {
                    processHomeMsg(msg);
                }
            });
        }
    }

    private static void processHomeMsg(HomeMsg msg) {
        showMsg(msg);
        // Forced offline is considered only for block messages, and only after showMsg has tried
        // to play the message.
        if (msg.isBlockMsg()) {
            handleDriverForceOffline(msg);
        }
    }

    private static void checkMsgDisappear(final HomeMsg msg, final HandleCallback callback) {
        final HomeMsg.DisappearStrategy disappearStrategy = msg.mDisappearStrategy;
        if (disappearStrategy != null
                && !TextUtil.isEmpty(disappearStrategy.mDisappearMsgId)) {
            // Type 1 messages with a disappear strategy are tracked under homeV2 here, before the
            // database work starts, even though the message itself will not be stored.
            if (msg.mMsgType == 1) {
                MsgTracker.track("homeV2", msg.mStatisticsContent);
            }
            Schedulers.execute(new Runnable() {
                @Override
                public void run() {
                    handleMsgDisappear(disappearStrategy, msg, callback);
                }
            });
        } else {
            callback.onHandle(false);
        }
    }

    private static void handleMsgDisappear(HomeMsg.DisappearStrategy disappearStrategy, final HomeMsg msg, HandleCallback callback) {
        final HomeMsg oldModel = HomeMsgDb.queryByMsgId(disappearStrategy.mDisappearMsgId);

        if (oldModel != null) {
            switch (disappearStrategy.mDisappearType) {
                case 1:
                    // Type 1 deletes oldModel. Type 2 marks
                    // oldModel with mCouldCancel = 2 and saves it. Other types change nothing.
                    HomeMsgDb.getInstance().delete(oldModel);
                    break;

                case 2:
                    oldModel.mCouldCancel = 2;
                    HomeMsgDb.getInstance().saveOrUpdate(oldModel);
                    break;
            }

            Logger.getInstance().logWithTag(TAG, "handleMsgDisappear msgId = " + msg.mMsgId);
        }

        // The result is true whether or not an earlier message was found, so any message with a
        // non-empty disappear ID is discarded by saveAndShowMsg.
        callback.onHandle(true);
    }

    private static void showMsg(HomeMsg msg) {
        // A missing service does not stop processing here; it only turns the play calls below into
        // no-ops. A service with auto play off ends processing.
        if (MsgServiceProxy.getInstance().getMsgService() != null
                && !MsgServiceProxy.getInstance().getMsgService().isAutoPlayEnabled()) {
            // 不自动播放
            return;
        }

        if (msg.isPlayable() && !msg.isSilent()) {
            SwitchApi.SwitchCallback playSwitch = SwitchApiProxy.getInstance().getSwitch();
            // A null switch means no filter is installed, so the message plays; otherwise the
            // switch decides based on whether the message is important.
            if (playSwitch == null || playSwitch.isEnabled(msg.isImportant())) {
                // 没有被屏蔽
                int msgLevel = getMsgLevel(msg);
                // Voice messages play from mVoiceUrl. All other messages speak mTtsText, or mText
                // when the TTS text is empty.
                if (msg.isVoiceMsg()) {
                    // 语音消息
                    if (MsgServiceProxy.getInstance().getMsgService() != null) {
                        MsgServiceProxy.getInstance().getMsgService().playVoice(msg.mMsgId, msg.mVoiceUrl, msgLevel, msg.mStatisticsContent);
                    }

                } else {
                    // 图文消息
                    String playText = TextUtil.isEmpty(msg.mTtsText) ? msg.mText : msg.mTtsText;
                    if (MsgServiceProxy.getInstance().getMsgService() != null) {
                        MsgServiceProxy.getInstance().getMsgService().playText(playText, msgLevel, msg.mMsgId, msg.mStatisticsContent);
                    }
                }
            }
        }
    }

    private static void handleDriverForceOffline(HomeMsg msg) {
        if (TextUtil.isEmpty(msg.mExtendValue)) {
            return;
        }

        // Any parse failure or runtime error in this block is swallowed, so malformed extend JSON
        // leaves the driver online without a log entry.
        try {
            JSONObject extendValue = new JSONObject(msg.mExtendValue);
            // A missing or non-numeric key reads as 0, so only an explicit 1 continues.
            int isDriverForceOffline = extendValue.optInt(DRIVER_FORCE_OFFLINE, 0);
            if (isDriverForceOffline == 1) {
                if (MsgServiceProxy.getInstance().getMsgService() == null) {
                    return;
                }

                // When the remote switch is open, the driver is forced offline unconditionally;
                // when it is closed, the service's shouldEndOffByBlockMsg decides. Both paths pass
                // the whole parsed JSON to forceOffline.
                if (EndOffApollo.isOpen()) {
                    Logger.getInstance().log(TAG + "apollo open endOff by block msg.");
                    MsgServiceProxy.getInstance().getMsgService().forceOffline(extendValue);
                } else if (MsgServiceProxy.getInstance().getMsgService().shouldEndOffByBlockMsg()) {
                    Logger.getInstance().log(TAG + "apollo close endOff by block msg.");
                    MsgServiceProxy.getInstance().getMsgService().forceOffline(extendValue);
                }
            }
        } catch (Exception e) {
            // do nothing
        }
    }

    /**
     * Maps message type to play level: type 1 gives 4, type 0 gives 4 if important and 1
     * otherwise, and type 2 gives 3. A null message and every other type give 1, so an unimportant
     * type 0 message plays at level 1.
     */
    public static int getMsgLevel(HomeMsg msg) {
        if (msg == null) {
            return 1;
        }

        switch (msg.mMsgType) {
            case 1:
                return 4;
            case 0:
                if (msg.isImportant()) {
                    return 4;
                }
                return 1;
            case 2:
                return 3;
            default:
                return 1;
        }
    }

    public static void saveMsg(HomeMsg msg) {
        if (msg != null) {
            HomeMsgDb.getInstance().saveOrUpdate(msg.toDbModel());
        }
    }

    /**
     * A null or empty list does nothing. Invalid messages are skipped, and each remaining message
     * is saved or updated one at a time.
     */
    public static void saveMsgList(List<HomeMsg> msgList) {
        if (msgList != null && !msgList.isEmpty()) {
            for (HomeMsg msg : msgList) {
                if (!msg.isInvalid()) {
                    saveMsg(msg);
                }
            }
        }
    }

    public static List<HomeMsg> getMsgList() {
        // The access state is only logged here; the full list is returned whether or not the app
        // is accessible, unlike getAccessibleMsgs.
        Logger.getInstance().logWithTag(TAG, "isAccessible: " + AppInfo.getInstance().getAccessState().isAccessible());
        return HomeMsgDb.queryAllMsgs();
    }

    public static List<HomeMsg> getAccessibleMsgs() {
        // Returns null, not an empty list, when access is denied, so callers must check for null.
        return AppInfo.getInstance().getAccessState().isAccessible() ? HomeMsgDb.queryVisibleMsgs() : null;
    }

    public static int getAccessibleMsgCount() {
        // Reports 0 when access is denied, matching the null result of getAccessibleMsgs.
        return AppInfo.getInstance().getAccessState().isAccessible() ? HomeMsgDb.queryVisibleMsgCount() : 0;
    }

    public static void openMsg(Context context, HomeMsg model, int showStyle) {
        MsgNavigator.open(context, model, showStyle);
    }

}
