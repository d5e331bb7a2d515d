/*
 * Persists role rows and reads them with their location eagerly loaded through a left join fetch,
 * whether by id, by a comma-separated id list, by location, or as a LimitInfo-filtered page. Paged
 * listing writes the total matching count into the LimitInfo.
 */
package com.melrolix.bms.adm.model.dao;

import com.melrolix.bms.adm.model.dto.TBmsRoleDTO;
import com.melrolix.common.model.dao.DaoSupport;
import com.melrolix.common.web.limit.LimitInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class BmsRoleDAO extends DaoSupport {

    public void save(TBmsRoleDTO tBmsRoleDTO) {
        getHibernateTemplate().save(tBmsRoleDTO);
    }

    public TBmsRoleDTO get(String id) {
        // A fetch query replaces a plain get so the location arrives with the role. Any result
        // other than exactly one row, including none, yields null.
        String hql = "from TBmsRoleDTO Z left join fetch Z.tbTBmsLocationDTO A where Z.id=?";
        List list = getHibernateTemplate().find(hql, id);
        if (list.size() == 1) {
            return (TBmsRoleDTO) list.get(0);
        }
        return null;
    }

    public void delete(TBmsRoleDTO tBmsRoleDTO) {
        getHibernateTemplate().delete(tBmsRoleDTO);
    }

    public void deleteAll(Collection collection) {
        getHibernateTemplate().deleteAll(collection);
    }

    public void update(TBmsRoleDTO tBmsRoleDTO) {
        getHibernateTemplate().update(tBmsRoleDTO);
    }

    public void saveOrUpdate(TBmsRoleDTO tBmsRoleDTO) {
        getHibernateTemplate().saveOrUpdate(tBmsRoleDTO);
    }

    public List list(LimitInfo limit) {
        String hql = "from TBmsRoleDTO Z left join fetch Z.tbTBmsLocationDTO A";
        // Unlike the department and location DAOs, this method does not handle a null limit, and a
        // null limit throws NullPointerException.
        Object[] param = limit.getWhereHQL("Z");
        if (limit.getRowDisplayed() < 1) {
            return listWithNamedParams(hql + " where 1=1 " + param[0] + " " + limit.getOrder("Z"), (Map) param[1]);
        }
        List list = listWithLimit(hql + " where 1=1 " + param[0] + " " + limit.getOrder("Z"), (Map) param[1], limit.getStartLineNum(), limit.getRowDisplayed());
        // The count query drops the fetch join and counts roles alone, with the same filter and
        // bound values.
        hql = "from TBmsRoleDTO Z";
        int totalNum = countHql(hql + " where 1=1 " + param[0], (Map) param[1]);
        limit.setTotalNum(totalNum);
        return list;
    }

    public List listByIds(String ids) {
        return getHibernateTemplate().findByNamedParam("from TBmsRoleDTO Z left join fetch Z.tbTBmsLocationDTO A where Z.id in (:ids)", "ids", toIdList(ids));
    }

    /**
     * Parses ids the same way as the other DAOs: "'r1', r2" becomes [r1, r2] after trimming and
     * quote stripping.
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

    public List listByTBmsLocationDTO(String tBmsLocationDTOPK) {
        return getHibernateTemplate().find("from TBmsRoleDTO Z left join fetch Z.tbTBmsLocationDTO A where Z.tbTBmsLocationDTO.id= ?", tBmsLocationDTOPK);
    }
}
