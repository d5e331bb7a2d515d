/*
 * Runs Hibernate reads through the inherited template. The findAll overloads and get pass straight
 * through, while the Limit overload pages inside one session callback: it runs the count query,
 * stores the total rows and pages back into the Limit, then fetches only the requested page.
 */
package com.melrolix.rmi.server;

import com.melrolix.rmi.IBmsDao;
import com.melrolix.rmi.sustain.Limit;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class ImpBmsDao extends HibernateDaoSupport implements IBmsDao{
	public List findAll(String hql,Object[] para){
		return this.getHibernateTemplate().find(hql,para);
	}	
	
	@SuppressWarnings("deprecation")
	public List findAll(String hql,Object para){
		return this.getHibernateTemplate().find(hql,para);
	}
	
	public List findAll(String hql){
		return this.getHibernateTemplate().find(hql);
	}
	
	public Object get(Class cls,Serializable id){
		return this.getHibernateTemplate().get(cls, id);
	}
	
	/**
	 * 
	 * 功能描述：提供limit分页查询功能，此函数仅进行查询操作。
	 */
	public List findAll(final Limit limit) {
		return (List)this.getHibernateTemplate().execute(new HibernateCallback() {
			public Object doInHibernate(Session session)  
					throws HibernateException, SQLException {
				Query query = session.createQuery(limit.getCountHQL());
				int count = ((Long) query.uniqueResult()).intValue();
				limit.setTotalNumber(count);
				// This is ceiling division: 25 rows at 10 per page gives 3 pages, and 20 rows
				// gives 2. rowsDisplayed must not be zero, since it is the divisor.
				int countPage = ((count % limit.getRowsDisplayed()) == 0) ?
						(count / limit.getRowsDisplayed()):(count / limit.getRowsDisplayed() + 1);
					
				limit.setTotalPage(countPage);	
				
				// A page outside 1..countPage returns an empty list without running the second
				// query. Zero rows gives zero pages, so every page is then empty.
				if(limit.getCurrentPage() > countPage || limit.getCurrentPage() <= 0){
					return new ArrayList<Object>();
				}				
				query = session.createQuery(limit.getQueryHQL());
				// Pages are 1-based, so page 3 at 10 rows starts at offset 20.
				query.setFirstResult((limit.getCurrentPage() - 1) * 
						limit.getRowsDisplayed());
				query.setMaxResults(limit.getRowsDisplayed());
			
				return query.list();
			}
		});
	}
}
