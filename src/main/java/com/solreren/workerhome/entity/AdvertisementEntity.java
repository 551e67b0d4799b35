/*
 * Carries a list of advertisement entries in picPath, plus outDTO, a nested instance of this same
 * class.
 */
package com.solreren.workerhome.entity;

import java.util.ArrayList;

/**
 * 广告返回实体
 */
public class AdvertisementEntity extends BaseEntity {
    private static final long serialVersionUID = -6046031788196722378L;
    public ArrayList<ADInfoEntity> picPath;
    public AdvertisementEntity outDTO;
}
