package com.peltelin.driver.message.listener;

/**
 * The message sync's listener that the main page adds to the message service while it lives. The
 * message service's listener contract holds no members, and no file names the pushes it is to
 * hear, so it handles none.
 */
public class MessageSyncListener implements com.didi.sdk.business.api.push.MessageListener<Object> {
}
