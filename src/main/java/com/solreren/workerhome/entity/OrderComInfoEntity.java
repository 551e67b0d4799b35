/*
 * One extra item attached to an order: a type code, a note, a file address, and the id and type of
 * the user who added it.
 */
package com.solreren.workerhome.entity;

/**
 * 订单附加信息实体
 * 
 */
public class OrderComInfoEntity extends BaseEntity {
    private static final long serialVersionUID = -6530794465187077977L;
    public int comType;
    public String memo;
    public String fileUrl;
    public int userType;
    public String userId;
}
