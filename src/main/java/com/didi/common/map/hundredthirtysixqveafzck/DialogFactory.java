/*
 * Declares how dialogs are built for an Activity: getDialogType picks a type from a Context, and
 * both createDialog overloads take that type with an id, one of them also attaching a cancel
 * listener.
 */
package com.didi.common.map.hundredthirtysixqveafzck;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public interface DialogFactory {

    int DIALOG_TYPE_0 = 0;
    int DIALOG_TYPE_1 = 1;
    int DIALOG_TYPE_2 = 2;
    int DIALOG_TYPE_3 = 3;
    int DIALOG_TYPE_4 = 4;
    int DIALOG_TYPE_5 = 5;
    int DIALOG_TYPE_6 = 6;
    int DIALOG_TYPE_7 = 7;
    int DIALOG_TYPE_8 = 8;
    int DIALOG_TYPE_9 = 9;
    int DIALOG_TYPE_10 = 10;
    int DIALOG_TYPE_11 = 11;
    /**
     * The constants skip 12, so no DIALOG_TYPE_12 is declared.
     */
    int DIALOG_TYPE_13 = 13;
    int DIALOG_TYPE_14 = 14;
    int DIALOG_TYPE_15 = 15;
    int DIALOG_TYPE_16 = 16;
    int DIALOG_TYPE_17 = 17;
    int DIALOG_TYPE_18 = 18;
    int DIALOG_TYPE_19 = 19;
    int DIALOG_TYPE_20 = 20;

    int getDialogType(Context context);

    Dialog createDialog(Activity activity, int type, int id);

    Dialog createDialog(Activity activity, int type, int id, DialogInterface.OnCancelListener listener);
}
