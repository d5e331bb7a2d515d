package com.melrolix.bms.adm.model.facade;

import com.melrolix.bms.adm.model.bpo.BmsDeptBPO;
import com.melrolix.bms.adm.model.dto.TBmsDeptDTO;
import com.melrolix.common.config.GlobalConfig;
import com.melrolix.common.exception.AppException;
import com.melrolix.common.web.limit.LimitInfo;

import java.text.MessageFormat;
import java.util.List;

public class BmsDeptFacade{
	private BmsDeptBPO myBmsDeptBPO;

	/**
	 * 保存对象信息
	 * 
	 * @param dto
	 *            DTO 对象
	 * @throws AppException
	 */
	public void save(TBmsDeptDTO dto) throws AppException {
		// The save runs first, so if saveTX throws, no log text is written.
		this.myBmsDeptBPO.saveTX(dto);
		// The template from the bmslog properties gets {0} = name and {1} = remark.
		String objDesc = MessageFormat.format(GlobalConfig.getProperty("bmslog",
				"bmsdept.add"), dto.getName(), dto.getRemark());
		// This only fills in the log that BmsLogFactory.newLogDTO opened for this thread. If none
		// is open, the call does nothing.
		BmsLogFactory.encapsulateInfo(true, objDesc, null);
	}

	/**
	 * 修改对象信息
	 * 
	 * @param dto
	 *            DTO 对象
	 * @throws AppException
	 */
	public void update(TBmsDeptDTO dto) throws AppException {
		// The stored record is read before the update so that the log can show both the old and
		// the new values.
		TBmsDeptDTO dept = this.myBmsDeptBPO.get(dto.getId());
		this.myBmsDeptBPO.updateTX(dto);
		// Template arguments: {0} = new name, {1} = new remark, {2} = old name, {3} = old remark.
		String objDesc = MessageFormat.format(GlobalConfig.getProperty("bmslog",
				"bmsdept.edit"), new String[] { dto.getName(),
				dto.getRemark(), dept.getName(), dept.getRemark() });
		// Unlike save, the same description is also put in the remark.
		BmsLogFactory.encapsulateInfo(true, objDesc, objDesc);
	}

	/**
	 * 保存或修改对象信息
	 * 
	 * @param dto
	 *            DTO 对象
	 * @throws AppException
	 */
	public void saveOrUpdate(TBmsDeptDTO dto) throws AppException {
		// Unlike save and update, this writes no log description.
		this.myBmsDeptBPO.saveOrUpdateTX(dto);

	}

	/**
	 * 删除对象信息
	 * 
	 * @param ids
	 *            对象主键
	 * @throws AppException
	 */
	public boolean delete(String ids) throws AppException {
		// No log description is written for department deletes.
		return myBmsDeptBPO.deleteTX(ids);
	}

	/**
	 * 获取对象信息，并以DTO方式返回
	 * 
	 * @param id
	 * @return TBmsDeptDTO
	 */
	public TBmsDeptDTO get(String id) throws AppException {
		return this.myBmsDeptBPO.get(id);
	}

	/**
	 * 根据条件查询对象信息，并以List方式返回
	 * 
	 * @param limit
	 * @return List
	 */
	public List list(LimitInfo limit) throws AppException {
		return myBmsDeptBPO.list(limit);
	}
	
	/**
	 * 获取所有对象信息，并以List方式返回,指定获取其主键为ids中的记录
	 * 
	 * @return List
	 */
	public List listByIds(String ids) throws AppException {
		return myBmsDeptBPO.listByIds(ids);
	}

	/** 提供外键查询方法：从父类到子类 * */

	/**
	 * 根据id获取系统用户 返回List
	 * 
	 * @param id
	 * @return List
	 */
	public List listTBmsUserDTObyFK(String id) throws AppException {
		return myBmsDeptBPO.listTBmsUserDTObyFK(id);
	}

	public BmsDeptBPO getMyBmsDeptBPO() {
		return myBmsDeptBPO;
	}

	public void setMyBmsDeptBPO(BmsDeptBPO myBmsDeptBPO) {
		this.myBmsDeptBPO = myBmsDeptBPO;
	}

	/**
	 * 获得部门顶级节点
	 * 
	 * @return TBmsDeptDTO
	 */
	public TBmsDeptDTO getRootNode() {
		return this.myBmsDeptBPO.getRootNode();
	}

}
