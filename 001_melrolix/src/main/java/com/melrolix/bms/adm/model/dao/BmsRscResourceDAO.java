/*
 * Persists resource rows and reads them in several ways: by id, by a comma-separated id list, by
 * function, by parent function, as all rows, as the distinct set of URLs, or as a
 * LimitInfo-filtered page with the function fetched. Paged listing writes the total matching count
 * into the LimitInfo.
 */
package com.melrolix.bms.adm.model.dao;

import com.melrolix.bms.adm.model.dto.TBmsRscResourceDTO;
import com.melrolix.common.model.dao.DaoSupport;
import com.melrolix.common.web.limit.LimitInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class BmsRscResourceDAO extends DaoSupport {

    public void save(TBmsRscResourceDTO tBmsRscResourceDTO) {
        getHibernateTemplate().save(tBmsRscResourceDTO);
    }

    public TBmsRscResourceDTO get(String id) {
        return getHibernateTemplate().get(TBmsRscResourceDTO.class, id);
    }

    public void delete(TBmsRscResourceDTO tBmsRscResourceDTO) {
        getHibernateTemplate().delete(tBmsRscResourceDTO);
    }

    public void deleteAll(Collection collection) {
        getHibernateTemplate().deleteAll(collection);
    }

    public void update(TBmsRscResourceDTO tBmsRscResourceDTO) {
        getHibernateTemplate().update(tBmsRscResourceDTO);
    }

    public void saveOrUpdate(TBmsRscResourceDTO tBmsRscResourceDTO) {
        getHibernateTemplate().saveOrUpdate(tBmsRscResourceDTO);
    }

    public List list(LimitInfo limit) {
        String hql = "from TBmsRscResourceDTO Z left join fetch Z.tbTBmsRscFuncDTO A";
        // limit must not be null, and the count below reuses its filter fragment and named values
        // but drops the fetch join and ordering.
        Object[] param = limit.getWhereHQL("Z");
        // A page size below 1 returns every matching resource with its function and sets no total.
        if (limit.getRowDisplayed() < 1) {
            return listWithNamedParams(hql + " where 1=1 " + param[0] + " " + limit.getOrder("Z"), (Map) param[1]);
        }
        List list = listWithLimit(hql + " where 1=1 " + param[0] + " " + limit.getOrder("Z"), (Map) param[1], limit.getStartLineNum(), limit.getRowDisplayed());
        hql = "from TBmsRscResourceDTO Z";
        int totalNum = countHql(hql + " where 1=1 " + param[0], (Map) param[1]);
        limit.setTotalNum(totalNum);
        return list;
    }

    public List listByIds(String ids) {
        return getHibernateTemplate().findByNamedParam("from TBmsRscResourceDTO Z left join fetch Z.tbTBmsRscFuncDTO A where Z.id in (:ids)", "ids", toIdList(ids));
    }

    /**
     * "'u1',u2, " yields [u1, u2, ""], because split drops only empty trailing pieces and the
     * final " " is emptied only after trimming.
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

    public List listByTBmsRscFuncDTO(String tBmsRscFuncDTOPK) {
        return getHibernateTemplate().find("from TBmsRscResourceDTO Z where Z.tbTBmsRscFuncDTO.id= ?", tBmsRscFuncDTOPK);
    }

    public List listAllDistinctURI() {
        // Returns the url values themselves, each one once, rather than resource entities.
        String hql = "select distinct Z.url from TBmsRscResourceDTO Z";
        return getHibernateTemplate().find(hql);
    }

    public List listTBmsRscResourcesByRsc3PK(String rsc3PK) {
        // Matches the resources of the given function's child functions, not the resources of that
        // function itself.
        String hql = "from TBmsRscResourceDTO Z where Z.tbTBmsRscFuncDTO.id in(select A.id from TBmsRscFuncDTO A where A.parentid = ?)";
        return getHibernateTemplate().find(hql, rsc3PK);
    }

    public List queryAll() {
        // Returns every resource, with no filter, ordering or fetch join.
        return getHibernateTemplate().find("from TBmsRscResourceDTO Z");
    }
}
