/*
 * Caches message-center data on two separate levels: one list page held in memory, and tabs and
 * per-subtype pages saved as Gson JSON in the "msg_cache" preference store. setCached and isCached
 * work only on memory, while saveTabs, loadTabs, savePage and loadPage work only on the store, so
 * writing one level does not update the other. Stored keys include the app identifier. Every store
 * read or write swallows exceptions, so a failed load returns null and a failed save is silently
 * dropped.
 */
package com.didi.sdk.business.core.msg.api.common;

import com.didi.sdk.business.api.PreferenceFactory;
import com.didi.sdk.business.api.AppInfo;
import com.didi.sdk.business.api.PreferenceApi;
import com.didi.sdk.business.core.msg.api.model.PagerInfo;
import com.didi.sdk.tools.utils.TextUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 消息中心：消息列表缓存
 */
public final class MsgCache {

    /**
     * Created lazily by getInstance with a plain null check and no locking.
     */
    private static MsgCache instance;

    /**
     * 缓存结果对应的页面
     */
    private int cachedPage = -1;

    /**
     * 内存中的列表缓存
     */
    private PagerInfo cachedInfo = null;


    /**
     * 本地缓存
     */
    private static final String LIST_PREFIX = "LIST_V2_";
    private static final String TABS_PREFIX = "TABS_V2_";
    private PreferenceApi.Preference cache;

    private MsgCache() {
        cache = PreferenceFactory.getInstance().getPreference("msg_cache");
    }

    public static MsgCache getInstance() {
        if (instance == null) {
            instance = new MsgCache();
        }
        return instance;
    }

    /**
     * 清理缓存
     */
    public void clear() {
        cachedPage = -1;
        cachedInfo = null;
    }

    /**
     * 获取缓存结果
     */
    public PagerInfo getPagerInfo() {
        return cachedInfo;
    }

    /**
     * 缓存列表结果，每次覆盖上次缓存
     */
    public void setCached(int page, PagerInfo pagerInfo) {
        // A page counts as cacheable only if it has a non-empty mList; for example setCached(2,
        // info with 5 items) keeps page 2, while setCached(2, info with 0 items) clears whatever
        // was held before.
        if (pagerInfo != null && pagerInfo.data != null && (pagerInfo.data.mList != null && pagerInfo.data.mList.size() > 0)) {
            cachedPage = page;
            cachedInfo = pagerInfo;
        } else {
            //提交数据不满足条件，清理缓存
            clear();
        }
    }

    public boolean isCached(int page) {
        // The -1 sentinel means nothing is held, so isCached(-1) is false even after clear; after
        // setCached(2, ...) with 5 items, isCached(2) is true and isCached(3) is false.
        if (cachedPage != -1 && page == cachedPage) {
            // Re-checks the list because the held PagerInfo object can be changed after it was
            // stored.
            if (cachedInfo != null && cachedInfo.data != null && cachedInfo.data.mList != null && cachedInfo.data.mList.size() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取Tabs本地缓存key
     */
    private String tabsKey() {
        return TABS_PREFIX + AppInfo.getInstance().getIdentifier();
    }

    /**
     * 获取消息列表本地缓存key
     */
    private String listKey(int subtype) {
        // Each subtype gets its own key, e.g. listKey(3) yields "LIST_V2_" plus the app identifier
        // plus "_3", so pages from different subtypes or app identifiers do not overwrite each
        // other.
        return LIST_PREFIX + AppInfo.getInstance().getIdentifier() + "_" + subtype;
    }


    /**
     * 从本地加载Tabs
     */
    public List<PagerInfo.hundredthirtysixfpxze> loadTabs() {
        try {
            // A missing key comes back as the default, which the emptiness check below turns into
            // a null result.
            String tabs = cache.getString(tabsKey(), "");
            if (!TextUtil.isEmpty(tabs)) {
                return new Gson().fromJson(tabs, new TypeToken<List<PagerInfo.hundredthirtysixfpxze>>() {
                }.getType());
            }
        } catch (Exception e) {
            //ignore
        }
        // Reached when nothing is stored or the JSON fails to parse.
        return null;
    }

    /**
     * 保存Tabs到本地
     */
    public void saveTabs(List<PagerInfo.hundredthirtysixfpxze> tabs) {
        try {
            // A null list is still serialized and stored, because toJson accepts null.
            String value = new Gson().toJson(tabs);
            cache.putString(tabsKey(), value);
        } catch (Exception e) {
            //ignore
        }
    }

    /**
     * 保存消息列表到本地
     */
    public void savePage(int type, PagerInfo data) {
        try {
            String dataStr = new Gson().toJson(data);
            cache.putString(listKey(type), dataStr);
        } catch (Exception e) {
            //ignore
        }
    }

    /**
     * 从本地加载消息列表
     */
    public PagerInfo loadPage(int type) {
        try {
            // The type argument must match the key used in savePage, or the stored page is never
            // found.
            String pageStr = cache.getString(listKey(type), "");
            if (!TextUtil.isEmpty(pageStr)) {
                return new Gson().fromJson(pageStr, new TypeToken<PagerInfo>() {
                }.getType());
            }
        } catch (Exception e) {
            //ignore
        }
        return null;
    }

}
