/*
 * Persists per-user home and company POIs, an update time and a loaded flag in the shared address
 * KeyValueStore, along with POIs saved under their poi id. Each per-user value lives under a fixed
 * prefix plus the user id, so user 42 keeps its home under home_poi_data_key_42, and the clear
 * methods simply remove that key. POIs are stored as Gson JSON and parsed back on read, and a
 * missing, empty or malformed entry reads as null. Each method returns early without touching
 * storage when the context or key part is missing, and getStorage registers the cache key on first
 * use.
 */
package com.sdk.poibase.homecompany;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.store.KeyValueStore;

public class HomeCompanyStorage {

    private static final String poiKeyPrefix = "poi_key_";

    private static final String homePoiKeyPrefix = "home_poi_data_key_";
    private static final String companyPoiKeyPrefix = "company_poi_data_key_";
    private static final String updateTimeKeyPrefix = "home_and_company_update_time_key_";
    private static final String homeAndCompanyLoadedKeyPrefix = "home_and_company_is_loaded_key_";

    /**
     * Filled by the first getStorage call and reused afterwards, so contexts passed later do not
     * pick the store.
     */
    private static KeyValueStore cachedStorage;

    private static KeyValueStore getStorage(Context context) {
        if (cachedStorage == null) {
            // Going through AddressCacheProvider registers the address cache key before the store
            // is first used.
            cachedStorage = AddressCacheProvider.getCache(context);
        }
        return cachedStorage;
    }

    /**
     * 设置用户更新时间
     *
     * @param context    上下文
     * @param userId     用户id
     * @param updateTime 更新时间
     */
    public static void setUpdateTime(Context context, String userId, int updateTime) {
        if (context == null || TextUtils.isEmpty(userId)) {
            return;
        }
        KeyValueStore store = getStorage(context);
        // Overwrites any earlier time for this user; getUpdateTime returns 0 when none was stored.
        store.putInt(updateTimeKeyPrefix + userId, updateTime);
    }


    /**
     * 获取用户缓存的更新时间
     *
     * @param context 上下文
     * @param userId  用户id
     * @return 更新时间
     */
    public static int getUpdateTime(Context context, String userId) {
        if (context == null || TextUtils.isEmpty(userId)) {
            return 0;
        }
        KeyValueStore store = getStorage(context);
        return store.getInt(updateTimeKeyPrefix + userId, 0);
    }

    /**
     * 清除用户缓存的更新时间
     *
     * @param context 上下文
     * @param userId  用户id
     */
    public static void clearUpdateTime(Context context, String userId) {
        if (context == null || TextUtils.isEmpty(userId)) {
            return;
        }
        KeyValueStore store = getStorage(context);
        store.remove(updateTimeKeyPrefix + userId);
    }

    /**
     * 设置用户缓存的家地址数据
     *
     * @param context 上下文
     * @param userId  用户id
     * @param poi     poi
     */
    public static void setHomePoi(Context context, String userId, RpcPoi poi) {
        if (context == null || TextUtils.isEmpty(userId)) {
            return;
        }
        KeyValueStore store = getStorage(context);
        if (poi == null || poi.base_info == null) {
            // A null poi, or one without base_info, is stored as an empty string instead of
            // removing the key; TextUtils.isEmpty in getHomePoi treats that like a missing entry
            // and returns null.
            store.putString(homePoiKeyPrefix + userId, "");
            return;
        }
        //设置地址标签
        poi.base_info.srctag = "home";
        String content = new Gson().toJson(poi);
        store.putString(homePoiKeyPrefix + userId, content);
    }

