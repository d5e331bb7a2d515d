package com.melrolix.bms.client.bean;

import com.melrolix.bms.client.ClientConstants;
import com.melrolix.bms.xmlbean.SimpleXmlDataModel;

import java.util.Date;

@SuppressWarnings("serial")
public class ResponseHead
    extends SimpleXmlDataModel
{

	public ResponseHead()
	{
		super(ClientConstants.HEAD_NODE);
	}

	/**
	 * Adopts the parsed node's name, attributes, entries and value as they are.
	 */
	public ResponseHead(SimpleXmlDataModel model)
	{
		super(model.getNodeName());
		this.attributes = model.getAttributes();
		this.entries=model.getEntries();
		this.nodeValue = model.getNodeValue();
	}

	/**
	 * 错误描述信息
	 * @return String
	 */
	public String getDetail()
    {
		return this.getEntryValue("detail");
	}

	/**
	 * 错误描述信息
	 * @param detail String
	 */
	public void setDetail(String detail)
    {
		this.setEntryValue("detail",detail);
	}

	/**
	 * 服务执行结果标识。缺省为2000
	 * @return int
	 */
	public int getFlag()
    {
		// 2000 is returned when there is no flag entry, so a head that was never given a flag
		// reads as 2000.
		return this.getEntryIntValue("flag",ClientConstants.SUCCESS_RESP_CODE);
	}

	/**
	 * 服务执行结果标识
	 * @param flag int
	 */
	public void setFlag(int flag)
    {
		// Stored as a decimal string, e.g. 2000 becomes "2000", which getFlag parses back.
		this.setEntryValue("flag",Integer.toString(flag));
	}

	/**
	 * 请求识别码
	 * @return String
	 */
	public String getRecordsn()
    {
		return this.getEntryValue("recordsn");
	}

	/**
	 * 请求识别码
	 * @param recordsn String
	 */
	public void setRecordsn(String recordsn)
    {
        this.setEntryValue("recordsn",recordsn);
	}

	/**
	 * 响应时间
	 * @return Date
	 */
	public Date getRespDate()
    {
        // Pattern must match setRespDate so written dates read back unchanged.
        return this.getEntryDateValue("respDate",ClientConstants.DATE_FORMAT_STR);
	}

	/**
	 * 响应时间
	 * @param respDate Date
	 */
	public void setRespDate(Date respDate)
    {
        this.setEntryDateValue("respDate",respDate,ClientConstants.DATE_FORMAT_STR);
	}

	/**
	 * 唯一流水号
	 * @return String
	 */
	public String getSerialNumber()
    {
        return this.getEntryValue("serialNumber");
	}

	/**
	 * 唯一流水号
	 * @param serialNumber String
	 */
	public void setSerialNumber(String serialNumber)
    {
		this.setEntryValue("serialNumber",serialNumber);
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
