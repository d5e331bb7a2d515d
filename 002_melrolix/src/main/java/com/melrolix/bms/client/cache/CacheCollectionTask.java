/*
 * Timer job that sweeps a Cache and removes every CacheEntry whose lifetime has run out.
 * SimpleCache schedules it on its own timer.
 */
package com.melrolix.bms.client.cache;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.TimerTask;

import org.apache.log4j.Logger;

public class CacheCollectionTask extends TimerTask
{
    private static final Logger logger = Logger.getLogger(CacheCollectionTask.class);
    private Cache cache;

    public CacheCollectionTask(Cache cache)
    {
        this.cache = cache;
    }

    public void run()
    {
        Collection coll;
        try
        {
            // Iterates over a copy of the values, so removing entries does not disturb the loop.
            coll = new ArrayList(cache.all());
            Iterator iter = coll.iterator();
            Serializable key = null;
            CacheEntry entry = null;
            while (iter.hasNext())
            {
                Object next = iter.next();
                // Values that are not CacheEntry carry no expiry and are left alone.
                if (!(next instanceof CacheEntry))
                    continue;
                entry = (CacheEntry) next;
                key = entry.getKey();
                if (!entry.hasValid())
                    cache.remove(key);
            }
        }
        catch (Exception ex)
        {
            // Caught so an error does not escape run, which would cancel the Timer and stop all
            // later sweeps.
            logger.error("Error : " + ex.getMessage());
        }
    }
}
