package com.melrolix.rmi;

import com.melrolix.bms.adm.model.dto.TBmsRscResourceDTO;
import com.melrolix.common.web.limit.LimitInfo;

import java.util.List;

public interface IRscResource
{
    /**
     * 获取资源功能对象
     * @param id String
     * @return TBmsRscResourceDTO
     * @throws Exception 数据库访问异常
     */
    public TBmsRscResourceDTO get(String id) throws Exception;

    /**
     * 通过多个ID选择资源功能对象
     * @param ids String
     * @return List | Empty
     * @throws Exception 数据库访问异常
     */
    public List listByIds(String ids) throws Exception;

    /**
     * 说明: 列出所有的不重复的资源模块对象中的Uri
     * @return List<String> |
     */
    public List listAllDistinctURI();

    public List list(LimitInfo limitInfo) throws Exception;
}
