package com.melrolix.bms.adm.model.dao;

import com.melrolix.base.query.imp.CriteriaQuery;
import com.melrolix.common.model.dao.DaoSupport;

import java.util.List;

public class BmsAuditdefineDAO extends DaoSupport {

	/**
	 * Runs the query's criteria; every matching TBmsAuditdefineDTO, unpaged.
	 */
	public List listWithQuery(CriteriaQuery query) {
		return getHibernateTemplate().findByCriteria(query.getCriteria());
	}

}
