/*
 * Shows the payment screen for one order, with a star rating. initData reads the order, plus an
 * optional modified price and reason, from the Intent and fills the views. It then requests Alipay
 * order info at once for that order number and the shown price. onMyClick records the chosen pay
 * row and star score. Tapping pay either hands payOrderEntity and handler to AlipayHelper or, for
 * payType 4, posts the order through OrderController.payOrder. initData writes to views that
 * initViews assigns, so initViews has to have run first.
 */
package com.solreren.workerhome.ui.activity.pay;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solreren.workerhome.R;
import com.solreren.workerhome.api.AliController;
import com.solreren.workerhome.api.OrderController;
import com.solreren.workerhome.core.image.ImageLoaderManager;
import com.android.volley.toolbox.NetworkImageView;
import com.solreren.workerhome.core.e.a.AlipayHelper;
import com.solreren.workerhome.entity.UserOrderEntity;
import com.solreren.workerhome.entity.UserPayOrderEntity;
import com.solreren.workerhome.ui.activity.base.BaseActivity;
import com.solreren.workerhome.util.NumberUtil;
import com.solreren.workerhome.util.RsaUtil;
import com.solreren.workerhome.util.StringUtil;

public class PayActivity extends BaseActivity {
    private OrderController payOrderService;
    private AliController payService;
    /**
     * Score sent by evaluateOrder; star taps set it to twice the star's position (2, 4, 6, 8 or
     * 10), and it starts at 10 so a user who taps no star sends the top score.
     */
    private Integer starScore = 10;
    private ImageView star1Image;
    private ImageView star2Image;
    private ImageView star3Image;
    private ImageView star4Image;
    private ImageView star5Image;
    private TextView workerIdText;
    private TextView orderNoText;
    private TextView serviceNameText;
    private NetworkImageView photoImage;
    private TextView memoText;
    private TextView priceText;
    private TextView reasonText;
    private TextView modifyPriceText;
    /**
     * Holds the amount to pay as text; getAliPayKey and submitPayOrder both read it back instead
     * of recomputing it, so initData must fill it before either runs.
     */
    TextView payPriceText;
    private TextView payText;
    private RelativeLayout alipayLayout;
    private RelativeLayout wechatLayout;
    private RelativeLayout ownLayout;
    private RelativeLayout unionLayout;
    /**
     * Order taken from the "userOrderEntity" extra; initData dereferences it straight away, so the
     * extra must be present.
     */
    UserOrderEntity orderEntity;
    /**
     * Nothing in this class assigns it; it is package-visible, and the pay button shows a failure
     * toast instead of starting Alipay while it is null.
     */
    UserPayOrderEntity payOrderEntity;
    /**
     * Modified price from the "modifyPrice" extra; 0 stands for none passed, so the price views
     * fall back to planSum, and a real price of 0 falls back too.
     */
    private double newPrice = 0;
    /**
     * 支付方式，2 为支付宝
     */
    private int payType = 2;

    @Override
    public void onCreateMyView() {
        setContentView(R.layout.activity_pay);
    }

    @Override
    protected void initData() {
        newPrice = getIntent().getDoubleExtra("modifyPrice", 0);
        orderEntity = (UserOrderEntity) getIntent().getSerializableExtra("userOrderEntity");
        // A price changed on PayModifyOrderActivity comes with its reason, which is shown and sent.
        if (getIntent().hasExtra("reason")) {
            // Overwrites any reason already on the order, so the text shown and later sent by
            // submitPayOrder is the one from the Intent.
            orderEntity.modifyReason = getIntent().getStringExtra("reason");
        }
        // Only the first worker's id is shown; a null or empty list leaves workerIdText unchanged,
        // and that text is what updateWorkerStatus and submitPayOrder send.
        if (orderEntity.workerInfo != null && orderEntity.workerInfo.size() > 0) {
            workerIdText.setText(orderEntity.workerInfo.get(0).workerId);
        }
        orderNoText.setText(orderEntity.orderNo);
        serviceNameText.setText("[" + orderEntity.categoryName + "]");
        memoText.setText(orderEntity.memo);
        // The photo loads only when the first attachment has a non-blank URL; stub and error
        // images are set before the URL so they apply during and after a failed load.
        if (orderEntity.comInfo != null && orderEntity.comInfo.size() > 0 && StringUtil.isNotBlank(orderEntity.comInfo.get(0).fileUrl)) {
            photoImage.setDefaultImageResId(R.mipmap.icon_stub);
            photoImage.setErrorImageResId(R.mipmap.icon_error);
            photoImage.setImageUrl(orderEntity.comInfo.get(0).fileUrl, ImageLoaderManager.getInstance().getImageLoader());
        }
        priceText.setText(String.valueOf(orderEntity.planSum));
        reasonText.setText("改价原因:" + orderEntity.modifyReason);
        // With "modifyPrice" 99.5 the label shows 99.5; with no extra it shows
        // orderEntity.planSum.
        modifyPriceText.setText("改后价格: " + String.valueOf(newPrice == 0 ? orderEntity.planSum : newPrice) + " 元");
        // Same value as the label above but bare, so NumberUtil.parseDouble can read it back in
        // submitPayOrder.
        payPriceText.setText(String.valueOf(newPrice == 0 ? orderEntity.planSum : newPrice));
        payOrderService = new OrderController();
        payService = new AliController();
        // This needs payService, so it must come after the controllers are created.
        getAliPayKey();

    }

