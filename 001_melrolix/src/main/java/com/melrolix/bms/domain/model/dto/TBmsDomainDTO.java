package com.melrolix.bms.domain.model.dto;

import com.melrolix.common.model.dto.DtoSupport;

import java.util.List;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * <p>
 * Title:代码表（域）
 * </p>
 * <p>
 * Description:一组代码值的名称。名称就是主键，由用户给定
 * </p>
 * 
 */
public class TBmsDomainDTO extends DtoSupport {

	private static final long serialVersionUID = 1L;

	/**
	 * 域名称，表主键
	 */
	private String name;

	/**
	 * 备注
	 */
	private String remark;

	/**
	 * Not persistent. The domain's TBmsDomainvalueDTO list in indexsequnce order, filled by
	 * BmsDomainBPO.
	 */
	private List values;

	/** default constructor */
	public TBmsDomainDTO() {
	}

	/** constructor with the name, which is the key */
	public TBmsDomainDTO(String name) {
		this.setName(name);
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public List getValues() {
		return values;
	}

	public void setValues(List values) {
		this.values = values;
	}

	/**
	 * Identity is the name alone; two domains with null names are equal.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof TBmsDomainDTO))
			return false;
		TBmsDomainDTO castOther = (TBmsDomainDTO) other;
		return new EqualsBuilder().append(this.getName(), castOther.getName())
				.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder().append(this.getName()).toHashCode();
	}

}
