/*
 * Opens the address SDK's screens from an Activity or a Fragment for a result, and runs the SDK's
 * data requests for common addresses, address updates and city lists. Each launch method builds an
 * Intent that carries its param under "ExtraAddressParam" or "ExtraCityParam", usually adds the
 * theme and optional clear-top/single-top flags, starts it with the caller's request code and then
 * sets the transition animation. Some launch paths first record their param in AddressParamStore.
 * City loading reads the cached list, fetches with the cached version and saves fresh results.
 * Preloading runs on an executor and passes the fetched list to a save task through the shared
 * cachedCities field, under a lock on this instance.
 */
package com.sdk.address;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import androidx.fragment.app.Fragment;

import com.sdk.address.address.AddressException;
import com.sdk.address.address.DidiAddressTheme;
import com.sdk.address.address.model.AddressModelImpl;
import com.sdk.address.address.view.AddressActivity;
import com.sdk.address.address.view.CommonAddressActivity;
import com.sdk.address.address.view.PoiSelectActivity;
import com.sdk.address.city.CityParam;
import com.sdk.address.city.data.CityDataSourceImpl;
import com.sdk.address.city.view.CityActivity;
import com.sdk.address.commute.CommuteSettingsActivity;
import com.sdk.address.fastframe.FastFrameUtils;
import com.sdk.address.util.AddressParamStore;
import com.sdk.address.waypointV6.WayPointActivityV6;
import com.sdk.poibase.AddressParam;
import com.sdk.poibase.PoiLogger2;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.RequestCallback;
import com.sdk.poibase.ResultCallback;
import com.sdk.poibase.data.PoiBaseLibDataManager;
import com.sdk.poibase.homecompany.HomeCompanyRepository;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.city.RpcCities;
import com.sdk.poibase.model.city.RpcCity;
import com.sdk.poibase.model.common.RpcCommon;
import com.sdk.poibase.model.common.RpcCommonPoi;
import com.sdk.poibase.model.recsug.RpcRecSug;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.Executor;

/**
 * Instances can only be built inside this package, and the theme is fixed at construction for
 * every launch made through the instance.
 */
public class AddressLauncher implements AddressLauncher2 {
    public static final int    REQUEST_CODE_DEPARTURE_CONFIRM = 11180;
    public static final int    REQUEST_CODE_POI_SELECT        = 11190;
    public static final int    REQUEST_CODE_COMMON_ADDRESS        = 11140;
    public static final String  EXTRA_QUERY_ADDRESS       = "poi_confirm_query_address";
    /**
     * Extra key that holds different values on different paths: the template on the way point
     * screen, and the request code when AddressActivity is opened from a fragment.
     */
    public static final String  EXTRA_SUG_REQUEST_CODE       = "poi_confirm_to_sug_request_code_extra";
    public static final String  EXTRA_MAP_SELECT_ADDRESS = "poi_confirm_map_select_address";
    public static final int LEGACY_REQUEST_CODE     = 1112;
    public static final int    REQUEST_CODE_CITY_SELECT = 11135;

    /**
     * Shared hand-off slot used by doPreloadCities: the fetch callback fills it and the save task
     * persists it and then clears it. Both steps run under synchronized(this). loadCities declares
     * a local of the same name and never touches this field.
     */
    public RpcCities cachedCities;

    /**
     * When null, no "extraTheme" extra is sent and the default animations are used.
     */
    private DidiAddressTheme theme = null;
    /**
     * Runs both preload tasks. It is public, so replacing it changes which threads fetch and save
     * the city list.
     */
    public Executor executor = AsyncTask.THREAD_POOL_EXECUTOR;

    AddressLauncher(DidiAddressTheme theme){
        this.theme = theme;
    }

    AddressLauncher(){
        this(null);
    }

    @Override
    public void launchPoiSelect(Activity activity,  PoiSelectParam param, int requestCode, boolean isSingleTop) throws AddressException {
        // A null activity is ignored silently, with no exception, so a caller cannot tell whether
        // a screen opened.
        if (activity == null) {
            return;
        }
        startPoiSelect(activity,param, requestCode, isSingleTop);
    }

