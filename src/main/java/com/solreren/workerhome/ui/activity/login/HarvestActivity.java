/*
 * Adds or edits an address through a form with name, phone, detail text, a default checkbox and
 * four spinners for province, city, district and street. An address entity in the
 * "userAddressEntity" extra selects edit mode, which fills the form and requests every region
 * level for that address at once. Without it the screen adds a new address. Region lists come from
 * AddressController and saves go through HarvestController, each call signed from the user id and
 * token through RsaUtil and answered by a callback object holding this activity. Selection
 * listeners are set on the first three spinners.
 */
package com.solreren.workerhome.ui.activity.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;

import com.solreren.workerhome.R;
import com.solreren.workerhome.api.AddressController;
import com.solreren.workerhome.api.HarvestController;
import com.solreren.workerhome.entity.ServiceAddrEntity;
import com.solreren.workerhome.entity.UserAddressEntity;
import com.solreren.workerhome.ui.activity.base.BaseActivity;
import com.solreren.workerhome.util.RsaUtil;

import java.util.List;

public class HarvestActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener{

	private EditText nameEdit;
	private EditText phoneEdit;
	private EditText addressEdit;
	private CheckBox defaultCheck;
	private Button saveButton;
	/**
	 * Kept in step with the checkbox by onCheckedChanged, "1" when checked and "0" otherwise, and
	 * sent unchanged with every save.
	 */
	String defaultFlag = "0";
	UserAddressEntity address;
	int from;
	int loadedCount = 0;
	final int maxCount = 4;
	Spinner provinceSpinner,citySpinner,districtSpinner, streetSpinner;
	List<ServiceAddrEntity> provinces,cities,districts,streets;
    AddressController regionApi;
    HarvestController addressApi;
    private AdapterView.OnItemSelectedListener provinceListener() {
        return new ProvinceSelectListener(this);
    }
    /**
     * Requests the cities under the given province id through queryProvince with the
     * FsGetServiceCity method name, and CityLoadCallback handles the reply.
     */
    final void loadCities(String provinceId) {
        String userId = this.mConfigDao.getUserId();
        String token = this.mConfigDao.getToken();
        String sign = RsaUtil.encryptString(userId, token);
        this.regionApi.queryProvince(this.getString(R.string.commonUrl), userId, sign, provinceId, this.getString(R.string.FsGetServiceCity), new CityLoadCallback(this));
    }
    private AdapterView.OnItemSelectedListener cityListener() {
        return new CitySelectListener(this);
    }
    /**
     * Same pattern one level down: queryCity with FsGetServiceDistrict fetches the districts of a
     * city.
     */
    final void loadDistricts(String cityId) {
        String userId = this.mConfigDao.getUserId();
        String token = this.mConfigDao.getToken();
        String sign = RsaUtil.encryptString(userId, token);
        this.regionApi.queryCity(this.getString(R.string.commonUrl), userId, sign, cityId, this.getString(R.string.FsGetServiceDistrict), new DistrictLoadCallback(this));
    }
    private AdapterView.OnItemSelectedListener districtListener() {
        return new DistrictSelectListener(this);
    }

    /**
     * Same pattern for the last level: queryDistrict with FsGetServiceStreet fetches the streets
     * of a district.
     */
    final void loadStreets(String districtId) {
        String userId = mConfigDao.getUserId();
        String token = mConfigDao.getToken();
        String sign = RsaUtil.encryptString(userId,token);
        regionApi.queryDistrict(getString(R.string.commonUrl), userId, sign, districtId, getString(R.string.FsGetServiceStreet), new StreetLoadCallback(this));
    } 
	/**
	 * Only this top-level load shows the loading dialog, and the lower levels load without one.
	 */
	private void loadProvinces() {
		this.showLoadingDialog(this.getString(R.string.loading));
		String userId = mConfigDao.getUserId();
		String token = mConfigDao.getToken();
		String sign = RsaUtil.encryptString(userId,token);
		this.regionApi.queryAddress(getString(R.string.commonUrl), userId, sign, getString(R.string.FsGetServiceProvince), new ProvinceLoadCallback(this));
	}

	/**
	 * The checks run in the order name, phone, detail text, then all four spinners. The first
	 * failure shows a toast and returns before any request. Only the detail text is trimmed.
	 */
	private void saveNewAddress() {
		String details = this.addressEdit.getText().toString().trim();
		String userName = this.nameEdit.getText().toString();
		String userTel = this.phoneEdit.getText().toString();
		if (TextUtils.isEmpty(userName)) {
			this.showShortToast("联系人不能为空!");
			return;
		}
		if (TextUtils.isEmpty(userTel)) {
			this.showShortToast("手机号不能为空!");
			return;
		}
		if (TextUtils.isEmpty(details)) {
			this.showShortToast("详细地址不能为空");
			return;
		}
		// getSelectedItem returns null when a spinner has no adapter or no items, so an empty
		// level blocks the save.
		if (provinceSpinner.getSelectedItem() == null || citySpinner.getSelectedItem() == null
				|| districtSpinner.getSelectedItem() == null || streetSpinner.getSelectedItem() == null) {
			this.showShortToast("请选择所在地区");
			return;
		}
		String userId = mConfigDao.getUserId();
		String token = mConfigDao.getString("token");
		String sign = RsaUtil.encryptString(userId,token);
		showLoadingDialog(getString(R.string.loading));
		// Each region value is read from the field of the selected ServiceAddrEntity that matches
		// its spinner's level. The detail text is also handed to AddAddressCallback.
		addressApi.addAddress(getString(R.string.commonUrl), userName, userTel,((ServiceAddrEntity) this.citySpinner.getSelectedItem()).addressCity,
                ((ServiceAddrEntity) this.districtSpinner.getSelectedItem()).addressDistrict, details, ((ServiceAddrEntity) this.provinceSpinner.getSelectedItem()).addressProvince,((ServiceAddrEntity) this.streetSpinner.getSelectedItem()).addressStreet, this.defaultFlag ,userId,sign, getString(R.string.FsAddUserAddress), new AddAddressCallback(this, details));
	}

