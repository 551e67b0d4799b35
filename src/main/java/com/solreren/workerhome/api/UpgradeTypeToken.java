package com.solreren.workerhome.api;

import com.google.gson.reflect.TypeToken;
import com.solreren.workerhome.entity.AdvertisementEntity;

/**
 * Subclassing pins AdvertisementEntity as the type argument that getType() reports.
 */
class UpgradeTypeToken extends TypeToken<AdvertisementEntity> {
    final UpgradeResponseListener2 listener;

    UpgradeTypeToken(UpgradeResponseListener2 listener) {
        this.listener = listener;
    }
}
