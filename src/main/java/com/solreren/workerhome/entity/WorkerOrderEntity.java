/*
 * Describes an order from the worker's side: its number, payment, sums, discount, points, rating,
 * customer names, status and attached items, with outDTO nesting this same type.
 */
package com.solreren.workerhome.entity;

import java.util.ArrayList;

/**
 * 师傅订单实体
 * 
 */
public class WorkerOrderEntity extends BaseEntity {
    /**
     * Serialized data must carry this same UID to be read back; changing it makes older serialized
     * instances fail to deserialize.
     */
    private static final long serialVersionUID = 4266416933202168551L;

    public String orderNo;
    public String payType;
    public double actualSum;
    public double actualPay;
    public String payStatus;
    public String categoryId;
    public String categoryName;
    public double planSum;
    public int evaluatePoint;
    public double preferential;
    public double pointUsed;
    public int evaluateType;
    public String workerId;
    public String status;
    public String type;
    public String userId;
    public String nickname;
    public String surname;
    public String givenname;
    public String licensePlate;
    public String memo;
    public ArrayList<OrderComInfoEntity> comInfo;
    public WorkerOrderEntity outDTO;

}
