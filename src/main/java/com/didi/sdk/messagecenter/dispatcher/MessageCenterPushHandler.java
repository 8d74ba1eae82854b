// The message center's push message handler, as the service registry lists it under the push
// component's PushMessageHandler; the message center takes its push messages through its own
// listeners (MessageCenter), and no caller asks this one for anything.
package com.didi.sdk.messagecenter.dispatcher;

import com.didi.sdk.component.push.PushMessageHandler;

public class MessageCenterPushHandler implements PushMessageHandler {
}