    @Override
    protected void initOnClick() {
        // All four pay rows, the pay button and the five stars go to onMyClick; the WeChat and
        // union rows are registered only so they can show a toast.
        alipayLayout.setOnClickListener(this);
        wechatLayout.setOnClickListener(this);
        ownLayout.setOnClickListener(this);
        unionLayout.setOnClickListener(this);
        payText.setOnClickListener(this);
        star1Image.setOnClickListener(this);
        star2Image.setOnClickListener(this);
        star3Image.setOnClickListener(this);
        star4Image.setOnClickListener(this);
        star5Image.setOnClickListener(this);

    }

    @Override
    protected void initViews() {
        initTopBarForOnlyTitle(getString(R.string.pay));
        star1Image = (ImageView) findViewById(R.id.tv_star1);
        star2Image = (ImageView) findViewById(R.id.tv_star2);
        star3Image = (ImageView) findViewById(R.id.tv_star3);
        star4Image = (ImageView) findViewById(R.id.tv_star4);
        star5Image = (ImageView) findViewById(R.id.tv_star5);
        workerIdText = (TextView) findViewById(R.id.tv_worker_id);
        orderNoText = (TextView) findViewById(R.id.tv_order);
        serviceNameText = (TextView) findViewById(R.id.tv_service_name);
        photoImage = (NetworkImageView) findViewById(R.id.iv_photo1);
        memoText = (TextView) findViewById(R.id.tv_service_memo);
        priceText = (TextView) findViewById(R.id.tv_price);
        reasonText = (TextView) findViewById(R.id.tv_reason);
        modifyPriceText = (TextView) findViewById(R.id.tv_modify_price);
        payPriceText = (TextView) findViewById(R.id.tv_modify_price2);
        payText = (TextView) findViewById(R.id.tv_pay);
        alipayLayout = (RelativeLayout) findViewById(R.id.pay_item_alipay);
        wechatLayout = (RelativeLayout) findViewById(R.id.pay_wechat);
        ownLayout = (RelativeLayout) findViewById(R.id.pay_item_own);
        unionLayout = (RelativeLayout) findViewById(R.id.pay_item_union);

    }

    @Override
    public void onMyClick(View v) {
        switch (v.getId()) {
            // The child at index 3 of each pay row is cast to ImageView and used as its check
            // mark; choosing a row marks it, clears the other three, then records payType.
            case R.id.pay_item_alipay:
                ((ImageView) alipayLayout.getChildAt(3)).setImageResource(R.mipmap.ai_pay_selected);
                ((ImageView) wechatLayout.getChildAt(3)).setImageResource(R.mipmap.ai_pay_normal);
                ((ImageView) ownLayout.getChildAt(3)).setImageResource(R.mipmap.ai_pay_normal);
                ((ImageView) unionLayout.getChildAt(3)).setImageResource(R.mipmap.ai_pay_normal);
                payType = 2;
                break;
            // Only shows a toast; payType and the check marks stay as they were.
            case R.id.pay_wechat:
                showShortToast("敬请期待!");
                break;
            case R.id.pay_item_own:
                ((ImageView) alipayLayout.getChildAt(3)).setImageResource(R.mipmap.ai_pay_normal);
                ((ImageView) wechatLayout.getChildAt(3)).setImageResource(R.mipmap.ai_pay_normal);
                ((ImageView) ownLayout.getChildAt(3)).setImageResource(R.mipmap.ai_pay_selected);
                ((ImageView) unionLayout.getChildAt(3)).setImageResource(R.mipmap.ai_pay_normal);
                payType = 4;
                break;
            case R.id.pay_item_union:
                showShortToast("敬请期待!");
                break;
            case R.id.tv_pay:
                // payType 2 without payOrderEntity gives a failure toast, with it starts
                // AlipayHelper; payType 4 posts the order itself. Only 2 and 4 are ever assigned.
                if (payType == 2 && payOrderEntity == null) {
                    showShortToast("支付调取失败!");
                } else if (payType == 2) {
                    new AlipayHelper(payOrderEntity, handler, this).pay();
                } else if (payType == 4) {
                    submitPayOrder();
                }
                break;
            // Only stars 2 to 5 are repainted: every star up to the tapped one is shown selected,
            // the rest unselected. For example, tapping star 3 selects stars 2 and 3 and sets the
            // score to 6. The last tap wins.
            case R.id.tv_star1:
                star2Image.setImageResource(R.mipmap.praise_star_unselect);
                star3Image.setImageResource(R.mipmap.praise_star_unselect);
                star4Image.setImageResource(R.mipmap.praise_star_unselect);
                star5Image.setImageResource(R.mipmap.praise_star_unselect);
                starScore = 2;
                break;
            case R.id.tv_star2:
                star2Image.setImageResource(R.mipmap.praise_star_selected);
                star3Image.setImageResource(R.mipmap.praise_star_unselect);
                star4Image.setImageResource(R.mipmap.praise_star_unselect);
                star5Image.setImageResource(R.mipmap.praise_star_unselect);
                starScore = 4;
                break;
            case R.id.tv_star3:
                star2Image.setImageResource(R.mipmap.praise_star_selected);
                star3Image.setImageResource(R.mipmap.praise_star_selected);
                star4Image.setImageResource(R.mipmap.praise_star_unselect);
                star5Image.setImageResource(R.mipmap.praise_star_unselect);
                starScore = 6;
                break;

            case R.id.tv_star4:
                star2Image.setImageResource(R.mipmap.praise_star_selected);
                star3Image.setImageResource(R.mipmap.praise_star_selected);
                star4Image.setImageResource(R.mipmap.praise_star_selected);
                star5Image.setImageResource(R.mipmap.praise_star_unselect);
                starScore = 8;
                break;
            case R.id.tv_star5:
                star2Image.setImageResource(R.mipmap.praise_star_selected);
                star3Image.setImageResource(R.mipmap.praise_star_selected);
                star4Image.setImageResource(R.mipmap.praise_star_selected);
                star5Image.setImageResource(R.mipmap.praise_star_selected);
                starScore = 10;
                break;
        }
    }

