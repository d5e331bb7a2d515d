package com.melrolix.bms.client.bean;

import com.melrolix.bms.client.ClientConstants;
import com.melrolix.bms.xmlbean.SimpleXmlDataModel;

import java.util.Date;

/**
 * 域间服务调用需要的 Request Head bean对象
 * xml 结构
 *
 *    <head>
 *        <!-- 服务编码 -->
 *        <serviceCode></serviceCode>
 *        <!-- 网管编码 -->
 *        <appCode></appCode>
 *        <!-- 请求时间 -->
 *        <reqdate></reqdate>
 *        <!-- 请求的唯一编码 -->
 *        <recordsn></recordsn>
 *    </head>
 *
 * order 不能丢失
 *
 *
 */
@SuppressWarnings("serial")
public class RequestHead extends SimpleXmlDataModel
{

    /**
     * 构造器：
     * 创造空的域间服务调用需要的 Header bean
     */
    public RequestHead()
    {
        super(ClientConstants.HEAD_NODE);
    }

    /**
     * Parameters run appCode then serviceCode, unlike the XML layout. Both are Strings, so
     * swapping them goes unnoticed by the compiler.
     */
    public RequestHead(String appCode, String serviceCode,
                       Date reqdate, String recordsn)
    {
        super(ClientConstants.HEAD_NODE);
        this.setAppCode(appCode);
        this.setServiceCode(serviceCode);
        this.setReqdate(reqdate);
        this.setRecordsn(recordsn);
    }

    public RequestHead(SimpleXmlDataModel model)
    {
        // Adopts the parsed node's name, attributes, entries and value directly instead of
        // re-reading each child.
        super(model.getNodeName());
        this.attributes = model.getAttributes();
        this.entries = model.getEntries();
        this.nodeValue = model.getNodeValue();
    }

    /**
     * 网管系统编码
     * @return String
     */
    public String getAppCode()
    {
        return this.getEntryValue("appCode");
    }

    /**
     * 网管系统编码
     * @param appCode String
     */
    public void setAppCode(String appCode)
    {
        this.setEntryValue("appCode",appCode);
    }

    /**
     * 本次请求的唯一编码
     * @return String
     */
    public String getRecordsn()
    {
        return this.getEntryValue("recordsn");
    }

    /**
     * 本次请求的唯一编码
     * @param recordsn String
     */
    public void setRecordsn(String recordsn)
    {
        this.setEntryValue("recordsn",recordsn);
    }

    /**
     * 请求时间
     * @return Date
     */
    public Date getReqdate()
    {
        // Must use the same pattern as setReqdate. Changing one side alone makes stored dates read
        // back differently or fail to parse.
        return this.getEntryDateValue("reqdate",ClientConstants.DATE_FORMAT_STR);
    }

    /**
     * 请求时间
     * @param reqdate Date
     */
    public void setReqdate(Date reqdate)
    {
        this.setEntryDateValue("reqdate",reqdate,ClientConstants.DATE_FORMAT_STR);
    }

    /**
     * 服务编码
     * @return String
     */
    public String getServiceCode()
    {
        return this.getEntryValue("serviceCode");
    }

    /**
     * 服务编码
     * @param serviceCode String
     */
    public void setServiceCode(String serviceCode)
    {
        this.setEntryValue("serviceCode",serviceCode);
    }
}
