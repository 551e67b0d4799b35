package com.solreren.workerhome.api;

/**
 * Districts are the child regions of a city: the same query and message as ChildRegionLoader.
 */
class DistrictLoader extends ChildRegionLoader {

  DistrictLoader(RegionRepository owner, String parentId) {
    super(owner, parentId);
  }
}
