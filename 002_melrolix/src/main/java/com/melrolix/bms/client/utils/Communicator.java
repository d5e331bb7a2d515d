/*
 * Sends one HTTP POST with Apache Commons HttpClient and keeps the reply. Headers are queued with
 * addHead before post() runs. post() then builds a new client, attaches every queued header, sends
 * the string body and stores the response body as UTF-8 text, which getResult returns afterwards.
 * getResult is null before the first post.
 */
package com.melrolix.bms.client.utils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.httpclient.Header;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.methods.PostMethod;

public class Communicator {
	private String uri;
	private String requestData;
	private String result;
	public String getResult() {
		return result;
	}
    public void addHead(String key,String value){
    	Header header=new Header(key,value);
    	heads.add(header);
    }

	/**
	 * Filled by addHead and never cleared, so a second post sends the same headers again.
	 */
	List<Header> heads=new ArrayList<Header>();
	public Communicator(String uri,String data){
		this.uri=uri;
		this.requestData=data;
	}
	public Communicator(String uri,InputStream data){
		this.uri=uri;
	}
	public String post() throws IOException{
		HttpClient client=new HttpClient();
		PostMethod ps=new PostMethod(uri);
		for(Header head:heads){
			ps.addRequestHeader(head);
		}
		ps.setRequestBody(requestData);
		try {
			client.executeMethod(ps);
			ps.getStatusCode();
			result=InputStreamUtils.getContentsAsString(ps.getResponseBodyAsStream(), "UTF-8");		
		} finally {
			// Runs in finally, so the connection is released even when executing or reading
			// throws.
			ps.releaseConnection();
		}
		return result;
	}
}
