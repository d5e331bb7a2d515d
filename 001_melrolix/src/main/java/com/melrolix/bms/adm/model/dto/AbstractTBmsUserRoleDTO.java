package com.melrolix.bms.adm.model.dto;

import com.melrolix.common.model.dto.DtoSupport;

/**
 * <p>
 * Title:用户角色的关联表
 * </p>
 * <p>
 * Description:说明描述
 * </p>
 * 
 */
public abstract class AbstractTBmsUserRoleDTO extends DtoSupport {

	/**
	 * 表主键 用来方便删除等操作
	 */
	private java.lang.String id;
	/**
	 * 是否授权该角色给其他用户
	 */
	private java.lang.String authadm;

	/**
	 * 外键 系统角色 O
	 */
	private com.melrolix.bms.adm.model.dto.TBmsRoleDTO tbTBmsRoleDTO;

	/**
	 * 外键 用户 O
	 */
	private TBmsUserDTO tbTBmsUserDTO;

	/** default constructor */
	public AbstractTBmsUserRoleDTO() {
	}

	/** constructor with id */
	public AbstractTBmsUserRoleDTO(java.lang.String id) {
		this.setId(id);
	}

	/**
	 * 获取 表主键 用来方便删除等操作
	 */
	public java.lang.String getId() {
		return this.id;
	}

	/**
	 * 设置 表主键 用来方便删除等操作
	 */
	public void setId(java.lang.String id) {
		this.id = id;
	}

	/**
	 * 获取 是否授权该角色给其他用户
	 */
	public java.lang.String getAuthadm() {
		// Kept as text, not a boolean. TBmsUserRoleDTO.getIsAuthAdm treats only "1" as granted, so
		// any other value, null included, means not granted.
		return this.authadm;
	}

	/**
	 * 设置 是否授权该角色给其他用户
	 */
	public void setAuthadm(java.lang.String authadm) {
		this.authadm = authadm;
	}

	/**
	 * Both ends of the user-role link are held as whole DTOs and stay null until set.
	 */
	public TBmsRoleDTO getTbTBmsRoleDTO() {
		return tbTBmsRoleDTO;
	}

	public void setTbTBmsRoleDTO(TBmsRoleDTO tbTBmsRoleDTO) {
		this.tbTBmsRoleDTO = tbTBmsRoleDTO;
	}

	public TBmsUserDTO getTbTBmsUserDTO() {
		return tbTBmsUserDTO;
	}

	public void setTbTBmsUserDTO(TBmsUserDTO tbTBmsUserDTO) {
		this.tbTBmsUserDTO = tbTBmsUserDTO;
	}

}
