/*
 * Gson TypeToken supplying SharedEntity as the decode target for share-info replies; it stores the
 * listener that created it.
 */
package com.solreren.workerhome.api;

import com.google.gson.reflect.TypeToken;
import com.solreren.workerhome.entity.SharedEntity;

class SharedTypeToken extends TypeToken<SharedEntity> {
    final SharedResponseListener listener;

    SharedTypeToken(SharedResponseListener listener) {
        this.listener = listener;
    }
}
