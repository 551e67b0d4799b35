/*
 * Handles the server reply to deleting one address in AddressActivity. On success it removes the
 * entry at the captured position and redraws the list. Otherwise it shows a network or server
 * error toast. The loading dialog is hidden in every case.
 */
package com.solreren.workerhome.ui.activity.login;

import com.solreren.workerhome.R;
import com.solreren.workerhome.core.c.ObjectResultCallback;
import com.solreren.workerhome.entity.UserAddressEntity;

class AddressDeleteCallback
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
                // The list is edited by index, so position must still point at the row that was
                // swiped when the reply arrives.
                activity.addresses.remove(position);
                activity.adapter.notifyDataSetChanged();
            } else
            {
                activity.showShortToast(result.getErrorMsg());
            }
        }
        activity.hideLoadingDialog();
    }

    final AddressActivity activity;
    final int position;

    AddressDeleteCallback(AddressActivity activity, int position)
    {
        this.activity = activity;
        this.position = position;
    }
}
