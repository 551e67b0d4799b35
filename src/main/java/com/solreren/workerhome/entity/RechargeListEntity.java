/*
 * Holds a list of recharge records of its own type, along with pay and recharge totals, and outDTO
 * nested the same way.
 */
package com.solreren.workerhome.entity;

import java.util.ArrayList;

/**
 * 充值记录实体
 * 
 */
public class RechargeListEntity extends BaseEntity {
    private static final long serialVersionUID = 7942516258273803811L;
    public ArrayList<RechargeListEntity> rechargeList;
    public double paySum;
    public double rechargeSum;
    public RechargeListEntity outDTO;
}
