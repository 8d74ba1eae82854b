package com.peltelin.driver.smartcall;

import com.didi.sdk.business.api.push.MessageListener;

/**
 * The smart call's listener that the main page adds to the message service while it lives. The
 * message service's listener contract holds no members, and the call pushes go to
 * {@link SecurityCallDmcReceiver} through the push center, so it handles none.
 */
public class SmartCallListener implements MessageListener<Object> {
}