    /**
     * 获取用户缓存的家地址数据
     *
     * @param context 上下文
     * @param userId  用户id
     * @return poi 数据
     */
    public static RpcPoi getHomePoi(Context context, String userId) {
        if (context == null || TextUtils.isEmpty(userId)) {
            return null;
        }
        KeyValueStore store = getStorage(context);
        String oldData = store.getString(homePoiKeyPrefix + userId, "");
        if (TextUtils.isEmpty(oldData)) {
            return null;
        }
        Gson gson = new Gson();
        try {
            // A stored string that is not valid JSON for RpcPoi raises JsonSyntaxException, which
            // is printed and turned into a null result, the same as having no data.
            return gson.fromJson(oldData, RpcPoi.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 清除用户缓存的家地址数据
     *
     * @param context 上下文
     * @param userId  用户id
     */
    public static void clearHomePoi(Context context, String userId) {
        if (context == null || TextUtils.isEmpty(userId)) {
            return;
        }
        KeyValueStore store = getStorage(context);
        store.remove(homePoiKeyPrefix + userId);
    }


    /**
     * 设置用户缓存的公司数据
     *
     * @param context 上下文
     * @param userId  用户id
     * @param poi     poi
     */
    public static void setCompanyPoi(Context context, String userId, RpcPoi poi) {
        if (context == null || TextUtils.isEmpty(userId)) {
            return;
        }
        KeyValueStore store = getStorage(context);
        if (poi == null || poi.base_info == null) {
            // Follows the same empty-string rule as setHomePoi, so getCompanyPoi returns null
            // afterwards.
            store.putString(companyPoiKeyPrefix + userId, "");
            return;
        }
        //设置地址标签
        poi.base_info.srctag = "company";
        String content = new Gson().toJson(poi);
        store.putString(companyPoiKeyPrefix + userId, content);
    }

    /**
     * 获取用户缓存的公司数据
     *
     * @param context 上下文
     * @param userId  用户id
     * @return poi 数据
     */
    public static RpcPoi getCompanyPoi(Context context, String userId) {
        if (context == null || TextUtils.isEmpty(userId)) {
            return null;
        }
        KeyValueStore store = getStorage(context);
        String oldData = store.getString(companyPoiKeyPrefix + userId, "");
        if (TextUtils.isEmpty(oldData)) {
            return null;
        }
        Gson gson = new Gson();
        try {
            return gson.fromJson(oldData, RpcPoi.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 清除用户缓存的公司数据
     *
     * @param context 上下文
     * @param userId  用户id
     */
    public static void clearCompanyPoi(Context context, String userId) {
        if (context == null || TextUtils.isEmpty(userId)) {
            return;
        }
        KeyValueStore store = getStorage(context);
        store.remove(companyPoiKeyPrefix + userId);
    }

    /**
     * 设置用户缓存的加载状态
     *
     * @param context  上下文
     * @param userId   用户id
     * @param isLoaded 加载状态
     */
    public static void setLoaded(Context context, String userId, boolean isLoaded) {
        if (context == null || TextUtils.isEmpty(userId)) {
            return;
        }
        KeyValueStore store = getStorage(context);
        // Stored per user; isLoaded reports false whether the flag was set false, never set, or
        // cleared.
        store.putBoolean(homeAndCompanyLoadedKeyPrefix + userId, isLoaded);
    }


    /**
     * 获取用户缓存的加载状态
     *
     * @param context 上下文
     * @param userId  用户id
     * @return isLoaded 加载状态
     */
    public static boolean isLoaded(Context context, String userId) {
        if (context == null || TextUtils.isEmpty(userId)) {
            return false;
        }
        KeyValueStore store = getStorage(context);
        return store.getBoolean(homeAndCompanyLoadedKeyPrefix + userId, false);
    }

    /**
     * 清除用户缓存的状态
     *
     * @param context 上下文
     * @param userId  用户id
     */
    public static void clearLoaded(Context context, String userId) {
        if (context == null || TextUtils.isEmpty(userId)) {
            return;
        }
        KeyValueStore store = getStorage(context);
        store.remove(homeAndCompanyLoadedKeyPrefix + userId);
    }

    /**
     * 保存poi数据到缓存
     *
     * @param context 上下文
     * @param poi     poi
     * @return key
     */
    public static String saveAddressPoi(Context context, RpcPoi poi) {
        // These are the same conditions under which buildPoiKey returns an empty key, so an empty
        // return means nothing was stored.
        if (context == null || poi == null || poi.base_info == null) {
            return "";
        }
        KeyValueStore store = getStorage(context);
        String contentPoi = new Gson().toJson(poi);
        // The key depends only on poi_id, so saving two POIs with the same id overwrites the
        // first; a poi whose poi_id is null gets the key poi_key_null through string
        // concatenation.
        String poiKey = buildPoiKey(context, poi);
        store.putString(poiKey, contentPoi);
        return poiKey;
    }

    /**
     * 获取事先存储在缓存中的poi数据
     *
     * @param context 上下文
     * @param key     key
     * @return poi 数据
     */
    public static RpcPoi getPoiByKey(Context context, String key) {
        if (context == null || TextUtils.isEmpty(key)) {
            return null;
        }
        KeyValueStore store = getStorage(context);
        // Any stored key can be read here, including the per-user keys, as long as its value
        // parses as an RpcPoi.
        String oldData = store.getString(key, "");
        if (TextUtils.isEmpty(oldData)) {
            return null;
        }
        Gson gson = new Gson();
        try {
            return gson.fromJson(oldData, RpcPoi.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 删除事先存储在缓存中的poi数据
     *
     * @param context 上下文
     * @param key     key
     */
    public static boolean removePoiByKey(Context context, String key) {
        if (context == null || TextUtils.isEmpty(key)) {
            return false;
        }
        KeyValueStore store = getStorage(context);
        // Returns true whenever the inputs are usable, whether or not the key held any data.
        store.remove(key);
        return true;
    }

    /**
     * poi Key 编码
     *
     * @param context 上下文
     * @param poi     poi
     * @return poiKey
     */
    public static String buildPoiKey(Context context, RpcPoi poi) {
        if (context == null || poi == null || poi.base_info == null) {
            return "";
        }
        // For a poi_id of 1001 the key is poi_key_1001; saveAddressPoi stores under exactly this
        // value, so callers can rebuild the key to look the poi up later.
        return poiKeyPrefix + poi.base_info.poi_id;
    }
}
