/*
 * A Gson type token whose getType gives AdvertisementEntity. AdvertisementResponseListener uses it
 * to parse the reply body.
 */
package com.solreren.workerhome.api;

import com.google.gson.reflect.TypeToken;
import com.solreren.workerhome.entity.AdvertisementEntity;

class AdvertisementTypeToken extends TypeToken<AdvertisementEntity> {
    final AdvertisementResponseListener listener;

    AdvertisementTypeToken(AdvertisementResponseListener listener) {
        this.listener = listener;
    }
}
