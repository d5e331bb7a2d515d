/*
 * Maintains function records arranged as a tree through parentid, together with the resource rows
 * each function owns and the role-function links that point at it. Saving and updating first fill
 * in a sort id, then write the function, then write its resources, so each resource can be linked
 * to the stored function. Deleting refuses functions that have children or no parent, and clears
 * dependent resources and role links before the function itself. The read side loads a function's
 * resource or role lists on demand, maps a user's reachable resources by URL and builds a sorted
 * tree from leaf functions.
 */
package com.melrolix.bms.adm.model.bpo;

import com.melrolix.bms.adm.model.dao.BmsRoleFuncDAO;
import com.melrolix.bms.adm.model.dao.BmsRscFuncDAO;
import com.melrolix.bms.adm.model.dao.BmsRscResourceDAO;
import com.melrolix.bms.adm.model.dto.TBmsRscFuncDTO;
import com.melrolix.bms.adm.model.dto.TBmsRscResourceDTO;
import com.melrolix.common.exception.AppException;
import com.melrolix.common.exception.ValidateException;
import com.melrolix.common.model.bpo.BpoSupport;
import com.melrolix.common.web.limit.HqlProperty;
import com.melrolix.common.web.limit.LimitInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * BmsRscFunc定制BPO
 */
public class BmsRscFuncBPO extends BpoSupport {

    private BmsRscFuncDAO myBmsRscFuncDAO;

    private BmsRscResourceDAO myBmsRscResourceDAO;

    private BmsRoleFuncDAO myBmsRoleFuncDAO;


