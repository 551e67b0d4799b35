/*
 * Carries update flags, a token, a download address and a description, with outDTO nesting this
 * same type.
 */
package com.solreren.workerhome.entity;

/**
 * 版本升级实体
 * 
 */
public class UpgradeEntity extends BaseEntity {
    private static final long serialVersionUID = -3852195373619126275L;
    public boolean update;
    public String token;
    public String downloadUrl;
    public boolean needupdate;
    public String descrip;
    public UpgradeEntity outDTO;
}
