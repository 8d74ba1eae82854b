package com.peltelin.driver.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

/**
 * A full-window screen built from a Context and shown over its caller (the privacy consent screen):
 * it lays out getLayoutId(), then finds its views and sets their listeners; the agree and disagree
 * answers go to the action listener.
 */
public abstract class BaseActivity extends Dialog {

    /** Hears the answer given on the screen. */
    public interface ActionListener {
        void onAgree();

        void onDisagree();
    }

    protected ActionListener actionListener;

    public BaseActivity(Context context) {
        super(context, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
        setCancelable(false);
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initListener();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initView();
        initListener();
    }
}
