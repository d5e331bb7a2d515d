package com.melrolix.bms.adm.model.bpo;

import com.melrolix.bms.adm.model.dao.BmsLogDAO;
import com.melrolix.bms.adm.model.dto.TBmsLogDTO;
import com.melrolix.common.exception.AppException;
import com.melrolix.common.model.bpo.BpoSupport;
import com.melrolix.common.web.limit.LimitInfo;

import java.util.Date;
import java.util.List;

/**
 * Data BPO Business Process Object
 */
public class BmsLogBPO extends BpoSupport {
    
	private static final long serialVersionUID = 2L;
	
	/** DAO **/
    private BmsLogDAO myBmsLogDAO;

    /**
     * do saveTX.
     *
     * @param dto - object value
     * @throws AppException
     */
    public void saveTX(TBmsLogDTO dto) throws AppException {
        myBmsLogDAO.save(dto);
    }

    /**
     * do updateTX.
     *
     * @param dto - object value
     * @throws AppException
     */
    public void updateTX(TBmsLogDTO dto) throws AppException {
        myBmsLogDAO.update(dto);
    }

    /**
     * do saveOrUpdateTX.
     *
     * @param dto - object value
     * @throws AppException
     */
    public void saveOrUpdateTX(TBmsLogDTO dto) throws AppException {
        myBmsLogDAO.saveOrUpdate(dto);
    }
    
    /**
     * Finds the earliest operatingHours later than dto's for the same operation name and user,
     * which is that user's next record of this kind. If there is none, min() comes back null or
     * the result is empty, and the current time is returned instead.
     */
    public Date nextLoginTime(TBmsLogDTO dto){
    	String hql="SELECT min(log.operatingHours) " +
				"FROM TBmsLogDTO log where log.operationName=? and log.userId= ? and log.operatingHours > ?";
		// The parameter order must match the order of the ? placeholders: operationName, userId,
		// operatingHours.
		List result=myBmsLogDAO.doFindAll(hql, new Object[]{dto.getOperationName(),dto.getUserId(),dto.getOperatingHours()});
		if(result.size()==0||result.get(0)==null){
			return new Date();
			
		}
		return (Date)result.get(0);
    }

    /**
     * do deleteTX.
     *
     * @param dto - object value
     * @throws AppException
     */
    public void deleteTX(TBmsLogDTO dto) throws AppException {
        myBmsLogDAO.delete(dto);
    }
    /**
     * do get.
     *
     * @param id - key
     * @return Object
     * @throws AppException
     */
    public TBmsLogDTO get(String id) throws AppException {
        return myBmsLogDAO.get(id);
    }

    /**
     * do list.
     *
     * @param limit - limit sql
     * @return List
     * @throws AppException
     */
    public List list(LimitInfo limit) throws AppException {
        return myBmsLogDAO.list(limit);
    }

    ////////////////////////////////////////////
    // Setter methods
    ////////////////////////////////////////////
    
    public void setMyBmsLogDAO(BmsLogDAO myBmsLogDAO) {
        this.myBmsLogDAO = myBmsLogDAO;
    }




}
