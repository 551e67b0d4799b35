/*
 * Reuses the new-order page, changing only the status field it queries to "2".
 */
package com.solreren.workerhome.ui.fragment;

/**
 * @description 已接单订单Fragment：与新订单页相同，只查询状态2（已配单）的订单
 */
public class AcceptedOrderFragment extends NewOrderFragment {

	public AcceptedOrderFragment() {
		status = "2";
	}

}
