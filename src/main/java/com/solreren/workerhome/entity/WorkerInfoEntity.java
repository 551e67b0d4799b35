/*
 * Describes a worker (id, status, names, picture, rating and skills), along with that worker's
 * orders and a list of workers of this same type.
 */
package com.solreren.workerhome.entity;

import java.util.ArrayList;

/**
 * 师傅信息实体
 * 
 */
public class WorkerInfoEntity extends BaseEntity {
    private static final long serialVersionUID = 4266416937602068551L;

    public WorkerInfoEntity workerInfo;
    public String workerStatus;
    public String surname;
    public String givenname;
    public ArrayList<ServiceTypeEntity> skills;
    public String workerId;
    public String nickname;
    public String userHdpic;
    public ArrayList<WorkerOrderEntity> orders;
    public ArrayList<WorkerInfoEntity> workerList;
    /**
     * evaluatePoint is a String here, while the order entities store it as an int.
     */
    public String evaluatePoint;
    public WorkerInfoEntity outDTO;
    public boolean selectFlg;//默认为false
    public String userSign;//个人介绍
}
