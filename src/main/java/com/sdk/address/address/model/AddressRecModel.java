/*
 * Caches recommendation (rec) and suggestion (sug) POI results per city on success, and swaps in
 * cached POIs when the server returns an error or the request throws. Every decision is reported
 * through RecStatReporter. The two rec handlers read and write a city record plus POI rows in
 * PoiSelectorDataManager. The two sug handlers only read the cache and share sugFailCount, a
 * consecutive-failure counter that gates the fallback. Each handler first folds address type 5
 * into 2, so both use one cache slot.
 */
package com.sdk.address.address.model;

import android.content.Context;
import android.text.TextUtils;

import com.sdk.address.address.storage.SingleCityData;
import com.sdk.address.address.storage.PoiSelectorDataManager;
import com.didi.sdk.fastframe.util.CollectionUtil;
import com.sdk.address.util.MapGrayConfig;
import com.sdk.address.util.NetworkExceptionChecker;
import com.sdk.address.util.PoiEntityConverter;
import com.sdk.address.util.RecStatReporter;
import com.sdk.poibase.BaseModel;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.PoiLogger;
import com.sdk.poibase.ResultCallback;
import com.sdk.poibase.model.recsug.RpcRecSug;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AddressRecModel extends BaseModel {
    private static final String TAG = "PoiSelectBaseMode";
    /**
     * Reported when a request throws; NetworkExceptionChecker's verdict on the exception picks
     * between this and NET_ERROR_CODE.
     */
    private static final int DEFAULT_ERROR_CODE = -200;
    private static final int NET_ERROR_CODE = -300;

    /**
     * 缓存过期时间--6小时
     */
    private int cacheExpireSeconds = 6 * 60 * 60;

    /**
     * Shared by both sug handlers and kept per instance. Only a response with errno 0 resets it to
     * zero.
     */
    private int sugFailCount = 0;

    protected boolean recStoreEnabled = true;


    public AddressRecModel(Context context) {
        super(context);
    }

    /**
     * The type-specific timestamp is set before the openId check, so with an empty openId the
     * in-memory record is stamped but nothing is written. Otherwise the city row is saved with the
     * response's search_id first, and then the POI rows keyed by city id, search_id, type and
     * openId.
     */
    private void storeRecData(int addressType, RpcRecSug rpcRecSug, SingleCityData cityRecord, Long currentTimeSec, String openId) {
        // Type 2 uses the sug timestamp and every other type the poi timestamp, so each expires on
        // its own.
        if (addressType == 2) {
            cityRecord.setSugTime(currentTimeSec);
        } else {
            cityRecord.setPoiTime(currentTimeSec);
        }

        if (TextUtils.isEmpty(openId)) {//openId 为空的时候不保存数据
            return;
        }

        //更新City信息
        cityRecord.setSearchId(rpcRecSug.search_id);
        PoiSelectorDataManager.getInstance().insertSingleCityData(cityRecord);
        //保存Poi信息
        List poiDataBaseEntityList = PoiEntityConverter.buildPoiEntities(rpcRecSug.rec_poi_list, cityRecord.getId(), rpcRecSug.search_id, addressType, openId);
        if (!CollectionUtil.isEmpty(poiDataBaseEntityList)) {
            PoiSelectorDataManager.getInstance().insertPoiList(poiDataBaseEntityList);
            // Elapsed whole seconds since the caller read the clock, covering both inserts.
            long curCostTimeSec = System.currentTimeMillis() / 1000 - currentTimeSec;
            PoiLogger.info(TAG, "storeRecData--poiDataBaseEntityList--" + poiDataBaseEntityList.size() + "--cost_time=" + curCostTimeSec + "-addressType=" + addressType);
        } else {
            PoiLogger.info(TAG, "storeRecData-fail-poiDataBaseEntityList.is empty--addressType" + addressType);
        }
    }

    /**
     * 保存推荐数据，出错时尝试使用缓存数据
     */
    protected void handleSuccessRecDataStore(RpcRecSug rpcRecSug, int addressType, int cityId, String userId, ResultCallback<RpcRecSug> resultCallback) {
        if (addressType == 5) {
            addressType = 2;
        }
        boolean isNeedStore = false;

        //请求成功把推荐数据存起来
        if (rpcRecSug != null && rpcRecSug.errno == 0 && !CollectionUtil.isEmpty(rpcRecSug.rec_poi_list) && cityId > 0 && !TextUtils.isEmpty(userId)) {
            isNeedStore = true;

            Long currentTimeSec = System.currentTimeMillis() / 1000;
            SingleCityData cityRecord = PoiSelectorDataManager.getInstance().getSingleCityData(cityId);
            // Example with lastTimeSec 1000: at now 22600 the age is 21600, which is fresh, so
            // nothing is stored. At 22601 it has expired, so this type's POIs for the city are
            // deleted and re-stored.
            if (cityRecord != null && cityRecord.getId() == cityId) {
                //查询是否过期--过期了删除旧数据重新保存，否则不用保存poi数据
                long lastTimeSec = (addressType == 2 ? cityRecord.getSugTime() : cityRecord.getPoiTime());
                if ((currentTimeSec - lastTimeSec) <= cacheExpireSeconds) {
                    isNeedStore = false;
                } else {
                    PoiSelectorDataManager.getInstance().deletePoiListByCityAndType(cityRecord.getId().intValue(), addressType);
                }
            } else if (cityRecord == null) {
                //本地没有该城市记录
                cityRecord = new SingleCityData();
                cityRecord.setId(Long.valueOf(cityId));

                //超过最大数量--删除第一个城市记录
                List<SingleCityData> cityRecordList = PoiSelectorDataManager.getInstance().getAllSingleCityData();
                // size > limit - 1 means size >= limit. With a limit of 5 and 5 cities stored,
                // list entry 0 loses its POIs and its row before the sixth city is added.
                if (!CollectionUtil.isEmpty(cityRecordList) && cityRecordList.size() > MapGrayConfig.getCitySavedCount() - 1) {
                    SingleCityData deleteCityRecord = cityRecordList.get(0);
                    PoiSelectorDataManager.getInstance().deletePoiListByCity(deleteCityRecord.getId().intValue());
                    deleteCityRecord.delete();
                    PoiLogger.info(TAG, "handleSuccessRecDataStore-delete-city and poiList，city = " + deleteCityRecord.getId());
                }
            } else {
                isNeedStore = false;
            }

            if (isNeedStore) {
                //保存poi城市信息
                storeRecData(addressType, rpcRecSug, cityRecord, currentTimeSec, userId);
            }
        } else {//失败了把缓存数据给用上
            // The cache is consulted only for a non-null response with a non-zero errno. A null
            // response, or errno 0 with an empty list, passes through unchanged.
            if (rpcRecSug != null && rpcRecSug.errno != 0 && cityId > 0 && !TextUtils.isEmpty(userId)) {
                List poiDataBaseEntityList = PoiSelectorDataManager.getInstance().getPoiListByType(cityId, addressType, userId);
                // An error response that still carries its own rec_poi_list keeps it; cached rows
                // replace only an empty list.
                if (CollectionUtil.isEmpty(rpcRecSug.rec_poi_list) && !CollectionUtil.isEmpty(poiDataBaseEntityList)) {//出错了而且有缓存数据--用缓存数据上
                    PoiLogger.info(TAG, "handleSuccessRecDataStore--use-store data-- poiDataBaseEntityList.size()=" + poiDataBaseEntityList.size() + "---rpcRecSug.errno==" + rpcRecSug.errno + "--addressType=" + addressType);
                    // The third report argument is true on every rec path and false on every sug
                    // path. The fourth is true only when cached data is used.
                    RecStatReporter.report(cityId, "", true, true, rpcRecSug.errno);
                    rpcRecSug.rec_poi_list = (ArrayList) PoiEntityConverter.toRpcPoiList(poiDataBaseEntityList);
                    // Clearing errno makes the caller treat the cached list as a normal success.
                    rpcRecSug.errno = 0;
                } else {
                    PoiLogger.info(TAG, "handleSuccessRecDataStore--is not use-store data---rpcRecSug.errno==" + rpcRecSug.errno + "--addressType=" + addressType);
                    RecStatReporter.report(cityId, "", true, false, rpcRecSug.errno);
                }
            }
        }

        // resultCallback must be non-null here. It receives the response even when that is null or
        // still carries an error.
        resultCallback.onSuccess(rpcRecSug);
    }

    protected void handleFailRecDataStore(int addressType, int cityId, String userId, ResultCallback<RpcRecSug> resultCallback, IOException e) {
        if (addressType == 5) {
            addressType = 2;
        }
        // No cityId or userId check guards this lookup, unlike the success path. The outcome
        // depends only on whether cached rows exist for this city and type.
        RpcRecSug rpcRecSug = new RpcRecSug();
        List poiDataBaseEntityList = PoiSelectorDataManager.getInstance().getPoiListByType(cityId, addressType, userId);
        if (CollectionUtil.isEmpty(rpcRecSug.rec_poi_list) && !CollectionUtil.isEmpty(poiDataBaseEntityList)) {
            rpcRecSug.rec_poi_list = (ArrayList) PoiEntityConverter.toRpcPoiList(poiDataBaseEntityList);
            rpcRecSug.errno = 0;
            RecStatReporter.report(cityId, "", true, true, !NetworkExceptionChecker.isNetworkException(e) ? NET_ERROR_CODE : DEFAULT_ERROR_CODE);
            PoiLogger.info(TAG, "handleFailRecDataStore-use store data-poiDataBaseEntityList.size()==" + poiDataBaseEntityList.size() + "--addressType=" + addressType + "---rpcRecSug.errno==" + rpcRecSug.errno);
            resultCallback.onSuccess(rpcRecSug);
        } else {
            PoiLogger.info(TAG, "handleFailRecDataStore-is not use store data--addressType=" + addressType + "---rpcRecSug.errno==" + rpcRecSug.errno);
            RecStatReporter.report(cityId, "", true, false, !NetworkExceptionChecker.isNetworkException(e) ? NET_ERROR_CODE : DEFAULT_ERROR_CODE);
            // With no cached rows, the original exception goes to the callback.
            if (resultCallback != null) {
                resultCallback.onFailure(e);
            }
        }
    }

    /**
     * sug 成功回调
     */
    protected void handleSuccessSugDataStore(RpcRecSug rpcRecSug, int addressType, int cityId, String userId, String queryStr, ResultCallback<RpcRecSug> resultCallback) {
        if (addressType == 5) {
            addressType = 2;
        }
        //errno 为 0 -- 请求成功--重置失败次数
        if (rpcRecSug != null && rpcRecSug.errno != 0) {
            sugFailCount++;
        } else if (rpcRecSug != null && rpcRecSug.errno == 0) {
            sugFailCount = 0;
        }
        //连续失败次数达到阈值时尝试使用缓存数据
        if (rpcRecSug != null && rpcRecSug.errno != 0 && sugFailCount > MapGrayConfig.getSugFailCount() - 1 && cityId > 0 && !TextUtils.isEmpty(queryStr) && !TextUtils.isEmpty(userId)) {
            List poiDataBaseEntityList = PoiSelectorDataManager.getInstance().getPoiListByTypeAndQuery(cityId, addressType, queryStr, userId);
            //请求出现异常而且有缓存数据--则用缓存数据 --
            if (CollectionUtil.isEmpty(rpcRecSug.result) && !CollectionUtil.isEmpty(poiDataBaseEntityList)) {
                RecStatReporter.report(cityId, "", false, true, rpcRecSug.errno);
                rpcRecSug.result = (ArrayList) PoiEntityConverter.toRpcPoiList(poiDataBaseEntityList);
                rpcRecSug.errno = 0;
                PoiLogger.info(TAG, "handleSuccessSugDataStore-use store data-poiDataBaseEntityList.size()=" + poiDataBaseEntityList.size() + "--addressType=" + addressType + "--currentSugFailCount=" + sugFailCount);
            } else {
                PoiLogger.info(TAG, "handleSuccessSugDataStore-not use store data-poiDataBaseEntityList.size()=" + poiDataBaseEntityList.size() + "--addressType=" + addressType + "--currentSugFailCount=" + sugFailCount);
                RecStatReporter.report(cityId, "", false, false, rpcRecSug.errno);
            }
        }

        resultCallback.onSuccess(rpcRecSug);
    }

    /**
     * sug 失败回调
     */
    protected void handleFailSugDataStore(int addressType, int cityId, String userId, ResultCallback<RpcRecSug> resultCallback, IOException e, String queryStr) {
        if (addressType == 5) {
            addressType = 2;
        }
        // The increment comes first, so this call counts itself. The check needs count >=
        // threshold + 1, one more than the success path. With a threshold of 3, a fourth
        // consecutive failure is needed, counting error responses and exceptions together.
        int currentSugFailCount = ++sugFailCount;
        //失败的次数超过阈值的时候
        if (currentSugFailCount >= MapGrayConfig.getSugFailCount() + 1 && cityId >= 1) {
            RpcRecSug rpcRecSug = new RpcRecSug();
            List poiDataBaseEntityList = PoiSelectorDataManager.getInstance().getPoiListByTypeAndQuery(cityId, addressType, queryStr, userId);
            if (CollectionUtil.isEmpty(rpcRecSug.result) && !CollectionUtil.isEmpty(poiDataBaseEntityList)) {
                rpcRecSug.result = (ArrayList) PoiEntityConverter.toRpcPoiList(poiDataBaseEntityList);
                rpcRecSug.errno = 0;
                PoiLogger.info(TAG, " handleFailSugDataStore--use store data--poiDataBaseEntityList.size()=" + poiDataBaseEntityList.size());
                RecStatReporter.report(cityId, "", false, true, !NetworkExceptionChecker.isNetworkException(e) ? NET_ERROR_CODE : DEFAULT_ERROR_CODE);
                if (resultCallback != null) {
                    resultCallback.onSuccess(rpcRecSug);
                }
            } else {
                RecStatReporter.report(cityId, "", false, false, !NetworkExceptionChecker.isNetworkException(e) ? NET_ERROR_CODE : DEFAULT_ERROR_CODE);
                if (resultCallback != null) {
                    resultCallback.onFailure(e);
                }
            }
        } else {
            // Below the threshold, the failure is passed on without touching the cache.
            if (resultCallback != null) {
                resultCallback.onFailure(e);
            }
        }
    }

    /**
     * 处理用户id
     */
    public String resolveUserId(PoiSelectParam mSelectParam) {
        // An explicit userId wins, then the callback's id. Otherwise the empty string is returned,
        // which makes the rec and sug handlers skip caching and fallback.
        if (mSelectParam != null && !TextUtils.isEmpty(mSelectParam.userId)) {
            return mSelectParam.userId;
        } else if (mSelectParam != null && mSelectParam.getUserInfoCallback != null && !TextUtils.isEmpty(mSelectParam.getUserInfoCallback.getUserId())) {
            return mSelectParam.getUserInfoCallback.getUserId();
        }
        return "";
    }
}
