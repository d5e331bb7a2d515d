/*
 * Client for the BMS service: each call is built as a RequestBean, encrypted, posted through
 * Communicator, and the parsed XML reply is mapped into beans such as User, AuthUri, AuditDefine
 * or DomainValueBean. Each remote call starts from getRequest, fills the request body and goes
 * through send, which applies the matching listener before and after the exchange and returns null
 * when the exchange fails. URI authorisation lists, audit definitions and domain values are built
 * inside RefreshTask callbacks handed to SimpleCache, while the other queries reach the service on
 * every call. A reply counts only when its head flag equals SUCCESS_RESP_CODE, and extra fields
 * under a paras element are copied into beans by fillParas.
 */
package com.melrolix.bms.client.auth;

import com.melrolix.bms.client.ClientConfig;
import com.melrolix.bms.client.ClientConstants;
import com.melrolix.bms.client.bean.AuditDefine;
import com.melrolix.bms.client.bean.AuditLog;
import com.melrolix.bms.client.bean.AuthUri;
import com.melrolix.bms.client.bean.DomainValueBean;
import com.melrolix.bms.client.bean.DynaBean;
import com.melrolix.bms.client.bean.IDomainValue;
import com.melrolix.bms.client.bean.Location;
import com.melrolix.bms.client.bean.RequestBean;
import com.melrolix.bms.client.bean.RequestHead;
import com.melrolix.bms.client.bean.ResponseBean;
import com.melrolix.bms.client.bean.User;
import com.melrolix.bms.client.bean.WorkflowBinding;
import com.melrolix.bms.client.cache.RefreshTask;
import com.melrolix.bms.client.cache.SimpleCache;
import com.melrolix.bms.client.utils.Communicator;
import com.melrolix.bms.client.utils.Des;
import com.melrolix.bms.xmlbean.BodyEntry;
import com.melrolix.bms.xmlbean.SimpleXmlDataModel;
import com.melrolix.bms.xmlbean.XmlModelHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class CacheBmsService implements IBmsService {
	public static final Logger logger = Logger.getLogger(CacheBmsService.class) ;
	/**
	 * Null until addListener or setListeners runs; while it is null, send passes requests and
	 * responses through unchanged.
	 */
	private  List<IRequestListener> listeners ;
	private String bmsServiceUri;
	/**
	 * Sent as the cluster header on every request; it stays null unless setCluster is called.
	 */
	private  String cluster;
	private String appCode;
	/**
	 * Built from the app private key in the config; send encrypts each outgoing XML string and
	 * decrypts each reply with this one instance.
	 */
	private Des des;
	public CacheBmsService(ClientConfig config) {
		String key = config.getAppPrivKey() ;
		this.bmsServiceUri = config.getBmsServiceUri() ;
		this.appCode = config.getAppCode() ;
		des = new Des(key);
	}
	
	
	/**
	 * Copies each child of the record's paras element into the bean as a name/value pair, so a
	 * record holding paras with a phone child of 123 gives bean.set("phone", "123"). A record
	 * without paras, or with an empty paras element, leaves the bean untouched.
	 */
	protected void fillParas(SimpleXmlDataModel record,DynaBean bean) {
		SimpleXmlDataModel paras = record.getEntry("paras");
		
		if(paras == null || paras.getEntries() == null ) {
			return ;
		}
		for(SimpleXmlDataModel para:paras.getEntries()) {
			bean.set(para.getNodeName(), para.getNodeValue());
		}
		
	}
	
	public User verifySSO(String token) {
		// A null or blank token returns null without contacting the service.
		if(StringUtils.isBlank(token)) {
			return null ;
		}
		RequestBean request = this.getRequest("SSOAuth") ;
		BodyEntry body  = request.getBodyEntry();
		
		body.setEntryValue("token", token);
		
		ResponseBean response = send(request) ;
		User user = null;
		// user stays null when send fails, when the flag is not success, or when the reply holds
		// no record element.
		if(response != null  && response.getHead().getFlag() == ClientConstants.SUCCESS_RESP_CODE) {
			BodyEntry respBody  = response.getBodyEntry() ;
			SimpleXmlDataModel r = respBody.getEntry("record");
			if(r != null) {
				user = new User() ;
				user.setUserId(r.getEntryValue("userId"));
				user.setUserLoginName(r.getEntryValue("userLoginName"));
				user.setUserRealName(r.getEntryValue("userRealName"));
				user.setUserDept(r.getEntryValue("userDept"));
				this.fillParas(r, user);
				
			}
		} 
		
		return user;
	}
	
	public boolean checkUriAuth(final User user, String uri) {
		// The RefreshTask builds a map from URI to AuthUri and hands it to SimpleCache under
		// uriAuthMaps. When queryAuthUri gets no reply at all, the task returns null and the map
		// stays null.
		Map  map = (Map<String,AuthUri>) SimpleCache.getInstance().get("uriAuthMaps", new RefreshTask(){
			public Object cacheObject() {
				List<AuthUri> list = queryAuthUri();
				if(list == null) {
					// the service was not reached: no map, so each URI is asked of the service
					return null;
				}
				Map map = new HashMap();
				for(int i=0;i<list.size();i++) {
					map.put(list.get(i).getUri(),list.get(i));
				}
				return map;
			}});
		
		// A URI that is missing from a loaded map counts as unprotected and passes without a
		// remote call. For example, with only /a/edit in the map, /a/view returns true at once,
		// while /a/edit goes on to UserFuncAuth. An empty map therefore lets every URI through.
		if(map != null && map.get(uri) == null) {
			return true ;
		}
		RequestBean request = getRequest("UserFuncAuth") ;
		BodyEntry body =request.getBodyEntry() ;
		body.setEntryValue("userId", user.getUserId());
		body.setEntryValue("uri", uri);
		ResponseBean response = send(request) ;
		
		if(response != null && response.getHead().getFlag() == ClientConstants.SUCCESS_RESP_CODE) {
			BodyEntry respBody = response.getBodyEntry() ;
			
			SimpleXmlDataModel r = respBody.getEntry("record");	
			if(r != null) {

				// The decision comes from the record's result entry and defaults to false when
				// that entry is absent; a failed call or a reply without a record also denies.
				return r.getEntryBoolValue("result", false) ;
			} 
		}
		return false ;
		
	}
	
	public  List<AuthUri> queryAuthUri() {
		RequestBean request = getRequest("QueryAuthUri") ;
		BodyEntry body =request.getBodyEntry() ;
		body.setEntryValue("startNum", "1");
		
		ResponseBean response = send(request) ;
		// Null means the service gave no reply; checkUriAuth then builds no map and checks each
		// URI remotely. A non-success flag or an empty body returns an empty list instead.
		if(response == null) {
			return null;
		}
		List<AuthUri> list = new ArrayList<AuthUri>() ;
		if(response.getHead().getFlag() == ClientConstants.SUCCESS_RESP_CODE) {
			BodyEntry respBody = response.getBodyEntry() ;
			
			List rs = respBody.getEntries();
			if(rs == null) {
				return list ;
			}
			AuthUri uri = null;
			for(int i=0;i<rs.size();i++) {
				SimpleXmlDataModel xmlModel = (SimpleXmlDataModel)rs.get(i) ;
				uri = new AuthUri() ;
				uri.setId(xmlModel.getEntryValue("id")) ;
				uri.setRefFunc(xmlModel.getEntryValue("refFunc")) ;
				uri.setUriName(xmlModel.getEntryValue("uriName"));
				uri.setUri(xmlModel.getEntryValue("uri"));
				list.add(uri);
				
				// Extra fields are copied after the bean is added to the list; the list holds the
				// same object, so it still receives them.
				this.fillParas(xmlModel, uri);
			
				
			}
		}
		return list ;
	}


	public AuditDefine getAuditUri(final String uri) {
		// The map is keyed by auditUrl. listAuditUri returns an empty list rather than null on
		// failure, so a failed load still yields an empty map.
		Map map = (Map) SimpleCache.getInstance().get("auditdefines",new RefreshTask(){

			public Object cacheObject() {
				List list = listAuditUri() ;
				Map map = new HashMap() ;
				for(int i=0;i<list.size();i++) {
					AuditDefine define =(AuditDefine) list.get(i) ;
					map.put(define.getAuditUrl(), define) ;
				}
				return map;
			}});
		 
		AuditDefine define = null;
		// The result is null when the cache gives no map or when no definition matches the URI
		// exactly.
		if(map != null) {
			define = (AuditDefine)map.get(uri);
		}
		return define ;
	
	}
	public List<String> listUserDFRight(User user,String dfCode) {
		RequestBean request = getRequest("QueryUserDFRigth") ;
		BodyEntry body =request.getBodyEntry() ;
		
		body.setEntryValue("userId", user.getUserId());
		body.setEntryValue("dfCode", dfCode);
		
		ResponseBean response = send(request) ;
		// Null signals a failed call, while a successful reply with no entries gives an empty
		// list; callers can tell the two apart.
		if(response == null || response.getHead().getFlag() != ClientConstants.SUCCESS_RESP_CODE) {
			return null;
		}
		BodyEntry respBody = response.getBodyEntry() ;
		
		List rs = respBody.getEntries();
		List<String> list = new ArrayList<String>() ;
		if(rs == null) {
			return list ;
		}
		for(int i=0;i<rs.size();i++) {
			SimpleXmlDataModel record = (SimpleXmlDataModel) rs.get(i) ;
			// Only the value entry of each record is kept; a record without it adds whatever
			// getEntryValue returns for a missing entry.
			list.add(record.getEntryValue("value")) ;
		}
		
		return list ;
	}
	public List listAuditUri() {
		RequestBean request = getRequest("QueryAuditUri") ;
		BodyEntry body =request.getBodyEntry() ;
		body.setEntryValue("startNum", "1");
		
		ResponseBean response = send(request) ;
		List list = new ArrayList() ;
		// Failure and an empty result both give an empty list here, so getAuditUri caches an empty
		// map in either case.
		if(response == null || response.getHead().getFlag() != ClientConstants.SUCCESS_RESP_CODE) {
			return list;
		}
		
		BodyEntry respBody = response.getBodyEntry() ;
		
		List rs = respBody.getEntries();
		
		if(rs == null) {
			return list ;
		}
		AuditDefine define = null;
		for(int i=0;i<rs.size();i++) {
			SimpleXmlDataModel xmlModel = (SimpleXmlDataModel)rs.get(i) ;
			define = new AuditDefine() ;
			//auditId","auditEntry","auditOperate","auditUrl","descTemplate","sucessfulTemplate","modifyDate
			define.setId(xmlModel.getEntryValue("auditId")) ;
			define.setAuditEntry(xmlModel.getEntryValue("auditEntry")) ;
			define.setAuditOperate(xmlModel.getEntryValue("auditOperate"));
			define.setAuditUrl(xmlModel.getEntryValue("auditUrl"));
			define.setDescTemplate(xmlModel.getEntryValue("descTemplate"));
			define.setSucessfulTemplate(xmlModel.getEntryValue("sucessfulTemplate"));
			// modifyDate is parsed with ClientConstants.DATE_FORMAT_STR, the same pattern
			// sendAuditLog uses to write operateDate.
			define.setModifyDate(xmlModel.getEntryDateValue("modifyDate", ClientConstants.DATE_FORMAT_STR)) ;
			list.add(define);
			
			this.fillParas(xmlModel, define);
			
		}
		return list ;
	}
	public boolean sendAuditLog(AuditLog log) {
		RequestBean request = getRequest("AuditSend") ;
		BodyEntry body =request.getBodyEntry() ;
		/*
		[userName|操作账号|登录账号]
		[operateName|操作姓名|用户真实姓名]
		[operateDate|操作时间|yyyyMMddHHmmss]
		[clientIp|用户IP|操作人员IP]
		[url|URL地址|URL]
		[serviceIp|服务器IP|服务器IP]
		[successful|是否成功]
		[operateEntry|操作入口]
		[operateDesc|操作描述]
		*/
		SimpleXmlDataModel record = new SimpleXmlDataModel("record") ;
		// The record is attached to the body before it is filled; later setEntryValue calls still
		// reach the request because the body holds this same record.
		body.addEntry(record);
		record.setEntryValue("userName", log.getUserName());
		record.setEntryValue("operateEntry", log.getOperateEntry());
		record.setEntryValue("operateName", log.getOperateName());
		record.setEntryValue("operateDesc", log.getOperateDesc());
		record.setEntryValue("serviceIp", log.getServiceIp());
		record.setEntryValue("url", log.getUrl());
		record.setEntryDateValue("operateDate", log.getOperateDate(), ClientConstants.DATE_FORMAT_STR);
		record.setEntryValue("successful", log.getSucessful());
		record.setEntryValue("clientIp", log.getClientIp());
		
		
		ResponseBean response = send(request) ;
		if(response != null && response.getHead().getFlag() == ClientConstants.SUCCESS_RESP_CODE) {
			return true ;
		}
		
		return false ;
		
	}
	/**
	 * Every typed query funnels through here, and a null return is the single failure signal that
	 * all callers test for.
	 */
	public ResponseBean send(RequestBean request) {
		String sCode = request.getHead().getServiceCode() ;
		// The listener runs first, so the service code, encryption and logging all apply to the
		// request the listener returns, which may replace the original.
		request = this.interceptRequest(request,sCode);
		String xmlStr = request.serialToXml(true)   ;
		
		// The XML is logged in plain text further down but sent only in encrypted form.
		String encryptedXml = des.encrypt(xmlStr);
		Communicator comm = new Communicator(this.bmsServiceUri,encryptedXml);
		comm.addHead("appCode", this.appCode);
		comm.addHead("cluster", this.cluster);
		try {
			long curTime = System.currentTimeMillis();
			// password change requests carry plain passwords and are not logged
			if(!"UpdatePwd".equals(sCode)) {
				logger.info("请求报文:\n"+xmlStr);
			}
			// The reply is decrypted with the same key before parsing; a decryption, transport or
			// parse error falls into the catch below.
			String result = des.decrypt(comm.post());
			logger.info("响应报文(时长-"+(System.currentTimeMillis()-curTime)+"):\n"+result);
			SimpleXmlDataModel model = new XmlModelHelper(result).transformModel() ;
			
			ResponseBean response =  new ResponseBean(model);
			// The response listener also runs inside the try, so an exception it throws ends in a
			// null result as well.
			return this.interceptResponse(response, sCode) ;
			
		} catch (Exception e) {
			
			// The raw reply held by Communicator is logged to help diagnose replies that could not
			// be decrypted or parsed.
			e.printStackTrace() ;
			logger.error("bms返回原始报文 :" + comm.getResult());
		}
		return null ;
	}
	
	protected RequestBean interceptRequest(RequestBean request,String serviceCode) {
		if(listeners != null) {
			for(IRequestListener listener:listeners) {
				// Only the first listener whose code equals the service code runs; later listeners
				// registered for the same code are skipped.
				if(listener.getenServerCode().equals(serviceCode)) {
					return listener.beforeRequest(request);
				}
			}
		}
		return request ;
	}
	
	protected ResponseBean interceptResponse(ResponseBean response,String serviceCode) {
		if(listeners != null) {
			for(IRequestListener listener:listeners) {
				if(listener.getenServerCode().equals(serviceCode)) {
					return listener.afterRequest(response);
				}
			}
		}
		return response ;
	}
	public RequestBean getRequest(String serviceCode) {
		RequestBean request = new RequestBean();
		RequestHead head = request.getHead();
		head.setServiceCode(serviceCode);
		head.setReqdate(new Date()) ;
		// recordsn is the current time in milliseconds written in hex; for example, a clock value
		// of 1000000 gives f4240.
		head.setRecordsn(Long.toHexString(System.currentTimeMillis()));
		head.setAppCode(this.appCode);
		return request ;
	}



	public void setCluster(String cluster) {
		this.cluster = cluster;
	}
	
	/**
	 * Creates the list on first use, so listeners can be added one at a time without calling
	 * setListeners first.
	 */
	public void addListener(IRequestListener listener) {
		if(this.listeners == null) {
			listeners = new ArrayList<IRequestListener>() ;
		}
		listeners.add(listener) ;
	}
	/**
	 * Stores the given list itself, so later addListener calls append to the caller's list.
	 */
	public void setListeners(List<IRequestListener> listeners) {
		this.listeners = listeners;
	}
	public List<IDomainValue> listDomainValue(final String domain) {
		// Each domain has its own cache entry; for example, domain gender is cached under
		// domainValue_gender.
		String key = "domainValue_" + domain ;
	
		List list =  (List) SimpleCache.getInstance().get(key, new RefreshTask(){
			public Object cacheObject() {
				
				
				RequestBean request = getRequest("QueryDomianValue") ;
				BodyEntry body =request.getBodyEntry() ;
				body.setEntryValue("domainName", domain);
				
				ResponseBean response = send(request) ;
				List<IDomainValue> list = new ArrayList<IDomainValue>() ;
				// A failed call returns an empty list, and that empty list is what the task hands
				// to the cache for this domain.
				if(response == null || response.getHead().getFlag() != ClientConstants.SUCCESS_RESP_CODE) {
					return list;
				}
				BodyEntry respBody = response.getBodyEntry() ;
				
				List rs = respBody.getEntries();
				if(rs == null) {
					return list ;
				}
				DomainValueBean dv = null;
				for(int i=0;i<rs.size();i++) {
					SimpleXmlDataModel xmlModel = (SimpleXmlDataModel)rs.get(i) ;
					dv = new DomainValueBean() ;
					dv.setId(xmlModel.getEntryValue("id"));
					dv.setLabel(xmlModel.getEntryValue("label"));
					dv.setValue(xmlModel.getEntryValue("value"));
					// index falls back to 0 when the record does not supply it.
					dv.setIndex(xmlModel.getEntryIntValue("index",0));
					
					dv.setLevel(xmlModel.getEntryValue("level"));
					dv.setParentId(xmlModel.getEntryValue("parentId"));
					list.add(dv);
					fillParas(xmlModel, dv) ;
				}
				return list ;
				
				}});
		
		return list ;
		
	}
public List queryRoleUsers(String id) {
		
		
		RequestBean request = getRequest("QueryRoleUsers") ;
		BodyEntry body =request.getBodyEntry() ;
		body.setEntryValue("roleid", id);
		
		ResponseBean response = send(request) ;
		List<User> list = new ArrayList<User>() ;
		if(response != null && response.getHead().getFlag() == ClientConstants.SUCCESS_RESP_CODE) {
		
			BodyEntry respBody = response.getBodyEntry() ;
			
			List rs = respBody.getEntries();
			if(rs == null) {
				return list ;
			}
			User user = null;
			for(int i=0;i<rs.size();i++) {
				SimpleXmlDataModel xmlModel = (SimpleXmlDataModel)rs.get(i) ;
				user = new User() ;
				// This reply uses lowercase field names (userid, realname, loginname), unlike the
				// camelCase names read by verifySSO.
				user.setUserId(xmlModel.getEntryValue("userid"));
				user.setUserRealName(xmlModel.getEntryValue("realname"));
				user.setUserLoginName(xmlModel.getEntryValue("loginname"));
				list.add(user);
				this.fillParas(xmlModel, user);
			}
			return list ;
		

		} 
		return list ;
		}	

	/**
	 * Same mapping as queryRoleUsers, narrowed by location; it returns an empty list, never null,
	 * when the call fails.
	 */
	public List queryLocationRoleUsers(String roleid,String locationid) {
		
		
		RequestBean request = getRequest("QueryLocationRoleUsers") ;
		BodyEntry body =request.getBodyEntry() ;
		body.setEntryValue("roleid", roleid);
		body.setEntryValue("locationid", locationid);
		ResponseBean response = send(request) ;
		List<User> list = new ArrayList<User>() ;
		if(response != null && response.getHead().getFlag() == ClientConstants.SUCCESS_RESP_CODE) {
		
			BodyEntry respBody = response.getBodyEntry() ;
			
			List rs = respBody.getEntries();
			if(rs == null) {
				return list ;
			}
			User user = null;
			for(int i=0;i<rs.size();i++) {
				SimpleXmlDataModel xmlModel = (SimpleXmlDataModel)rs.get(i) ;
				user = new User() ;
				user.setUserId(xmlModel.getEntryValue("userid"));
				user.setUserRealName(xmlModel.getEntryValue("realname"));
				user.setUserLoginName(xmlModel.getEntryValue("loginname"));
				list.add(user);
				this.fillParas(xmlModel, user);
			}
			return list ;
		

		} 
		return list ;
		}

	public List queryLocations(String locationid) {
		
		
		RequestBean request = getRequest("QueryLocations") ;
		BodyEntry body =request.getBodyEntry() ;
		body.setEntryValue("locationid", locationid);
		ResponseBean response = send(request) ;
		List<Location> list = new ArrayList<Location>() ;
		if(response != null && response.getHead().getFlag() == ClientConstants.SUCCESS_RESP_CODE) {
		
			BodyEntry respBody = response.getBodyEntry() ;
			
			List rs = respBody.getEntries();
			if(rs == null) {
				return list ;
			}
			Location location = null;
			for(int i=0;i<rs.size();i++) {
				SimpleXmlDataModel xmlModel = (SimpleXmlDataModel)rs.get(i) ;
				location = new Location() ;
			
				location.setId(xmlModel.getEntryValue("id"));
				location.setName(xmlModel.getEntryValue("name"));
				location.setParentid(xmlModel.getEntryValue("parentid"));
				
				// Locations are built without fillParas, so any paras fields in these records are
				// not copied.
				list.add(location);
			}
			return list ;
		

		} 
		return list ;
		}

	/**
	 * send sees the UpdatePwd service code and does not log this request XML; the result is true
	 * only when the reply flag is success.
	 */
	public boolean updatePwd(String userName, String oldPwd, String newPwd) {
		RequestBean request = getRequest("UpdatePwd") ;
		BodyEntry body =request.getBodyEntry() ;
		
		body.setEntryValue("userName", userName);
		body.setEntryValue("oldPwd", oldPwd);
		body.setEntryValue("newPwd", newPwd);
		
		ResponseBean response = send(request) ;
		boolean bool = false;
		if(response != null && response.getHead().getFlag() == ClientConstants.SUCCESS_RESP_CODE) {
			 bool = true;
		} 
		return bool;
	}


	public int startWorkflow(WorkflowBinding binding) {
		RequestBean request = getRequest("StartWorkflow") ;
		BodyEntry body =request.getBodyEntry() ;
		
		body.setEntryValue("userId", binding.getUserId());
		body.setEntryValue("userName", binding.getUserName());
		body.setEntryValue("wfName", binding.getWfName());
		body.setEntryValue("beanId", binding.getBeanId());
		body.setEntryValue("beanName", binding.getBeanName());
		body.setEntryValue("viewURL", binding.getViewUrl());
		body.setEntryValue("editURL", binding.getEditUrl());
		body.setEntryValue("noticeURL", binding.getNoticeUrl());
		body.setEntryValue("title", binding.getTitle());
		
		ResponseBean response = send(request) ;
		if(response != null && response.getHead().getFlag() == ClientConstants.SUCCESS_RESP_CODE) {
			// The id comes from the nested record/entryId path, with -1 when it is absent, so -1
			// stands for both a failed call and a missing id.
			return response.getBodyEntry().getNestingIntValue("record/entryId", -1);
		} 
		return -1 ;
	}


	
}
