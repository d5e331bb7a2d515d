/*
 * Stores and loads department rows through the inherited Hibernate template, and lists them one at
 * a time, by a comma-separated id string, filtered and paged through LimitInfo, or as the
 * parent-less root. A paged list also writes the total matching count back into the LimitInfo.
 */
package com.melrolix.bms.adm.model.dao;

import com.melrolix.bms.adm.model.dto.TBmsDeptDTO;
import com.melrolix.common.model.dao.DaoSupport;
import com.melrolix.common.web.limit.LimitInfo;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;

public class BmsDeptDAO extends DaoSupport {

    public void save(final TBmsDeptDTO tBmsDeptDTO) {
        getHibernateTemplate().execute(new HibernateCallback() {
            @Override
            public Object doInHibernate(Session session)
                    throws HibernateException, SQLException {
                return null;
            }
        });
        getHibernateTemplate().save(tBmsDeptDTO);
    }

    public TBmsDeptDTO get(String id) {
        return getHibernateTemplate().get(TBmsDeptDTO.class, id);
    }

    public void delete(TBmsDeptDTO tBmsDeptDTO) {
        getHibernateTemplate().delete(tBmsDeptDTO);
    }

    public void deleteAll(Collection collection) {
        getHibernateTemplate().deleteAll(collection);
    }

    public void update(TBmsDeptDTO tBmsDeptDTO) {
        getHibernateTemplate().update(tBmsDeptDTO);
    }

    public void saveOrUpdate(TBmsDeptDTO tBmsDeptDTO) {
        getHibernateTemplate().saveOrUpdate(tBmsDeptDTO);
    }

    public List list(LimitInfo limit) {
        String hql = "from TBmsDeptDTO Z";
        // A null limit returns every department with no filter.
        if (limit == null) {
            return getHibernateTemplate().find(hql);
        }
        // param[0] is an HQL fragment appended after 'where 1=1', which keeps the query valid when
        // the fragment is empty, and param[1] is the map of named values it binds.
        Object[] param = limit.getWhereHQL("Z");
        // A page size below 1 returns all matching rows and leaves the total count unset.
        if (limit.getRowDisplayed() < 1) {
            return listWithNamedParams(hql + " where 1=1 " + param[0] + " " + limit.getOrder("Z"), (Map) param[1]);
        }
        List list = listWithLimit(hql + " where 1=1 " + param[0] + " " + limit.getOrder("Z"), (Map) param[1], limit.getStartLineNum(), limit.getRowDisplayed());
        hql = "from TBmsDeptDTO Z";
        // The count reuses the filter but not the order clause, and callers read the result from
        // limit after the call.
        int totalNum = countHql(hql + " where 1=1 " + param[0], (Map) param[1]);
        limit.setTotalNum(totalNum);
        return list;
    }

    public List listByIds(String ids) {
        return getHibernateTemplate().findByNamedParam("from TBmsDeptDTO Z where Z.id in (:ids)", "ids", toIdList(ids));
    }

    /**
     * Splits on commas, trims, and strips one pair of enclosing single quotes, so " 'a1', b2,'c3'"
     * gives [a1, b2, c3]. A lone quote is kept, split drops trailing empty pieces, and null input
     * throws NullPointerException.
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

    /**
     * 获取第一个没有上级的部门（根节点），没有则返回 null
     */
    public TBmsDeptDTO getRootNode() {
        // The query has no order by, so when several roots exist, which one comes first depends on
        // the database.
        String hql = "from TBmsDeptDTO Z where Z.parentid is null";
        List list = getHibernateTemplate().find(hql);
        if (list.size() > 0) {
            return (TBmsDeptDTO) list.get(0);
        }
        return null;
    }
}
