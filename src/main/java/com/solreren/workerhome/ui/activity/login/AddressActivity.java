/*
 * Lists the user's saved addresses in a pull-to-refresh list and reloads them from the server each
 * time the screen starts. Each request is signed from the stored user id and token through
 * RsaUtil, shows a loading dialog, and hands the reply to a callback object that receives this
 * activity. Tapping a row opens HarvestActivity with that address to edit, while the submit button
 * opens it empty to add one. Both paths pass along the "from" extra. A swipe menu is attached to
 * the list, and deleteAddress takes the row position.
 */
package com.solreren.workerhome.ui.activity.login;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

import com.solreren.workerhome.R;
import com.solreren.workerhome.api.HarvestController;
import com.solreren.workerhome.core.c.PullRefreshListener;
import com.solreren.workerhome.entity.UserAddressEntity;
import com.solreren.workerhome.ui.activity.base.BaseActivity;
import com.solreren.workerhome.ui.adapter.AddressAdapter;
import com.solreren.workerhome.ui.gui.PullToRefreshLayout;
import com.solreren.workerhome.ui.gui.PullableListView;
import com.solreren.workerhome.util.RsaUtil;

import java.util.ArrayList;

public class AddressActivity extends BaseActivity
        implements PullRefreshListener {
    HarvestController api;
    AddressAdapter adapter;
    ArrayList<UserAddressEntity> addresses = new ArrayList<>();

    PullableListView listView;

    /**
     * Read from the intent extras, with -1 when absent. The value 116 switches both the title and
     * the adapter's boolean argument.
     */
    int flag;
    int from;
    PullToRefreshLayout refreshLayout;
    boolean harvestOpened;

    private void setupMenu() {
        AddressSwipeCreator menu = new AddressSwipeCreator(this);
        listView.setMenuCreator(menu);
    }

    /**
     * The row position goes into AddressDeleteCallback, while the server call itself carries only
     * the address id and the FsDelUserAddress method name, sent through getAddress.
     */
    final void deleteAddress(int addressId, int position) {
        String uid = mConfigDao.getString("userID");
        String token = mConfigDao.getString("token");
        String sign = RsaUtil.encryptString(uid, token);
        showLoadingDialog(getString(R.string.loading));
        api.getAddress(getString(R.string.commonUrl), addressId, uid, sign, getString(R.string.FsDelUserAddress), new AddressDeleteCallback(this, position));
    }


    private void loadAddresses() {
        String uid = mConfigDao.getString("userID");
        String token = mConfigDao.getString("token");
        String sign = RsaUtil.encryptString(uid, token);
        showLoadingDialog(getString(R.string.loading));
        // The address list is fetched by passing the FsGetUserAddress method name to
        // setDefaultAddress, with an empty string as its second argument.
        api.setDefaultAddress(getString(R.string.commonUrl), "", uid, sign, getString(R.string.FsGetUserAddress), new AddressLoadCallback(this));
    }

    @Override
    protected void initData() {
        api = new HarvestController();
        refreshLayout.setOnRefreshListener(this);
        if (this.flag == 116)
            this.adapter = new AddressAdapter(this, addresses, true);
        else
            this.adapter = new AddressAdapter(this, addresses, false);
        listView.setAdapter(adapter);
        setupMenu();
    }

    @Override
    protected void initViews() {
        if (this.flag == 116) {
            this.initTopBarForLeft(this.getString(R.string.address_select), R.drawable.btn_back);
        } else
            this.initTopBarForLeft(this.getString(R.string.address), R.drawable.btn_back);
        listView = (PullableListView) findViewById(R.id.item_lv);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
    }


    @Override
    protected void initOnClick() {
        this.listView.setOnItemClickListener(this);
        findViewById(R.id.submit).setOnClickListener(this);
        listView.setOnMenuItemClickListener(new AddressMenuItemListener(this));
    }

    @Override
    public void onCreateMyView() {
        this.setContentView(R.layout.activity_address);
        // flag and from are read here, and both initViews and initData branch on flag.
        flag = this.getIntent().getIntExtra("flag", -1);
        this.from = this.getIntent().getIntExtra("from", -1);
    }
  @Override
    public void onPullDown(PullToRefreshLayout pullToRefreshLayout) {
        
    }

    @Override
    public void onPullUp(final PullToRefreshLayout pullToRefreshLayout) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // No further page is fetched. The load-more state is closed with result 1 after a
                // 500 ms delay.
                pullToRefreshLayout.loadmoreFinish(1);
            }
        },500);
    }
    @Override
    public void onMyClick(View v) {
        switch (v.getId()) {
            case R.id.submit:
                Intent nextIntent = new Intent(AddressActivity.this, HarvestActivity.class);
                nextIntent.putExtra("from", from);
                startAnimActivity(nextIntent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onMyItemClick(AdapterView<?> parent, View view, int position,
                              long id) {
        super.onMyItemClick(parent, view, position, id);
        Intent intent = new Intent(mContext, HarvestActivity.class);
        // The entity at the tapped position is passed as a Serializable extra. HarvestActivity
        // treats its presence as edit mode and its absence, as in the submit path, as add mode.
        intent.putExtra("userAddressEntity", addresses.get(position));
        intent.putExtra("from", from);
        this.startActivity(intent);
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, including the return from HarvestActivity, so additions and edits
        // appear without a manual refresh.
        loadAddresses();
    }

}
