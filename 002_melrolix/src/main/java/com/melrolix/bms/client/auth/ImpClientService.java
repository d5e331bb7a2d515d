/*
 * Server-side client that asks a registered web app for one page of domain values. Unlike
 * CacheBmsService, each call posts to that web app's own URL, encrypts with its own DESede key and
 * Base64, and has no listeners or caching. listDomainValue builds the request with getRequest,
 * runs it through send and maps each returned record to a TBmsDomainvalueDTO. A failed exchange
 * gives an empty list.
 */
package com.melrolix.bms.client.auth;

import com.melrolix.bms.adm.model.dto.TBmsWebappDTO;
import com.melrolix.bms.client.ClientConstants;
import com.melrolix.bms.client.bean.RequestBean;
import com.melrolix.bms.client.bean.RequestHead;
import com.melrolix.bms.client.bean.ResponseBean;
import com.melrolix.bms.client.utils.Communicator;
import com.melrolix.bms.domain.model.dto.TBmsDomainDTO;
import com.melrolix.bms.domain.model.dto.TBmsDomainvalueDTO;
import com.melrolix.bms.xmlbean.BodyEntry;
import com.melrolix.bms.xmlbean.SimpleXmlDataModel;
import com.melrolix.bms.xmlbean.XmlModelHelper;
import com.melrolix.common.util.Des;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.xml.sax.SAXException;

public class ImpClientService implements IClientService {
	private static final Logger logger = org.apache.log4j.Logger
	.getLogger(ImpClientService.class);
	
	public List listDomainValue(TBmsWebappDTO webApp, int pageNum, int rowNum,
			String domainId) {
		RequestBean request = getRequest("QueryDomianValue") ;
		
		BodyEntry body =request.getBodyEntry() ;
		body.setEntryValue("pageNum", pageNum) ;
		body.setEntryValue("rowNum", rowNum) ;
		body.setEntryValue("domainId", domainId) ;
		ResponseBean responseBean = send(webApp, request);
		List result = new ArrayList();
		if(responseBean !=null && responseBean.getHead().getFlag()==ClientConstants.SUCCESS_RESP_CODE){
			List list = responseBean.getBodyEntry().getEntries();
			// The null check inside the loop condition covers a reply with no entries, which
			// leaves the result empty.
			for(int i=0;list!=null && i<list.size();i++){
				SimpleXmlDataModel xmlModel = (SimpleXmlDataModel) list.get(i);
				result.add(this.encapsulationDomainValue(xmlModel));
			}
		}
		return result;
	}
	private TBmsDomainvalueDTO encapsulationDomainValue(SimpleXmlDataModel xmlModel){
		TBmsDomainvalueDTO dv = new TBmsDomainvalueDTO();
		// The label is read from the entry named lable; records have to use that spelling for the
		// label to be filled.
		dv.setDomainlabel(xmlModel.getEntryValue("lable"));
		dv.setDomainLevel(xmlModel.getEntryValue("level"));
		dv.setDomainvalue(xmlModel.getEntryValue("value"));
		dv.setId(xmlModel.getEntryValue("id"));
		String index = xmlModel.getEntryValue("index");
		// index is parsed only when it is not blank; a non-numeric value makes Long.parseLong
		// throw, and this method does not catch that.
		if(StringUtils.isNotBlank(index))
			dv.setIndexsequnce(Long.parseLong(index));
		dv.setParentId(xmlModel.getEntryValue("parentId"));
		String domainId = xmlModel.getEntryValue("domainId");
		// Only the domain id is carried; the DTO wraps it in a new TBmsDomainDTO without loading
		// the domain.
		dv.setTbTBmsDomainDTO(new TBmsDomainDTO(domainId));
		return dv;
	}
	public ResponseBean send(TBmsWebappDTO webApp, RequestBean request) {
		String xmlData = request.serialToXml(true) ;
		
		long curTime = System.currentTimeMillis();
		// Tags both log lines of one exchange so they can be matched; for example, thread main at
		// 255 ms gives main-ff.
		String sign = Thread.currentThread().getName()+"-"+Long.toHexString(curTime);
		
		logger.info("("+sign+") 向"+webApp.getAppCode()+" 请求报文:\n" + xmlData);
		// Logging happens before this line, so the log shows the plain request while only the
		// Base64 ciphertext is posted.
		xmlData = Des.encryptWithBase64("DESede", xmlData, webApp.getDesKey());
		
		Communicator comm = new Communicator(webApp.getAppUrl(),xmlData);
		String resultXml = null;
		ResponseBean bean = null;
		try {
			resultXml = comm.post();
			// The reply is decrypted with the same web app key before parsing.
			resultXml = Des.decryptWithBase64("DESede", resultXml, webApp.getDesKey());
			
			long invalTime = System.currentTimeMillis() - curTime;
			logger.info("("+sign+")" +webApp.getAppCode() +"耗时"+invalTime + ",返回报文:\n" + resultXml);
			XmlModelHelper helper = new XmlModelHelper(resultXml);
			bean = new ResponseBean(helper.transformModel());
		} catch (IOException e) {
			
			// Each of the three caught exception types leaves bean null, and callers treat that as
			// failure; other runtime exceptions propagate.
			e.printStackTrace();
		} catch (SAXException e) {
			
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			
			e.printStackTrace();
		}
		
		return bean;
	}
	
	public RequestBean getRequest(String serviceCode) {
		RequestBean request = new RequestBean();
		RequestHead head = request.getHead();
		head.setServiceCode(serviceCode);
		head.setReqdate(new Date()) ;
		head.setRecordsn(Long.toHexString(System.currentTimeMillis()));
		// Requests from this class always carry BMS as their app code, whichever web app they go
		// to.
		head.setAppCode("BMS");
		return request ;
	}
}
