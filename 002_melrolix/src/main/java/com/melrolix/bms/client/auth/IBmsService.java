/*
 * Contract for the BMS client calls: SSO token check, URI authorisation, audit definitions and
 * logs, cached domain values, data-field rights, workflow start, role and location queries,
 * password change, and a raw send that returns null on failure.
 */
package com.melrolix.bms.client.auth;

import com.melrolix.bms.client.bean.AuditDefine;
import com.melrolix.bms.client.bean.AuditLog;
import com.melrolix.bms.client.bean.IDomainValue;
import com.melrolix.bms.client.bean.RequestBean;
import com.melrolix.bms.client.bean.ResponseBean;
import com.melrolix.bms.client.bean.User;
import com.melrolix.bms.client.bean.WorkflowBinding;

import java.util.List;

public interface IBmsService {
	void setCluster(String cluster) ;
	User  verifySSO(String token) ;
	boolean checkUriAuth(User user,String uri);
	AuditDefine  getAuditUri(String uri) ;
	boolean sendAuditLog(AuditLog log);
	List<IDomainValue> listDomainValue(String domain);
	List<String> listUserDFRight(User user,String dfCode) ;
	int startWorkflow(WorkflowBinding binding) ;
	ResponseBean send(RequestBean request) ;
	List queryRoleUsers(String id);
	List queryLocationRoleUsers(String roleid,String locationid);
	List queryLocations(String locationid);
	boolean updatePwd(String userName, String oldPwd, String newPwd);
}
