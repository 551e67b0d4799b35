/*
 * Holds one advertisement's title, text, links and image address; every field starts as an empty
 * string, not null.
 */
package com.solreren.workerhome.entity;

/**
 * 广告信息实体
 * 
 */
public class ADInfoEntity extends BaseEntity {
    private static final long serialVersionUID = 1723172166417356996L;

    public String title = "";
    public String siteUrl = "";
    public String titleUrl = "";
    public String text = "";
    public String imageUrl = "";
}
