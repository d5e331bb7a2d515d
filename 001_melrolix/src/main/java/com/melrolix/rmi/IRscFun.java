package com.melrolix.rmi;

import com.melrolix.bms.adm.model.dto.TBmsRscFuncDTO;
import com.melrolix.common.web.limit.LimitInfo;

import java.util.List;
import java.util.Map;

public interface IRscFun
{
    /**
     * 获取功能
     * @param id String 功能ID
     * @return TBmsRscFuncDTO 功能对象
     * @throws Exception 数据库访问异常
     */
    public TBmsRscFuncDTO get(String id) throws Exception;

    /**
     * 根据多个ID选择多个功能
     * @param ids String
     * @return List 功能对象列表 | Empty
     * @throws Exception 数据库访问异常
     */
    public List listByIds(String ids) throws Exception;

    /**
     * 获取某个功能对应的资源列表
     * @return List | Empty
     * @param funcID String
     * @throws Exception 数据库访问异常
     */
    public List listRscResourcebyFuncID(String funcID) throws Exception;

    /**
     * 获取某个功能对应的角色功能列表
     * @return List|empty
     * @param funcID String
     * @throws Exception 数据库访问异常
     */
    public List listRoleFuncByID(String funcID) throws Exception;

    /**
     * 列出用户可以访问的Rsc 为Action
     * @return List | Empty
     * @param userId String
     * @throws Exception 数据库访问异常
     */
    public List listUserCanVisitRsc(String userId) throws Exception;
    
    /**
     * 返回用户可以访问的连接列表
    * @return List | Empty
	 * @param func List
	 * @throws Exception 数据库访问异常
     */
    public Map listUserCanVisitRscResouce(List func) throws Exception;

    /**
     * 列出资源关联对象
     * @param rscID String
     * @return List | Empty
     * @throws Exception 数据库访问异常
     */
    public List listTBmsRscResourcesByRsc3PK(String rscID) throws Exception;

    public List initAsTree(List list) throws Exception;

    public List list(LimitInfo limitInfo) throws Exception;

}
