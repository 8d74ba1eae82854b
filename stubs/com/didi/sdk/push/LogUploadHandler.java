/*
 * Plain stand-in for the maker's push kit (outside code): the kit's log uploader, as the app's
 * service registry lists it (a log event listener and the upload binding's listener).
 */
package com.didi.sdk.push;

import com.didi.sdk.push.log.LogEventListener;
import com.didi.sdk.push.proxy.LogupBindListener;

public class LogUploadHandler implements LogEventListener, LogupBindListener {
}
