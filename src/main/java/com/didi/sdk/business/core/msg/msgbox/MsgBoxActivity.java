package com.didi.sdk.business.core.msg.msgbox;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.didi.sdk.business.api.ContextProvider;
import com.didi.sdk.business.core.msg.R;
import com.didi.sdk.business.core.msg.databinding.MsgBoxBinding;
import com.didi.sdk.business.core.msg.msgbox.view.MsgBoxFragment;

/**
 * The message box page (its tabs' lists in {@link MsgBoxFragment}); "idx" names a message to show.
 */
public class MsgBoxActivity extends AppCompatActivity {

    /** Opens the message box from outside a page (a new task of the application). */
    public static void launch() {
        Context context = ContextProvider.getInstance().getContext();
        Intent intent = new Intent(context, MsgBoxActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MsgBoxBinding.inflate(getLayoutInflater()).getRoot());
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.msg_box_content, new MsgBoxFragment()).commitNow();
        }
    }
}
