/*
 * Serializable holder for one step of a workflow run, and the argument to each WorkflowListener
 * callback. It records who acted, the previous and current step ids, an action name chosen by the
 * developer, and the beanName and beanId pair that ties the run to a business record. It also
 * keeps an int flow state, which stays 0 until set.
 */
package com.melrolix.bms.client.workflow;

import java.io.Serializable;

public class WorkflowNode implements Serializable {
	/**
	 * Fixed version id; changing it makes nodes serialized earlier fail to deserialize with a
	 * class mismatch.
	 */
	private static final long serialVersionUID = 4817934652769992172L;
	//流程执行人编号
	private String userId;
	//流程执行人
	private String userLoginName;
	//前一个节点ID
	private String previousStep;
	//当前节点ID
	private String currentStep;
	//开发人员自定义操作名
	private String actionName;
	//Bean标识（区分工作流标识）
	private String beanName;
	//Bean编号（区分工作流数据）
	private String beanId;
	//流程状态
	private int flowState;
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public String getUserLoginName() {
		return userLoginName;
	}
	public void setUserLoginName(String userLoginName) {
		this.userLoginName = userLoginName;
	}
	public String getPreviousStep() {
		return previousStep;
	}
	public void setPreviousStep(String previousStep) {
		this.previousStep = previousStep;
	}
	public String getCurrentStep() {
		return currentStep;
	}
	public void setCurrentStep(String currentStep) {
		this.currentStep = currentStep;
	}
	public String getBeanName() {
		return beanName;
	}
	public void setBeanName(String beanName) {
		this.beanName = beanName;
	}
	public String getBeanId() {
		return beanId;
	}
	public String getActionName() {
		return actionName;
	}
	public void setActionName(String actionName) {
		this.actionName = actionName;
	}
	public void setBeanId(String beanId) {
		this.beanId = beanId;
	}
	public int getFlowState() {
		return flowState;
	}
	public void setFlowState(int flowState) {
		this.flowState = flowState;
	}
	public String getUserId() {
		return userId;
	}
}
