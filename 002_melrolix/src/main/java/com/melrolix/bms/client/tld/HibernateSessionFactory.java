/*
 * Process-wide holder for the HibernateDaoSupport that HibernateLoad uses for every load. It is
 * null until setDaoSupport runs, so that must happen before any tag executes.
 */
package com.melrolix.bms.client.tld;

import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class HibernateSessionFactory {
	private final static HibernateSessionFactory factory =new HibernateSessionFactory();
	public static HibernateSessionFactory getInstance(){
		return factory;
	}
	private HibernateSessionFactory(){
		
	}
	private HibernateDaoSupport daoSupport=null;
	public void setDaoSupport(HibernateDaoSupport daoSupport){
		this.daoSupport =daoSupport;
	}
	public HibernateDaoSupport getHibernateDaoSupport(){
		return daoSupport;
	}
}
