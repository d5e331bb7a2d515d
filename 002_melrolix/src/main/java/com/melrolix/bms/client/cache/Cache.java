package com.melrolix.bms.client.cache;

import java.io.Serializable;
import java.util.Collection;

public interface Cache
{

    /**
     * 刷新缓存
     * 
     * @param keys
     */
    public void refresh(Collection keys);

    /**
     * 获取缓存
     * 
     * @param key 缓存Key
     * @return 缓存对象
     */
    public Object get(Serializable key);

    /**
     * 设置缓存
     * 
     * @param key
     * @param object
     */
    public void put(Serializable key, Object object);

    /**
     * 移除
     * 
     * @param key
     */
    public void remove(Serializable key);

    public Collection all();

    public Collection keys();

}
