/*
 * Shows a payable order received in the "userOrderEntity" extra and lets the worker change its
 * price before paying. The price editor is UpdateCommonActivity, started with request 113. Its
 * returned text is parsed into modifyPrice and shown in the price field. Pressing pay forwards the
 * order, modifyPrice and the reason text to PayActivity, and a changed price needs a reason first.
 */
package com.solreren.workerhome.ui.activity.pay;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.solreren.workerhome.R;
import com.solreren.workerhome.core.image.ImageLoaderManager;
import com.android.volley.toolbox.NetworkImageView;
import com.solreren.workerhome.entity.UserOrderEntity;
import com.solreren.workerhome.ui.activity.base.BaseActivity;
import com.solreren.workerhome.ui.activity.login.UpdateCommonActivity;
import com.solreren.workerhome.util.NumberUtil;
import com.solreren.workerhome.util.StringUtil;

public class PayModifyOrderActivity extends BaseActivity {

	private ScrollView scrollView;
	private TextView workerIdText;
	private TextView userNameText;
	private TextView mobileText;
	private TextView addressText;
	private TextView serviceNameText;
	private TextView serviceMemoText;

	private NetworkImageView photo1;
	private NetworkImageView photo2;
	private NetworkImageView photo3;
	private NetworkImageView photo4;

	private TextView timesText;
	private TextView priceText;
	private EditText contentEdit;
	private TextView modifyPriceButton;
	private TextView orderNoText;
	private TextView createTimeText;
	private TextView applyTimeText;
	
	private TextView payButton;
	
	private UserOrderEntity orderEntity;
		
	/**
	 * Zero means no price change. The pay check reads this value and it is passed to PayActivity;
	 * only a parsed value above zero replaces the displayed price.
	 */
	private double modifyPrice = 0;

	@Override
	public void onCreateMyView() {
		setContentView(R.layout.activity_pay_modify);		
	}

	@Override
	protected void initViews() {
		initTopBarForLeft(
				"确认订单",
				R.drawable.btn_back
		);

		scrollView = (ScrollView) this.findViewById(R.id.niv_main);

		workerIdText = (TextView) findViewById(R.id.tv_worker_id);
		userNameText = (TextView) findViewById(R.id.tv_user);
		mobileText = (TextView) findViewById(R.id.tv_mobile);
		addressText = (TextView) findViewById(R.id.tv_address);
		serviceNameText = (TextView) findViewById(R.id.tv_service_name);
		serviceMemoText = (TextView) findViewById(R.id.tv_service_memo);

		photo1 = (NetworkImageView) findViewById(R.id.iv_photo1);
		photo2 = (NetworkImageView) findViewById(R.id.iv_photo2);
		photo3 = (NetworkImageView) findViewById(R.id.iv_photo3);
		photo4 = (NetworkImageView) findViewById(R.id.iv_photo4);

		timesText = (TextView) findViewById(R.id.tv_times);
		priceText = (TextView) findViewById(R.id.tv_price);

		contentEdit = (EditText) findViewById(R.id.et_content);
		modifyPriceButton = (TextView) findViewById(R.id.tv_modify_price);
		
		orderNoText = (TextView) findViewById(R.id.tv_order);
		createTimeText = (TextView) findViewById(R.id.tv_create_time);
		applyTimeText = (TextView) findViewById(R.id.tv_apply_time);		
		payButton = (TextView) findViewById(R.id.tv_pay);

	}

