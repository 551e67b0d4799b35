/*
 * Shows and edits the signed-in user's profile as a list. initData loads the profile from the
 * server on first login or from the local user record otherwise, and showInfo copies the stored
 * fields into the seven-slot infoValues array behind MyInfoAdapter. Tapping a row opens a text
 * editor, an action sheet or the address screen, and onActivityResult writes the returned value
 * into infoValues, PrefsHelper's current user and the server. To change the avatar, the chosen
 * image is decoded, saved to avatarPath, uploaded with PhotoUploadTask, and its resulting URL is
 * posted. Each server request pairs the user id with a sign made by RsaUtil from that id and the
 * stored token.
 */
package com.solreren.workerhome.ui.activity.login;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.solreren.workerhome.R;
import com.solreren.workerhome.api.AliController;
import com.solreren.workerhome.api.ImagePathResolver;
import com.solreren.workerhome.api.UserController;
import com.solreren.workerhome.core.upload.PhotoUploadTask;
import com.solreren.workerhome.entity.UserEntity;
import com.solreren.workerhome.prefs.PrefsHelper;
import com.solreren.workerhome.ui.activity.base.BaseActivity;
import com.solreren.workerhome.ui.adapter.MyInfoAdapter;
import com.solreren.workerhome.ui.gui.ActionSheet;
import com.solreren.workerhome.ui.gui.ActionSheet.ActionSheetListener;
import com.solreren.workerhome.util.BitmapUtil2;
import com.solreren.workerhome.util.RsaUtil;
import com.solreren.workerhome.util.StringUtil;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class MyinfoActivity extends BaseActivity {
	ListView infoList;
	MyInfoAdapter infoAdapter;
	/**
	 * The decoded avatar is written to this local file, which setLocalUrl records and
	 * uploadAvatarFile sends.
	 */
	String avatarPath;
	/**
	 * 上传头像相关
	 */
	String accessKey;
	String secretKey;
	String bucket;
	String domain;

	private ImagePathResolver imageResolver;
	private UserController customerApi;
	private AliController uploadApi;
	/**
	 * Holds the object key of the latest upload; uploadAvatarFile assigns it only when avatarPath
	 * is not blank, and avatarUrl is built from whatever value it holds.
	 */
	private String avatarObjectKey;
	private String avatarUrl;
	/**
	 * Each slot keeps the "未设置" placeholder until showInfo, onEvent or onActivityResult writes it.
	 * After a write, notifyDataSetChanged refreshes the rows.
	 */
	String[] infoValues = { "未设置", // 昵称
			"未设置", // 名字
			"未设置", // 姓氏
			"未设置", // 性别
			"未设置", // 手机号
			"未设置", // 地址
			"未设置" // 邮箱
	};

	private ActionSheet.Builder photoSheet;
	private ActionSheet.Builder genderSheet;

	/**
	 * ActionSheet监听接口的实现类
	 */
	private ActionSheetListener sheetListener = new AvatarSheetListener(this);

	/**
	 * 加载用户资料
	 */
	private void loadCustomerInfo() {

		String account = mConfigDao.getUserId();
		// The sign is the user id encrypted with the stored token, and the same pair is built
		// before each request in this class.
		String sign = RsaUtil.encryptString(account, mConfigDao.getToken());
		showLoadingDialog(getString(R.string.loading));
		customerApi.validateUser(getString(R.string.commonUrl), account, sign,
				getString(R.string.FsGetCustomerInfo),
				new MyinfoLoadCallback(this));
	}

	/**
	 * 修改用户资料
	 */
	final void updateCustomerInfo() {

		String account = mConfigDao.getUserId();
		String sign = RsaUtil.encryptString(account, mConfigDao.getToken());

		// Posts the whole current profile held by PrefsHelper, not only the field just edited.
		// Callers therefore update PrefsHelper's current user first, as each branch of
		// onActivityResult does.
		customerApi.updateUserProfile(getString(R.string.commonUrl), sign,
				account, PrefsHelper.getInstance().currentUser.surname,
				PrefsHelper.getInstance().currentUser.givenName,
				PrefsHelper.getInstance().currentUser.nickname,
				PrefsHelper.getInstance().currentUser.mail,
				PrefsHelper.getInstance().currentUser.gender,
				getString(R.string.FsUpdateCustomerInfo),
				new ProfileUpdateCallback(this));
	}

	/**
	 * 从内部变量显示资料
	 */
	final void showInfo() {
		showLoadingDialog(null);
		// A null user or a blank field leaves the slot at its previous value. Phone and address
		// are overwritten from the config store without that check, even when empty.
		UserEntity data = mConfigDao.loadUser();

		if (data != null && !TextUtils.isEmpty(data.nickname)) {
			infoValues[0] = data.nickname;
		}
		if (data != null && !TextUtils.isEmpty(data.givenName)) {
			infoValues[1] = data.givenName;
		}
		if (data != null && !TextUtils.isEmpty(data.surname)) {
			infoValues[2] = data.surname;
		}
		if (data != null && !TextUtils.isEmpty(data.gender)) {
			infoValues[3] = data.gender;
		}
		infoValues[4] = mConfigDao.getUserPhone();
	
		if (!TextUtils.isEmpty(mConfigDao.getUserPhone())) {
			infoValues[4] = mConfigDao.getUserPhone();

		}
		infoValues[5] =  mConfigDao.getAddrInfo();
		if (data != null && !TextUtils.isEmpty(data.mail)) {
			infoValues[6] = data.mail;
		}

		// A new adapter is built on each call, pairing the myinfoTitles array with infoValues.
		infoAdapter = new MyInfoAdapter(getResources().getStringArray(
				R.array.myinfoTitles), infoValues, mConfigDao);
		infoList.setAdapter(infoAdapter);
		hideLoadingDialog();
	}

	/**
	 * 显示选择头像获取方法的菜单
	 */
	private void showPhotoSheet() {

		// The sheet is built once and reused; sheetListener handles its two choices, camera and
		// album.
		if (photoSheet == null) {
			photoSheet = ActionSheet.createBuilder(this,
					getSupportFragmentManager()).setCancelButtonTitle("取消")
					.setOtherButtonTitles("拍照", "手机相册")
					.setCancelableOnTouchOutside(true)
					.setListener(sheetListener);
		}

		photoSheet.show();
	}

	/**
	 * 显示选择性别的菜单
	 */
	private void showGenderSheet() {

		if (genderSheet == null) {
			genderSheet = ActionSheet
					.createBuilder(this, getSupportFragmentManager())
					.setCancelButtonTitle("取消").setOtherButtonTitles("男", "女")
					.setCancelableOnTouchOutside(true)
					.setListener(new GenderSheetListener(this));
		}

		genderSheet.show();
	}

	/**
	 * 加载个人资料
	 */
	private void loadProfile() {

		// Both branches open the loading dialog again on their own; showInfo hides its dialog when
		// it finishes.
		showLoadingDialog(getResources().getString(R.string.loading));
		/**
		 * 首次登录时从服务器获取资料，否则显示本地资料
		 */
		if (mConfigDao.isFirstLoginApp()) {
			loadCustomerInfo();
		} else {
			showInfo();
		}

	}

	/**
	 * 将头像地址提交到服务器
	 */
	private void saveAvatarUrl() {

		String account = mConfigDao.getUserId();
		String sign = RsaUtil.encryptString(account, mConfigDao.getToken());

		customerApi.uploadUserAvatar(getString(R.string.commonUrl), account,
				sign, avatarUrl, getString(R.string.FsUploadHdpic),

				new ProfileSaveCallback(this));
	}

	private void uploadAvatarFile() {

		// A blank path skips the upload and leaves avatarObjectKey unchanged.
		if (StringUtil.isNotBlank(avatarPath)) {
			try {
				// The key joins the prefix, the user id and the current thread's CPU time in
				// milliseconds with no separator, then adds "1.png". User "42" at 1234 ms gives
				// "user-headpic/4212341.png".
				avatarObjectKey = "user-headpic/"
						+ mConfigDao.getUserId()
 						+ SystemClock.currentThreadTimeMillis() + "1.png";
				// Any exception while building or starting the upload is printed and swallowed, so
				// the caller still builds and posts avatarUrl.
				new PhotoUploadTask(mContext, bucket, avatarObjectKey,
						avatarPath, secretKey, accessKey, domain).upload();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 请求用于上传图片的key
	 */
	public void fetchUploadKey() {
		String account = mConfigDao.getUserId();
		String sign = RsaUtil.encryptString(account, mConfigDao.getToken());

		uploadApi.requestAliToken(getString(R.string.commonUrl), account,
				sign, getString(R.string.FsGetUploadKey),
				new AliConfigCallback(this));

	}

	/**
	 * Only the Event_ADDADDRESS_DEFAULT tag is handled, and it reloads the address slot from the
	 * config store.
	 */
	@Subscriber(tag = "default_tag")
	public void onEvent(String tag) {
		if (tag.equals("Event_ADDADDRESS_DEFAULT")) {
			infoValues[5] =  mConfigDao.getAddrInfo();
			infoAdapter.notifyDataSetChanged();

		}
	}

	@Override
	protected void initData() {
		imageResolver = new ImagePathResolver();

		customerApi = new UserController();
		uploadApi = new AliController();
		// fetchUploadKey is issued right after loadProfile, so the upload settings are requested
		// every time the screen opens.
		loadProfile();
		fetchUploadKey();
 
	}

	@Override
	protected void initOnClick() { 
		infoList.setOnItemClickListener(this);
	}

	@Override
	protected void initViews() {
		initTopBarForLeft(getString(R.string.myinfos), R.drawable.btn_back);
		infoList = (ListView) findViewById(R.id.myInfo_lv);
		// Paired with unregister in onDestroy, so the bus stops delivering events once the
		// activity is destroyed.
		EventBus.getDefault().register(this);

	}

	@Override
	public void onMyClick(View v) {

	}

	@Override
	public void onCreateMyView() {
		setContentView(R.layout.activity_myinfo);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Address edits come back under request code 103 whatever the result code, and return
		// before the other branches run.
		if (requestCode == 103) {
			//更新地址
			infoValues[5] =  mConfigDao.getAddrInfo();
			infoAdapter.notifyDataSetChanged();
			return;
		}

		// The camera result is read from a fixed file on external storage, only with RESULT_OK.
		// It stops if that file does not decode.
		if (resultCode == RESULT_OK && requestCode == 100) {
			String path = Environment.getExternalStorageDirectory()
					+ "/workerhome/avatar.jpg";
			Bitmap b = BitmapUtil2.decodeScaledFile(path);
			if (b == null)
				return;

			// The scaled bitmap is saved to avatarPath, the file uploadAvatarFile then uploads.
			BitmapUtil2.saveBitmap(b, avatarPath);

			infoAdapter.setAvatarBitmap(b);
			mConfigDao.setLocalUrl(avatarPath);

			uploadAvatarFile();
			avatarUrl = "http://" + bucket + "." + domain + "/" + avatarObjectKey;

			saveAvatarUrl();
			// currentUser is written twice here and ends up holding avatarUrl, which is also what
			// setUserHdpic stores.
			PrefsHelper.currentUser.userHdpic = avatarObjectKey;
			PrefsHelper.getInstance().currentUser.userHdpic = avatarUrl;
			PrefsHelper.getInstance().setUserHdpic(avatarUrl);
			mConfigDao.saveUser();
		}

		// An album pick is resolved from its content Uri to a file path through ImagePathResolver.
		// A missing intent, Uri or path, or an image that will not decode, returns without a
		// message.
		if (resultCode == RESULT_OK && requestCode == 101) {
			if (data == null)
				return;

			try {
				Uri originalUri = data.getData();
				if (originalUri == null)
					return;

				String realPath = imageResolver.getRealPath(originalUri, this);
				if (realPath == null)
					return;

				Bitmap b = BitmapUtil2.decodeScaledFile(realPath);
				if (b == null)
					return;

				BitmapUtil2.saveBitmap(b, avatarPath);

				infoAdapter.setAvatarBitmap(b);
				mConfigDao.setLocalUrl(avatarPath);

				uploadAvatarFile();
				avatarUrl = "http://" + bucket + "." + domain + "/" + avatarObjectKey;
				// 预先设置用户头像URL
				 
				PrefsHelper.getInstance().currentUser.userHdpic = avatarUrl;
				PrefsHelper.getInstance().setUserHdpic(avatarUrl);
				saveAvatarUrl();

				mConfigDao.saveUser();

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// 普通信息
		switch (resultCode) {
		// Text-field edits are matched on the result code rather than the request code, and each
		// one reads the new text from the "etCommon" extra. Each case writes the matching slot,
		// PrefsHelper's current user and its saved copy, then posts the full profile.
		case 102:
			String nickname = data.getStringExtra("etCommon");
			infoValues[0] = nickname;
			infoAdapter.notifyDataSetChanged();
			 
			PrefsHelper.getInstance().currentUser.nickname = nickname;

			PrefsHelper.getInstance().setNickname(nickname);
			// 更新用户信息
			updateCustomerInfo();
			break;

		case 110:

			String givenName = data.getStringExtra("etCommon");
			infoValues[1] = givenName;
			infoAdapter.notifyDataSetChanged();
			PrefsHelper.getInstance().currentUser.givenName = givenName;

			PrefsHelper.getInstance().setGivenName(givenName);
			// 更新用户信息
			updateCustomerInfo();
			break;

		case 111:
			String surname = data.getStringExtra("etCommon");
			infoValues[2] = surname;
			infoAdapter.notifyDataSetChanged();

			PrefsHelper.getInstance().currentUser.surname = surname;

			PrefsHelper.getInstance().setSurname(surname);
			// 更新用户信息
			updateCustomerInfo();
			break;
		case 112:

			String mail = data.getStringExtra("etCommon");
			infoValues[6] = mail;
			infoAdapter.notifyDataSetChanged();

			PrefsHelper.getInstance().currentUser.mail = mail;

			PrefsHelper.getInstance().setMail(mail);
			// 更新用户信息
			updateCustomerInfo();
			break;
		}

	}

	@Override
	protected void onDestroy() {
		if (photoSheet != null) {
			photoSheet = null;
		}
		if (genderSheet != null) {
			genderSheet = null;
		}
		imageResolver = null;
		customerApi = null;
		EventBus.getDefault().unregister(this);

		super.onDestroy();

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(mContext, UpdateCommonActivity.class);
		// Row positions map as follows: 0 opens the avatar sheet and 1 does nothing. Positions 2
		// to 4 and 8 open the text editor, with an opr code equal to the request code. Position 5
		// opens the gender sheet, 6 shows a toast that the phone cannot be changed, and 7 opens
		// the address screen under 103. The editor intent is created on every tap but only started
		// for the text fields.
		switch (position) {
		case 0:
			showPhotoSheet();
			break;
		case 1:
			break;
		case 2: // 昵称
			intent.putExtra("opr", 102);
			startActivityForResult(intent, 102);

			break;
		case 3: // 名字
			intent.putExtra("opr", 110);
			startActivityForResult(intent, 110);

			break;
		case 4: // 姓氏
			intent.putExtra("opr", 111);
			startActivityForResult(intent, 111);
			break;

		case 5:
			showGenderSheet();
			break;
		case 6:
			showShortToast("绑定手机无法修改");

			break;
		case 7:
			Intent addressIntent = new Intent(mContext, AddressActivity.class);
			startActivityForResult(addressIntent, 103);
			break;
		case 8: // 邮箱
			intent.putExtra("opr", 112);
			startActivityForResult(intent, 112);
			break;
		}
	}

}
