/*
 * Holds a message-count record under msgCount, with outDTO a nested instance of this class.
 */
package com.solreren.workerhome.entity;

/**
 * 消息数量实体
 * 
 */
public class MessageCountEntity extends BaseEntity {
	private static final long serialVersionUID = -8698443170369201325L;
	public MessageCountInfoEntity msgCount;
	public  MessageCountEntity outDTO;
}
