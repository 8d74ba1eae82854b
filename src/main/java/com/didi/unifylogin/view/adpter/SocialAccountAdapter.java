package com.didi.unifylogin.view.adpter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.didi.thirdpartylogin.base.SocialAccount;

import java.util.List;

/**
 * The other sign-in channels under the one-key page: each its icon over its name; a tap tells the
 * listener its position.
 */
public class SocialAccountAdapter extends BaseAdapter {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final Context context;
    private final OnItemClickListener listener;
    private final List<SocialAccount> accounts;

    public SocialAccountAdapter(Context context, OnItemClickListener listener, List<SocialAccount> accounts) {
        this.context = context;
        this.listener = listener;
        this.accounts = accounts;
    }

    @Override
    public int getCount() {
        return accounts.size();
    }

    @Override
    public SocialAccount getItem(int position) {
        return accounts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TextView item = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        SocialAccount account = accounts.get(position);
        item.setGravity(Gravity.CENTER);
        item.setText(account.getChannel().getText());
        item.setCompoundDrawablesWithIntrinsicBounds(0, account.getChannel().getIconRes(), 0, 0);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(position);
            }
        });
        return item;
    }
}
