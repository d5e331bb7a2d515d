/*
 * Stores, loads and queries TBmsDomainvalueDTO rows through the Hibernate template from
 * DaoSupport. Every query that reads rows fetch-joins the parent domain so it arrives loaded with
 * each value. list applies LimitInfo filtering, ordering and optional paging and writes the total
 * back to the LimitInfo. The other lookups take a value id list, a domain name, or a domain name
 * together with a comma-separated set of value strings.
 */
package com.melrolix.bms.domain.model.dao;

import com.melrolix.bms.domain.model.dto.TBmsDomainvalueDTO;
import com.melrolix.common.model.dao.DaoSupport;
import com.melrolix.common.web.limit.LimitInfo;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public class BmsDomainvalueDAO extends DaoSupport {

    public void save(TBmsDomainvalueDTO doDTO) {
        getHibernateTemplate().save(doDTO);
    }

    public TBmsDomainvalueDTO get(String id) {
        return getHibernateTemplate().get(
                TBmsDomainvalueDTO.class, id);
    }

    public void delete(TBmsDomainvalueDTO doDTO) {
        getHibernateTemplate().delete(doDTO);
    }

    public void deleteAll(Collection collection) {
        getHibernateTemplate().deleteAll(collection);
    }

    public void update(TBmsDomainvalueDTO doDTO) {
        getHibernateTemplate().update(doDTO);
    }

    public void saveOrUpdate(TBmsDomainvalueDTO doDTO) {
        getHibernateTemplate().saveOrUpdate(doDTO);
    }

    public List list(LimitInfo limit) {
        // The join fetch loads each value's parent domain in the same query; the filter and order
        // come from LimitInfo on alias Z, so they address value fields.
        String selectHQL = "from TBmsDomainvalueDTO Z left join fetch Z.tbTBmsDomainDTO A";
        List list = null;
        Object[] param = limit.getWhereHQL("Z");
        // Same branching as the domain list: below 1 means no paging and no total, and an empty
        // filter skips the order clause.
        if (limit.getRowDisplayed() < 1) {
            if (!("").equals(param[0])) {
                selectHQL = selectHQL + " where 1=1 " + param[0] + " "
                        + limit.getOrder("Z");
                list = this.listWithNamedParams(selectHQL, (Map) param[1]);
            } else {
                list = this.getHibernateTemplate().find(selectHQL);
            }
        } else {
            list = listWithLimit(selectHQL + " where 1=1 " + param[0] + " "
                    + limit.getOrder("Z"), (Map) param[1], limit
                    .getStartLineNum(), limit.getRowDisplayed());
            // The count query omits the join fetch, so it counts value rows only, with the same
            // filter parameters as the page query.
            String totalHql = "from TBmsDomainvalueDTO Z";
            limit.setTotalNum(countHql(totalHql + " where 1=1 " + param[0],
                    (Map) param[1]));
        }
        return list;
    }

    public List listByIds(String ids) {
        String selectHQL = "from TBmsDomainvalueDTO Z left join fetch Z.tbTBmsDomainDTO A where Z.id in (:ids)";
        return getHibernateTemplate().findByNamedParam(selectHQL, "ids",
                splitIds(ids));
    }
    
    public List listByTBmsDomainDTO(String domainname){
    	// Binds the domain name as the single positional parameter and orders the values by
    	// indexsequnce, giving them their display order within the domain.
    	String selectHQL = "from TBmsDomainvalueDTO Z left join fetch Z.tbTBmsDomainDTO A where Z.tbTBmsDomainDTO.name= ? order by Z.indexsequnce";
    	return getHibernateTemplate().find(selectHQL,domainname);
    }

	public List getDomainValueWithDomainAndValue(String domainName, String value){
		// Matches on the domain name and on a set of values, e.g. domainName "sex" with value
		// "'1','2'" binds values 1 and 2 after splitIds strips the quotes.
		String selectHQL = "from TBmsDomainvalueDTO Z left join fetch Z.tbTBmsDomainDTO A where A.name= :domainName and Z.domainvalue in(:values)";
		   return getHibernateTemplate().findByNamedParam(selectHQL,
				   new String[] {"domainName", "values"},
				   new Object[] {domainName, splitIds(value)});	
	}

	/**
	 * Same helper as in the domain DAO: splits on commas, trims each part and removes one matching
	 * pair of single or double quotes.
	 */
	private static String[] splitIds(String ids) {
		String[] parts = ids.split(",");
		for (int i = 0; i < parts.length; i++) {
			String p = parts[i].trim();
			if (p.length() >= 2
					&& ((p.charAt(0) == '\'' && p.charAt(p.length() - 1) == '\'')
					|| (p.charAt(0) == '"' && p.charAt(p.length() - 1) == '"'))) {
				p = p.substring(1, p.length() - 1);
			}
			parts[i] = p;
		}
		return parts;
	}
}
