/*
 * Gson type token that captures ServiceAddrEntity for parsing a reply. Its listener field is only
 * stored.
 */
package com.solreren.workerhome.api;

import com.google.gson.reflect.TypeToken;
import com.solreren.workerhome.entity.ServiceAddrEntity;

class DistrictTypeToken extends TypeToken<ServiceAddrEntity> {

    final DistrictListener listener;

    DistrictTypeToken(DistrictListener l) {
        this.listener = l;
    }
}
