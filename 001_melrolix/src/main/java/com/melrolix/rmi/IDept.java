package com.melrolix.rmi;

import com.melrolix.bms.adm.model.dto.TBmsDeptDTO;
import com.melrolix.common.web.limit.LimitInfo;

import java.util.List;

public interface IDept
{

    /**
     * 获取部门信息
     * @param id String
     * @return TBmsDeptDTO
     * @throws Exception 访问数据库异常
     */
    public TBmsDeptDTO get(String id) throws Exception;

    /**
     * 根据多个Id选择若干个部门的信息
     * @param ids String
     * @return TBmsDeptDTO List
     * @throws Exception 数据库访问异常
     */
    public List listByIds(String ids) throws Exception;

    /**
     * 获取某一部门下的所有 user
     * @param deptID String
     * @return List
     */
    public List listUserByDeptID(String deptID) throws Exception;

    public TBmsDeptDTO getRootNode() throws Exception;

    public List list(LimitInfo limitInfo) throws Exception;




}
