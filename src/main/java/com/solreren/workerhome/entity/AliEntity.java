package com.solreren.workerhome.entity;

/**
 * 阿里实体
 * 
 */
public class AliEntity extends BaseEntity {
	private static final long serialVersionUID = -2411214936657458293L;
	public String partner;
    public String seller;
    public String url;
    public String privateKey;
    /** The server's signature of the order info (the merchant's key stays on the server). */
    public String sign;
    public String orderNO;
    public String subject;
    public String body;
    /**
     * price is a double, so amounts carry binary rounding: 0.1 + 0.2 is not exactly 0.3.
     */
    public double price;
    public String validID;
    public String bucket;
    public String accessKey;
    public String accessKeySecret;
    public String bucketUrl;
    /**
     * aliPayKey and outDTO nest this same type; each level may be null on its own.
     */
    public AliEntity aliPayKey;
    public AliEntity outDTO;
}
