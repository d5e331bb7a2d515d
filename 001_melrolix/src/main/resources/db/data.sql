-- Seed data of a new database (db/schema.sql first). Every statement is skipped once
-- T_BMS_SEED holds its row, which the last statement writes.

INSERT INTO T_BMS_DEPT (ID, PARENT_ID, NAME, REMARK)
SELECT * FROM (VALUES
	('D_ROOT', NULL, '总部', '根部门'),
	('D_TECH', 'D_ROOT', '技术部', '')
) WHERE NOT EXISTS (SELECT 1 FROM T_BMS_SEED);

INSERT INTO T_BMS_LOCATION (ID, PARENT_ID, NAME, STEPINFO, REMARK)
SELECT * FROM (VALUES
	('L_ROOT', NULL, '全国', '全国', '根地区'),
	('L_BJ', 'L_ROOT', '北京', '全国/北京', '')
) WHERE NOT EXISTS (SELECT 1 FROM T_BMS_SEED);

INSERT INTO T_BMS_USER (ID, USER_LOGIN_NAME, USER_LOGIN_PASSWORD, USER_REAL_NAME, USER_EMAIL, USER_SEX, USER_MOBILE, USER_STATUS, DEPT_ID, LOCATION_ID)
SELECT * FROM (VALUES
	('admin1', 'admin', 'admin123', '系统管理员', 'admin@localhost', '男', '', '1', 'D_ROOT', 'L_ROOT'),
	('user1', 'user1', 'user123', '张三', 'user1@localhost', '男', '', '1', 'D_TECH', 'L_BJ')
) WHERE NOT EXISTS (SELECT 1 FROM T_BMS_SEED);

INSERT INTO T_BMS_USER_LOCATIONS (ID, LOCATION_ID, USER_ID)
SELECT * FROM (VALUES
	('UL_ADMIN_ROOT', 'L_ROOT', 'admin1'),
	('UL_USER1_BJ', 'L_BJ', 'user1')
) WHERE NOT EXISTS (SELECT 1 FROM T_BMS_SEED);

INSERT INTO T_BMS_ROLE (ID, NAME, REMARK, LOCATION_ID)
SELECT * FROM (VALUES
	('R_USER', '普通用户', '北京的普通用户', 'L_BJ')
) WHERE NOT EXISTS (SELECT 1 FROM T_BMS_SEED);

INSERT INTO T_BMS_USER_ROLE (ID, AUTHADM, ROLE_ID, USER_ID)
SELECT * FROM (VALUES
	('UR_USER1', '0', 'R_USER', 'user1')
) WHERE NOT EXISTS (SELECT 1 FROM T_BMS_SEED);

