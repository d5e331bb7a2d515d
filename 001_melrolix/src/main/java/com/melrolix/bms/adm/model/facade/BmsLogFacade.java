/*
 * Facade over the log business object. It exposes plain operations on log records and builds a log
 * entry for a user's access to a resource. writeLog fills a new record from the user, the resource
 * and the URI, then saves it. login, logoff and successAccessURL have empty bodies and do nothing.
 * The BPO must be injected through setMyBmsLogBPO before use.
 */
package com.melrolix.bms.adm.model.facade;

import com.melrolix.bms.adm.model.bpo.BmsLogBPO;
import com.melrolix.bms.adm.model.dto.TBmsLogDTO;
import com.melrolix.bms.adm.model.dto.TBmsRscResourceDTO;
import com.melrolix.bms.adm.model.dto.TBmsUserDTO;
import com.melrolix.common.exception.AppException;
import com.melrolix.common.web.limit.LimitInfo;

import java.io.Serializable;
import java.net.URL;
import java.util.Date;
import java.util.List;

public class BmsLogFacade implements Serializable {
	private static final long serialVersionUID = 1L;

	private BmsLogBPO myBmsLogBPO;

	public void login(TBmsUserDTO user) {
	}

	public void logoff(TBmsUserDTO user) {
	}

	public void successAccessURL(TBmsUserDTO user, URL url) {
	}

	/**
	 * The record is marked "true" and stamped with the current time, the user's login name and id,
	 * and the resource name as the operation name. user and rDTO are read directly, so both must
	 * be non-null.
	 */
	public void writeLog(TBmsUserDTO user, TBmsRscResourceDTO rDTO, String uri) {
		TBmsLogDTO logDto = new TBmsLogDTO();
		logDto.setUrloperation(uri);
		logDto.setUserName(user.getUserLoginName());
		logDto.setBmsUser(user);
		logDto.setIsSuccess("true");
		logDto.setOperatingHours(new Date());
		logDto.setOperationName(rDTO.getName());
		logDto.setUserId(user.getId());
		// A save failure is only printed as a stack trace and is not rethrown, so the caller
		// carries on as if the entry had been written.
		try {
			myBmsLogBPO.saveTX(logDto);
		} catch (AppException e) {
			e.printStackTrace();
		}
	}

	public void save(TBmsLogDTO dto) throws AppException {
		myBmsLogBPO.saveTX(dto);
	}

	/**
	 * Passes straight to the BPO, which computes the time from the given record.
	 */
	public Date nextLoginTime(TBmsLogDTO dto) {
		return myBmsLogBPO.nextLoginTime(dto);
	}

	public void update(TBmsLogDTO dto) throws AppException {
		myBmsLogBPO.updateTX(dto);
	}

	public void delete(TBmsLogDTO dto) throws AppException {
		myBmsLogBPO.deleteTX(dto);
	}

	public List list(LimitInfo limit) throws AppException {
		return myBmsLogBPO.list(limit);
	}

	public TBmsLogDTO get(String id) throws AppException {
		return myBmsLogBPO.get(id);
	}

	public BmsLogBPO getMyBmsLogBPO() {
		return myBmsLogBPO;
	}

	public void setMyBmsLogBPO(BmsLogBPO myBmsLogBPO) {
		this.myBmsLogBPO = myBmsLogBPO;
	}
}
