/*
 * Holds an in-memory XML element tree and writes it out as indented XML text. Each node has a
 * name, an optional value, an optional attribute map and an ordered list of child nodes. Child
 * lookups (getEntry and the typed getters built on it) scan the children in order and stop at the
 * first name match, so a later child with the same name is never reached through them.
 * Serialisation starts at serialToXml(), which prepares a per-thread stack through Formatter. It
 * then recurses through serialToXml(Formatter), pushing and popping each node so that the stack
 * depth sets the tab indent, and clears the stack afterwards.
 */
package com.melrolix.bms.xmlbean;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Stack;

public class SimpleXmlDataModel implements Serializable {
	protected String nodeName;
	protected Serializable nodeValue;
	/**
	 * Both collections stay null until the first addAttribute or addEntry/setEntry call, so
	 * getAttributes and getEntries return null, not empty collections, for a node that has none.
	 */
	protected Map<String, Serializable> attributes = null;
	protected List<SimpleXmlDataModel> entries = null;

	
	
	public SimpleXmlDataModel(String nodeName,Serializable nodeValue){
		this.nodeName = nodeName;
		this.nodeValue = nodeValue;
	}
	
	public SimpleXmlDataModel(String nodeName){
		this.nodeName = nodeName;		
	}
	
	/**
	 * The attribute map and child list are shared with the source node, not copied, so adding a
	 * child through either node shows up in both.
	 */
	public SimpleXmlDataModel(SimpleXmlDataModel model){
		this.nodeName = model.nodeName;
		this.nodeValue = model.nodeValue;
		this.attributes = model.attributes;
		this.entries = model.entries;
	}
	
	public Map<String, Serializable> getAttributes() {
		return attributes;
	}
	
	public void addAttribute(String attName, Serializable attValue){
		if(attributes == null){
			attributes = new HashMap<String, Serializable>();
		}
		attributes.put(attName,attValue);
	}
	
	
	public List<SimpleXmlDataModel> getEntries() {
		return entries;
	}
	
	/**
	 * Linear scan that returns the first child whose name equals entryName, or null when there are
	 * no children or none match.
	 */
	public SimpleXmlDataModel getEntry(String entryName) {
		if (entries != null) {
			for (int i = 0; i < entries.size(); i++) {
				if (entries.get(i).getNodeName().equals(entryName)) {
					return entries.get(i);
				}
			}
			return null;
		} else {
			return null;
		}
	}
	
	
	/**
	 * 获取Xml节点的值，如果不存在该节点，则返回null
	 * @param entryName 要获取值的节点名称，如果路径不存在，返回null
	 * @return 如果不存在该节点，则返回null
	 */
	public String getEntryValue(String entryName){
		SimpleXmlDataModel data = this.getEntry(entryName);
		// The value is cast to String, so a child whose value was stored as another Serializable
		// type throws ClassCastException here.
		return data == null ? null : (String)data.getNodeValue();
	}
	
	/**
	 * 获取Xml节点的值，为整数。如果不存在该节点，则返回:defaultValue
	 * @param entryName 要获取值的节点名称
	 * @return 如果不存在该节点，则返回defaultValue
	 */
	public int getEntryIntValue(String entryName, int defaultValue){
		String str = this.getEntryValue(entryName);
		// The default is used only when the child is missing or its value is null; present but
		// non-numeric text, including an empty string, throws NumberFormatException.
		return str != null ? Integer.parseInt(str) : defaultValue ;
	}
	
	/**
	 * 获取Xml节点的值，为布尔值。如果不存在该节点，则返回:defaultValue
	 * @param entryName 要获取值的节点名称
	 * @return 如果不存在该节点，则返回defaultValue
	 */
	public boolean getEntryBoolValue(String entryName, boolean defaultValue){
		String str = this.getEntryValue(entryName);
		// Boolean.parseBoolean gives true only for "true" in any letter case; any other present
		// text yields false rather than defaultValue.
		return str != null ? Boolean.parseBoolean(str) : defaultValue ;
	}
	
