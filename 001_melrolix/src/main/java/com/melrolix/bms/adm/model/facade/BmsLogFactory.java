/*
 * Holds one log record per thread. newLogDTO starts the record, currentLogDTO reads it,
 * encapsulateInfo fills it and cancelCurrentLog clears it. Facades call encapsulateInfo after
 * their work, so it has an effect only after newLogDTO has run on the same thread.
 */
package com.melrolix.bms.adm.model.facade;

import com.melrolix.bms.adm.model.dto.TBmsLogDTO;

public class BmsLogFactory {
	private static final ThreadLocal threadLocal = new ThreadLocal();

	private BmsLogFactory() {
	};

	/**
	 * 
	 * @return 返回新创建的一条日志记录
	 */
	public static TBmsLogDTO newLogDTO() {
		TBmsLogDTO log = new TBmsLogDTO();
		threadLocal.set(log);
		return log;
	}

	/**
	 * 
	 * @return 返回当前线程副本的一条日志记录。
	 */
	public static TBmsLogDTO currentLogDTO() {
		return (TBmsLogDTO) threadLocal.get();
	}

	public static void cancelCurrentLog() {
		threadLocal.set(null);
	}

	/**
	 * 填写当前日志的信息
	 * 
	 * @param objectDesc
	 *            ob属性描述
	 * @param remark
	 *            备注，用户手工填写。
	 */
	public static void encapsulateInfo(boolean isSuccess, String objectDesc,
			String remark) {
		// With no current record on this thread, the call does nothing and throws nothing.
		TBmsLogDTO log = currentLogDTO();
		if (log != null) {
			log.setRemark(remark);
			// Success is stored as the text "true" or "false", the values
			// TBmsLogDTO.getIsSuccessStr turns into its labels.
			log.setIsSuccess(String.valueOf(isSuccess));
			log.setObjectDesc(objectDesc);
		}
	}
}
