/*
 * Fills the worker profile screen from a worker info reply. On success it stores the worker and
 * appends the worker's orders to the order list. It loads the avatar when a picture address is
 * present, and sets the name, five rating stars, order count, rating text and up to three skill
 * labels. A null reply shows the network error toast, and a failed one shows the server's message.
 * The loading dialog is hidden on every path.
 */
package com.solreren.workerhome.ui.activity.order;

import android.view.View;

import com.solreren.workerhome.R;
import com.solreren.workerhome.core.image.ImageLoaderManager;
import com.solreren.workerhome.core.c.ObjectResultCallback;
import com.solreren.workerhome.entity.OrderWorkerInfoEntity;
import com.solreren.workerhome.util.NumberUtil;
import com.solreren.workerhome.util.StringUtil;

class WorkerInfoCallback implements ObjectResultCallback {

    final OrderWorkerInfoActivity activity;

    WorkerInfoCallback(OrderWorkerInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object response) {
        if (response == null) {
            activity.showShortToast(activity.getString(R.string.neterror));
            activity.hideLoadingDialog();
        } else {
            OrderWorkerInfoEntity entity = (OrderWorkerInfoEntity) response;
            if (entity.success) {
                // workerInfo is stored even when it is null; in that case the order list and all
                // view updates below are skipped.
                activity.workerInfo = entity.outDTO.workerInfo;
                // Orders are appended to workerOrders rather than replacing them, so rows already
                // in the list stay.
                if (entity.outDTO.workerInfo != null && entity.outDTO.workerInfo.orders != null) {
                    activity.workerOrders.addAll(entity.outDTO.workerInfo.orders);
                    activity.adapter.notifyDataSetChanged();
                }
                if (activity.workerInfo != null) {
                    if (StringUtil.isNotBlank(activity.workerInfo.userHdpic)) {
                        // The stub and error images are set before the URL so they apply to this
                        // load. With a blank picture address the photo view is left as it is.
                        activity.photo.setDefaultImageResId(R.mipmap.icon_stub);
                        activity.photo.setErrorImageResId(R.mipmap.icon_error);
                        activity.photo.setImageUrl(activity.workerInfo.userHdpic, ImageLoaderManager.getInstance().getImageLoader());
                    }
                    // The name is surname and given name joined with no separator.
                    activity.workerName.setText(activity.workerInfo.surname + activity.workerInfo.givenname);
                    // Each star has its own threshold on evaluatePoint: above 0, 2, 4 and 6 for
                    // the first four stars, and exactly 10 for the fifth. For example, 7 lights
                    // stars one to four, 9.5 also lights only four, and only 10 lights all five.
                    if (NumberUtil.parseDouble(activity.workerInfo.evaluatePoint) > 0)
                        activity.workerStar1.setBackgroundResource(R.mipmap.praise_star_selected);
                    else
                        activity.workerStar1.setBackgroundResource(R.mipmap.praise_star_unselect);
                    if (NumberUtil.parseDouble(activity.workerInfo.evaluatePoint) > 2)
                        activity.workerStar2.setBackgroundResource(R.mipmap.praise_star_selected);
                    else
                        activity.workerStar2.setBackgroundResource(R.mipmap.praise_star_unselect);
                    if (NumberUtil.parseDouble(activity.workerInfo.evaluatePoint) > 4)
                        activity.workerStar3.setBackgroundResource(R.mipmap.praise_star_selected);
                    else
                        activity.workerStar3.setBackgroundResource(R.mipmap.praise_star_unselect);
                    if (NumberUtil.parseDouble(activity.workerInfo.evaluatePoint) > 6)
                        activity.workerStar4.setBackgroundResource(R.mipmap.praise_star_selected);
                    else
                        activity.workerStar4.setBackgroundResource(R.mipmap.praise_star_unselect);
                    if (NumberUtil.parseDouble(activity.workerInfo.evaluatePoint) == 10)
                        activity.workerStar5.setBackgroundResource(R.mipmap.praise_star_selected);
                    else
                        activity.workerStar5.setBackgroundResource(R.mipmap.praise_star_unselect);
                    // With no order list, the count and the heading both show 0 instead of the
                    // list size.
                    if (activity.workerInfo.orders == null) {
                        activity.orderCount.setText("0");
                        activity.orderListView.setText("  任务详细 (0)");
                    } else {
                        activity.orderCount.setText(String.valueOf(activity.workerInfo.orders.size()));
                        activity.orderListView.setText("  任务详细 (" + activity.workerInfo.orders.size() + ")");
                    }

                    // A null evaluatePoint is shown as 10, while the stars above use whatever
                    // NumberUtil.parseDouble returns for it.
                    activity.rateView.setText(String.valueOf(activity.workerInfo.evaluatePoint == null ? 10 : activity.workerInfo.evaluatePoint));

                    // All three skill labels are hidden first, so labels from an earlier fill do
                    // not stay visible. Each label is then shown only if the list has that many
                    // entries, as the short name, a space, the years and the year suffix. For
                    // example, two skills show the first two labels and leave the third hidden;
                    // skills beyond the third are never shown.
                    activity.skillView1.setVisibility(View.INVISIBLE);
                    activity.skillView2.setVisibility(View.INVISIBLE);
                    activity.skillView3.setVisibility(View.INVISIBLE);

                    if (activity.workerInfo.skills != null) {
                        if (activity.workerInfo.skills.size() > 0) {
                            activity.skillView1.setText(activity.workerInfo.skills.get(0).shortName + " " + activity.workerInfo.skills.get(0).skillYears + "年");
                            activity.skillView1.setVisibility(View.VISIBLE);
                        }
                        if (activity.workerInfo.skills.size() > 1) {
                            activity.skillView2.setText(activity.workerInfo.skills.get(1).shortName + " " + activity.workerInfo.skills.get(1).skillYears + "年");
                            activity.skillView2.setVisibility(View.VISIBLE);
                        }
                        if (activity.workerInfo.skills.size() > 2) {
                            activity.skillView3.setText(activity.workerInfo.skills.get(2).shortName + " " + activity.workerInfo.skills.get(2).skillYears + "年");
                            activity.skillView3.setVisibility(View.VISIBLE);
                        }
                    }
                }
            } else {
                activity.showShortToast(entity.getErrorMsg());
            }
        }
        // Reached on every path, including the null reply whose branch has already hidden the
        // dialog.
        activity.hideLoadingDialog();
    }
}
