package com.peltelin.driver.app.third.audiorecorder.push;

import com.didi.sdk.business.api.push.MessageListener;

/**
 * The recorder's listener that the main page adds to the message service while it lives. The
 * message service's listener contract holds no members, and the recording pushes go to
 * {@link OrderServingRecordDmcMsgReceiver} through the push center, so it handles none.
 */
public class AudioRecorderPushListener implements MessageListener<Object> {
}
