package com.melrolix.bms.adm.model.dto;

import com.melrolix.common.util.StringUtils;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * <p>
 * Title:用户角色的关联表
 * </p>
 * <p>
 * Description:说明描述
 * </p>
 * 
 */
public class TBmsUserRoleDTO extends AbstractTBmsUserRoleDTO{

	/**
	 * This flag is not part of equals or hashCode, so a deleted link still matches a live one with
	 * the same id.
	 */
	private boolean isDeleted;

	public TBmsUserRoleDTO() {
	}

	/** constructor with id */
	public TBmsUserRoleDTO(java.lang.String id) {
		super(id);
	}

	/**
	 * For the link form. A blank id leaves the current role as it is. A non-blank id replaces it
	 * with a new DTO that holds only that id.
	 */
	public void setRoleid(String id) {
		if (!StringUtils.isBlank(id))
			this.setTbTBmsRoleDTO(new TBmsRoleDTO(id));
	}

	/**
	 * For the link form. A blank id leaves the current user as it is. A non-blank id replaces it
	 * with a new DTO that holds only that id.
	 */
	public void setUserid(String id) {
		if (!StringUtils.isBlank(id))
			this.setTbTBmsUserDTO(new TBmsUserDTO(id));
	}

	public boolean equals(Object other) {
		if (!(other instanceof TBmsUserRoleDTO))
			return false;
		TBmsUserRoleDTO castOther = (TBmsUserRoleDTO) other;
		return new EqualsBuilder().append(this.getId(), castOther.getId())
				.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder().append(this.getId()).toHashCode();
	}

	/**
	 * Gives the value of an HTML checkbox attribute, "checked" only when authadm is "1", otherwise
	 * "".
	 */
	public String getIsAuthAdm() {
		if ("1".equals(this.getAuthadm())) {
			return "checked";
		} else {
			return "";
		}
	}
	public boolean isDeleted() {
		return isDeleted;
	}
	public void setDeleted(boolean isDeleted) {
		this.isDeleted = isDeleted;
	}
}
