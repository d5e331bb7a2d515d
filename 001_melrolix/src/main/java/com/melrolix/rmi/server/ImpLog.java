/*
 * Writes and reads log entries by passing each call to an injected BmsLogBPO; nothing is changed
 * on the way.
 */
package com.melrolix.rmi.server;

import com.melrolix.bms.adm.model.bpo.BmsLogBPO;
import com.melrolix.bms.adm.model.dto.TBmsLogDTO;
import com.melrolix.common.exception.AppException;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.rmi.ILog;

import java.util.List;

public class ImpLog implements ILog{
	private BmsLogBPO myBmsLogBPO;
	
	/**
	 * Saves through the BPO's saveTX, and any failure reaches the remote caller as an exception.
	 */
	public void log(TBmsLogDTO log) throws Exception {
		myBmsLogBPO.saveTX(log);
	}

	public void setMyBmsLogBPO(BmsLogBPO myBmsLogBPO) {
		this.myBmsLogBPO = myBmsLogBPO;
	}

	public TBmsLogDTO get(String logId) throws AppException {
		return myBmsLogBPO.get(logId);
	}

	public List list(LimitInfo limit) throws Exception {
		return myBmsLogBPO.list(limit);
	}

}
