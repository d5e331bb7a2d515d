/*
 * Business layer for domain value rows, passing saves, updates, single and paged reads to the
 * domain value DAO, and turning comma-separated id strings into delete batches or lookup lists.
 */
package com.melrolix.bms.domain.model.bpo;

import com.melrolix.bms.domain.model.dao.BmsDomainvalueDAO;
import com.melrolix.bms.domain.model.dto.TBmsDomainvalueDTO;
import com.melrolix.common.exception.AppException;
import com.melrolix.common.model.bpo.BpoSupport;
import com.melrolix.common.web.limit.LimitInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BmsDomainvalueBPO extends BpoSupport{
	
	
	private BmsDomainvalueDAO myBmsDomainvalueDAO;
	
	
	
	
	public void saveTX(TBmsDomainvalueDTO dto) throws AppException{
		myBmsDomainvalueDAO.save(dto);
	}
	
	public void updateTX(TBmsDomainvalueDTO dto) throws AppException{
		myBmsDomainvalueDAO.update(dto);
	}
	
	public void saveOrUpdateTX(TBmsDomainvalueDTO dto) throws AppException{
		myBmsDomainvalueDAO.saveOrUpdate(dto);
	}
	
	public void deleteTX(String ids) throws AppException{
		// "1,2" gives two id-only DTOs deleted in one deleteAll call; a string of only commas
		// splits to nothing and skips the DAO.
		String[] id = ids.split(",");
		List list = new ArrayList();
		for (int i = 0; i < id.length; i++) {
			list.add(new TBmsDomainvalueDTO(id[i]));
	    }
		if(list.size()>0)myBmsDomainvalueDAO.deleteAll(list);
	}
	
	
	public TBmsDomainvalueDTO get(String id) throws AppException{
		return myBmsDomainvalueDAO.get(id);
	}
	
	
	public List list(LimitInfo limit) throws AppException{
		return myBmsDomainvalueDAO.list(limit);
	}
	
	
	public List listByIds(String ids) throws AppException{
		String[] id = ids.split(",");
		Set seen = new HashSet();
		List list = new ArrayList();
		for (int i = 0; i < id.length; i++) {
			// HashSet.add returns false for an id already seen, so "1,1,2" fetches 1 and 2 once
			// each; missing rows are dropped.
			if (!seen.add(id[i])) continue;
			Object dto = myBmsDomainvalueDAO.get(id[i]);
			if (dto != null) list.add(dto);
		}
		return list;
	}
	
	public BmsDomainvalueDAO getMyBmsDomainvalueDAO() {
		return myBmsDomainvalueDAO;
	}

	public void setMyBmsDomainvalueDAO(BmsDomainvalueDAO myBmsDomainvalueDAO) {
		this.myBmsDomainvalueDAO = myBmsDomainvalueDAO;
	}
	
	
	/**
	 * Lookup by domain name and value goes straight to the DAO, without the AppException declared
	 * by the other reads.
	 */
	public List getDomainValueWithDomainAndValue(String domainName,String value){
		return myBmsDomainvalueDAO.getDomainValueWithDomainAndValue(domainName, value);
	}
}
