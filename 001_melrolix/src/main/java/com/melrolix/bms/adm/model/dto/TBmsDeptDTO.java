package com.melrolix.bms.adm.model.dto;

import com.melrolix.common.model.dto.DtoSupport;

import java.util.List;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * <p>
 * Title:部门表
 * </p>
 * <p>
 * Description:部门的树形结构，根部门的 parentid 为 null
 * </p>
 * 
 */
public class TBmsDeptDTO extends DtoSupport {

	private static final long serialVersionUID = 1L;

	/**
	 * 表主键
	 */
	private java.lang.String id;

	/**
	 * 上级部门，根部门为 null
	 */
	private java.lang.String parentid;

	/**
	 * 部门名称
	 */
	private java.lang.String name;

	/**
	 * 备注
	 */
	private java.lang.String remark;

	/**
	 * Not persistent. The department's users, filled by BmsDeptBPO.
	 */
	private List tbTBmsUserDTOList;

	/** default constructor */
	public TBmsDeptDTO() {
	}

	/** constructor with id */
	public TBmsDeptDTO(java.lang.String id) {
		this.setId(id);
	}

	public java.lang.String getId() {
		return id;
	}

	public void setId(java.lang.String id) {
		this.id = id;
	}

	public java.lang.String getParentid() {
		return parentid;
	}

	public void setParentid(java.lang.String parentid) {
		this.parentid = parentid;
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

	public List getTbTBmsUserDTOList() {
		return tbTBmsUserDTOList;
	}

	public void setTbTBmsUserDTOList(List tbTBmsUserDTOList) {
		this.tbTBmsUserDTOList = tbTBmsUserDTOList;
	}

	/**
	 * Identity is the id alone; two departments with null ids are equal.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof TBmsDeptDTO))
			return false;
		TBmsDeptDTO castOther = (TBmsDeptDTO) other;
		return new EqualsBuilder().append(this.getId(), castOther.getId())
				.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder().append(this.getId()).toHashCode();
	}

}
