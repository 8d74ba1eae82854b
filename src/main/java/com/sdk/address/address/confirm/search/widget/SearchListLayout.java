package com.sdk.address.address.confirm.search.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sdk.address.R;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.recsug.RpcRecSug;

import java.util.ArrayList;

/**
 * The search confirm page's result list over the map: the places of a search (PoiSelectAddressAdapter's
 * rows), nothing found, or an error with a retry.
 */
public class SearchListLayout extends FrameLayout {

    private final ListView listView;
    private final View emptyView;
    private final View errorView;
    private final TextView errorText;
    private final PoiSelectAddressAdapter adapter;
    private PoiSelectAddressAdapter.OnItemSelectedListener itemSelectedListener;

    public SearchListLayout(Context context) {
        this(context, null);
    }

    public SearchListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.search_list_layout, this);
        listView = findViewById(R.id.search_list_view);
        emptyView = findViewById(R.id.search_list_empty);
        errorView = findViewById(R.id.search_list_error);
        errorText = findViewById(R.id.search_list_error_text);
        adapter = new PoiSelectAddressAdapter(context);
        listView.setAdapter(adapter);
        adapter.setOnPoiSelectListener((isFromSearch, poi, recSugInfo, mainPosition, subPoiPosition) -> {
            if (itemSelectedListener != null && poi != null) {
                itemSelectedListener.onItemClick(true, poi,
                        isFromSearch ? RpcRecSug.RecSugType.SUG : RpcRecSug.RecSugType.REC, mainPosition, subPoiPosition);
            }
        });
    }

    public void setOnItemSelectedListener(PoiSelectAddressAdapter.OnItemSelectedListener listener) {
        itemSelectedListener = listener;
    }

    /** The answer's places listed (a search's unless isRec). */
    public void updateContent(boolean isRec, RpcRecSug.TrackParameterForChild trackParameterForChild,
                              ArrayList<RpcPoi> addresses) {
        adapter.setData(!isRec, addresses, null);
        adapter.notifyDataSetChanged();
        show(listView);
    }

    public void clearList() {
        adapter.setData(false, null, null);
        adapter.notifyDataSetChanged();
    }

    public void showEmptyState() {
        show(emptyView);
    }

    /** The error's message with a retry, which runs the given request again. */
    public void showBackupServerLayout(String message, Runnable retry) {
        errorText.setText(message);
        errorView.setOnClickListener(v -> {
            if (retry != null) {
                retry.run();
            }
        });
        show(errorView);
    }

    private void show(View shown) {
        listView.setVisibility(shown == listView ? VISIBLE : GONE);
        emptyView.setVisibility(shown == emptyView ? VISIBLE : GONE);
        errorView.setVisibility(shown == errorView ? VISIBLE : GONE);
    }
}