	/**
	 * 设置节点的值： entry/parentName/entryName/[nodeValue] 
	 * 如果原来存在则是修改，如果原来不存在则是新增
	 * @param entryName 节点名
	 * @param nodeValue 节点值
	 * @return
	 */
	public SimpleXmlDataModel setEntryValue(String entryName, Serializable nodeValue){
		// Only the first child with a matching name is updated; a new child is appended only when
		// none matches.
		if (entries != null) {
			for (int i = 0; i < entries.size(); i++) {
				if (entries.get(i).getNodeName().equals(entryName)) {
					entries.get(i).setNodeValue(nodeValue);
					return entries.get(i);
				}
			}
		}
		SimpleXmlDataModel data = new SimpleXmlDataModel(entryName,nodeValue);
		this.addEntry(data);
		return data;
	}
	
	public void addEntry(SimpleXmlDataModel entry){
		if(entries == null){
			entries = new ArrayList<SimpleXmlDataModel>();
		}
		entries.add(entry); 
	}
	
	public void setEntry(int index, SimpleXmlDataModel entry){
		if(entries == null){
			entries = new ArrayList<SimpleXmlDataModel>();
		}
		// An index at or past the current size appends at the end rather than at that index: with
		// size 2 and index 5, the entry lands at index 2.
		if(entries.size() > index){
			entries.set(index, entry);
		}else{
			entries.add(entry);
		}
	}
	
	public void clearEntries(){
		if(entries != null)
		entries.clear();
	}
	
	
	public String getNodeName() {
		return nodeName;
	}
	public void setNodeName(String nodeName) {
		this.nodeName = nodeName;
	}
	public Serializable getNodeValue() {
		return nodeValue;
	}
	public void setNodeValue(Serializable nodeValue) {
		this.nodeValue = nodeValue;
	}
	
	private static final String xmlHead = "<?xml version='1.0' encoding='UTF-8'?>";
	public String serialToXml(boolean hasXmlHead){
		String xml = serialToXml();
		// The head is joined directly to the body, which always begins with LINE_SEPARATOR, so the
		// root element starts on the line after the declaration.
		return hasXmlHead ? xmlHead+xml : xml;
	}


	private static String LINE_SEPARATOR = System.getProperty("line.separator");
	private static final long serialVersionUID = 5848249763614335075L;

	/**
	 * 将Dom模型转化为Xml字符串
	 * @return
	 */
	public String serialToXml() {
		// init and finish bracket the recursion; finish resets the thread-local to null so a later
		// call on the same thread starts with an empty stack.
		Formatter formatter = new Formatter();
		formatter.init();
		String xml = serialToXml(formatter);
		formatter.finish();
		return xml;
	}
	
	static class Formatter{
		
		public void init(){
			serialInvokeStack.set(new Stack<SimpleXmlDataModel>());
		}
		
		public void finish(){
			serialInvokeStack.set(null);
		}
		
		/**
		 * The indent is one tab fewer than the stack size, so the root (size 1) gets none and its
		 * direct children get one tab.
		 */
		String getBlankChar() {
			Stack<SimpleXmlDataModel> stack = serialInvokeStack.get();
			StringBuffer buf = new StringBuffer();
			if(stack != null)
			for (int i = 0; i < stack.size() - 1; i++) {
				buf.append('\t');
			}
			return buf.toString();
		}

		/**
		 * Creates the stack when init was not called, so serialToXml(Formatter) still works on its
		 * own, though the stack is then left set after the call.
		 */
		void putInvokeStack(SimpleXmlDataModel model) {
			Stack<SimpleXmlDataModel> stack = serialInvokeStack.get();
			if( stack == null){
				stack = new Stack<SimpleXmlDataModel>();
				serialInvokeStack.set(stack);
			}
			stack.push(model);
		}

