/*
 * User DTO whose identity is its id. Form setters turn a department or location key into a stub
 * DTO, and availability is tested on the user status. Each instance also holds loose attributes,
 * the map of URIs the user can visit, the tree of visitable functions and a checked marker.
 */
package com.melrolix.bms.adm.model.dto;

import com.melrolix.common.util.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * <p>
 * Title: 管理子系统
 * </p>
 * <p>
 * Description: 用户表
 * </p>
 * 
 */
public class TBmsUserDTO extends AbstractTBmsUserDTO {
	private static final long serialVersionUID = 1L;

	public TBmsUserDTO() {
	}

	/** constructor with id */
	public TBmsUserDTO(String id) {
		super(id);
	}

	public boolean equals(Object other) {
		if (!(other instanceof TBmsUserDTO))
			return false;
		TBmsUserDTO castOther = (TBmsUserDTO) other;
		return new EqualsBuilder().append(this.getId(), castOther.getId())
				.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder().append(this.getId()).toHashCode();
	}

	/**
	 * Availability depends only on the user status value, tested by StringUtils.isEqualsOne.
	 */
	public boolean isAvaliable() {
		return StringUtils.isEqualsOne(this.getUserStatus());
	}

	/**
	 * A blank id leaves the current department untouched. A non-blank id replaces it with a new
	 * DTO that holds only that id, so no other department fields are filled here.
	 */
	public void setDeptid(String id) {
		if (!StringUtils.isBlank(id))
			this.setTbTBmsDeptDTO(new TBmsDeptDTO(id));

	}

	public void setLocationid(String id) {
		if (!StringUtils.isBlank(id))
			this.setTbTBmsLocationDTO(new TBmsLocationDTO(id));
	}

	/**
	 * Backed by a plain HashMap, so keys may be any object and putting the same key again
	 * overwrites the old value. getAttribute returns null for a key that was never set.
	 */
	private Map properties = new HashMap();

	public void setAttribute(Object name, Object value) {
		properties.put(name, value);
	}

	public Object getAttribute(Object name) {
		return properties.get(name);
	}

	private Map userCanVisitUriMap;

	public Map getUserCanVisitUriMap() {
		return userCanVisitUriMap;
	}

	public void setUserCanVisitUriMap(Map userCanVisitUriMap) {
		this.userCanVisitUriMap = userCanVisitUriMap;
	}

	private List canvisitFuncTree;

	public List getCanvisitFuncTree() {
		return canvisitFuncTree;
	}

	public void setCanvisitFuncTree(List canvisitFuncTree) {
		this.canvisitFuncTree = canvisitFuncTree;
	}

	/**
	 * Defaults to an empty string, so getChecked returns "" rather than null until it is set.
	 */
	private String checked = "";

	public String getChecked() {
		return checked;
	}

	public void setChecked(String checked) {
		this.checked = checked;
	}

}
