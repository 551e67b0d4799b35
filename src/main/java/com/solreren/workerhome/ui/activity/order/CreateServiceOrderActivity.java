/*
 * Builds a service order from a form: the user picks a main and a detailed service category, an
 * address, a visit time and up to four photos, and each picker returns its choice through
 * onActivityResult into the fields here. On start, initData fills in the saved default address and
 * requests the visit-time lists and the upload settings. Pressing submit validates the form,
 * uploads each chosen photo under a generated key, then sends the order with one picture URL per
 * key, built from bucket and endpoint. The select-worker button validates the same way but only
 * opens a confirmation dialog. Address changes can also arrive as an event on the bus registered
 * in onCreateMyView.
 */
package com.solreren.workerhome.ui.activity.order;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.solreren.workerhome.R;
import com.solreren.workerhome.api.AliController;
import com.solreren.workerhome.api.OrderController;
import com.solreren.workerhome.api.ServiceTimeApi;
import com.solreren.workerhome.core.upload.PhotoUploadTask;
import com.solreren.workerhome.util.BitmapUtil2;
import com.solreren.workerhome.util.RsaUtil;
import com.solreren.workerhome.util.StringUtil;
import com.solreren.workerhome.entity.ServiceEntity;
import com.solreren.workerhome.entity.ServiceTimeEntity;
import com.solreren.workerhome.entity.UserAddressEntity;
import com.solreren.workerhome.ui.activity.base.BaseActivity;
import com.solreren.workerhome.ui.activity.login.AddressActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class CreateServiceOrderActivity extends BaseActivity {

	public CreateServiceOrderActivity() {
	}

	/**
	 * Chosen service address, set from the saved default, the address picker result or the bus
	 * event; its id is sent as serviceAddressId.
	 */
	private UserAddressEntity address;
	private OrderController orderApi;
	private ServiceTimeApi serviceTimeApi;
	private AliController uploadKeyApi;

	RelativeLayout compLayout;
	RelativeLayout detailLayout;

	ImageView photo1View;
	ImageView photo2View;
	ImageView photo3View;
	ImageView photo4View;

	// 分类
	private ServiceEntity comprehensiveService;
	/**
	 * Detailed category; only its categoryId goes into the order, and its picker opens only after
	 * comprehensiveService is set.
	 */
	ServiceEntity detailService;
	TextView compText;
	TextView detailText;

	// 详细信息
	EditText contentEdit;
	ScrollView scrollView; // 外部滚动控件
	TextView addressText;
	EditText contactorEdit;
	EditText telEdit;
	TextView timesText;
	Button selectWorkerButton;

	// 图片路径
	String photo1Path;
	/**
	 * Local file paths from the image picker, one per slot; a blank path makes uploadPhotos skip
	 * that slot.
	 */
	String photo2Path;
	String photo3Path;
	String photo4Path;
	
	// 图片key
	String photo1Key;
	/**
	 * Storage keys set by uploadPhotos for each non-blank path and read by submitOrder, so
	 * uploadPhotos has to run before submitOrder for the photos to be listed.
	 */
	String photo2Key;
	String photo3Key;
	String photo4Key;
	
	private String serverUrl;//上传服务器地址

	// 上门时间
	ArrayList<ServiceTimeEntity> serviceDates;
	/**
	 * Visit date and time lists; this class only reads them, opening the time picker once both are
	 * non-null and indexing them with the positions the picker returns.
	 */
	ArrayList<ServiceTimeEntity> serviceTimes;
	int dateIndex = 0; // 选择时间的日期的索引
	int timeIndex = 0; // 选择时间的时分的索引

	Button submitButton;
	boolean submitting = false;

	// 阿里云配置信息
	String endpoint;// 上传文件服务器地址,全称
	String bucket;// 上传文件服务器存储图片命名空间
	/**
	 * Upload credentials, passed with bucket and endpoint to every PhotoUploadTask; this class
	 * only reads them.
	 */
	String accessKeyId;
	String accessKeySecret;

	/**
	 * 确认提交订单和选择服务人员的对话框
	 */
	private void showConfirmDialog(Context context) {
		// Both listeners receive this activity, and what follows either choice is decided in those
		// listener classes.
		AlertDialog.Builder confirmDialog = new AlertDialog.Builder(context);
		confirmDialog.setTitle("确认");
		confirmDialog.setMessage("您的订单将会提交,并为您匹配符合条件的工人,您要匹配工人吗?");
		confirmDialog.setPositiveButton("匹配工人", new CreateOrderConfirmListener(this));
		confirmDialog.setNegativeButton("取消", new CreateOrderCancelListener(this));
		confirmDialog.show();
	}

	/**
	 * 订单信息提交前验证
	 */
	private boolean checkOrderInput() {
		// Checks run in the order main category, detail category, address, visit time; the first
		// gap shows its prompt and returns false. Description, contact name and phone are not
		// checked here.
		if ((comprehensiveService == null || StringUtil
				.isBlank(comprehensiveService.categoryId))) {
			showShortToast("请先选择综合分类!");
			return false;
		}
		if ((detailService == null || StringUtil
				.isBlank(detailService.categoryId))) {
			showShortToast("请先选择详细分类!");
			return false;
		}

		if ((address == null || StringUtil
				.isBlank(String.valueOf(address.id)))) {
			showShortToast("请先选择联系地址!");
			return false;
		}
		// The visit time counts as chosen once a time picker result has written text into
		// timesText.
		if (TextUtils.isEmpty(timesText.getText().toString())) {
			showShortToast("请先选择预约上门时间!");
			return false;
		}
		return true;
	}

	/**
	 * 上传图片
	 */
	 final void uploadPhotos() {
		 
		 if(StringUtil.isNotBlank(photo1Path)){
			 try {
				// The key is the user id, the wall-clock time in milliseconds and the slot number, for
				// example user "42" at 1234 ms gives "user-orderpic/421234" + "1.png". The slot
				// digit keeps the four keys apart when the time is equal.
				photo1Key = "user-orderpic/" + mConfigDao.getUserId()+ System.currentTimeMillis()+ "1.png";
				// Each slot has its own try block, so an exception in one slot is printed and the
				// remaining slots are still tried.
				PhotoUploadTask task1 = new PhotoUploadTask( mContext ,bucket,photo1Key,photo1Path,accessKeySecret, accessKeyId,endpoint);
				task1.upload();
			} catch (Exception e) {
				e.printStackTrace();
			}
		 }
		 if (StringUtil.isNotBlank(photo2Path)) {
			 try {
				 photo2Key = "user-orderpic/" + mConfigDao.getUserId()+ System.currentTimeMillis()+"2.png";
				 PhotoUploadTask task2 = new PhotoUploadTask( mContext ,bucket,photo2Key,photo2Path,accessKeySecret, accessKeyId,endpoint);
				 task2.upload();
			} catch (Exception e) {
				e.printStackTrace();
			}
		 }
		 if (StringUtil.isNotBlank(photo3Path)) {
			 try {
				 photo3Key = "user-orderpic/" + mConfigDao.getUserId()+ System.currentTimeMillis()+"3.png";
				 PhotoUploadTask task3 = new PhotoUploadTask( mContext ,bucket,photo3Key,photo3Path,accessKeySecret, accessKeyId,endpoint);
				 task3.upload();
			} catch (Exception e) {
				e.printStackTrace();
			}
		 }
		 if (StringUtil.isNotBlank(photo4Path)) {
			 try {
				 photo4Key = "user-orderpic/" + mConfigDao.getUserId()+ System.currentTimeMillis()+"4.png";
				 PhotoUploadTask task4 = new PhotoUploadTask( mContext ,bucket,photo4Key,photo4Path,accessKeySecret, accessKeyId,endpoint);
				 task4.upload();
			} catch (Exception e) {
				e.printStackTrace();
			}
		 }
	 }
	

	
	/**
	 * 提交订单
	 * 
	 * @throws JSONException
	 */
	public void submitOrder() throws JSONException {
		showLoadingDialog(getString(R.string.loading));
		String url = getString(R.string.commonUrl);
		String userId = mConfigDao.getUserId();
		// The same userId and token signature is built in requestUploadKey and
		// requestServiceTimes.
		String sign = RsaUtil.encryptString(userId, mConfigDao.getToken());
		// Falls back to an empty string when no detail category is set; on the submit path
		// checkOrderInput has already required one.
		String categoryId = "";
		if (detailService != null) {
			categoryId = detailService.categoryId;
		}
		String content = contentEdit.getText().toString();
		String serviceAddressId = "";
		if (address != null) {
			serviceAddressId = String.valueOf(address.id);
		}
		String userTel = telEdit.getText().toString();
		String userName = contactorEdit.getText().toString();
		String serviceTime = timesText.getText().toString();

		List<String> pictures = new ArrayList<String>();
		
		serverUrl = "http://" + bucket + "." + endpoint;
		// URLs are listed in slot order and only for slots that have a key, so photos in slots 1
		// and 3 give a list of two URLs.
		if (StringUtil.isNotBlank(photo1Key)) {
			pictures.add(serverUrl + "/" + photo1Key);
		}
		if (StringUtil.isNotBlank(photo2Key)) {
			pictures.add(serverUrl + "/" + photo2Key);
		}
		if (StringUtil.isNotBlank(photo3Key)) {
			pictures.add(serverUrl + "/" + photo3Key);
		}
		if (StringUtil.isNotBlank(photo4Key)) {
			pictures.add(serverUrl + "/" + photo4Key);
		}

		// The response goes to CreateServiceOrderCallback, which is given this activity.
		orderApi.setServiceOrder(url, userId, sign, categoryId, content,
				serviceAddressId, userTel, userName, serviceTime, pictures,
				null, getString(R.string.FsSetServiceOrder),
				new CreateServiceOrderCallback(this));
	}

	/**
	 * 获取阿里云配置
	 */
	public void requestUploadKey() {

		String url = getString(R.string.commonUrl);
		String userId = mConfigDao.getUserId();
		String sign = RsaUtil.encryptString(userId, mConfigDao.getToken());
		// The response goes to AliConfigServiceCallback, which is given this activity.
		uploadKeyApi.requestAliToken(url, userId, sign,
				getString(R.string.FsGetUploadKey),
				new AliConfigServiceCallback(this));
	}

	/**
	 * 获取上门时间
	 */
	public void requestServiceTimes() {

		String url = getString(R.string.commonUrl);
		String userId = mConfigDao.getUserId();
		String sign = RsaUtil.encryptString(userId, mConfigDao.getToken());
		// The response goes to ServiceTimeCallback, which is given this activity.
		serviceTimeApi.queryServiceTime(url, userId, sign,
				getString(R.string.FsGetServiceTime), new ServiceTimeCallback(
						this));
	}

	@Override
	protected void initData() {
		orderApi = new OrderController();
		serviceTimeApi = new ServiceTimeApi();
		uploadKeyApi = new AliController();
		// Writes to views bound in initViews, so that has to run first. Address parts are joined
		// with no separators: province "A", city "B", district "C", street "D" and info "E" give
		// "ABCDE".
		if (null != mConfigDao.getDefaultAddress()) {
			UserAddressEntity userAddress = mConfigDao.getDefaultAddress();
			address = userAddress;
			addressText.setText(new StringBuffer()
					.append(userAddress.addressProvince)
					.append(userAddress.addressCity)
					.append(userAddress.addressDistrict)
					.append(userAddress.addressStreet)
					.append(userAddress.addressInfo));

			telEdit.setText(userAddress.userTel);
			contactorEdit.setText(userAddress.userName);
		}
		// Both requests go out once per initData call, before the user has touched the form.
		requestServiceTimes();
		requestUploadKey();
	}

	@Override
	protected void initOnClick() {
		// This activity is the listener for each view, and onMyClick switches on the same view
		// ids.
		compLayout.setOnClickListener(this);
		detailLayout.setOnClickListener(this);

		photo1View.setOnClickListener(this);
		photo2View.setOnClickListener(this);
		photo3View.setOnClickListener(this);
		photo4View.setOnClickListener(this);

		submitButton.setOnClickListener(this);
		addressText.setOnClickListener(this);
		timesText.setOnClickListener(this);
		selectWorkerButton.setOnClickListener(this);
		contentEdit.setOnClickListener(this);

	}

	@Override
	protected void initViews() {
		initTopBarForLeft(getString(R.string.order), R.drawable.btn_back);
		compLayout = (RelativeLayout) findViewById(R.id.rl_comp);
		detailLayout = (RelativeLayout) findViewById(R.id.rl_detail);

		photo1View = (ImageView) findViewById(R.id.iv_photo1);
		photo2View = (ImageView) findViewById(R.id.iv_photo2);
		photo3View = (ImageView) findViewById(R.id.iv_photo3);
		photo4View = (ImageView) findViewById(R.id.iv_photo4);

		compText = (TextView) findViewById(R.id.tv_comp);
		detailText = (TextView) findViewById(R.id.tv_detail);

		contentEdit = (EditText) findViewById(R.id.et_content);
		scrollView = (ScrollView) findViewById(R.id.scrollView);

		addressText = (TextView) findViewById(R.id.tv_address);
		timesText = (TextView) findViewById(R.id.tv_times);
		contactorEdit = (EditText) findViewById(R.id.et_contactor);
		telEdit = (EditText) findViewById(R.id.et_tel);

		submitButton = (Button) findViewById(R.id.submit);
		selectWorkerButton = (Button) findViewById(R.id.select_worker);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The category, detail, address and time pickers each finish with a result code equal to
		// their request code, which selects this branch; the photo picker returns 200 for requests
		// 201 to 204 and falls to the else branch.
		if (requestCode == resultCode) {
			if (resultCode == 105) {
				// 选择服务类别返回
				comprehensiveService = (ServiceEntity) data
						.getSerializableExtra("serviceEntity");
				if (comprehensiveService != null) {
					compText.setText(comprehensiveService.shortName);
				}
			}
			if (resultCode == 106) {
				// 选择详细分类返回
				detailService = (ServiceEntity) data
						.getSerializableExtra("serviceEntity");
				if (detailService != null) {
					// When measureName is exactly "面议" it is shown alone; otherwise the range is
					// shown, so minPrice 50, maxPrice 100 and measureName "m" give "50 - 100 m".
					if (detailService.measureName != null
							&& detailService.measureName.equals("面议")) {
						((TextView) findViewById(R.id.tv_price))
								.setText(new StringBuffer()
										.append(detailService.measureName));						
					} else {
						((TextView) findViewById(R.id.tv_price))
								.setText(new StringBuffer()
										.append(detailService.minPrice)
										.append(" ")
										.append("-")
										.append(" ")
										.append(detailService.maxPrice)
										.append(" ")
										.append(detailService.measureName));
					}
					detailText.setText(detailService.categoryName);
				}
			}
			// Tested on requestCode, but inside this branch it equals resultCode, so 116 holds for
			// both.
			if (requestCode == 116) {
				address = (UserAddressEntity) data
						.getSerializableExtra("userAddressEntity");
				if (address != null) {
					addressText.setText(new StringBuffer()
							.append(address.addressProvince)
							.append(address.addressCity)
							.append(address.addressDistrict)
							.append(address.addressStreet)
							.append(address.addressInfo));
					
					// A blank name or phone leaves the current field text as it is and shows a
					// prompt instead.
					if(StringUtil.isBlank(address.userName) || address.userName == null){
						
						showShortToast("请填写联系人姓名");
					}else{
						
						contactorEdit.setText(address.userName);
					}
					
					if(StringUtil.isBlank(address.userTel) || address.userTel == null){

						showShortToast("请填写联系人电话");
					}else{
						
						telEdit.setText(address.userTel);
					}

				}
			}
			if (resultCode == 108) {
				// 选择上门时间返回
				int index1 = data.getIntExtra("index1", -1);
				int index2 = data.getIntExtra("index2", -1);
				// A missing extra gives -1 and leaves the text unchanged; otherwise the date, a
				// space and the time are shown, so date "D" at index 0 and time "T" at index 2
				// give "D T".
				if (index1 >= 0 && index2 >= 0) {
					timesText.setText(serviceDates.get(index1).serviceDate
							+ " " + serviceTimes.get(index2).serviceTime);
				}
			}
		} else {
			// 选择图片返回
			if (requestCode == 201
					&& resultCode == 200) {
				try {
					String path = data.getStringExtra("path");
					// Decoding comes before the path is stored, so a file that fails to decode
					// leaves the slot's earlier path and image in place.
					Bitmap bitmap = BitmapUtil2.decodeScaledFile(path);
					photo1Path = path;
					photo1View.setImageBitmap(bitmap);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (requestCode == 202
					&& resultCode == 200) {
				try {
					String path = data.getStringExtra("path");
					Bitmap bitmap = BitmapUtil2.decodeScaledFile(path);
					photo2Path = path;
					photo2View.setImageBitmap(bitmap);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (requestCode == 203
					&& resultCode == 200) {
				try {
					String path = data.getStringExtra("path");
					Bitmap bitmap = BitmapUtil2.decodeScaledFile(path);
					photo3Path = path;
					photo3View.setImageBitmap(bitmap);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (requestCode == 204
					&& resultCode == 200) {
				try {
					String path = data.getStringExtra("path");
					Bitmap bitmap = BitmapUtil2.decodeScaledFile(path);
					photo4Path = path;
					photo4View.setImageBitmap(bitmap);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}


	@Override
	public void onCreateMyView() {
		setContentView(R.layout.activity_service_order);
		// Registration is what lets onEventMainThread receive address events.
		EventBus.getDefault().register(this);
	}

	@Subscriber(tag = "Event_SelectServiceAddress")
	public void onEventMainThread(UserAddressEntity entity) {
		address = entity;
		addressText.setText(new StringBuffer().append(entity.addressProvince)
				.append(entity.addressCity).append(entity.addressDistrict)
				.append(entity.addressStreet).append(entity.addressInfo));
		telEdit.setText(entity.userTel);
		contactorEdit.setText(entity.userName);
	}

	@Override
	public void onMyClick(View v) {
		switch (v.getId()) {
		case R.id.rl_comp:
		// Tapping the description field also opens the main-category picker, under the same
		// request code as the category row.
		case R.id.et_content:
			//选择分类
			Intent intent2Comp = new Intent(mContext, OrderItemActivity.class);
			startActivityForResult(intent2Comp, 105);
			break;
		case R.id.rl_detail:
			//选择详细分类
			if(comprehensiveService != null){					
				// The chosen main category and flag 106 are passed to the picker, and its result
				// comes back under 106.
				Intent intent2Detail = new Intent(mContext, OrderItemActivity.class);
				intent2Detail.putExtra("serviceEntity", comprehensiveService);
				intent2Detail.putExtra("flag", 106);
				startActivityForResult(intent2Detail,
						106);
			}else{
				showShortToast(getString(R.string.order_sign));
			}
			break;
		case R.id.iv_photo1:
			// 选择图片
			Intent intent1 = new Intent(mContext, PicOrCameraActivity.class);
			// Each slot sends its own "photo" extra and request code, 201 to 204, which
			// onActivityResult maps back to that slot.
			intent1.putExtra("photo", "photo1");
			startActivityForResult(intent1,
					201);
			break;
		case R.id.iv_photo2:
			// 选择图片
			Intent intent2 = new Intent(mContext, PicOrCameraActivity.class);
			intent2.putExtra("photo", "photo2");
			startActivityForResult(intent2,
					202);
			break;
		case R.id.iv_photo3:
			// 选择图片
			Intent intent3 = new Intent(mContext, PicOrCameraActivity.class);
			intent3.putExtra("photo", "photo3");
			startActivityForResult(intent3,
					203);
			break;
		case R.id.iv_photo4:
			// 选择图片
			Intent intent4 = new Intent(mContext, PicOrCameraActivity.class);
			intent4.putExtra("photo", "photo4");
			startActivityForResult(intent4,
					204);
			break;
		case R.id.submit:
		case R.id.select_worker:

			if (checkOrderInput()) {
				if (checkLogin()) {
					// Submit uploads the photos, clears submitting and sends the order. Select worker
					// only asks for confirmation through the dialog.
					if (v.getId() == R.id.submit) {
						uploadPhotos();
						submitting = false;
						try {
							submitOrder();
						} catch (JSONException e) {
							e.printStackTrace();
						}
					} else {
						showConfirmDialog(this);
					}
				}
			}
			break;
		case R.id.tv_address:
			if (checkLogin()) {
				Intent intent = new Intent(mContext, AddressActivity.class);
				// The flag and from extras go to AddressActivity; its result comes back under 116.
				intent.putExtra("flag", 116);
				intent.putExtra("from", 117);
				startActivityForResult(intent,
						116);
			}
			break;
		case R.id.tv_times:
			Intent intent = new Intent(mContext, OrderTimeActivity.class);
			// If either list has not been set, the tap does nothing.
			if (serviceDates != null && serviceTimes != null) {
				intent.putExtra("dates", serviceDates);
				intent.putExtra("times", serviceTimes);
				startActivityForResult(intent,
						108);
			}
			break;
		}
	}
}
