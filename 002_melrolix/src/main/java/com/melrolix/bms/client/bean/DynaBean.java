package com.melrolix.bms.client.bean;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Bag of extra named values carried beside a bean's own fields (the "paras" of a service record,
 * the entries of a configuration file). The map stays null until the first set, so an empty bean
 * serializes with values null.
 */
public class DynaBean implements Serializable
{
    /**
     * Kept fixed so serialized instances stay readable across compatible changes to the class.
     */
    private static final long serialVersionUID = -2563215753689331432L;

    private HashMap<String, Object> values;

    /**
     * Stores value under key, replacing any earlier value; a null value is stored as well.
     */
    public void set(String key, Object value)
    {
        if (values == null)
        {
            values = new HashMap<String, Object>();
        }
        values.put(key, value);
    }

    /**
     * The value stored under key as text (its toString), or null when there is none.
     */
    public String getStr(String key)
    {
        Object value = values == null ? null : values.get(key);
        return value == null ? null : value.toString();
    }
}
