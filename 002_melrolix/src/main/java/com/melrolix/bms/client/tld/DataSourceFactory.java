/*
 * Process-wide holder for one DataSource, null until setDataSource is called; JdbcLoad reads it
 * when each tag instance is constructed.
 */
package com.melrolix.bms.client.tld;

import javax.sql.DataSource;

public class DataSourceFactory {
	private final static DataSourceFactory factory =new DataSourceFactory();
	public static DataSourceFactory getInstance(){
		return factory;
	}
	private DataSourceFactory(){
		
	}
	private DataSource dataSource=null;
	public void setDataSource(DataSource dataSource){
		this.dataSource =dataSource;
	}
	public DataSource getDataSource(){
		return dataSource;
	}
}
