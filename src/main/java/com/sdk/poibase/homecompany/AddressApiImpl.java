/*
 * Acts as the process-wide home/company address entry point. Each update or delete checks the
 * caller's parameters, hands persistence to the shared AddressUpdater, and announces the change
 * through its own PoiDispatcher only when that call reports success, so listeners hear only about
 * completed changes. getInstance creates the single instance lazily, and its constructor also
 * fetches the updater, so getInstance must run before any other member is used. Reads go straight
 * to the updater after cheap input checks, and the batch switch update is passed through untouched
 * with its callback.
 */
package com.sdk.poibase.homecompany;

import android.content.Context;
import android.text.TextUtils;

import com.sdk.poibase.MapLogger;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.model.RpcPoi;

public class AddressApiImpl implements AddressApi {
    private static final String logTag = "AddressApiImpl";

    /**
     * Created once by getInstance; the context passed on later calls is ignored.
     */
    private static AddressApi instance;
    /**
     * Static and assigned in the constructor, so it is shared by all calls and is non-null only
     * after getInstance has built the instance.
     */
    private static AddressUpdater updater;

    //PS!!!尽量避免使用外部传入的上下文，请使用getApplicationContext
    private Context context;
    private final PoiDispatcher dispatcher;

    private AddressApiImpl(Context context) {
        // Keeps the application context rather than the caller's, so the singleton does not hold a
        // short-lived context; a null context on the first call fails here with a
        // NullPointerException.
        this.context = context.getApplicationContext();
        //初始化分发器
        dispatcher = new PoiDispatcher();
        updater = AddressUpdater.getInstance(context);
    }

    /**
     * 获取单例
     *
     * @param context 上下文
     * @return sdk
     */
    public static AddressApi getInstance(Context context) {
        // Double-checked locking: the outer test skips the lock once the instance exists, and the
        // inner test stops two threads that both saw null from each building an instance.
        if (instance == null) {
            synchronized (AddressApiImpl.class) {
                if (instance == null) {
                    instance = new AddressApiImpl(context);
                }
            }
        }
        return instance;
    }

    @Override
    public PoiDispatcher getDispatcher() {
        return dispatcher;
    }

    @Override
    public AddressModel getHomeAndCompany(String userId) {
        if (context == null) {
            return new AddressModel();
        }
        // An empty user id yields an empty model (home and company null, switchOn false) without
        // asking the updater.
        if (TextUtils.isEmpty(userId)) {
            return new AddressModel();
        }
        MapLogger.info(logTag, "getHomeAndCompany userId: " + userId);
        return updater.getHomeAndCompany(userId);
    }

    @Override
    public boolean updateHome(PoiSelectParam param, RpcPoi home) {
        // Returns false when there is no user id to file the address under; the same guard opens
        // every update and delete below.
        if (param == null || home == null || param.getUserInfoCallback == null || TextUtils.isEmpty(param.getUserInfoCallback.getUserId())) {
            return false;
        }
        MapLogger.info(logTag, "AddressApiImpl updateHome param: " + param + " home: " + home);
        // 家
        param.addressType = 3;
        if (!updater.syncAddress(param, home, null)) {
            return false;
        }
        // Dispatch happens only after a successful sync, so listeners never see a home the updater
        // rejected.
        dispatcher.postHomePoi(home);
        return true;
    }

    @Override
    public boolean updateCompany(PoiSelectParam param, RpcPoi company) {
        if (param == null || company == null || param.getUserInfoCallback == null || TextUtils.isEmpty(param.getUserInfoCallback.getUserId())) {
            return false;
        }
        MapLogger.info(logTag, "AddressApiImpl updateCompany param: " + param + " company: " + company);
        // 公司
        param.addressType = 4;
        if (!updater.syncAddress(param, company, null)) {
            return false;
        }
        dispatcher.postCompanyPoi(company);
        return true;
    }

    @Override
    public boolean updateHomeAndCompany(PoiSelectParam param, RpcPoi home, RpcPoi company) {
        if (param == null || home == null || company == null || param.getUserInfoCallback == null || TextUtils.isEmpty(param.getUserInfoCallback.getUserId())) {
            return false;
        }
        MapLogger.info(logTag, "AddressApiImpl updateHomeAndCompany param: " + param
                + " home: " + home + " company: " + company);
        // Both addresses go through one updater call rather than two syncAddress calls, and
        // listeners get a single combined post.
        if (!updater.syncHomeAndCompany(param, home, company, null)) {
            return false;
        }
        dispatcher.postHomeAndCompanyPoi(home, company);
        return true;
    }

    @Override
    public boolean deleteHome(PoiSelectParam param) {
        if (param == null || param.getUserInfoCallback == null || TextUtils.isEmpty(param.getUserInfoCallback.getUserId())) {
            return false;
        }
        MapLogger.info(logTag, "AddressApiImpl deleteHome param: " + param);
        // 家
        param.addressType = 3;
        // The addressType set just above tells deleteAddress which entry to remove.
        if (!updater.deleteAddress(param, null)) {
            return false;
        }
        dispatcher.postDeleteHome();
        return true;
    }

    @Override
    public boolean deleteCompany(PoiSelectParam param) {
        if (param == null || param.getUserInfoCallback == null || TextUtils.isEmpty(param.getUserInfoCallback.getUserId())) {
            return false;
        }
        MapLogger.info(logTag, "AddressApiImpl deleteCompany param: " + param);
        // 公司
        param.addressType = 4;
        if (!updater.deleteAddress(param, null)) {
            return false;
        }
        dispatcher.postDeleteCompany();
        return true;
    }

    @Override
    public boolean deleteHomeAndCompany(PoiSelectParam param) {
        if (param == null || param.getUserInfoCallback == null ||
                TextUtils.isEmpty(param.getUserInfoCallback.getUserId())) {
            return false;
        }
        MapLogger.info(logTag, "AddressApiImpl deleteHomeAndCompany param: " + param);
        // 删除首页地址和公司地址
        if (!updater.syncHomeAndCompany(param, null, null, null)) {
            return false;
        }
        dispatcher.postDeleteHomeAndCompany();
        return true;
    }

    @Override
    public void batchUpdateHcInfoSync(PoiSelectParam param, boolean switchOn, BatchUpdateCallback callback) {
        MapLogger.info(logTag, "AddressApiImpl batchUpdateHcInfoSync param: " + param + " switchOn: " + switchOn);
        // No checks here: param, even null, goes straight to the updater, and the outcome arrives
        // only through callback.
        updater.batchUpdateSync(param, switchOn, callback);
    }
}