    /**
     * 请求获取支付宝KEY
     */
    private void getAliPayKey() {

        // The token is RSA-encrypted with itself as key, and the result travels beside the token as
        // the signature.
        String token = mConfigDao.getToken();
        String mySign = RsaUtil.encryptString(token, mConfigDao.getToken());
        // The order number and the price to pay go with the request, as in the deposit flow.
        payService.requestAliOrder(getString(R.string.commonUrl), token,
                mySign, orderEntity.orderNo, getString(R.string.FsGetAliPayKey),
                payPriceText.getText().toString(), new AliPayKeyCallback(this));
    }
    /**
     * 支付结果处理
     */
    Handler handler = new PayActivityHandler(this);

    /**
     * 提交工人状态更新
     */
    final void updateWorkerStatus() {

        // Unlike the other requests this one sends no RSA signature; it sends the fixed status "3"
        // and the worker id read from workerIdText, which is the id initData displayed.
        String token = mConfigDao.getToken();

        showLoadingDialog(getString(R.string.loading));
        payOrderService.updateWorkerStatus(getString(R.string.commonUrl),
                token, orderEntity.orderNo, "3",
                workerIdText.getText().toString(),
                getString(R.string.FsUpdateWorkerStatusNew),
                new WorkerStatusCallback(this));
    }

    /**
     * 提交支付订单
     */
    final void submitPayOrder() {

        // Reached from onMyClick for payType 4; the token is signed the same way as in
        // getAliPayKey, and modifyReason carries the "reason" extra when one was passed.
        String token = mConfigDao.getToken();
        String mySign = RsaUtil.encryptString(token, mConfigDao.getToken());
        // The loading dialog goes up before the request; PaySuccessCallback is given this activity
        // for the reply.
        showLoadingDialog(getString(R.string.loading));
        // The amount comes from payPriceText, so it is the modified price when one was passed
        // and planSum otherwise. payType is sent as text, e.g. "4".
        payOrderService.payOrder(getString(R.string.commonUrl),
                 token, orderEntity.orderNo, mySign, NumberUtil.parseDouble(payPriceText.getText().toString()),
                workerIdText.getText().toString(), orderEntity.modifyReason, String.valueOf(payType),
                getString(R.string.FsPayOrder),
                new PaySuccessCallback(this));
    }


    /**
     * 提交评价
     */
    final void evaluateOrder() {

        // Sends starScore, last set by a star tap or 10 by default, together with the order number
        // and the signed token to FsEvaluateOrder.
        String token = mConfigDao.getToken();
        String mySign = RsaUtil.encryptString(token, mConfigDao.getToken());
        showLoadingDialog(getString(R.string.loading));
        payOrderService.submitPoints(getString(R.string.commonUrl), token, orderEntity.orderNo, mySign, starScore, "",
                getString(R.string.FsEvaluateOrder), new CommentResultCallback(this));
    }


}
