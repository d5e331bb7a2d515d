/*
 * Builds audit log records for a request. getLog gathers addresses, time, user and the
 * definition's entry and operation, and renders the description by turning the definition's
 * template into a JSP under /WEB-INF/template and including it. isSucessful evaluates the
 * definition's EL success expression against the request. Request parameters reach templates
 * through the "parameters" request attribute, so setRequestParas must run before a template
 * executes. Failures become null, false or an error text instead of being thrown.
 */
package com.melrolix.bms.client.audit;

import com.melrolix.bms.client.auth.PageContextImpl;
import com.melrolix.bms.client.bean.AuditDefine;
import com.melrolix.bms.client.bean.AuditLog;
import com.melrolix.bms.client.bean.TemplateRequest;
import com.melrolix.bms.client.bean.TemplateResponse;
import com.melrolix.bms.client.bean.User;
import com.melrolix.bms.client.utils.InputStreamUtils;
import com.melrolix.bms.client.utils.RequestUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.PageContext;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.apache.taglibs.standard.lang.support.ExpressionEvaluatorManager;

/**
 * 用于生成AuditLog对象的产生器，通过模板解析生成操作描述
 */
public class ImpLogGenerator implements AuditLogGenerator{
	private static final Logger logger = Logger.getLogger(ImpLogGenerator.class);

	/**
	 * 设置参数
	 * @param request
	 */
	public void setRequestParas(HttpServletRequest request) {
		// Single-valued parameters are stored as a String and repeated ones as the String[]; for
		// ?a=1&b=2&b=3 the map is {a="1", b=["2","3"]}.
		Map<String, Object> paras = new HashMap<String, Object>();
		for (Enumeration<String> enu = request.getParameterNames(); enu
				.hasMoreElements();) {
			String para = enu.nextElement();
			String[] values = request.getParameterValues(para);
			paras.put(para, values.length == 1 ? values[0] : values);
		}
		request.setAttribute("parameters", paras);
	}
	

	public AuditLog getLog(HttpServletRequest request,HttpServletResponse response,User u,AuditDefine define,String requestUri) {
		 try{
             this.setRequestParas(request);
	         AuditLog log = new AuditLog();
	         log.setClientIp(RequestUtils.getIpAddr(request));//获取客户端ip地址
	         log.setOperateDate(new Date());
	         String desc=this.execTemplate(request,response,"DESC_"+define.getId(), define.getDescTemplate(),define.getModifyDate());
	         log.setOperateDesc(desc!=null?desc.trim():null);
	         log.setOperateEntry(define.getAuditEntry());
	         log.setOperateName(define.getAuditOperate());
	         try {
				log.setServiceIp(InetAddress.getLocalHost().getHostAddress());
			} catch (UnknownHostException e) {
				e.printStackTrace();
			}//获取服务端ip地址
	         log.setUrl(requestUri);
	         log.setUserName(u.getUserLoginName());
	         return log;
		 }catch(Exception ex){
			    logger.error("create log exception:"+ex.getMessage());
			    return null;
		 }
	}
	
	/**
	 * 执行模板，用于生产操作描述
	 * 如果模版没有指定，返回null
	 */
	public String execTemplate(HttpServletRequest request,HttpServletResponse response,String templateId,String template,Date modifyDate){
		if(template==null||StringUtils.isBlank(template))
			return null;
		// Each definition gets its own JSP, e.g. id 12 gives /WEB-INF/template/DESC_12.jsp, which
		// is mapped to a disk path through the servlet context.
		String templatePath = "/WEB-INF/template/"+templateId+".jsp";
		File file = new File(request.getSession().getServletContext().getRealPath(templatePath));
		if(modifyDate==null)
			modifyDate = new Date(0);
		if(!file.getParentFile().exists())
			file.getParentFile().mkdirs();
		// The JSP is regenerated when it is absent or more than one second older than the
		// definition: with file time T, a modify date of T+1500 ms rewrites it and T+800 ms keeps
		// it.
		if(!file.exists() || file.lastModified()+1000<modifyDate.getTime())
		{
			String jspContent = this.templateToJsp(template);
			//写文件
			try (FileOutputStream output=new FileOutputStream(file)) {
				output.write(jspContent.getBytes("GBK"));
			} catch (Exception e) {
				e.printStackTrace();
				// A write failure, including a null JSP text from templateToJsp, returns the error
				// message as the description instead of null.
				return "模板执行出错,原因:"+e.getMessage();
			}
		}
		try {
			TemplateRequest templateRequest = new TemplateRequest(request);
			TemplateResponse templateResponse = new TemplateResponse(response);
			// include, not forward: a forward resets (or, once sent, refuses) the response the user already got
			request.getRequestDispatcher(templatePath).include(templateRequest, templateResponse);
			// The rendered description is read back from the response wrapper.
			return templateResponse.getTemplateValue();
		} catch (Exception e) {
			e.printStackTrace();
			return "模板执行出错,原因"+e.getMessage();
		}
	}
	/**
	 * 将模板关键字转化为jsp可使用的语法
	 * @param template
	 * @return
	 */
	protected String templateToJsp(String template){
			try {
				// The JSP skeleton is jsptemplate.txt beside this class on the classpath, read as
				// GBK, with every ${contentTemplate} replaced by the definition's template text;
				// an IOException yields null.
				InputStream input = ImpLogGenerator.class.getResource("jsptemplate.txt").openStream();
				String jspTemplate = InputStreamUtils.getContentsAsString(input, "GBK");
				return jspTemplate.replace("${contentTemplate}", template);
			} catch (IOException e) {
				e.printStackTrace();
			}
			return null;
		}

	/**
	 * 判断日志操作点的操作是否能正常执行 了
	 * @param u 用户对象
	 * @param define 对象定义
	 * @return 返回true 为正常操作，返回false为操作异常了
	 */
	public boolean isSucessful(HttpServletRequest request,HttpServletResponse response,User u,AuditDefine define,String requestUri) {
		PageContext pageContext = new PageContextImpl();
		try {
			// An initialization failure is only printed, and evaluation still goes on with this
			// context.
			pageContext.initialize(null, request, response, null, false, 0, false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String sucessfulTemplate = define.getSucessfulTemplate();
		// A definition without a success expression counts as successful.
		if(StringUtils.isBlank(sucessfulTemplate)||pageContext==null)
			return true;
		try {
			// The expression text also serves as the attribute name in evaluator errors; any
			// evaluation error is logged and counts as failed, and the context is released after
			// evaluation.
			return (Boolean) ExpressionEvaluatorManager.evaluate(sucessfulTemplate, sucessfulTemplate,
					Boolean.class, pageContext);
		} catch (Exception ex) {
			ex.printStackTrace();
			logger.error(" 解析日志是否成功El表达式错误(el:" + sucessfulTemplate+" "+define+" )- 原因: " +ex.getMessage());
			return false;
		} finally {
			pageContext.release();
		}
	}


	/**
	 * The class keeps no instance state, so there is nothing to release.
	 */
	public void destory() {
		
	}


	/**
	 * There is nothing to prepare, since the class keeps no instance state.
	 */
	public void init(ServletContext servletContext) {
		
	}

}
