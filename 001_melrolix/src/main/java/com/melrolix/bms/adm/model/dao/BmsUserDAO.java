/*
 * Stores, loads and deletes user records through the inherited HibernateTemplate, with the lookups
 * run as HQL queries. Most queries left-join-fetch the user's department and location so both come
 * back loaded with each user. The paged list builds its query from a LimitInfo's filter fragment,
 * parameter map and ordering, and when paging writes the matching row count back into that same
 * LimitInfo. validateUser matches login name and password together and returns the first match or
 * null.
 */
package com.melrolix.bms.adm.model.dao;

import com.melrolix.bms.adm.model.dto.TBmsUserDTO;
import com.melrolix.common.model.dao.DaoSupport;
import com.melrolix.common.web.limit.LimitInfo;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public class BmsUserDAO extends DaoSupport {

    public BmsUserDAO() {
        super();
    }

    public void save(TBmsUserDTO tBmsUserDTO) {
        this.getHibernateTemplate().save(tBmsUserDTO);

    }

    public TBmsUserDTO get(String pk) {
        // The joins are left joins, so a user with no department or location is still found; the
        // first row is returned, or null when no user has this id.
        String hql = "from TBmsUserDTO Z left join fetch Z.tbTBmsDeptDTO A left join fetch Z.tbTBmsLocationDTO B where Z.id=?";
        List list = this.getHibernateTemplate().find(hql, pk);
        if (list.size() > 0) {
            return (TBmsUserDTO) list.get(0);
        } else {
            return null;
        }
    }

    public void delete(TBmsUserDTO tBmsUserDTO) {
        this.getHibernateTemplate().delete(tBmsUserDTO);
    }

    public void deleteAll(Collection collection) {
        this.getHibernateTemplate().deleteAll(collection);
    }

    public void update(TBmsUserDTO tBmsUserDTO) {
        this.getHibernateTemplate().update(tBmsUserDTO);
    }

    public void saveOrUpdate(TBmsUserDTO tBmsUserDTO) {
        this.getHibernateTemplate().saveOrUpdate(tBmsUserDTO);
    }

    /**
     * A null limit returns every user, unfiltered and unordered; otherwise getWhereHQL("Z") yields
     * the filter fragment in slot 0 and its named-parameter map in slot 1.
     */
    public List list(LimitInfo limit) {
        String hql = "from TBmsUserDTO Z left join fetch Z.tbTBmsDeptDTO A left join fetch Z.tbTBmsLocationDTO B  ";
        if (limit == null) {
            return this.getHibernateTemplate().find(hql);
        } else {
            Object[] param = limit.getWhereHQL("Z");
            // A rowDisplayed of 0 or less means no paging: every matching row is returned in the
            // limit's order and totalNum is left untouched.
            if (limit.getRowDisplayed() < 1)
                return this.listWithNamedParams(new StringBuffer().append(hql)
                        .append(" where 1=1 ").append(param[0]).append(" ")
                        .append(limit.getOrder("Z")).toString(),
                        (Map) param[1]);
            else {
                // The query text is hql + " where 1=1 " + fragment + " " + order, so the fragment
                // is appended after an always-true condition; startLineNum and rowDisplayed are
                // passed on as the window.
                List list = this.listWithLimit(new StringBuffer().append(hql)
                        .append(" where 1=1 ").append(param[0]).append(" ")
                        .append(limit.getOrder("Z")).toString(), (Map) param[1],
                        limit.getStartLineNum(), limit.getRowDisplayed());
                // The count reuses the same fragment and parameters but drops the fetch joins and
                // the ordering, so totalNum counts the same filtered users the window is cut from.
                String totalHql = "from TBmsUserDTO Z";

                limit.setTotalNum(countHql(new StringBuffer()
                        .append(totalHql).append(" where 1=1 ")
                        .append(param[0]).toString(), (Map) param[1]));
                return list;
            }
        }

    }

    /** ids: id0,id1,... */
    public List listByIds(String ids) {
        // Splitting on commas binds each id as a separate value of :ids, so "u1,u2" becomes the
        // list [u1, u2].
        return this
                .getHibernateTemplate()
                .findByNamedParam(
                                "from TBmsUserDTO Z left join fetch Z.tbTBmsDeptDTO A left join fetch Z.tbTBmsLocationDTO B where Z.id in (:ids)",
                        "ids", ids.split(","));
    }

    public List listByTBmsDeptDTO(String tBmsDeptDTODeptid) {
        return this
                .getHibernateTemplate()
                .find(
                        "from TBmsUserDTO Z left join fetch Z.tbTBmsDeptDTO A left join fetch Z.tbTBmsLocationDTO B where Z.tbTBmsDeptDTO.id= ?",
                        tBmsDeptDTODeptid);
    }

    /** deptids: id0,id1,... */
    public List listByUserDeptAll(String deptids) {
        // Same splitting as listByIds, but it matches on the department id, returning the users of
        // every listed department.
        return this
                .getHibernateTemplate()
                .findByNamedParam(
                                "from TBmsUserDTO Z left join fetch Z.tbTBmsDeptDTO A left join fetch Z.tbTBmsLocationDTO B where Z.tbTBmsDeptDTO.id in(:deptids)",
                        "deptids", deptids.split(","));
    }

    public List listByTBmsLocationDTO(String tBmsLocationDTOLocationid) {
        return this
                .getHibernateTemplate()
                .find(
                        "from TBmsUserDTO Z left join fetch Z.tbTBmsDeptDTO A left join fetch Z.tbTBmsLocationDTO B where Z.tbTBmsLocationDTO.id= ?",
                        tBmsLocationDTOLocationid);
    }

    /**
     * Finds users through the user-location link rows rather than the user's own location field,
     * and only the users are selected, without department or location fetched.
     */
    public List listLocationsUser(String location_id) {
        String hql = "select b from TBmsUserLocationsDTO t left join t.tbTBmsUserDTO b where t.tbTBmsLocationDTO.id = ?";
        return this.getHibernateTemplate().find(hql, location_id);
    }

    /**
     * Has no fetch joins, so users matching the location come back without department or location
     * loaded.
     */
    public List listByTBmsLocationDTOCheck(String locationid) {
        return this
                .getHibernateTemplate()
                .find(
                        "from TBmsUserDTO Z where Z.tbTBmsLocationDTO.id= ?",
                        locationid);

    }


    /**
     * Username and password are bound in that order to the two positional parameters and must both
     * equal the stored values.
     */
    public TBmsUserDTO validateUser(String username, String password) {
        List list = this
                .getHibernateTemplate()
                .find(
                        "from TBmsUserDTO Z left join fetch Z.tbTBmsDeptDTO A left join fetch Z.tbTBmsLocationDTO B where Z.userLoginName=? and Z.userLoginPassword=?",
                        new String[]{username, password});
        if(list.size() > 0) {
            return (TBmsUserDTO) list.get(0);
        } else {
            return null;
        }
    }

}
