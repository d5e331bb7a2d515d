package com.melrolix.bms.adm.model.dto;

import com.melrolix.common.model.dto.DtoSupport;

/**
 * <p>
 * Title:用户属地对应关系表
 * </p>
 * <p>
 * Description:说明描述
 * </p>
 * 
 */
public abstract class AbstractTBmsUserLocationsDTO extends DtoSupport {

	/**
	 * 表主键
	 */
	private java.lang.String id;

	/**
	 * 外键 属地 O
	 */
	private TBmsLocationDTO tbTBmsLocationDTO;

	/**
	 * 外键 用户 O
	 */
	private TBmsUserDTO tbTBmsUserDTO;

	/** default constructor */
	public AbstractTBmsUserLocationsDTO() {
	}

	/** constructor with id */
	public AbstractTBmsUserLocationsDTO(String id) {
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
	 * Both ends of the user-location link are held as whole DTOs and stay null until set.
	 */
	public TBmsLocationDTO getTbTBmsLocationDTO() {
		return tbTBmsLocationDTO;
	}

	public void setTbTBmsLocationDTO(TBmsLocationDTO tbTBmsLocationDTO) {
		this.tbTBmsLocationDTO = tbTBmsLocationDTO;
	}

	public TBmsUserDTO getTbTBmsUserDTO() {
		return tbTBmsUserDTO;
	}

	public void setTbTBmsUserDTO(TBmsUserDTO tbTBmsUserDTO) {
		this.tbTBmsUserDTO = tbTBmsUserDTO;
	}

}
