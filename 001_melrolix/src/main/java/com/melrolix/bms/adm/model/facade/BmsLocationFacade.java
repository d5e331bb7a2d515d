/*
 * Facade over the location business object. Most methods pass straight through, while save, update
 * and delete also build a description for the current thread's log record. Update and delete read
 * the old record before changing it, so the message can include the old name. Message patterns
 * come from the "bmslog" entry of GlobalConfig and are filled by MessageFormat.
 * BmsLogFactory.encapsulateInfo stores the result only if a log record was started on this thread.
 * The BPO must be injected through setMyBmsLocationBPO before any call.
 */
package com.melrolix.bms.adm.model.facade;

import com.melrolix.bms.adm.model.bpo.BmsLocationBPO;
import com.melrolix.bms.adm.model.dto.TBmsLocationDTO;
import com.melrolix.common.config.GlobalConfig;
import com.melrolix.common.exception.AppException;
import com.melrolix.common.web.limit.LimitInfo;

import java.text.MessageFormat;
import java.util.List;

public class BmsLocationFacade {
	private BmsLocationBPO myBmsLocationBPO;

	public void save(TBmsLocationDTO dto) throws AppException {
		// The description is built only after saveTX returns, so if saving throws, no log text is
		// recorded.
		myBmsLocationBPO.saveTX(dto);
		String objDesc = MessageFormat
				.format(GlobalConfig.getProperty("bmslog",
						"bmslocation.add"), new String[]{dto.getName()});
		BmsLogFactory.encapsulateInfo(true, objDesc, null);
	}

	public void update(TBmsLocationDTO dto) throws AppException {
		// Fetched before updateTX so the message can carry the new name as {0} and the old name as
		// {1}.
		TBmsLocationDTO oldDTO=this.myBmsLocationBPO.get(dto.getId());
		myBmsLocationBPO.updateTX(dto);
		String objDesc = MessageFormat
				.format(GlobalConfig.getProperty("bmslog",
						"bmslocation.edit"), new String[]{dto.getName(),oldDTO.getName()});
		// The remark is null, so the log record keeps only the description.
		BmsLogFactory.encapsulateInfo(true, objDesc, null);
	}

	/**
	 * Unlike save, update and delete, this path writes no log description.
	 */
	public void saveOrUpdate(TBmsLocationDTO dto) throws AppException {
		myBmsLocationBPO.saveOrUpdateTX(dto);
	}

	public boolean delete(String id) throws AppException {
		// The old name is read before deleteTX, while the record can still be read.
		TBmsLocationDTO oldDTO=this.myBmsLocationBPO.get(id);
		boolean result = myBmsLocationBPO.deleteTX(id);
		String objDesc = MessageFormat
		.format(GlobalConfig.getProperty("bmslog",
				"bmslocation.del"), new String[]{oldDTO.getName()});
		// The success flag follows the result of deleteTX rather than a fixed true. A refused
		// deletion is therefore logged as unsuccessful, with the same description.
		BmsLogFactory.encapsulateInfo(result, objDesc, null);
		return result;
	}

	public TBmsLocationDTO get(String id) throws AppException {
		return myBmsLocationBPO.get(id);
	}

	public List list(LimitInfo limit) throws AppException {
		return myBmsLocationBPO.list(limit);
	}

	public List listByIds(String ids) throws AppException {
		return myBmsLocationBPO.listByIds(ids);
	}

	public List listTBmsUserLocationsDTObyFK(String id) throws AppException {
		return myBmsLocationBPO.listTBmsUserLocationsDTObyFK(id);
	}

	public List listTBmsUserDTObyFK(String id) throws AppException {
		return myBmsLocationBPO.listTBmsUserDTObyFK(id);
	}
	public List listLocationsUser(String locationid){
		return myBmsLocationBPO.listLocationsUser(locationid);
	}

	@SuppressWarnings("unchecked")
	public List listTBmsRoleDTObyFK(String id) throws AppException {
		return myBmsLocationBPO.listTBmsRoleDTObyFK(id);
	}

	@SuppressWarnings("unchecked")
	public List listLocationsAssoWithUser(String id){
		return myBmsLocationBPO.listLocationsAssoWithUser(id);
	}

	public BmsLocationBPO getMyBmsLocationBPO() {
		return myBmsLocationBPO;
	}

	public void setMyBmsLocationBPO(BmsLocationBPO myBmsLocationBPO) {
		this.myBmsLocationBPO = myBmsLocationBPO;
	}
	@SuppressWarnings("unchecked")
	public List listUserForLocationSel(LimitInfo limit,String id){
		return myBmsLocationBPO.listUserForLocationSel(limit, id);
	}

	/**
	 * 批量保存用户操作的地址范围
	 * @param locationid
	 * @param chks 已有的关联关系的id
	 * @param notChks  解除用户对操作地址范围的关联地址范围id
	 */
	public void defineLocationsUser(String locationid, String chks, String notChks){
		// chks and notChks are passed on as single strings, and the BPO decides how they are split
		// into ids.
		myBmsLocationBPO.defineLocationsUserTX(locationid, chks, notChks);
	}
	/**
	 * Passes a single id together with the location key, and ends in the same
	 * defineLocationsUserTX name as the batch form.
	 */
	public void defineLocationsUser(String locationid,String id){
		myBmsLocationBPO.defineLocationsUserTX(locationid, id);
	}
}
