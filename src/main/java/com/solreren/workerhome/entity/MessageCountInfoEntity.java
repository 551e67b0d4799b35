/*
 * Holds a user id with two integer counts, one for messages and one for orders.
 */
package com.solreren.workerhome.entity;

/**
 * 消息数量信息实体
 * 
 */
public class MessageCountInfoEntity extends BaseEntity {
	private static final long serialVersionUID = -8698443170369201325L;
	public int msgCount;
	public String userID;
	public int orderCount;
}
