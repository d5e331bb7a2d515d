/*
 * Serves resource lookups through an injected BmsRscResourceBPO and keeps the list of distinct
 * URIs in a static cache. ImpUser uses that cached list to decide which URIs are access-controlled
 * at all.
 */
package com.melrolix.rmi.server;

import com.melrolix.bms.adm.model.bpo.BmsRscResourceBPO;
import com.melrolix.bms.adm.model.dto.TBmsRscResourceDTO;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.rmi.IRscResource;

import java.util.List;

public class ImpRscResource implements IRscResource{
	/**
	 * Static, so it is shared by every instance. It is filled on the first call and not cleared
	 * anywhere in this class.
	 */
	private static List allDistinctURI = null;
	private BmsRscResourceBPO myBmsRscResourceBPO;
	
	public TBmsRscResourceDTO get(String id) throws Exception {
		return myBmsRscResourceBPO.get(id);
	}

	public List listByIds(String ids) throws Exception {
		return myBmsRscResourceBPO.listByIds(ids);
	}

	public void setMyBmsRscResourceBPO(BmsRscResourceBPO myBmsRscResourceBPO) {
		this.myBmsRscResourceBPO = myBmsRscResourceBPO;
	}
	
	public List listAllDistinctURI(){
		// If the BPO returns null, the cache stays null and the next call queries again.
		if(allDistinctURI != null){
			return allDistinctURI;
		}else{
			allDistinctURI = myBmsRscResourceBPO.listAllDistinctURI();
			return allDistinctURI;
		}
	}

	public List list(LimitInfo info) throws Exception {
		return myBmsRscResourceBPO.list(info);
	}

}
