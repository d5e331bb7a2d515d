/*
 * Persists and reads log rows through the inherited Hibernate template. It lists them unfiltered,
 * filtered and paged through LimitInfo, or by a caller-supplied HQL query with positional
 * arguments.
 */
package com.melrolix.bms.adm.model.dao;

import com.melrolix.bms.adm.model.dto.TBmsLogDTO;
import com.melrolix.common.model.dao.DaoSupport;
import com.melrolix.common.web.limit.LimitInfo;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public class BmsLogDAO extends DaoSupport {

    public void save(TBmsLogDTO tBmsLogDTO) {
        getHibernateTemplate().save(tBmsLogDTO);
    }

    public TBmsLogDTO get(String id) {
        return getHibernateTemplate().get(TBmsLogDTO.class, id);
    }

    public void delete(TBmsLogDTO tBmsLogDTO) {
        getHibernateTemplate().delete(tBmsLogDTO);
    }

    public void deleteAll(Collection collection) {
        getHibernateTemplate().deleteAll(collection);
    }

    public void update(TBmsLogDTO tBmsLogDTO) {
        getHibernateTemplate().update(tBmsLogDTO);
    }

    public void saveOrUpdate(TBmsLogDTO tBmsLogDTO) {
        getHibernateTemplate().saveOrUpdate(tBmsLogDTO);
    }

    public List list(LimitInfo limit) {
        String hql = "from TBmsLogDTO Z ";
        // A null limit returns every log row.
        if (limit == null) {
            return getHibernateTemplate().find(hql);
        }
        Object[] param = limit.getWhereHQL("Z");
        // With a page size below 1, no paging applies and no total is stored. Otherwise the page
        // query is followed by a count that sets the total on limit.
        if (limit.getRowDisplayed() < 1) {
            return listWithNamedParams(hql + " where 1=1 " + param[0] + " " + limit.getOrder("Z"), (Map) param[1]);
        }
        List list = listWithLimit(hql + " where 1=1 " + param[0] + " " + limit.getOrder("Z"), (Map) param[1], limit.getStartLineNum(), limit.getRowDisplayed());
        hql = "from TBmsLogDTO Z";
        int totalNum = countHql(hql + " where 1=1 " + param[0], (Map) param[1]);
        limit.setTotalNum(totalNum);
        return list;
    }

    /**
     * Runs the given HQL as written, binding args to its '?' placeholders in order.
     */
    public List doFindAll(String sql, Object[] args) {
        return getHibernateTemplate().find(sql, args);
    }

}
