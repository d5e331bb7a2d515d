/*
 * Abstract data holder for a resource record: a string key, the web URL a viewer can open, a
 * display name, a log point string, and a link to the function DTO the resource belongs to. Every
 * member is a plain field with a getter and setter, and nothing is checked or derived. The id
 * constructor goes through setId, so a subclass override of setId also runs at construction.
 */
package com.melrolix.bms.adm.model.dto;

import com.melrolix.common.model.dto.DtoSupport;

/**
 * <p>
 * Title:资源表，用户可以具体访问的web URL地址，是权限控制的基本单位。页面上可以访问哪些功能是由资源集合决定的。
 * </p>
 * <p>
 * Description:说明描述
 * </p>
 * 
 */
public abstract class AbstractTBmsRscResourceDTO extends DtoSupport {

	/**
	 * 表主键
	 */
	private java.lang.String id;

	/**
	 * 外键 系统功能 U
	 */
	private com.melrolix.bms.adm.model.dto.TBmsRscFuncDTO tbTBmsRscFuncDTO;
	/**
	 * 该资源的访问URL串，浏览者可以通过这个url访问具体页面。
	 */
	private java.lang.String url;

	private java.lang.String name;
	/**
	 * Stored and returned unchanged; no code in this class reads or interprets the value.
	 */
	private String logPoint;
	
	public String getLogPoint() {
		return logPoint;
	}

	public void setLogPoint(String logPoint) {
		this.logPoint = logPoint;
	}

	public java.lang.String getName() {
		return name;
	}

	public void setName(java.lang.String name) {
		this.name = name;
	}

	/** default constructor */
	public AbstractTBmsRscResourceDTO() {
	}

	/** constructor with id */
	public AbstractTBmsRscResourceDTO(java.lang.String id) {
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
	 * The function link is held as a whole DTO object, not as a key string, so a caller that knows
	 * only the key must wrap it in a DTO first.
	 */
	public TBmsRscFuncDTO getTbTBmsRscFuncDTO() {
		return tbTBmsRscFuncDTO;
	}

	public void setTbTBmsRscFuncDTO(TBmsRscFuncDTO tbTBmsRscFuncDTO) {
		this.tbTBmsRscFuncDTO = tbTBmsRscFuncDTO;
	}

	/**
	 * 获取 该资源的访问URL串，浏览者可以通过这个url访问具体页面。
	 */
	public java.lang.String getUrl() {
		return this.url;
	}

	/**
	 * 设置 该资源的访问URL串，浏览者可以通过这个url访问具体页面。
	 */
	public void setUrl(java.lang.String url) {
		this.url = url;
	}

}
