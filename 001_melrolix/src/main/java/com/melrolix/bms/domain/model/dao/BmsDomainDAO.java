/*
 * Stores, loads and queries TBmsDomainDTO rows through the Hibernate template inherited from
 * DaoSupport, where get looks a row up by its name key. list turns a LimitInfo's filter and order
 * into HQL, pages the result when a page size is set and then records the total count on the same
 * LimitInfo. listByIds binds a comma-separated name string as a list parameter.
 */
package com.melrolix.bms.domain.model.dao;

import com.melrolix.bms.domain.model.dto.TBmsDomainDTO;
import com.melrolix.common.model.dao.DaoSupport;
import com.melrolix.common.web.limit.LimitInfo;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public class BmsDomainDAO extends DaoSupport {

    public void save(TBmsDomainDTO doDTO) {
        getHibernateTemplate().save(doDTO);
    }

    public TBmsDomainDTO get(String name) {
        return getHibernateTemplate().get(TBmsDomainDTO.class,
                name);
    }

    public void delete(TBmsDomainDTO doDTO) {
        getHibernateTemplate().delete(doDTO);
    }

    public void deleteAll(Collection collection) {
        getHibernateTemplate().deleteAll(collection);
    }

    public void update(TBmsDomainDTO doDTO) {
        getHibernateTemplate().update(doDTO);
    }

    public void saveOrUpdate(TBmsDomainDTO doDTO) {
        getHibernateTemplate().saveOrUpdate(doDTO);
    }

    public List list(LimitInfo limit) {
        String selectHQL = "from TBmsDomainDTO Z";
        List list = null;
        Object[] param = limit.getWhereHQL("Z");
        // A page size below 1 returns every matching row and leaves the total unset; when the
        // filter text is also empty the bare query runs, so no order clause is applied.
        if (limit.getRowDisplayed() < 1) {
            if (!("").equals(param[0])) {
                // The filter text is appended straight after "where 1=1 ", so it must begin with
                // its own connective such as "and".
                selectHQL = selectHQL + " where 1=1 " + param[0] + " "
                        + limit.getOrder("Z");
                list = this.listWithNamedParams(selectHQL, (Map) param[1]);
            } else {
                list = this.getHibernateTemplate().find(selectHQL);
            }
        } else {
            list = listWithLimit(selectHQL + " where 1=1 " + param[0] + " "
                    + limit.getOrder("Z"), (Map) param[1], limit
                    .getStartLineNum(), limit.getRowDisplayed());
            String totalHql = "from TBmsDomainDTO Z";
            // The count reuses the filter and its parameters but leaves out the order clause, so
            // it counts all matching rows rather than just the page.
            limit.setTotalNum(countHql(totalHql + " where 1=1 " + param[0],
                    (Map) param[1]));
        }
        return list;
    }

    public List listByIds(String ids) {
        String selectHQL = "from TBmsDomainDTO Z where Z.name in (:ids)";
        return getHibernateTemplate().findByNamedParam(selectHQL, "ids",
                splitIds(ids));
    }

    /**
     * Trims each comma-separated part and strips one matching pair of outer quotes, so " 'a',
     * \"b\" ,c" gives a, b, c; a part like 'a" keeps its quotes, and an empty input gives one
     * empty name.
     */
    private static String[] splitIds(String ids) {
        String[] parts = ids.split(",");
        for (int i = 0; i < parts.length; i++) {
            String p = parts[i].trim();
            if (p.length() >= 2
                    && ((p.charAt(0) == '\'' && p.charAt(p.length() - 1) == '\'')
                    || (p.charAt(0) == '"' && p.charAt(p.length() - 1) == '"'))) {
                p = p.substring(1, p.length() - 1);
            }
            parts[i] = p;
        }
        return parts;
    }

}
