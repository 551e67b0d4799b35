/*
 * Holds a user's balance, recharge, rebate, income and activity sums as doubles and point counts
 * as ints; accountInfo and outDTO nest this type.
 */
package com.solreren.workerhome.entity;

/**
 * 用户账户实体
 * 
 */
public class UserAccountEntity extends BaseEntity {
    private static final long serialVersionUID = 1252007860157830175L;
    public UserAccountEntity outDTO;
    public String userId;
    public double balance;
    public double rechargeSum;
    public double rebateSum;
    public double incomeSum;
    public double incomeCanuse;
    public double incomeUsed;
    public double activitySum;
    /**
     * Points are whole numbers, unlike the money fields above, so they can never hold a fraction.
     */
    public int pointsSum;
    public int pointsCanuse;
    public int pointsUsed;
    public UserAccountEntity accountInfo;
    public String validID;
    public String accessFlg;
    public double accountBalance;
    public double withdrawBalance;
}
