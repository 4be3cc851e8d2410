package com.daltedex.stepup.cache;

import android.util.LruCache;

/**
 * Simple cache utility
 */
public class ObjectCache<T> extends LruCache<String, T> {
    /**
     * Package-private. With LruCache's default sizing, maxSize is an entry count; the least
     * recently used entry is evicted beyond it.
     */
    ObjectCache(final int maxSize) {
        super(maxSize);
    }

    /**
     * Method for putting into cache
     * @param key Generic string key
     * @param obj Generic object
     */
    public void putInCache(final String key, final T obj) {
        put(key, obj);
    }

    /**
     * Method for getting from cache
     * @param key Generic string key
     * @return Generic object
     */
    public T getFromCache(final String key) {
        // Returns null on a miss.
        return get(key);
    }


}
