/*
 * Keeps each user's home and company addresses in HomeCompanyStorage, along with an update time in
 * seconds and a loaded flag, and reconciles them with the server. requestHomeAndCompany fetches
 * the pair once per user. checkAndSaveHomeCompany compares local and remote update times on each
 * suggestion answer, then either pushes the local pair up or overwrites the local pair. The update
 * and delete methods write locally first and report success to the caller at once. They send a
 * batch update only while the switch is on. syncHomeCompany changes the switch on the server and
 * sets the static switch from the answer.
 */
package com.sdk.poibase.homecompany;

import android.content.Context;
import android.text.TextUtils;

import com.sdk.poibase.MapLogger;
import com.sdk.poibase.PoiBaseFactory;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.R;
import com.sdk.poibase.PoiBaseApi;
import com.sdk.poibase.util.ParamConverter;
import com.sdk.poibase.homecompany.param.BatchUpdateParam;
import com.sdk.poibase.model.HttpResultBase;
import com.sdk.poibase.model.RpcCallback;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.common.RpcCommon;
import com.sdk.poibase.model.common.RpcCommonPoi;
import com.sdk.poibase.model.recsug.RpcRecSug;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Per-user home and company addresses, kept in HomeCompanyStorage and pushed to the server through
 * PoiBaseApi. The switch value is static, so all instances share it within the process.
 */
public class HomeCompanyRepository {

    /**
     * Holds the application context taken in the constructor, so the long-lived instance does not
     * keep whatever context the first caller passed.
     */
    private Context appContext;
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile HomeCompanyRepository instance;
    /**
     * Used only by sendBatchUpdate; getInstance sets it before the instance is published.
     */
    private PoiBaseApi homeCompanyApi;
    private static HomeCompanyRepository cachedInstance;
    public static final String TAG = "HomeCompanyRepository";
    public static final int SWITCH_ON = 1;
    public static final int SWITCH_OFF = 0;
    // 家和单位开关
    public static int homeCompanySwitch;

    private void setHomeCompanyApi(PoiBaseApi homeCompanyApi) {
        this.homeCompanyApi = homeCompanyApi;
    }

