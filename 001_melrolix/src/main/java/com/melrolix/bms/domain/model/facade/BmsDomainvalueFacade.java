/*
 * Passes domain value operations straight to an injected BmsDomainvalueBPO, which owns the
 * transactional work named by the TX methods. The BPO must be set through setMyBmsDomainvalueBPO
 * before any call.
 */
package com.melrolix.bms.domain.model.facade;

import com.melrolix.bms.domain.model.bpo.BmsDomainvalueBPO;
import com.melrolix.bms.domain.model.dto.TBmsDomainvalueDTO;
import com.melrolix.common.exception.AppException;
import com.melrolix.common.web.limit.LimitInfo;

import java.util.List;

public class BmsDomainvalueFacade {

	private BmsDomainvalueBPO myBmsDomainvalueBPO;

	public void save(TBmsDomainvalueDTO doDTO) throws AppException {
		myBmsDomainvalueBPO.saveTX(doDTO);
	}

	public void update(TBmsDomainvalueDTO doDTO) throws AppException {
		myBmsDomainvalueBPO.updateTX(doDTO);
	}

	public void saveOrUpdate(TBmsDomainvalueDTO doDTO) throws AppException {
		myBmsDomainvalueBPO.saveOrUpdateTX(doDTO);
	}

	/**
	 * The id string goes unchanged to the BPO's deleteTX, which decides how it is parsed.
	 */
	public void delete(String ids) throws AppException {
		myBmsDomainvalueBPO.deleteTX(ids);
	}

	public TBmsDomainvalueDTO get(String id) throws AppException {
		return myBmsDomainvalueBPO.get(id);
	}

	public List list(LimitInfo limit) throws AppException {
		return myBmsDomainvalueBPO.list(limit);
	}

	public List listByIds(String ids) throws AppException {
		return myBmsDomainvalueBPO.listByIds(ids);
	}
	
	/**
	 * Unlike the other methods, declares no AppException, so this lookup only passes through
	 * unchecked exceptions from the BPO.
	 */
	public List getDomainValueWithDomainAndValue(String domainName, String value) {
		return myBmsDomainvalueBPO.getDomainValueWithDomainAndValue(domainName, value);
	}

	public BmsDomainvalueBPO getMyBmsDomainvalueBPO() {
		return myBmsDomainvalueBPO;
	}

	public void setMyBmsDomainvalueBPO(BmsDomainvalueBPO myBmsDomainvalueBPO) {
		this.myBmsDomainvalueBPO = myBmsDomainvalueBPO;
	}
}
