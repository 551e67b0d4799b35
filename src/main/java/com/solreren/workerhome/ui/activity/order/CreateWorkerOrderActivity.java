/*
 * Collects a request for workers (a service address, contact name and phone, a time slot, worker
 * counts per category, a memo and up to four photos) and sends it as an order once a deposit
 * screen returns. initData binds the category grid to the serviceTypes list and starts three
 * loads: categories, time slots and upload credentials. Each load is answered by a callback built
 * around this activity. Pickers are opened with startActivityForResult, and their answers come
 * back to onActivityResult keyed by request code; an address can also arrive as an EventBus event.
 * Submitting validates the form and opens the deposit screen, and only the deposit screen's return
 * triggers the photo upload and order creation.
 */
package com.solreren.workerhome.ui.activity.order;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.solreren.workerhome.R;
import com.solreren.workerhome.api.AliController;
import com.solreren.workerhome.api.OrderController;
import com.solreren.workerhome.api.ServiceTimeApi;
import com.solreren.workerhome.api.WorkerController;
import com.solreren.workerhome.core.upload.PhotoUploadTask;
import com.solreren.workerhome.entity.ServiceTimeEntity;
import com.solreren.workerhome.entity.ServiceTypeEntity;
import com.solreren.workerhome.entity.UserAddressEntity;
import com.solreren.workerhome.ui.activity.base.BaseActivity;
import com.solreren.workerhome.ui.activity.login.AddressActivity;
import com.solreren.workerhome.ui.activity.pay.PayDepositActivity;
import com.solreren.workerhome.ui.adapter.CategoryAdapter;
import com.solreren.workerhome.ui.gui.GridViewWithOutScroll;
import com.solreren.workerhome.util.BitmapUtil2;
import com.solreren.workerhome.util.DeviceInfo;
import com.solreren.workerhome.util.NumberUtil;
import com.solreren.workerhome.util.RsaUtil;
import com.solreren.workerhome.util.StringUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class CreateWorkerOrderActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {
	
	//选择的服务地址
	private UserAddressEntity selectedAddress;
	
	// 服务时间
	ArrayList<ServiceTimeEntity> serviceDates;
	/**
	 * Both lists are passed whole to the time picker and indexed by the index1 and index2 values
	 * it returns; the picker opens only when both are non-null.
	 */
	ArrayList<ServiceTimeEntity> serviceTimes; 
	
	Button submitButton;

	EditText contactorEdit;

	EditText telEdit;

	TextView timeText;
	
	TextView addressText;

	/**
	 * Shows the total deposit, recomputed each time a worker selection returns.
	 */
	TextView depositText;
	
	EditText memoEdit;

	GridViewWithOutScroll workerTypeGrid;

	CategoryAdapter workerTypeAdapter;

	ImageView photoView1;

	ImageView photoView2;

	ImageView photoView3;

	ImageView photoView4;

	private OrderController workerOrderRequest;

	private ServiceTimeApi serviceTimeRequest;

	private AliController uploadKeyRequest;
	
	private WorkerController workerTypeRequest;

	/**
	 * Grid position of the category whose worker picker is open. It is set in onItemClick and read
	 * when result 114 arrives, so that result must follow a grid tap or unboxing null throws.
	 */
	private Integer selectedTypeIndex;

	/**
	 * Storage settings used for photo upload and for building photo URLs; this class only reads
	 * them, in uploadPhotos and submitOrder.
	 */
	String endpoint, bucketName, accessKeyId, accessSecret;
	private String bucketUrl;
	/**
	 * Object keys of the uploaded photos, one per slot; a blank key leaves that slot out of the
	 * order's picture list.
	 */
	String uploadedPhotoKey1, uploadedPhotoKey2, uploadedPhotoKey3,
			uploadedPhotoKey4;

	/**
	 * Local file paths picked for slots 1 to 4; a blank path means nothing is uploaded for that
	 * slot.
	 */
	String photoPath1, photoPath2, photoPath3, photoPath4;
    
	/**
	 * Shared list: the grid adapter shows it, the worker picker result edits workCount and workIds
	 * in place, validation sums it, and it is sent both with the order and to the deposit screen.
	 */
	ArrayList<ServiceTypeEntity> serviceTypes = new ArrayList<ServiceTypeEntity>();
	
	/**
	 * Builds the order from the form fields and the uploaded photo keys and sends it with paySN,
	 * which is the order number returned by the deposit screen; the response goes to
	 * WorkerOrderCompleteCallback.
	 */
	private void submitOrder(String paySN) throws JSONException {

		showLoadingDialog(getString(R.string.loading));

		String userId = mConfigDao.getUserId();
		String token = mConfigDao.getToken();
		// The signature is the user id encrypted with the stored token; the same pattern signs the
		// time-slot and upload-key requests.
		String sign = RsaUtil.encryptString(userId, token);

		String memo = memoEdit.getText().toString();
		
		// With no address chosen, the property id is sent as an empty string.
		String propertyId = "";
		if(selectedAddress != null){
			propertyId = String.valueOf(selectedAddress.id);
		}

		String tel = telEdit.getText().toString();
		
		String name = contactorEdit.getText().toString();
		
		// Appends seconds and a fraction to the picked slot text, so a slot ending in 09:30 is
		// sent ending in 09:30:00.000000.
		String stime = timeText.getText().toString() + ":00.000000";

		List<String> picList = new ArrayList<String>();

		bucketUrl = "http://" + bucketName + "." + endpoint;

		// Slots are checked in order 1 to 4 and blank ones are skipped. With photos only in slots
		// 2 and 4, the list has two entries, slot 2 first.
		if (StringUtil.isNotBlank(uploadedPhotoKey1)) {
			picList.add(bucketUrl + "/" + uploadedPhotoKey1);
		}

		if (StringUtil.isNotBlank(uploadedPhotoKey2)) {
			picList.add(bucketUrl + "/" + uploadedPhotoKey2);
		}

		if (StringUtil.isNotBlank(uploadedPhotoKey3)) {
			picList.add(bucketUrl + "/" + uploadedPhotoKey3);
		}

		if (StringUtil.isNotBlank(uploadedPhotoKey4)) {
			picList.add(bucketUrl + "/" + uploadedPhotoKey4);
		}
		
		workerOrderRequest.createServiceOrder(
				getString(R.string.commonUrl), userId, sign, 
				serviceTypes, memo, propertyId, tel, name, stime, picList, 
				getString(R.string.FsSetWorkerOrder), 
				paySN, new WorkerOrderCompleteCallback(this));
	}

	/**
	 * Requests categories by device identifier and user id, without the signature the other calls
	 * carry; ServiceTypeCallback receives the answer.
	 */
	private void loadWorkerTypes() {

		showLoadingDialog(getString(R.string.loading));

		String userId = mConfigDao.getUserId();
		String macAddress = DeviceInfo.getDeviceIdentifier();

		workerTypeRequest.getWorkerByDevice(getString(R.string.commonUrl),
				macAddress, userId, getString(R.string.FsGetWorkerType),
				new ServiceTypeCallback(this));
	}
	
	/**
	 * Checks the address, the category list, the total worker count and the time, in that order.
	 * It stops at the first failure with a toast and returns true only when every check passes.
	 */
	private boolean validateInput() {

		if (selectedAddress == null || StringUtil.isBlank(String.valueOf(selectedAddress.id))) {
			showShortToast("请先选择联系地址!");
			return false;
		}
		
		if ((serviceTypes == null )) {
			showShortToast("请选择需要的服务!");
			return false;
		}

		// Sums workCount over all categories: counts 0, 2 and 1 give 3 and pass, while all zeros
		// give 0 and fail.
		int workerCount = 0;
		for (int i = 0; i < serviceTypes.size(); i++) {
			if (serviceTypes.get(i).workCount != 0) {
				workerCount += serviceTypes.get(i).workCount;
			}
		}

		if (workerCount == 0) {
			showShortToast("请选择需要的服务并指定工人数,或选择工人!");
			return false;
		}

		if (StringUtil.isBlank(timeText.getText().toString())) {
			showShortToast("请选择预约时间!");
			return false;
		}

		return true;
	}

	/**
	 * Uploads each non-blank slot path under a fresh key and stores that key for submitOrder; a
	 * failure in one slot is printed and the remaining slots still run.
	 */
	private void uploadPhotos() {

		if (StringUtil.isNotBlank(photoPath1)) {
			try {
				// Key is "user-orderpic/" + user id + wall-clock time in ms + slot digit + ".png". For
				// example, user "42" at 1500 ms in slot 1 gives "user-orderpic/4215001.png".
				uploadedPhotoKey1 = "user-orderpic/" + mConfigDao.getUserId()
						+ System.currentTimeMillis() + "1.png";
				new PhotoUploadTask(mContext, bucketName, uploadedPhotoKey1,
						photoPath1, accessSecret, accessKeyId, endpoint)
						.upload();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		if (StringUtil.isNotBlank(photoPath2)) {
			try {
				uploadedPhotoKey2 = "user-orderpic/" + mConfigDao.getUserId()
						+ System.currentTimeMillis() + "2.png";
				new PhotoUploadTask(mContext, bucketName, uploadedPhotoKey2,
						photoPath2, accessSecret, accessKeyId, endpoint)
						.upload();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		if (StringUtil.isNotBlank(photoPath3)) {
			try {
				uploadedPhotoKey3 = "user-orderpic/" + mConfigDao.getUserId()
						+ System.currentTimeMillis() + "3.png";
				new PhotoUploadTask(mContext, bucketName, uploadedPhotoKey3,
						photoPath3, accessSecret, accessKeyId, endpoint)
						.upload();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		if (StringUtil.isNotBlank(photoPath4)) {
			try {
				uploadedPhotoKey4 = "user-orderpic/" + mConfigDao.getUserId()
						+ System.currentTimeMillis() + "4.png";
				new PhotoUploadTask(mContext, bucketName, uploadedPhotoKey4,
						photoPath4, accessSecret, accessKeyId, endpoint)
						.upload();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * Requests upload credentials, signed like the other calls; WorkerAliConfigCallback receives
	 * the answer.
	 */
	public void loadUploadKey() {
		String userId = mConfigDao.getUserId();
		String token = mConfigDao.getToken();
		String sign = RsaUtil.encryptString(userId, token);

		uploadKeyRequest.requestAliToken(getString(R.string.commonUrl), userId,
				sign, getString(R.string.FsGetUploadKey),
				new WorkerAliConfigCallback(this));
	}

	/**
	 * Requests the bookable dates and times for WorkerServiceTimeCallback; until both lists exist,
	 * tapping the time field does nothing.
	 */
	public void loadServiceTimes() {
		String userId = mConfigDao.getUserId();
		String token = mConfigDao.getToken();
		String sign = RsaUtil.encryptString(userId, token);

		serviceTimeRequest.queryServiceTime(getString(R.string.commonUrl), userId,
				sign, getString(R.string.FsGetServiceTime),
				new WorkerServiceTimeCallback(this));
	}

	@Override
	protected void initData() {
		workerOrderRequest = new OrderController();
		serviceTimeRequest = new ServiceTimeApi();
		uploadKeyRequest = new AliController();
		workerTypeRequest = new WorkerController();
		// The adapter holds the same serviceTypes list, so in-place edits appear after
		// notifyDataSetChanged.
		workerTypeAdapter = new CategoryAdapter(this, serviceTypes);
		workerTypeGrid.setAdapter(workerTypeAdapter);
		
		// A stored default address pre-fills the address, phone and contact fields; the address
		// parts are joined province first, with no separator.
		if(mConfigDao.getDefaultAddress() != null ){
			UserAddressEntity address = mConfigDao.getDefaultAddress();
			selectedAddress = address;
			addressText.setText(new StringBuffer().append(address.addressProvince)
					.append(address.addressCity).append(address.addressDistrict).append(address.addressStreet).append(address.addressInfo));
			
			telEdit.setText(address.userTel);
			
			contactorEdit.setText(address.userName);
		}
		// The three loads are started one after another without waiting, so their callbacks may
		// arrive in any order.
		loadWorkerTypes();
		loadServiceTimes();
		loadUploadKey();
	}

	@Override
	protected void initOnClick() {
		photoView1.setOnClickListener(this);
		photoView2.setOnClickListener(this);
		photoView3.setOnClickListener(this);
		photoView4.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		addressText.setOnClickListener(this);
		timeText.setOnClickListener(this);
		workerTypeGrid.setOnItemClickListener(this);
	}

	@Override
	protected void initViews() {
		initTopBarForLeft("创建需要工人订单",
				R.drawable.btn_back);
		photoView1 = (ImageView) findViewById(R.id.iv_photo1);
		photoView2 = (ImageView) findViewById(R.id.iv_photo2);
		photoView3 = (ImageView) findViewById(R.id.iv_photo3);
		photoView4 = (ImageView) findViewById(R.id.iv_photo4);

		memoEdit = (EditText) findViewById(R.id.et_content);
		addressText = (TextView) findViewById(R.id.tv_address);
		timeText = (TextView) findViewById(R.id.tv_times);

		contactorEdit = (EditText) findViewById(R.id.et_contactor);
		telEdit = (EditText) findViewById(R.id.et_tel);
		submitButton = (Button) findViewById(R.id.submit);
		
		workerTypeGrid = (GridViewWithOutScroll) findViewById(R.id.gridView_worker_type);
		depositText = (TextView) findViewById(R.id.tv_paid_deposit); 
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results for request codes 114, 115, 116 and 108 are handled only when the result code
		// equals the request code; photo results come back with 200 and fall to the else branch.
		if (requestCode == resultCode) {
			if (requestCode == resultCode) {
				// 115 means the deposit screen finished: the button is disabled against a second
				// submit, the photos are uploaded, then the order is sent with the returned
				// orderNO.
				if (resultCode == 115) {
					submitButton.setEnabled(false);
					// 先上传图片
					uploadPhotos();
					// 调接口
					try {
						submitOrder(data.getStringExtra("orderNO"));
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}
				// 114 means the worker picker finished for the category at selectedTypeIndex: its
				// count and ids are replaced, the grid is refreshed and the deposit recomputed.
				if (resultCode == 114) {

					ArrayList workIds = (ArrayList) data
							.getSerializableExtra("workIds");

					serviceTypes.get(selectedTypeIndex).workCount = data.getIntExtra(
							"workCount", 0);
					serviceTypes.get(selectedTypeIndex).workIds = workIds;
					workerTypeAdapter.notifyDataSetChanged();
					// The deposit is the sum of priceDeposit times workCount over categories that
					// have workers; 50 for 2 workers plus 30 for 1 worker gives 130.
					BigDecimal deposit = new BigDecimal(0);
					for (ServiceTypeEntity serviceTypeEntity : serviceTypes) {
						if (serviceTypeEntity.workCount > 0) {
							deposit = deposit
									.add(NumberUtil
											.parseBigDecimal(serviceTypeEntity.priceDeposit)
											.multiply(NumberUtil.toBigDecimal(Integer.valueOf(serviceTypeEntity.workCount))));
						}
					}
					depositText.setText(String.valueOf(deposit));
				}
			}
			
			// 116 means the address picker finished. A null address leaves the form unchanged, and
			// a blank name or phone keeps the current field text.
			if (requestCode == 116) {
				selectedAddress = (UserAddressEntity) data
					.getSerializableExtra("userAddressEntity");
				if(selectedAddress != null ){
					addressText.setText(new StringBuffer().append(selectedAddress.addressProvince)
							.append(selectedAddress.addressCity).append(selectedAddress.addressDistrict).append(selectedAddress.addressStreet).append(selectedAddress.addressInfo));
				
					if(!StringUtil.isBlank(selectedAddress.userName)){
						contactorEdit.setText(selectedAddress.userName);
					}

					if(!StringUtil.isBlank(selectedAddress.userTel)){
						telEdit.setText(selectedAddress.userTel);
					}
				}
			}
			
			// 108 means the time picker returned a date index and a time index; a missing index,
			// read as -1, leaves the time text unchanged.
			if (resultCode == 108) {
				int index1 = data.getIntExtra("index1", -1);
				int index2 = data.getIntExtra("index2", -1);
				if(index1 >= 0 && index2 >=0){
					timeText.setText(serviceDates.get(index1).serviceDate + " " + serviceTimes.get(index2).serviceTime);
				}
			}
		} else {
			// Request codes 201 to 204 map to photo slots 1 to 4. The path is stored only when
			// decoding returns without throwing, so a throw leaves the slot as it was.
			if (requestCode == 201 && resultCode == 200) {
				try {
					String path = data.getStringExtra("path");

					Bitmap bitmap = BitmapUtil2.decodeScaledFile(path);
					photoPath1 = path;
					photoView1.setImageBitmap(bitmap);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (requestCode == 202 && resultCode == 200) {
				try {
					String path = data.getStringExtra("path");
					Bitmap bitmap = BitmapUtil2.decodeScaledFile(path);
					photoPath2 = path;
					photoView2.setImageBitmap(bitmap);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			if (requestCode == 203 && resultCode == 200) {
				try {
					String path = data.getStringExtra("path");
					Bitmap bitmap = BitmapUtil2.decodeScaledFile(path);
					photoPath3 = path;
					photoView3.setImageBitmap(bitmap);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (requestCode == 204 && resultCode == 200) {
				try {
					String path = data.getStringExtra("path");
					Bitmap bitmap = BitmapUtil2.decodeScaledFile(path);
					photoPath4 = path;
					photoView4.setImageBitmap(bitmap);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

	}

	@Override
	public void onCreateMyView() {
		setContentView(R.layout.activity_worker_order);
		// Registering here lets the tagged subscriber below receive address events.
		EventBus.getDefault().register(this);
	} 

	/**
	 * Receives an address posted under this tag. Unlike result 116, it overwrites the phone and
	 * contact fields even when the new values are blank.
	 */
	@Subscriber(tag = "Event_SelectWorkerAddress")
	public void onEventMainThread(UserAddressEntity address) {
		this.selectedAddress = address;
		addressText.setText(new StringBuffer().append(address.addressProvince)
				.append(address.addressCity).append(address.addressDistrict).append(address.addressStreet).append(address.addressInfo));
		
		
		telEdit.setText(address.userTel);
		contactorEdit.setText(address.userName);
	}

	@Override
	public void onMyClick(View v) {
		Intent intent;
		switch (v.getId()) {
		// Each photo slot opens PicOrCameraActivity with its own request code, 201 to 204, which
		// onActivityResult maps back to the slot.
		case R.id.iv_photo1:
			intent = new Intent(mContext, PicOrCameraActivity.class);
			intent.putExtra("photo", "photo1");
			startActivityForResult(intent, 201);
			break;
		case R.id.iv_photo2:
			intent = new Intent(mContext, PicOrCameraActivity.class);
			intent.putExtra("photo", "photo2");
			startActivityForResult(intent, 202);
			break;
		case R.id.iv_photo3:
			intent = new Intent(mContext, PicOrCameraActivity.class);
			intent.putExtra("photo", "photo3");
			startActivityForResult(intent, 203);
			break;
		case R.id.iv_photo4:
			intent = new Intent(mContext, PicOrCameraActivity.class);
			intent.putExtra("photo", "photo4");
			startActivityForResult(intent, 204);
			break;
		// The address picker gets flag 116 and from 118, and its answer is expected back with 116
		// as both request and result code.
		case R.id.tv_address:
			intent = new Intent(mContext, AddressActivity.class);
			intent.putExtra("flag", 116);
			intent.putExtra("from", 118);
			startActivityForResult(intent, 116);
			break;
		case R.id.tv_times:
			intent = new Intent(mContext, OrderTimeActivity.class);
			// Without loaded dates and times, the click does nothing.
			if(serviceDates != null && serviceTimes != null){
				intent.putExtra("dates", serviceDates);
				intent.putExtra("times", serviceTimes);
				startActivityForResult(intent, 108);
			}
			break;
		case R.id.submit:
			// Only valid input opens the deposit screen; the order itself is sent when that screen
			// returns with result 115.
			if (validateInput()) {
				intent = new Intent(mContext, PayDepositActivity.class);
				intent.putExtra("serviceTypeEntities", serviceTypes);
				intent.putExtra("tv_service_memo", memoEdit.getText().toString());
				startActivityForResult(intent, 115);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Opens the worker picker for the tapped category with its current count, ids and per-worker
	 * deposit, plus the full list; the position is kept for the 114 result.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		Intent intent = new Intent(mContext, OrderSelectWorkerActivity.class);
		selectedTypeIndex = position;
		intent.putExtra("categoryId",
				serviceTypes.get(position).categoryId);
		intent.putExtra("categoryName",
				serviceTypes.get(position).categoryName);
		intent.putExtra("workCount",
				serviceTypes.get(position).workCount);
		intent.putExtra("paidDepositPer",
				serviceTypes.get(position).priceDeposit);
		intent.putExtra("workIds",
				serviceTypes.get(position).workIds);
		intent.putExtra("serviceTypeEntities", serviceTypes);

		startActivityForResult(intent, 114);
	}
}
