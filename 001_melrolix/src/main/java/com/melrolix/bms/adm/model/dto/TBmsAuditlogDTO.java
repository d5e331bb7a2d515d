/*
 * Holds one audited operation: the application code, the entity and operation names, the URL, a
 * description, the time, a numeric success flag, the client and server IPs, and the user name.
 * BmsAuditlogBPO.saveTX passes such a record through to BmsAuditlogDAO for storage. Apart from its
 * accessors, it defines identity by id alone through commons-lang builders, so equals and hashCode
 * stay consistent.
 */
package com.melrolix.bms.adm.model.dto;

import com.melrolix.common.model.dto.DtoSupport;

import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * <p>
 * Title:审计日志表
 * </p>
 * <p>
 * Description:一次被审计的操作，由应用通过 IBmsService.sendAuditLog 送来
 * </p>
 * 
 */
public class TBmsAuditlogDTO extends DtoSupport {

	private static final long serialVersionUID = 1L;

	/**
	 * 表主键
	 */
	private java.lang.String id;

	/**
	 * 应用编码
	 */
	private java.lang.String appCode;

	/**
	 * 操作实体
	 */
	private java.lang.String operateEntry;

	/**
	 * 操作名称
	 */
	private java.lang.String operateName;

	/**
	 * 操作的 URL
	 */
	private java.lang.String url;

	/**
	 * 操作描述
	 */
	private java.lang.String operateDesc;

	/**
	 * 操作时间
	 */
	private Date operateDate;

	/**
	 * 是否成功，1 为成功
	 */
	private java.lang.Long sucessful;

	/**
	 * 客户端 IP
	 */
	private java.lang.String clientIp;

	/**
	 * 服务端 IP
	 */
	private java.lang.String serviceIp;

	/**
	 * 操作用户
	 */
	private java.lang.String userName;

	/** default constructor */
	public TBmsAuditlogDTO() {
	}

	/** constructor with id */
	public TBmsAuditlogDTO(java.lang.String id) {
		// Goes through setId rather than writing the field, so a subclass override of setId also
		// applies here.
		this.setId(id);
	}

	public java.lang.String getId() {
		return id;
	}

	public void setId(java.lang.String id) {
		this.id = id;
	}

	public java.lang.String getAppCode() {
		return appCode;
	}

	public void setAppCode(java.lang.String appCode) {
		this.appCode = appCode;
	}

	public java.lang.String getOperateEntry() {
		return operateEntry;
	}

	public void setOperateEntry(java.lang.String operateEntry) {
		this.operateEntry = operateEntry;
	}

	public java.lang.String getOperateName() {
		return operateName;
	}

	public void setOperateName(java.lang.String operateName) {
		this.operateName = operateName;
	}

	public java.lang.String getUrl() {
		return url;
	}

	public void setUrl(java.lang.String url) {
		this.url = url;
	}

	public java.lang.String getOperateDesc() {
		return operateDesc;
	}

	public void setOperateDesc(java.lang.String operateDesc) {
		this.operateDesc = operateDesc;
	}

	public Date getOperateDate() {
		return operateDate;
	}

	public void setOperateDate(Date operateDate) {
		this.operateDate = operateDate;
	}

	/**
	 * Returns a Long that is null when unset, and unboxing null into a long throws
	 * NullPointerException.
	 */
	public java.lang.Long getSucessful() {
		return sucessful;
	}

	/**
	 * There is no range check, so any Long is stored, including null or values other than 1.
	 */
	public void setSucessful(java.lang.Long sucessful) {
		this.sucessful = sucessful;
	}

	public java.lang.String getClientIp() {
		return clientIp;
	}

	public void setClientIp(java.lang.String clientIp) {
		this.clientIp = clientIp;
	}

	public java.lang.String getServiceIp() {
		return serviceIp;
	}

	public void setServiceIp(java.lang.String serviceIp) {
		this.serviceIp = serviceIp;
	}

	public java.lang.String getUserName() {
		return userName;
	}

	public void setUserName(java.lang.String userName) {
		this.userName = userName;
	}

	/**
	 * Identity is the id alone; two records with null ids are equal.
	 */
	public boolean equals(Object other) {
		// A null argument fails instanceof, so the method returns false without casting.
		if (!(other instanceof TBmsAuditlogDTO))
			return false;
		TBmsAuditlogDTO castOther = (TBmsAuditlogDTO) other;
		// Compares ids only and ignores every other field, such as operateDate, url and userName.
		return new EqualsBuilder().append(this.getId(), castOther.getId())
				.isEquals();
	}

	public int hashCode() {
		// Hashes the id alone, consistent with equals, so an instance should keep its id while it
		// is held in a hash-based set or map.
		return new HashCodeBuilder().append(this.getId()).toHashCode();
	}

}
