package com.didi.unifylogin.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.didi.one.unifylogin.login.R;
import com.didi.unifylogin.base.model.FragmentMessenger;
import com.didi.unifylogin.base.model.LoginModel;
import com.didi.unifylogin.base.view.AbsLoginBaseActivity;
import com.didi.unifylogin.utils.LoginState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The forget-cell and set-cell steps, shown by the sign-in host as the flow reaches them; the new
 * number page refuses the current number.
 */
@RunWith(RobolectricTestRunner.class)
public class CellPagesTest {

    @Test
    public void forgetCellAndPreSetCellPagesShowTheirTextsAndTheMaskedNumber() {
        AbsLoginBaseActivity host = Robolectric.buildActivity(AbsLoginBaseActivity.class).setup().get();
        LoginModel.getInstance(host).setPhone("13812345678");

        assertTrue(host.showPage(LoginState.STATE_FORGET_CELL, new FragmentMessenger()));
        shadowOf(Looper.getMainLooper()).idle();
        ForgetCellFragment forget = (ForgetCellFragment) host.getSupportFragmentManager()
                .findFragmentByTag(LoginState.STATE_FORGET_CELL.name());
        TextView title = forget.getView().findViewById(R.id.tv_title);
        assertEquals(host.getString(R.string.login_unify_forget_cell), title.getText().toString());

        assertTrue(host.showPage(LoginState.STATE_PRE_SET_CELL, new FragmentMessenger()));
        shadowOf(Looper.getMainLooper()).idle();
        PreSetCellFragment preSet = (PreSetCellFragment) host.getSupportFragmentManager()
                .findFragmentByTag(LoginState.STATE_PRE_SET_CELL.name());
        TextView sub = preSet.getView().findViewById(R.id.tv_sub_title);
        assertEquals(host.getString(R.string.login_unify_current_phone, "138*****678"), sub.getText().toString());
    }

    @Test
    public void theNewNumberPageRefusesTheCurrentNumber() {
        AbsLoginBaseActivity host = Robolectric.buildActivity(AbsLoginBaseActivity.class).setup().get();
        LoginModel.getInstance(host).setPhone("13812345678");
        host.showPage(LoginState.STATE_PRE_SET_CELL, new FragmentMessenger());
        shadowOf(Looper.getMainLooper()).idle();
        host.getSupportFragmentManager().findFragmentByTag(LoginState.STATE_PRE_SET_CELL.name())
                .getView().findViewById(R.id.btn_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        View page = host.getSupportFragmentManager().findFragmentByTag(LoginState.STATE_NEW_PHONE.name()).getView();
        ((EditText) page.findViewById(R.id.et_phone)).setText("138 1234 5678");
        page.findViewById(R.id.btn_next).performClick();
        assertEquals(host.getString(R.string.login_unify_str_input_new_phone), ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        ((EditText) page.findViewById(R.id.et_phone)).setText("13900001111");
        page.findViewById(R.id.btn_next).performClick();
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
