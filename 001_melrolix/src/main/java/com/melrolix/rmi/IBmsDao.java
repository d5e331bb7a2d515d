/*
 * Data access contract: loads one entity by class and id, or lists results of an HQL query or a
 * Limit.
 */
package com.melrolix.rmi;

import com.melrolix.rmi.sustain.Limit;

import java.io.Serializable;
import java.util.List;

public interface IBmsDao
{
    public Object get(Class clazz, Serializable id);
    public List findAll(String hql, Object[] values);
    public List findAll(String hql, Object value);
    public List findAll(String hql);
    public List findAll(Limit limit);


}
