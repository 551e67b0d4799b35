/*
 * Holds sharing content (title, text, image, links, site name and comment), with shareInfo and
 * outDTO as nested instances of this class.
 */
package com.solreren.workerhome.entity;

/**
 * 分享实体
 * 
 */
public class SharedEntity extends BaseEntity {
    private static final long serialVersionUID = -6202758671221367416L;
    public String title;
    public String titleUrl;
    public String text;
    public String imageUrl;
    public SharedEntity shareInfo;
    public String siteUrl;
    public String site;
    public String url;
    public SharedEntity outDTO;
    public String comment;
}
