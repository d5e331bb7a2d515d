/*
 * Delegates user record handling to a BmsUserBPO, which setMyBmsUserBPO must provide before use,
 * and adds log calls around the write paths. save, update and delete each describe the affected
 * users and pass that text to BmsLogFactory.encapsulateInfo; save and update fill bmslog
 * templates, while delete builds its own string. saveOrUpdate and the read methods, validateUser
 * among them, forward without logging. The boolean from saveTX and updateTX is both logged and
 * returned.
 */
package com.melrolix.bms.adm.model.facade;

import com.melrolix.bms.adm.model.bpo.BmsUserBPO;
import com.melrolix.bms.adm.model.dto.TBmsUserDTO;
import com.melrolix.common.config.GlobalConfig;
import com.melrolix.common.exception.AppException;
import com.melrolix.common.web.limit.LimitInfo;

import java.text.MessageFormat;
import java.util.List;

/**
 * 员工管理<br>
 */

public class BmsUserFacade {

    private BmsUserBPO myBmsUserBPO;

    /**
     * 保存<br>
     *
     * @param dto
     *            TBmsUserDTO 要保存的数据
     * @throws AppException
     */
    public boolean save(TBmsUserDTO dto) throws AppException {
        boolean result = myBmsUserBPO.saveTX(dto);

        // The login name fills placeholder {0} and the real name {1}. The text is built after
        // saveTX, so a save that throws produces no log call.
        String objDes = MessageFormat.format(GlobalConfig.getProperty("bmslog", "bmsuser.add"),
                new String[] {
                dto.getUserLoginName(), dto.getUserRealName() });
        BmsLogFactory.encapsulateInfo(result, objDes, null);
        return result;
    }

    /**
     * 修改<br>
     *
     * @param dto
     *            TBmsUserDTO 要修改的数据
     * @throws AppException
     */
    public boolean update(TBmsUserDTO dto) throws AppException {
        // Only the incoming DTO's new names are used; the stored record is not read, so earlier
        // values do not appear in the text.
        String objDes = MessageFormat.format(GlobalConfig.getProperty("bmslog", "bmsuser.edit"),
                new String[] {
                dto.getUserLoginName(), dto.getUserRealName() });
        boolean result = myBmsUserBPO.updateTX(dto);
        BmsLogFactory.encapsulateInfo(result, objDes, null);
        return result;
    }

    /**
     * 保存或修改<br>
     *
     * @param dto
     *            TBmsUserDTO 要修改的数据
     * @throws AppException
     */
    public void saveOrUpdate(TBmsUserDTO dto) throws AppException {
        myBmsUserBPO.saveOrUpdateTX(dto);
    }

    /**
     * 删除<br>
     *
     * @param ids
     *            String ID列表。多个ID用逗号(,)分割。
     * @throws AppException
     */
    public void delete(String ids) throws AppException {
        // Each user is fetched and described before deleteTX, while the records can still be read.
        // For ids '3,7' the text is 'delete user List- ' followed by ' userLoginName:…
        // userRealName:… ;' for user 3 and then for user 7.
        StringBuffer bufLog = new StringBuffer("delete user List- ");
        // split drops trailing empty strings, so '3,7,' yields two ids, but '3,,7' passes an empty
        // id to get. A null from get makes getUserLoginName throw NullPointerException before
        // anything is deleted.
        String[] id = ids.split(",");
        for (int i = 0; i < id.length; i++) {
            TBmsUserDTO userDTO = myBmsUserBPO.get(id[i]);
            bufLog.append(new StringBuffer(" userLoginName:").append(userDTO.getUserLoginName())
                    .append(" userRealName:").append(userDTO.getUserRealName()).append(" ;")
                    .toString());
        }
        // The description argument is null and the built string goes in the third argument. The
        // flag is fixed at true because this call comes before deleteTX runs.
        BmsLogFactory.encapsulateInfo(true, null, bufLog.toString());
        myBmsUserBPO.deleteTX(ids);
    }

    /**
     * 验证用户信息, 判断用户身份.
     *
     * @param username
     *            用户登录名.
     * @param password
     *            用户登录密码.
     * @return 返回的用户信息.
     */
    public TBmsUserDTO validateUser(String username, String password) {
        return myBmsUserBPO.validateUser(username, password);
    }

    /**
     * 根据ID查询<br>
     *
     * @param id
     *            String ID
     * @return TBmsUserDTO 查询到的数据
     * @throws AppException
     */
    public TBmsUserDTO get(String id) throws AppException {
        return myBmsUserBPO.get(id);
    }

    public TBmsUserDTO getUserWithLocationsByUserLoginid(String loginid) {
        return myBmsUserBPO.getUserWithLocationsByUserLoginid(loginid);
    }

    /**
     * 根据查询信息查询<br>
     *
     * @return List 满足查询条件的数据列表
     * @throws AppException
     */
    public List list(LimitInfo limit) throws AppException {
        return myBmsUserBPO.list(limit);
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
        return myBmsUserBPO.listByIds(ids);
    }

    public List listTBmsUserRoleDTObyFK(String id) throws AppException {
        return myBmsUserBPO.listTBmsUserRoleDTObyFK(id);
    }

    public List listTBmsUserLocationsDTObyFK(String id) throws AppException {
        return myBmsUserBPO.listTBmsUserLocationsDTObyFK(id);
    }

    /**
     * @return the myBmsUserBPO
     */
    public BmsUserBPO getMyBmsUserBPO() {
        return myBmsUserBPO;
    }

    /**
     * @param myBmsUserBPO
     *            the myBmsUserBPO to set
     */
    public void setMyBmsUserBPO(BmsUserBPO myBmsUserBPO) {
        this.myBmsUserBPO = myBmsUserBPO;
    }

}
