/*
 * Holds payment details for an order: order ids, partner, seller, key and signature fields, a QR
 * code, parking details, price, body and subject.
 */
package com.solreren.workerhome.entity;

/**
 * 用户支付订单信息实体
 * 
 */
public class UserPayOrderEntity extends BaseEntity {
    private static final long serialVersionUID = 1252007860157230175L;
    public String orderNO;
    public UserPayOrderEntity aliPayKey;
    public String partner;
    public String seller;
    public String privateKey;
    public String sign;
    public String url;
    public String orderId;
    public String userId;
    public String parkId;
    public String parkName;
    public String parkPic;
    public String createDate;
    public String createTime;
    public String times;
    /**
     * charge and price are Strings here, unlike the double amounts in the other order entities.
     */
    public String charge;
    public String coupons;
    public String couponsNo;

    public String qrCode;
    /**
     * userPayOrder, aliPayKey and outDTO each nest an instance of this same type.
     */
    public UserPayOrderEntity userPayOrder;
    public UserPayOrderEntity outDTO;

    public String price;
    public String body;
    public String subject;
}
