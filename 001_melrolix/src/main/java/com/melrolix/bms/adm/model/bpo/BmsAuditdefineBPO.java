/*
 * Business layer for audit definitions: listWithQuery passes a criteria query through to
 * BmsAuditdefineDAO and returns the matching rows as a typed list.
 */
package com.melrolix.bms.adm.model.bpo;

import com.melrolix.base.query.imp.CriteriaQuery;
import com.melrolix.bms.adm.model.dao.BmsAuditdefineDAO;
import com.melrolix.bms.adm.model.dto.TBmsAuditdefineDTO;
import com.melrolix.common.model.bpo.BpoSupport;

import java.util.List;

/**
 * BmsAuditdefine定制BPO
 */
public class BmsAuditdefineBPO extends BpoSupport {

	private static final long serialVersionUID = 1L;

	/** DAO **/
	private BmsAuditdefineDAO myBmsAuditdefineDAO;

	/**
	 * do listWithQuery.
	 *
	 * @param query - a criteria query on TBmsAuditdefineDTO
	 * @return List
	 */
	@SuppressWarnings("unchecked")
	public List<TBmsAuditdefineDTO> listWithQuery(CriteriaQuery query) {
		// The DAO returns a raw List, and the unchecked annotation covers reading it as
		// TBmsAuditdefineDTO rows, which holds only if the query was built for that class; the DAO
		// must be set through the setter first, or this throws NullPointerException.
		return myBmsAuditdefineDAO.listWithQuery(query);
	}

	public BmsAuditdefineDAO getMyBmsAuditdefineDAO() {
		return myBmsAuditdefineDAO;
	}

	public void setMyBmsAuditdefineDAO(BmsAuditdefineDAO myBmsAuditdefineDAO) {
		this.myBmsAuditdefineDAO = myBmsAuditdefineDAO;
	}

}
