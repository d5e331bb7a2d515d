/*
 * Wraps a response document as a root node with two children, the response head at position 0 and
 * the body at position 1. It is built from given parts, from defaults, or rebuilt from a parsed
 * model. Getters look the children up by name and setters replace them by position.
 */
package com.melrolix.bms.client.bean;

import com.melrolix.bms.client.ClientConstants;
import com.melrolix.bms.xmlbean.BodyEntry;
import com.melrolix.bms.xmlbean.SimpleXmlDataModel;

/**
 * 域间服务调用返回的 bean
 * xml 结构
 *
 *    <interface-result>
 *        <head>...</head>
 *        <content>...</content>
 *    </interface-result>
 *
 * order 不能丢失
 *
 *
 */
@SuppressWarnings("serial")
public class ResponseBean extends SimpleXmlDataModel
{

    /**
     * 构造器：
     * 创造域间服务调用返回的 bean
     *
     * @param responseHead ResponseHead
     * @param bodyEntry BodyEntry
     */
    public ResponseBean(ResponseHead responseHead,BodyEntry bodyEntry)
    {
        super(ClientConstants.RESPONSE_NODE);
        this.addEntry(responseHead);
        this.addEntry(bodyEntry);
    }

    /**
     * 构造默认的
     */
    public ResponseBean()
    {
        super(ClientConstants.RESPONSE_NODE);
        this.addEntry(new ResponseHead());
        // The default body node is named BODY_NODE so that getBodyEntry can later find it by name.
        this.addEntry(new BodyEntry(ClientConstants.BODY_NODE));
    }


    public ResponseBean(SimpleXmlDataModel model)
    {
        super(model.getNodeName());
        SimpleXmlDataModel xhead = model.getEntry(ClientConstants.HEAD_NODE);
        SimpleXmlDataModel xbody = model.getEntry(ClientConstants.BODY_NODE);
        // The head goes to position 0 and the body to position 1, the same layout the other
        // constructors build with addEntry.
        this.setResponseHead(new ResponseHead(xhead));
        this.setBodyEntry(new BodyEntry(xbody));
    }

    public ResponseHead getHead()
    {
        return (ResponseHead) getEntry(ClientConstants.HEAD_NODE);
    }

    public void setResponseHead(ResponseHead responseHead)
    {
        this.setEntry(0,responseHead);
    }

    public BodyEntry getBodyEntry()
    {
        return (BodyEntry) getEntry(ClientConstants.BODY_NODE);
    }

    public void setBodyEntry(BodyEntry bodyEntry)
    {
        this.setEntry(1,bodyEntry);
    }

}
