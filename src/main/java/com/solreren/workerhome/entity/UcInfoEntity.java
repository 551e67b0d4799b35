/*
 * Holds user and staff ids, a nickname and a password field, client credentials, an app key and a
 * phone number; ucInfo and outDTO nest this type.
 */
package com.solreren.workerhome.entity;

/**
 * UC信息实体
 * 
 */
public class UcInfoEntity extends BaseEntity {
    private static final long serialVersionUID = -8698443170369201325L;
    public UcInfoEntity ucInfo;
    public String userUcnickname;
    public String userUcId;
    public String userUcpwd;
    public String serviceStaffId;
    public String clientId;
    public String clientSecret;
    public String appKey;
    public String compTel;
    public UcInfoEntity outDTO;
}
