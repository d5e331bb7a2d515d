/*
 * Loader that SimpleCache calls to produce a value for a missing or expired key.
 */
package com.melrolix.bms.client.cache;

/**
 * 缓存任务
 */
public interface RefreshTask
{
    public Object cacheObject();
}
