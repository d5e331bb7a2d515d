/*
 * Serves location lookups by passing each call unchanged to an injected BmsLocationBPO. Several
 * remote methods take a location or user id and map onto differently named BPO methods.
 */
package com.melrolix.rmi.server;

import com.melrolix.bms.adm.model.bpo.BmsLocationBPO;
import com.melrolix.bms.adm.model.dto.TBmsLocationDTO;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.rmi.ILocation;

import java.util.List;

public class ImpLocation implements ILocation{

	/**
	 * Set through setMyBmsLocationBPO, and dereferenced by every lookup, so it must be injected
	 * first.
	 */
	private BmsLocationBPO myBmsLocationBPO = null;
	
	public TBmsLocationDTO get(String id) throws Exception {
		return  myBmsLocationBPO.get(id);
	}

	public void setMyBmsLocationBPO(BmsLocationBPO myBmsLocationBPO) {
		this.myBmsLocationBPO = myBmsLocationBPO;
	}

	public List listByIds(String ids) throws Exception {
		return myBmsLocationBPO.listByIds(ids);
	}

	/**
	 * The id here is passed to the BPO's listLocationsAssoWithUser.
	 */
	public List listLocationsAssoByUserID(String id) throws Exception {
		return myBmsLocationBPO.listLocationsAssoWithUser(id);
	}

	public List listRoleByLocationID(String id) throws Exception {
		return myBmsLocationBPO.listTBmsRoleDTObyFK(id);
	}

	public List listTBmsUserDTObyFK(String id) throws Exception {
		return myBmsLocationBPO.listTBmsUserDTObyFK(id);
	}

	public List listUserByLocationID(String id) throws Exception {
		return myBmsLocationBPO.listTBmsUserLocationsDTObyFK(id);
	}

	public List list(LimitInfo limit) throws Exception {
		return myBmsLocationBPO.list(limit);
	}

	/**
	 * This calls listLocationsUser, not the FK lookup used by the two methods around it.
	 */
	public List listUserLocationID(String locationID) throws Exception {
		return myBmsLocationBPO.listLocationsUser(locationID);
	}

	/**
	 * This makes the same BPO call as listUserByLocationID, so both return the same list for the
	 * same id.
	 */
	public List listUserLocationbyLocationID(String locationID) throws Exception {
		return myBmsLocationBPO.listTBmsUserLocationsDTObyFK(locationID);
	}
	
}
