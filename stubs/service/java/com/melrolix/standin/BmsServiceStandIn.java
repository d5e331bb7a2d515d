/*
 * Runs a loopback HTTP server that answers encrypted XML service calls from a data file read once
 * in the constructor, which also copies each user's password into a map that UpdatePwd then
 * changes in memory. Both contexts go through exchange. It finds the application by the appCode
 * header for /bmsService, or by the path after /app/. It decrypts the body with that application's
 * key into a RequestBean, and replies with the ResponseBean serialized and encrypted under the
 * same key. answer picks a branch by service code to add records or set a failure flag through
 * fail, while answerAsClientApp returns pages of a domain's values. An unknown application gets
 * HTTP 403 and any exception gets HTTP 500, both as plain unencrypted text. AuditSend records and
 * the StartWorkflow counter sit in a copy-on-write list and an atomic counter shared by all
 * requests, and start must run before stop, whose server field is otherwise null.
 */
package com.melrolix.standin;

import com.melrolix.bms.client.ClientConstants;
import com.melrolix.bms.client.bean.RequestBean;
import com.melrolix.bms.client.bean.ResponseBean;
import com.melrolix.bms.client.bean.ResponseHead;
import com.melrolix.bms.client.utils.Des;
import com.melrolix.bms.client.utils.InputStreamUtils;
import com.melrolix.bms.xmlbean.BodyEntry;
import com.melrolix.bms.xmlbean.SimpleXmlDataModel;
import com.melrolix.bms.xmlbean.XmlModelHelper;
import com.melrolix.common.config.GlobalConfig;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * A STAND-IN for the remote BMS service, not a real one: a small HTTP server on a localhost port
 * that answers the calls of CacheBmsService from the data file stubs/service/data.xml, so the
 * client library's remote mode can be run and tested here. Nothing of it ships in the war.
 * <p>
 * POST /bmsService: the BMS service. The body is an interface-param, DESede+Base64 with the key of
 * the client application named by the appCode header; the answer is an interface-result in the same
 * key, head flag 2000 on success. POST /app/&lt;appCode&gt;: the stand-in as that client
 * application, answering ImpClientService's QueryDomianValue (a page of a code table) in its key.
 * <p>
 * Start: mvn -q test-compile exec:java -Dexec.classpathScope=test
 * -Dexec.mainClass=com.melrolix.standin.BmsServiceStandIn [-Dstandin.port=8190]
 * [-Dstandin.data=stubs/service/data.xml]
 */
public class BmsServiceStandIn {
	private static final Logger logger = Logger.getLogger(BmsServiceStandIn.class);
	static final int OK = ClientConstants.SUCCESS_RESP_CODE;
	static final int BAD_REQUEST = 4000;
	static final int REFUSED = 4001;
	static final int NOT_FOUND = 4004;

	private final SimpleXmlDataModel data;
	// the key of the credentials that BmsMainAction.loadapp hands to outer systems (CmsLoginAdapter)
	private final String credentialKey = GlobalConfig.getProperty("bms", "systemIntegrationKey");
	private final Map<String, String> passwords = new HashMap<String, String>();
	private final List<SimpleXmlDataModel> auditRecords = new CopyOnWriteArrayList<SimpleXmlDataModel>();
	private final AtomicInteger workflowEntries = new AtomicInteger();
	private HttpServer server;

	public static void main(String[] args) throws Exception {
		int port = Integer.parseInt(System.getProperty("standin.port", "8190"));
		File data = new File(System.getProperty("standin.data", "stubs/service/data.xml"));
		// the test classpath's log4j.properties keeps INFO quiet; run alone, log each call answered
		logger.setLevel(Level.INFO);
		new BmsServiceStandIn(data).start(port);
		logger.info("stand-in BMS service (not a real one) at http://localhost:" + port + "/bmsService, data " + data);
	}

	public BmsServiceStandIn(File dataFile) throws Exception {
		data = new XmlModelHelper(new String(Files.readAllBytes(dataFile.toPath()), "UTF-8")).transformModel();
		for (SimpleXmlDataModel user : list(data, "users", "user")) {
			passwords.put(attr(user, "login"), attr(user, "password"));
		}
	}

