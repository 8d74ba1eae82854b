package com.fennevex.pay.pay.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennevex.pay.pay.view.errorstate.FinPayErrorStateView;

/** The frame of a pay page: its title, a status line (loading, success), its content and its error. */
public abstract class FinPayPage extends LinearLayout implements PageView {
    protected final TextView titleView;
    protected final TextView statusView;
    protected final LinearLayout content;
    protected final FinPayErrorStateView errorView;

    protected FinPayPage(Context context, String title) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        setClickable(true);
        titleView = new TextView(context);
        titleView.setText(title);
        statusView = new TextView(context);
        statusView.setVisibility(GONE);
        content = new LinearLayout(context);
        content.setOrientation(VERTICAL);
        errorView = new FinPayErrorStateView(context);
        addView(titleView);
        addView(statusView);
        addView(content);
        addView(errorView);
    }

    @Override
    public View getView() {
        return this;
    }

    protected TextView addRow(String text, OnClickListener listener) {
        TextView row = new TextView(getContext());
        row.setText(text);
        row.setOnClickListener(listener);
        content.addView(row);
        return row;
    }

    protected void showStatus(String text) {
        statusView.setText(text);
        statusView.setVisibility(VISIBLE);
    }

    protected void hideStatus() {
        statusView.setVisibility(GONE);
    }

    protected void showErrorState(String text, String primaryText, Runnable onPrimary, String secondaryText,
                                  Runnable onSecondary) {
        hideStatus();
        content.setVisibility(GONE);
        errorView.show(text, primaryText, onPrimary, secondaryText, onSecondary);
    }

    protected void hideErrorState() {
        errorView.setVisibility(GONE);
        content.setVisibility(VISIBLE);
    }
}
