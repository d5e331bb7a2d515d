package com.melrolix.bms.adm.model.facade;

import com.melrolix.bms.adm.model.bpo.BmsUserRoleBPO;
import com.melrolix.bms.adm.model.dto.TBmsUserRoleDTO;
import com.melrolix.common.exception.AppException;
import com.melrolix.common.web.limit.LimitInfo;

import java.util.List;

/**
 * 员工所属角色管理
 */

public class BmsUserRoleFacade {

    /**
     * Set only through setMyBmsUserRoleBPO. Any call made before the setter runs throws
     * NullPointerException.
     */
    private BmsUserRoleBPO myBmsUserRoleBPO;

    /**
     * 保存<br>
     *
     * @param dto
     *            TBmsUserRoleDTO 要保存的数据
     * @throws AppException
     */
    public void save(TBmsUserRoleDTO dto) throws AppException {
        myBmsUserRoleBPO.saveTX(dto);
    }

    /**
     * 修改<br>
     *
     * @param dto
     *            TBmsUserRoleDTO 要修改的数据
     * @throws AppException
     */
    public void update(TBmsUserRoleDTO dto) throws AppException {
        // No write in this facade produces a log entry; each call is passed straight to the BPO.
        myBmsUserRoleBPO.updateTX(dto);
    }

    /**
     * 保存或修改<br>
     *
     * @param dto
     *            TBmsUserRoleDTO 要修改的数据
     * @throws AppException
     */
    public void saveOrUpdate(TBmsUserRoleDTO dto) throws AppException {
        myBmsUserRoleBPO.saveOrUpdateTX(dto);
    }

    /**
     * 删除<br>
     *
     * @param ids
     *            String ID列表。多个ID用逗号(,)分割。
     * @throws AppException
     */
    public void delete(String ids) throws AppException {
        // The ids are not split or checked here; the comma-separated string goes to deleteTX as
        // given.
        myBmsUserRoleBPO.deleteTX(ids);
    }

    /**
     * 根据ID查询<br>
     *
     * @param id
     *            String ID
     * @return TBmsUserRoleDTO 查询到的数据
     * @throws AppException
     */
    public TBmsUserRoleDTO get(String id) throws AppException {
        return myBmsUserRoleBPO.get(id);
    }

    /**
     * 根据查询信息查询<br>
     *
     * @return List 满足查询条件的数据列表
     * @throws AppException
     */
    public List list(LimitInfo limit) throws AppException {
        return myBmsUserRoleBPO.list(limit);
    }

    /**
     * 根据IDS查询<br>
     *
     * @param ids
     *            String ID列表。多个ID用逗号(,)分割。
     * @return List 数据列表
     * @throws AppException
     */
    public List listByIds(String ids) throws AppException {
        // The comma-separated list is passed on unchanged.
        return myBmsUserRoleBPO.listByIds(ids);
    }

    /**
     * @return the myBmsUserRoleBPO
     */
    public BmsUserRoleBPO getMyBmsUserRoleBPO() {
        return myBmsUserRoleBPO;
    }

    /**
     * @param myBmsUserRoleBPO
     *            the myBmsUserRoleBPO to set
     */
    public void setMyBmsUserRoleBPO(BmsUserRoleBPO myBmsUserRoleBPO) {
        this.myBmsUserRoleBPO = myBmsUserRoleBPO;
    }
}
