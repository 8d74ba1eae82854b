/*
 * Keeps one process-wide key-value map behind a single shared instance. The holder class creates
 * that instance the first time getInstance is called. Every caller gets the same raw-typed
 * instance, so all entries share one map whatever K and V each caller intends.
 */
package com.peltelin.driver.order_serving.tripend.cache;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 单例缓存管理类
 * 用于全局范围内的数据缓存
 *
 * @param <K> 键类型
 * @param <V> 值类型
 */
public class SingletonCache<K, V> {
    
    /**
     * ConcurrentHashMap rejects null keys and values, so put, get and remove throw
     * NullPointerException when given a null key.
     */
    private final ConcurrentHashMap<K, V> cache = new ConcurrentHashMap<>();
    
    private SingletonCache() {
    }
    
    /**
     * 获取单例实例
     */
    public static SingletonCache getInstance() {
        return InstanceHolder.INSTANCE;
    }
    
    /**
     * 存入缓存
     */
    public void put(K key, V value) {
        cache.put(key, value);
    }
    
    /**
     * 从缓存获取
     */
    public V get(K key) {
        return cache.get(key);
    }
    
    /**
     * 从缓存移除
     */
    public void remove(K key) {
        cache.remove(key);
    }
    
    /**
     * 清空缓存
     */
    public void clear() {
        cache.clear();
    }
    
    /**
     * 静态内部类实现单例
     */
    private static class InstanceHolder {
        private static final SingletonCache INSTANCE = new SingletonCache<>();
    }
}
