/*
 * Serves user-location lookups by handing each call unchanged to an injected BmsUserLocationsBPO.
 */
package com.melrolix.rmi.server;

import com.melrolix.bms.adm.model.bpo.BmsUserLocationsBPO;
import com.melrolix.bms.adm.model.dto.TBmsUserLocationsDTO;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.rmi.IUserLocations;

import java.util.List;

public class ImpUserLocations implements IUserLocations {

	/**
	 * Set through setMyBmsUserLocationsBPO, and dereferenced by every lookup.
	 */
	private BmsUserLocationsBPO myBmsUserLocationsBPO;
		
	
	public TBmsUserLocationsDTO get(String id) throws Exception {
		return myBmsUserLocationsBPO.get(id);
	}

	public List listByIds(String ids) throws Exception {
		return myBmsUserLocationsBPO.listByIds(ids);
	}

	public List list(LimitInfo info) throws Exception {
		return this.myBmsUserLocationsBPO.list(info);
	}

	public void setMyBmsUserLocationsBPO(
			BmsUserLocationsBPO myBmsUserLocationsBPO) {
		this.myBmsUserLocationsBPO = myBmsUserLocationsBPO;
	}
	
	

}
