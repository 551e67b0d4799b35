/*
 * Gson type token that captures DepositOrderNoEntity so JsonUtil can parse into that type. The
 * listener is only stored.
 */
package com.solreren.workerhome.api;

import com.solreren.workerhome.entity.DepositOrderNoEntity;

class DepositOrderTypeToken extends com.google.gson.reflect.TypeToken<DepositOrderNoEntity> {
    final DepositOrderListener listener;

    DepositOrderTypeToken(DepositOrderListener l) {
        this.listener = l;
    }
}
