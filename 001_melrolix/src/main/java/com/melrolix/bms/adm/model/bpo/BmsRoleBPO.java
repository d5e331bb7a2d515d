package com.melrolix.bms.adm.model.bpo;

import com.melrolix.bms.adm.model.dao.BmsRoleDAO;
import com.melrolix.bms.adm.model.dao.BmsRoleFuncDAO;
import com.melrolix.bms.adm.model.dao.BmsUserRoleDAO;
import com.melrolix.bms.adm.model.dto.TBmsRoleDTO;
import com.melrolix.bms.adm.model.dto.TBmsRoleFuncDTO;
import com.melrolix.bms.adm.model.dto.TBmsRscFuncDTO;
import com.melrolix.bms.adm.model.facade.BmsLogFactory;
import com.melrolix.common.exception.AppException;
import com.melrolix.common.model.bpo.BpoSupport;
import com.melrolix.common.web.limit.LimitInfo;

import java.util.List;

import org.apache.commons.lang.StringEscapeUtils;

/**
 * Data BPO Business Process Object
 */
public class BmsRoleBPO extends BpoSupport {

    /** DAO **/
    private BmsRoleDAO myBmsRoleDAO;

    private BmsRoleFuncDAO myBmsRoleFuncDAO;

    private BmsUserRoleDAO myBmsUserRoleDAO;

    /**
     * do saveTX.
     *
     * @param dto - object value
     * @throws AppException
     */
    public void saveTX(TBmsRoleDTO dto) throws AppException {
        myBmsRoleDAO.save(dto);
    }

    /**
     * do updateTX.
     *
     * @param dto - object value
     * @throws AppException
     */
    public void updateTX(TBmsRoleDTO dto) throws AppException {
        myBmsRoleDAO.update(dto);
    }

    /**
     * do saveOrUpdateTX.
     *
     * @param dto - object value
     * @throws AppException
     */
    public void saveOrUpdateTX(TBmsRoleDTO dto) throws AppException {
        myBmsRoleDAO.saveOrUpdate(dto);
    }

    /**
     * do deleteTX.
     *
     * @param ids - comma separated keys
     * @throws AppException
     */
    public void deleteTX(String ids) throws AppException {
    	// Ids are split on commas exactly as given. For each role, its user-role rows and
    	// role-function rows are deleted before the role itself, so no link row is left pointing
    	// at a removed role.
    	String[] id=ids.split(",");
    	
    	// The summary grows inside the loop, for example "delete role list:  name: A; name: B;".
    	StringBuffer buf=new StringBuffer("delete role list: ");
    	
    	for(int i=0;i<id.length;i++){
    		
    		TBmsRoleDTO dto=get(id[i]);
    		List list=myBmsUserRoleDAO.listByTBmsRoleDTONotFetch(id[i]);
            myBmsUserRoleDAO.deleteAll(list);
            
            list=myBmsRoleFuncDAO.listByTBmsRoleDTO(id[i]);
            myBmsRoleFuncDAO.deleteAll(list);
            
            buf.append(new StringBuffer(" name: ").append(dto.getName()).append(";").toString());
            
            myBmsRoleDAO.delete(dto);
            
            
            
    	}
    	
    	
    	// The summary is logged once, after all roles are gone. An exception part way through
    	// skips it.
    	BmsLogFactory.encapsulateInfo(true, null,buf.toString());
    }
    /**
     * do get.
     *
     * @param id - key
     * @return Object
     * @throws AppException
     */
    public TBmsRoleDTO get(String id) throws AppException {
        return myBmsRoleDAO.get(id);
    }

    /**
     * do list.
     *
     * @param limit - limit sql
     * @return List
     * @throws AppException
     */
    public List list(LimitInfo limit) throws AppException {
        return myBmsRoleDAO.list(limit);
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
    	
        return myBmsRoleDAO.listByIds(ids);
    }

    /**
     * do listTBmsRoleFuncDTObyFK.
     *
     * @param id - foreign key
     * @return List
     * @throws AppException
     */
    public List listTBmsRoleFuncDTObyFK(String id) throws AppException {
        return myBmsRoleFuncDAO.listByTBmsRoleDTO(id);
    }


    /**
     * do listTBmsUserRoleDTObyFK.
     *
     * @param id - foreign key
     * @return List
     * @throws AppException
     */
    public List listTBmsUserRoleDTObyFK(String id) throws AppException {
        return myBmsUserRoleDAO.listByTBmsRoleDTO(id);
    }
    
    public List listBmsUserNotInRole(String roleid,LimitInfo limit){
    	return myBmsUserRoleDAO.listBmsUserNotInRole(roleid, limit); 
    }
    /***
     * 删除以前选取过的权限，并重新保存权限
     * @param roleid
     * @param chks
     */
    public void saveDefinedRscTX(String roleid,String[] chks){
    	// Replaces all function rights of the role with chks. The old rows are deleted before any
    	// insert, so an empty array leaves the role with no functions.
    	List list=myBmsRoleFuncDAO.listByTBmsRoleDTO(roleid);
		if(list.size()>0) myBmsRoleFuncDAO.deleteAll(list);
		
		for(int i=0;i<chks.length;i++){
			TBmsRoleFuncDTO rf=new TBmsRoleFuncDTO();
			// Both references are built from ids alone; neither record is loaded.
			rf.setTbTBmsRoleDTO(new TBmsRoleDTO(roleid));
			rf.setTbTBmsRscFuncDTO(new TBmsRscFuncDTO(chks[i]));
			myBmsRoleFuncDAO.save(rf);
			
		}
    	
    }

    ////////////////////////////////////////////
    // Getter methods
    ////////////////////////////////////////////
    
    public BmsRoleDAO getMyBmsRoleDAO() {
        return myBmsRoleDAO;
    }

    ////////////////////////////////////////////
    // Setter methods
    ////////////////////////////////////////////
    
    public void setMyBmsRoleDAO(BmsRoleDAO myBmsRoleDAO) {
        this.myBmsRoleDAO = myBmsRoleDAO;
    }

	public BmsRoleFuncDAO getMyBmsRoleFuncDAO() {
		return myBmsRoleFuncDAO;
	}

	public void setMyBmsRoleFuncDAO(BmsRoleFuncDAO myBmsRoleFuncDAO) {
		this.myBmsRoleFuncDAO = myBmsRoleFuncDAO;
	}

	public BmsUserRoleDAO getMyBmsUserRoleDAO() {
		return myBmsUserRoleDAO;
	}

	public void setMyBmsUserRoleDAO(BmsUserRoleDAO myBmsUserRoleDAO) {
		this.myBmsUserRoleDAO = myBmsUserRoleDAO;
	}

}
