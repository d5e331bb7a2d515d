package com.melrolix.bms.client.workflow;

/**
 * 引擎状态监听器
 */
public interface WorkflowListener {
	/**
	 * 开始
	 * @param nodeVO 流程节点
	 */
	public void doStart(WorkflowNode nodeVO);
	
	/**
	 * 处理
	 * @param nodeVO 流程节点
	 */
	public void doFlow(WorkflowNode nodeVO);
		
	/**
	 * 结束
	 * @param nodeVO 流程节点
	 */
	public void doFinish(WorkflowNode nodeVO);
}
