/*
 * Holds one audit definition: an application code, the URL to audit, the entity and operation
 * names, a template for the audit text, a template for judging success, and an edit time. Apart
 * from its accessors, it defines identity by id through commons-lang builders. Because equals and
 * hashCode agree, instances work in hash-based collections, provided the id does not change while
 * they are held there.
 */
package com.melrolix.bms.adm.model.dto;

import com.melrolix.common.model.dto.DtoSupport;

import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * <p>
 * Title:审计定义表
 * </p>
 * <p>
 * Description:一个应用中需要审计的 URL，以及生成审计描述和判断成功的模板
 * </p>
 * 
 */
public class TBmsAuditdefineDTO extends DtoSupport {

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
	 * 被审计的 URL
	 */
	private java.lang.String auditUrl;

	/**
	 * 操作实体
	 */
	private java.lang.String auditEntry;

	/**
	 * 操作名称
	 */
	private java.lang.String auditOperate;

	/**
	 * 审计描述模板
	 */
	private java.lang.String descTemplate;

	/**
	 * 判断操作成功的模板（EL 表达式）
	 */
	private java.lang.String sucessfulTemplate;

	/**
	 * 修改时间
	 */
	private Date editTime;

	/** default constructor */
	public TBmsAuditdefineDTO() {
	}

	/** constructor with id */
	public TBmsAuditdefineDTO(java.lang.String id) {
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

	public java.lang.String getAuditUrl() {
		return auditUrl;
	}

	public void setAuditUrl(java.lang.String auditUrl) {
		this.auditUrl = auditUrl;
	}

	public java.lang.String getAuditEntry() {
		return auditEntry;
	}

	public void setAuditEntry(java.lang.String auditEntry) {
		this.auditEntry = auditEntry;
	}

	public java.lang.String getAuditOperate() {
		return auditOperate;
	}

	public void setAuditOperate(java.lang.String auditOperate) {
		this.auditOperate = auditOperate;
	}

	public java.lang.String getDescTemplate() {
		return descTemplate;
	}

	public void setDescTemplate(java.lang.String descTemplate) {
		this.descTemplate = descTemplate;
	}

	public java.lang.String getSucessfulTemplate() {
		return sucessfulTemplate;
	}

	public void setSucessfulTemplate(java.lang.String sucessfulTemplate) {
		this.sucessfulTemplate = sucessfulTemplate;
	}

	public Date getEditTime() {
		return editTime;
	}

	public void setEditTime(Date editTime) {
		this.editTime = editTime;
	}

	/**
	 * Identity is the id alone; two definitions with null ids are equal.
	 */
	public boolean equals(Object other) {
		// A null argument fails instanceof, so equals(null) returns false; a subclass instance
		// with the same id can still compare equal.
		if (!(other instanceof TBmsAuditdefineDTO))
			return false;
		TBmsAuditdefineDTO castOther = (TBmsAuditdefineDTO) other;
		// Only the ids are compared, so appCode, the URL and both templates play no part, and two
		// definitions with one id but different templates are equal.
		return new EqualsBuilder().append(this.getId(), castOther.getId())
				.isEquals();
	}

	public int hashCode() {
		// Hashes the id alone, matching equals; if the id of an instance held as a HashSet entry
		// or HashMap key is changed, it stays filed under the old hash and lookups miss it.
		return new HashCodeBuilder().append(this.getId()).toHashCode();
	}

}
