/*
 * Log record that adds the acting user object to the inherited log fields and turns the stored
 * success text into a display label. Two records are equal exactly when their ids are equal, so
 * the record can serve as a key in hash collections.
 */
package com.melrolix.bms.adm.model.dto;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

public class TBmsLogDTO extends AbstractBmsLogDTO implements Serializable {

	private static final long serialVersionUID = 2L;
	private TBmsUserDTO bmsUser;

	public TBmsUserDTO getBmsUser() {
		return bmsUser;
	}

	public void setBmsUser(TBmsUserDTO bmsUser) {
		this.bmsUser = bmsUser;
	}

	public TBmsLogDTO() {

	}

	public TBmsLogDTO(String id) {
		this.id = id;
	}

	/**
	 * Maps "true" to 是 and "false" to 否, while null or empty gives an empty string. Any other text
	 * is returned as it is, so "1" stays "1".
	 */
	public String getIsSuccessStr() {
		if (this.getIsSuccess() == null || this.getIsSuccess().equals(""))
			return "";
		if (this.getIsSuccess().equals("true"))
			return "是";
		else if (this.getIsSuccess().equals("false"))
			return "否";
		else
			return this.getIsSuccess();
	}

	/**
	 * Two records with null ids compare equal. Equality agrees with hashCode because both use only
	 * id.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof TBmsLogDTO)) {
			return false;
		}
		TBmsLogDTO castOther = (TBmsLogDTO) other;
		return new EqualsBuilder().append(id, castOther.id).isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder().append(id).toHashCode();
	}

}
