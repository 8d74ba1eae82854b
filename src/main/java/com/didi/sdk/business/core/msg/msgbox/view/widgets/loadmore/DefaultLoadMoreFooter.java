/*
 * Supplies the default footer row for the load-more list: it inflates the footer layout and
 * switches it between a spinning indicator with loading text and a stopped, hidden indicator with
 * no-more text. The two strings belong to the presenter but are read from resources each time a
 * FooterViewHolder is built, so they stay empty until the first holder exists.
 */
package com.didi.sdk.business.core.msg.msgbox.view.widgets.loadmore;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.didi.sdk.business.core.msg.R;
import com.didi.sdk.business.core.msg.msgbox.view.widgets.refresh.RefreshLoadingView;
import com.didi.sdk.tools.widgets.KfTextView;

public class DefaultLoadMoreFooter implements MsgPresenter {
    private String noMoreText = "";
    private String loadingText = "";

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
            R.layout.hh_msg_default_loadmore_footer_new, parent, false);
        return new FooterViewHolder(view);
    }

    @Override
    public void setLoading(RecyclerView.ViewHolder viewHolder, boolean visible) {
        FooterViewHolder footerViewHolder;
        // Holders of any other type are ignored, so a holder not built by this presenter is left
        // as it is.
        if (viewHolder instanceof FooterViewHolder) {
            footerViewHolder = (FooterViewHolder) viewHolder;
            footerViewHolder.setItemVisible(visible);
            // Hiding only changes the row's visibility; the loading indicator keeps whatever state
            // it had.
            if (visible) {
                footerViewHolder.showLoading();
            }
        }
    }

    @Override
    public void setNoMore(RecyclerView.ViewHolder viewHolder, boolean visible) {
        FooterViewHolder footerViewHolder;
        if (viewHolder instanceof FooterViewHolder) {
            footerViewHolder = (FooterViewHolder) viewHolder;
            footerViewHolder.setItemVisible(visible);
            if (visible) {
                footerViewHolder.showNoMore();
            }
        }
    }

    private class FooterViewHolder extends RecyclerView.ViewHolder {
        public KfTextView textView;
        public RefreshLoadingView loadingView;

        public FooterViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.refresh_header_tv);
            loadingView = itemView.findViewById(R.id.refresh_header_icon);

            // Stored on the enclosing presenter, so every holder shares and overwrites the same
            // text.
            noMoreText = itemView.getResources().getString(R.string.hh_msg_no_more);
            loadingText = itemView.getResources().getString(R.string.hh_msg_loading_now);
        }

        public void setItemVisible(boolean visible) {

            if (itemView != null) {
                // INVISIBLE rather than GONE keeps the footer's space in the list when hidden, and
                // visibility is only changed when it differs from the requested state.
                if ((itemView.getVisibility() != View.VISIBLE) && visible) {
                    itemView.setVisibility(View.VISIBLE);
                } else if ((itemView.getVisibility() == View.VISIBLE)
                    && visible == false) {
                    itemView.setVisibility(View.INVISIBLE);
                }
            }
        }

        public void showLoading() {
            if (loadingView != null) {
                loadingView.setVisibility(View.VISIBLE);
                loadingView.startLoading();
            }
            // textView is used without a null check, so the layout must contain the
            // refresh_header_tv view.
            textView.setText(loadingText);
        }

        public void showNoMore() {
            if (loadingView != null) {
                loadingView.stopLoading();
                loadingView.setVisibility(View.GONE);
            }
            textView.setText(noMoreText);
        }
    }

}