INSERT INTO T_BMS_RSC_FUNC (ID, PARENT_ID, NAME, URL, ICON, SORTID, OUTER_ADDR, ADAPT_CLASS, REMARK)
SELECT * FROM (VALUES
	('F_ROOT', NULL, '权限管理系统', NULL, '/images/app_index.gif', 1, '0', NULL, ''),
	('F_SYS', 'F_ROOT', '系统管理', NULL, '/images/folder.gif', 101, '0', NULL, ''),
	('F_USER', 'F_SYS', '用户管理', '/bms/adm/bmsuser/queryBmsUser.do', '/images/page.gif', 10101, '0', NULL, ''),
	('F_USER_Q', 'F_USER', '浏览用户', NULL, NULL, 1010101, '0', NULL, ''),
	('F_USER_A', 'F_USER', '新增用户', NULL, NULL, 1010102, '0', NULL, ''),
	('F_USER_E', 'F_USER', '修改用户', NULL, NULL, 1010103, '0', NULL, ''),
	('F_USER_D', 'F_USER', '删除用户', NULL, NULL, 1010104, '0', NULL, ''),
	('F_USER_L', 'F_USER', '用户可见地区', NULL, NULL, 1010105, '0', NULL, ''),
	('F_DEPT', 'F_SYS', '部门管理', '/bms/adm/bmsdept/main.do', '/images/page.gif', 10102, '0', NULL, ''),
	('F_DEPT_Q', 'F_DEPT', '浏览部门', NULL, NULL, 1010201, '0', NULL, ''),
	('F_DEPT_M', 'F_DEPT', '维护部门', NULL, NULL, 1010202, '0', NULL, ''),
	('F_LOC', 'F_SYS', '地区管理', '/bms/adm/bmslocation/main.do', '/images/page.gif', 10103, '0', NULL, ''),
	('F_LOC_Q', 'F_LOC', '浏览地区', NULL, NULL, 1010301, '0', NULL, ''),
	('F_LOC_M', 'F_LOC', '维护地区', NULL, NULL, 1010302, '0', NULL, ''),
	('F_LOC_U', 'F_LOC', '分配地区用户', NULL, NULL, 1010303, '0', NULL, ''),
	('F_ROLE', 'F_SYS', '角色管理', '/bms/adm/bmsrole/queryBmsRole.do', '/images/page.gif', 10104, '0', NULL, ''),
	('F_ROLE_Q', 'F_ROLE', '浏览角色', NULL, NULL, 1010401, '0', NULL, ''),
	('F_ROLE_M', 'F_ROLE', '维护角色', NULL, NULL, 1010402, '0', NULL, ''),
	('F_ROLE_U', 'F_ROLE', '角色成员', NULL, NULL, 1010403, '0', NULL, ''),
	('F_ROLE_G', 'F_ROLE', '角色授权', NULL, NULL, 1010404, '0', NULL, ''),
	('F_FUNC', 'F_SYS', '功能管理', '/bms/adm/bmsrscfunc/main.do', '/images/page.gif', 10105, '0', NULL, ''),
	('F_FUNC_Q', 'F_FUNC', '浏览功能', NULL, NULL, 1010501, '0', NULL, ''),
	('F_FUNC_M', 'F_FUNC', '维护功能', NULL, NULL, 1010502, '0', NULL, ''),
	('F_RES', 'F_SYS', '资源管理', '/bms/adm/bmsrscresource/queryBmsRscResource.do', '/images/page.gif', 10106, '0', NULL, ''),
	('F_RES_Q', 'F_RES', '浏览资源', NULL, NULL, 1010601, '0', NULL, ''),
	('F_RES_M', 'F_RES', '维护资源', NULL, NULL, 1010602, '0', NULL, ''),
	('F_RF', 'F_SYS', '角色功能', '/bms/adm/bmsrolefunc/queryBmsRoleFunc.do', '/images/page.gif', 10107, '0', NULL, ''),
	('F_RF_Q', 'F_RF', '浏览角色功能', NULL, NULL, 1010701, '0', NULL, ''),
	('F_RF_M', 'F_RF', '维护角色功能', NULL, NULL, 1010702, '0', NULL, ''),
	('F_UR', 'F_SYS', '用户角色', '/bms/adm/bmsuserrole/queryBmsUserRole.do', '/images/page.gif', 10108, '0', NULL, ''),
	('F_UR_Q', 'F_UR', '浏览用户角色', NULL, NULL, 1010801, '0', NULL, ''),
	('F_UR_M', 'F_UR', '维护用户角色', NULL, NULL, 1010802, '0', NULL, ''),
	('F_UL', 'F_SYS', '用户地区', '/bms/adm/bmsuserlocations/queryBmsUserLocations.do', '/images/page.gif', 10109, '0', NULL, ''),
	('F_UL_Q', 'F_UL', '浏览用户地区', NULL, NULL, 1010901, '0', NULL, ''),
	('F_UL_M', 'F_UL', '维护用户地区', NULL, NULL, 1010902, '0', NULL, ''),
	('F_LOG', 'F_SYS', '访问日志', '/bms/adm/bmslog/queryBmslog.do', '/images/page.gif', 10110, '0', NULL, ''),
	('F_LOG_Q', 'F_LOG', '浏览日志', NULL, NULL, 1011001, '0', NULL, ''),
	('F_LOG_S', 'F_LOG', '日志开关', NULL, NULL, 1011002, '0', NULL, ''),
	('F_CODE', 'F_ROOT', '代码表', NULL, '/images/folder.gif', 102, '0', NULL, ''),
	('F_DOMAIN', 'F_CODE', '代码域', '/bms/domain/bmsdomain/queryBmsDomain.do', '/images/page.gif', 10201, '0', NULL, ''),
	('F_DOMAIN_Q', 'F_DOMAIN', '浏览代码域', NULL, NULL, 1020101, '0', NULL, ''),
	('F_DOMAIN_M', 'F_DOMAIN', '维护代码域', NULL, NULL, 1020102, '0', NULL, ''),
	('F_DV', 'F_CODE', '代码值', '/bms/domain/bmsdomainvalue/queryBmsDomainvalue.do', '/images/page.gif', 10202, '0', NULL, ''),
	('F_DV_Q', 'F_DV', '浏览代码值', NULL, NULL, 1020201, '0', NULL, ''),
	('F_DV_M', 'F_DV', '维护代码值', NULL, NULL, 1020202, '0', NULL, ''),
	('F_SELF', 'F_ROOT', '个人设置', NULL, '/images/folder.gif', 103, '0', NULL, ''),
	('F_PWD', 'F_SELF', '修改密码', '/bms/adm/bmsuser/beforeChangePassword.do', '/images/page.gif', 10301, '0', NULL, ''),
	('F_PWD_C', 'F_PWD', '修改本人密码', NULL, NULL, 1030101, '0', NULL, ''),
	('F_APP', 'F_ROOT', '业务系统', NULL, '/images/folder.gif', 104, '0', NULL, ''),
	('F_DOC', 'F_APP', '示例文档', '/example/document/list.do', '/images/page.gif', 10401, '1', 'cmsLoginAdapter', ''),
	('F_DOC_Q', 'F_DOC', '浏览文档', NULL, NULL, 1040101, '0', NULL, ''),
	('F_DOC_M', 'F_DOC', '编写文档', NULL, NULL, 1040102, '0', NULL, '')
) WHERE NOT EXISTS (SELECT 1 FROM T_BMS_SEED);

