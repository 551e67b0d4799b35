/*
 * Builds a deposit payment screen from a list of service types passed in the Intent. Each type
 * with a non-zero worker count adds count × priceDeposit to a BigDecimal total and fills the next
 * of seven label rows. initData then asks OrderController for a deposit order number through
 * DepositOrderCallback. getAliPayKey, which takes a price and an order number, requests Alipay
 * order info through DepositAliPayKeyCallback. Tapping pay with Alipay selected hands
 * payOrderEntity to AlipayHelper with handler, a DepositPayResultHandler; only the Alipay row can
 * be chosen, and the other rows just toast.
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
import com.solreren.workerhome.core.e.a.AlipayHelper;
import com.solreren.workerhome.entity.ServiceTypeEntity;
import com.solreren.workerhome.entity.UserPayOrderEntity;
import com.solreren.workerhome.ui.activity.base.BaseActivity;
import com.solreren.workerhome.util.NumberUtil;
import com.solreren.workerhome.util.RsaUtil;
import com.solreren.workerhome.util.StringUtil;

import java.math.BigDecimal;
import java.util.ArrayList;

public class PayDepositActivity extends BaseActivity {
    /**
     * 获取加密后的KEY
     */
    private AliController payService;
    /**
     * Used only by loadDepositOrderNo to fetch the deposit order number.
     */
    private OrderController orderNoService;
    private TextView serviceNameText;
    private TextView serviceMemoText;
    private TextView service1Text;
    private TextView service1MemoText;
    private TextView service2Text;
    private TextView service2MemoText;
    private TextView service3Text;
    private TextView service3MemoText;
    private TextView service4Text;
    private TextView service4MemoText;
    private TextView service5Text;
    private TextView service5MemoText;
    private TextView service6Text;
    private TextView service6MemoText;
    private TextView service7Text;
    private TextView service7MemoText;
    /**
     * Taken from the "serviceTypeEntities" extra; when it is null the total stays 0 and no service
     * row is filled.
     */
    private ArrayList<ServiceTypeEntity> serviceTypes;
    /**
     * Both this and payPriceText show the same total; they are package-visible.
     */
    TextView paidDepositText;
    TextView payPriceText;
    private TextView payText;
    private RelativeLayout alipayLayout;
    private RelativeLayout wechatLayout;
    private RelativeLayout ownLayout;
    private RelativeLayout unionLayout;
    /**
     * Nothing in this class assigns it; pay shows a failure toast instead of starting Alipay while
     * it is null.
     */
    UserPayOrderEntity payOrderEntity;
    /**
     * 支付方式，2 为支付宝
     */
    private int payType = 2;

    @Override
    public void onCreateMyView() {
        setContentView(R.layout.activity_pay_deposit);
    }

    @Override
    protected void initData() {
        // An unchecked cast; a missing extra yields null, which the loop below allows for.
        serviceTypes = (ArrayList<ServiceTypeEntity>) getIntent().getSerializableExtra("serviceTypeEntities");
        String memo = getIntent().getStringExtra("tv_service_memo");
        // A blank or missing memo sets empty text, so the view never keeps text from the layout.
        if (StringUtil.isNotBlank(memo)) {
            serviceMemoText.setText(memo);
        } else {
            serviceMemoText.setText("");
        }
        // Summed as BigDecimal so deposits add without binary rounding; for example, 2 workers at
        // "50.5" and 1 at "30" give 2 × 50.5 + 1 × 30 = 131.
        BigDecimal totalPrice = new BigDecimal(0);
        if (serviceTypes != null) {
            int row = 0;
            for (ServiceTypeEntity serviceTypeEntity : serviceTypes) {
                // Entries with workCount 0 are skipped entirely: they get no row and add nothing
                // to the total.
                if (serviceTypeEntity.workCount != 0) {
                    totalPrice = totalPrice.add(new BigDecimal(serviceTypeEntity.workCount)
                            .multiply(NumberUtil.parseBigDecimal(serviceTypeEntity.priceDeposit)));
                    // row counts only the entries that were kept, so rows fill 1..7 without gaps. An
                    // eighth kept entry still adds to the total but gets no row.
                    row++;
                    // Only rows that get filled are made visible here; rows past the last kept
                    // entry keep the visibility set in the layout.
                    switch (row) {
                        case 1:
                            service1Text.setText(serviceTypeEntity.categoryName);
                            // For example, priceDeposit "50" and workCount 2 give "50 元 × 2 人".
                            service1MemoText.setText(serviceTypeEntity.priceDeposit + " 元 × " + serviceTypeEntity.workCount + " 人");
                            service1Text.setVisibility(View.VISIBLE);
                            service1MemoText.setVisibility(View.VISIBLE);
                            break;
                        case 2:
                            service2Text.setText(serviceTypeEntity.categoryName);
                            service2MemoText.setText(serviceTypeEntity.priceDeposit + " 元 × " + serviceTypeEntity.workCount + " 人");
                            service2Text.setVisibility(View.VISIBLE);
                            service2MemoText.setVisibility(View.VISIBLE);
                            break;
                        case 3:
                            service3Text.setText(serviceTypeEntity.categoryName);
                            service3MemoText.setText(serviceTypeEntity.priceDeposit + " 元 × " + serviceTypeEntity.workCount + " 人");
                            service3Text.setVisibility(View.VISIBLE);
                            service3MemoText.setVisibility(View.VISIBLE);
                            break;
                        case 4:
                            service4Text.setText(serviceTypeEntity.categoryName);
                            service4MemoText.setText(serviceTypeEntity.priceDeposit + " 元 × " + serviceTypeEntity.workCount + " 人");
                            service4Text.setVisibility(View.VISIBLE);
                            service4MemoText.setVisibility(View.VISIBLE);
                            break;
                        case 5:
                            service5Text.setText(serviceTypeEntity.categoryName);
                            service5MemoText.setText(serviceTypeEntity.priceDeposit + " 元 × " + serviceTypeEntity.workCount + " 人");
                            service5Text.setVisibility(View.VISIBLE);
                            service5MemoText.setVisibility(View.VISIBLE);
                            break;
                        case 6:
                            service6Text.setText(serviceTypeEntity.categoryName);
                            service6MemoText.setText(serviceTypeEntity.priceDeposit + " 元 × " + serviceTypeEntity.workCount + " 人");
                            service6Text.setVisibility(View.VISIBLE);
                            service6MemoText.setVisibility(View.VISIBLE);
                            break;
                        case 7:
                            service7Text.setText(serviceTypeEntity.categoryName);
                            service7MemoText.setText(serviceTypeEntity.priceDeposit + " 元 × " + serviceTypeEntity.workCount + " 人");
                            service7Text.setVisibility(View.VISIBLE);
                            service7MemoText.setVisibility(View.VISIBLE);
                            break;
                    }
                }
            }
        }
        // An empty or null list leaves both views showing the total as "0".
        paidDepositText.setText(String.valueOf(totalPrice));
        payPriceText.setText(String.valueOf(totalPrice));
        // Both controllers must exist before loadDepositOrderNo, which uses orderNoService at
        // once.
        payService = new AliController();
        orderNoService = new OrderController();
        loadDepositOrderNo();
    }

    @Override
    protected void initOnClick() {
        // The WeChat, own and union rows are registered only so they can show their toasts.
        alipayLayout.setOnClickListener(this);
        wechatLayout.setOnClickListener(this);
        ownLayout.setOnClickListener(this);
        unionLayout.setOnClickListener(this);
        payText.setOnClickListener(this);

    }

    @Override
    protected void initViews() {
        initTopBarForLeft(getString(R.string.pay), R.drawable.btn_back);
        service1Text = (TextView) findViewById(R.id.tv_service1);
        service1MemoText = (TextView) findViewById(R.id.tv_service_memo1);
        service2Text = (TextView) findViewById(R.id.tv_service2);
        service2MemoText = (TextView) findViewById(R.id.tv_service_memo2);
        service3Text = (TextView) findViewById(R.id.tv_service3);
        service3MemoText = (TextView) findViewById(R.id.tv_service_memo3);
        service4Text = (TextView) findViewById(R.id.tv_service4);
        service4MemoText = (TextView) findViewById(R.id.tv_service_memo4);
        service5Text = (TextView) findViewById(R.id.tv_service5);
        service5MemoText = (TextView) findViewById(R.id.tv_service_memo5);
        service6Text = (TextView) findViewById(R.id.tv_service6);
        service6MemoText = (TextView) findViewById(R.id.tv_service_memo6);
        service7Text = (TextView) findViewById(R.id.tv_service7);
        service7MemoText = (TextView) findViewById(R.id.tv_service_memo7);
        serviceNameText = (TextView) findViewById(R.id.tv_service_name);
        serviceMemoText = (TextView) findViewById(R.id.tv_service_memo);
        paidDepositText = (TextView) findViewById(R.id.tv_paid_deposit);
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
            // As in PayActivity, the child at index 3 of each row is the check mark; this is the
            // only row here that changes the marks or payType.
            case R.id.pay_item_alipay:
                ((ImageView) alipayLayout.getChildAt(3)).setImageResource(R.mipmap.ai_pay_selected);
                ((ImageView) wechatLayout.getChildAt(3)).setImageResource(R.mipmap.ai_pay_normal);
                ((ImageView) ownLayout.getChildAt(3)).setImageResource(R.mipmap.ai_pay_normal);
                ((ImageView) unionLayout.getChildAt(3)).setImageResource(R.mipmap.ai_pay_normal);
                payType = 2;
                break;
            case R.id.pay_wechat:
                showShortToast("敬请期待!");
                break;
            // Unlike PayActivity, this row only toasts and never sets payType, so payType stays 2.
            case R.id.pay_item_own:
                showShortToast("暂不支持!");
                break;
            case R.id.pay_item_union:
                showShortToast("敬请期待!");
                break;
            case R.id.tv_pay:
                // With payType 2, a null payOrderEntity gives a failure toast; otherwise
                // AlipayHelper starts with handler and this activity.
                if (payType == 2) {
                    if (payOrderEntity == null) {
                        showShortToast("支付调取失败!");
                    } else {
                        new AlipayHelper(payOrderEntity, handler, this).pay();
                    }
                } else if (payType == 4) {
                }
                break;

        }
    }

    /**
     * 请求获取支付宝KEY
     */
    final void getAliPayKey(String price, String orderNo) {

        // The deposit order number goes to the request and to the callback; price (the total)
        // goes as the price the server signs the order info with.
        String token = mConfigDao.getToken();
        // Signed the same way as in PayActivity: the token RSA-encrypted with the token itself.
        String mySign = RsaUtil.encryptString(token, mConfigDao.getToken());
        payService.requestAliOrder(getString(R.string.commonUrl), token,
                mySign, orderNo, getString(R.string.FsGetAliPayKey), price,
                new DepositAliPayKeyCallback(this, orderNo));
    }

    /**
     * 支付结果处理
     */
    Handler handler = new DepositPayResultHandler(this);

    /**
     * 获取保证金订单号
     */
    private void loadDepositOrderNo() {
        // Sends only the token to FsGetDepositOrderNo; a loading dialog naming the step is shown
        // first, and DepositOrderCallback is given this activity for the reply.
        String token = mConfigDao.getToken();
        showLoadingDialog("正在获取保证金订单号");
        orderNoService.queryOrderByUser(getString(R.string.commonUrl),
                getString(R.string.FsGetDepositOrderNo), token,
                new DepositOrderCallback(this));
    }
}
