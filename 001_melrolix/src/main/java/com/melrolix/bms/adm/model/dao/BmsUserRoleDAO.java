/*
 * Stores, loads and deletes link rows, each tying one user to one role, through the inherited
 * HibernateTemplate. Lookups by role or by user come in two forms: one fetching both ends, one
 * fetching neither. list uses the same LimitInfo paging and count write-back as the other DAOs.
 * listBmsUserNotInRole queries users instead, keeping those that have no link row for a given
 * role.
 */
package com.melrolix.bms.adm.model.dao;

import com.melrolix.bms.adm.model.dto.TBmsUserRoleDTO;
import com.melrolix.common.model.dao.DaoSupport;
import com.melrolix.common.web.limit.LimitInfo;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BmsUserRoleDAO extends DaoSupport {

    public BmsUserRoleDAO() {
        super();
    }

    public void save(TBmsUserRoleDTO tBmsUserRoleDTO) {
        this.getHibernateTemplate().save(tBmsUserRoleDTO);
    }

    /**
     * A plain primary-key load with neither end fetched; the result is null when no row has this
     * key.
     */
    public TBmsUserRoleDTO get(String pk) {
        return this.getHibernateTemplate().get(
                TBmsUserRoleDTO.class, pk);
    }

    public void delete(TBmsUserRoleDTO tBmsUserRoleDTO) {
        this.getHibernateTemplate().delete(tBmsUserRoleDTO);
    }

    public void deleteAll(Collection collection) {
        this.getHibernateTemplate().deleteAll(collection);
    }

    public void update(TBmsUserRoleDTO tBmsUserRoleDTO) {
        this.getHibernateTemplate().update(tBmsUserRoleDTO);
    }

    public void saveOrUpdate(TBmsUserRoleDTO tBmsUserRoleDTO) {
        this.getHibernateTemplate().saveOrUpdate(tBmsUserRoleDTO);
    }

    /**
     * The limit must not be null; a rowDisplayed below 1 returns every match unpaged and leaves
     * totalNum unset.
     */
    public List list(LimitInfo limit) {
        String hql = "from TBmsUserRoleDTO Z left join fetch Z.tbTBmsRoleDTO A left join fetch Z.tbTBmsUserDTO B";
        Object[] param = limit.getWhereHQL("Z");
        if (limit.getRowDisplayed() < 1)
            return this.listWithNamedParams(new StringBuffer().append(hql)
                    .append(" where 1=1 ").append(param[0]).append(" ")
                    .append(limit.getOrder("Z")).toString(), (Map) param[1]);
        else {
            List list = this.listWithLimit(new StringBuffer().append(hql)
                    .append(" where 1=1 ").append(param[0]).append(" ")
                    .append(limit.getOrder("Z")).toString(), (Map) param[1],
                    limit.getStartLineNum(), limit.getRowDisplayed());
            // Counts with the same filter and parameters but no fetch joins or ordering.
            String totalHql = "from TBmsUserRoleDTO Z";

            limit.setTotalNum(countHql(new StringBuffer().append(totalHql)
                    .append(" where 1=1 ").append(param[0]).toString(),
                    (Map) param[1]));
            return list;
        }
    }

    /**
     * The ids text is placed into the in(...) list as given, so it must already be a valid HQL
     * value list.
     */
    public List listByIds(String ids) {
        return this.getHibernateTemplate().find(
                new StringBuffer().append(
                        "from TBmsUserRoleDTO Z left join fetch Z.tbTBmsRoleDTO A left join fetch Z.tbTBmsUserDTO B where Z.id in (")
                        .append(ids).append(")").toString());
    }

    public List listByTBmsRoleDTO(String tBmsRoleDTORoleid) {
        return this
                .getHibernateTemplate()
                .find(
                        "from TBmsUserRoleDTO Z left join fetch Z.tbTBmsRoleDTO A left join fetch Z.tbTBmsUserDTO B where Z.tbTBmsRoleDTO.id= ?",
                        tBmsRoleDTORoleid);
    }

    /**
     * Returns the role's link rows without loading the role or user entities.
     */
    public List listByTBmsRoleDTONotFetch(String tBmsRoleDTORoleid) {
        return this.getHibernateTemplate().find(
                "from TBmsUserRoleDTO Z where Z.tbTBmsRoleDTO.id= ?", tBmsRoleDTORoleid);
    }

    public List listByTBmsUserDTO(String tBmsUserDTOUserId) {
        return this
                .getHibernateTemplate()
                .find(
                        "from TBmsUserRoleDTO Z left join fetch Z.tbTBmsRoleDTO A left join fetch Z.tbTBmsUserDTO B where Z.tbTBmsUserDTO.id= ?",
                        tBmsUserDTOUserId);
    }
    
    public List listByTBmsUserDTOWithOutFetch(String tBmsUserDTOUserId) {
        return this
                .getHibernateTemplate()
                .find("from TBmsUserRoleDTO Z where Z.tbTBmsUserDTO.id= ?", tBmsUserDTOUserId);
    }
    
    /**
     * Only the limit's filter is used: no ordering, no paging window, and totalNum is not set. The
     * fragment follows the subquery condition directly, just as it follows "where 1=1" elsewhere.
     */
    public List listBmsUserNotInRole(String roleid,LimitInfo  limit){
        String hql="from TBmsUserDTO t left join fetch t.tbTBmsDeptDTO A left join fetch t.tbTBmsLocationDTO B where t.id not in(select f.tbTBmsUserDTO.id from TBmsUserRoleDTO f where f.tbTBmsRoleDTO.id = :id) " ;
        Object[] where =limit.getWhereHQL("t");
        hql=hql+where[0];
        Map params=(Map)where[1];
        // A fresh map stands in when the filter has no parameters, so the role id can still be
        // bound.
        if(params==null) {
        	params=new HashMap();
        }
        // The role id is bound as :id for the subquery; an "id" entry already in the filter map is
        // overwritten.
        params.put("id", roleid);
        return this.listWithNamedParams(hql,params);
        
    }
}
