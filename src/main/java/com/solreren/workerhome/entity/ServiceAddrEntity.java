/*
 * Holds the province, city, district and street of an address, a list of such addresses in
 * addrInfo, and outDTO of the same type.
 */
package com.solreren.workerhome.entity;

import java.util.ArrayList;

/**
 * 位置及服务地址实体
 * 
 */
public class ServiceAddrEntity extends BaseEntity {
    private static final long serialVersionUID = 7942316259273853811L;

    public String addressProvince;
    public String addressCity;
    public String addressDistrict;
    public String addressStreet;
    public ArrayList<ServiceAddrEntity> addrInfo;
    public ServiceAddrEntity outDTO;

}
