/*
 * One date or time slot held as strings; dates and times list slots of this same type, and outDTO
 * nests one.
 */
package com.solreren.workerhome.entity;

import java.util.ArrayList;

/**
 * 服务时间实体
 * 
 */
public class ServiceTimeEntity extends BaseEntity {
    private static final long serialVersionUID = -6064373102408586531L;
    public String serviceDate;
    public String serviceTime;
    public ArrayList<ServiceTimeEntity> dates;
    public ArrayList<ServiceTimeEntity> times;
    public ServiceTimeEntity outDTO;
}
