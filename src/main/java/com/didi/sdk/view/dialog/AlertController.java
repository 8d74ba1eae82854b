/*
 * The view kit's alert kinds: the icon a common dialog shows above its message.
 */
package com.didi.sdk.view.dialog;

public class AlertController {

    public enum IconType {
        INFO, ERROR, COMPLETE, WHITECORRECT
    }
}