	/**
	 * Runs the same checks as saveNewAddress but starts with the detail text. The request also
	 * carries the edited entity's id, and SubmitAddressCallback receives the new detail, name and
	 * phone.
	 */
	private void updateAddress() {
		String adress = this.addressEdit.getText().toString().trim();
		String name = this.nameEdit.getText().toString();
		String tel = this.phoneEdit.getText().toString();
		if (TextUtils.isEmpty(adress)) {
			this.showShortToast(this.getString(R.string.addressnotnull));
			return;
		}
		if (TextUtils.isEmpty(name)) {
			this.showShortToast(this.getString(R.string.usernamenotnull));
			return;
		}
		if (TextUtils.isEmpty(tel)) {
			this.showShortToast(this.getString(R.string.usertelnotnull));
			return;
		}
		if (provinceSpinner.getSelectedItem() == null || citySpinner.getSelectedItem() == null
				|| districtSpinner.getSelectedItem() == null || streetSpinner.getSelectedItem() == null) {
			this.showShortToast("请选择所在地区");
			return;
		}
		String userId = mConfigDao.getString("userID");
		String token = mConfigDao.getString("token");
		String sign = RsaUtil.encryptString(userId,token);
		showLoadingDialog(getString(R.string.loading));
		addressApi.updateAddress(getString(R.string.commonUrl), name, tel,((ServiceAddrEntity) this.citySpinner.getSelectedItem()).addressCity,
                ((ServiceAddrEntity) this.districtSpinner.getSelectedItem()).addressDistrict, adress, ((ServiceAddrEntity) this.provinceSpinner.getSelectedItem()).addressProvince,((ServiceAddrEntity) this.streetSpinner.getSelectedItem()).addressStreet, this.defaultFlag,userId,sign,address.id, getString(R.string.FsUpdUserAddress), new SubmitAddressCallback(this,adress,name,tel));
	}
	
	@Override
	protected void initData() {
		// The listener is attached before the checkbox is set from an existing address, so
		// defaultFlag follows that initial state.
		defaultCheck.setOnCheckedChangeListener(this);
		addressApi = new HarvestController();
		regionApi = new AddressController();
		this.loadProvinces();
        this.provinceSpinner.setOnItemSelectedListener(this.provinceListener());
        this.citySpinner.setOnItemSelectedListener(this.cityListener());
        this.districtSpinner.setOnItemSelectedListener(this.districtListener());
		if (address != null) {
			nameEdit.setText(address.userName);
			phoneEdit.setText(address.userTel);
			addressEdit.setText(address.addressInfo);
			if (address.isDefault.equals("0"))
				defaultCheck.setChecked(false);
			else
				defaultCheck.setChecked(true);
            // All three lower levels are requested at once from the saved codes, without waiting
            // for the spinners above them to be filled.
            loadCities(address.addressProvince);
            loadDistricts(address.addressCity);
            loadStreets(address.addressDistrict);
		}

	}

	@Override
	protected void initOnClick() {
		saveButton.setOnClickListener(this);
	}

	@Override
	protected void initViews() {
		// Read before the title is chosen: null gives the add title, and anything else gives the
		// modify title.
		address = (UserAddressEntity) getIntent().getSerializableExtra("userAddressEntity");
		if (address == null)
			initTopBarForLeft(getString(R.string.add_persion),
					R.drawable.btn_back);
		else
			initTopBarForLeft(getString(R.string.modify_persion),
					R.drawable.btn_back);
		nameEdit = (EditText) findViewById(R.id.et_persion);
		phoneEdit = (EditText) findViewById(R.id.et_mobile);
		addressEdit = (EditText) findViewById(R.id.et_address);
		saveButton = (Button) findViewById(R.id.btn_save);
		defaultCheck = (CheckBox) findViewById(R.id.cb_isdefault);
		provinceSpinner = (Spinner) findViewById(R.id.sp_province);
        citySpinner = (Spinner) findViewById(R.id.sp_city);
        districtSpinner = (Spinner) findViewById(R.id.sp_district);
        streetSpinner = (Spinner) findViewById(R.id.sp_street);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			this.defaultFlag = "1";
		} else
			this.defaultFlag = "0";
	}

	@Override
	public void onCreateMyView() {
		setContentView(R.layout.activity_harvest);
		from = getIntent().getIntExtra("from", -1);
	}

	@Override
	public void onMyClick(View v) {
		switch (v.getId()) {
		case R.id.btn_save:
			// The same button saves a new address or updates the loaded one, depending on whether
			// an entity arrived in the extras.
			if (address == null)
				saveNewAddress();
			else
				updateAddress();
			break;
		default:
			break;
		}
	}
}
