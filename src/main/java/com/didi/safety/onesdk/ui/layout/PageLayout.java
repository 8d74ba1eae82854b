package com.didi.safety.onesdk.ui.layout;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.didi.safety.onesdk.R;

/**
 * The container of a capture flow's pages: it switches from one page to the next (the next fades
 * in, the last one goes) and shows the pages' dialogs (a message, the action button and cancel).
 */
public class PageLayout extends FrameLayout {

    private static final long SWITCH_MS = 200;

    public PageLayout(Context context) {
        super(context);
    }

    public PageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows page pageId: the "to" page fades in over the "from" page, which is then hidden. */
    public void animate(int pageId, final PageLayout from, PageLayout to) {
        to.setTag(pageId);
        to.setAlpha(0f);
        to.setVisibility(VISIBLE);
        to.animate().alpha(1f).setDuration(SWITCH_MS).withEndAction(new Runnable() {
            @Override
            public void run() {
                if (from != null) {
                    from.setVisibility(GONE);
                }
            }
        });
    }

    public void showDialog(String msg, String action, final OnClickListener actionListener, final OnClickListener cancelListener) {
        new AlertDialog.Builder(getContext())
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton(action, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (actionListener != null) {
                            actionListener.onClick(PageLayout.this);
                        }
                    }
                })
                .setNegativeButton(R.string.safety_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (cancelListener != null) {
                            cancelListener.onClick(PageLayout.this);
                        }
                    }
                })
                .show();
    }
}
