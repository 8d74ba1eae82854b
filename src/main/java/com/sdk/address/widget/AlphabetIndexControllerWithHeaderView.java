/*
 * Builds a vertical alphabet index strip for a PinnedHeaderListView. setCities turns a city list
 * into one child per group. A touch on the strip is mapped to a child, shown in an overlay
 * TextView and turned into a list jump through a SectionIndexer. setListView and setTextView must
 * run before the strip is touched.
 */
package com.sdk.address.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.peltelin.driver.util.SystemHookUtil;
import com.sdk.address.R;
import com.sdk.address.fastframe.FastFrame;
import com.sdk.address.util.AddressUtils;
import com.sdk.poibase.model.city.RpcCity;

import java.util.ArrayList;

public class AlphabetIndexControllerWithHeaderView extends LinearLayout {
    private TextView overlayTextView;
    private SectionIndexer sectionIndexer = null;
    private PinnedHeaderListView listView;
    private int selectedPosition = -1;
    /**
     * Group names from the latest setCities call, in list order.
     */
    private ArrayList<String> groups = new ArrayList<String>();
    /**
     * Width of every index child: 12dp converted to pixels.
     */
    private int itemWidth = AddressUtils.dp2px(getContext(), 12.0F);
    private InputMethodManager inputMethodManager;

    public AlphabetIndexControllerWithHeaderView(Context context) {
        super(context);
        setupView();
        inputMethodManager = (InputMethodManager) SystemHookUtil.getSystemService(context,
                Context.INPUT_METHOD_SERVICE);
    }

    public AlphabetIndexControllerWithHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupView();
        inputMethodManager = (InputMethodManager) SystemHookUtil.getSystemService(context,
                Context.INPUT_METHOD_SERVICE);
    }

    public void setupView() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        this.setOrientation(LinearLayout.VERTICAL);
        this.setGravity(Gravity.CENTER);
        this.setLayoutParams(layoutParams);
    }

    public void setListView(PinnedHeaderListView _list) {
        listView = _list;
        // Assumes the adapter itself is a SectionIndexer; if this field is null at touch time, the
        // touch handler looks inside a HeaderViewListAdapter instead.
        sectionIndexer = (SectionIndexer) _list.getAdapter();
    }

    public void setCities(ArrayList<RpcCity> addresses) {
        groups.clear();
        RpcCity last = null;
        // A group is kept only when it differs, ignoring case, from the previous kept city's
        // group, so A, a, B, A yields A, B, A; null cities are skipped and non-adjacent repeats
        // are kept again.
        for (RpcCity address : addresses) {
            if (last == null && address != null) {
                groups.add(address.group);
            } else if (last != null && address != null && !last.group.equalsIgnoreCase(address.group)) {
                groups.add(address.group);
            } else {
                continue;
            }
            last = address;
        }

        // With no groups the existing children stay as they are.
        if (FastFrame.isEmpty(groups)) {
            return;
        }

        removeAllViews();
        for (String group : groups) {
            // A case-insensitive match with the hot-group name gets a star image instead of a text
            // label.
            if (getContext().getString(R.string.poi_one_address_search_hot_group_name_without_star)
                    .equalsIgnoreCase(group)) {
                ImageView imageView = new ImageView(getContext());
                LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(itemWidth,
                        LayoutParams.WRAP_CONTENT);
                imageView.setLayoutParams(layout);
                imageView.setImageResource(R.drawable.poi_one_address_alpha_star);
                addView(imageView);
            } else {
                TextView textView = new TextView(getContext());
                LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(itemWidth,
                        LayoutParams.WRAP_CONTENT);
                textView.setLayoutParams(layout);
                textView.setGravity(Gravity.CENTER);
                textView.setText(group);
                textView.setTextSize(12f);
                addView(textView);
            }
        }
    }

    public void setTextView(TextView _overlay) {
        overlayTextView = _overlay;
        if (overlayTextView != null) {
            // Starts hidden; the touch handler shows it only while a finger is down or moving on
            // the strip.
            overlayTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The window token comes from the overlay, so setTextView must have run before any touch.
        if (inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(overlayTextView.getApplicationWindowToken(),
                    0);
        }
        int count = this.getChildCount();
        // With no children this is null, and the touch is consumed without selecting any row.
        View firstView = this.getChildAt(0);
        if (firstView == null) {
            return true;
        }
        int offset = 0;
        int firstHeight = firstView.getMeasuredHeight();
        // Touches not below the first child map to child 0; below it, rows are counted from its
        // bottom edge plus one. With a 30px star first in a 330px strip of 11 children, rows are
        // (330-30)/10 = 30px and y = 95 gives (95-30)/30+1 = 3.
        if (event.getY() > firstHeight) {
            int itemHeight;
            if (firstView instanceof ImageView && count > 1) {
                itemHeight = (getMeasuredHeight() - firstHeight) / (count - 1);
            } else {
                // With a text first child each row is the strip height over count, e.g. 300px over
                // 10 gives 30px, and y = 65 gives (65-30)/30+1 = 2.
                itemHeight = this.getMeasuredHeight() / count;
            }
            offset = ((int) event.getY() - firstHeight) / itemHeight + 1;
        }
        if (offset >= 0 && offset < count) {
            // Up, cancel and other actions hide the overlay and consume the event.
            if (event.getAction() == MotionEvent.ACTION_DOWN
                    || event.getAction() == MotionEvent.ACTION_MOVE) {
                overlayTextView.setVisibility(View.VISIBLE);
                String letter;
                // The star image has no text, so the star string resource supplies both the
                // overlay text and the character looked up.
                if (offset == 0 && firstView instanceof ImageView) {
                    letter = getResources().getString(R.string.poi_one_address_star);
                } else {
                    TextView textView = (TextView) this.getChildAt(offset);
                    letter = textView.getText().toString();
                }
                overlayTextView.setText(letter);
                char[] cs = letter.toCharArray();
                // Resolves the indexer lazily from a HeaderViewListAdapter's wrapped adapter; with
                // no list or adapter the overlay is hidden and the event is not consumed.
                if (sectionIndexer == null) {
                    if (null != listView && null != listView.getAdapter()) {
                        sectionIndexer = (SectionIndexer) ((HeaderViewListAdapter) listView
                                .getAdapter()).getWrappedAdapter();
                    } else {
                        overlayTextView.setVisibility(View.INVISIBLE);
                        return false;
                    }
                }
                // The first character is passed as its char code; -1 means no matching section.
                int position = sectionIndexer.getPositionForSection(cs[0]);
                if (position == -1) {
                    // no section for this letter: try the following letters up to 'Z', then '#'
                    int i = 0;
                    // For a missing 'X' this tries 'Y', then 'Z', and once the next code passes
                    // 'Z' it asks for '#' and stops.
                    while (true) {
                        i++;
                        int ai = cs[0];
                        if ((ai + i) > 'Z') {
                            position = sectionIndexer.getPositionForSection('#');
                            break;
                        }

                        position = sectionIndexer.getPositionForSection(ai + i);
                        if (position != -1) {
                            break;
                        }
                    }
                    if (position != -1) {
                        listView.setSelection(position);
                        return true;
                    } else {
                        overlayTextView.setVisibility(View.INVISIBLE);
                        return false;
                    }
                } else {
                    selectedPosition = position;
                    // A direct hit is applied only inside the list's item count; otherwise the
                    // event is not consumed while the overlay stays visible.
                    if (selectedPosition >= 0 && selectedPosition < listView.getCount()) {
                        listView.setSelection(selectedPosition);
                        return true;
                    } else {
                        return false;
                    }
                }
            } else {
                overlayTextView.setVisibility(View.INVISIBLE);
            }
        } else {
            overlayTextView.setVisibility(View.INVISIBLE);
        }

        return true;
    }
}
