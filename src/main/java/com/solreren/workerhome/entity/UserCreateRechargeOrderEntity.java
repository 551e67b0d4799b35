/*
 * Holds the user id, recharge type and pay amount for creating a recharge order, plus validID and
 * accessFlg.
 */
package com.solreren.workerhome.entity;

/**
 * 用户充值下单实体
 * 
 */
public class UserCreateRechargeOrderEntity extends BaseEntity {
    private static final long serialVersionUID = -8864915280438356303L;
    public String userID;

    public String rechargeType;
    public double payAmount;
    public String validID;
    public String accessFlg;

}