INSERT INTO T_BMS_RSC_RESOURCE (ID, NAME, URL, LOG_POINT, FUNC_ID)
SELECT * FROM (VALUES
	('F_USER_Q_1', 'queryBmsUser', '/bms/adm/bmsuser/queryBmsUser.do', 'false', 'F_USER_Q'),
	('F_USER_Q_2', 'detailBmsUser', '/bms/adm/bmsuser/detailBmsUser.do', 'false', 'F_USER_Q'),
	('F_USER_A_1', 'beforeAddBmsUser', '/bms/adm/bmsuser/beforeAddBmsUser.do', 'false', 'F_USER_A'),
	('F_USER_A_2', 'addBmsUser', '/bms/adm/bmsuser/addBmsUser.do', 'true', 'F_USER_A'),
	('F_USER_E_1', 'beforeEditBmsUser', '/bms/adm/bmsuser/beforeEditBmsUser.do', 'false', 'F_USER_E'),
	('F_USER_E_2', 'editBmsUser', '/bms/adm/bmsuser/editBmsUser.do', 'true', 'F_USER_E'),
	('F_USER_D_1', 'beforeDeleteBmsUser', '/bms/adm/bmsuser/beforeDeleteBmsUser.do', 'false', 'F_USER_D'),
	('F_USER_D_2', 'deleteBmsUser', '/bms/adm/bmsuser/deleteBmsUser.do', 'true', 'F_USER_D'),
	('F_USER_L_1', 'selCanVisitLocation', '/bms/adm/bmsuser/selCanVisitLocation.do', 'false', 'F_USER_L'),
	('F_USER_L_2', 'saveUserLocations', '/bms/adm/bmsuser/saveUserLocations.do', 'false', 'F_USER_L'),
	('F_DEPT_Q_1', 'main', '/bms/adm/bmsdept/main.do', 'false', 'F_DEPT_Q'),
	('F_DEPT_Q_2', 'queryBmsDept', '/bms/adm/bmsdept/queryBmsDept.do', 'false', 'F_DEPT_Q'),
	('F_DEPT_Q_3', 'detailBmsDept', '/bms/adm/bmsdept/detailBmsDept.do', 'false', 'F_DEPT_Q'),
	('F_DEPT_Q_4', 'showUsers', '/bms/adm/bmsdept/showUsers.do', 'false', 'F_DEPT_Q'),
	('F_DEPT_M_1', 'beforeAddBmsDept', '/bms/adm/bmsdept/beforeAddBmsDept.do', 'false', 'F_DEPT_M'),
	('F_DEPT_M_2', 'addBmsDept', '/bms/adm/bmsdept/addBmsDept.do', 'true', 'F_DEPT_M'),
	('F_DEPT_M_3', 'beforeEditBmsDept', '/bms/adm/bmsdept/beforeEditBmsDept.do', 'false', 'F_DEPT_M'),
	('F_DEPT_M_4', 'editBmsDept', '/bms/adm/bmsdept/editBmsDept.do', 'true', 'F_DEPT_M'),
	('F_DEPT_M_5', 'deleteBmsDept', '/bms/adm/bmsdept/deleteBmsDept.do', 'true', 'F_DEPT_M'),
	('F_LOC_Q_1', 'main', '/bms/adm/bmslocation/main.do', 'false', 'F_LOC_Q'),
	('F_LOC_Q_2', 'queryBmsLocation', '/bms/adm/bmslocation/queryBmsLocation.do', 'false', 'F_LOC_Q'),
	('F_LOC_Q_3', 'detailBmsLocation', '/bms/adm/bmslocation/detailBmsLocation.do', 'false', 'F_LOC_Q'),
	('F_LOC_M_1', 'beforeAddBmsLocation', '/bms/adm/bmslocation/beforeAddBmsLocation.do', 'false', 'F_LOC_M'),
	('F_LOC_M_2', 'addBmsLocation', '/bms/adm/bmslocation/addBmsLocation.do', 'true', 'F_LOC_M'),
	('F_LOC_M_3', 'beforeEditBmsLocation', '/bms/adm/bmslocation/beforeEditBmsLocation.do', 'false', 'F_LOC_M'),
	('F_LOC_M_4', 'editBmsLocation', '/bms/adm/bmslocation/editBmsLocation.do', 'true', 'F_LOC_M'),
	('F_LOC_M_5', 'deleteBmsLocation', '/bms/adm/bmslocation/deleteBmsLocation.do', 'true', 'F_LOC_M'),
	('F_LOC_U_1', 'addUserForLocationIdx', '/bms/adm/bmslocation/addUserForLocationIdx.do', 'false', 'F_LOC_U'),
	('F_LOC_U_2', 'listUserForSel', '/bms/adm/bmslocation/listUserForSel.do', 'false', 'F_LOC_U'),
	('F_LOC_U_3', 'addSelectedUser', '/bms/adm/bmslocation/addSelectedUser.do', 'false', 'F_LOC_U'),
	('F_LOC_U_4', 'deleteSelectedUser', '/bms/adm/bmslocation/deleteSelectedUser.do', 'false', 'F_LOC_U'),
	('F_LOC_U_5', 'addAllUser', '/bms/adm/bmslocation/addAllUser.do', 'false', 'F_LOC_U'),
	('F_LOC_U_6', 'listSelectedUser', '/bms/adm/bmslocation/listSelectedUser.do', 'false', 'F_LOC_U'),
	('F_LOC_U_7', 'listDeptChildsAjaxTree', '/bms/adm/bmslocation/listDeptChildsAjaxTree.do', 'false', 'F_LOC_U'),
	('F_LOC_U_8', 'listLocationUserForSel', '/bms/adm/bmslocation/listLocationUserForSel.do', 'false', 'F_LOC_U'),
	('F_LOC_U_9', 'saveLocationUser', '/bms/adm/bmslocation/saveLocationUser.do', 'false', 'F_LOC_U'),
	('F_ROLE_Q_1', 'queryBmsRole', '/bms/adm/bmsrole/queryBmsRole.do', 'false', 'F_ROLE_Q'),
	('F_ROLE_Q_2', 'detailBmsRole', '/bms/adm/bmsrole/detailBmsRole.do', 'false', 'F_ROLE_Q'),
	('F_ROLE_M_1', 'beforeAddBmsRole', '/bms/adm/bmsrole/beforeAddBmsRole.do', 'false', 'F_ROLE_M'),
	('F_ROLE_M_2', 'addBmsRole', '/bms/adm/bmsrole/addBmsRole.do', 'true', 'F_ROLE_M'),
	('F_ROLE_M_3', 'beforeEditBmsRole', '/bms/adm/bmsrole/beforeEditBmsRole.do', 'false', 'F_ROLE_M'),
	('F_ROLE_M_4', 'editBmsRole', '/bms/adm/bmsrole/editBmsRole.do', 'true', 'F_ROLE_M'),
	('F_ROLE_M_5', 'beforeDeleteBmsRole', '/bms/adm/bmsrole/beforeDeleteBmsRole.do', 'false', 'F_ROLE_M'),
	('F_ROLE_M_6', 'deleteBmsRole', '/bms/adm/bmsrole/deleteBmsRole.do', 'true', 'F_ROLE_M'),
	('F_ROLE_U_1', 'listRoleUsers', '/bms/adm/bmsrole/listRoleUsers.do', 'false', 'F_ROLE_U'),
	('F_ROLE_U_2', 'listNotCheckedUsers', '/bms/adm/bmsrole/listNotCheckedUsers.do', 'false', 'F_ROLE_U'),
	('F_ROLE_U_3', 'saveOrUpdateRoleUsers', '/bms/adm/bmsrole/saveOrUpdateRoleUsers.do', 'false', 'F_ROLE_U'),
	('F_ROLE_U_4', 'deleteRoleUsers', '/bms/adm/bmsrole/deleteRoleUsers.do', 'false', 'F_ROLE_U'),
	('F_ROLE_G_1', 'beforeDefineRscForBmsRole', '/bms/adm/bmsrole/beforeDefineRscForBmsRole.do', 'false', 'F_ROLE_G'),
	('F_ROLE_G_2', 'defineRscForBmsRole', '/bms/adm/bmsrole/defineRscForBmsRole.do', 'false', 'F_ROLE_G'),
	('F_FUNC_Q_1', 'main', '/bms/adm/bmsrscfunc/main.do', 'false', 'F_FUNC_Q'),
	('F_FUNC_Q_2', 'queryBmsRscFunc', '/bms/adm/bmsrscfunc/queryBmsRscFunc.do', 'false', 'F_FUNC_Q'),
	('F_FUNC_Q_3', 'detailBmsRscFunc', '/bms/adm/bmsrscfunc/detailBmsRscFunc.do', 'false', 'F_FUNC_Q'),
	('F_FUNC_M_1', 'beforeAddBmsRscFunc', '/bms/adm/bmsrscfunc/beforeAddBmsRscFunc.do', 'false', 'F_FUNC_M'),
	('F_FUNC_M_2', 'addBmsRscFunc', '/bms/adm/bmsrscfunc/addBmsRscFunc.do', 'true', 'F_FUNC_M'),
	('F_FUNC_M_3', 'beforeEditBmsRscFunc', '/bms/adm/bmsrscfunc/beforeEditBmsRscFunc.do', 'false', 'F_FUNC_M'),
	('F_FUNC_M_4', 'editBmsRscFunc', '/bms/adm/bmsrscfunc/editBmsRscFunc.do', 'true', 'F_FUNC_M'),
	('F_FUNC_M_5', 'deleteBmsRscFunc', '/bms/adm/bmsrscfunc/deleteBmsRscFunc.do', 'true', 'F_FUNC_M'),
	('F_RES_Q_1', 'queryBmsRscResource', '/bms/adm/bmsrscresource/queryBmsRscResource.do', 'false', 'F_RES_Q'),
	('F_RES_Q_2', 'detailBmsRscResource', '/bms/adm/bmsrscresource/detailBmsRscResource.do', 'false', 'F_RES_Q'),
	('F_RES_M_1', 'beforeAddBmsRscResource', '/bms/adm/bmsrscresource/beforeAddBmsRscResource.do', 'false', 'F_RES_M'),
	('F_RES_M_2', 'addBmsRscResource', '/bms/adm/bmsrscresource/addBmsRscResource.do', 'false', 'F_RES_M'),
	('F_RES_M_3', 'beforeEditBmsRscResource', '/bms/adm/bmsrscresource/beforeEditBmsRscResource.do', 'false', 'F_RES_M'),
	('F_RES_M_4', 'editBmsRscResource', '/bms/adm/bmsrscresource/editBmsRscResource.do', 'false', 'F_RES_M'),
	('F_RES_M_5', 'beforeDeleteBmsRscResource', '/bms/adm/bmsrscresource/beforeDeleteBmsRscResource.do', 'false', 'F_RES_M'),
	('F_RES_M_6', 'deleteBmsRscResource', '/bms/adm/bmsrscresource/deleteBmsRscResource.do', 'false', 'F_RES_M'),
	('F_RF_Q_1', 'queryBmsRoleFunc', '/bms/adm/bmsrolefunc/queryBmsRoleFunc.do', 'false', 'F_RF_Q'),
	('F_RF_Q_2', 'detailBmsRoleFunc', '/bms/adm/bmsrolefunc/detailBmsRoleFunc.do', 'false', 'F_RF_Q'),
	('F_RF_M_1', 'beforeAddBmsRoleFunc', '/bms/adm/bmsrolefunc/beforeAddBmsRoleFunc.do', 'false', 'F_RF_M'),
	('F_RF_M_2', 'addBmsRoleFunc', '/bms/adm/bmsrolefunc/addBmsRoleFunc.do', 'false', 'F_RF_M'),
	('F_RF_M_3', 'beforeEditBmsRoleFunc', '/bms/adm/bmsrolefunc/beforeEditBmsRoleFunc.do', 'false', 'F_RF_M'),
	('F_RF_M_4', 'editBmsRoleFunc', '/bms/adm/bmsrolefunc/editBmsRoleFunc.do', 'false', 'F_RF_M'),
	('F_RF_M_5', 'beforeDeleteBmsRoleFunc', '/bms/adm/bmsrolefunc/beforeDeleteBmsRoleFunc.do', 'false', 'F_RF_M'),
	('F_RF_M_6', 'deleteBmsRoleFunc', '/bms/adm/bmsrolefunc/deleteBmsRoleFunc.do', 'false', 'F_RF_M'),
	('F_UR_Q_1', 'queryBmsUserRole', '/bms/adm/bmsuserrole/queryBmsUserRole.do', 'false', 'F_UR_Q'),
	('F_UR_Q_2', 'detailBmsUserRole', '/bms/adm/bmsuserrole/detailBmsUserRole.do', 'false', 'F_UR_Q'),
	('F_UR_M_1', 'beforeAddBmsUserRole', '/bms/adm/bmsuserrole/beforeAddBmsUserRole.do', 'false', 'F_UR_M'),
	('F_UR_M_2', 'addBmsUserRole', '/bms/adm/bmsuserrole/addBmsUserRole.do', 'false', 'F_UR_M'),
	('F_UR_M_3', 'beforeEditBmsUserRole', '/bms/adm/bmsuserrole/beforeEditBmsUserRole.do', 'false', 'F_UR_M'),
	('F_UR_M_4', 'editBmsUserRole', '/bms/adm/bmsuserrole/editBmsUserRole.do', 'false', 'F_UR_M'),
	('F_UR_M_5', 'beforeDeleteBmsUserRole', '/bms/adm/bmsuserrole/beforeDeleteBmsUserRole.do', 'false', 'F_UR_M'),
	('F_UR_M_6', 'deleteBmsUserRole', '/bms/adm/bmsuserrole/deleteBmsUserRole.do', 'false', 'F_UR_M'),
	('F_UL_Q_1', 'queryBmsUserLocations', '/bms/adm/bmsuserlocations/queryBmsUserLocations.do', 'false', 'F_UL_Q'),
	('F_UL_Q_2', 'detailBmsUserLocations', '/bms/adm/bmsuserlocations/detailBmsUserLocations.do', 'false', 'F_UL_Q'),
	('F_UL_M_1', 'beforeAddBmsUserLocations', '/bms/adm/bmsuserlocations/beforeAddBmsUserLocations.do', 'false', 'F_UL_M'),
	('F_UL_M_2', 'addBmsUserLocations', '/bms/adm/bmsuserlocations/addBmsUserLocations.do', 'false', 'F_UL_M'),
	('F_UL_M_3', 'beforeEditBmsUserLocations', '/bms/adm/bmsuserlocations/beforeEditBmsUserLocations.do', 'false', 'F_UL_M'),
	('F_UL_M_4', 'editBmsUserLocations', '/bms/adm/bmsuserlocations/editBmsUserLocations.do', 'false', 'F_UL_M'),
	('F_UL_M_5', 'beforeDeleteBmsUserLocations', '/bms/adm/bmsuserlocations/beforeDeleteBmsUserLocations.do', 'false', 'F_UL_M'),
	('F_UL_M_6', 'deleteBmsUserLocations', '/bms/adm/bmsuserlocations/deleteBmsUserLocations.do', 'false', 'F_UL_M'),
	('F_LOG_Q_1', 'queryBmslog', '/bms/adm/bmslog/queryBmslog.do', 'false', 'F_LOG_Q'),
	('F_LOG_Q_2', 'storeQueryTime', '/bms/adm/bmslog/storeQueryTime.do', 'false', 'F_LOG_Q'),
	('F_LOG_Q_3', 'detailBmsLog', '/bms/adm/bmslog/detailBmsLog.do', 'false', 'F_LOG_Q'),
	('F_LOG_S_1', 'switchLogger', '/bms/adm/bmslog/switchLogger.do', 'false', 'F_LOG_S'),
	('F_DOMAIN_Q_1', 'queryBmsDomain', '/bms/domain/bmsdomain/queryBmsDomain.do', 'false', 'F_DOMAIN_Q'),
	('F_DOMAIN_Q_2', 'detailBmsDomain', '/bms/domain/bmsdomain/detailBmsDomain.do', 'false', 'F_DOMAIN_Q'),
	('F_DOMAIN_M_1', 'beforeAddBmsDomain', '/bms/domain/bmsdomain/beforeAddBmsDomain.do', 'false', 'F_DOMAIN_M'),
	('F_DOMAIN_M_2', 'addBmsDomain', '/bms/domain/bmsdomain/addBmsDomain.do', 'false', 'F_DOMAIN_M'),
	('F_DOMAIN_M_3', 'beforeEditBmsDomain', '/bms/domain/bmsdomain/beforeEditBmsDomain.do', 'false', 'F_DOMAIN_M'),
	('F_DOMAIN_M_4', 'editBmsDomain', '/bms/domain/bmsdomain/editBmsDomain.do', 'false', 'F_DOMAIN_M'),
	('F_DOMAIN_M_5', 'beforeDeleteBmsDomain', '/bms/domain/bmsdomain/beforeDeleteBmsDomain.do', 'false', 'F_DOMAIN_M'),
	('F_DOMAIN_M_6', 'deleteBmsDomain', '/bms/domain/bmsdomain/deleteBmsDomain.do', 'false', 'F_DOMAIN_M'),
	('F_DV_Q_1', 'queryBmsDomainvalue', '/bms/domain/bmsdomainvalue/queryBmsDomainvalue.do', 'false', 'F_DV_Q'),
	('F_DV_Q_2', 'detailBmsDomainvalue', '/bms/domain/bmsdomainvalue/detailBmsDomainvalue.do', 'false', 'F_DV_Q'),
	('F_DV_M_1', 'beforeAddBmsDomainvalue', '/bms/domain/bmsdomainvalue/beforeAddBmsDomainvalue.do', 'false', 'F_DV_M'),
	('F_DV_M_2', 'addBmsDomainvalue', '/bms/domain/bmsdomainvalue/addBmsDomainvalue.do', 'false', 'F_DV_M'),
	('F_DV_M_3', 'beforeEditBmsDomainvalue', '/bms/domain/bmsdomainvalue/beforeEditBmsDomainvalue.do', 'false', 'F_DV_M'),
	('F_DV_M_4', 'editBmsDomainvalue', '/bms/domain/bmsdomainvalue/editBmsDomainvalue.do', 'false', 'F_DV_M'),
	('F_DV_M_5', 'beforeDeleteBmsDomainvalue', '/bms/domain/bmsdomainvalue/beforeDeleteBmsDomainvalue.do', 'false', 'F_DV_M'),
	('F_DV_M_6', 'deleteBmsDomainvalue', '/bms/domain/bmsdomainvalue/deleteBmsDomainvalue.do', 'false', 'F_DV_M'),
	('F_PWD_C_1', 'beforeChangePassword', '/bms/adm/bmsuser/beforeChangePassword.do', 'false', 'F_PWD_C'),
	('F_PWD_C_2', 'changePassword', '/bms/adm/bmsuser/changePassword.do', 'false', 'F_PWD_C'),
	('F_DOC_Q_1', 'list', '/example/document/list.do', 'false', 'F_DOC_Q'),
	('F_DOC_Q_2', 'detail', '/example/document/detail.do', 'false', 'F_DOC_Q'),
	('F_DOC_M_1', 'save', '/example/document/save.do', 'false', 'F_DOC_M'),
	('F_DOC_M_2', 'beforeEdit', '/example/document/beforeEdit.do', 'false', 'F_DOC_M'),
	('F_DOC_M_3', 'update', '/example/document/update.do', 'false', 'F_DOC_M'),
	('F_DOC_M_4', 'edit', '/example/document/edit.do', 'false', 'F_DOC_M'),
	('F_DOC_M_5', 'delete', '/example/document/delete.do', 'false', 'F_DOC_M'),
	('F_DOC_M_6', 'startWorkflow', '/example/document/startWorkflow.do', 'false', 'F_DOC_M')
) WHERE NOT EXISTS (SELECT 1 FROM T_BMS_SEED);

