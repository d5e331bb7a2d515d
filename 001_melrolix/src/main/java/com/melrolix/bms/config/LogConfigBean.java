/*
 * Keeps one shared listener on/off flag, false until set, in a single instance created at class
 * load; callers share it through getInstance, so every caller reads and writes the same flag.
 */
package com.melrolix.bms.config;

import java.io.Serializable;

/**
 * 描述日志开关的类
 *
 */
public class LogConfigBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private static final LogConfigBean logConfig = new LogConfigBean();

    private LogConfigBean() {

    }

    public static LogConfigBean getInstance() {
        return LogConfigBean.logConfig;
    }

    private boolean listenerState = false;

    public boolean isListenerState() {
        return listenerState;
    }

    public void setListenerState(boolean listenerState) {
        this.listenerState = listenerState;
    }

}
