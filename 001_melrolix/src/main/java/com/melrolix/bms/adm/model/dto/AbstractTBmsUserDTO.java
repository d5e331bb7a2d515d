package com.melrolix.bms.adm.model.dto;

import com.melrolix.common.model.dto.DtoSupport;

import java.util.List;

/**
 * <p>
 * Title:用户表
 * </p>
 * <p>
 * Description:系统用户，属于一个部门和一个属地
 * </p>
 * 
 */
public abstract class AbstractTBmsUserDTO extends DtoSupport {

	/**
	 * 表主键
	 */
	private java.lang.String id;

	/**
	 * 登录名
	 */
	private java.lang.String userLoginName;

	/**
	 * 登录密码
	 */
	private java.lang.String userLoginPassword;

	/**
	 * 真实姓名
	 */
	private java.lang.String userRealName;

	/**
	 * 电子邮件
	 */
	private java.lang.String userEmail;

	/**
	 * 性别
	 */
	private java.lang.String userSex;

	/**
	 * 手机
	 */
	private java.lang.String userMobile;

	/**
	 * 用户状态，"1" 为可用
	 */
	private java.lang.String userStatus;

	/**
	 * 外键 部门 O
	 */
	private TBmsDeptDTO tbTBmsDeptDTO;

	/**
	 * 外键 属地 O
	 */
	private TBmsLocationDTO tbTBmsLocationDTO;

	/**
	 * Not persistent. Filled by hand: the user's TBmsUserLocationsDTO links (BmsUserBPO), or, once
	 * signed in, the TBmsLocationDTO list the user may see (BmsMainAction.main).
	 */
	private List tbTBmsUserLocationsDTOList;

	/**
	 * Not persistent. The user's TBmsUserRoleDTO links, filled by BmsUserBPO.
	 */
	private List tbTBmsUserRoleDTOList;

	/**
	 * Not persistent. The ids of the locations the signed-in user may see, like 'id0','id1'.
	 */
	private java.lang.String userCanVisitLocationIds;

	/** default constructor */
	public AbstractTBmsUserDTO() {
	}

	/** constructor with id */
	public AbstractTBmsUserDTO(java.lang.String id) {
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

	public java.lang.String getUserLoginName() {
		return userLoginName;
	}

	public void setUserLoginName(java.lang.String userLoginName) {
		this.userLoginName = userLoginName;
	}

	public java.lang.String getUserLoginPassword() {
		return userLoginPassword;
	}

	public void setUserLoginPassword(java.lang.String userLoginPassword) {
		this.userLoginPassword = userLoginPassword;
	}

	public java.lang.String getUserRealName() {
		return userRealName;
	}

	public void setUserRealName(java.lang.String userRealName) {
		this.userRealName = userRealName;
	}

	public java.lang.String getUserEmail() {
		return userEmail;
	}

	public void setUserEmail(java.lang.String userEmail) {
		this.userEmail = userEmail;
	}

	public java.lang.String getUserSex() {
		return userSex;
	}

	public void setUserSex(java.lang.String userSex) {
		this.userSex = userSex;
	}

	public java.lang.String getUserMobile() {
		return userMobile;
	}

	public void setUserMobile(java.lang.String userMobile) {
		this.userMobile = userMobile;
	}

	public java.lang.String getUserStatus() {
		return userStatus;
	}

	public void setUserStatus(java.lang.String userStatus) {
		this.userStatus = userStatus;
	}

	/**
	 * The department and the location are held as whole DTOs and stay null until set.
	 */
	public TBmsDeptDTO getTbTBmsDeptDTO() {
		return tbTBmsDeptDTO;
	}

	public void setTbTBmsDeptDTO(TBmsDeptDTO tbTBmsDeptDTO) {
		this.tbTBmsDeptDTO = tbTBmsDeptDTO;
	}

	public TBmsLocationDTO getTbTBmsLocationDTO() {
		return tbTBmsLocationDTO;
	}

	public void setTbTBmsLocationDTO(TBmsLocationDTO tbTBmsLocationDTO) {
		this.tbTBmsLocationDTO = tbTBmsLocationDTO;
	}

	public List getTbTBmsUserLocationsDTOList() {
		return tbTBmsUserLocationsDTOList;
	}

	public void setTbTBmsUserLocationsDTOList(List tbTBmsUserLocationsDTOList) {
		this.tbTBmsUserLocationsDTOList = tbTBmsUserLocationsDTOList;
	}

	public List getTbTBmsUserRoleDTOList() {
		return tbTBmsUserRoleDTOList;
	}

	public void setTbTBmsUserRoleDTOList(List tbTBmsUserRoleDTOList) {
		this.tbTBmsUserRoleDTOList = tbTBmsUserRoleDTOList;
	}

	public java.lang.String getUserCanVisitLocationIds() {
		return userCanVisitLocationIds;
	}

	public void setUserCanVisitLocationIds(java.lang.String userCanVisitLocationIds) {
		this.userCanVisitLocationIds = userCanVisitLocationIds;
	}

}
