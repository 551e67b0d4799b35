/*
 * A Gson type token whose getType gives OrderWorkerInfoEntity. It keeps the WorkerResponseListener
 * it was built from in the field named controller.
 */
package com.solreren.workerhome.api;

import com.google.gson.reflect.TypeToken;
import com.solreren.workerhome.entity.OrderWorkerInfoEntity;

class OrderWorkerInfoTypeToken extends TypeToken<OrderWorkerInfoEntity> {
    final WorkerResponseListener controller;

    OrderWorkerInfoTypeToken(WorkerResponseListener controller) {
        this.controller = controller;
    }
}
