/*
 * Holds recent orders as plain strings in orderList, with outDTO a nested instance of this class.
 */
package com.solreren.workerhome.entity;

import java.util.ArrayList;

/**
 * 最近订单实体
 * 
 */
public class RecentOrderEntity extends BaseEntity {
    private static final long serialVersionUID = 7942316259273853811L;
    public ArrayList<String> orderList;
    public RecentOrderEntity outDTO;
}
