// The business kit's IMServiceProvider: the chat service contract, the order data a chat is opened
// with, and the contact (chat / call) button's control info that the server sends with an order.
package com.didi.sdk.business.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public interface IMServiceProvider {

    /** Refreshes the chat entry of an order. */
    void refreshIM(InvokeImParamsI params);

    /** Whether chat is on. */
    boolean isIMEnabled();

    /** The chat session of an order (0: none). */
    long getSessionId(IMOrderInfo order);

    /** How the server wants a contact button shown: 1 shown, 2 shown but intercepted, else hidden. */
    class ContactBtnControlInfo implements Serializable {
        @SerializedName("show_type")
        public int showType;
        /** Toasted when an intercepted (2) button is pressed. */
        @SerializedName("intercept_msg")
        public String interceptMsg;

        public ContactBtnControlInfo() {
        }

        public ContactBtnControlInfo(int showType) {
            this.showType = showType;
        }
    }

    /** A floating chat button. */
    interface FloatingButton {
        void setControlInfo(ContactBtnControlInfo info);

        void setText(String text);

        void setVisibility(int visibility);
    }

    /** A view that shows a chat's unread count. */
    interface UnreadCountHost {
    }

    /** Hears the chat service. */
    interface Listener {
    }

    /** An order a chat belongs to. */
    interface ChatOrder {
        String getOrderId();

        int getServiceType();

        int getBusinessType();
    }

    /** What a chat is opened with: the order, both parties, the keys; each part an order may give. */
    interface IMOrderInfo {
        String getOrderId();

        default int getOrderStatus() {
            return 0;
        }

        default int getSid() {
            return 0;
        }

        default int getBusinessId() {
            return 0;
        }

        default int getImProductId() {
            return 0;
        }

        default String getCarLevel() {
            return null;
        }

        default String getArea() {
            return null;
        }

        default int getChatType() {
            return 0;
        }

        default long getDriverId() {
            return 0;
        }

        default String getDriverName() {
            return null;
        }

        default String getDriverAvatarUrl() {
            return null;
        }

        default long getPassengerId() {
            return 0;
        }

        default String getPassengerName() {
            return null;
        }

        default String getPassengerNickname() {
            return null;
        }

        default String getPassengerAvatar() {
            return null;
        }

        default String getPassengerAvatarUrl() {
            return null;
        }

        default String getImSecretKey() {
            return null;
        }

        default String getImSign() {
            return null;
        }

        default String getImAccessKey() {
            return null;
        }

        default String getImAccessSecret() {
            return null;
        }

        default String getExtraUrl() {
            return null;
        }

        default String getExtraInfo() {
            return null;
        }

        default String getExtraText() {
            return null;
        }

        default int getExtraType() {
            return 0;
        }

        default boolean isExtraFeatureEnabled() {
            return false;
        }

        default String getAddressUrl() {
            return null;
        }

        default String getParamsUrl() {
            return null;
        }

        default int getImBubbleBackground() {
            return 0;
        }

        default int getTextBackgroundRes() {
            return 0;
        }
    }

    /** The order data a chat entry is refreshed with. */
    interface InvokeImParamsI extends IMOrderInfo {
    }

    /** The same data as a serving order hands it. */
    interface ImOrderInfo extends InvokeImParamsI {
    }
}
