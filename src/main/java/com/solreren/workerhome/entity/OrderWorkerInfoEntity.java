/*
 * Wraps one WorkerInfoEntity under workerInfo, with outDTO a nested instance of this class.
 */
package com.solreren.workerhome.entity;

/**
 * 订单师傅信息实体
 * 
 */
public class OrderWorkerInfoEntity extends BaseEntity {
    private static final long serialVersionUID = 4262416937602068551L;
    public WorkerInfoEntity workerInfo;
    public OrderWorkerInfoEntity outDTO;

}
