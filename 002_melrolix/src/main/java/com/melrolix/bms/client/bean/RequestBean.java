/*
 * Wraps a request document as a root node holding two child entries, the head first and the body
 * second. Setters address these children by position 0 and 1, while getters find them by node
 * name, so both must stay in that order.
 */
package com.melrolix.bms.client.bean;

import com.melrolix.bms.client.ClientConstants;
import com.melrolix.bms.xmlbean.BodyEntry;
import com.melrolix.bms.xmlbean.SimpleXmlDataModel;

/**
 * 域间服务调用请求的 bean
 * xml 结构
 *
 *    <interface-param>
 *        <head>...</head>
 *        <content>...</content>
 *    </interface-param>
 *
 * order 不能丢失
 *
 *
 */
@SuppressWarnings("serial")
public class RequestBean extends SimpleXmlDataModel
{

    /**
     * 构造器：
     * 从已解析的 xml 创造域间服务调用请求的 bean
     *
     * @param model SimpleXmlDataModel
     */

    public RequestBean(SimpleXmlDataModel model)
    {
        super(model.getNodeName());
        // Head and body are looked up by name in the parsed model and rewrapped in typed classes,
        // so the child order of the source model does not matter here.
        SimpleXmlDataModel xhead = model.getEntry(ClientConstants.HEAD_NODE);
        SimpleXmlDataModel xbody = model.getEntry(ClientConstants.BODY_NODE);
        this.setRequestHead(new RequestHead(xhead));
        this.setBodyEntry(new BodyEntry(xbody));
    }
    /**
     * 默认的方式
     */
    public RequestBean()
    {
        super(ClientConstants.REQUEST_NODE);
    	this.addEntry(new RequestHead());
    	this.addEntry(new BodyEntry(ClientConstants.BODY_NODE));
    }

    public RequestBean(RequestHead requestHead,BodyEntry bodyEntry)
    {
        super(ClientConstants.REQUEST_NODE);
        this.addEntry(requestHead);
        this.addEntry(bodyEntry);
    }

    public void setRequestHead(RequestHead requestHead)
    {
        // Replaces the child at position 0, which every constructor fills with the head.
        this.setEntry(0,requestHead);
    }

    public RequestHead getHead()
    {
        return (RequestHead) getEntry(ClientConstants.HEAD_NODE);
    }

    public void setBodyEntry(BodyEntry bodyEntry)
    {
        this.setEntry(1,bodyEntry);
    }

    public BodyEntry getBodyEntry()
    {
        return (BodyEntry) getEntry(ClientConstants.BODY_NODE);
    }
}
