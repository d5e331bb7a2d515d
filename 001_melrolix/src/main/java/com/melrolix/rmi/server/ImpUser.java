/*
 * Answers user lookups through an injected BmsUserBPO, and decides URI access by combining the
 * cached URI list from ImpRscResource with the user's visitable resources from BmsRscFuncBPO. All
 * three collaborators are set by setters.
 */
package com.melrolix.rmi.server;

import com.melrolix.bms.adm.model.bpo.BmsRscFuncBPO;
import com.melrolix.bms.adm.model.bpo.BmsUserBPO;
import com.melrolix.bms.adm.model.dto.TBmsUserDTO;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.rmi.IUser;

import java.util.List;
import java.util.Map;

public class ImpUser implements IUser {
	private BmsUserBPO myBmsUserBPO;

	private BmsRscFuncBPO myBmsRscFuncBPO;
	
	/**
	 * Set through setResource. canVisited uses it for any non-null userid.
	 */
	private ImpRscResource resource;
	
	public TBmsUserDTO get(String userId) throws Exception {
		return this.myBmsUserBPO.get(userId);
	}

	public TBmsUserDTO getAdministrator() throws Exception {
		// Looks up the fixed user id admin1.
		return this.myBmsUserBPO.get("admin1");
	}

	public List listByIds(String ids) throws Exception {
		return this.myBmsUserBPO.listByIds(ids);
	}
	
	public List listTBmsUserLocationsDTObyFK(String userID) throws Exception{
		return myBmsUserBPO.listTBmsUserLocationsDTObyFK(userID);
	}

	public void setMyBmsUserBPO(BmsUserBPO myBmsUserBPO) {
		this.myBmsUserBPO = myBmsUserBPO;
	}

	public List listBmsUserRolebyUserId(String id) throws Exception {
		return this.myBmsUserBPO.listTBmsUserRoleDTObyFK(id);
	}

	public void setMyBmsRscFuncBPO(BmsRscFuncBPO myBmsRscFuncBPO) {
		this.myBmsRscFuncBPO = myBmsRscFuncBPO;
	}

	public List list(LimitInfo info) throws Exception {
		return this.myBmsUserBPO.list(info);
	}

	public boolean canVisited(String uri, String userid) {
		//userid不存在不能访问
		if(userid == null){
			return false;
		}
		//不配置的就表示所有人都能访问
		List uris = resource.listAllDistinctURI();
		if(!uris.contains(uri)){
			return true;
		}
		// The user's visitable functions are expanded into a map keyed by URI. Access is granted
		// only when that map holds a non-null entry for this exact URI.
		List canVisitRSCList = this.myBmsRscFuncBPO.listUserCanVisitRsc(userid);
		Map canVisitRSCMap = this.myBmsRscFuncBPO.listUserCanVisitRscResouce(canVisitRSCList);
		if(canVisitRSCMap.get(uri)!=null){
			return true;
		}
		return false;
	}

	/**
	 * @param resource the resource to set
	 */
	public void setResource(ImpRscResource resource) {
		this.resource = resource;
	}
}
