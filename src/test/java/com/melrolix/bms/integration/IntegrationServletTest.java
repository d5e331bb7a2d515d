/*
 * Calls the integration adapters with plain GETs that carry no session. Each whole response body,
 * XML declaration included, is compared with the answer expected on the seeded data. get prefixes
 * /integration/ and passes a null session, so every case also shows that the adapters answer
 * without a sign-in. Failures come back as a bare error element with no declaration.
 */
package com.melrolix.bms.integration;

import static org.junit.Assert.assertEquals;

import com.melrolix.TestWebApp;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Job 15: the XML adapters other systems read at /integration/<name>, without signing in.
 */
public class IntegrationServletTest {

	/**
	 * Heads each successful answer; the error answers start without it.
	 */
	private static final String XML = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n";
	private static TestWebApp app;

	@BeforeClass
	public static void start() throws Exception {
		app = new TestWebApp();
	}

	private static String get(String path) throws Exception {
		return app.perform("GET", "/integration/" + path, null).getContentAsString();
	}

	@Test
	public void eachAdapterAnswersItsXmlOnTheSeed() throws Exception {
		assertEquals(XML + "<m><u uId=\"user1\" lName=\"user1\" rName=\"张三\" sex=\"男\" mobile=\"\" email=\"user1@localhost\">"
				+ "<dept dId=\"D_TECH\" dCode=\"D_TECH\" dName=\"技术部\"/><lc id=\"L_BJ\" name=\"北京\"/></u>"
				+ "<vl><lc id=\"L_BJ\" name=\"北京\"/></vl></m>", get("getUserInfo?userid=user1"));
		assertEquals(XML + "<depts><d id=\"D_ROOT\" name=\"总部\"><![CDATA[根部门]]></d>"
				+ "<d id=\"D_TECH\" name=\"技术部\" parent=\"D_ROOT\"><![CDATA[]]></d></depts>", get("listAllDepts"));
		assertEquals(XML + "<users><u id=\"user1\" rName=\"张三\" lName=\"user1\" locationID=\"L_BJ\" locationName=\"北京\"/></users>",
				get("listUserByLocationid?locationid=L_BJ"));
		assertEquals(XML + "<users><u id=\"admin1\" rName=\"系统管理员\" lName=\"admin\" locationID=\"L_ROOT\" locationName=\"全国\"/></users>",
				get("listUserWithDeptid?deptid=D_ROOT"));
		assertEquals(XML + "<users><lc id=\"L_ROOT\" name=\"全国\" stepInfo=\"全国\"/>"
				+ "<lc id=\"L_BJ\" name=\"北京\" pID=\"L_ROOT\" stepInfo=\"全国/北京\"/></users>", get("locationList"));
		assertEquals(XML + "<users><u id=\"admin1\" rName=\"系统管理员\" lName=\"admin\" locationID=\"L_ROOT\" locationName=\"全国\" deptId=\"D_ROOT\" deptName=\"总部\"/>"
				+ "<u id=\"user1\" rName=\"张三\" lName=\"user1\" locationID=\"L_BJ\" locationName=\"北京\" deptId=\"D_TECH\" deptName=\"技术部\"/></users>",
				get("userList"));
	}

	@Test
	public void aMissingOrRepeatedParameterIsAnErrorParameter() throws Exception {
		assertEquals("<error>error parameter</error>", get("listUserByLocationid"));
		assertEquals("<error>error parameter</error>", get("listUserWithDeptid"));
		// A deptid given twice is refused just as a missing one is.
		assertEquals("<error>error parameter</error>", get("listUserWithDeptid?deptid=D_ROOT&deptid=D_TECH"));
	}

	@Test
	public void anUnknownAdapterOrAFailingOneAnswersAnError() throws Exception {
		assertEquals("<error>Can't find the adapater for:\t nothing!. </error>", get("nothing"));
		// A userid matching no user makes getUserInfo fail, and that failure is reported as a
		// system error rather than as an empty user.
		assertEquals("<error>System error when execute the adapter:\t getUserInfo!. </error>", get("getUserInfo?userid=nobody"));
	}
}