INSERT INTO T_BMS_ROLE_FUNC (ID, ROLE_ID, FUNC_ID)
SELECT * FROM (VALUES
	('RF_USER_F_USER_Q', 'R_USER', 'F_USER_Q'),
	('RF_USER_F_PWD_C', 'R_USER', 'F_PWD_C'),
	('RF_USER_F_DOC_Q', 'R_USER', 'F_DOC_Q'),
	('RF_USER_F_DOC_M', 'R_USER', 'F_DOC_M')
) WHERE NOT EXISTS (SELECT 1 FROM T_BMS_SEED);

INSERT INTO T_BMS_DOMAIN (NAME, REMARK)
SELECT * FROM (VALUES
	('DOC_DOMAIN_FUNC', '示例文档的数据权限: 可见的文档状态'),
	('USER_SEX', '性别')
) WHERE NOT EXISTS (SELECT 1 FROM T_BMS_SEED);

INSERT INTO T_BMS_DOMAINVALUE (ID, DOMAIN_NAME, DOMAIN_LABEL, DOMAIN_VALUE, INDEX_SEQUNCE, DOMAIN_LEVEL, PARENT_ID)
SELECT * FROM (VALUES
	('DV_DOC_1', 'DOC_DOMAIN_FUNC', '起草', '1', 1, '1', NULL),
	('DV_DOC_2', 'DOC_DOMAIN_FUNC', '审批中', '2', 2, '1', NULL),
	('DV_DOC_3', 'DOC_DOMAIN_FUNC', '已完成', '3', 3, '1', NULL),
	('DV_SEX_M', 'USER_SEX', '男', '男', 1, '1', NULL),
	('DV_SEX_F', 'USER_SEX', '女', '女', 2, '1', NULL)
) WHERE NOT EXISTS (SELECT 1 FROM T_BMS_SEED);

