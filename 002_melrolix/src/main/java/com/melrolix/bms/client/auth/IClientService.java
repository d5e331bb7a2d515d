/*
 * Contract for fetching one page of a domain's values from a given web app.
 */
package com.melrolix.bms.client.auth;

import com.melrolix.bms.adm.model.dto.TBmsWebappDTO;

import java.util.List;

public interface IClientService {
	public List listDomainValue(TBmsWebappDTO webApp,int pageNum,int rowNum,String domainId);
}
