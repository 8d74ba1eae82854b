package com.didi.unifylogin.view.adpter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.didi.thirdpartylogin.base.ThirdPartyLoginChannel;
import com.didi.thirdpartylogin.base.ThirdPartyLoginType;

import java.util.List;

/**
 * The other ways of signing in on the phone and one-key pages: each its icon over its name (the
 * channel's); a tap tells the listener its position.
 */
public class ThirdPartyAdapter extends BaseAdapter {

    public interface OnLoginClickListener {
        void onLoginClick(int position);
    }

    private final Context context;
    private final OnLoginClickListener listener;
    private final List<? extends ThirdPartyLoginType> accounts;

    public ThirdPartyAdapter(Context context, OnLoginClickListener listener, List<? extends ThirdPartyLoginType> accounts) {
        this.context = context;
        this.listener = listener;
        this.accounts = accounts;
    }

    @Override
    public int getCount() {
        return accounts.size();
    }

    @Override
    public ThirdPartyLoginType getItem(int position) {
        return accounts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TextView item = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        ThirdPartyLoginType account = accounts.get(position);
        item.setGravity(Gravity.CENTER);
        if (account instanceof ThirdPartyLoginChannel) {
            ThirdPartyLoginChannel channel = (ThirdPartyLoginChannel) account;
            item.setText(channel.getText());
            item.setCompoundDrawablesWithIntrinsicBounds(0, channel.getIconRes(), 0, 0);
        } else {
            item.setText(account.getChannel());
            item.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onLoginClick(position);
            }
        });
        return item;
    }
}
