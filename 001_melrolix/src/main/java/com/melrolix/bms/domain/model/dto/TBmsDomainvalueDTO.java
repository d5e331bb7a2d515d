package com.melrolix.bms.domain.model.dto;

import com.melrolix.bms.client.bean.IDomainValue;
import com.melrolix.common.util.StringUtils;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * <p>
 * Title:代码值
 * </p>
 * <p>
 * Description:一个域中的一个代码值。作为 IDomainValue 交给客户端，作为 FilterOption 供 eXtremeComponents 的过滤下拉框使用
 * </p>
 * 
 */
public class TBmsDomainvalueDTO extends AbstractTBmsDomainvalueDTO implements
		IDomainValue {

	private static final long serialVersionUID = 1L;

	/**
	 * 上级代码值的 id，没有上级为 null
	 */
	private String parentId;

	/** default constructor */
	public TBmsDomainvalueDTO() {
	}

	/** constructor with id */
	public TBmsDomainvalueDTO(String id) {
		super(id);
	}

	public String getParentId() {
		return parentId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	/**
	 * The label shown for the value: domainlabel.
	 */
	public String getLabel() {
		return this.getDomainlabel();
	}

	/**
	 * The stored code: domainvalue.
	 */
	public String getValue() {
		return this.getDomainvalue();
	}

	/**
	 * indexsequnce as an int, 0 when it is null.
	 */
	public int getIndex() {
		return this.getIndexsequnce() == null ? 0 : this.getIndexsequnce()
				.intValue();
	}

	public String getLevel() {
		return this.getDomainLevel();
	}

	/**
	 * For the value form. A blank name leaves the current domain as it is. A non-blank name
	 * replaces it with a new DTO that holds only that name.
	 */
	public void setDomainname(String name) {
		if (!StringUtils.isBlank(name))
			this.setTbTBmsDomainDTO(new TBmsDomainDTO(name));
	}

	/**
	 * Identity is the id alone; two values with null ids are equal.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof TBmsDomainvalueDTO))
			return false;
		TBmsDomainvalueDTO castOther = (TBmsDomainvalueDTO) other;
		return new EqualsBuilder().append(this.getId(), castOther.getId())
				.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder().append(this.getId()).toHashCode();
	}

}
