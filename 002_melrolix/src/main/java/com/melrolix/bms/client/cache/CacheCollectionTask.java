package com.melrolix.bms.client.cache;

import java.io.Serializable;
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
            coll = cache.keys();
            Iterator iter = coll.iterator();
            Serializable key = null;
            CacheEntry entry = null;
            while (iter.hasNext())
            {
                key = (Serializable) iter.next();
                if (!(cache.get(key) instanceof CacheEntry))
                    continue;
                entry = (CacheEntry) cache.get(key);
                if (!entry.hasValid())
                    cache.remove(key);
            }
        }
        catch (Exception ex)
        {
            logger.error("Error : " + ex.getMessage());
        }
    }
}
