package com.melrolix.bms.adm.model.facade;

import com.melrolix.bms.adm.model.bpo.BmsRoleFuncBPO;
import com.melrolix.bms.adm.model.dto.TBmsRoleFuncDTO;
import com.melrolix.common.exception.AppException;
import com.melrolix.common.web.limit.LimitInfo;

import java.util.List;

/**
 * 角色权限管理的Facade。
 */

public class BmsRoleFuncFacade {

    /**
     * Set only through setMyBmsRoleFuncBPO. Every method here calls through it, so any call made
     * before the setter runs throws NullPointerException.
     */
    private BmsRoleFuncBPO myBmsRoleFuncBPO;
    /**
     * 保存<br>
     *
     * @param dto
     *            TBmsRoleFuncDTO 要保存的数据
     * @throws com.melrolix.common.exception.AppException
     */
    public void save(TBmsRoleFuncDTO dto) throws AppException {
        // No log entry is written for this save, unlike BmsRscFuncFacade.save.
        myBmsRoleFuncBPO.saveTX(dto);
    }

    /**
     * 修改<br>
     *
     * @param dto
     *            TBmsRoleFuncDTO 要修改的数据
     * @throws com.melrolix.common.exception.AppException
     */
    public void update(TBmsRoleFuncDTO dto) throws AppException {
        myBmsRoleFuncBPO.updateTX(dto);
    }

    /**
     * 保存或修改<br>
     *
     * @param dto
     *            TBmsRoleFuncDTO 要修改的数据
     * @throws com.melrolix.common.exception.AppException
     */
    public void saveOrUpdate(TBmsRoleFuncDTO dto) throws AppException {
        // Whether this inserts or updates is left entirely to saveOrUpdateTX; the DTO is passed on
        // unchanged.
        myBmsRoleFuncBPO.saveOrUpdateTX(dto);
    }

    /**
     * 删除<br>
     *
     * @param ids
     *            String ID列表。多个ID用逗号(,)分割。
     * @throws com.melrolix.common.exception.AppException
     */
    public void delete(String ids) throws AppException {

        // The ids are not split or checked here; the comma-separated string goes to deleteTX
        // exactly as given.
        myBmsRoleFuncBPO.deleteTX(ids);
    }

    /**
     * 根据ID查询<br>
     *
     * @param id
     *            String ID
     * @return TBmsRoleFuncDTO 查询到的数据
     * @throws com.melrolix.common.exception.AppException
     */
    public TBmsRoleFuncDTO get(String id) throws AppException {
        return myBmsRoleFuncBPO.get(id);
    }

    /**
     * 根据查询信息查询<br>
     *
     * @return List 满足查询条件的数据列表
     * @throws com.melrolix.common.exception.AppException
     */
    public List list(LimitInfo limit) throws AppException {
        // limit is passed on as given; a null limit is not checked here.
        return myBmsRoleFuncBPO.list(limit);
    }

    /**
     * 根据IDS查询<br>
     *
     * @param ids
     *            String ID列表。多个ID用逗号(,)分割。
     * @return List 数据列表
     * @throws com.melrolix.common.exception.AppException
     */
    public List listByIds(String ids) throws AppException {
        return myBmsRoleFuncBPO.listByIds(ids);
    }

    public BmsRoleFuncBPO getMyBmsRoleFuncBPO() {
        return myBmsRoleFuncBPO;
    }

    public void setMyBmsRoleFuncBPO(BmsRoleFuncBPO myBmsRoleFuncBPO) {
        this.myBmsRoleFuncBPO = myBmsRoleFuncBPO;
    }
}
