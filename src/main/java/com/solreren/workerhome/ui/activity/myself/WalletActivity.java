/*
 * Wallet screen with two tabs. initViews binds the back button and tab views and at once places a
 * WalletFragment in the content container, so wallet content shows from the start. Tapping the
 * wallet tab restyles both tabs so the wallet tab looks selected. The other tab only shows a toast
 * and leaves the fragment as it is.
 */
package com.solreren.workerhome.ui.activity.myself;

import android.graphics.Color;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solreren.workerhome.R;
import com.solreren.workerhome.ui.activity.base.BaseActivity;
import com.solreren.workerhome.ui.fragment.WalletFragment;

/**
 * 钱包/特权界面
 */
public class WalletActivity extends BaseActivity {

    TextView walletTab;  // 钱包
    TextView preferentialTab; // 特权
    ImageView backButton;

    private FragmentManager fragmentManager;

    @Override
    protected void initData() {

    }

    @Override
    protected void initOnClick() {
        backButton.setOnClickListener(this);
        walletTab.setOnClickListener(this);
        preferentialTab.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        backButton = (ImageView) findViewById(R.id.btn_back);
        walletTab = (TextView) findViewById(R.id.wallet);
        preferentialTab = (TextView) findViewById(R.id.preferential);
        fragmentManager = getSupportFragmentManager();
        // The fragment is committed during view setup, and no click replaces it later, so it is
        // the only content this screen shows.
        fragmentManager.beginTransaction().replace(R.id.content, new WalletFragment()).commit();
    }

    @Override
    public void onCreateMyView() {
        setContentView(R.layout.activity_wallet);
    }

    @Override
    public void onMyClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.wallet:
                // Both tabs' text colour and background are set together: the unselected tab gets
                // the title colour with balance_bg, and the selected one gets white text with
                // balance_pre.
                preferentialTab.setTextColor(getResources().getColor(R.color.commen_title_bg));
                preferentialTab.setBackgroundDrawable(getResources().getDrawable(R.mipmap.balance_bg));
                walletTab.setTextColor(Color.WHITE);
                walletTab.setBackgroundDrawable(getResources().getDrawable(R.mipmap.balance_pre));
                break;
            case R.id.preferential:
                showShortToast("敬请期待");
                break;
        }
    }

}
