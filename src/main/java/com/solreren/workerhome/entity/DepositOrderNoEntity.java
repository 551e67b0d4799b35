/*
 * Holds one order number, with outDTO a nested instance of this same class.
 */
package com.solreren.workerhome.entity;

/**
 * 定金订单号实体
 * 
 */
public class DepositOrderNoEntity extends BaseEntity {
	private static final long serialVersionUID = -8698443170368201323L;
	public String orderNo;
	public DepositOrderNoEntity outDTO;
}
