/*
 * Holds a place's province, city, district and street names, their codes, and a region id.
 */
package com.solreren.workerhome.entity;

/**
 * 城市区域实体
 * 
 */
public class CityEntity extends BaseEntity {
	private static final long serialVersionUID = -6064373102408586531L;
	public String city;
	public String province;
	public String district;
	public String street;
	public String cityCode;
	public String provinceCode;
	public String districtCode;
	public String regionId;

	/**
	 * Prints the region id, the three codes and the three names; street is left out of the text.
	 */
	@Override
	public String toString() {
		return "CityEntity [regionId=" + regionId + ", provinceCode="
				+ provinceCode + ", cityCode=" + cityCode + ", districtCode="
				+ districtCode + ", province=" + province + ", city=" + city
				+ ", district=" + district + "]";
	}

}
