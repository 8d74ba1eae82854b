package com.didi.sdk.business.core.msg.msgbox.view.widgets.loadmore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.didi.sdk.business.core.msg.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoadMoreAdapterTest {

    private static class Rows extends LoadMoreAdapter<RecyclerView.ViewHolder> {
        int count;

        Rows() {
            super(null);
        }

        @Override
        public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
            };
        }

        @Override
        public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getDataCount() {
            return count;
        }

        @Override
        public int getDataItemViewType(int position) {
            return 0;
        }
    }

    @Test
    public void footerFollowsTheRowsAndTellsLoadingFromNoMore() {
        Rows rows = new Rows();
        assertEquals(0, rows.getItemCount());

        rows.count = 5;
        assertEquals(6, rows.getItemCount());
        assertEquals(9999, rows.getItemViewType(5));
        FrameLayout parent = new FrameLayout(ApplicationProvider.getApplicationContext());
        RecyclerView.ViewHolder footer = rows.onCreateViewHolder(parent, 9999);
        TextView text = footer.itemView.findViewById(R.id.refresh_header_tv);
        View spinner = footer.itemView.findViewById(R.id.refresh_header_icon);

        rows.onBindViewHolder(footer, 5);
        assertEquals("Loading…", text.getText().toString());
        assertTrue(rows.canLoadMore());

        rows.setNoMore();
        rows.onBindViewHolder(footer, 5);
        assertEquals("No more messages", text.getText().toString());
        assertEquals(View.GONE, spinner.getVisibility());
        assertFalse(rows.canLoadMore());
    }
}
