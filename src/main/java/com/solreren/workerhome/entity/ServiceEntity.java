/*
 * Describes a service category: its price range, measure unit, names, image and page links;
 * serviceList and baseService nest lists of this type.
 */
package com.solreren.workerhome.entity;

import java.util.ArrayList;

/**
 * 服务实体
 * 
 */
public class ServiceEntity extends BaseEntity {
    /**
     * Serialized data must carry this same UID to be read back; changing it makes older serialized
     * instances fail to deserialize.
     */
    private static final long serialVersionUID = 7942316259273853811L;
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

    public ArrayList<ServiceEntity> serviceList;
    public ArrayList<ServiceEntity> baseService;
    public ServiceEntity outDTO;

}
