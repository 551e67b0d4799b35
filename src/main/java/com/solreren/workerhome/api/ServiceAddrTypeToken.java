/*
 * Gson TypeToken subclass capturing ServiceAddrEntity; getType() comes from the generic
 * superclass, not from the stored AddressListener.
 */
package com.solreren.workerhome.api;

import com.google.gson.reflect.TypeToken;
import com.solreren.workerhome.entity.ServiceAddrEntity;

class ServiceAddrTypeToken extends TypeToken<ServiceAddrEntity> {
	final AddressListener controller;

	ServiceAddrTypeToken(AddressListener controller) {
		this.controller = controller;
	}
}
