/*
 * Describes a customer's order: its number, payment type and status, planned and actual sums,
 * deposit, discount and points, contact, times, address, rating and notes.
 */
package com.solreren.workerhome.entity;

import java.util.ArrayList;

/**
 * 用户订单实体
 * 
 */
public class UserOrderEntity extends BaseEntity {
    private static final long serialVersionUID = -8864975680438056303L;
    public String orderNo;
    public String payType;
    public double actualSum;
    public double actualPay;
    public String payStatus;
    public String contactName;
    public String contactTel;
    public String orderTime;
    public double planSum;
    /**
     * orderInfo and outDTO nest single orders of this same type.
     */
    public UserOrderEntity orderInfo;
    public String status;
    public String type;
    public String categoryId;
    public String categoryName;
    public String preorderTime;
    public String memo;
    public double preferential;
    public double pointUsed;
    public int evaluatePoint;
    public int evaluateType;
    public String addressStreet;
    public String addressProvince;
    public String addressCity;
    public String addressDistrict;
    public String addressInfo;
    public String licensePlate;
    public double paidDeposit;
    public String orderReceivingTime;
    /**
     * Holds attached items and the order's workers, while orderList, of this same type, lets one
     * instance carry a whole list of orders.
     */
    public ArrayList<OrderComInfoEntity> comInfo;
    public ArrayList<UserOrderEntity> orderList;
    public ArrayList<WorkerInfoEntity> workerInfo;
    public String userId;
    public String msg;
    public UserOrderEntity outDTO;

    public String modifyReason;
}
