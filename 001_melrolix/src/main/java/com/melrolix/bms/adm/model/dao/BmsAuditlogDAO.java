/*
 * Stores a single audit log record by passing it to the Hibernate template's save.
 */
package com.melrolix.bms.adm.model.dao;

import com.melrolix.bms.adm.model.dto.TBmsAuditlogDTO;
import com.melrolix.common.model.dao.DaoSupport;

public class BmsAuditlogDAO extends DaoSupport {

	public void save(TBmsAuditlogDTO tBmsAuditlogDTO) {
		getHibernateTemplate().save(tBmsAuditlogDTO);
	}

}
