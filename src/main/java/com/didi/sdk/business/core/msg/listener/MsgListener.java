package com.didi.sdk.business.core.msg.listener;

/**
 * The app's listener of the message center, which the app's start adds to {@code MsgCenter}. No
 * file names what the center tells it, so it handles nothing yet.
 */
public class MsgListener {
}
