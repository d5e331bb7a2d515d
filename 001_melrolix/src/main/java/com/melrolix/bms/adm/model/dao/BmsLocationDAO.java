/*
 * Gives location rows the same save, load, delete, paged-list and id-list operations, built on the
 * DaoSupport helpers and LimitInfo filtering. It also returns every department row with no filter.
 */
package com.melrolix.bms.adm.model.dao;

import com.melrolix.bms.adm.model.dto.TBmsLocationDTO;
import com.melrolix.common.model.dao.DaoSupport;
import com.melrolix.common.web.limit.LimitInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class BmsLocationDAO extends DaoSupport {

    public void save(TBmsLocationDTO tBmsLocationDTO) {
        getHibernateTemplate().save(tBmsLocationDTO);
    }

    public TBmsLocationDTO get(String id) {
        return getHibernateTemplate().get(TBmsLocationDTO.class, id);
    }

    public void delete(TBmsLocationDTO tBmsLocationDTO) {
        getHibernateTemplate().delete(tBmsLocationDTO);
    }

    public void deleteAll(Collection collection) {
        getHibernateTemplate().deleteAll(collection);
    }

    public void update(TBmsLocationDTO tBmsLocationDTO) {
        getHibernateTemplate().update(tBmsLocationDTO);
    }

    public void saveOrUpdate(TBmsLocationDTO tBmsLocationDTO) {
        getHibernateTemplate().saveOrUpdate(tBmsLocationDTO);
    }

    public List list(LimitInfo limit) {
        String hql = "from TBmsLocationDTO Z";
        if (limit == null) {
            return getHibernateTemplate().find(hql);
        }
        Object[] param = limit.getWhereHQL("Z");
        // With fewer than 1 row per page, the whole filtered set is returned and the total on
        // limit is not set.
        if (limit.getRowDisplayed() < 1) {
            return listWithNamedParams(hql + " where 1=1 " + param[0] + " " + limit.getOrder("Z"), (Map) param[1]);
        }
        List list = listWithLimit(hql + " where 1=1 " + param[0] + " " + limit.getOrder("Z"), (Map) param[1], limit.getStartLineNum(), limit.getRowDisplayed());
        hql = "from TBmsLocationDTO Z";
        // Counts with the same filter fragment and bound values but no ordering, then stores the
        // total on limit.
        int totalNum = countHql(hql + " where 1=1 " + param[0], (Map) param[1]);
        limit.setTotalNum(totalNum);
        return list;
    }

    public List listByIds(String ids) {
        return getHibernateTemplate().findByNamedParam("from TBmsLocationDTO Z where Z.id in (:ids)", "ids", toIdList(ids));
    }

    /**
     * Each comma-separated piece is trimmed and unquoted if it is wrapped in single quotes, so
     * "'x','y'" yields [x, y] and "a,,b" yields [a, "", b].
     */
    private static List toIdList(String ids) {
        List result = new ArrayList();
        String[] parts = ids.split(",");
        for (int i = 0; i < parts.length; i++) {
            String id = parts[i].trim();
            if (id.length() > 1 && id.startsWith("'") && id.endsWith("'")) {
                id = id.substring(1, id.length() - 1);
            }
            result.add(id);
        }
        return result;
    }

    public List listAllDepts() {
        // Queries the department entity by its fully qualified name and applies no filter or
        // order.
        return getHibernateTemplate().find("from com.melrolix.bms.adm.model.dto.TBmsDeptDTO t ");
    }
}
