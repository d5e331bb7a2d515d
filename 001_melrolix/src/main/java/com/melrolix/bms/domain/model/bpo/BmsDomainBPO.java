/*
 * Business layer over the domain DAO and the domain value DAO, whose rows are tied to a domain by
 * its name. Saves, updates and deletes pass domain DTOs to the domain DAO; reads add value lists
 * fetched by name, and listDomainsWithMapFormat combines both into one lookup map of every listed
 * domain.
 */
package com.melrolix.bms.domain.model.bpo;

import com.melrolix.bms.domain.model.dao.BmsDomainDAO;
import com.melrolix.bms.domain.model.dao.BmsDomainvalueDAO;
import com.melrolix.bms.domain.model.dto.TBmsDomainDTO;
import com.melrolix.bms.domain.model.dto.TBmsDomainvalueDTO;
import com.melrolix.common.exception.AppException;
import com.melrolix.common.model.bpo.BpoSupport;
import com.melrolix.common.web.limit.LimitInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class BmsDomainBPO extends BpoSupport{
	
	
	private BmsDomainDAO myBmsDomainDAO;
	
	
	private BmsDomainvalueDAO myBmsDomainvalueDAO;
	
	
	public void saveTX(TBmsDomainDTO dto) throws AppException{
		myBmsDomainDAO.save(dto);
	}
	
	public void updateTX(TBmsDomainDTO dto) throws AppException{
		myBmsDomainDAO.update(dto);
	}
	
	public void saveOrUpdateTX(TBmsDomainDTO dto) throws AppException{
		myBmsDomainDAO.saveOrUpdate(dto);
	}
	
	public void deleteTX(String ids) throws AppException{
		// For "a,b" this builds two key-only DTOs a and b; "," splits to an empty array, so the
		// size guard skips the DAO call. Repeated ids are not removed here, and ids must not be
		// null.
		String[] id = ids.split(",");
		List list = new ArrayList();
		for (int i = 0; i < id.length; i++) {
			list.add(new TBmsDomainDTO(id[i]));
	    }
		if(list.size()>0)myBmsDomainDAO.deleteAll(list);
	}
	
	
	public TBmsDomainDTO get(String name) throws AppException{
		return myBmsDomainDAO.get(name);
	}
	
	
	public List list(LimitInfo limit) throws AppException{
		return myBmsDomainDAO.list(limit);
	}
	
	
	public List listByIds(String ids) throws AppException{
		String[] id = ids.split(",");
		Set seen = new HashSet();
		List list = new ArrayList();
		for (int i = 0; i < id.length; i++) {
			// For "a,b,a" the second a is skipped, so a and b are each fetched once in first-seen
			// order; ids with no row are left out.
			if (!seen.add(id[i])) continue;
			Object dto = myBmsDomainDAO.get(id[i]);
			if (dto != null) list.add(dto);
		}
		return list;
	}
	
	
	public List listTBmsDomainvalueDTObyFK(String name) throws AppException{
		return myBmsDomainvalueDAO.listByTBmsDomainDTO(name);
	}
	
	/**
	 * Replaces the DTO's values with the value rows linked to its name; the list version does this
	 * for each DTO in turn.
	 */
	public void initTBmsDomainvalueDTO(TBmsDomainDTO dto){
		dto.setValues(myBmsDomainvalueDAO.listByTBmsDomainDTO(dto.getName()));
	}
	
	public void initTBmsDomainvalueDTOList(List dtos){
		Iterator it = dtos.iterator();
		while(it.hasNext()){
			TBmsDomainDTO dto = (TBmsDomainDTO)it.next();
			initTBmsDomainvalueDTO(dto);
		}
	}
	
	public Map listDomainsWithMapFormat() throws AppException{
		// A fresh LimitInfo is passed, and the value lists are filled before the loop reads them.
		List domains = list(new LimitInfo());
		initTBmsDomainvalueDTOList(domains);
		Map re = new HashMap();
		Iterator it = domains.iterator();
		while(it.hasNext()){
			TBmsDomainDTO dDto = (TBmsDomainDTO)it.next();
			//构造原的格式 Map key=与第一个重复 此处采用key=&+第一个
			Map valueMap = new TreeMap();
			List list = dDto.getValues();
			Iterator it2 = list.iterator();
			while(it2.hasNext()){
				TBmsDomainvalueDTO v = (TBmsDomainvalueDTO)it2.next();
				// Rows sharing a value collapse to the last one, and the TreeMap orders entries by
				// value, so values must be non-null and comparable.
				valueMap.put(v.getValue(), v);
			}
			// Each domain yields two keys: for a domain named x, "&x" maps to the value-keyed map
			// and "x" to the plain value list.
			re.put(new StringBuffer("&").append(dDto.getName()).toString(), valueMap);
			re.put(dDto.getName(), dDto.getValues());
		}
		return re;
	}
	
	/**
	 * The data rights named dfCode: the domainvalue of each value of the domain of that name, in
	 * indexsequnce order. An unknown domain gives an empty array. userId takes no part in the
	 * lookup, so every user gets the same rights.
	 */
	public String[] getDomainFuncData(String dfCode, String userId) throws AppException{
		List list = myBmsDomainvalueDAO.listByTBmsDomainDTO(dfCode);
		String[] datas = new String[list.size()];
		for (int i = 0; i < datas.length; i++) {
			datas[i] = ((TBmsDomainvalueDTO)list.get(i)).getDomainvalue();
		}
		return datas;
	}
	
	public BmsDomainDAO getMyBmsDomainDAO() {
		return myBmsDomainDAO;
	}

	public void setMyBmsDomainDAO(BmsDomainDAO myBmsDomainDAO) {
		this.myBmsDomainDAO = myBmsDomainDAO;
	}


	public BmsDomainvalueDAO getMyBmsDomainvalueDAO() {
		return myBmsDomainvalueDAO;
	}


	public void setMyBmsDomainvalueDAO(BmsDomainvalueDAO myBmsDomainvalueDAO) {
		this.myBmsDomainvalueDAO = myBmsDomainvalueDAO;
	}
	
}
