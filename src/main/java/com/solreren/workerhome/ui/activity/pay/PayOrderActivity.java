/*
 * Final payment screen for an order received in the "userOrderEntity" extra. As soon as data loads
 * it requests Alipay key data, then lets the user pick a payment method and a star rating.
 * Pressing pay either passes payOrderEntity and the OrderPayResultHandler to AlipayHelper, or, for
 * the pay_item_own method, submits the payment to the server directly. Server replies go to
 * callback objects built with this activity. submitPayOrder, submitEvaluation and
 * updateWorkerStatus are package-visible so those follow-up steps can be started from outside this
 * class.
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
import com.solreren.workerhome.core.e.a.AlipayHelper;
import com.android.volley.toolbox.NetworkImageView;
import com.solreren.workerhome.entity.UserOrderEntity;
import com.solreren.workerhome.entity.UserPayOrderEntity;
import com.solreren.workerhome.ui.activity.base.BaseActivity;
import com.solreren.workerhome.util.NumberUtil;
import com.solreren.workerhome.util.RsaUtil;
import com.solreren.workerhome.util.StringUtil;

public class PayOrderActivity extends BaseActivity {

	private TextView star1View;
	private TextView star2View;
	private TextView star3View;
	private TextView star4View;
	private TextView star5View;

	private TextView workerIdText;
	private TextView orderNoText;
	private TextView serviceNameText;
	private NetworkImageView photo1;
	private TextView serviceMemoText;
	
	
	private TextView priceText;	
	private TextView reasonText;
	private TextView orderTimeText;
	private TextView paidDepositText;
	
	/**
	 * Holds the amount actually charged. initData fills it with planSum, and both the Alipay key
	 * request and submitPayOrder read it back as text.
	 */
	TextView modifyPriceText;
	private TextView payButton;
	
	private RelativeLayout alipayItem;
	private RelativeLayout wechatItem;
	private RelativeLayout ownItem;
	private RelativeLayout unionItem;
	/**
	 * Set once in initData; every server request takes its orderNo.
	 */
	UserOrderEntity orderEntity;
	
	private OrderController orderService;
	private AliController payService;
	
	/**
	 * Score sent by submitEvaluation. Each star is worth twice its position: one star gives 2 and
	 * five stars give 10, so the default 10 matches five stars.
	 */
	private Integer rating = 10;
	/**
	 * 2 selects Alipay and 4 the pay_item_own method; these are the only values assigned, and
	 * Alipay is the default.
	 */
	private int payType = 2;
	/**
	 * Never assigned in this class. While it is null, an Alipay payment is refused with a toast.
	 */
	UserPayOrderEntity payOrderEntity;
		
	/**
	 * Requests Alipay key data for this order at the amount currently shown in modifyPriceText.
	 * The request is signed with RsaUtil from the user id and token, and the reply goes to
	 * OrderAliPayCallback.
	 */
	private void loadAlipayKey() {
		String userId = mConfigDao.getUserId();
		String sign = RsaUtil.encryptString(userId, mConfigDao.getToken());		
		payService.requestAliOrder(
				getString(R.string.commonUrl),
				userId,
				sign,
				orderEntity.orderNo,
				getString(R.string.FsGetAliPayKey),				
				modifyPriceText.getText().toString(),
				new OrderAliPayCallback(this)
		);
	}

	/**
	 * Receives the Alipay outcome; onMyClick hands it to AlipayHelper.
	 */
	Handler handler = new OrderPayResultHandler(this);
	
	/**
	 * Reached from the pay button when payType is 4. It sends the displayed amount parsed as a
	 * number, the displayed worker id and payType as text ("4"), and shows a loading dialog before
	 * the call.
	 */
	final void submitPayOrder(){
		String userId = mConfigDao.getUserId();
		String sign = RsaUtil.encryptString(userId, mConfigDao.getToken());
		showLoadingDialog(getString(R.string.loading));
		orderService.payOrder(
				getString(R.string.commonUrl),
				userId,
				orderEntity.orderNo,
				sign,
				NumberUtil.parseDouble(modifyPriceText.getText().toString()),
				workerIdText.getText().toString(),
				orderEntity.modifyReason,
				String.valueOf(payType),
				getString(R.string.FsPayOrder),
				new PayOrderCallback(this)
		);
	}
	
	/**
	 * Sends the chosen rating with an empty comment string; PayFinishCallback receives the reply.
	 */
	final void submitEvaluation(){
		String userId = mConfigDao.getUserId();
		String sign = RsaUtil.encryptString(userId, mConfigDao.getToken());
		showLoadingDialog(getString(R.string.loading));		
		orderService.submitPoints(
				getString(R.string.commonUrl),
				userId,
				orderEntity.orderNo,
				sign,
				rating,
				"",
				getString(R.string.FsEvaluateOrder),				
				new PayFinishCallback(this)
		);
	}
	
	/**
	 * Reports worker status "3" for this order and the displayed worker id. Unlike the other
	 * requests, it carries no RsaUtil signature.
	 */
	final void updateWorkerStatus(){
		String userId = mConfigDao.getUserId();
		showLoadingDialog(getString(R.string.loading));
		orderService.updateWorkerStatus(
				getString(R.string.commonUrl),
				userId,
				orderEntity.orderNo,
				"3",
				workerIdText.getText().toString(),
				getString(R.string.FsUpdateWorkerStatusNew),
				new OrderWorkerStatusCallback(this)
		);
	}
	
	@Override
	public void onCreateMyView() {
		setContentView(R.layout.activity_pay_order);		
	}

	@Override
	protected void initViews() {
		initTopBarForLeft(
				getString(R.string.pay),
				R.drawable.btn_back
		);
		
		star1View = (TextView) findViewById(R.id.tv_star1);
		star2View = (TextView) findViewById(R.id.tv_star2);
		star3View = (TextView) findViewById(R.id.tv_star3);
		star4View = (TextView) findViewById(R.id.tv_star4);
		star5View = (TextView) findViewById(R.id.tv_star5);
		
		workerIdText = (TextView) findViewById(R.id.tv_worker_id);
		orderNoText = (TextView) findViewById(R.id.tv_order);
		serviceNameText = (TextView) findViewById(R.id.tv_service_name);
		photo1 = (NetworkImageView) findViewById(R.id.iv_photo1);
		serviceMemoText = (TextView) findViewById(R.id.tv_service_memo);
		
		priceText = (TextView) findViewById(R.id.tv_price);
		reasonText = (TextView) findViewById(R.id.tv_reason);
		orderTimeText = (TextView) findViewById(R.id.tv_create_time);
		paidDepositText = (TextView) findViewById(R.id.tv_paid_deposit);
		
		modifyPriceText = (TextView) findViewById(R.id.tv_modify_price2);
		
		payButton = (TextView) findViewById(R.id.tv_pay);
		
		alipayItem = (RelativeLayout) findViewById(R.id.pay_item_alipay);
		wechatItem = (RelativeLayout) findViewById(R.id.pay_wechat);
		ownItem = (RelativeLayout) findViewById(R.id.pay_item_own);
		unionItem = (RelativeLayout) findViewById(R.id.pay_item_union);
	}
		

	@Override
	protected void initData() {
		orderEntity = (UserOrderEntity) this.getIntent().getSerializableExtra("userOrderEntity");
		// Only the first assigned worker's id is shown, and that text is what the payment and
		// status requests send.
		if(orderEntity.workerInfo!=null&&orderEntity.workerInfo.size()>0){
			workerIdText.setText(orderEntity.workerInfo.get(0).workerId);
		}		
		
		orderNoText.setText(orderEntity.orderNo);
		serviceNameText.setText("[" + orderEntity.categoryName + "]");
		serviceMemoText.setText(orderEntity.memo);

		if(orderEntity.comInfo!=null&&orderEntity.comInfo.size()>0&&StringUtil.isNotBlank(orderEntity.comInfo.get(0).fileUrl)){
			photo1.setDefaultImageResId(R.mipmap.icon_stub);
			photo1.setErrorImageResId(R.mipmap.icon_error);
			photo1.setImageUrl(orderEntity.comInfo.get(0).fileUrl, ImageLoaderManager.getInstance().getImageLoader());
		}

		priceText.setText(String.valueOf(orderEntity.planSum));
		reasonText.setText("改价备注:"+orderEntity.modifyReason);
		paidDepositText.setText(String.valueOf(orderEntity.paidDeposit));
		orderTimeText.setText("下单时间: "+orderEntity.orderTime);
		// Starting the charged amount at planSum means an unmodified order is paid at its planned
		// price, while priceText keeps that value for reference.
		modifyPriceText.setText(String.valueOf(orderEntity.planSum));

		// Both controllers must exist before loadAlipayKey runs below.
		orderService = new OrderController();
		payService = new AliController();
		
		// The key data is requested once, here, rather than when pay is pressed.
		loadAlipayKey();
	}

	@Override
	protected void initOnClick() {
		alipayItem.setOnClickListener(this);
		wechatItem.setOnClickListener(this);
		ownItem.setOnClickListener(this);
		unionItem.setOnClickListener(this);
		payButton.setOnClickListener(this);
		star1View.setOnClickListener(this);
		star2View.setOnClickListener(this);
		star3View.setOnClickListener(this);
		star4View.setOnClickListener(this);
		star5View.setOnClickListener(this);
	}

	@Override
	public void onMyClick(View v) {
		switch (v.getId()) {		
		case R.id.tv_pay:
			// With Alipay selected, the key data must already be present; otherwise a toast is
			// shown and nothing is sent.
			if(payType==2&&payOrderEntity==null){
				showShortToast("支付调取失败!");
			}else if(payType==2){
				new AlipayHelper(payOrderEntity, handler, this).pay();
			}else if(payType==4){
				submitPayOrder();
			}
			break;	
		// The first star keeps its layout background in every case; each choice only changes stars
		// 2 to 5.
		case R.id.tv_star1:
			star2View.setBackgroundResource(R.mipmap.praise_star_unselect);
			star3View.setBackgroundResource(R.mipmap.praise_star_unselect);
			star4View.setBackgroundResource(R.mipmap.praise_star_unselect);
			star5View.setBackgroundResource(R.mipmap.praise_star_unselect);
			this.rating = 2;
			break;
		case R.id.tv_star2:
			star2View.setBackgroundResource(R.mipmap.praise_star_selected);
			star3View.setBackgroundResource(R.mipmap.praise_star_unselect);
			star4View.setBackgroundResource(R.mipmap.praise_star_unselect);
			star5View.setBackgroundResource(R.mipmap.praise_star_unselect);
			this.rating = 4;
			break;
		case R.id.tv_star3:
			star2View.setBackgroundResource(R.mipmap.praise_star_selected);
			star3View.setBackgroundResource(R.mipmap.praise_star_selected);
			star4View.setBackgroundResource(R.mipmap.praise_star_unselect);
			star5View.setBackgroundResource(R.mipmap.praise_star_unselect);
			this.rating = 6;
			break;
		case R.id.tv_star4:
			star2View.setBackgroundResource(R.mipmap.praise_star_selected);
			star3View.setBackgroundResource(R.mipmap.praise_star_selected);
			star4View.setBackgroundResource(R.mipmap.praise_star_selected);
			star5View.setBackgroundResource(R.mipmap.praise_star_unselect);
			this.rating = 8;
			break;
		case R.id.tv_star5:
			star2View.setBackgroundResource(R.mipmap.praise_star_selected);
			star3View.setBackgroundResource(R.mipmap.praise_star_selected);
			star4View.setBackgroundResource(R.mipmap.praise_star_selected);
			star5View.setBackgroundResource(R.mipmap.praise_star_selected);
			this.rating = 10;
			break;

		// Each payment row's child at index 3 is its selection image; the layout must keep that
		// position for the ImageView cast to hold.
		case R.id.pay_item_alipay:
			((ImageView) alipayItem.getChildAt(3)).setImageResource(R.mipmap.ai_pay_selected);
			((ImageView) wechatItem.getChildAt(3)).setImageResource(R.mipmap.ai_pay_normal);
			((ImageView) ownItem.getChildAt(3)).setImageResource(R.mipmap.ai_pay_normal);
			((ImageView) unionItem.getChildAt(3)).setImageResource(R.mipmap.ai_pay_normal);
			payType = 2;
			break;
		// The WeChat and union entries only show a "stay tuned" toast and leave payType unchanged.
		case R.id.pay_wechat:
			showShortToast("敬请期待!");
			break;
		case R.id.pay_item_own:
			((ImageView) alipayItem.getChildAt(3)).setImageResource(R.mipmap.ai_pay_normal);
			((ImageView) wechatItem.getChildAt(3)).setImageResource(R.mipmap.ai_pay_normal);
			((ImageView) ownItem.getChildAt(3)).setImageResource(R.mipmap.ai_pay_selected);
			((ImageView) unionItem.getChildAt(3)).setImageResource(R.mipmap.ai_pay_normal);
			payType = 4;
			break;
		case R.id.pay_item_union:
			showShortToast("敬请期待!");
			break;			
		default:
			break;
		}
	}


}
