/*
 * Gson TypeToken naming RechargeListEntity as the type that recharge-list replies are decoded
 * into; the listener reference records which listener built it.
 */
package com.solreren.workerhome.api;

import com.google.gson.reflect.TypeToken;
import com.solreren.workerhome.entity.RechargeListEntity;

class RechargeListTypeToken extends TypeToken<RechargeListEntity> {
    final RechargeListResponseListener listener;

    RechargeListTypeToken(RechargeListResponseListener listener) {
        this.listener = listener;
    }
}
