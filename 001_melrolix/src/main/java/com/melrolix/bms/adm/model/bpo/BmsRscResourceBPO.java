/*
 * Thin service over the resource DAO: writes, reads and lookups pass straight through, and only
 * deletion and id-list queries reshape their input first.
 */
package com.melrolix.bms.adm.model.bpo;

import com.melrolix.bms.adm.model.dao.BmsRscResourceDAO;
import com.melrolix.bms.adm.model.dto.TBmsRscResourceDTO;
import com.melrolix.common.exception.AppException;
import com.melrolix.common.model.bpo.BpoSupport;
import com.melrolix.common.web.limit.LimitInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * BmsRscResource定制BPO
 */
public class BmsRscResourceBPO extends BpoSupport {

    private BmsRscResourceDAO myBmsRscResourceDAO;

    public void saveTX(TBmsRscResourceDTO dto) throws AppException {
        myBmsRscResourceDAO.save(dto);
    }

    public void updateTX(TBmsRscResourceDTO dto) throws AppException {
        myBmsRscResourceDAO.update(dto);
    }

    public void saveOrUpdateTX(TBmsRscResourceDTO dto) throws AppException {
        myBmsRscResourceDAO.saveOrUpdate(dto);
    }

    /**
     * Splits the comma list and deletes stub DTOs built from the ids alone, so no row is loaded
     * first; a,b gives two stubs.
     */
    public void deleteTX(String ids) throws AppException {
        String[] id = ids.split(",");
        List list = new ArrayList();
        for (int i = 0; i < id.length; i++) {
            list.add(new TBmsRscResourceDTO(id[i]));
        }
        if (list.size() > 0) {
            myBmsRscResourceDAO.deleteAll(list);
        }
    }


    public TBmsRscResourceDTO get(String id) throws AppException {

        return myBmsRscResourceDAO.get(id);
    }

    public List list(LimitInfo limit) throws AppException {
        return myBmsRscResourceDAO.list(limit);
    }

    public List listByIds(String ids) throws AppException {
        // Doubles single quotes and quotes each entry for the DAO, so x,y becomes 'x','y'.
        ids = new StringBuffer("'").append(ids.replaceAll("'", "''").replaceAll(",", "','")).append("'").toString();
        return myBmsRscResourceDAO.listByIds(ids);
    }

    public List queryAll() {
        return myBmsRscResourceDAO.queryAll();
    }

    public List listAllDistinctURI(){
        return myBmsRscResourceDAO.listAllDistinctURI();
    }


    public BmsRscResourceDAO getMyBmsRscResourceDAO() {
        return myBmsRscResourceDAO;
    }

    public void setMyBmsRscResourceDAO(BmsRscResourceDAO myBmsRscResourceDAO) {
        this.myBmsRscResourceDAO = myBmsRscResourceDAO;
    }
}
