/*
 * Describes a service type a worker can offer: its category, price range and deposit, measure,
 * skill level, years, notes, certificate and keywords.
 */
package com.solreren.workerhome.entity;

import java.util.ArrayList;

/**
 * 服务类型实体
 * 
 */
public class ServiceTypeEntity extends BaseEntity {
    private static final long serialVersionUID = -9077286129329662750L;
    public String priceDeposit;
    /**
     * Workers offering this type, as WorkerInfoEntity, whose skills list holds this type in turn.
     */
    public ArrayList<WorkerInfoEntity> workerInfoEntities;
    public double minPrice;
    public double maxPrice;
    public String measureName;
    public String categoryInfo;
    public int measureType;
    public String categoryId;
    public String measureId;
    public String typeName;
    public String categoryImgurl;
    public String categoryName;
    public String categoryUrl;
    public String shortName;
    public String skillLevel;
    public String skillMemo;
    public String skillYears;
    /**
     * Both lists are declared together and nest entries of this same type.
     */
    public ArrayList<ServiceTypeEntity> baseService, subService;
    public ServiceTypeEntity outDTO;
    public ArrayList<ComStringEntity> workIds;
    public String certificateUrl;
    public String keyWords;
    public int workCount = 0;//师傅选择数，默认是零
}
