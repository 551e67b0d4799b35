/*
 * Gson type token capturing RecentOrderEntity for parsing a reply. The listener field is only
 * stored.
 */
package com.solreren.workerhome.api;

import com.solreren.workerhome.entity.RecentOrderEntity;

class RecentOrderTypeToken extends com.google.gson.reflect.TypeToken<RecentOrderEntity> {
    final RecentOrderListener listener;

    RecentOrderTypeToken(RecentOrderListener l) {
        this.listener = l;
    }
}
