/*
 * One user address with a contact name and phone; addressList and outDTO nest this same type.
 */
package com.solreren.workerhome.entity;

import java.util.ArrayList;

/**
 * 用户地址实体
 * 
 */
public class UserAddressEntity extends BaseEntity {
    private static final long serialVersionUID = -8863668447681678986L;
    public String addressCountry;
    public String addressProvince;
    /**
     * isDefault is a String rather than a boolean, so its value arrives as text.
     */
    public String isDefault;
    public String addressCity;
    public String addressDistrict;
    public String addressStreet;
    public String addressInfo;
    public String userName;
    public String userTel;
    public ArrayList<UserAddressEntity> addressList;
    public UserAddressEntity outDTO;
    public String userID;
    /**
     * id is a primitive int, so an unset id reads as 0.
     */
    public int id;
}
