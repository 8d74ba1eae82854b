package com.didi.unifylogin.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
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

/** The forget-cell and set-cell steps, shown by the sign-in host as the flow reaches them. */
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
}
