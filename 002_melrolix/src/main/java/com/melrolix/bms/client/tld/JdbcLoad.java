/*
 * JSTL query tag that takes its DataSource from DataSourceFactory and, when topOne is set,
 * replaces the stored Result with its first row as a column-name map.
 */
package com.melrolix.bms.client.tld;

import java.util.SortedMap;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.jstl.sql.Result;

import org.apache.taglibs.standard.tag.common.core.Util;
import org.apache.taglibs.standard.tag.rt.sql.QueryTag;

/**
 * 用JDBC查询,topOne时只保留第一行
 */
public class JdbcLoad extends QueryTag {
	private static final long serialVersionUID = 5394667803802479591L;
	protected boolean topOne;
	private String var;
	private int scope = PageContext.PAGE_SCOPE;
	
	public JdbcLoad(){
		// Read once per instance at construction, so the factory must hold the data source before
		// the tag is first created.
		super.setDataSource(DataSourceFactory.getInstance().getDataSource());

	}
	public void setTopOne(boolean topOne) {
		this.topOne = topOne;
		this.maxRows= 1;
		this.startRow = 0;
	}
	
	public int doEndTag()
	   throws JspException
	{
		int code = super.doEndTag();
		Result result =(Result) pageContext.getAttribute(var,scope);
		if(result!=null&&topOne){
			SortedMap[] map=  result.getRows();
			// With no rows, the Result itself is left in var.
			if(map.length>0){			
				pageContext.setAttribute(var,map[0],scope);
			}
		}	
		return code;
	}
	 public void setVar(String var){
		super.setVar(var);
		this.var= var;
	 }
	 public void setScope(String scopeName){
		super.setScope(scopeName);
		scope= Util.getScope(scopeName);
	 }

}
