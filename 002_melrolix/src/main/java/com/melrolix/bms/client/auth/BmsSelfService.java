/*
 * Answers the client's authentication and audit calls in process. User and permission checks read
 * the logged-in TBmsUserDTO from the session of the current request obtained through
 * WebAppContext. Audit definitions are cached through SimpleCache, and audit logs, domain data and
 * passwords go through the BPO and facade objects. These collaborators are injected by the setters
 * and must be in place before the matching methods run. send, startWorkflow and the role and
 * location queries return null or -1.
 */
package com.melrolix.bms.client.auth;

import com.melrolix.base.query.condition.Restrict;
import com.melrolix.base.query.imp.CriteriaQuery;
import com.melrolix.bms.BmsConsts;
import com.melrolix.bms.adm.model.bpo.BmsAuditdefineBPO;
import com.melrolix.bms.adm.model.bpo.BmsAuditlogBPO;
import com.melrolix.bms.adm.model.dto.TBmsAuditdefineDTO;
import com.melrolix.bms.adm.model.dto.TBmsAuditlogDTO;
import com.melrolix.bms.adm.model.dto.TBmsUserDTO;
import com.melrolix.bms.adm.model.facade.BmsUserFacade;
import com.melrolix.bms.client.bean.AuditDefine;
import com.melrolix.bms.client.bean.AuditLog;
import com.melrolix.bms.client.bean.IDomainValue;
import com.melrolix.bms.client.bean.RequestBean;
import com.melrolix.bms.client.bean.ResponseBean;
import com.melrolix.bms.client.bean.User;
import com.melrolix.bms.client.bean.WorkflowBinding;
import com.melrolix.bms.client.cache.RefreshTask;
import com.melrolix.bms.client.cache.SimpleCache;
import com.melrolix.bms.client.filter.WebAppContext;
import com.melrolix.bms.domain.model.facade.BmsDomainFacade;
import com.melrolix.common.config.GlobalConfig;
import com.melrolix.common.exception.AppException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * 模拟一个本地的统一认证服务，实现一个简单的BmsService
 */
public class BmsSelfService implements IBmsService{
	private BmsAuditdefineBPO bmsAuditdefineBPO;
	private BmsAuditlogBPO bmsAuditlogBPO ;
	private BmsDomainFacade myBmsDomainFacade;
	private BmsUserFacade myBmsUserFacade;
	/**
	 * Login name treated as the super administrator, read from the bms configuration's admin
	 * property when the instance is created.
	 */
	private String superman = GlobalConfig.getProperty("bms", "admin");
	/**
	 * 设置myBmsDomainFacade对象
	 * @param bmsDomainFacade
	 */
	public void setMyBmsDomainFacade(BmsDomainFacade bmsDomainFacade){
		this.myBmsDomainFacade = bmsDomainFacade;
	}
	public void setMyBmsUserFacade(BmsUserFacade bmsUserFacade){
		this.myBmsUserFacade = bmsUserFacade;
	}
	/**
	 * 设置bmsAuditdefineBPO对象
	 * @param bmsAuditdefineBpo
	 */
	public void setBmsAuditdefineBPO(BmsAuditdefineBPO bmsAuditdefineBpo){
		this.bmsAuditdefineBPO = bmsAuditdefineBpo;
	}
	/**
	 * 设置bmsAuditlogBPO
	 * @param bmsAuditlogBPO
	 */
	public void setBmsAuditlogBPO(BmsAuditlogBPO bmsAuditlogBPO){
		this.bmsAuditlogBPO = bmsAuditlogBPO;
	}

	public void setCluster(String cluster) {

	}

