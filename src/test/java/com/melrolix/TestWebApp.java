/*
 * Builds the web application inside the test JVM from the first web root's web.xml. It adds the
 * context parameters, starts the listeners, then initializes the filters and servlets and records
 * their URL mappings. request() builds a mock request under the /bms context, and perform() runs
 * it through every matching filter and then the first matching servlet. Each instance gets its own
 * H2 database name and RMI port through system properties. These are set before any listener
 * starts, because the application reads them while starting. signIn drives the captcha and login
 * pages to return a signed-in session.
 */
package com.melrolix;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.Filter;
import javax.servlet.Servlet;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;
import javax.xml.parsers.DocumentBuilderFactory;

import org.springframework.context.ApplicationContext;
import org.springframework.core.io.FileSystemResourceLoader;
import org.springframework.mock.web.MockFilterChain;
import org.springframework.mock.web.MockFilterConfig;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockServletConfig;
import org.springframework.mock.web.MockServletContext;
import org.springframework.web.context.support.WebApplicationContextUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The application in-process, joined as its web.xml says: context parameters, listeners, filters
 * and servlets, on a fresh in-memory database. Pages are not rendered: a forward shows as the
 * response's forwarded URL, with the request's attributes.
 */
public class TestWebApp {

	public static final String CONTEXT_PATH = "/bms";
	/**
	 * Index 0 is the base root that web.xml and the context's resource base come from. getRealPath
	 * searches the later roots first, from last to second, so a file in stubs/web hides one of the
	 * same path in the roots before it.
	 */
	private static final String[] WEB_ROOTS = { "001_melrolix/src/main/webapp", "002_melrolix/src/main/webapp", "stubs/web" };
	/**
	 * Counts instances within the JVM, so each TestWebApp opens a different in-memory database.
	 */
	private static int databases;

	public final MockServletContext servletContext;
	/** the port of this instance's own RMI registry (rmi.registryPort), free when it starts */
	public final int rmiPort = freePort();
	private final Map<String, Filter> filters = new LinkedHashMap<String, Filter>();
	private final List<String[]> filterMappings = new ArrayList<String[]>();
	private final Map<String, Servlet> servlets = new LinkedHashMap<String, Servlet>();
	private final List<String[]> servletMappings = new ArrayList<String[]>();

	public TestWebApp() throws Exception {
		this(null);
	}

