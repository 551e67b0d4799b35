/*
 * Turns the payment SDK's result string, delivered as message 1 on the main thread, into a toast
 * and, when the status is "9000", a confirmation request sent back through the owning
 * WalletFragment. It reads owner.payOrder, so that field must already hold the paid order before a
 * message arrives.
 */
package com.solreren.workerhome.ui.fragment;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.solreren.workerhome.core.e.a.PayResult;

import org.json.JSONException;

class AlipayResultHandler extends Handler {
  final WalletFragment owner;

  AlipayResultHandler(WalletFragment owner){
    super();
    this.owner = owner;
  }

  @Override
  public void handleMessage(Message msg) {
    switch (msg.what) {
      case 1: {
        // Only message 1 is handled, and its obj must be the raw result string; any other what
        // value falls through to default and is ignored.
        PayResult payResult = new PayResult((String) msg.obj);
        String resultInfo = payResult.getResult();

        String resultStatus = payResult.getResultStatus();
        // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
        if (TextUtils.equals(resultStatus, "9000")) {
          owner.showShortToast("支付成功");
          try {
            if (false) {
              throw (JSONException) null;
            }
            // Sends message state 1 with the order number taken from owner.payOrder.
            owner.submitRecharge(owner.payOrder.orderNO, 1);
          } catch (JSONException e) {
            e.printStackTrace();
          }
        } else {
          // 判断resultStatus 为非“9000”则代表可能支付失败
          // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
          if (TextUtils.equals(resultStatus, "8000")) {
            owner.showShortToast("支付结果确认中");
          } else {
            // Any other status, including a null one, ends here with the raw status code appended
            // to the toast.
            owner.showShortToast("支付失败:" + resultStatus);
          }
        }
        break;
      }
      default:
        break;
    }
  }
}
