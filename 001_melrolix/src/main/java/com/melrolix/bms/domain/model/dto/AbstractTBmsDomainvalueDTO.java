/*
 * Holds the mapped fields of one domain value: its id, label, value string, position, level and
 * the parent domain it belongs to. Getters and setters only store and return fields, and the class
 * declares eXtremeComponents' FilterOption so its instances can be offered where that table
 * library expects filter options.
 */
package com.melrolix.bms.domain.model.dto;

import com.melrolix.common.model.dto.DtoSupport;

import org.extremecomponents.table.cell.FilterOption;

public abstract class AbstractTBmsDomainvalueDTO extends DtoSupport implements
		FilterOption {

	private String id;

	private String domainlabel;

	/**
	 * The owning domain, which the value DAO fetch-joins and filters on by name.
	 */
	private TBmsDomainDTO tbTBmsDomainDTO;

	private String domainvalue;

	/**
	 * Sort key the DAO uses to order the values within one domain.
	 */
	private Long indexsequnce;

	private String domainLevel;
	 public String getDomainLevel() {
		return domainLevel;
	}

	public void setDomainLevel(String domainLevel) {
		this.domainLevel = domainLevel;
	}

	public Long getIndexsequnce() {
		return indexsequnce;
	}

	public void setIndexsequnce(Long indexsequnce) {
		this.indexsequnce = indexsequnce;
	}

	/** default constructor */
	public AbstractTBmsDomainvalueDTO() {
	}

	/** constructor with id */
	public AbstractTBmsDomainvalueDTO(String id) {
		// Sets the key through setId so any subclass override of the setter also runs here.
		this.setId(id);
	}

	public String getId() {
		return this.id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public TBmsDomainDTO getTbTBmsDomainDTO() {
		return this.tbTBmsDomainDTO;
	}

	public void setTbTBmsDomainDTO(TBmsDomainDTO tbTBmsDomainDTO) {
		this.tbTBmsDomainDTO = tbTBmsDomainDTO;
	}

	public String getDomainlabel() {
		return this.domainlabel;
	}

	public void setDomainlabel(String domainlabel) {
		this.domainlabel = domainlabel;
	}

	public String getDomainvalue() {
		return this.domainvalue;
	}

	public void setDomainvalue(String domainvalue) {
		this.domainvalue = domainvalue;
	}
}