		void popInvokeStack() {
			Stack<SimpleXmlDataModel> stack = serialInvokeStack.get();
			if(stack != null && !stack.isEmpty())
			stack.pop();
		}
		
		/**
		 * Static and thread-local: every Formatter on a thread shares one stack, while
		 * serialisations running on different threads keep separate indent depths.
		 */
		static final ThreadLocal<Stack<SimpleXmlDataModel>> serialInvokeStack = new ThreadLocal<Stack<SimpleXmlDataModel>>();
	}
	protected String serialToXml(Formatter formatter){
		// The push must come before getBlankChar so this node's own depth is counted, and the pop
		// at the end must balance it for the parent's closing tag to indent correctly.
		formatter.putInvokeStack(this);
		// Each element opens on a new indented line; the closing tag gets its own indented line
		// only when there are children, so a leaf renders on one line such as <c>Hello</c>.
		StringBuffer buf = new StringBuffer(LINE_SEPARATOR);		
		buf.append(formatter.getBlankChar() + "<"+this.nodeName);
		if (this.attributes != null) {
			// HashMap iteration order decides attribute order in the output. Values are escaped
			// but attribute names are written as they are.
			Iterator<String> iter = attributes.keySet().iterator();
			while (iter.hasNext()) {
				String attr = iter.next();
				String value = escapeXml(attributes.get(attr).toString());
				buf.append(" " + attr + "=\"" + value + "\"");
			}
		}
		buf.append(">");
		if (nodeValue != null) {
			// Text content is written before any children, so a node with both appears as its text
			// followed by its child elements.
			buf.append(escapeXml(nodeValue.toString()));
		} 

		if (entries != null && entries.size() > 0) {
			for (int i = 0; i < entries.size(); i++) {

				buf.append(entries.get(i).serialToXml(formatter));
			}
			buf.append(LINE_SEPARATOR);
			buf.append(formatter.getBlankChar());
		}
		buf.append("</"+this.nodeName+">");		
		formatter.popInvokeStack();
		return buf.toString();		
	}
	
	///< 处理字符转义:
	/// '&':改为:&amp;
	/// '<':改为:&lt;
	/// '>':改为:&gt;
	/// '"':改为:&quot;
	/// ''':改为:&apos;
	public static final String escapeXml(String value){
			StringBuffer buf = new StringBuffer(value);
			// Runs from the end, so a replacement that lengthens the buffer never shifts
			// characters still to be checked, and the '&' of an inserted entity is never
			// re-escaped. "a<b" becomes "a&lt;b".
			for(int i = buf.length()-1; i >= 0; i--){
				switch(buf.charAt(i)){
				case '&':
					buf.replace(i, i+1, "&amp;");
					break;
				case '<':
					buf.replace(i, i+1, "&lt;");
					break;
				case '>':
					buf.replace(i, i+1, "&gt;");
					break;
				case '\"':
					buf.replace(i, i+1, "&quot;");
					break;
				case '\'':
					buf.replace(i, i+1, "&apos;");
					break; 									
				}
			}
			return buf.toString();

	}
	
	///< 获取结构时间
	public Date getEntryDateValue(String entryName, String pattern){
		String data = this.getEntryValue(entryName);
		// A parse failure prints the stack trace and returns null, the same result as a missing
		// child.
		if(data != null){
			try {
				SimpleDateFormat sd = new SimpleDateFormat(pattern);
				return sd.parse(data);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return null;
	}
	
	///< 设置时间值
	public SimpleXmlDataModel setEntryDateValue(String entryName,Date nodeValue, String pattern){
		// Use the same pattern with getEntryDateValue to read the stored text back as a Date.
		SimpleDateFormat sd = new SimpleDateFormat(pattern);
		String dateStr = sd.format(nodeValue);
		return this.setEntryValue(entryName, dateStr);
	}	
}
