/*
 * Gson TypeToken subclass whose getType() yields UpgradeEntity, the target type
 * UpgradeResponseListener parses replies into.
 */
package com.solreren.workerhome.api;

import com.google.gson.reflect.TypeToken;
import com.solreren.workerhome.entity.UpgradeEntity;

class UpgradeEntityToken extends TypeToken<UpgradeEntity> {
    final UpgradeResponseListener listener;

    UpgradeEntityToken(UpgradeResponseListener listener){
        this.listener = listener;
    }
}
