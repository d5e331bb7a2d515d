package com.melrolix.bms.xmlbean;

public class BodyEntry extends SimpleXmlDataModel{

	private static final long serialVersionUID = 1L;

	public BodyEntry(String nodeName) {
		super(nodeName);
	}
	
	/**
	 * Shares the source's attribute map and entry list by reference, so later changes through
	 * either object show in both.
	 */
	public BodyEntry(SimpleXmlDataModel model){
		super(model.nodeName);
		this.nodeValue = model.nodeValue;
		this.attributes = model.attributes;
		this.entries = model.entries;
	}
	
	

	/**
	 * 获取axis路径的值  axis路径以  “/”分开，如：
	 * <a>
	 * 	<b>
	 *    <c>Hello</c>
	 *    </b>
	 * </a>
	 * 的c标签的路径为： “a/b/c”
	 * @param axis
	 * @return
	 */
	public String getNestingValue(String axis){
		// Each segment matches only direct children by exact name, taking the first match; any
		// missing segment gives null.
		String[] nodes = axis.split("/");
		SimpleXmlDataModel model = this;
		for(int i=0; i<nodes.length; i++){
			model = model.getEntry(nodes[i]);
			if(model == null) return null;
			// A node value that is not a String throws ClassCastException here.
			if(i == nodes.length -1) return (String)model.getNodeValue();	
		}
		return null;
	}
	
	/**
	 * 同getNestingValue(String axis), 增加了结果转int类型功能，如果未找到结果集，则返回默认值(int defaultValue)
	 * @param axis
	 * @param defaultValue
	 * @return
	 */
	public int getNestingIntValue(String axis, int defaultValue){
		String result = getNestingValue(axis);
		return result != null ? Integer.parseInt(result) : defaultValue;
	}
}
