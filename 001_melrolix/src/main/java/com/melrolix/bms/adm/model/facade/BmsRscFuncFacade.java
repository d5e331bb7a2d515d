/*
 * Exposes create, read, update and delete for TBmsRscFuncDTO records, plus several lookups, all
 * delegated to a BmsRscFuncBPO that must be set through setMyBmsRscFuncBPO before any call. The
 * save, update and delete paths also build a log description and hand it to
 * BmsLogFactory.encapsulateInfo. Each description comes from filling a message template from the
 * bmslog configuration with the record's name. Reads and the list helpers pass straight through
 * without logging.
 */
package com.melrolix.bms.adm.model.facade;

import com.melrolix.bms.adm.model.bpo.BmsRscFuncBPO;
import com.melrolix.bms.adm.model.dto.TBmsRscFuncDTO;
import com.melrolix.common.config.GlobalConfig;
import com.melrolix.common.exception.AppException;
import com.melrolix.common.web.limit.LimitInfo;

import java.text.MessageFormat;
import java.util.List;
import java.util.Map;

/**
 * 权限_新的Facade。
 */

public class BmsRscFuncFacade {

    private BmsRscFuncBPO myBmsRscFuncBPO;

    /**
     * 保存<br>
     *
     * @param dto
     *            TBmsRscFuncDTO 要保存的数据
     * @throws AppException
     */
    public void save(TBmsRscFuncDTO dto) throws AppException {
        myBmsRscFuncBPO.saveTX(dto);
        // Runs only after saveTX returns, so a save that throws leaves no log call, and the flag
        // passed is fixed at true. The String[] is taken as the varargs array, so the name fills
        // placeholder {0}: with a template like 'added {0}' and name 'Reports' the text becomes
        // 'added Reports'.
        String objDesc = MessageFormat.format(GlobalConfig.getProperty("bmslog", "bmsrscfunc.add"),
                new String[] {
                dto.getName() });
        BmsLogFactory.encapsulateInfo(true, objDesc, null);
    }

    /**
     * 修改<br>
     *
     * @param dto
     *            TBmsRscFuncDTO 要修改的数据
     * @throws AppException
     */
    public void update(TBmsRscFuncDTO dto) throws AppException {
        // The stored record is read before updateTX so its old name is still available; the new
        // name fills {0} and the old one {1}. If get returns null, getName throws
        // NullPointerException and nothing is updated.
        TBmsRscFuncDTO oldDTO = myBmsRscFuncBPO.get(dto.getId());
        String objDesc = MessageFormat.format(GlobalConfig.getProperty("bmslog", "bmsrscfunc.edit"),
                new String[] {
                dto.getName(), oldDTO.getName() });

        // The log info is handed over before updateTX runs, with the flag fixed at true.
        BmsLogFactory.encapsulateInfo(true, objDesc, null);
        myBmsRscFuncBPO.updateTX(dto);
    }

    /**
     * 删除<br>
     *
     * @param id
     *            String ID
     * @throws AppException
     */
    public boolean delete(String id) throws AppException {
        // The name must be read before deleteTX removes the record. The boolean from deleteTX is
        // then both passed as the log's success flag and returned to the caller.
        TBmsRscFuncDTO dto = myBmsRscFuncBPO.get(id);
        String objDesc = MessageFormat.format(GlobalConfig.getProperty("bmslog", "bmsrscfunc.del"),
                new String[] {
                dto.getName() });
        boolean result = myBmsRscFuncBPO.deleteTX(id);

        BmsLogFactory.encapsulateInfo(result, objDesc, null);
        return result;
    }

    /**
     * 根据ID查询<br>
     *
     * @param id
     *            String ID
     * @return TBmsRscFuncDTO 查询到的数据
     * @throws AppException
     */
    public TBmsRscFuncDTO get(String id) throws AppException {
        return myBmsRscFuncBPO.get(id);
    }

    /**
     * 根据查询信息查询<br>
     *
     * @return List 满足查询条件的数据列表
     * @throws AppException
     */
    public List list(LimitInfo limit) throws AppException {
        return myBmsRscFuncBPO.list(limit);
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
        return myBmsRscFuncBPO.listByIds(ids);
    }

    public List listTBmsRscResourceDTObyFK(String id) throws AppException {
        return myBmsRscFuncBPO.listTBmsRscResourceDTObyFK(id);
    }

    public List listTBmsRoleFuncDTObyFK(String id) throws AppException {
        return myBmsRscFuncBPO.listTBmsRoleFuncDTObyFK(id);
    }

    public Map listUserCanVisitRscResouce(List func) {
        return myBmsRscFuncBPO.listUserCanVisitRscResouce(func);
    }

    public List listUserCanVisitRsc(String id) {
        return myBmsRscFuncBPO.listUserCanVisitRsc(id);
    }

    public List listTBmsRscResourcesByRsc3PK(String id) {
        return myBmsRscFuncBPO.listTBmsRscResourcesByRsc3PK(id);
    }

    public List initAsTree(List func) {
        return myBmsRscFuncBPO.initAsTree(func);
    }

    /**
     * @return the myBmsRscFuncBPO
     */
    public BmsRscFuncBPO getMyBmsRscFuncBPO() {
        return myBmsRscFuncBPO;
    }

    /**
     * @param myBmsRscFuncBPO
     *            the myBmsRscFuncBPO to set
     */
    public void setMyBmsRscFuncBPO(BmsRscFuncBPO myBmsRscFuncBPO) {
        this.myBmsRscFuncBPO = myBmsRscFuncBPO;
    }

}
