/*
 * Captures the generic type AliEntity through Gson's TypeToken subclassing, so getType() yields
 * that type for JSON parsing; owner keeps the listener that creates it.
 */
package com.solreren.workerhome.api;

import com.google.gson.reflect.TypeToken;
import com.solreren.workerhome.entity.AliEntity;

class AliEntityType extends TypeToken<AliEntity> {
  final AliOrderResponseListener owner;

  AliEntityType(AliOrderResponseListener owner) {
    this.owner = owner;
  }
}
