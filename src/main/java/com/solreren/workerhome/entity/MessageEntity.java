/*
 * Describes one message by id, title, content and read flag; it can also nest a single message, a
 * list of messages and outDTO, all of this same type.
 */
package com.solreren.workerhome.entity;

import java.util.ArrayList;

/**
 * 消息实体
 * 
 */
public class MessageEntity extends BaseEntity {
    private static final long serialVersionUID = 473903638221870304L;

    public MessageEntity msgInfo;
    public ArrayList<MessageEntity> msgInfoList;
    public MessageEntity outDTO;
    public String msgID;
    public String msgTitle;
    public String msgContext;
    public String readFlg;
}
