package com.melrolix.bms.adm.model.bpo;

import com.melrolix.bms.adm.model.dao.BmsRoleFuncDAO;
import com.melrolix.bms.adm.model.dto.TBmsRoleFuncDTO;
import com.melrolix.common.exception.AppException;
import com.melrolix.common.model.bpo.BpoSupport;
import com.melrolix.common.web.limit.LimitInfo;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringEscapeUtils;

/**
 * Data BPO Business Process Object
 */
public class BmsRoleFuncBPO extends BpoSupport {

    /** DAO **/
    private BmsRoleFuncDAO myBmsRoleFuncDAO;

    /**
     * do saveTX.
     *
     * @param dto - object value
     * @throws AppException
     */
    public void saveTX(TBmsRoleFuncDTO dto) throws AppException {
        myBmsRoleFuncDAO.save(dto);
    }

    /**
     * do updateTX.
     *
     * @param dto - object value
     * @throws AppException
     */
    public void updateTX(TBmsRoleFuncDTO dto) throws AppException {
        myBmsRoleFuncDAO.update(dto);
    }

    /**
     * do saveOrUpdateTX.
     *
     * @param dto - object value
     * @throws AppException
     */
    public void saveOrUpdateTX(TBmsRoleFuncDTO dto) throws AppException {
        myBmsRoleFuncDAO.saveOrUpdate(dto);
    }

    /**
     * do deleteTX.
     *
     * @param ids - comma separated keys
     * @throws AppException
     */
    public void deleteTX(String ids) throws AppException {
    	// Deletes by id without loading anything. Each DTO carries only its id. String.split
    	// always yields at least one element, so an empty ids string produces one DTO with an
    	// empty id.
    	String[] id=ids.split(",");
    	
    	List list=new ArrayList();
    	for(int i=0;i<id.length;i++){
    		list.add(new TBmsRoleFuncDTO(id[i]));
    		
    	}
    	
    	// The size check only guards deleteAll against an empty list.
    	if(list.size()>0)myBmsRoleFuncDAO.deleteAll(list);
    	
    }
    /**
     * do get.
     *
     * @param id - key
     * @return Object
     * @throws AppException
     */
    public TBmsRoleFuncDTO get(String id) throws AppException {
        return myBmsRoleFuncDAO.get(id);
    }

    /**
     * do list.
     *
     * @param limit - limit sql
     * @return List
     * @throws AppException
     */
    public List list(LimitInfo limit) throws AppException {
        return myBmsRoleFuncDAO.list(limit);
    }
    /**
     * do listByIds.
     *
     * @param ids - keys
     * @return List
     * @throws AppException
     */
    public List listByIds(String ids) throws AppException {
    	
    	// Turns "a,b" into "'a','b'" for an IN list. Single quotes are doubled by escapeSql before
    	// the commas are replaced.
    	ids=new StringBuffer("\'").append(StringEscapeUtils.escapeSql(ids).replaceAll(",", "\',\'")).append("\'").toString();
    	
        return myBmsRoleFuncDAO.listByIds(ids);
    }


    ////////////////////////////////////////////
    // Getter methods
    ////////////////////////////////////////////
    
    public BmsRoleFuncDAO getMyBmsRoleFuncDAO() {
        return myBmsRoleFuncDAO;
    }

    ////////////////////////////////////////////
    // Setter methods
    ////////////////////////////////////////////
    
    public void setMyBmsRoleFuncDAO(BmsRoleFuncDAO myBmsRoleFuncDAO) {
        this.myBmsRoleFuncDAO = myBmsRoleFuncDAO;
    }




}
