package com.melrolix.bms.adm.model.dto;

import com.melrolix.common.model.dto.DtoSupport;
import com.melrolix.common.util.StringUtils;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * <p>
 * Title:系统角色表
 * </p>
 * <p>
 * Description:角色属于一个属地
 * </p>
 * 
 */
public class TBmsRoleDTO extends DtoSupport {

	private static final long serialVersionUID = 1L;

	/**
	 * 表主键
	 */
	private java.lang.String id;

	/**
	 * 角色名称
	 */
	private java.lang.String name;

	/**
	 * 备注
	 */
	private java.lang.String remark;

	/**
	 * 外键 属地 O
	 */
	private TBmsLocationDTO tbTBmsLocationDTO;

	/** default constructor */
	public TBmsRoleDTO() {
	}

	/** constructor with id */
	public TBmsRoleDTO(java.lang.String id) {
		this.setId(id);
	}

	public java.lang.String getId() {
		return id;
	}

	public void setId(java.lang.String id) {
		this.id = id;
	}

	public java.lang.String getName() {
		return name;
	}

	public void setName(java.lang.String name) {
		this.name = name;
	}

	public java.lang.String getRemark() {
		return remark;
	}

	public void setRemark(java.lang.String remark) {
		this.remark = remark;
	}

	/**
	 * The location is held as a whole DTO and stays null until set.
	 */
	public TBmsLocationDTO getTbTBmsLocationDTO() {
		return tbTBmsLocationDTO;
	}

	public void setTbTBmsLocationDTO(TBmsLocationDTO tbTBmsLocationDTO) {
		this.tbTBmsLocationDTO = tbTBmsLocationDTO;
	}

	/**
	 * For the role form. A blank id leaves the current location as it is. A non-blank id replaces
	 * it with a new DTO that holds only that id.
	 */
	public void setLocationid(String id) {
		if (!StringUtils.isBlank(id))
			this.setTbTBmsLocationDTO(new TBmsLocationDTO(id));
	}

	/**
	 * Identity is the id alone; two roles with null ids are equal.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof TBmsRoleDTO))
			return false;
		TBmsRoleDTO castOther = (TBmsRoleDTO) other;
		return new EqualsBuilder().append(this.getId(), castOther.getId())
				.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder().append(this.getId()).toHashCode();
	}

}
