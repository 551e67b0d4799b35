/*
 * Common parent that gives every entity a success flag and a list of messages.
 */
package com.solreren.workerhome.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 实体基类
 * 
 */
public class BaseEntity implements Serializable {

	private static final long serialVersionUID = 2336647566504414823L;
	public boolean success;
    public List<Exceptions> msgList;

    public static class Exceptions {
        public String message;
    }

    /**
     * Returns fixed fallback text when msgList is null or empty; otherwise it returns the first
     * entry's message, which may itself be null.
     */
    public String getErrorMsg() {
        if (msgList == null || msgList.isEmpty()) {
            return "网络或服务器异常,请稍后再试";
        }
        return msgList.get(0).message;
    }
}
