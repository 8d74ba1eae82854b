// The business kit's DialogServiceProvider: the dialog service contract with its dialog and button
// descriptions (built in code or parsed from the server's JSON), their builders, and the click
// callbacks; ApiNavigator finds the app's provider or shows plain dialogs.
package com.didi.sdk.business.api;

import android.app.Dialog;
import android.content.Context;

import androidx.fragment.app.DialogFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public interface DialogServiceProvider {

    /**
     * Shows the dialog; the callback hears each button click, the factory (null for the default)
     * makes the dialog's fragment. Null when there is no activity to show it on.
     */
    DialogFragment showDialog(Context context, DialogInfo info, ButtonClickCallback callback,
                              DialogFragmentFactory factory);

    default DialogFragment showDialog(Context context, DialogInfo info) {
        return showDialog(context, info, null, null);
    }

    default DialogFragment showDialog(Context context, DialogInfo info, ButtonClickCallback callback) {
        return showDialog(context, info, callback, null);
    }

    /** A button click: the button's type (1 confirm, 2 cancel, 3 keeps the dialog), scheme type and key. */
    interface ButtonClickCallback {
        void onClick(int type, int schemeType, String key);
    }

    interface ClickListener extends ButtonClickCallback {
    }

    interface OnDialogClickListener extends ButtonClickCallback {
    }

    interface ClickCallback extends ButtonClickCallback {
    }

    /** Hears the confirm (type 1) button as the first, any other as the second. */
    interface DialogListener<T> extends ButtonClickCallback {
        @Override
        default void onClick(int type, int schemeType, String key) {
            if (type == 1) {
                onFirstButtonClick(null, null, key);
            } else {
                onSecondButtonClick(null, null, key);
            }
        }

        default void onFirstButtonClick(String dialogId, T data, String key) {
        }

        default void onSecondButtonClick(String dialogId, T data, String key) {
        }
    }

    /** Hears every click as a result, the confirm (type 1) button also as positive, the cancel (type 2) one as negative. */
    interface Callback<T> extends ButtonClickCallback {
        @Override
        default void onClick(int type, int schemeType, String key) {
            if (type == 1) {
                onPositive(null, null, key);
            } else if (type == 2) {
                onNegative(null, null, key);
            }
            onResult(null, null, key);
        }

        default void onPositive(String dialogId, T data, String key) {
        }

        default void onNegative(String dialogId, T data, String key) {
        }

        default void onResult(String dialogId, T data, String key) {
        }
    }

    interface DialogFragmentFactory {
        DialogFragment create(DialogInfo dialogInfo);
    }

    interface DialogFactory extends DialogFragmentFactory {
    }

    interface RecordResult2 {
        void dismiss();
    }

    /** A loading indicator; a timeout above 0 (ms) closes it by itself. */
    interface LoadingDialog extends RecordResult2 {
        Dialog show();

        Dialog show(String msg);

        Dialog show(long timeout);

        boolean isShowing();

        Dialog getInstance();
    }

    class DialogInfo implements Serializable {
        public String title;
        public String content;
        public String subContent;
        public String highColor;
        public int titleGravity;
        public int contentGravity;
        public int contentMaxLineCount;
        public boolean cancelable = true;
        public boolean outsideCancelable;
        public String pageShowTts;
        public boolean showGradientHeader;
        public int showGradient;
        public int showHeader;
        public String icon;
        public int holderIcon;
        public String mainIcon;
        public int holderMainIcon;
        public Boolean isMainIconCropToCircle;
        public boolean hasContentUnderline;
        public int windowStyle;
        public int priority;
        public int level;
        public int style;
        public int type;
        public int dialogType;
        public ArrayList<DialogButtonInfo> button;
        public TrackEvent pageShowEvent;
        public TrackEvent pageCloseEvent;
        public transient CloseClickCallBack closeClickCallBack;
        public transient ButtonClickCallback btnClickCallback;

        public interface CloseClickCallBack {
            void closeIconClick();
        }

        /** An analytics event: its id and parameters. */
        public static class TrackEvent implements Serializable {
            public String id;
            public HashMap<String, Object> params;

            public Map<String, Object> toParamMap() {
                return params != null ? params : new HashMap<String, Object>();
            }
        }

        public static class Builder {
            private final DialogInfo info = new DialogInfo();

            public Builder setTitle(String title) {
                info.title = title;
                return this;
            }

            public Builder setContent(String content) {
                info.content = content;
                return this;
            }

            public Builder setMessage(String message) {
                return setContent(message);
            }

            public Builder setSubMessage(String subMessage) {
                info.subContent = subMessage;
                return this;
            }

            public Builder setHighlightColor(String color) {
                info.highColor = color;
                return this;
            }

            public Builder setCancelable(boolean cancelable) {
                info.cancelable = cancelable;
                return this;
            }

            public Builder setOutsideCancelable(boolean cancelable) {
                info.outsideCancelable = cancelable;
                return this;
            }

            /** The main picture and the image shown while it loads or when it fails. */
            public Builder setPicUrl(String url) {
                info.mainIcon = url;
                return this;
            }

            public Builder setDefaultImage(int res) {
                info.holderMainIcon = res;
                return this;
            }

            public Builder setPageShowEvent(TrackEvent event) {
                info.pageShowEvent = event;
                return this;
            }

            public Builder setPriority(int priority) {
                info.priority = priority;
                return this;
            }

            public Builder setLevel(int level) {
                info.level = level;
                return this;
            }

            public Builder setStyle(int style) {
                info.style = style;
                return this;
            }

            public Builder setType(int type) {
                info.type = type;
                return this;
            }

            public Builder setDialogType(int dialogType) {
                info.dialogType = dialogType;
                return this;
            }

            public Builder addButton(DialogButtonInfo button) {
                if (info.button == null) {
                    info.button = new ArrayList<>();
                }
                info.button.add(button);
                return this;
            }

            /** The only button. */
            public Builder setButton(DialogButtonInfo button) {
                info.button = null;
                return addButton(button);
            }

            public Builder setButtonListener(ButtonClickCallback callback) {
                info.btnClickCallback = callback;
                return this;
            }

            public DialogInfo build() {
                return info;
            }
        }

        public static class DialogButtonInfo implements Serializable {
            public String text;
            /** 1 confirm, 2 cancel, 3 keeps the dialog open. */
            public int type;
            /** What the click opens: 0 nothing, -1 the url; others are the app's own actions. */
            public int scheme_type;
            public String url;
            public String key;
            public boolean is_highlight;
            public boolean isDisable;
            public boolean isDefault;
            public boolean dismissOnClick;
            public int style;
            public int msgId;
            public int btnCountDown;
            public boolean onlyCloseForCountDownFinish;
            public HashMap<String, Object> noticeParam;
            public TrackEvent clickEvent;
            public ExtraInfo extraInfo;
            public ExtraParams extraParams;
            public String callbackUrl;
            public HashMap<String, Object> callbackParam;
            public LocalBehaviorParams localBehaviorParams;

            public boolean needNotice() {
                return noticeParam != null && !noticeParam.isEmpty();
            }

            public static class ExtraInfo implements Serializable {
                public int modeSettingSource;
                public int bizCode;
                public String faceSessionId;
                public String greatId;
                public String voiceSessionId;

                public ExtraInfo() {
                }

                public ExtraInfo(int modeSettingSource) {
                    this.modeSettingSource = modeSettingSource;
                }
            }

            /** The online state event that the button sends. */
            public static class ExtraParams implements Serializable {
                public int eventType;
            }

            /** How the app itself handles the click's result. */
            public static class LocalBehaviorParams implements Serializable {
                public boolean isCarFaceVerifyErrorIgnore;
            }

            public static class Builder {
                private final DialogButtonInfo button = new DialogButtonInfo();

                public Builder setText(String text) {
                    button.text = text;
                    return this;
                }

                public Builder text(String text) {
                    return setText(text);
                }

                public Builder setType(int type) {
                    button.type = type;
                    return this;
                }

                public Builder type(int type) {
                    return setType(type);
                }

                public Builder setButtonType(int type) {
                    return setType(type);
                }

                public Builder setId(int id) {
                    return setType(id);
                }

                public Builder schemeType(int schemeType) {
                    button.scheme_type = schemeType;
                    return this;
                }

                public Builder setHighlight(boolean highlight) {
                    button.is_highlight = highlight;
                    return this;
                }

                public Builder setHighlighted(boolean highlight) {
                    return setHighlight(highlight);
                }

                public Builder setEnabled(boolean enabled) {
                    button.isDisable = !enabled;
                    return this;
                }

                public Builder setDefault(boolean isDefault) {
                    button.isDefault = isDefault;
                    return this;
                }

                public Builder closeDialog(boolean close) {
                    button.dismissOnClick = close;
                    return this;
                }

                public Builder setDismiss(boolean dismiss) {
                    return closeDialog(dismiss);
                }

                public Builder setDismissOnClick(boolean dismiss) {
                    return closeDialog(dismiss);
                }

                public Builder setStyle(int style) {
                    button.style = style;
                    return this;
                }

                public Builder setMsgId(int msgId) {
                    button.msgId = msgId;
                    return this;
                }

                public DialogButtonInfo build() {
                    return button;
                }
            }
        }
    }
}
