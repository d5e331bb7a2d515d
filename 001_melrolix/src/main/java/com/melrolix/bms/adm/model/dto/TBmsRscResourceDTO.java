package com.melrolix.bms.adm.model.dto;

import com.melrolix.common.util.StringUtils;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * <p>
 * Title:资源表，用户可以具体访问的web URL地址，是权限控制的基本单位。
 * </p>
 * <p>
 * Description:说明描述
 * </p>
 * 
 */
public class TBmsRscResourceDTO extends AbstractTBmsRscResourceDTO {

	private static final long serialVersionUID = 1L;

	public TBmsRscResourceDTO() {
	}

	/** constructor with id */
	public TBmsRscResourceDTO(java.lang.String id) {
		super(id);
	}

	/**
	 * For the resource form. A blank id leaves the current function as it is. A non-blank id
	 * replaces it with a new DTO that holds only that id.
	 */
	public void setFuncid(String id) {
		if (!StringUtils.isBlank(id))
			this.setTbTBmsRscFuncDTO(new TBmsRscFuncDTO(id));
	}

	/**
	 * Identity is the id alone; two resources with null ids are equal.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof TBmsRscResourceDTO))
			return false;
		TBmsRscResourceDTO castOther = (TBmsRscResourceDTO) other;
		return new EqualsBuilder().append(this.getId(), castOther.getId())
				.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder().append(this.getId()).toHashCode();
	}

}
