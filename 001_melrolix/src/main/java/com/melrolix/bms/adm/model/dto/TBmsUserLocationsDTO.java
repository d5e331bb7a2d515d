package com.melrolix.bms.adm.model.dto;

import com.melrolix.common.util.StringUtils;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * <p>
 * Title:用户属地对应关系表
 * </p>
 * <p>
 * Description:用户可以看到的属地
 * </p>
 * 
 */
public class TBmsUserLocationsDTO extends AbstractTBmsUserLocationsDTO {

	private static final long serialVersionUID = 1L;

	public TBmsUserLocationsDTO() {
	}

	/** constructor with id */
	public TBmsUserLocationsDTO(java.lang.String id) {
		super(id);
	}

	/**
	 * For the link form. A blank id leaves the current user as it is. A non-blank id replaces it
	 * with a new DTO that holds only that id.
	 */
	public void setUserid(String id) {
		if (!StringUtils.isBlank(id))
			this.setTbTBmsUserDTO(new TBmsUserDTO(id));
	}

	/**
	 * For the link form. A blank id leaves the current location as it is. A non-blank id replaces
	 * it with a new DTO that holds only that id.
	 */
	public void setLocationid(String id) {
		if (!StringUtils.isBlank(id))
			this.setTbTBmsLocationDTO(new TBmsLocationDTO(id));
	}

	/**
	 * Identity is the id alone; two links with null ids are equal.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof TBmsUserLocationsDTO))
			return false;
		TBmsUserLocationsDTO castOther = (TBmsUserLocationsDTO) other;
		return new EqualsBuilder().append(this.getId(), castOther.getId())
				.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder().append(this.getId()).toHashCode();
	}

}