    /**
     * Writes the function before its resources so each resource's back-reference points at the
     * saved function; a null resource list saves the function alone.
     */
    public void saveTX(TBmsRscFuncDTO dto) throws AppException {
        generateSortId(dto);
        myBmsRscFuncDAO.save(dto);
        List list = dto.getTbTBmsRscResourceDTOList();
        if (list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                TBmsRscResourceDTO r = (TBmsRscResourceDTO) it.next();
                r.setTbTBmsRscFuncDTO(dto);
                myBmsRscResourceDAO.save(r);
            }
        }
    }

    /**
     * Fills in a sort id only when it is null or 0, and keeps any other value. A root gets 1.
     * Otherwise siblings under the same parent are read largest sort id first (sorted DESC and
     * filtered by a sortid comparison against 0). With no siblings the id is the parent's times
     * 100 plus 1, so a first child of parent 3 gets 301. With siblings it is the largest plus 1,
     * so 305 is followed by 306. The parent row must exist when there are no siblings.
     */
    private void generateSortId(TBmsRscFuncDTO dto) {
        if (dto.getSortid() == null || dto.getSortid().longValue() == 0) {
            if (dto.getParentid() == null) {
                dto.setSortid(new Long(1));
            } else {
                LimitInfo li = new LimitInfo();
                li.setSortProperty("sortid");
                li.setSortType("DESC");
                li.addFilterProperty(HqlProperty.getEq("parentid", dto.getParentid()));
                li.addFilterProperty(HqlProperty.getCompare("sortid", null, new Long(0)));
                List brothers = myBmsRscFuncDAO.list(li);
                if (brothers.size() == 0) {
                    TBmsRscFuncDTO p = myBmsRscFuncDAO.get(dto.getParentid());
                    dto.setSortid(new Long(p.getSortid().longValue() * 100 + 1));
                } else {
                    TBmsRscFuncDTO b = (TBmsRscFuncDTO) brothers.get(0);
                    dto.setSortid(new Long(b.getSortid().longValue() + 1));
                }
            }
        }
    }

    /**
     * Replaces the resources rather than merging them: every stored resource of this function is
     * deleted, then the ones carried on the DTO are saved, so a null list leaves the function with
     * none.
     */
    public void updateTX(TBmsRscFuncDTO dto) throws AppException {
        generateSortId(dto);
        myBmsRscFuncDAO.update(dto);
        List old = myBmsRscResourceDAO.listByTBmsRscFuncDTO(dto.getId());
        if (old != null) {
            myBmsRscResourceDAO.deleteAll(old);
        }
        List list = dto.getTbTBmsRscResourceDTOList();
        if (list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                TBmsRscResourceDTO r = (TBmsRscResourceDTO) it.next();
                r.setTbTBmsRscFuncDTO(dto);
                myBmsRscResourceDAO.save(r);
            }
        }
    }

    /**
     * Returns true or throws: a function with any child, an unknown id and a root with no parent
     * all end in a ValidateException. Resource rows and role links are deleted before the function
     * row so no dependent row is left pointing at it.
     */
    public boolean deleteTX(String id) throws AppException {
        LimitInfo limit = new LimitInfo();
        limit.addFilterProperty(HqlProperty.getEq("parentid", id));
        List list = myBmsRscFuncDAO.list(limit);
        if (list.size() > 0) {
            throw new ValidateException("该功能已有子记录存在，不能删除。");
        }
        TBmsRscFuncDTO dto = myBmsRscFuncDAO.get(id);
        if (dto != null && dto.getParentid() != null) {
            List old = myBmsRscResourceDAO.listByTBmsRscFuncDTO(id);
            if (old.size() > 0) {
                myBmsRscResourceDAO.deleteAll(old);
            }
            old = myBmsRoleFuncDAO.listByTBmsRscFuncDTO(id);
            if (old.size() > 0) {
                myBmsRoleFuncDAO.deleteAll(old);
            }
            myBmsRscFuncDAO.delete(dto);
            return true;
        } else {
            throw new ValidateException("已是系统根记录，不能删除.");
        }


    }

    /**
     * The id must exist, since the resource list is set on the returned DTO.
     */
    public TBmsRscFuncDTO get(String id) throws AppException {

        TBmsRscFuncDTO dto = myBmsRscFuncDAO.get(id);


        initTBmsRscResourceDTO(dto);


        return dto;
    }

    public List list(LimitInfo limit) throws AppException {
        return myBmsRscFuncDAO.list(limit);
    }

    /**
     * Turns a comma list into quoted literals for the DAO: single quotes are doubled, and a,b
     * becomes 'a','b'.
     */
    public List listByIds(String ids) throws AppException {
        ids = new StringBuffer("'").append(ids.replaceAll("'", "''").replaceAll(",", "','")).append("'").toString();
        return myBmsRscFuncDAO.listByIds(ids);
    }


    public List listTBmsRscResourceDTObyFK(String id) throws AppException {
        return myBmsRscResourceDAO.listByTBmsRscFuncDTO(id);
    }


    public void initTBmsRscResourceDTO(TBmsRscFuncDTO dto) {
        dto.setTbTBmsRscResourceDTOList(myBmsRscResourceDAO.listByTBmsRscFuncDTO(dto.getId()));
    }

    /**
     * One DAO query is made for each function in the list.
     */
    public void initTBmsRscResourceDTOList(List dtos) {
        Iterator it = dtos.iterator();
        while (it.hasNext()) {
            TBmsRscFuncDTO dto = (TBmsRscFuncDTO) it.next();
            initTBmsRscResourceDTO(dto);
        }
    }

    public List listTBmsRoleFuncDTObyFK(String id) throws AppException {
        return myBmsRoleFuncDAO.listByTBmsRscFuncDTO(id);
    }


    public void initTBmsRoleFuncDTO(TBmsRscFuncDTO dto) {
        dto.setTbTBmsRoleFuncDTOList(myBmsRoleFuncDAO.listByTBmsRscFuncDTO(dto.getId()));
    }

    public void initTBmsRoleFuncDTOList(List dtos) {
        Iterator it = dtos.iterator();
        while (it.hasNext()) {
            TBmsRscFuncDTO dto = (TBmsRscFuncDTO) it.next();
            initTBmsRoleFuncDTO(dto);
        }
    }

    /**
     * 函数说明：获取世经的最底层的功能列表和其资源列表
     */
    public Map listUserCanVisitRscResouce(List func) {
        // A later resource with the same URL replaces an earlier one, so each URL keeps one entry.
        List list = myBmsRscFuncDAO.listUserCanVisitRscResouce(func);
        Map map = new HashMap();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            TBmsRscResourceDTO rr = (TBmsRscResourceDTO) it.next();
            map.put(rr.getUrl(), rr);
        }
        return map;
    }

    /**
     * 函数说明：根据传入的user id, 获取世经的具备的功能列表
     */
    public List listUserCanVisitRsc(String id) {
        return myBmsRscFuncDAO.listUserCanVisitRsc(id);
    }

    /**
     * Marks each given function as a leaf with setLefy(true) and lets the DAO gather it and its
     * parents into one list, then orders that list by ascending sortid; every gathered entry needs
     * a non-null sortid or compareTo throws.
     */
    public List initAsTree(List func) {
        List list = new ArrayList();
        Iterator it = func.iterator();
        while (it.hasNext()) {
            TBmsRscFuncDTO rf = (TBmsRscFuncDTO) it.next();
            rf.setLefy(true);
            myBmsRscFuncDAO.getParents(rf, list);
        }
        Collections.sort(list, new Comparator() {

            public int compare(Object o1, Object o2) {
                TBmsRscFuncDTO first = (TBmsRscFuncDTO) o1;
                TBmsRscFuncDTO second = (TBmsRscFuncDTO) o2;


                return first.getSortid().compareTo(second.getSortid());
            }
        });
        return list;
    }


    public List listTBmsRscResourcesByRsc3PK(String id) {
        return myBmsRscResourceDAO.listTBmsRscResourcesByRsc3PK(id);
    }


    public BmsRscFuncDAO getMyBmsRscFuncDAO() {
        return myBmsRscFuncDAO;
    }

    public void setMyBmsRscFuncDAO(BmsRscFuncDAO myBmsRscFuncDAO) {
        this.myBmsRscFuncDAO = myBmsRscFuncDAO;
    }

    public BmsRscResourceDAO getMyBmsRscResourceDAO() {
        return myBmsRscResourceDAO;
    }

    public void setMyBmsRscResourceDAO(BmsRscResourceDAO myBmsRscResourceDAO) {
        this.myBmsRscResourceDAO = myBmsRscResourceDAO;
    }

    public BmsRoleFuncDAO getMyBmsRoleFuncDAO() {
        return myBmsRoleFuncDAO;
    }

    public void setMyBmsRoleFuncDAO(BmsRoleFuncDAO myBmsRoleFuncDAO) {
        this.myBmsRoleFuncDAO = myBmsRoleFuncDAO;
    }
}
