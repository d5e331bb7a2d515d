package com.melrolix.rmi;

import com.melrolix.bms.adm.model.dto.TBmsRoleDTO;
import com.melrolix.common.web.limit.LimitInfo;

import java.util.List;

public interface IRole
{
    /**
     * 获取角色信息
     * @param id String
     * @return TBmsRoleDTO
     * @throws Exception 数据库访问异常
     */
    public TBmsRoleDTO get(String id) throws Exception;

    /**
     * 根据多个ID选择若干个角色
     * @param ids String
     * @return List | Empty
     * @throws Exception 数据库访问异常
     */
    public List listByIds(String ids) throws Exception;

    /**
     * 获取某个角色对应的功能列表
     * @return List
     * @param roleID String
     * @throws Exception 数据库访问异常
     */

    public List listRoleFuncbyRoleID(String roleID) throws Exception;

    /**
     * 获取用户与角色关联对象
     * @param roleID String
     * @return List | Empty
     * @throws Exception 数据库访问异常
     */

    public List listTBmsUserRoleDTObyFK(String roleID) throws Exception;

    public List list(LimitInfo limitInfo) throws Exception;
}