	@Override
	protected void initData() {
		// initData reads the views bound in initViews, so it must run after them. The extra must
		// be present, because the next line dereferences it.
		orderEntity = (UserOrderEntity) this.getIntent().getSerializableExtra("userOrderEntity");
		// When several workers are assigned, only the first one's id is shown.
		if(orderEntity.workerInfo!=null&&orderEntity.workerInfo.size()>0){
			workerIdText.setText(orderEntity.workerInfo.get(0).workerId);
		}		
		userNameText.setText(orderEntity.contactName);
		mobileText.setText(orderEntity.contactTel);
		addressText.setText(orderEntity.addressInfo);
		serviceNameText.setText("[" + orderEntity.categoryName + "]");
		serviceMemoText.setText(orderEntity.memo);

		// Up to four attachment photos map by position to photo1 through photo4. A slot loads only
		// if comInfo has that index and its fileUrl is not blank; otherwise the view keeps its
		// layout default. The stub image shows while loading and the error image shows if the
		// download fails.
		if(orderEntity.comInfo!=null&&orderEntity.comInfo.size()>0&&StringUtil.isNotBlank(orderEntity.comInfo.get(0).fileUrl)){
			photo1.setDefaultImageResId(R.mipmap.icon_stub);
			photo1.setErrorImageResId(R.mipmap.icon_error);
			photo1.setImageUrl(orderEntity.comInfo.get(0).fileUrl, ImageLoaderManager.getInstance().getImageLoader());
		}
		if(orderEntity.comInfo!=null&&orderEntity.comInfo.size()>1&&StringUtil.isNotBlank(orderEntity.comInfo.get(1).fileUrl)){
			photo2.setDefaultImageResId(R.mipmap.icon_stub);
			photo2.setErrorImageResId(R.mipmap.icon_error);
			photo2.setImageUrl(orderEntity.comInfo.get(1).fileUrl, ImageLoaderManager.getInstance().getImageLoader());
		}
		if(orderEntity.comInfo!=null&&orderEntity.comInfo.size()>2&&StringUtil.isNotBlank(orderEntity.comInfo.get(2).fileUrl)){
			photo3.setDefaultImageResId(R.mipmap.icon_stub);
			photo3.setErrorImageResId(R.mipmap.icon_error);
			photo3.setImageUrl(orderEntity.comInfo.get(2).fileUrl, ImageLoaderManager.getInstance().getImageLoader());
		}
		if(orderEntity.comInfo!=null&&orderEntity.comInfo.size()>3&&StringUtil.isNotBlank(orderEntity.comInfo.get(3).fileUrl)){
			photo4.setDefaultImageResId(R.mipmap.icon_stub);
			photo4.setErrorImageResId(R.mipmap.icon_error);
			photo4.setImageUrl(orderEntity.comInfo.get(3).fileUrl, ImageLoaderManager.getInstance().getImageLoader());
		}
				
		timesText.setText(orderEntity.preorderTime);
		// Shows the original planSum until an edited price comes back.
		priceText.setText(String.valueOf(orderEntity.planSum));
		
		orderNoText.setText(orderEntity.orderNo);
		createTimeText.setText(orderEntity.orderTime);
		applyTimeText.setText(orderEntity.orderReceivingTime);
	}

	@Override
	protected void initOnClick() {
		// Both buttons route to onMyClick through this activity acting as the listener.
		modifyPriceButton.setOnClickListener(this);
		payButton.setOnClickListener(this);
	}

	@Override
	public void onMyClick(View v) {
		switch (v.getId()) {
		case R.id.tv_modify_price:
			Intent intent = new Intent(mContext, UpdateCommonActivity.class);
			// onActivityResult matches the reply by result code 113, so the editor has to finish
			// with that code for the price to be picked up.
			intent.putExtra("opr", 113);
			startActivityForResult(intent,113);
			break;
		case R.id.tv_pay:
			// A reason is required only when modifyPrice is nonzero. With 0, a blank reason passes
			// and PayActivity receives 0 and an empty string.
			if(modifyPrice!=0&&StringUtil.isBlank(contentEdit.getText().toString())){
				showShortToast("请输入修改价格原因!");
			}else{
				Intent payIntent= new Intent(mContext, PayActivity.class);
				payIntent.putExtra("userOrderEntity", orderEntity);
				payIntent.putExtra("modifyPrice", modifyPrice);
				payIntent.putExtra("reason", contentEdit.getText().toString());
				// This screen is not finished, so returning from PayActivity comes back here with
				// the entered values still in place.
				startAnimActivity(payIntent);
			}			
			break;
		default:
			break;
		}		
	}
	
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Replies are told apart by result code; a cancelled editor leaves modifyPrice unchanged.
        switch (resultCode) {
            case RESULT_CANCELED:
                break;
            case 113:
            	// For example, "120.5" becomes 120.5 and replaces the displayed price. A result of
            	// zero or less is still stored in modifyPrice, but the displayed price keeps its
            	// old text.
            	modifyPrice = NumberUtil.parseDouble(data.getStringExtra("etCommon"));
            	if(modifyPrice>0){
            		priceText.setText(String.valueOf(modifyPrice));
            	}
                break;
        }
    }

}
