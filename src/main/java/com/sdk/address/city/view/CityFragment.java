/*
 * Shows a searchable, letter-indexed city list with a current-city row and optional
 * domestic/foreign tabs, acting as the CityView for a CityPresenterImpl. The host configures it
 * through setters, but onCreate hands the tab flag, current city and access key to the presenter,
 * so those three reach the presenter only if they are set before then. onViewCreated either asks
 * the presenter to load cities or passes it a preset list. The presenter answers through
 * updateView, the updateCurrentCityView overloads, showErrorView and the tab callbacks, which
 * switch between the list and the empty view. Taps on the current-city row or a list item go to
 * the OnCitySelectedListener.
 */
package com.sdk.address.city.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.sdk.address.R;
import com.sdk.address.city.presenter.CityPresenter;
import com.sdk.address.city.presenter.CityPresenterImpl;
import com.sdk.address.city.widget.CityTabTextView;
import com.sdk.address.fastframe.FastFrameFragment;
import com.didi.sdk.fastframe.util.CollectionUtil;
import com.sdk.address.util.AddressUtil;
import com.sdk.address.widget.AlphabetIndexControllerWithHeaderView;
import com.sdk.address.widget.EmptyView;
import com.sdk.address.widget.PinnedHeaderListView;
import com.sdk.poibase.model.city.RpcCity;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class CityFragment extends Fragment implements View.OnClickListener, CityView {
    public static final int NO_PRODUCTLINE = -1;
    private AlphabetIndexControllerWithHeaderView mIndexController;
    private TextView mIndexTip = null;
    private PinnedHeaderListView mCityListView;
    /**
     * Built on the first non-empty updateView and reused afterwards through updateData; item
     * clicks are ignored while it is still null.
     */
    private CityListAdapter mAdapter;
    private EmptyView mEmptyView;

    private OnCitySelectedListener mCitySelectedListener;

    private View mCurrentCityLayout;
    private TextView mCurrentCityText;
    private TextView mCurrentCityExtraText;

    /**
     * Set by setCity or updateCurrentCityView, and handed to the listener when the current-city
     * row is tapped, so the listener can receive null if neither has run.
     */
    private RpcCity mCurrentCity;
    private CityPresenter mPresenter;
    /**
     * These three load parameters are sent to loadCities both on the first load and on every retry
     * from the empty view.
     */
    private int mProductId;
    private boolean mGatherHotCity;
    private boolean mIsShowAllCity;
    private int accessKeyId;
    private int type;
    /**
     * Holds the list from the host's setCities or the latest updateView; a non-empty value lets
     * loadContentView skip loading.
     */
    private ArrayList<RpcCity> mCities;
    /**
     * When true, updateNeedEnableClickCityTopTab makes the current-city row unclickable with a
     * plain white background.
     */
    private boolean isNeedEnableClickCityTopTab = false;
    // 是否开启城市Tab
    private boolean isNeeDisplayCityTopTab = false;
    // 切换国内外顶部的控件
    private View tabLayout = null;
    private View divideLine = null;
    private CityTabTextView domesticTabView = null;
    private CityTabTextView foreignTabView = null;
    private View domesticTabLayout = null;
    private View foreignTabLayout = null;

    /**
     * Every path that shows the index bar checks this flag first, so false keeps the bar hidden
     * whatever the presenter asks.
     */
    private boolean isShowCityIndexControlView = true;

    // 当query更新的时候，这个对象跟着变化
    private String query = "";

    /** 复用fastFramework 的弹框 **/
    private FastFrameFragment mProgressDialog = null;
    /**
     * Set when the dialog is added through the normal path and cleared on dismiss or on a failed
     * retry; it stops repeated calls from adding the dialog twice.
     */
    private boolean mIsProgressShow = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The global switch can only turn the tabs off; when it is enabled, the value from
        // setNeedDisplayCityTopTab stays.
        if (!AddressUtil.isCityTopTabEnabled()) {
            isNeeDisplayCityTopTab = false;
        }

        // The presenter receives the tab flag, current city and access key as they stand now;
        // later setter calls do not reach it.
        mPresenter = new CityPresenterImpl(getActivity(), this, isNeeDisplayCityTopTab, mCurrentCity, accessKeyId);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        View view =
                inflater.inflate(R.layout.poi_one_address_search_city_list, container, false);

        initTabView(view);

        mCurrentCityText = (TextView) view.findViewById(R.id.search_cur_city);
        mCurrentCityExtraText = (TextView) view.findViewById(R.id.extra_list_city_country_name);
        mCurrentCityLayout = view.findViewById(R.id.current_city_layout);
        mCurrentCityLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (mCitySelectedListener != null) {
                    mCitySelectedListener.onCitySelected(mCurrentCity);
                }
            }
        });

        // Applies the clickable state now that the row exists, because
        // setNeedEnableClickCityTopTab called earlier only stored the flag.
        updateNeedEnableClickCityTopTab();

        mCityListView = (PinnedHeaderListView) view.findViewById(R.id.search_city_list);
        View headerView = inflater.inflate(R.layout.base_one_address_pinned_header,
                mCityListView, false);
        mCityListView.setPinnedHeaderView(headerView);
        mCityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) {
                if (mCitySelectedListener == null || mAdapter == null) {
                    return;
                }
                mCitySelectedListener.onCitySelected((RpcCity) mAdapter.getItem(position));
            }
        });

        mIndexTip = (TextView) view.findViewById(R.id.text_index);
        // The tip starts hidden; the index controller is given this view to show the letter under
        // the touch.
        mIndexTip.setVisibility(View.GONE);
        mIndexController = (AlphabetIndexControllerWithHeaderView)
                view.findViewById(R.id.contactlist_index_controller);
        mIndexController.setTextView(mIndexTip);
        mIndexController.setVisibility(isShowCityIndexControlView ? View.VISIBLE : View.GONE);

        mEmptyView = view.findViewById(R.id.empty_view_error);
        mEmptyView.setEmptyClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // A retry repeats the first load with the same product id, hot-city and all-city
                // flags.
                mPresenter.loadCities(mProductId, mGatherHotCity, mIsShowAllCity);
            }
        });

        return view;
    }

    private void initTabView(View view) {

        tabLayout = view.findViewById(R.id.city_top_selected_tab_layout);
        divideLine = view.findViewById(R.id.split_selection_view);

        domesticTabView = view.findViewById(R.id.domestic_city_tab_text_view);
        foreignTabView = view.findViewById(R.id.foreign_city_tab_text_view);
        domesticTabLayout = view.findViewById(R.id.domestic_city_tab_layout);
        foreignTabLayout = view.findViewById(R.id.foreign_city_tab_layout);

        domesticTabLayout.setOnClickListener(this);
        foreignTabLayout.setOnClickListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // One dialog fragment is created and reused for every showProgressDialog call.
        if (mProgressDialog == null) {
            mProgressDialog = new FastFrameFragment();
        }

        loadContentView(savedInstanceState);
    }

    @Override
    public void loadContentView(Bundle savedInstanceState) {
        // On a fresh start the presenter loads cities unless the host preset a non-empty list.
        // After a restore, mCities is passed on as it is, even if it is empty, and no load is
        // started.
        if (savedInstanceState == null) {
            if (CollectionUtil.isEmpty(mCities)) {
                mPresenter.loadCities(mProductId, mGatherHotCity, mIsShowAllCity);
            } else {
                mPresenter.setCities(mCities);
            }
        } else {
            mPresenter.setCities(mCities);
        }
    }

    @Override
    public void updateCurrentCityView(boolean isForeignTab, RpcCity currentCity) {
        // A null city is ignored, so whatever current city was shown before stays visible.
        if (currentCity == null) {
            return;
        }
        mCurrentCity = currentCity;
        if (mCurrentCity == null || TextUtils.isEmpty(mCurrentCity.name)) {
            mCurrentCityLayout.setVisibility(View.GONE);
            return;
        }

        mCurrentCityLayout.setVisibility(View.VISIBLE);
        mCurrentCityText.setText(getString(R.string.poi_one_address_search_cur_city, mCurrentCity.name));

        // 海外城市
        String suffix = TextUtils.isEmpty(mCurrentCity.extra_country_name) ? "" : (", " + mCurrentCity.extra_country_name);
        // For example, country "A", extra city "B" and extra country "C" give "A B, C"; an empty
        // extra country gives just "A B".
        String extraCityName = mCurrentCity.country_name + " " + mCurrentCity.extra_city_name + suffix;
        // The extra line appears only for a foreign city while the foreign tab is active.
        // Otherwise it is hidden.
        if (mCurrentCity.isForeignCity() && !TextUtils.isEmpty(extraCityName) && isForeignTab) {
            mCurrentCityExtraText.setVisibility(View.VISIBLE);
            mCurrentCityExtraText.setText(extraCityName);
        } else {
            mCurrentCityExtraText.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateCurrentCityView(boolean isForeignTab) {
        // The domestic tab always hides the row; the foreign tab shows it only for a known named
        // city and otherwise leaves its visibility unchanged.
        if (!isForeignTab) {
            mCurrentCityLayout.setVisibility(View.GONE);
        } else {
            if (isForeignTab && mCurrentCity != null && !TextUtils.isEmpty(mCurrentCity.name)) {
                mCurrentCityLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void updateView(ArrayList<RpcCity> cities, String currentCityUrl, boolean isForeignTab) {
        if (isFragmentDetached()) {
            return;
        }
        mCities = cities;
        // A null or empty list shows the error view with no message and click enabled, so tapping
        // it reloads.
        if (CollectionUtil.isEmpty(cities)) {
            showErrorView(null, true);
        } else {
            FragmentActivity activity = getActivity();

            // The first non-empty list creates the adapter and binds the index controller to the
            // list; later lists update the existing adapter in place.
            if (mAdapter == null && activity != null) {
                mAdapter = new CityListAdapter(activity, mCities, currentCityUrl, isForeignTab);
                mCityListView.setPinnedAdapter(mAdapter, true);
                mIndexController.setListView(mCityListView);
            } else {
                mAdapter.updateData(mCities, currentCityUrl);
                // Toggle stackFromBottom so the list lays out its items again
                if (!this.mCityListView.isStackFromBottom()) {
                    this.mCityListView.setStackFromBottom(true);
                }
                // Whatever the starting state, the flag ends false, so the list keeps stacking
                // from the top after the relayout.
                this.mCityListView.setStackFromBottom(false);
            }
            // The index controller receives each new list so its letters match what the list
            // shows.
            mIndexController.setCities(mCities);
            showContentView();
        }
    }

    @Override
    public void showToastInfo(String content, boolean isInCenter) {
    }

    @Override
    public void showToastInfo(String content) {
    }

    @Override
    public void showToastError(String content, boolean isInCenter) {
    }

    @Override
    public void showToastError(String content) {
    }

    @Override
    public void showToastErrorV2(String content) {
    }

    @Override
    public void showToastComplete(String content, boolean isInCenter) {
    }

    @Override
    public void showToastComplete(String content) {
    }

    @Override
    public void showToast(String content) {
    }

    @Override
    public void showProgressDialog(String message, boolean cancelable) {

        // Returns early while detached, because getFragmentManager needs a host.
        if (!isAdded()) {
            return;
        }

        try {
            // The message is set before the early return, so a call made while the dialog is
            // showing still passes the new text to it.
            mProgressDialog.setProgressMessage(message, cancelable);

            if (mIsProgressShow) return;

            FragmentManager fm = getFragmentManager();

            // Adding an already added fragment would fail; the cancel listener routes through
            // dismissProgressDialog so the flag is cleared on cancel as well.
            if (!mProgressDialog.isAdded()) {
                mIsProgressShow = true;
                mProgressDialog.show(fm, FastFrameFragment.class.getSimpleName());
                mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        dismissProgressDialog();
                    }
                });
            }

        } catch (Exception e) {
            // Showing after the state is saved throws. This path clears the manager's mStateSaved
            // field and tries once more. If that fails too, no dialog appears and the flag is
            // cleared so a later call can show it.
            try {
                // 通过反射重置FragmentManager的mStateSaved后再次显示
                FragmentManager fm = getFragmentManager();

                Field f = Class.forName("androidx.fragment.app.hundredthirtysixrcluprusf").getDeclaredField("mStateSaved");
                f.setAccessible(true);
                f.set(fm, false);

                mProgressDialog.setProgressMessage(message, cancelable);
                mProgressDialog.show(fm, mProgressDialog.getClass().getSimpleName());
            } catch (Exception e1) {
                mIsProgressShow = false;
            }
        }

    }

    @Override
    public void showProgressDialogV2(String message, boolean isInCenter) {
    }

    @Override
    public void showProgressDialog(boolean cancelable) {
        // Uses the default waiting string as the message.
        showProgressDialog(
                getString(R.string.poi_one_address_fastframe_waiting), cancelable);
    }

    @Override
    public void dismissProgressDialog() {
        if (!isAdded()) return;
        try {
            // The flag is cleared before dismissing, so a throwing dismiss cannot block later
            // showProgressDialog calls.
            mIsProgressShow = false;
            mProgressDialog.dismiss();
        } catch (Exception e) {

        }
    }

    @Override
    public void dismissProgressDialogV2() {
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void showContentView() {
        if (isFragmentDetached()) {
            return;
        }
        mIndexController.setVisibility(isShowCityIndexControlView ? View.VISIBLE : View.GONE);
        mCityListView.setVisibility(View.VISIBLE);
        mEmptyView.setVisibility(View.GONE);
    }

    @Override
    public boolean inContentView() {
        // Always reports false, whatever is on screen.
        return false;
    }

    @Override
    public void showDialog(String title, String message, String button1Text, String button2Text) {

    }

    @Override
    public void showErrorView(String errorMsg, boolean isEnable) {
        if (isFragmentDetached()) {
            return;
        }
        // The error state hides both the index bar and the list and shows only the empty view.
        mIndexController.setVisibility(View.GONE);
        mCityListView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
        mEmptyView.showError(errorMsg);
        // isEnable is passed to the EmptyView, whose click listener reloads the cities.
        mEmptyView.setEnsbleErrorViewClick(isEnable);

        // showToastError has an empty body here, so the error appears only in the empty view.
        showToastError(errorMsg);
    }

    @Override
    public void showNoSearchView() {
        if (isFragmentDetached()) {
            return;
        }
        mIndexController.setVisibility(View.GONE);
        mCityListView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
        // The no-results state is not clickable, so tapping it never reloads; it shows a fixed
        // resource string instead of a caller message.
        mEmptyView.setEnsbleErrorViewClick(false);
        mEmptyView.showError(getResources().getText(R.string.poi_one_address_error_search_change_keyword));

    }

    @Override
    public boolean isFragmentDetached() {
        // A finishing activity counts as detached, so callbacks that arrive while it closes change
        // no views.
        return getActivity() == null || getActivity().isFinishing();
    }

    @Override
    public void filterView(int type, String text) {
        if (isFragmentDetached()) {
            return;
        }
        // Input is trimmed first, so "  Bei " is searched as "Bei"; whitespace-only input stores
        // an empty query, yet the presenter still receives the trimmed text, which may be null.
        if (text != null) {
            text = text.trim();
        }
        this.type = type;

        if (TextUtils.isEmpty(text)) {
            this.query = "";
        } else {
            this.query = text;
        }
        mPresenter.search(text);
    }

    // 1: 国内Tab, 2: 国外Tab
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.domestic_city_tab_layout) {
            // The presenter decides the new state and calls back through updateSelectedTabView and
            // the list callbacks.
            mPresenter.selectTab(1);
        } else if (view.getId() == R.id.foreign_city_tab_layout) {
            mPresenter.selectTab(2);
        }
    }

    @Override
    public void updateCityTopTabViewVisible(boolean visible) {
        tabLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        divideLine.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void updateSelectedTabView(int domesticOrForeignTabType) {
        // setType(2) marks the selected tab and setType(1) the other one; any value other than 1
        // or 2 leaves both tabs unchanged.
        if (domesticOrForeignTabType == 2) {
            foreignTabView.setType(2);
            domesticTabView.setType(1);
        } else if (domesticOrForeignTabType == 1) {
            foreignTabView.setType(1);
            domesticTabView.setType(2);
        }
    }

    public static interface OnCitySelectedListener {
        void onCitySelected(RpcCity city);
    }

    public void setCitySelectedListener(OnCitySelectedListener listener) {
        this.mCitySelectedListener = listener;
    }

    public void setCity(RpcCity curCity) {
        // Stores the city for the row's click and for updateCurrentCityView(boolean); it reaches
        // the presenter only if this runs before onCreate.
        mCurrentCity = curCity;
        if (isAdded() && mCurrentCity != null && !TextUtils.isEmpty(mCurrentCity.name)) {
            if (mCurrentCityText == null) {
            }
        }
    }

    public void setCities(ArrayList<RpcCity> cities) {
        // A non-empty list set before the view is created lets loadContentView skip the load.
        mCities = cities;
    }

    public void setProductId(int productId) {
        mProductId = productId;
    }

    public void setGatherHotCity(boolean gatherHotCity) {
        mGatherHotCity = gatherHotCity;
    }

    public void setFirstClassCity(boolean firstClassCity) {
        // Stored as mIsShowAllCity and passed as the third argument to loadCities.
        mIsShowAllCity = firstClassCity;
    }

    public int getAccessKeyId() {
        return accessKeyId;
    }

    public void setAccessKeyId(int accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public void setNeedDisplayCityTopTab(boolean needDisplayCityTopTab) {
        // Has effect only before onCreate, which reads the flag once and also lets the global
        // switch override it.
        isNeeDisplayCityTopTab = needDisplayCityTopTab;
    }

    @Override
    public void updateIndexControlViewVisible(boolean visible) {
        // The index bar appears only when both the fragment flag and the presenter allow it.
        mIndexController.setVisibility((isShowCityIndexControlView && visible)
                ? View.VISIBLE : View.GONE);
    }

    public void setShowCityIndexControlView(boolean showCityIndexControlView) {
        isShowCityIndexControlView = showCityIndexControlView;
    }

    public void setNeedEnableClickCityTopTab(boolean needEnableClickCityTopTab) {
        isNeedEnableClickCityTopTab = needEnableClickCityTopTab;
        // Before the view exists the flag is only stored; onCreateView applies it later.
        if (mCurrentCityLayout != null) {
            updateNeedEnableClickCityTopTab();
        }
    }

    private void updateNeedEnableClickCityTopTab() {
        if (!isAdded()) {
            return;
        }
        // True makes the row unclickable with plain white backgrounds; false restores clickability
        // and the selector backgrounds that show touch feedback.
        if (isNeedEnableClickCityTopTab) {
            mCurrentCityLayout.setClickable(false);
            mCurrentCityLayout.setBackgroundColor(getResources().getColor(R.color.poi_one_address_white));
            mCurrentCityText.setBackgroundColor(getResources().getColor(R.color.poi_one_address_white));
        } else {
            mCurrentCityLayout.setClickable(true);
            mCurrentCityLayout.setBackground(getResources().getDrawable(R.drawable.poi_one_address_menu_item_selector));
            mCurrentCityText.setBackground(getResources().getDrawable(R.drawable.poi_one_address_menu_item_selector));
        }
    }

}
