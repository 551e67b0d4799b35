/*
 * One region node: an id, a name and the id of its parent region.
 */
package com.solreren.workerhome.entity;

/**
 * 区域实体
 * 
 */
public class MyRegionEntity extends BaseEntity {
    private static final long serialVersionUID = 793869713237892458L;
    public String id;
    public String name;
    public String parentId;
}
