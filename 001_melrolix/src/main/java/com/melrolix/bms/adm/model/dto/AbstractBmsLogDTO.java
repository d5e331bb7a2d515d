/*
 * Holds one access-log record: the user's id and login name, the time, the resource and
 * application, the client IP and URL, whether it succeeded, and the object it touched. It is a
 * plain bean with no logic, so every field starts null and each getter returns exactly what its
 * setter stored. The id field is protected rather than private so a subclass can assign it
 * directly, while the other fields are reached only through accessors. isSuccess is text, not a
 * boolean, so callers compare it as a string.
 */
package com.melrolix.bms.adm.model.dto;

import com.melrolix.common.model.dto.DtoSupport;

import java.util.Date;

/**
 * <p>
 * Title:访问日志表
 * </p>
 * <p>
 * Description:一条记录为用户对一个记日志资源的一次访问
 * </p>
 * 
 */
public abstract class AbstractBmsLogDTO extends DtoSupport {

	/**
	 * 表主键. Protected: TBmsLogDTO assigns it directly.
	 */
	protected java.lang.String id;

	/**
	 * 操作用户的 id
	 */
	private java.lang.String userId;

	/**
	 * 操作用户的登录名
	 */
	private java.lang.String userName;

	/**
	 * 操作时间
	 */
	private Date operatingHours;

	/**
	 * 操作名称（资源名称）
	 */
	private java.lang.String operationName;

	/**
	 * 所属应用
	 */
	private java.lang.String theirApplication;

	/**
	 * 客户端 IP
	 */
	private java.lang.String ipAddr;

	/**
	 * 访问的 URL
	 */
	private java.lang.String urloperation;

	/**
	 * 备注
	 */
	private java.lang.String remark;

	/**
	 * 是否成功，文本 "true" 或 "false"
	 */
	private java.lang.String isSuccess;

	/**
	 * 操作对象描述
	 */
	private java.lang.String objectDesc;

	/** default constructor */
	public AbstractBmsLogDTO() {
	}

	/**
	 * Returns the key as last stored, whether by setId or by a subclass writing the field
	 * directly.
	 */
	public java.lang.String getId() {
		return id;
	}

	public void setId(java.lang.String id) {
		this.id = id;
	}

	public java.lang.String getUserId() {
		return userId;
	}

	public void setUserId(java.lang.String userId) {
		this.userId = userId;
	}

	public java.lang.String getUserName() {
		return userName;
	}

	public void setUserName(java.lang.String userName) {
		this.userName = userName;
	}

	/**
	 * Returns the stored Date object itself, so changing that object from outside also changes
	 * this record.
	 */
	public Date getOperatingHours() {
		return operatingHours;
	}

	public void setOperatingHours(Date operatingHours) {
		this.operatingHours = operatingHours;
	}

	public java.lang.String getOperationName() {
		return operationName;
	}

	public void setOperationName(java.lang.String operationName) {
		this.operationName = operationName;
	}

	public java.lang.String getTheirApplication() {
		return theirApplication;
	}

	public void setTheirApplication(java.lang.String theirApplication) {
		this.theirApplication = theirApplication;
	}

	public java.lang.String getIpAddr() {
		return ipAddr;
	}

	public void setIpAddr(java.lang.String ipAddr) {
		this.ipAddr = ipAddr;
	}

	public java.lang.String getUrloperation() {
		return urloperation;
	}

	public void setUrloperation(java.lang.String urloperation) {
		this.urloperation = urloperation;
	}

	public java.lang.String getRemark() {
		return remark;
	}

	public void setRemark(java.lang.String remark) {
		this.remark = remark;
	}

	/**
	 * Returns the text as stored, so callers compare strings such as "true" rather than reading a
	 * boolean; null means it was never set.
	 */
	public java.lang.String getIsSuccess() {
		return isSuccess;
	}

	/**
	 * No check is made, so any string is kept, including null or text other than "true" or
	 * "false".
	 */
	public void setIsSuccess(java.lang.String isSuccess) {
		this.isSuccess = isSuccess;
	}

	public java.lang.String getObjectDesc() {
		return objectDesc;
	}

	public void setObjectDesc(java.lang.String objectDesc) {
		this.objectDesc = objectDesc;
	}

}
