/*
 * Manages role-to-function link rows through the inherited Hibernate template. The paged list, the
 * id lookup and the lookup by function fetch both the role and the function of each link. The
 * lookup by role returns the links without fetching either.
 */
package com.melrolix.bms.adm.model.dao;

import com.melrolix.bms.adm.model.dto.TBmsRoleFuncDTO;
import com.melrolix.common.model.dao.DaoSupport;
import com.melrolix.common.web.limit.LimitInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class BmsRoleFuncDAO extends DaoSupport {

    public void save(TBmsRoleFuncDTO tBmsRoleFuncDTO) {

        getHibernateTemplate().save(tBmsRoleFuncDTO);
    }

    public TBmsRoleFuncDTO get(String id) {

        return getHibernateTemplate().get(TBmsRoleFuncDTO.class, id);
    }

    public void delete(TBmsRoleFuncDTO tBmsRoleFuncDTO) {

        getHibernateTemplate().delete(tBmsRoleFuncDTO);
    }

    public void deleteAll(Collection collection) {

        getHibernateTemplate().deleteAll(collection);
    }

    public void update(TBmsRoleFuncDTO tBmsRoleFuncDTO) {

        getHibernateTemplate().update(tBmsRoleFuncDTO);
    }

    public void saveOrUpdate(TBmsRoleFuncDTO tBmsRoleFuncDTO) {

        getHibernateTemplate().saveOrUpdate(tBmsRoleFuncDTO);
    }

    public List list(LimitInfo limit) {
        String hql = "from TBmsRoleFuncDTO Z left join fetch Z.tbTBmsRoleDTO A left join fetch Z.tbTBmsRscFuncDTO B";
        // limit must not be null, and its filter fragment and named values are shared by the page
        // query and the count.
        Object[] param = limit.getWhereHQL("Z");
        // A page size below 1 returns every matching link and leaves the total unset.
        if (limit.getRowDisplayed() < 1) {
            return listWithNamedParams(hql + " where 1=1 " + param[0] + " " + limit.getOrder("Z"), (Map) param[1]);
        }
        List list = listWithLimit(hql + " where 1=1 " + param[0] + " " + limit.getOrder("Z"), (Map) param[1], limit.getStartLineNum(), limit.getRowDisplayed());
        // The count runs on the link entity alone, without the two fetch joins, and its result
        // becomes the total on limit.
        hql = "from TBmsRoleFuncDTO Z";
        int totalNum = countHql(hql + " where 1=1 " + param[0], (Map) param[1]);
        limit.setTotalNum(totalNum);
        return list;
    }

    public List listByIds(String ids) {

        return getHibernateTemplate().findByNamedParam("from TBmsRoleFuncDTO Z left join fetch Z.tbTBmsRoleDTO A left join fetch Z.tbTBmsRscFuncDTO B where Z.id in (:ids)", "ids", toIdList(ids));
    }

    /**
     * "'k1' , 'k2'" trims to 'k1' and 'k2', and stripping the quote pairs then gives [k1, k2]. An
     * empty input gives a list that holds one empty string.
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

    public List listByTBmsRoleDTO(String tBmsRoleDTOPK) {

        // Unlike the other lookups in this class, this one fetches neither the role nor the
        // function with the links.
        return getHibernateTemplate().find("from TBmsRoleFuncDTO Z where Z.tbTBmsRoleDTO.id= ?", tBmsRoleDTOPK);
    }

    public List listByTBmsRscFuncDTO(String tBmsRscFuncDTOPK) {

        return getHibernateTemplate().find("from TBmsRoleFuncDTO Z left join fetch Z.tbTBmsRoleDTO A left join fetch Z.tbTBmsRscFuncDTO B where Z.tbTBmsRscFuncDTO.id= ?", tBmsRscFuncDTOPK);
    }

}