    @Override
    public void launchWayPoint(Activity activity, PoiSelectParam param, int template, boolean isSingleTop) throws AddressException{
        if (activity == null) {
            return;
        }
        // The template value serves as both the EXTRA_SUG_REQUEST_CODE extra and the result
        // request code. This screen gets no theme and always uses the right-in animation.
        Intent intent = new Intent(activity, WayPointActivityV6.class);
        intent.putExtra("ExtraAddressParam", param);
        intent.putExtra(EXTRA_SUG_REQUEST_CODE, template);
        if(isSingleTop){
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        activity.startActivityForResult(intent, template);
        activity.overridePendingTransition(R.anim.poi_one_address_right_in, 0);
    }

    /**
     * No null check on activity; launchPoiSelect is the guarded entry point for this method.
     */
    public void startPoiSelect(Activity activity,  PoiSelectParam param, int requestCode, boolean isSingleTop) throws AddressException {
        Intent intent = new Intent(activity, PoiSelectActivity.class);
        intent.putExtra("ExtraAddressParam", param);
        intent.putExtra("status_bar_transparent_listener", false);
        if (theme != null){
            intent.putExtra("extraTheme", theme);
        }
        if(isSingleTop){
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        activity.startActivityForResult(intent, requestCode);
        // A theme sets both the enter and the exit animation. Without one, the page slides in from
        // the right and the old page gets no exit animation (0).
        if (theme != null){
            activity.overridePendingTransition(theme.enterPageAnim, theme.exitPageAnim);
        }else {
            activity.overridePendingTransition(R.anim.poi_one_address_right_in, 0);
        }
    }



    @Override
    public void launchPoiSelectFromFragment(Fragment fragment,  PoiSelectParam param, int requestCode, boolean isSingleTop) throws AddressException {
        // An unattached fragment may have no host activity, so fragment.getActivity() below is
        // only used after this check passes.
        if (fragment == null || !fragment.isAdded()) {
            return;
        }
        startPoiSelectFromFragment(fragment, param, requestCode, isSingleTop);
    }

    public void startPoiSelectFromFragment(Fragment fragment, PoiSelectParam param, int requestCode, boolean isSingleTop) throws AddressException {
        Intent intent = new Intent(fragment.getActivity(), PoiSelectActivity.class);
        intent.putExtra("ExtraAddressParam", param);
        intent.putExtra("status_bar_transparent_listener", false);
        if (theme != null){
            intent.putExtra("extraTheme", theme);
        }
        if(isSingleTop){
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        // The fragment starts the activity, so the result comes back to the fragment's
        // onActivityResult rather than the activity's.
        fragment.startActivityForResult(intent, requestCode);
        if (theme != null){
            fragment.getActivity().overridePendingTransition(theme.enterPageAnim, theme.exitPageAnim);
        }else {
            fragment.getActivity().overridePendingTransition(R.anim.poi_one_address_right_in, 0);
        }
    }

    @Override
    public void launchSearchConfirm(Activity activity, PoiSelectParam param, int requestCode, String confirmType) {

        if (activity == null) {
            return;
        }
        // The target is named by a class-name string, not a class literal. No theme extra is sent,
        // and confirmType travels under "map_choose_type_param".
        Intent intent = new Intent().setClassName(activity, "com.sdk.address.address.confirm.search.SearchConfirmActivity");
        intent.putExtra("ExtraAddressParam", param);
        intent.putExtra("map_choose_type_param", confirmType);
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(R.anim.poi_one_address_right_in, 0);
    }

    @Override
    public void launchAddress(Activity activity,  AddressParam param, int requestCode, RpcRecSug rpcRecSug) throws AddressException{
        // Defaults isSingleTop to true.
        launchAddressWithSug(activity, param, requestCode, true, rpcRecSug);
    }

    @Override
    public void launchAddressWithSug(Activity activity,  AddressParam param, int requestCode, boolean isSingleTop, RpcRecSug rpcRecSug) throws AddressException {
        if (activity == null) {
            return;
        }

        startAddress(activity, param, requestCode, isSingleTop, rpcRecSug);
    }

    private void startAddress(Activity activity, AddressParam param, int requestCode, boolean isSingleTop, RpcRecSug rpcRecSug) throws AddressException  {

        // The param is stored before the screen opens. rpcRecSug is put in the Intent even when it
        // is null.
        AddressParamStore.saveAddressParam(param);
        Intent intent = new Intent(activity, AddressActivity.class);
        intent.putExtra("ExtraAddressParam", param);
        if (theme != null){
            intent.putExtra("extraTheme", theme);
        }
        if(isSingleTop) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        intent.putExtra("rec_sug_result", rpcRecSug);
        activity.startActivityForResult(intent, requestCode);
        // Uses the bottom-in animation whether or not a theme is set, unlike the POI select paths.
        activity.overridePendingTransition(R.anim.poi_one_address_bottom_in, 0);
    }

    @Override
    public void launchAddressFromFragment(Fragment fragment,  AddressParam param, int requestCode, RpcRecSug rpcRecSug) throws AddressException {
        launchAddressFromFragmentWithSug(fragment, param, requestCode, true, rpcRecSug);
    }

    @Override
    public void launchAddressFromFragmentWithSug(Fragment fragment,  AddressParam param, int requestCode, boolean isSingleTop, RpcRecSug rpcRecSug) throws AddressException {
        if (fragment == null || !fragment.isAdded()) {
            return;
        }

        startAddressFromFragment(fragment, param, requestCode, isSingleTop, rpcRecSug);
    }

    private void startAddressFromFragment(Fragment fragment, AddressParam param, int requestCode, boolean isSingleTop, RpcRecSug rpcRecSug) throws AddressException {

        // Stores the param before the screen opens, the same as the Activity variant.
        AddressParamStore.saveAddressParam(param);
        Intent intent = new Intent(fragment.getActivity(), AddressActivity.class);
        intent.putExtra("ExtraAddressParam", param);
        if (theme != null){
            intent.putExtra("extraTheme", theme);
        }
        if(isSingleTop) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        // Only this fragment path copies the request code into EXTRA_SUG_REQUEST_CODE;
        // startAddress does not.
        intent.putExtra(EXTRA_SUG_REQUEST_CODE, requestCode);
        intent.putExtra("rec_sug_result", rpcRecSug);
        fragment.startActivityForResult(intent, requestCode);
        fragment.getActivity().overridePendingTransition(R.anim.poi_one_address_bottom_in, 0);
    }



    @Override
    public void launchCommuteSettings(Activity activity, AddressParam param, int requestCode) throws AddressException{
        launchCommuteSettingsWithFlag(activity, param, requestCode, true);
    }

    @Override
    public void launchCommuteSettingsWithFlag(Activity activity, AddressParam param, int requestCode, boolean isSingleTop) throws AddressException{

        // A null param also aborts here, unlike the POI select paths.
        if (activity == null || param == null) {
            return;
        }

        // Records the param with saveCommuteParam. The fragment variant records it with
        // saveAddressParam instead.
        AddressParamStore.saveCommuteParam(param);
        Intent intent = new Intent(activity, CommuteSettingsActivity.class);
        intent.putExtra("ExtraAddressParam", param);
        if (theme != null){
            intent.putExtra("extraTheme", theme);
        }
        if(isSingleTop) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(R.anim.poi_one_address_right_in, 0);
    }

    @Override
    public void launchCommuteSettingsFromFragment(Fragment fragment, AddressParam param, int requestCode) throws AddressException {
        launchCommuteSettingsFromFragmentWithFlag(fragment, param, requestCode, true);
    }

    @Override
    public void launchCommuteSettingsFromFragmentWithFlag(Fragment fragment, AddressParam param, int requestCode, boolean isSingleTop) throws AddressException{
        // Logs the outcome of both guard conditions before they may end the call.
        PoiLogger2.log("map-address","is setCommonAddress ==" +
            (fragment == null || !fragment.isAdded()) + "param == null" + (param == null));
        if (fragment == null || !fragment.isAdded() || param == null) {
            return;
        }

        // Records the param with saveAddressParam, not saveCommuteParam as the Activity variant
        // does.
        AddressParamStore.saveAddressParam(param);
        Intent intent = new Intent(fragment.getActivity(), CommuteSettingsActivity.class);
        intent.putExtra("ExtraAddressParam", param);
        if (theme != null){
            intent.putExtra("extraTheme", theme);
        }
        if(isSingleTop) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        fragment.startActivityForResult(intent, requestCode);
        fragment.getActivity().overridePendingTransition(R.anim.poi_one_address_right_in, 0);

    }

    @Override
    public void launchCommonAddress(Activity activity, PoiSelectParam param, int requestCode) throws AddressException{
        startCommonAddress(activity, param, requestCode, true);
    }

    @Override
    public void startCommonAddress(Activity activity, PoiSelectParam param, int requestCode, boolean isSingleTop) throws AddressException{

        // This path writes nothing to AddressParamStore.
        if (activity == null || param == null) {
            return;
        }

        Intent intent = new Intent(activity, CommonAddressActivity.class);
        intent.putExtra("ExtraAddressParam", param);
        if (theme != null){
            intent.putExtra("extraTheme", theme);
        }
        if(isSingleTop) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(R.anim.poi_one_address_right_in, 0);
    }

    @Override
    public void launchCommonAddressFromFragment(Fragment fragment, PoiSelectParam param, int requestCode) throws AddressException{
        startCommonAddressFromFragment(fragment, param, requestCode, true);
    }

    @Override
    public void startCommonAddressFromFragment(Fragment fragment, PoiSelectParam param, int requestCode, boolean isSingleTop) throws AddressException{
        // Logs the same two guard results as the commute settings fragment path.
        PoiLogger2.log("map-address","is setCommonAddress ==" +
            (fragment == null || !fragment.isAdded()) + "param == null" + (param == null));
        if (fragment == null || !fragment.isAdded() || param == null) {
            return;
        }

        Intent intent = new Intent(fragment.getActivity(), CommonAddressActivity.class);
        intent.putExtra("ExtraAddressParam", param);
        if (theme != null){
            intent.putExtra("extraTheme", theme);
        }
        if(isSingleTop) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        fragment.startActivityForResult(intent, requestCode);
        fragment.getActivity().overridePendingTransition(R.anim.poi_one_address_right_in, 0);
    }

    @Override
    public void launchCity(Activity activity, CityParam param, int requestCode){
        launchCityForResult(activity, param, requestCode, true);
    }

    @Override
    public void launchDepartureConfirmFromFragment(Fragment fragment, PoiSelectParam param, int requestCode, boolean isSigleTop) throws AddressException {
        if (fragment == null || !fragment.isAdded()) {
            return;
        }

        // Opens the departure confirm screen by class-name string, passing the theme when one is
        // set.
        Intent intent = new Intent().setClassName(fragment.getActivity(), "com.sdk.address.address.confirm.departure.DepartureConfirmActivity");
        intent.putExtra("ExtraAddressParam", param);

        if (theme != null){
            intent.putExtra("extraTheme", theme);
        }
        if (isSigleTop){
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        fragment.startActivityForResult(intent, requestCode);
        fragment.getActivity().overridePendingTransition(R.anim.poi_one_address_right_in, 0);
    }

    @Override
    public void launchPoiSelectSilently(Activity activity, PoiSelectParam param, int requestCode, boolean isSigleTop) throws AddressException{
        if (activity == null) {
            return;
        }
        // Opens the same DepartureConfirmActivity as launchDepartureConfirmFromFragment, but from
        // an Activity.
        Intent intent = new Intent().setClassName(activity, "com.sdk.address.address.confirm.departure.DepartureConfirmActivity");
        intent.putExtra("ExtraAddressParam", param);

        if (theme != null) {
            intent.putExtra("extraTheme", theme);
        }
        if (isSigleTop) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(R.anim.poi_one_address_right_in, 0);
    }

    @Override
    public void launchCityForResult(Activity activity, CityParam param, int requestCode, boolean isSingleTop){
        if (activity == null){
            return;
        }
        // param is dereferenced without a null check, so it must be non-null. The request code is
        // written into it so the city screen receives the code inside its own param as well.
        param.requestCode = requestCode;
        activity.startActivityForResult(buildCityIntent(activity, param, isSingleTop), requestCode);
        activity.overridePendingTransition(R.anim.poi_one_address_bottom_in, 0);
    }

    @Override
    public void launchCityFromFragment(Fragment fragment, CityParam param, int requestCode) {
        launchCityFromFragmentForResult(fragment, param, requestCode, true);
    }



    /**
     * Shared by both city launch paths. The city param goes under "ExtraCityParam" instead of
     * "ExtraAddressParam".
     */
    private Intent buildCityIntent(Activity activity, CityParam param, boolean isSingleTop) {
        Intent intent = new Intent(activity, CityActivity.class);
        intent.putExtra("ExtraCityParam", param);
        if (theme != null){
            intent.putExtra("extraTheme", theme);
        }
        if(isSingleTop) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        return intent;
    }

    @Override
    public void launchCityFromFragmentForResult(Fragment fragment, CityParam param, int requestCode, boolean isSigleTop) {
        // Does nothing unless the fragment is attached. As in launchCityForResult, param must be
        // non-null.
        if (fragment != null && fragment.isAdded()){
            param.requestCode = requestCode;
            fragment.startActivityForResult(buildCityIntent(fragment.getActivity(), param, isSigleTop), requestCode);
            fragment.getActivity().overridePendingTransition(R.anim.poi_one_address_bottom_in, 0);
        }
    }

    @Override
    public void getCommonAddresses(Context context, AddressParam param, final ResultCallback<ArrayList<RpcCommonPoi>> callback) throws AddressException{

        // A null context throws NullPointerException with this message before any work is done.
        Objects.requireNonNull(context, "context is null");

        // The param is stored first and then read for isGlobalRequest, so it must be non-null.
        AddressParamStore.saveCommonParam(param);

        // A new model is created on every call and picks a global or non-global request from the
        // param.
        AddressModelImpl model = new AddressModelImpl(context, param.isGlobalRequest);

        model.getCommonAddresses(param, new ResultCallback<RpcCommon>(){

            @Override
            public void onSuccess(RpcCommon rpcCommon) {
                // A null response reaches the caller as onSuccess(null), not as a failure. The
                // callback itself may be null.
                if (rpcCommon == null){
                    if (callback != null){
                        callback.onSuccess(null);
                    }
                }else {
                    if (callback != null){
                        callback.onSuccess(rpcCommon.commonAddresses);
                    }
                }
            }

            @Override
            public void onFailure(IOException e) {
                if (callback != null){
                    callback.onFailure(e);
                }
            }
        });
    }

    @Override
    public void sendPoiRequest(Context context, AddressParam param,  RpcPoi poi, ResultCallback<RpcCommon> callback) throws AddressException {
        Objects.requireNonNull(context, "context is null");
        // Stores the param and POI before the model sends the update, and the callback is handed
        // straight to the model.
        AddressParamStore.savePoi(param, poi);
        AddressModelImpl model = new AddressModelImpl(context, param.isGlobalRequest);
        model.updateAddressForPoi(param, poi, callback);
    }

    @Override
    public void sendStringRequest(Context context, AddressParam param, String query, ResultCallback<RpcCommon> callback) throws AddressException {
        Objects.requireNonNull(context, "context is null");
        // Stores the param and query string before the model sends the update.
        AddressParamStore.saveString(param, query);
        AddressModelImpl model = new AddressModelImpl(context, param.isGlobalRequest);
        model.updateAddress(param, query, callback);
    }

    @Override
    public void loadCities(Context context, int bizType, boolean isGlobal, boolean loadHotCitiesOnly, int listCityOrder, ResultCallback<ArrayList<RpcCity>> callback) {
        Objects.requireNonNull(context, "context is null");
        // The cache is read and written through this instance, while the fetch below goes through
        // a separate repository instance.
        CityDataSourceImpl cityRepository = new CityDataSourceImpl(context);
        RpcCities cachedCities = cityRepository.getCachedCities();
        CityDataSourceImpl repository = new CityDataSourceImpl(context);
        // The cached version decides what the fetch asks for. With no cache the request sends 0; a
        // cached list with version 12 sends 12.
        int currentVersion = cachedCities == null ? 0 : cachedCities.version;

        // The second argument is listCityOrder here, while doPreloadCities passes ak in the same
        // position.
        repository.fetchCities(currentVersion, listCityOrder, new RequestCallback<RpcCities>() {
            @Override
            public void onSuccess(RpcCities result) {
                // A null result or one with no groups falls back to the cached list, filtered the
                // same way. With no cache either, the caller gets null.
                if (result == null || FastFrameUtils.isEmpty(result.groups)) {
                    if (callback != null) {
                        callback.onSuccess(cachedCities == null ? null : cachedCities.filterCities(context, bizType, isGlobal, loadHotCitiesOnly));
                    }
                } else {
                    if (callback != null) {
                        callback.onSuccess(result.filterCities(context, bizType, isGlobal, loadHotCitiesOnly));
                    }

                    // The caller receives the filtered list before the full fetched list is saved
                    // as the new cache.
                    cityRepository.saveCities(result);
                }
            }

            @Override
            public void onFailure(IOException e) {
                if (callback != null) {
                    callback.onFailure(e);
                }
            }
        });
    }

    @Override
    public void savePoiParam(Context context, PoiSelectParam param) {
        // Hands the param to the shared HomeCompanyRepository, which issues the home and company
        // request.
        HomeCompanyRepository.getInstance(context).requestHomeAndCompany(param);
    }

    @Override
    public void setupAndSave(Context context, int ak, PoiSelectParam param) {
        // Preloading only schedules background work, so the home/company request starts without
        // waiting for the city list.
        preloadCities(context, ak);
        savePoiParam(context, param);
    }

    @Override
    public void preloadCities(Context context, int ak) {
        doPreloadCities(context, ak);
    }


    // Fetches the city list in the background when nothing is cached yet and stores the result.
    private void doPreloadCities(final Context context, final int ak) {
        // A null context ends the preload silently.
        if (context == null) {
            return;
        }

        final CityDataSourceImpl cityRepository = new CityDataSourceImpl(context);
        // Runs after a successful fetch. It saves whatever the shared field holds and then clears
        // it, so a repeated run finds null and does nothing.
        final Runnable saveTask = new Runnable() {
            @Override
            public void run() {
                synchronized (AddressLauncher.this) {
                    if (cachedCities != null) {
                        cityRepository.saveCities(cachedCities);
                        cachedCities = null;
                    }
                }
            }
        };


        final Runnable loadTask = new Runnable() {
            @Override
            public void run() {
                // The data manager is initialised with the application context before the cache is
                // read on this background thread.
                PoiBaseLibDataManager.getInstance().init(context.getApplicationContext());

                // This local shadows the field. If any list is cached, preloading stops here, so
                // it only fills an empty cache and never refreshes one.
                RpcCities cachedCities = cityRepository.getCachedCities();
                if (cachedCities != null) {
                    return;
                }

                // Execution only gets here when no cache exists, so the version sent is always 0.
                int currentVersion = cachedCities == null ? 0 : cachedCities.version;
                cityRepository.fetchCities(currentVersion, ak, new RequestCallback<RpcCities>() {
                    @Override
                    public void onSuccess(RpcCities result) {
                        // A null or group-less result is dropped, and both the field and the cache
                        // stay unchanged.
                        if (result == null || FastFrameUtils.isEmpty(result.groups)) {
                            return;
                        }

                        // The list is published to the field under the lock, and saving is then
                        // scheduled on the executor rather than done in this callback.
                        synchronized (AddressLauncher.this) {
                            AddressLauncher.this.cachedCities = result;
                        }
                        executor.execute(saveTask);
                    }

                    @Override
                    public void onFailure(IOException e) {
                    }
                });
            }
        };
        // Both loading and saving happen on the executor, so this method returns at once.
        executor.execute(loadTask);
    }
}
