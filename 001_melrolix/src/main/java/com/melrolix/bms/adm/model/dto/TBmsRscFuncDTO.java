/*
 * Function DTO whose identity is its id alone. It adds a boolean flag named lefy and a menu marker
 * derived from the attached resource list.
 */
package com.melrolix.bms.adm.model.dto;

import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * <p>
 * Title:功能表
 * </p>
 * <p>
 * Description:说明描述：用户权限设置的，权限为功能、权限为资源
 * </p>
 * 
 */
public class TBmsRscFuncDTO extends AbstractTBmsRscFuncDTO {

	private boolean lefy;

	public TBmsRscFuncDTO() {
	}

	/** constructor with id */
	public TBmsRscFuncDTO(String id) {
		super(id);
	}

	public boolean equals(Object other) {
		if (!(other instanceof TBmsRscFuncDTO))
			return false;
		TBmsRscFuncDTO castOther = (TBmsRscFuncDTO) other;

		// A null id equals only another null id. A non-null id uses String.equals, so ids that
		// differ only in case are different.
		if (this.getId() == null) {
			if (castOther.getId() == null) {
				return true;
			} else {
				return false;
			}
		} else {
			return this.getId().equals(castOther.getId());
		}
	}

	public int hashCode() {
		return new HashCodeBuilder().append(this.getId()).toHashCode();
	}

	/**
	 * Returns "0" when the inherited resource list has at least one entry, and "1" when the list
	 * is null or empty.
	 */
	public String getMenuFunc() {
		if (this.getTbTBmsRscResourceDTOList() != null
				&& this.getTbTBmsRscResourceDTOList().size() > 0) {
			return "0";
		} else {
			return "1";
		}

	}

	public boolean isLefy() {
		return lefy;
	}

	public void setLefy(boolean lefy) {
		this.lefy = lefy;
	}

}
