package com.peltelin.driver.order_serving.modifydeparture.listener;

import com.didi.sdk.business.api.push.MessageListener;

/**
 * The serving page's listener of departure changes, added to the message service while the page lives. The
 * message service's listener contract holds no members, and those pushes reach their receivers
 * through the push center, so it handles none.
 */
public class ModifyDepartureListener implements MessageListener<Object> {
}