	/** Listens on the loopback address; port 0 takes a free one. Returns the port. */
	public int start(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/bmsService", ex -> exchange(ex, ex.getRequestHeaders().getFirst("appCode"), false));
		server.createContext("/app/", ex -> exchange(ex, ex.getRequestURI().getPath().substring("/app/".length()), true));
		server.start();
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	/** The AuditSend records received, oldest first. */
	public List<SimpleXmlDataModel> getAuditRecords() {
		return auditRecords;
	}

	private void exchange(HttpExchange ex, String appCode, boolean asClientApp) throws IOException {
		SimpleXmlDataModel app = find(data.getEntries(), "app", "code", appCode);
		if (app == null) {
			logger.warn("refused a call of an unknown application: " + appCode);
			reply(ex, 403, "unknown application " + appCode);
			return;
		}
		try {
			Des des = new Des(attr(app, "key"));
			String xml = des.decrypt(InputStreamUtils.getContentsAsString(ex.getRequestBody(), "UTF-8"));
			RequestBean request = new RequestBean(new XmlModelHelper(xml).transformModel());
			String code = request.getHead().getServiceCode();
			ResponseBean response = new ResponseBean();
			ResponseHead head = response.getHead();
			head.setServiceCode(code);
			head.setRecordsn(request.getHead().getRecordsn());
			head.setRespDate(new Date());
			head.setFlag(OK);
			String said = asClientApp ? answerAsClientApp(code, request.getBodyEntry(), response)
					: answer(code, app, request.getBodyEntry(), response);
			logger.info((asClientApp ? "as client application " : "") + code + " of " + appCode + " -> " + head.getFlag() + " " + said);
			reply(ex, 200, des.encrypt(response.serialToXml(true)));
		} catch (Exception e) {
			logger.error("could not answer a call of " + appCode, e);
			reply(ex, 500, e.toString());
		}
	}

	/** Fills the response for one service code of CacheBmsService; returns what to log. */
	private String answer(String code, SimpleXmlDataModel app, BodyEntry body, ResponseBean response) {
		BodyEntry content = response.getBodyEntry();
		if ("SSOAuth".equals(code)) {
			SimpleXmlDataModel u = null;
			try {
				String credential = com.melrolix.common.util.Des.decryptWithBase64("DESede", body.getEntryValue("token"), credentialKey);
				u = new XmlModelHelper(credential).transformModel().getEntry("u");
			} catch (Exception e) {
				logger.info("token not readable: " + e);
			}
			if (u == null || find(list(data, "users", "user"), "user", "id", attr(u, "uId")) == null) {
				return fail(response, REFUSED, "token refused");
			}
			SimpleXmlDataModel record = record(content, "userId", attr(u, "uId"), "userLoginName", attr(u, "lName"),
					"userRealName", attr(u, "rName"), "userDept", u.getEntry("lc") == null ? null : attr(u.getEntry("lc"), "id"));
			SimpleXmlDataModel paras = new SimpleXmlDataModel("paras");
			record.addEntry(paras);
			for (String name : new String[] { "sex", "mobile", "email" }) {
				paras.setEntryValue(name, attr(u, name));
			}
			return attr(u, "lName");
		}
		if ("UserFuncAuth".equals(code)) {
			SimpleXmlDataModel uri = findByValue(list(app, null, "uri"), body.getEntryValue("uri"));
			SimpleXmlDataModel user = find(list(data, "users", "user"), "user", "id", body.getEntryValue("userId"));
			// an unregistered URI passes; a registered one needs a function of the user's roles
			boolean result = uri == null || user != null && ("true".equals(attr(user, "admin")) || funcs(user).contains(attr(uri, "func")));
			record(content, "result", String.valueOf(result));
			return body.getEntryValue("userId") + " " + body.getEntryValue("uri") + " " + result;
		}
		if ("QueryAuthUri".equals(code)) {
			List<SimpleXmlDataModel> uris = from(list(app, null, "uri"), body);
			for (SimpleXmlDataModel uri : uris) {
				record(content, "id", attr(uri, "id"), "refFunc", attr(uri, "func"), "uriName", attr(uri, "name"), "uri", uri.getNodeValue());
			}
			return uris.size() + " URIs";
		}
		if ("QueryAuditUri".equals(code)) {
			List<SimpleXmlDataModel> audits = from(list(app, null, "audit"), body);
			for (SimpleXmlDataModel audit : audits) {
				record(content, "auditId", attr(audit, "id"), "auditEntry", attr(audit, "entry"), "auditOperate", attr(audit, "operate"),
						"auditUrl", attr(audit, "url"), "descTemplate", audit.getEntryValue("desc"),
						"sucessfulTemplate", audit.getEntryValue("successful"), "modifyDate", attr(audit, "modifyDate"));
			}
			return audits.size() + " audit defines";
		}
		if ("AuditSend".equals(code)) {
			SimpleXmlDataModel record = body.getEntry("record");
			if (record == null) {
				return fail(response, BAD_REQUEST, "no record");
			}
			auditRecords.add(record);
			return record.getEntryValue("userName") + " " + record.getEntryValue("url") + " successful=" + record.getEntryValue("successful")
					+ " " + record.getEntryValue("operateDesc");
		}
		if ("QueryDomianValue".equals(code)) {
			SimpleXmlDataModel domain = find(list(data, "domains", "domain"), "domain", "name", body.getEntryValue("domainName"));
			if (domain == null) {
				return fail(response, NOT_FOUND, "no domain " + body.getEntryValue("domainName"));
			}
			for (SimpleXmlDataModel value : list(domain, null, "value")) {
				record(content, "id", attr(value, "id"), "label", attr(value, "label"), "value", value.getNodeValue(),
						"index", attr(value, "index"), "level", attr(value, "level"), "parentId", attr(value, "parentId"));
			}
			return body.getEntryValue("domainName");
		}
		if ("QueryUserDFRigth".equals(code)) {
			List<String> values = new ArrayList<String>();
			for (SimpleXmlDataModel right : list(data, "dataRights", "right")) {
				if (attr(right, "user").equals(body.getEntryValue("userId")) && attr(right, "dfCode").equals(body.getEntryValue("dfCode"))) {
					values.addAll(Arrays.asList(attr(right, "values").split(",")));
				}
			}
			for (String value : values) {
				record(content, "value", value);
			}
			return body.getEntryValue("userId") + " " + body.getEntryValue("dfCode") + " " + values;
		}
		if ("QueryRoleUsers".equals(code) || "QueryLocationRoleUsers".equals(code)) {
			String location = body.getEntryValue("locationid");
			List<String> logins = new ArrayList<String>();
			for (SimpleXmlDataModel user : list(data, "users", "user")) {
				if (Arrays.asList(attr(user, "roles").split(",")).contains(body.getEntryValue("roleid"))
						&& ("QueryRoleUsers".equals(code) || attr(user, "location").equals(location))) {
					record(content, "userid", attr(user, "id"), "realname", attr(user, "name"), "loginname", attr(user, "login"));
					logins.add(attr(user, "login"));
				}
			}
			return body.getEntryValue("roleid") + (location == null ? "" : "@" + location) + " " + logins;
		}
		if ("QueryLocations".equals(code)) {
			// the location and every location below it
			List<SimpleXmlDataModel> locations = list(data, "locations", "location");
			List<SimpleXmlDataModel> found = new ArrayList<SimpleXmlDataModel>();
			SimpleXmlDataModel top = find(locations, "location", "id", body.getEntryValue("locationid"));
			if (top != null) {
				found.add(top);
			}
			for (int i = 0; i < found.size(); i++) {
				record(content, "id", attr(found.get(i), "id"), "name", attr(found.get(i), "name"), "parentid", attr(found.get(i), "parentid"));
				for (SimpleXmlDataModel location : locations) {
					if (attr(location, "parentid").equals(attr(found.get(i), "id"))) {
						found.add(location);
					}
				}
			}
			return body.getEntryValue("locationid") + " " + found.size() + " locations";
		}
		if ("UpdatePwd".equals(code)) {
			String login = body.getEntryValue("userName");
			String oldPwd = body.getEntryValue("oldPwd");
			String newPwd = body.getEntryValue("newPwd");
			if (oldPwd == null || !oldPwd.equals(passwords.get(login)) || newPwd == null) {
				return fail(response, REFUSED, "password of " + login + " not changed");
			}
			passwords.put(login, newPwd);
			return "password of " + login + " changed";
		}
		if ("StartWorkflow".equals(code)) {
			int entryId = workflowEntries.incrementAndGet();
			record(content, "entryId", String.valueOf(entryId));
			return "entry " + entryId + ": " + body.getEntryValue("wfName") + " of " + body.getEntryValue("beanName") + " "
					+ body.getEntryValue("beanId") + " by " + body.getEntryValue("userName");
		}
		return fail(response, BAD_REQUEST, "unknown service " + code);
	}

	/** As the client application of ImpClientService: a page (pageNum from 1, rowNum rows) of a code table. */
	private String answerAsClientApp(String code, BodyEntry body, ResponseBean response) {
		SimpleXmlDataModel domain = find(list(data, "domains", "domain"), "domain", "name", body.getEntryValue("domainId"));
		if (!"QueryDomianValue".equals(code) || domain == null) {
			return fail(response, BAD_REQUEST, "no domain " + body.getEntryValue("domainId") + " for " + code);
		}
		List<SimpleXmlDataModel> values = list(domain, null, "value");
		int rows = body.getEntryIntValue("rowNum", values.size());
		int first = (body.getEntryIntValue("pageNum", 1) - 1) * rows;
		for (int i = Math.max(first, 0); i < values.size() && i < first + rows; i++) {
			SimpleXmlDataModel value = values.get(i);
			// "lable": the name ImpClientService reads the label under
			record(response.getBodyEntry(), "id", attr(value, "id"), "lable", attr(value, "label"), "value", value.getNodeValue(),
					"index", attr(value, "index"), "level", attr(value, "level"), "parentId", attr(value, "parentId"),
					"domainId", attr(domain, "name"));
		}
		return body.getEntryValue("domainId") + " page " + body.getEntryValue("pageNum") + " of " + rows;
	}

	private static String fail(ResponseBean response, int flag, String detail) {
		response.getHead().setFlag(flag);
		response.getHead().setDetail(detail);
		return detail;
	}

	/** Adds a record with the given entries (name, value, ...) to the content. */
	private static SimpleXmlDataModel record(BodyEntry content, Serializable... entries) {
		SimpleXmlDataModel record = new SimpleXmlDataModel("record");
		for (int i = 0; i + 1 < entries.length; i += 2) {
			record.setEntryValue((String) entries[i], entries[i + 1]);
		}
		content.addEntry(record);
		return record;
	}

	/** The records from the request's startNum (1 for the first) on. */
	private static List<SimpleXmlDataModel> from(List<SimpleXmlDataModel> all, BodyEntry body) {
		int start = Math.max(body.getEntryIntValue("startNum", 1), 1);
		return start > all.size() ? new ArrayList<SimpleXmlDataModel>() : all.subList(start - 1, all.size());
	}

	private List<String> funcs(SimpleXmlDataModel user) {
		List<String> funcs = new ArrayList<String>();
		for (String roleId : attr(user, "roles").split(",")) {
			SimpleXmlDataModel role = find(list(data, "roles", "role"), "role", "id", roleId);
			if (role != null) {
				funcs.addAll(Arrays.asList(attr(role, "funcs").split(",")));
			}
		}
		return funcs;
	}

	/** The children named name of parent's entry group (or of parent itself when group is null). */
	private static List<SimpleXmlDataModel> list(SimpleXmlDataModel parent, String group, String name) {
		SimpleXmlDataModel holder = group == null ? parent : parent.getEntry(group);
		List<SimpleXmlDataModel> list = new ArrayList<SimpleXmlDataModel>();
		if (holder != null && holder.getEntries() != null) {
			for (SimpleXmlDataModel entry : holder.getEntries()) {
				if (entry.getNodeName().equals(name)) {
					list.add(entry);
				}
			}
		}
		return list;
	}

	private static SimpleXmlDataModel find(List<SimpleXmlDataModel> entries, String name, String attribute, String value) {
		for (int i = 0; entries != null && i < entries.size(); i++) {
			if (entries.get(i).getNodeName().equals(name) && attr(entries.get(i), attribute).equals(value)) {
				return entries.get(i);
			}
		}
		return null;
	}

	private static SimpleXmlDataModel findByValue(List<SimpleXmlDataModel> entries, String value) {
		for (SimpleXmlDataModel entry : entries) {
			if (entry.getNodeValue() != null && entry.getNodeValue().equals(value)) {
				return entry;
			}
		}
		return null;
	}

	/** The attribute's text, "" when it is missing. */
	private static String attr(SimpleXmlDataModel model, String name) {
		Object value = model.getAttributes() == null ? null : model.getAttributes().get(name);
		return value == null ? "" : value.toString();
	}

	private static void reply(HttpExchange ex, int status, String text) throws IOException {
		byte[] bytes = text.getBytes("UTF-8");
		ex.sendResponseHeaders(status, bytes.length);
		OutputStream out = ex.getResponseBody();
		out.write(bytes);
		out.close();
	}
}
