/*
 * Business layer for audit log records: saveTX hands one record to BmsAuditlogDAO, which stores it
 * through the Hibernate template.
 */
package com.melrolix.bms.adm.model.bpo;

import com.melrolix.bms.adm.model.dao.BmsAuditlogDAO;
import com.melrolix.bms.adm.model.dto.TBmsAuditlogDTO;
import com.melrolix.common.exception.AppException;
import com.melrolix.common.model.bpo.BpoSupport;

/**
 * BmsAuditlog定制BPO
 */
public class BmsAuditlogBPO extends BpoSupport {

	private static final long serialVersionUID = 1L;

	/** DAO **/
	private BmsAuditlogDAO myBmsAuditlogDAO;

	/**
	 * do saveTX.
	 *
	 * @param dto - object value
	 * @throws AppException
	 */
	public void saveTX(TBmsAuditlogDTO dto) throws AppException {
		// Nothing is checked here; the record reaches the DAO as given, and the DAO field must
		// already be set through setMyBmsAuditlogDAO.
		myBmsAuditlogDAO.save(dto);
	}

	public BmsAuditlogDAO getMyBmsAuditlogDAO() {
		return myBmsAuditlogDAO;
	}

	public void setMyBmsAuditlogDAO(BmsAuditlogDAO myBmsAuditlogDAO) {
		this.myBmsAuditlogDAO = myBmsAuditlogDAO;
	}

}
