/*
 * Process-wide cache that keeps CacheEntry objects in a concurrent map, each living five minutes
 * from its last put. Expired entries are dropped either when read or by the CacheCollectionTask
 * sweep that the constructor schedules. The get overload taking a RefreshTask serves stale values
 * while reloading them in the background.
 */
package com.melrolix.bms.client.cache;

import java.io.Serializable;
import java.util.Collection;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.log4j.Logger;

public class SimpleCache implements Cache
{
    private static final Logger logger = Logger.getLogger(SimpleCache.class);
    private static final SimpleCache cache = new SimpleCache();
    private final Map map = new ConcurrentHashMap();
    // 缓存有效期
    private long period = 5 * 60 * 1000;

    private SimpleCache()
    {
        Timer timer = new Timer();
        TimerTask task = new CacheCollectionTask(this);
        // First sweep after 10 s, then one every 5 minutes.
        timer.schedule(task, 10 * 1000, 5 * 60 * 1000);
    }

    public static SimpleCache getInstance()
    {
        return cache;
    }

    public Collection all()
    {
        return map.values();
    }

    public Object get(Serializable key)
    {
        CacheEntry entry = (CacheEntry) map.get(key);
        // A missing or expired entry is removed from the map and read as null.
        if (entry != null && entry.hasValid())
            return entry.getValue();
        map.remove(key);
        return null;
    }

    /*
     * 缓存不存在时同步加载；已过期时返回旧值并在后台线程中刷新
     */
    public Object get(final Serializable key, final RefreshTask task)
    {
        final CacheEntry entry = (CacheEntry) map.get(key);
        // Nothing cached yet, so the caller waits for the loader, and the result is stored.
        if (entry == null)
        {
            Object value = task.cacheObject();
            this.put(key, value);
            return value;
        }
        // Expired: a new thread reloads the value while this call still returns the old one.
        if (!entry.hasValid())
        {
            Thread thread = new Thread(new Runnable()
            {
                public void run()
                {
                    logger.info(" refresh cache key:" + key);
                    Object value = task.cacheObject();
                    SimpleCache.this.put(key, value);
                }
            });
            thread.start();
        }
        return entry == null ? null : entry.getValue();
    }

    public void put(Serializable key, Object value)
    {
        CacheEntry entry = new CacheEntry(period, key, value);
        map.put(key, entry);
    }

    public void refresh(Collection coll)
    {
    }

    public void remove(Serializable key)
    {
        map.remove(key);
    }

    public Collection keys()
    {
        return map.keySet();
    }

}
