/*
 * Holds one cached value, the time it was last set, and an optional lifetime in milliseconds.
 */
package com.melrolix.bms.client.cache;

import java.io.Serializable;

public class CacheEntry
{
    private long time;
    private long period;
    private Serializable key;
    private Object value;

    public CacheEntry(long period, Serializable key, Object value)
    {
        setKey(key);
        setValue(value);
        setPeriod(period);
    }

    /**
     * Leaves period at zero, so this entry never expires.
     */
    public CacheEntry(Serializable key, Object value)
    {
        setKey(key);
        setValue(value);
    }

    /**
     * Valid while the age is below period. For example, an entry with period 300000 set at time
     * 1000 is still valid at 250000 (age 249000) but not at 301000.
     */
    public boolean hasValid()
    {
        if (period > 0)
            return System.currentTimeMillis() - time < period;
        return true;
    }

    public Serializable getKey()
    {
        return key;
    }

    public void setKey(Serializable key)
    {
        this.key = key;
    }

    public long getPeriod()
    {
        return period;
    }

    public void setPeriod(long period)
    {
        this.period = period;
    }

    public Object getValue()
    {
        return value;
    }

    public void setValue(Object value)
    {
        this.value = value;
        // Every value change restarts the lifetime clock.
        time = System.currentTimeMillis();
    }

    public long getTime()
    {
        return time;
    }
}
