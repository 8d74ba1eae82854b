/*
 * Makes sure the address cache key is listed in the shared CacheKeyRegistry before handing out the
 * KeyValueStore, while keeping any keys another provider already registered.
 */
package com.sdk.poibase.homecompany;

import android.content.Context;

import com.didi.sdk.cache.CacheKeyProvider;
import com.didi.sdk.cache.CacheKeyRegistry;
import com.sdk.poibase.store.KeyValueStore;

import java.util.ArrayList;
import java.util.Collections;

public class AddressCacheProvider {

    private static final String addressCacheKey = "didimap_address";

    /**
     * 获取家/公司地址使用的缓存存储
     *
     * @param context 上下文
     * @return 缓存存储
     */
    public static KeyValueStore getCache(Context context) {
        CacheKeyProvider onCache = CacheKeyRegistry.getInstance().getKeyProvider();
        ArrayList<String> cacheKeys = new ArrayList<>();
        if (onCache != null) {
            // Copies the current provider's keys so that the replacement provider below still
            // reports them.
            Collections.addAll(cacheKeys, CacheKeyRegistry.getInstance().getKeyProvider().getKeys());
        }
        //添加poi cache的key
        if (!cacheKeys.contains(addressCacheKey)) {
            cacheKeys.add(addressCacheKey);
            CacheKeyRegistry.getInstance()
                    .setKeyProvider(new CacheKeyProvider() {
                        @Override
                        public String[] getKeys() {
                            return cacheKeys.toArray(new String[cacheKeys.size()]);
                        }
                    });
        }
        return KeyValueStore.getInstance(context);
    }
}
