package com.melrolix.bms.adm.model.dto;

import com.melrolix.common.util.StringUtils;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * <p>
 * Title:角色功能的关联表
 * </p>
 * <p>
 * Description:说明描述：角色被授予的功能
 * </p>
 * 
 */
public class TBmsRoleFuncDTO extends AbstractTBmsRoleFuncDTO {

	private static final long serialVersionUID = 1L;

	public TBmsRoleFuncDTO() {
	}

	/** constructor with id */
	public TBmsRoleFuncDTO(java.lang.String id) {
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
	 * For the link form. A blank id leaves the current function as it is. A non-blank id replaces
	 * it with a new DTO that holds only that id.
	 */
	public void setFuncid(String id) {
		if (!StringUtils.isBlank(id))
			this.setTbTBmsRscFuncDTO(new TBmsRscFuncDTO(id));
	}

	/**
	 * Identity is the id alone; two links with null ids are equal.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof TBmsRoleFuncDTO))
			return false;
		TBmsRoleFuncDTO castOther = (TBmsRoleFuncDTO) other;
		return new EqualsBuilder().append(this.getId(), castOther.getId())
				.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder().append(this.getId()).toHashCode();
	}

}