	/**
	 * The token is not consulted; the user comes from the session, and a session user without a
	 * location yields null, the same as no user.
	 */
	public User verifySSO(String token) {
		HttpServletRequest request = WebAppContext.getInstance().getHttpServletRequest();
		TBmsUserDTO user=(TBmsUserDTO) request.getSession().getAttribute(BmsConsts.SESSION_USER);
		if(user==null||user.getTbTBmsLocationDTO()==null)
			return null;
		else{
		  User u = new User();
		  u.setUserDept(user.getTbTBmsLocationDTO().getId());
		  u.setUserId(user.getId());
		  u.setUserLoginName(user.getUserLoginName());
		  u.setUserRealName(user.getUserRealName());
		  return u;
		}
	}
/**
 * 验证URL是否可使用
 */
	public boolean checkUriAuth(User u, String uri) {
		HttpServletRequest request = WebAppContext.getInstance().getHttpServletRequest();
		TBmsUserDTO user=(TBmsUserDTO) request.getSession().getAttribute(BmsConsts.SESSION_USER);
		//如果不是超级管理员，而且在用户拥有权限的URL列表中没有该URL，查询是否是该应用注册过的url
		if((!superman.equals(user.getUserLoginName()))&&(user.getUserCanVisitUriMap()==null||user.getUserCanVisitUriMap().get(uri)==null)){
			@SuppressWarnings("unchecked")
			List<String> regUrl=(List<String>)request.getSession().getServletContext().getAttribute(BmsConsts.APPLICATION_REG_URI_CACHE);
			if(regUrl!=null&&!regUrl.contains(uri)){
				return true;//未注册的URL无需验证权限
			}else{
				return false;
			}
		}
		return true;
	}
	/**
	 * 取得应用URI对应的操作对象
	 */
	public AuditDefine getAuditUri(String uri) {
		SimpleCache cache = SimpleCache.getInstance();
		// When the cache needs it, the refresh task builds a map of all BMS audit definitions
		// keyed by audit URL under the key "Audit_Defines".
		@SuppressWarnings("unchecked")
		Map<String,TBmsAuditdefineDTO>  map = (Map<String,TBmsAuditdefineDTO>)cache.get("Audit_Defines", new RefreshTask(){

			public Object cacheObject() {
				CriteriaQuery query = new CriteriaQuery(TBmsAuditdefineDTO.class);
				query.setCondition(Restrict.eq("appCode", "BMS"));
				List<TBmsAuditdefineDTO> list=bmsAuditdefineBPO.listWithQuery(query);
				Map<String,TBmsAuditdefineDTO> map =new HashMap<String,TBmsAuditdefineDTO>();
				// A later definition replaces an earlier one that shares its URL.
				for(int i=0;i<list.size();i++){
					map.put(list.get(i).getAuditUrl(), list.get(i));
				}
				return map;
			}

		});
		TBmsAuditdefineDTO dto=map.get(uri);
		// A URI without a definition is not audited and yields null.
		if(dto==null)
			return null;
		 AuditDefine define = new AuditDefine();
	      define.setId(dto.getId());
	      define.setAuditEntry(dto.getAuditEntry());
	      define.setAuditUrl(dto.getAuditUrl());
	      define.setAuditOperate(dto.getAuditOperate());
	      define.setDescTemplate(dto.getDescTemplate());
	      define.setSucessfulTemplate(dto.getSucessfulTemplate());
	      // The definition's edit time becomes the modify date that decides when the generated
	      // description JSP is rewritten.
	      define.setModifyDate(dto.getEditTime());
	      return define;
	}

	public boolean sendAuditLog(AuditLog log) {
		 TBmsAuditlogDTO dto = new TBmsAuditlogDTO();
		 // Logs are always stored under application code "BMS", and a failed save is printed and
		 // reported as false.
		 dto.setAppCode("BMS");
		 dto.setOperateEntry(log.getOperateEntry());
		 dto.setOperateName(log.getOperateName());
		 dto.setUrl(log.getUrl());
		 dto.setOperateDesc(log.getOperateDesc());
		 dto.setOperateDate(log.getOperateDate());
		 dto.setSucessful(log.getSucessful());
		 dto.setClientIp(log.getClientIp());
		 dto.setServiceIp(log.getServiceIp());
		 dto.setUserName(log.getUserName());
		 try {
			bmsAuditlogBPO.saveTX(dto);
		} catch (AppException e) {
			e.printStackTrace();
			return false;
		}
		 return true;
	}

	public ResponseBean send(RequestBean request) {
		return null;
	}

	public List<IDomainValue> listDomainValue(String domain) {
		HttpServletRequest request = WebAppContext.getInstance().getHttpServletRequest();
		// The domain map must already be stored in the servlet context, and an unknown domain
		// yields null.
		Map<String,List<IDomainValue>> domainMap=(Map<String,List<IDomainValue>>)request.getSession().getServletContext().getAttribute(BmsConsts.APPLICATION_DOMAIN_CACHE);
		return domainMap.get(domain);
	}

	public List<String> listUserDFRight(User user, String dfCode) {
		try {
			List<String> list=new ArrayList<String>();

			// The facade returns the data codes for the function and user; an AppException yields
			// null instead of an empty list.
			String[] datas=myBmsDomainFacade.getDomainFuncData(dfCode, user.getUserId());
			for(int i=0;i<datas.length;i++){
				list.add(datas[i]);
			}
			return list;
		} catch (AppException e) {
			e.printStackTrace();
		}
		return null;
	}
	public int startWorkflow(WorkflowBinding binding) {
		return -1;
	}

	public List queryRoleUsers(String id) {
		return null;
	}

	public List queryLocationRoleUsers(String roleid, String locationid) {
		return null;
	}

	public List queryLocations(String locationid) {
		return null;
	}

	public boolean updatePwd(String loginName, String oldPwd, String newPwd) {
		// The old password is checked through validateUser first, and a mismatch returns false
		// without updating; otherwise the new password is set on the found user and the update
		// result is returned.
		TBmsUserDTO user = myBmsUserFacade.validateUser(loginName, oldPwd);
		if (user == null)
			return false;
		user.setUserLoginPassword(newPwd);
		try {
			return myBmsUserFacade.update(user);
		} catch (AppException e) {
			e.printStackTrace();
			return false;
		}
	}



}
