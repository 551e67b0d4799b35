/*
 * Handles the server's reply to saving an address from HarvestActivity's edit form. A success
 * builds a UserAddressEntity from the four spinners' current selections, the captured text fields
 * and the edited address's id. It stores the entity as the default when defaultFlag is "1". It may
 * then post the entity on EventBus and open an order screen, depending on the activity's from
 * value, and finally closes the screen. Null and failed replies only show a toast. The loading
 * dialog closes on every path.
 */
package com.solreren.workerhome.ui.activity.login;

import android.content.Intent;

import com.solreren.workerhome.R;
import com.solreren.workerhome.core.c.ObjectResultCallback;
import com.solreren.workerhome.entity.ServiceAddrEntity;
import com.solreren.workerhome.entity.UserAddressEntity;
import com.solreren.workerhome.ui.activity.order.CreateServiceOrderActivity;
import com.solreren.workerhome.ui.activity.order.CreateWorkerOrderActivity;

import org.simple.eventbus.EventBus;

class SubmitAddressCallback implements ObjectResultCallback {
    final String addressInfo;
    final String userName;
    final String userTel;
    final HarvestActivity activity;

    /**
     * addressInfo, userName and userTel are captured when the request is sent and are copied into
     * the result unchanged.
     */
    SubmitAddressCallback(HarvestActivity activity, String addressInfo, String userName, String userTel) {
        this.activity = activity;
        this.addressInfo = addressInfo;
        this.userName = userName;
        this.userTel = userTel;
    }

    @Override
    public void onResult(Object result) {
        if (result == null) {
            this.activity.showShortToast(this.activity.getString(R.string.neterror));
        } else {
            UserAddressEntity entity = (UserAddressEntity) result;
            if (entity.success) {
                this.activity.showShortToast("追加成功!");
                UserAddressEntity data = new UserAddressEntity();
                // Each selected item is cast to ServiceAddrEntity. The adapters must hold that
                // type, and every spinner must have a selection when the reply arrives.
                data.addressProvince = ((ServiceAddrEntity) this.activity.provinceSpinner.getSelectedItem()).addressProvince;
                data.addressCity = ((ServiceAddrEntity) this.activity.citySpinner.getSelectedItem()).addressCity;
                data.addressDistrict = ((ServiceAddrEntity) this.activity.districtSpinner.getSelectedItem()).addressDistrict;
                data.addressStreet = ((ServiceAddrEntity) this.activity.streetSpinner.getSelectedItem()).addressStreet;
                data.addressInfo = this.addressInfo;
                data.userName = this.userName;
                data.userTel = this.userTel;
                // activity.address must be non-null here, since its id ties the result to the
                // record being edited.
                data.id = this.activity.address.id;
                data.isDefault = this.activity.defaultFlag;
                // For a default address, the text and the full entity are both saved, and a plain
                // string event is posted without a tag.
                if ("1".equals(this.activity.defaultFlag)) {
                    this.activity.mConfigDao.setAddrInfo(this.addressInfo);
                    this.activity.mConfigDao.saveDefaultAddress(data);
                    EventBus.getDefault().post("Event_ADDADDRESS_DEFAULT");
                }
                Intent intent;
                // A from of 117 posts the entity with the service-address tag and opens
                // CreateServiceOrderActivity. A from of 118 does the same with the worker-address
                // tag and CreateWorkerOrderActivity. Any other value skips both. In each case the
                // event is posted before the screen is started.
                switch (this.activity.from) {
                    case 117:
                        intent = new Intent(this.activity, CreateServiceOrderActivity.class);
                        EventBus.getDefault().post(data, "Event_SelectServiceAddress");
                        this.activity.startActivity(intent);
                        break;
                    case 118:
                        intent = new Intent(this.activity, CreateWorkerOrderActivity.class);
                        EventBus.getDefault().post(data, "Event_SelectWorkerAddress");
                        this.activity.startActivity(intent);
                        break;
                }
                // The screen finishes whatever from is.
                this.activity.finish();
            } else {
                this.activity.showShortToast(entity.getErrorMsg());
            }
        }
        this.activity.hideLoadingDialog();
    }
}
