package com.didi.unifylogin.service;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.didi.unifylogin.base.model.LoginModel;
import com.didi.unifylogin.base.net.pojo.entity.PromptPageData;

/**
 * Shows the account the notice the server last sent (its prompt's title), once; nothing while the
 * server has sent none.
 */
public class NoticeTask {

    public void run(Context context) {
        PromptPageData data = LoginModel.getInstance(context).getPromptPageData();
        if (data != null && !TextUtils.isEmpty(data.getTitle())) {
            Toast.makeText(context, data.getTitle(), Toast.LENGTH_LONG).show();
        }
    }
}
