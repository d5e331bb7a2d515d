package com.melrolix.rmi;

import com.melrolix.bms.adm.model.dto.TBmsUserDTO;
import com.melrolix.common.web.limit.LimitInfo;

import java.util.List;

public interface IUser
{
    
    /**
     * 说明:获取超级管理员
     * @return
     * @throws Exception
     */
    public TBmsUserDTO getAdministrator() throws Exception;
    
    /**
     * 说明: 判断当前用户是否可以访问目的URI
     * @param uri
     * @param userId
     * @return
     */
    public boolean canVisited(String uri, String userId);

    /**
     * 说明: 获得用户对象
     * @param id
     * @return
     */
    public TBmsUserDTO get(String id) throws Exception;

    /**
     * 说明: 根据多个ID获得用户对象列表
     * @param ids
     * @return
     * @throws Exception
     */
    public List listByIds(String ids) throws Exception;

    /**
     * 获取列出某个用户关联的角色列表
     * @return List|Empty
     * @param userID String
     * @throws Exception 数据库访问错误
     */
    public List listBmsUserRolebyUserId(String userID) throws Exception;

    /**
     * 列出某个用户对象关联的对象列表
     * @param userID String
     * @return List | Empty
     * @throws Exception 数据库访问异常
     */
    public List listTBmsUserLocationsDTObyFK(String userID) throws Exception;

    /**
     * 说明: 列出符合查询条件的记录
     * @return
     * @throws Exception
     */
    public List list(LimitInfo limitInfo) throws Exception;
}