-- audited URLs of the example module: a description template (JSP EL over the request's
-- parameters and attributes) and a success test in EL
INSERT INTO T_BMS_AUDITDEFINE (ID, APP_CODE, AUDIT_URL, AUDIT_ENTRY, AUDIT_OPERATE, DESC_TEMPLATE, SUCESSFUL_TEMPLATE, EDIT_TIME)
SELECT * FROM (VALUES
	('AD_DOC_SAVE', 'BMS', '/example/document/save.do', '示例文档', '保存', '保存文档 ${doc.id}: ${parameters.title}', '${!empty doc.id}', CURRENT_TIMESTAMP),
	('AD_DOC_NOTICE', 'BMS', '/example/document/workflowNotice.do', '示例文档', '流程通知', '文档 ${parameters.beanId} 的流程状态改为 ${parameters.flowState}', '${!empty parameters.beanId && !empty parameters.flowState}', CURRENT_TIMESTAMP),
	('AD_DOC_EDIT', 'BMS', '/example/document/edit.do', '示例文档', '修改', '修改文档 ${parameters.id}: ${parameters.title}', '${doc.title == parameters.title}', CURRENT_TIMESTAMP),
	('AD_DOC_UPDATE', 'BMS', '/example/document/update.do', '示例文档', '修改', '修改文档 ${parameters.id}: ${parameters.title}', '${!empty parameters.id}', CURRENT_TIMESTAMP),
	('AD_DOC_DELETE', 'BMS', '/example/document/delete.do', '示例文档', '删除', '删除文档 ${parameters.id}: ${doc.title}', '${doc != null}', CURRENT_TIMESTAMP)
) WHERE NOT EXISTS (SELECT 1 FROM T_BMS_SEED);

INSERT INTO T_BMS_SEED (ID) SELECT 1 FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM T_BMS_SEED);
