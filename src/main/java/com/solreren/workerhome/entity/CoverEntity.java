/*
 * Holds one picture path, with outDTO a nested instance of this same class.
 */
package com.solreren.workerhome.entity;

/**
 * 
 * 备注：上传图片返回实体
 */

public class CoverEntity extends BaseEntity {
	private static final long serialVersionUID = -200869433743935432L;
	public String picPath;
	public CoverEntity outDTO;

}
