package com.melrolix.bms.adm.model.facade;

import com.melrolix.bms.adm.model.bpo.BmsUserLocationsBPO;
import com.melrolix.bms.adm.model.dto.TBmsUserLocationsDTO;
import com.melrolix.common.exception.AppException;
import com.melrolix.common.web.limit.LimitInfo;

import java.util.List;

/**
 * 员工所在位置信息管理。
 */

public class BmsUserLocationsFacade {

    /**
     * Set only through setMyBmsUserLocationsBPO. Any call made before the setter runs throws
     * NullPointerException.
     */
    private BmsUserLocationsBPO myBmsUserLocationsBPO;

    /**
     * 保存<br>
     *
     * @param dto
     *            TBmsUserLocationsDTO 要保存的数据
     * @throws com.melrolix.common.exception.AppException
     */
    public void save(TBmsUserLocationsDTO dto) throws AppException {
        myBmsUserLocationsBPO.saveTX(dto);
    }

    /**
     * 修改<br>
     *
     * @param dto
     *            TBmsUserLocationsDTO 要修改的数据
     * @throws com.melrolix.common.exception.AppException
     */
    public void update(TBmsUserLocationsDTO dto) throws AppException {
        myBmsUserLocationsBPO.updateTX(dto);
    }

    /**
     * 保存或修改<br>
     *
     * @param dto
     *            TBmsUserLocationsDTO 要修改的数据
     * @throws com.melrolix.common.exception.AppException
     */
    public void saveOrUpdate(TBmsUserLocationsDTO dto) throws AppException {
        // Whether this inserts or updates is left to saveOrUpdateTX.
        myBmsUserLocationsBPO.saveOrUpdateTX(dto);
    }

    /**
     * 删除<br>
     *
     * @param ids
     *            String ID列表。多个ID用逗号(,)分割。
     * @throws com.melrolix.common.exception.AppException
     */
    public void delete(String ids) throws AppException {
        // The ids are not split or checked here; the string goes to deleteTX as given.
        myBmsUserLocationsBPO.deleteTX(ids);
    }

    /**
     * 根据ID查询<br>
     *
     * @param id
     *            String ID
     * @return TBmsUserLocationsDTO 查询到的数据
     * @throws com.melrolix.common.exception.AppException
     */
    public TBmsUserLocationsDTO get(String id) throws AppException {
        return myBmsUserLocationsBPO.get(id);
    }

    /**
     * 根据查询信息查询<br>
     *
     * @return List 满足查询条件的数据列表
     * @throws com.melrolix.common.exception.AppException
     */
    public List list(LimitInfo limit) throws AppException {
        return myBmsUserLocationsBPO.list(limit);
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
        return myBmsUserLocationsBPO.listByIds(ids);
    }

    /**
     * This overload takes three strings instead of a DTO and passes them to updateTX in the same
     * order. Unlike the other methods, it declares no AppException.
     */
    public void update(String cks, String nCks, String userid) {
        myBmsUserLocationsBPO.updateTX(cks, nCks, userid);
    }

    public BmsUserLocationsBPO getMyBmsUserLocationsBPO() {
        return myBmsUserLocationsBPO;
    }

    public void setMyBmsUserLocationsBPO(BmsUserLocationsBPO myBmsUserLocationsBPO) {
        this.myBmsUserLocationsBPO = myBmsUserLocationsBPO;
    }
}
