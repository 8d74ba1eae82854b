package com.didi.unifylogin.view.adpter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The addresses the email check offers, one line each, as the server shows them.
 */
public class EmailExportListAdapter extends RecyclerView.Adapter<EmailExportListAdapter.Holder> {
    private final Context context;
    private final List<String> emails;

    public EmailExportListAdapter(Context context, List<String> emails) {
        this.context = context;
        this.emails = emails;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView line = new TextView(context);
        line.setPadding(0, 8, 0, 8);
        return new Holder(line);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ((TextView) holder.itemView).setText(emails.get(position));
    }

    @Override
    public int getItemCount() {
        return emails.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(TextView line) {
            super(line);
        }
    }
}
