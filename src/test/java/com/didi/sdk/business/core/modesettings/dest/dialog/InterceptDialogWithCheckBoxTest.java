package com.didi.sdk.business.core.modesettings.dest.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.ApiNavigator;
import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo;
import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo.DialogButtonInfo;
import com.didi.sdk.business.core.modesettings.databinding.DialogCheckboxBinding;
import com.didi.sdk.business.view.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The intercept dialog, shown through the app's dialog navigator, carries its check box in place of the message. */
@RunWith(RobolectricTestRunner.class)
public class InterceptDialogWithCheckBoxTest {

    @Test
    public void dialogShowsTheCheckBoxInsteadOfTheMessage() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DialogInfo info = new DialogInfo.Builder().setTitle("Leave the destination mode?").setContent("hidden")
                .addButton(new DialogButtonInfo.Builder().text("Leave").type(1).build()).build();
        final DialogCheckboxBinding[] box = new DialogCheckboxBinding[1];
        InterceptDialogWithCheckBox[] shown = new InterceptDialogWithCheckBox[1];
        ApiNavigator.getInstance().showDialog(activity, info, (type, schemeType, key) -> { }, dialogInfo -> {
            InterceptDialogWithCheckBox dialog = new InterceptDialogWithCheckBox(dialogInfo);
            dialog.setOnInterceptPageInitCallBack(d ->
                    box[0] = DialogCheckboxBinding.inflate(d.getLayoutInflater(), d.getExtraInfoLayout(), true));
            shown[0] = dialog;
            return dialog;
        });
        shadowOf(Looper.getMainLooper()).idle();

        View view = shown[0].requireView();
        assertEquals(View.GONE, view.findViewById(R.id.content).getVisibility());
        box[0].checkBox.performClick();
        assertTrue(box[0].checkBox.isChecked());
        LinearLayout.LayoutParams buttons = (LinearLayout.LayoutParams) view.findViewById(R.id.ll_buttons).getLayoutParams();
        assertEquals(0, buttons.topMargin);
    }
}
