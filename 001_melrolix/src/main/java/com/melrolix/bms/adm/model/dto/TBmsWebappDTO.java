/*
 * Serializable bean with three strings for one web application: its code, the DESede key used for
 * its messages, and the address that receives them. It defines no equals or hashCode of its own,
 * so instances compare by reference.
 */
package com.melrolix.bms.adm.model.dto;

import java.io.Serializable;

/**
 * <p>
 * Title:接入的 web 应用
 * </p>
 * <p>
 * Description:ImpClientService 向一个应用发送报文时用到的应用编码、DESede 密钥和接收地址。不对应数据库表。
 * </p>
 * 
 */
public class TBmsWebappDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 应用编码
	 */
	private java.lang.String appCode;

	/**
	 * 报文加密用的 DESede 密钥
	 */
	private java.lang.String desKey;

	/**
	 * 应用接收报文的地址
	 */
	private java.lang.String appUrl;

	public TBmsWebappDTO() {
	}

	public java.lang.String getAppCode() {
		return appCode;
	}

	public void setAppCode(java.lang.String appCode) {
		this.appCode = appCode;
	}

	public java.lang.String getDesKey() {
		return desKey;
	}

	public void setDesKey(java.lang.String desKey) {
		this.desKey = desKey;
	}

	public java.lang.String getAppUrl() {
		return appUrl;
	}

	public void setAppUrl(java.lang.String appUrl) {
		this.appUrl = appUrl;
	}

}