    /**
     * Private, so instances come only from getInstance.
     */
    private HomeCompanyRepository(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * Only the first call's context is used; later calls return the same instance and ignore their
     * argument. The api is attached before the field is assigned, so no thread sees an instance
     * without it.
     */
    public static HomeCompanyRepository getInstance(Context context) {
        if (instance == null) {
            synchronized (HomeCompanyRepository.class) {
                if (instance == null) {
                    HomeCompanyRepository repository = new HomeCompanyRepository(context);
                    repository.setHomeCompanyApi(PoiBaseFactory.create(context));
                    instance = repository;
                }
            }
        }
        return instance;
    }

    // 获取家单位信息
    public void requestHomeAndCompany(final PoiSelectParam param) {

        if (param == null) {
            return;
        }

        // 只请求一次即可，内部更新数据
        if (isLoaded(param.userId)) {
            MapLogger.info(TAG, "getHomeAndCompanyRequest not firstLoad...");
            return;
        }
        // These fixed values overwrite the caller's own fields on the passed param object.
        param.requestScene = "first_upload_safe_check";
        param.mapType = "dmap";
        param.coordinateType = "gcj02";
        param.requesterType = "1";
        param.callerId = "map_default";
        param.addressType = 1;

        // Builds a fresh api from the factory for this request instead of using homeCompanyApi.
        PoiBaseApi api = PoiBaseFactory.create(appContext);
        api.searchPoi(param, new RpcCallback<RpcRecSug>() {
            @Override
            public void onSuccess(RpcRecSug result) {

                MapLogger.info(TAG, "getHomeAndCompany onSuccess result: " + result);

                // On a null answer, a nonzero errno or an empty user id, nothing is stored and the
                // loaded flag stays unset, so the next call asks again.
                if (result == null || result.errno != 0 || TextUtils.isEmpty(param.userId)) {
                    return;
                }

                // 缓存开关
                homeCompanySwitch = result.homeCompanySwitch;

                // 标记请求
                setLoaded(param.userId, true);

                // 保存家公司
                setHomePoi(param.userId, result.home_poi);
                setCompanyPoi(param.userId, result.company_poi);
                // Storing the server's update time lets later checkAndSaveHomeCompany calls treat
                // this copy as current as of the server.
                setUpdateTime(param.userId, result.updateTime);
            }

            @Override
            public void onFailure(IOException e) {
                // The loaded flag is not set here either, so a later call retries.
                MapLogger.info(TAG, "getHomeAndCompany onFail e: " + e.getMessage());
            }
        });
    }

    /**
     * Changes rpcRecSug in place, so the caller sees the reconciled pair. With the switch on, a
     * local time of 500 against a remote 400 fills the answer from local and pushes it. A local
     * 400 against a remote 500 stores the remote pair instead.
     */
    public void checkAndSaveHomeCompany(RpcRecSug rpcRecSug, BatchUpdateParam batchUpdateParam) {

        if (appContext == null || rpcRecSug == null || batchUpdateParam == null) {
            return;
        }

        if (rpcRecSug.errno != 0) {
            return;
        }

        // addressType 为 3、4 时不处理
        if (batchUpdateParam.addressType == 3 || batchUpdateParam.addressType == 4) {
            return;
        }

        MapLogger.info(TAG, "CheckUpdateHomeCompanyData rpcRecSug: "
                + rpcRecSug + " batchUpdateParam: " + batchUpdateParam);

        // Every successful answer overwrites the process-wide switch, which then governs later
        // pushes for any user.
        homeCompanySwitch = rpcRecSug.homeCompanySwitch;

        if (homeCompanySwitch == SWITCH_ON) {
            int localUpdateTime = getUpdateTime(batchUpdateParam.userId);
            int remoteUpdateTime = rpcRecSug.updateTime;

            MapLogger.info(TAG, "checkSaveHomeCompanyData localTime: "
                    + localUpdateTime + " remoteTime: " + remoteUpdateTime);

            // Equal times fall to the else branch, so the server's pair wins a tie.
            if (localUpdateTime > remoteUpdateTime) {
                // 覆盖远端
                fillFromLocal(rpcRecSug, batchUpdateParam.userId);
                MapLogger.info(TAG, "checkSaveHomeCompanyData open local homePoi: "
                        + rpcRecSug.home_poi + " companyPoi: " + rpcRecSug.company_poi);

                // Sent with no callback, so the push's outcome is never observed and local data
                // stays as it was.
                sendBatchUpdate(
                        fillHomeCompanyParam(batchUpdateParam)
                        , null
                );
            } else {
                // 覆盖本地
                saveHomeCompanyPois(batchUpdateParam.userId, rpcRecSug.updateTime,
                        rpcRecSug.home_poi, rpcRecSug.company_poi);
                MapLogger.info(TAG, "checkSaveHomeCompanyData open remote homePoi: "
                        + rpcRecSug.home_poi + " companyPoi: " + rpcRecSug.company_poi);
            }
        } else {
            // 开关为关
            // 本地推回给上层
            fillFromLocal(rpcRecSug, batchUpdateParam.userId);
            // With the switch off, the server's addresses are discarded for the local ones, and
            // nothing is stored or sent.
            MapLogger.info(TAG, "checkSaveHomeCompanyData close local homePoi: "
                    + rpcRecSug.home_poi + " companyPoi: " + rpcRecSug.company_poi);
        }
    }

    // 用本地缓存的家公司填充
    private void fillFromLocal(RpcRecSug rpcRecSug, String userId) {
        // All three fields are replaced together, so the answer never mixes a local time with
        // remote addresses.
        rpcRecSug.updateTime = getUpdateTime(userId);
        rpcRecSug.home_poi = getHomePoi(userId);
        rpcRecSug.company_poi = getCompanyPoi(userId);
    }

    /**
     * Passes null addresses straight to the setters, so a null from the server is stored as given.
     */
    private void saveHomeCompanyPois(String userId, int updateTime, RpcPoi homePoi, RpcPoi companyPoi) {
        setUpdateTime(userId, updateTime);
        setHomePoi(userId, homePoi);
        setCompanyPoi(userId, companyPoi);
    }

    /**
     * Writes locally, reports success, then pushes only if the switch is on. The pushed param
     * reads both addresses back from storage, so it carries the new address alongside the other
     * one unchanged. Only null inputs return false.
     */
    public boolean updateAddress(PoiSelectParam selectParam, RpcPoi address, BatchUpdateCallback callback) {

        if (selectParam == null || address == null) {
            return false;
        }

        // 本地更新
        MapLogger.info(TAG, "batchUpdateHcInfoUpdate param: " + selectParam + " address: " + address);
        saveSingleAddress(selectParam, address);

        // UI反馈
        if (callback != null) {
            // Success is reported before any network call, so a failed push never reaches this
            // callback.
            callback.onSuccess(new BatchUpdateResult());
        }

        // doBatchUpdateRequest
        if (homeCompanySwitch == SWITCH_ON) {
            MapLogger.info(TAG, "batchUpdateHcInfoUpdate open doBatchUpdateRequest...");
            // fillHomeCompanyParam overwrites the addresses, time, requester type and switch
            // status that the converter produced.
            sendBatchUpdate(
                    fillHomeCompanyParam(ParamConverter.toBatchUpdateParam(selectParam))
                    , null
            );
        }

        return true;
    }

    /**
     * Only selectParam is checked; a null home or company is saved as given, which clears that
     * slot.
     */
    public boolean updateAddress(PoiSelectParam selectParam, RpcPoi home, RpcPoi company, BatchUpdateCallback callback) {

        if (selectParam == null) {
            return false;
        }

        // 本地更新
        MapLogger.info(TAG, "batchUpdateHcInfoUpdate param: "
                + selectParam + " home: " + home + " company: " + company);
        saveHomeAndCompanyAddresses(selectParam, home, company);

        // UI反馈
        if (callback != null) {
            callback.onSuccess(new BatchUpdateResult());
        }

        // doBatchUpdateRequest
        if (homeCompanySwitch == SWITCH_ON) {
            sendBatchUpdate(
                    fillHomeCompanyParam(ParamConverter.toBatchUpdateParam(selectParam))
                    , null
            );
        }

        return true;
    }

    /**
     * Saves null into the slot that selectParam.addressType picks (3 for home, 4 for company). Any
     * other type changes nothing locally but still reports success and may push.
     */
    public boolean deleteHomeCompany(PoiSelectParam selectParam, BatchUpdateCallback callback) {

        if (selectParam == null) {
            return false;
        }

        // 本地更新
        MapLogger.info(TAG, "batchUpdateHcInfoDelete param: " + selectParam);
        saveSingleAddress(selectParam, null);

        // UI反馈
        if (callback != null) {
            callback.onSuccess(new BatchUpdateResult());
        }

        if (homeCompanySwitch == SWITCH_ON) {
            sendBatchUpdate(
                    fillHomeCompanyParam(ParamConverter.toBatchUpdateParam(selectParam))
                    , null
            );
        }

        return true;
    }

    public void syncHomeCompany(
            final PoiSelectParam selectParam, final boolean turnOpen, final BatchUpdateCallback callback) {

        if (selectParam == null) {
            return;
        }

        MapLogger.info(TAG, "batchUpdateHcInfoSync param: " + selectParam + " switchOn: " + turnOpen);

        BatchUpdateParam param = ParamConverter.toBatchUpdateParam(selectParam);
        // Seconds since the epoch, narrowed to int to match the stored update times.
        final int curTimeMills = (int) (System.currentTimeMillis() / 1000);

        if (turnOpen) {
            // 开关转为打开
            param = fillHomeCompanyParam(param);

            param.requesterType = "home_company";
            param.switchStatus = 1;
            // Replaces the stored time that fillHomeCompanyParam copied, so the server gets the
            // local addresses stamped with now. The locally stored time is not changed.
            param.updateTime = curTimeMills;
        } else {
            // 开关转为关闭
            param.homeInfo = null;
            param.companyInfo = null;

            param.requesterType = "home_company";
            param.switchStatus = 0;
            param.updateTime = curTimeMills;
        }

        // The static switch keeps its old value until this answer arrives, so calls made in
        // between still use it.
        sendBatchUpdate(param, new RpcCallback<HttpResultBase>() {
            @Override
            public void onSuccess(HttpResultBase result) {
                // A null result leaves the switch unchanged and tells the callback of a failed
                // answer, so the caller can close its dialog and revert its switch.
                if (result == null) {
                    if (callback != null) {
                        callback.onSuccess(new BatchUpdateResult(-1, ""));
                    }
                    return;
                }

                MapLogger.info(TAG, "batchUpdateHcInfoSync onSuccess result: " + result);

                // A zero errno sets the requested state. Any other errno sets the opposite one, so
                // a failed request to open leaves the switch at 0.
                if (result.errno == 0) {
                    // 本地开关更新
                    if (turnOpen) {
                        homeCompanySwitch = 1;
                    } else {
                        homeCompanySwitch = 0;
                    }
                } else {
                    // 非预期失败 | 转为反向
                    if (turnOpen) {
                        homeCompanySwitch = 0;
                    } else {
                        homeCompanySwitch = 1;
                    }
                }

                if (callback != null) {
                    callback.onSuccess(new BatchUpdateResult(result.errno, result.errmsg));
                }
            }

            @Override
            public void onFailure(IOException exception) {
                MapLogger.info(TAG, "batchUpdateHcInfoSync onFail exception: "
                        + (exception != null ? exception.getMessage() : ""));

                // 转为反向
                if (turnOpen) {
                    homeCompanySwitch = 0;
                } else {
                    homeCompanySwitch = 1;
                }

                if (callback != null) {
                    callback.onFailure(exception);
                }
            }
        });

    }

    /**
     * The returned flag is true only while the static switch equals SWITCH_ON; it is not stored
     * per user.
     */
    public AddressModel getHomeCompanyInfo(String userId) {

        if (appContext == null) {
            return new AddressModel();
        }

        RpcPoi home = getHomePoi(userId);
        RpcPoi company = getCompanyPoi(userId);

        return new AddressModel(home, company, homeCompanySwitch == SWITCH_ON);
    }

    /**
     * Clears the four per-user entries for cacheUserId, then removes a keyed entry for each listed
     * id. userIds must not be null, since the for-each would throw.
     */
    public void clearHomeCompany(String cacheUserId, List<String> userIds) {

        HomeCompanyStorage.clearHomePoi(appContext, cacheUserId);
        HomeCompanyStorage.clearCompanyPoi(appContext, cacheUserId);
        HomeCompanyStorage.clearUpdateTime(appContext, cacheUserId);
        HomeCompanyStorage.clearLoaded(appContext, cacheUserId);
        for (String userId : userIds) {
            HomeCompanyStorage.removePoiByKey(appContext, userId);
        }
    }

    /**
     * These accessors pass straight through to HomeCompanyStorage with the application context and
     * add no checks of their own.
     */
    public RpcPoi getCompanyPoi(String userId) {
        return HomeCompanyStorage.getCompanyPoi(appContext, userId);
    }

    public void setCompanyPoi(String userId, RpcPoi address) {
        HomeCompanyStorage.setCompanyPoi(appContext, userId, address);
    }

    public RpcPoi getHomePoi(String userId) {
        return HomeCompanyStorage.getHomePoi(appContext, userId);
    }

    public void setHomePoi(String userId, RpcPoi address) {
        HomeCompanyStorage.setHomePoi(appContext, userId, address);
    }

    public int getUpdateTime(String userId) {
        return HomeCompanyStorage.getUpdateTime(appContext, userId);
    }

    public void setUpdateTime(String userId, int updateTime) {
        HomeCompanyStorage.setUpdateTime(appContext, userId, updateTime);
    }

    public void setLoaded(String userId, boolean isLoaded) {
        HomeCompanyStorage.setLoaded(appContext, userId, isLoaded);
    }

    public boolean isLoaded(String userId) {
        return HomeCompanyStorage.isLoaded(appContext, userId);
    }

    public String buildPoiKey(RpcPoi addr) {
        return HomeCompanyStorage.buildPoiKey(appContext, addr);
    }

    // 根据地址数据的userId 拿到对应数据
    public RpcPoi getPoi(String userId) {
        return HomeCompanyStorage.getPoiByKey(appContext, userId);
    }

    /**
     * This returns whether a stored entry exists for the key, and leaves the entry in place.
     */
    public boolean hasCache(String key) {
        return HomeCompanyStorage.getPoiByKey(appContext, key) != null;
    }

    /**
     * Returns an empty RpcCommon with no list when there is no context. Otherwise home comes
     * first, then company, and each is left out when its stored poi or base_info is null.
     */
    public RpcCommon getCommonAddresses(String userId) {

        final RpcCommon common = new RpcCommon();

        if (appContext == null) {
            return common;
        }

        common.commonAddresses = new ArrayList<>();

        RpcCommonPoi home = toCommonPoi(getHomePoi(userId));
        if (home != null) {
            home.name = appContext.getString(R.string.poi_one_address_home);
            // Types 3 and 4 match the addressType values that saveSingleAddress uses for home and
            // company.
            home.type = 3;
            common.commonAddresses.add(home);
        }

        RpcCommonPoi company = toCommonPoi(getCompanyPoi(userId));
        if (company != null) {
            company.name = appContext.getString(R.string.poi_one_address_company);
            company.type = 4;
            common.commonAddresses.add(company);
        }

        common.homeCompanySwitch = homeCompanySwitch;

        return common;
    }

    /**
     * -------------------
     * sync
     * -------------------
     */

    private void sendBatchUpdate(BatchUpdateParam param, RpcCallback<HttpResultBase> callback) {
        // The callback may be null, as the push paths pass it.
        homeCompanyApi.batchUpdate(param, callback);
    }

    // 填充家公司
    private BatchUpdateParam fillHomeCompanyParam(BatchUpdateParam param) {

        if (appContext == null || param == null) {
            return param;
        }

        param.homeInfo = getHomePoi(param.userId);
        param.companyInfo = getCompanyPoi(param.userId);

        param.updateTime = getUpdateTime(param.userId);

        param.requesterType = "home_company";
        // Reports the process-wide switch, not a per-user value.
        param.switchStatus = homeCompanySwitch;

        return param;
    }

    /**
     * Takes the user id only from getUserInfoCallback. Unlike saveHomeAndCompanyAddresses, it has
     * no fallback to in.userId.
     */
    private void saveSingleAddress(PoiSelectParam in, RpcPoi address) {

        if (appContext == null || in == null || in.getUserInfoCallback == null) {
            return;
        }

        String userId = in.getUserInfoCallback.getUserId();
        final int curTimeMills = (int) (System.currentTimeMillis() / 1000);

        if (address != null) {
            // The same seconds value is stamped on the address itself and stored as the user's
            // update time.
            address.curTimeMills = curTimeMills;
        }

        // Only types 3 and 4 write anything; the update time moves only with the slot that
        // changed.
        if (in.addressType == 3) {
            setUpdateTime(userId, curTimeMills);
            setHomePoi(userId, address);
        } else if (in.addressType == 4) {
            setUpdateTime(userId, curTimeMills);
            setCompanyPoi(userId, address);
        }
    }

    /**
     * Falls back to in.userId when the callback's id is empty, then writes both slots and the time
     * unconditionally.
     */
    private void saveHomeAndCompanyAddresses(PoiSelectParam in, RpcPoi home, RpcPoi company) {

        if (appContext == null || in == null || in.getUserInfoCallback == null) {
            return;
        }

        String userId = in.getUserInfoCallback.getUserId();
        if (TextUtils.isEmpty(userId)) {
            userId = in.userId;
        }

        final int curTimeMills = (int) (System.currentTimeMillis() / 1000);

        if (home != null) {
            home.curTimeMills = curTimeMills;
        }

        if (company != null) {
            company.curTimeMills = curTimeMills;
        }


        setHomePoi(userId, home);
        setCompanyPoi(userId, company);
        setUpdateTime(userId, curTimeMills);
    }

    /**
     * Returns null when there is no base_info to copy. searchId comes from the poi itself; every
     * other field comes from base_info.
     */
    private static RpcCommonPoi toCommonPoi(RpcPoi addr) {

        if (addr == null || addr.base_info == null) {
            return null;
        }

        RpcCommonPoi poi = new RpcCommonPoi();
        poi.displayName = addr.base_info.displayname;
        poi.address = addr.base_info.address;
        poi.addressDetail = addr.base_info.addressAll;
        poi.latitude = addr.base_info.lat;
        poi.longitude = addr.base_info.lng;
        poi.cityId = addr.base_info.city_id;
        poi.cityName = addr.base_info.city_name;
        poi.poi_id = addr.base_info.poi_id;
        poi.countryID = addr.base_info.countryId;
        poi.countryCode = addr.base_info.countryCode;
        poi.searchId = addr.searchId;
        poi.srcTag = addr.base_info.srctag;
        poi.specialPoiTag = addr.base_info.specialPoiTag;

        return poi;
    }
}
