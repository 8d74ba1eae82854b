/*
 * Part of the sign-in kit (the sign-in service is not rebuilt): the activity that hosts the sign-in pages;
 * it shows a loading dialog and error messages.
 */
package com.didi.unifylogin.base.view;

import android.app.ProgressDialog;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

public class AbsLoginBaseActivity extends FragmentActivity {
    private ProgressDialog loading;

    public void showLoading(String msg) {
        if (loading == null) {
            loading = new ProgressDialog(this);
            loading.setCancelable(false);
        }
        loading.setMessage(msg);
        loading.show();
    }

    public void dismissLoading() {
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
    }

    public void showErrorMessage(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