	/**
	 * The same, but the filter named filterName takes initParams (name, value, ...) over web.xml's.
	 */
	public TestWebApp(String filterName, String... initParams) throws Exception {
		// DB_CLOSE_DELAY=-1 keeps the in-memory database alive after its last connection closes,
		// for as long as the JVM runs. The first instance uses jdbc:h2:mem:test1, the second
		// test2.
		System.setProperty("jdbc.url", "jdbc:h2:mem:test" + (++databases) + ";DB_CLOSE_DELAY=-1");
		// rmiPort is a field initializer, so it already holds the free port when the constructor
		// body runs.
		System.setProperty("rmi.registryPort", String.valueOf(rmiPort));
		servletContext = new MockServletContext("file:" + WEB_ROOTS[0], new FileSystemResourceLoader()) {
			@Override
			public String getRealPath(String path) {
				// Stops before index 0. A path found in no later root falls back to the base root,
				// even when the file does not exist there.
				for (int i = WEB_ROOTS.length - 1; i > 0; i--) {
					if (new File(WEB_ROOTS[i], path).exists()) {
						return new File(WEB_ROOTS[i], path).getAbsolutePath();
					}
				}
				return new File(WEB_ROOTS[0], path).getAbsolutePath();
			}

			@Override
			public java.net.URL getResource(String path) throws java.net.MalformedURLException {
				File file = new File(getRealPath(path));
				// Returns null for a missing file, as a servlet container does, instead of a URL
				// that cannot be opened.
				return file.exists() ? file.toURI().toURL() : null;
			}

			@Override
			public java.io.InputStream getResourceAsStream(String path) {
				try {
					File file = new File(getRealPath(path));
					return file.exists() ? new java.io.FileInputStream(file) : null;
				} catch (java.io.IOException e) {
					return null;
				}
			}
		};
		servletContext.setContextPath(CONTEXT_PATH);
		Document webXml = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new File(WEB_ROOTS[0], "WEB-INF/web.xml"));
		for (Element e : elements(webXml.getDocumentElement(), "context-param")) {
			servletContext.addInitParameter(text(e, "param-name"), text(e, "param-value"));
		}
		// Listeners start in document order before any filter or servlet is built. Filters and
		// servlets can therefore find whatever the listeners put in the context, such as the
		// Spring context that getSpring reads.
		for (Element e : elements(webXml.getDocumentElement(), "listener")) {
			((ServletContextListener) newInstance(text(e, "listener-class"))).contextInitialized(new ServletContextEvent(servletContext));
		}
		for (Element e : elements(webXml.getDocumentElement(), "filter")) {
			MockFilterConfig config = new MockFilterConfig(servletContext, text(e, "filter-name"));
			for (Element p : elements(e, "init-param")) {
				config.addInitParameter(text(p, "param-name"), text(p, "param-value"));
			}
			// Runs only for the filter named filterName. When filterName is null, equals is false
			// and nothing is added. The pairs are added after web.xml's parameters, so a name
			// given twice takes the later value. A trailing name without a value is ignored.
			for (int i = 0; text(e, "filter-name").equals(filterName) && i + 1 < initParams.length; i += 2) {
				config.addInitParameter(initParams[i], initParams[i + 1]);
			}
			Filter filter = (Filter) newInstance(text(e, "filter-class"));
			filter.init(config);
			filters.put(text(e, "filter-name"), filter);
		}
		for (Element e : elements(webXml.getDocumentElement(), "filter-mapping")) {
			// Kept in document order, which becomes the order of the filter chain.
			filterMappings.add(new String[] { text(e, "url-pattern"), text(e, "filter-name") });
		}
		for (Element e : elements(webXml.getDocumentElement(), "servlet")) {
			MockServletConfig config = new MockServletConfig(servletContext, text(e, "servlet-name"));
			for (Element p : elements(e, "init-param")) {
				config.addInitParameter(text(p, "param-name"), text(p, "param-value"));
			}
			Servlet servlet = (Servlet) newInstance(text(e, "servlet-class"));
			servlet.init(config);
			servlets.put(text(e, "servlet-name"), servlet);
		}
		for (Element e : elements(webXml.getDocumentElement(), "servlet-mapping")) {
			servletMappings.add(new String[] { text(e, "url-pattern"), text(e, "servlet-name") });
		}
	}

	public ApplicationContext getSpring() {
		return WebApplicationContextUtils.getRequiredWebApplicationContext(servletContext);
	}

	public Object bean(String name) {
		return getSpring().getBean(name);
	}

	/**
	 * A request for path (below the context path) with parameters given as name, value, name, ...
	 */
	public MockHttpServletRequest request(String method, String path, MockHttpSession session, String... params) {
		MockHttpServletRequest request = new MockHttpServletRequest(servletContext, method, CONTEXT_PATH + path);
		request.setContextPath(CONTEXT_PATH);
		// Splits "/x.do?id=5&a" into servlet path "/x.do" and query "id=5&a". The query loop then
		// adds id=5 and a="", without URL decoding.
		String query = path.indexOf('?') < 0 ? null : path.substring(path.indexOf('?') + 1);
		path = path.indexOf('?') < 0 ? path : path.substring(0, path.indexOf('?'));
		request.setRequestURI(CONTEXT_PATH + path);
		request.setServletPath(path);
		request.setQueryString(query);
		if (query != null) {
			for (String pair : query.split("&")) {
				String[] nv = pair.split("=", 2);
				request.addParameter(nv[0], nv.length > 1 ? nv[1] : "");
			}
		}
		if (session != null) {
			request.setSession(session);
		}
		// Pairs given here are added after the query's, so a repeated name gets both values.
		for (int i = 0; i + 1 < params.length; i += 2) {
			request.addParameter(params[i], params[i + 1]);
		}
		return request;
	}

	/**
	 * Runs the request through the filters and the servlet that web.xml maps to its path.
	 */
	public MockHttpServletResponse perform(MockHttpServletRequest request) throws Exception {
		String path = request.getServletPath();
		List<Filter> chain = new ArrayList<Filter>();
		// Every matching filter joins the chain, in mapping order, and the same filter can appear
		// more than once.
		for (String[] mapping : filterMappings) {
			if (matches(mapping[0], path)) {
				chain.add(filters.get(mapping[1]));
			}
		}
		Servlet target = null;
		for (String[] mapping : servletMappings) {
			// The first matching mapping in document order wins, not the most specific one as in a
			// real container.
			if (target == null && matches(mapping[0], path)) {
				target = servlets.get(mapping[1]);
			}
		}
		// No servlet is mapped, so a bare HttpServlet answers with the error status of its default
		// handlers.
		if (target == null) {
			target = new javax.servlet.http.HttpServlet() {
				private static final long serialVersionUID = 1L;
			};
		}
		MockHttpServletResponse response = new MockHttpServletResponse();
		MockFilterChain filterChain = new MockFilterChain(target, chain.toArray(new Filter[chain.size()]));
		filterChain.doFilter(request, response);
		return response;
	}

	public MockHttpServletResponse perform(String method, String path, MockHttpSession session, String... params) throws Exception {
		return perform(request(method, path, session, params));
	}

	/**
	 * Signs in as a browser does: the captcha, the sign-in form, then the main page it is sent to.
	 */
	public MockHttpSession signIn(String login, String password) throws Exception {
		MockHttpSession session = new MockHttpSession(servletContext);
		perform("GET", "/captcha.jpg", session);
		// The captcha servlet leaves the expected code in the session, and the login form is
		// posted with that same code.
		String code = (String) session.getAttribute("RAND_IMAGE_VALIDATE_");
		MockHttpServletResponse response = perform("POST", "/bms/loginOrOut/login.do", session, "userName", login, "password", password, "yzm", code);
		assertEquals(CONTEXT_PATH + "/bms/adm/main.do", response.getRedirectedUrl());
		assertEquals("/WEB-INF/jsp/main/main.jsp", perform("GET", "/bms/adm/main.do", session).getForwardedUrl());
		return session;
	}

	private static boolean matches(String pattern, String path) {
		if (pattern.startsWith("*.")) {
			// "*.do" becomes the suffix ".do", so "/a/b.do" matches.
			return path.endsWith(pattern.substring(1));
		}
		if (pattern.endsWith("/*")) {
			return path.startsWith(pattern.substring(0, pattern.length() - 1)) || path.equals(pattern.substring(0, pattern.length() - 2));
		}
		return pattern.equals(path);
	}

	private static int freePort() throws IOException {
		// Port 0 makes the system pick a free port. The socket closes at once so the application's
		// registry can bind it.
		ServerSocket socket = new ServerSocket(0);
		try {
			return socket.getLocalPort();
		} finally {
			socket.close();
		}
	}

	private static Object newInstance(String className) throws Exception {
		// Trimmed because web.xml text may carry whitespace around the class name.
		// Class.newInstance needs a public no-argument constructor.
		return Class.forName(className.trim()).newInstance();
	}

	/**
	 * Looks only at direct children, so nested elements of the same name are not collected.
	 */
	private static List<Element> elements(Element parent, String name) {
		List<Element> list = new ArrayList<Element>();
		NodeList nodes = parent.getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++) {
			if (nodes.item(i) instanceof Element && name.equals(nodes.item(i).getNodeName())) {
				list.add((Element) nodes.item(i));
			}
		}
		return list;
	}

	private static String text(Element parent, String name) {
		// Takes the first matching child and throws IndexOutOfBoundsException when there is none.
		return elements(parent, name).get(0).getTextContent().trim();
	}
}
