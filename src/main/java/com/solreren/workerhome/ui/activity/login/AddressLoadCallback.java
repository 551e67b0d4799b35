/*
 * Fills AddressActivity's address list from the server's load reply. A null reply shows the
 * network-error toast, and a failed one shows the server's message. On success, an empty list
 * opens HarvestActivity the first time only, tracked by the activity's harvestOpened flag, and a
 * non-empty list replaces the current entries. The loading dialog is hidden on every path.
 */
package com.solreren.workerhome.ui.activity.login;

import com.solreren.workerhome.R;
import com.solreren.workerhome.core.c.ObjectResultCallback;
import com.solreren.workerhome.entity.UserAddressEntity;

class AddressLoadCallback
    implements ObjectResultCallback
{

    @Override
    public void onResult(Object obj)
    {
        if (obj == null)
        {
            activity.showShortToast(activity.getString(R.string.neterror));
        } else
        {
            UserAddressEntity result = (UserAddressEntity) obj;
            if (result.success)
            {
                // An empty reply leaves any entries already shown in place.
                if (result.outDTO.addressList.size() == 0)
                {
                    // Only once, so backing out of HarvestActivity unsaved leaves the empty list.
                    if (!activity.harvestOpened)
                        activity.startAnimActivity(HarvestActivity.class);
                    activity.harvestOpened = true;
                } else
                {
                    // The list is cleared before adding, so a reload replaces the entries instead
                    // of appending to them.
                    activity.addresses.clear();
                    activity.addresses.addAll(result.outDTO.addressList);
                    activity.adapter.notifyDataSetChanged();
                }
            } else
            {
                activity.showShortToast(result.getErrorMsg());
            }
        }
        activity.hideLoadingDialog();
    }

    final AddressActivity activity;

    AddressLoadCallback(AddressActivity activity)
    {
        this.activity = activity;
    }
}
