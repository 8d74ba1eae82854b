package com.didi.sdk.fastframe.view.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The multi-layout list adapter on a list view. */
@RunWith(RobolectricTestRunner.class)
public class BaseListAdapterTest {

    private static final class Row implements LayoutItem {
        final int layoutId;

        Row(int layoutId) {
            this.layoutId = layoutId;
        }

        @Override
        public int getLayoutId() {
            return layoutId;
        }
    }

    @Test
    public void newItemsOfMoreLayoutsShowEachInItsOwnLayoutOnTheListAlreadySet() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ListView list = new ListView(activity);
        List<Row> first = new ArrayList<>();
        first.add(new Row(android.R.layout.simple_list_item_1));
        first.add(new Row(android.R.layout.simple_list_item_2));
        BaseListAdapter<Row> adapter = new BaseListAdapter<Row>(activity, first) {
            @Override
            public void convert(Row item, int position) {
                ((TextView) getViewById(android.R.id.text1)).setText("row " + position);
            }
        };
        list.setAdapter(adapter);
        layOut(list);

        int[] layouts = {android.R.layout.simple_list_item_1, android.R.layout.simple_list_item_2,
                android.R.layout.activity_list_item};
        List<Row> next = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            next.add(new Row(layouts[i % 3]));
        }
        adapter.setItems(next);
        layOut(list);
        adapter.notifyDataSetChanged();
        layOut(list);

        assertEquals(9, list.getChildCount());
        for (int i = 0; i < 9; i++) {
            View row = list.getChildAt(i);
            assertEquals("row " + i, ((TextView) row.findViewById(android.R.id.text1)).getText().toString());
            assertEquals(i % 3 == 1, row.findViewById(android.R.id.text2) != null);
            assertEquals(i % 3 == 2, row.findViewById(android.R.id.icon) != null);
        }
    }

    private static void layOut(ListView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 4000);
    }
}
