package com.melrolix.common.web.action;

/**
 * The script that the commonMapping page runs: a script as given, or for type ALERT a message
 * alerted (and the page's frame sent to a URL). The page may run in a hidden frame, so an ALERT
 * acts on its parent, which is the window itself when there is no frame.
 */
public class CommonMapping {

	public static final String ALERT = "ALERT";

	private final String script;

	public CommonMapping(String script) {
		this.script = script;
	}

	public CommonMapping(String message, String type) {
		this(message, null, type);
	}

	public CommonMapping(String message, String url, String type) {
		StringBuffer sb = new StringBuffer();
		if (ALERT.equals(type)) {
			sb.append("parent.alert('").append(escape(message)).append("');");
		}
		if (url != null) {
			sb.append("parent.location.href='").append(escape(url)).append("';");
		}
		this.script = sb.toString();
	}

	public String getScript() {
		return script;
	}

	private static String escape(String s) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; s != null && i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '\'' || c == '\\' || c == '<' || c == '>' || c < 0x20) {
				String hex = Integer.toHexString(c);
				sb.append("\\u").append("0000".substring(hex.length())).append(hex);
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}
}
