/*
 * JSP body tag that loads data through the shared HibernateDaoSupport and stores it in var at the
 * chosen scope. Key mode runs when clsName and keyValue are both set, otherwise HQL mode. The body
 * is buffered, both to supply the query text and so nested JSTL parameter tags can feed positional
 * values to addSQLParameter; doEndTag runs the load and then clears the query and parameters.
 */
package com.melrolix.bms.client.tld;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.jstl.sql.SQLExecutionTag;
import javax.servlet.jsp.tagext.BodyTagSupport;

import org.apache.commons.lang.StringUtils;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * 按主键或HQL语句装载数据,并存入指定范围的变量
 */
public class HibernateLoad extends BodyTagSupport implements SQLExecutionTag {
	/**
	 * -1 leaves the query unlimited and starting at its first row.
	 */
	protected int maxRows = -1;
	protected int startRow = -1;
	protected String hql;
	/** 是否只选择符合条件的第一个 */
	protected boolean topOne;

	protected String var;
	/** 记录GET方式装载的类名称 */
	protected String clsName;
	/** KEY主键装载模式 */
	protected Serializable keyValue;
	/** 内部传递的参数 */
	protected List parameters;

	public void release() {
		super.release();
		this.parameters = null;
		this.hql = null;
	}

	public void setTopOne(boolean topOne) {
		this.topOne = topOne;
		// startRow 0 is not applied in list(), so topOne alone asks for the first row only.
		this.maxRows = 1;
		this.startRow = 0;
	}

	/** 内部判断是否KEY值获取装载 true 主键模式 ;false HQL模式 */
	private boolean isKeyLoad = true;
	private int scope = PageContext.PAGE_SCOPE;
	private static final long serialVersionUID = 493685973900916200L;

	public void setScope(String scope) {
		this.scope = getScope(scope);
	}

	/**
	 * Matches scope names ignoring case, and null or any other name falls back to page scope, so
	 * "Session" gives SESSION_SCOPE and "global" gives PAGE_SCOPE.
	 */
	public static int getScope(String scope) {
		int ret = PageContext.PAGE_SCOPE;
		if ("request".equalsIgnoreCase(scope)) {
			ret = PageContext.REQUEST_SCOPE;
		} else if ("session".equalsIgnoreCase(scope)) {
			ret = PageContext.SESSION_SCOPE;
		} else if ("application".equalsIgnoreCase(scope)) {
			ret = PageContext.APPLICATION_SCOPE;
		}
		return ret;
	}

	public int doStartTag() throws JspException {
		// A blank clsName or a null keyValue alone is enough to switch to HQL mode, whatever the
		// other holds.
		isKeyLoad = !(StringUtils.isBlank(clsName) || this.keyValue == null);
		return EVAL_BODY_BUFFERED;
	}

	public int doEndTag() throws JspException {
		// The hql attribute takes precedence over body content, which is evaluated by now.
		if (hql == null && bodyContent != null) {
			hql = bodyContent.getString();
		}
		// Fails when there is neither a key nor a query.
		if (!isKeyLoad && (hql == null || hql.trim().length() == 0)) { throw new JspTagException(" NO clsName,KeyValue Or HQL Statement "); }
		try {
			Object value = isKeyLoad ? get() : list();
			pageContext.setAttribute(var, value, scope);
			// Clears the parameters and the body-derived query so a reused tag instance does not
			// carry them into its next use.
			release();
			return EVAL_PAGE;
		} catch (ClassNotFoundException e) {
			throw new JspTagException(e.getMessage(), e);
		}
	}

	protected Object get() throws ClassNotFoundException {
		HibernateDaoSupport dao = HibernateSessionFactory.getInstance().getHibernateDaoSupport();
		Class cls = Class.forName(clsName);
		// HibernateTemplate.get returns null when no row has this key.
		return dao.getHibernateTemplate().get(cls, keyValue);
	}

	protected Object list() {
		HibernateDaoSupport dao = HibernateSessionFactory.getInstance().getHibernateDaoSupport();
		List list = (List) dao.getHibernateTemplate().execute(new HibernateCallback() {

			public Object doInHibernate(Session session) throws HibernateException, SQLException {
				Query q = session.createQuery(hql);
				// Each limit applies when positive. For example, startRow=0 with maxRows=10 returns
				// rows 0 to 9, and startRow=5 with maxRows=10 returns rows 5 to 14.
				if (startRow > 0) {
					q.setFirstResult(startRow);
				}
				if (maxRows > 0) {
					q.setMaxResults(maxRows);
				}
				if (parameters != null) {
					for (int i = 0; i < parameters.size(); i++) {
						// Hibernate numbers positional parameters from zero, so the first nested
						// parameter tag binds the first ? in the query.
						q.setParameter(i, parameters.get(i));
					}
				}
				return q.list();
			}

		});
		return topOne ? (list.size() > 0 ? list.get(0) : null) : list;
	}

	/**
	 * The list is created lazily, and values keep the order in which the nested tags add them,
	 * which is the order of binding.
	 */
	public void addSQLParameter(Object o) {
		if (parameters == null) {
			parameters = new ArrayList();
		}
		parameters.add(o);

	}

	public void setMaxRows(int maxRows) {
		this.maxRows = maxRows;
	}

	public void setStartRow(int startRow) {
		this.startRow = startRow;
	}

	public void setHql(String hql) {
		this.hql = hql;
	}

	public void setVar(String var) {
		this.var = var;
	}

	public void setClsName(String clsName) {
		this.clsName = clsName;
	}

	public void setKeyValue(Serializable keyValue) {
		this.keyValue = keyValue;
	}
}
