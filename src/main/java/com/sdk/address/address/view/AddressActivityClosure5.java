/*
 * Click listener that logs the map-choose click under the recommendation key while the activity
 * reports its first page, and under the suggestion key otherwise.
 */
package com.sdk.address.address.view;

import android.view.View;

class AddressActivityClosure5 implements View.OnClickListener {
    final AddressActivity activity;

    AddressActivityClosure5(AddressActivity passengerPoiSelectActivity) {
        this.activity = passengerPoiSelectActivity;
    }

    @Override
    public void onClick(View v) {
        String key;
        if (this.activity.isFirstPage) {
            key = "rec_map_choose_t";
        } else {
            key = "sug_map_choose_t";
        }
        this.activity.logClick(key);
    }
}
