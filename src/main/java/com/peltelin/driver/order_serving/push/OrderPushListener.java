package com.peltelin.driver.order_serving.push;

import com.didi.sdk.business.api.push.MessageListener;

/**
 * The order pages' listener that they add to the message service while shown and remove after. The
 * message service's listener contract holds no members, and no file names the order pushes it is
 * to hear, so it handles none.
 */
public class OrderPushListener implements MessageListener<Object> {
}
