package com.didi.cardscan.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

import com.didi.cardscan.R;
import com.didi.cardscan.model.ScanResult;
import com.didi.cardscan.view.CardNumberContainer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DialogHelperTest {

    @Test
    public void confirmGivesTheNumberAsTheUserLeftIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ScanResult result = new ScanResult();
        result.cardNumber = " 6222020200112233 ";
        List<String> confirmed = new ArrayList<>();
        DialogHelper.showScanResultDialog(activity, result, new DialogHelper.ResultCallback() {
            @Override
            public void onConfirm(String cardNumber) {
                confirmed.add(cardNumber);
            }

            @Override
            public void onClose() {
            }
        });

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        CardNumberContainer field = dialog.findViewById(R.id.dialog_scan_result_container);
        assertEquals("6222 0202 0011 2233", field.getText().toString());
        field.setText("6222 0202 0011 2234");
        dialog.findViewById(R.id.dialog_scan_result_confirm).performClick();

        assertEquals("6222020200112234", confirmed.get(0));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void noDialogWithoutANumber() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DialogHelper.showScanResultDialog(activity, new ScanResult(), null);
        Dialog latest = ShadowDialog.getLatestDialog();
        assertNull(latest);
    }
}
