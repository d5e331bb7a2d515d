package com.melrolix.bms.adm.model.dto;

import com.melrolix.common.model.dto.DtoSupport;

import java.util.List;

/**
 * <p>
 * Title:功能表
 * </p>
 * <p>
 * Description:说明描述：功能菜单的层次结构，叶子功能带有资源（URL）
 * </p>
 * 
 */
public abstract class AbstractTBmsRscFuncDTO extends DtoSupport {

	/**
	 * 表主键
	 */
	private java.lang.String id;

	/**
	 * 上级功能，根节点为 null
	 */
	private java.lang.String parentid;

	/**
	 * 功能名称
	 */
	private java.lang.String name;

	/**
	 * 功能入口地址
	 */
	private java.lang.String url;

	/**
	 * 菜单图标，相对于应用根路径
	 */
	private java.lang.String icon;

	/**
	 * 排序号：根为 1，子节点为 父节点*100+序号
	 */
	private java.lang.Long sortid;

	/**
	 * "1" 表示外联系统
	 */
	private java.lang.String outerAddr;

	/**
	 * 外联系统生成凭证的适配器（Spring bean 名称）
	 */
	private java.lang.String adaptClass;

	/**
	 * 备注
	 */
	private java.lang.String remark;

	/**
	 * Not persistent. The function's TBmsRscResourceDTO list, filled by BmsRscFuncBPO or by the
	 * action from the posted resource rows.
	 */
	private List tbTBmsRscResourceDTOList;

	/**
	 * Not persistent. The function's TBmsRoleFuncDTO links, filled by BmsRscFuncBPO.
	 */
	private List tbTBmsRoleFuncDTOList;

	/** default constructor */
	public AbstractTBmsRscFuncDTO() {
	}

	/** constructor with id */
	public AbstractTBmsRscFuncDTO(java.lang.String id) {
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

	public java.lang.String getParentid() {
		return parentid;
	}

	public void setParentid(java.lang.String parentid) {
		this.parentid = parentid;
	}

	public java.lang.String getName() {
		return name;
	}

	public void setName(java.lang.String name) {
		this.name = name;
	}

	public java.lang.String getUrl() {
		return url;
	}

	public void setUrl(java.lang.String url) {
		this.url = url;
	}

	public java.lang.String getIcon() {
		return icon;
	}

	public void setIcon(java.lang.String icon) {
		this.icon = icon;
	}

	public java.lang.Long getSortid() {
		return sortid;
	}

	public void setSortid(java.lang.Long sortid) {
		this.sortid = sortid;
	}

	public java.lang.String getOuterAddr() {
		return outerAddr;
	}

	public void setOuterAddr(java.lang.String outerAddr) {
		this.outerAddr = outerAddr;
	}

	public java.lang.String getAdaptClass() {
		return adaptClass;
	}

	public void setAdaptClass(java.lang.String adaptClass) {
		this.adaptClass = adaptClass;
	}

	public java.lang.String getRemark() {
		return remark;
	}

	public void setRemark(java.lang.String remark) {
		this.remark = remark;
	}

	public List getTbTBmsRscResourceDTOList() {
		return tbTBmsRscResourceDTOList;
	}

	public void setTbTBmsRscResourceDTOList(List tbTBmsRscResourceDTOList) {
		this.tbTBmsRscResourceDTOList = tbTBmsRscResourceDTOList;
	}

	public List getTbTBmsRoleFuncDTOList() {
		return tbTBmsRoleFuncDTOList;
	}

	public void setTbTBmsRoleFuncDTOList(List tbTBmsRoleFuncDTOList) {
		this.tbTBmsRoleFuncDTOList = tbTBmsRoleFuncDTOList;
	}

}
