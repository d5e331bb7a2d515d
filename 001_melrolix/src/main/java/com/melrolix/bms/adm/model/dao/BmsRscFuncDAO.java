/*
 * Handles function rows and answers which functions and resources a user may reach.
 * listUserCanVisitRsc finds a user's functions through the user's roles and their role-function
 * links. listUserCanVisitRscResouce maps functions to their resources by joining their ids into a
 * string and splitting it back. getParents builds one function's ancestor chain from parentid
 * links.
 */
package com.melrolix.bms.adm.model.dao;

import com.melrolix.bms.adm.model.dto.TBmsRscFuncDTO;
import com.melrolix.common.model.dao.DaoSupport;
import com.melrolix.common.util.JoinHelper;
import com.melrolix.common.web.limit.LimitInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class BmsRscFuncDAO extends DaoSupport {

    public void save(TBmsRscFuncDTO tBmsRscFuncDTO) {

        getHibernateTemplate().save(tBmsRscFuncDTO);
    }

    public TBmsRscFuncDTO get(String id) {

        return getHibernateTemplate().get(TBmsRscFuncDTO.class, id);
    }

    public void delete(TBmsRscFuncDTO tBmsRscFuncDTO) {

        getHibernateTemplate().delete(tBmsRscFuncDTO);
    }

    public void deleteAll(Collection collection) {

        getHibernateTemplate().deleteAll(collection);
    }

    public void update(TBmsRscFuncDTO tBmsRscFuncDTO) {

        getHibernateTemplate().update(tBmsRscFuncDTO);
    }

    public void saveOrUpdate(TBmsRscFuncDTO tBmsRscFuncDTO) {
        getHibernateTemplate().saveOrUpdate(tBmsRscFuncDTO);
    }

    public List list(LimitInfo limit) {
        String hql = "from TBmsRscFuncDTO Z";
        // limit must not be null, and a page size below 1 returns the full filtered set without
        // setting the total.
        Object[] param = limit.getWhereHQL("Z");
        if (limit.getRowDisplayed() < 1) {
            return listWithNamedParams(hql + " where 1=1 " + param[0] + " " + limit.getOrder("Z"), (Map) param[1]);
        }
        List list = listWithLimit(hql + " where 1=1 " + param[0] + " " + limit.getOrder("Z"), (Map) param[1], limit.getStartLineNum(), limit.getRowDisplayed());
        hql = "from TBmsRscFuncDTO Z";
        // The total for the page is counted with the same filter but no ordering, and it is stored
        // on limit.
        int totalNum = countHql(hql + " where 1=1 " + param[0], (Map) param[1]);
        limit.setTotalNum(totalNum);
        return list;
    }

    public List listByIds(String ids) {

        return getHibernateTemplate().findByNamedParam("from TBmsRscFuncDTO Z where Z.id in (:ids)", "ids", toIdList(ids));
    }

    public List listUserCanVisitRscResouce(List func) {
        String ids = JoinHelper.join(func, ",", "id");//转换为 id1,id2 字符串
        // Returns resource rows, not functions: those whose function id is among the joined ids.
        String hql = "from TBmsRscResourceDTO a where a.tbTBmsRscFuncDTO.id in(:ids)";
        return getHibernateTemplate().findByNamedParam(hql, "ids", toIdList(ids));
    }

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
     * 通过用户所属角色，查询该用户可访问的功能
     */
    public List listUserCanVisitRsc(String userID) {
        // No distinct is applied, so a function granted through several role links may appear more
        // than once.
        String hql = "select b.tbTBmsRscFuncDTO from TBmsRoleFuncDTO b where b.tbTBmsRoleDTO in(select c.tbTBmsRoleDTO from TBmsUserRoleDTO c where c.tbTBmsUserDTO.id = ?)";
        return getHibernateTemplate().find(hql, userID);
    }

    /**
     * Adds the ancestors first and then fun, so for C whose parent is B whose parent is A, an
     * empty result becomes [A, B, C]. A node already in result ends the walk, which also stops it
     * on a cycle. A parentid that has no row loads null, and the walk stops there.
     */
    public void getParents(TBmsRscFuncDTO fun, List result) {
        if (fun != null && !result.contains(fun)) {
            if (fun.getParentid() != null) {
                TBmsRscFuncDTO parent = getHibernateTemplate().get(TBmsRscFuncDTO.class, fun.getParentid());
                getParents(parent, result);
            }
            result.add(fun);
        }
    }

}
