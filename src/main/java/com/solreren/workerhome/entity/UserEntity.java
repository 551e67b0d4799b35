/*
 * Holds a user's login, name, contact, picture and address details, along with a token and a
 * location; userInfo and outDTO nest this same type.
 */
package com.solreren.workerhome.entity;

/**
 * 用户信息实体
 * 
 */
public class UserEntity extends BaseEntity {
    private static final long serialVersionUID = 5922728656181598785L;

    public String userID;
    public String pwd;
    public String mobile;
    public String surname;
    public String givenName;
    public String mail;
    public String gender;
    /**
     * isSuccess is a String, kept separate from the boolean success inherited from BaseEntity.
     */
    public String isSuccess;
    public String userType;
    public String nickname;
    public String userHdpic;
    public String isNeedPwd;
    public String isNeedRefer;
    public String token;
    public UserEntity userInfo;
    public UserEntity outDTO;
    public String picUrl;
    public String addrId;
    public String addrCountry;
    public String addrProvince;
    public String addrCity;
    public String addrDistrict;
    public String addrInfo;
    public UserAddressEntity userAddress;
    /**
     * longitude and latitude are primitive doubles, so an unset value reads as 0.0 rather than
     * null.
     */
    public double longitude;
    public String addrStreet;
    public double latitude;
}
