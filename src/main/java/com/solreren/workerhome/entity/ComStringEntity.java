/*
 * Wraps a single string; the only constructor requires it, so there is no no-argument constructor.
 */
package com.solreren.workerhome.entity;

/**
 * 字符串包装实体
 * 
 */
public class ComStringEntity extends BaseEntity {
	private static final long serialVersionUID = -8698443170969201325L;
	public String comString;
	public ComStringEntity(String comString) {
		this.comString = comString;
	}
}
