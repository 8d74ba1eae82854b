package com.didi.sdk.keyreport.reportparameter.input;

import com.didi.sdk.keyreport.ui.widge.popupdialog.PopupDialog;

import java.util.HashMap;

/** What a traffic event's popup shows and how it closes (times in seconds; 0 for no timed close). */
public class PopupShowParam {
    public String timestamp;
    public int pageStatus;
    public int type;
    public String popupId;
    public boolean closeTouchOutside;
    public int naviStatus;
    public PopupDialog.Listener listener;
    public boolean useWindowClose;
    public boolean shouldDismiss;
    public boolean valid;
    public int bubbleCloseTime;
    public int windowCloseTime;
    public HashMap<String, String> extra;
    public boolean enableVote;
    public String apolloValue;
    public boolean bulletScreenSw;
    public boolean commentInputCk;
}
