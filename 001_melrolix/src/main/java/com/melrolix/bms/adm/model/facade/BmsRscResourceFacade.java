/*
 * Passes create, read, update, delete and list calls for TBmsRscResourceDTO records straight to a
 * BmsRscResourceBPO, which setMyBmsRscResourceBPO must supply first. As an IAppInitJob it also
 * fills two ServletContext attributes in doJob: a list of distinct URIs, and a map from each
 * resource URL to its record. save, update and delete do not touch those attributes, so they hold
 * the data as read when doJob last ran.
 */
package com.melrolix.bms.adm.model.facade;

import com.melrolix.bms.BmsConsts;
import com.melrolix.bms.adm.model.bpo.BmsRscResourceBPO;
import com.melrolix.bms.adm.model.dto.TBmsRscResourceDTO;
import com.melrolix.common.exception.AppException;
import com.melrolix.common.web.init.IAppInitJob;
import com.melrolix.common.web.limit.LimitInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletContext;

/**
 * 权限对象管理。
 */

public class BmsRscResourceFacade implements IAppInitJob {

    private BmsRscResourceBPO myBmsRscResourceBPO;

    /**
     * 保存<br>
     *
     * @param dto
     *            TBmsRscResourceDTO 要保存的数据
     * @throws com.melrolix.common.exception.AppException
     */
    public void save(TBmsRscResourceDTO dto) throws AppException {
        myBmsRscResourceBPO.saveTX(dto);
    }

    /**
     * 修改<br>
     *
     * @param dto
     *            TBmsRscResourceDTO 要修改的数据
     * @throws com.melrolix.common.exception.AppException
     */
    public void update(TBmsRscResourceDTO dto) throws AppException {
        myBmsRscResourceBPO.updateTX(dto);
    }

    /**
     * 保存或修改<br>
     *
     * @param dto
     *            TBmsRscResourceDTO 要修改的数据
     * @throws com.melrolix.common.exception.AppException
     */
    public void saveOrUpdate(TBmsRscResourceDTO dto) throws AppException {
        myBmsRscResourceBPO.saveOrUpdateTX(dto);
    }

    /**
     * 删除<br>
     *
     * @param ids
     *            String ID列表。多个ID用逗号(,)分割。
     * @throws com.melrolix.common.exception.AppException
     */
    public void delete(String ids) throws AppException {
        myBmsRscResourceBPO.deleteTX(ids);
    }

    /**
     * 根据ID查询<br>
     *
     * @param id
     *            String ID
     * @return TBmsRscResourceDTO 查询到的数据
     * @throws com.melrolix.common.exception.AppException
     */
    public TBmsRscResourceDTO get(String id) throws AppException {
        return myBmsRscResourceBPO.get(id);
    }

    /**
     * 根据查询信息查询<br>
     *
     * @return List 满足查询条件的数据列表
     * @throws com.melrolix.common.exception.AppException
     */
    public List list(LimitInfo limit) throws AppException {
        return myBmsRscResourceBPO.list(limit);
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
        return myBmsRscResourceBPO.listByIds(ids);
    }

    public BmsRscResourceBPO getMyBmsRscResourceBPO() {
        return myBmsRscResourceBPO;
    }

    public void setMyBmsRscResourceBPO(BmsRscResourceBPO myBmsRscResourceBPO) {
        this.myBmsRscResourceBPO = myBmsRscResourceBPO;
    }

    /**
     * Stores the distinct URI list first and then the URL map. Each setAttribute replaces any
     * earlier value under the same key, so running the job again refreshes both caches.
     */
    public void doJob(ServletContext context) {
        List list = myBmsRscResourceBPO.listAllDistinctURI();
        context.setAttribute(BmsConsts.APPLICATION_REG_URI_CACHE, list);

        /* 按URL缓存全部资源对象 */
        List resources = myBmsRscResourceBPO.queryAll();
        // Keys are the URLs as returned by getUrl. When two resources share a URL, the one later
        // in queryAll's order overwrites the earlier: ids 4 and 9 both at '/a' leave only id 9's
        // record under '/a'. HashMap also accepts a null URL as a key.
        Map map = new HashMap();
        for (int i = 0; i < resources.size(); i++) {
            // The cast requires every element from queryAll to be a TBmsRscResourceDTO; any other
            // type throws ClassCastException.
            TBmsRscResourceDTO res = (TBmsRscResourceDTO) resources.get(i);
            map.put(res.getUrl(), res);
        }
        context.setAttribute(BmsConsts.APPLICATION_REG_URI_CACHE_MAP, map);

    }
}
