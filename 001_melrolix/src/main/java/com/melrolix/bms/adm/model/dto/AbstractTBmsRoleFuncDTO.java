package com.melrolix.bms.adm.model.dto;

import com.melrolix.common.model.dto.DtoSupport;

/**
 * <p>
 * Title:功能表
 * </p>
 * <p>
 * Description:说明描述：用户权限设置的，权限为功能、权限为资源
 * </p>
 * 
 */
public abstract class AbstractTBmsRoleFuncDTO extends DtoSupport {

	/**
	 * 表主键
	 */
	private java.lang.String id;

	/**
	 * 外键 系统角色 U
	 */
	private  TBmsRoleDTO tbTBmsRoleDTO;

	/**
	 * 外键 系统功能 U
	 */
	private TBmsRscFuncDTO tbTBmsRscFuncDTO;

	/** default constructor */
	public AbstractTBmsRoleFuncDTO() {
	}

	/** constructor with id */
	public AbstractTBmsRoleFuncDTO(String id) {
		// Goes through setId rather than the field, so a subclass that overrides setId also runs
		// here.
		this.setId(id);
	}

	/**
	 * 获取 表主键
	 */
	public java.lang.String getId() {
		return this.id;
	}

	/**
	 * 设置 表主键
	 */
	public void setId(java.lang.String id) {
		this.id = id;
	}

	/**
	 * The role and the function are held as whole DTOs, not as ids, and each stays null until its
	 * setter is called.
	 */
	public TBmsRoleDTO getTbTBmsRoleDTO() {
		return tbTBmsRoleDTO;
	}

	public void setTbTBmsRoleDTO(TBmsRoleDTO tbTBmsRoleDTO) {
		this.tbTBmsRoleDTO = tbTBmsRoleDTO;
	}

	public TBmsRscFuncDTO getTbTBmsRscFuncDTO() {
		return tbTBmsRscFuncDTO;
	}

	public void setTbTBmsRscFuncDTO(TBmsRscFuncDTO tbTBmsRscFuncDTO) {
		this.tbTBmsRscFuncDTO = tbTBmsRscFuncDTO;
	}

}
