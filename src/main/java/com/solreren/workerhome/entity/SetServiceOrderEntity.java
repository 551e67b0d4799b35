/*
 * Holds one order number, with outDTO a nested instance of this same class.
 */
package com.solreren.workerhome.entity;

/**
 * 服务下单返回实体
 * 
 */
public class SetServiceOrderEntity extends BaseEntity {
    private static final long serialVersionUID = -200869433743935432L;
    public String orderNo;
    public SetServiceOrderEntity outDTO;

}
