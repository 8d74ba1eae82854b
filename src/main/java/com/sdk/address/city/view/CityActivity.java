/*
 * Hosts the city picker screen: it reads a CityParam and an optional theme from the launching
 * intent, configures a CityFragment from the param, and wires the header's query box to the
 * fragment's filter. A city picked in the fragment is tracked, returned via setResult under
 * ExtraCityResult and also broadcast locally before the screen closes. Cancelling broadcasts an
 * empty RpcCity on the inner action and closes without setting a result. Without a param the
 * activity closes right after inflating its layout.
 */
package com.sdk.address.city.view;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.sdk.address.R;
import com.sdk.address.address.AddressTrack;
import com.sdk.address.address.DidiAddressTheme;
import com.sdk.address.city.CityParam;
import com.sdk.address.city.CityResult;
import com.sdk.address.city.track.CityTrack;
import com.sdk.address.city.widget.CityHeaderView;
import com.sdk.address.fastframe.BaseActivity;
import com.didi.sdk.fastframe.util.CollectionUtil;
import com.sdk.poibase.model.city.RpcCity;

public class CityActivity extends BaseActivity implements CityResultHost{

    private ViewGroup contentLayout = null;
    private CityFragment cityFragment = null;
    private DidiAddressTheme theme = null;
    private CityParam param = null;
    private CityHeaderView headerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            param = (CityParam) intent.getSerializableExtra("ExtraCityParam");
            if (param != null) {//设置字体大小
                // A fontScale of 0 keeps the system font size. Any other value replaces the whole
                // configuration with defaults plus that scale, and this runs before setContentView
                // so the layout inflates with it.
                if (param.fontScale != 0.0f) {
                    Resources res = super.getResources();
                    Configuration config = new Configuration();
                    config.setToDefaults();
                    config.fontScale = param.fontScale;
                    res.updateConfiguration(config, res.getDisplayMetrics());
                }
            }
            theme = (DidiAddressTheme) intent.getSerializableExtra("extraTheme");
        }
        setContentView(R.layout.poi_one_address_activity_city);
        setToolbarVisibility(View.GONE);
        // Returning here keeps param.accessKeyId and the fragment setup from running with no
        // param. super.finish also skips the exit animation added in finish().
        if (param == null){
            super.finish();
            return;
        }

        headerView = findViewById(R.id.header_view_title);
        headerView.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel reuses the inner selection action with an empty RpcCity and sets no
                // result, so the caller sees the activity's default canceled result.
                Intent intent = new Intent();
                intent.setAction("sdk_address_city_selected_action_for_inner");
                intent.putExtra("city",new RpcCity());
                LocalBroadcastManager.getInstance(CityActivity.this).sendBroadcast(intent);
                finish();
            }
        });
        headerView.addQueryWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every text change is tracked, but filtering waits until the fragment has been
                // added to the activity.
                String message = editable.toString();
                CityTrack.trackCityQuery(message);
                if (cityFragment!=null&&cityFragment.isAdded()){
                    cityFragment.filterView(1,message);
                }
            }
        });
        contentLayout = findViewById(R.id.layout_content);
        if (theme != null){
            contentLayout.setBackgroundColor(theme.defaultBackgroundColor);
        }
        // The fragment gets all of its settings before the transaction below, so they are in place
        // when it is attached.
        cityFragment = new CityFragment();
        cityFragment.setAccessKeyId(param.accessKeyId);
        cityFragment.setNeedDisplayCityTopTab(param.isDisplayTopCityTab);
        cityFragment.setShowCityIndexControlView(param.isShowCityIndexControlView);
        if (param != null){
            cityFragment.setProductId(param.productId);
            cityFragment.setGatherHotCity(param.isGatherCity);
            cityFragment.setCity(param.currentCity);
            cityFragment.setFirstClassCity(param.isShowAllCity);
            // A null or empty list in the param is not passed on; setCities is called only with a
            // non-empty list.
            if (!CollectionUtil.isEmpty(param.getCities())){
                cityFragment.setCities(param.getCities());
            }

        }
        else {
            cityFragment.setProductId(-1);
            cityFragment.setGatherHotCity(false);
            cityFragment.setCity(null);
            cityFragment.setCities(null);
        }
        // A selection tracks the click with the current query text, then finishWithCity returns
        // and broadcasts the city.
        cityFragment.setCitySelectedListener(new CityFragment.OnCitySelectedListener() {
            @Override
            public void onCitySelected(RpcCity city) {
                CityTrack.trackCityClick(city,headerView.getQueryMessage());
                CityActivity.this.finishWithCity(city);
            }
        });
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Committing after the state is saved would throw IllegalStateException, so in that case
        // the fragment is simply not shown.
        if (!fragmentManager.isStateSaved() && cityFragment != null) {
            fragmentManager.beginTransaction()
                    .replace(R.id.layout_city_list, cityFragment).commit();
        }
        AddressTrack.trackCityShow();
    }

    @Override
    public void loadContentView(Bundle savedInstanceState) {

    }

    @Override
    public void finishWithCity(RpcCity city) {
        Intent intent = new Intent();
        CityResult cityResult = new CityResult();
        cityResult.city = city;
        intent.putExtra("ExtraCityResult",cityResult);
        setResult(RESULT_OK, intent);
        Intent cityIntent = new Intent();
        // The inner action is used only for request code 1112 with no current city or a cityId
        // below 1. For example, requestCode 1112 with cityId 0 sends the inner action, while
        // cityId 5 or any other request code sends the public one.
        if (param.requestCode == 1112 && (
                        param.currentCity==null ||param.currentCity.cityId<1)) {
            cityIntent.setAction("sdk_address_city_selected_action_for_inner");
        }
        else {
            cityIntent.setAction("sdk_address_city_selected_action");
        }
        cityIntent.putExtra("city",city);
        LocalBroadcastManager.getInstance(this).sendBroadcast(cityIntent);
        finish();
    }

    @Override
    public void finish() {
        // Every finish through this override plays the bottom-out exit animation, with no enter
        // animation for the screen below.
        super.finish();
        overridePendingTransition(0, R.anim.poi_one_address_bottom_out);
    }
}
