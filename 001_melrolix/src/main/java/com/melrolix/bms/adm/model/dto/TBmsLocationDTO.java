package com.melrolix.bms.adm.model.dto;

import com.melrolix.common.model.dto.DtoSupport;

import java.util.List;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * <p>
 * Title:属地表
 * </p>
 * <p>
 * Description:属地的树形结构，根属地的 parentid 为 null
 * </p>
 * 
 */
public class TBmsLocationDTO extends DtoSupport {

	private static final long serialVersionUID = 1L;

	/**
	 * 表主键
	 */
	private java.lang.String id;

	/**
	 * 上级属地，根属地为 null
	 */
	private java.lang.String parentid;

	/**
	 * 属地名称
	 */
	private java.lang.String name;

	/**
	 * 从根到本属地的名称路径，保存时由 BmsLocationBPO 生成
	 */
	private java.lang.String stepinfo;

	/**
	 * 备注
	 */
	private java.lang.String remark;

	/**
	 * Not persistent. Marks a location already chosen on a selection page.
	 */
	private boolean checked;

	/**
	 * Not persistent. The location's TBmsUserLocationsDTO links, filled by BmsLocationBPO.
	 */
	private List tbTBmsUserLocationsDTOList;

	/**
	 * Not persistent. The users whose own location this is, filled by BmsLocationBPO.
	 */
	private List tbTBmsUserDTOList;

	/**
	 * Not persistent. The roles of this location, filled by BmsLocationBPO.
	 */
	private List tbTBmsRoleDTOList;

	/** default constructor */
	public TBmsLocationDTO() {
	}

	/** constructor with id */
	public TBmsLocationDTO(java.lang.String id) {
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

	public java.lang.String getStepinfo() {
		return stepinfo;
	}

	public void setStepinfo(java.lang.String stepinfo) {
		this.stepinfo = stepinfo;
	}

	public java.lang.String getRemark() {
		return remark;
	}

	public void setRemark(java.lang.String remark) {
		this.remark = remark;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public List getTbTBmsUserLocationsDTOList() {
		return tbTBmsUserLocationsDTOList;
	}

	public void setTbTBmsUserLocationsDTOList(List tbTBmsUserLocationsDTOList) {
		this.tbTBmsUserLocationsDTOList = tbTBmsUserLocationsDTOList;
	}

	public List getTbTBmsUserDTOList() {
		return tbTBmsUserDTOList;
	}

	public void setTbTBmsUserDTOList(List tbTBmsUserDTOList) {
		this.tbTBmsUserDTOList = tbTBmsUserDTOList;
	}

	public List getTbTBmsRoleDTOList() {
		return tbTBmsRoleDTOList;
	}

	public void setTbTBmsRoleDTOList(List tbTBmsRoleDTOList) {
		this.tbTBmsRoleDTOList = tbTBmsRoleDTOList;
	}

	/**
	 * Identity is the id alone, so lists of locations can be searched with contains(); two
	 * locations with null ids are equal.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof TBmsLocationDTO))
			return false;
		TBmsLocationDTO castOther = (TBmsLocationDTO) other;
		return new EqualsBuilder().append(this.getId(), castOther.getId())
				.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder().append(this.getId()).toHashCode();
	}

}
