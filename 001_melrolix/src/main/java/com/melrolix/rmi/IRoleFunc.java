package com.melrolix.rmi;

import com.melrolix.bms.adm.model.dto.TBmsRoleFuncDTO;
import com.melrolix.common.web.limit.LimitInfo;

import java.util.List;

public interface IRoleFunc
{
    /**
     * 获取角色功能关联对象
     * @param id String
     * @return TBmsRoleFuncDTO 角色与功能关联对象
     * @throws Exception 数据库访问异常
     */
    public TBmsRoleFuncDTO get(String id) throws Exception;

    /**
     * 根据多个ID选择若干个角色功能关联对象
     * @param ids String
     * @return List | Empty
     * @throws Exception 数据库访问异常
     */
    public List listByIds(String ids) throws Exception;

    public List list(LimitInfo limitInfo) throws Exception;
}
