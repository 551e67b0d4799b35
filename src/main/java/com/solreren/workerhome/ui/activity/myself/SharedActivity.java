/*
 * Recommend-and-share screen. initData starts a share-info request with the stored "userID", and
 * ShareInfoCallback either fills sharedEntity, shows its url as a QR code and caches it, or falls
 * back to restoreSharedInfo. Each of the four share buttons passes sharedEntity and a fixed
 * platform name to shareToPlatform, which initialises ShareSDK and opens a ShareHelper filled from
 * the entity. The generated QR bitmap is kept in qrBitmap so onDestroy can recycle it.
 */
package com.solreren.workerhome.ui.activity.myself;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.solreren.workerhome.R;
import com.solreren.workerhome.api.SharedApi;
import com.solreren.workerhome.entity.SharedEntity;
import com.solreren.workerhome.share.onekey.ShareHelper;
import com.solreren.workerhome.ui.activity.base.BaseActivity;
import com.solreren.workerhome.util.BitmapUtil2;
import com.solreren.workerhome.util.JsonUtil;

/**
 * 推荐分享界面
 */
public class SharedActivity extends BaseActivity {

    SharedApi shareService;

    LinearLayout sinaLayout;

    LinearLayout wechatLayout;

    LinearLayout wechatMomentsLayout;

    LinearLayout qqLayout;

    ImageView qrCodeView;

    /**
     * This holds the last QR bitmap generated; onDestroy recycles it and sets it back to null.
     */
    Bitmap qrBitmap = null;

    /**
     * Set by ShareInfoCallback or restoreSharedInfo and read by every share button, so it is null
     * until one of those has run.
     */
    SharedEntity sharedEntity;

    private void loadShareInfo() {
        String userId = mConfigDao.getString("userID");
        showLoadingDialog(getString(R.string.loading));
        shareService.querySharedInfo(getString(R.string.commonUrl), userId, getString(R.string.FsGetShareInfo), new ShareInfoCallback(SharedActivity.this));
    }

    final void showQrCode(String url) {
        try {
            // If encoding throws, the exception is only printed, and the ImageView gets whatever
            // qrBitmap held before, which may be null.
            qrBitmap = BitmapUtil2.createQrCode(url, BarcodeFormat.QR_CODE);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        qrCodeView.setImageBitmap(qrBitmap);
    }

    private void shareToPlatform(String name, SharedEntity shared) {
        // ShareSDK is initialised on every share click, before the helper is built.
        cn.sharesdk.framework.ShareSDK.initSDK(this);
        ShareHelper oks = new ShareHelper();
        // The helper is set silent, with SSO disabled for authorisation, and then every title,
        // text, image and url field is copied from the entity.
        oks.setSilent(true);
        oks.disableSSOWhenAuthorize();
        oks.setTitle(shared.title);
        oks.setSiteUrl(shared.siteUrl);
        oks.setTitleUrl(shared.url);
        oks.setText(shared.text);
        oks.setImageUrl(shared.imageUrl);
        oks.setUrl(shared.url);
        oks.setComment(shared.comment);
        oks.setSite(shared.site);
        oks.setSiteUrl(shared.siteUrl);
        // The platform name is the fixed string that onMyClick picks for the button that was
        // pressed.
        oks.setPlatform(name);
        oks.show(this);
    }

    final void restoreSharedInfo() {
        // The JSON cached by ShareInfoCallback is the fallback. With no cache there is nothing to
        // show, so the screen reports a network error and closes.
        if (!TextUtils.isEmpty(mConfigDao.getString("shared_info"))) {
            sharedEntity = JsonUtil.fromJson(mConfigDao.getString("shared_info"), SharedEntity.class);
            showQrCode(sharedEntity.url);
        } else {
            showShortToast(getString(R.string.neterror));
            finish();
        }
    }

    @Override
    protected void initData() {
        shareService = new SharedApi();
        loadShareInfo();
    }

    @Override
    protected void initOnClick() {
        sinaLayout.setOnClickListener(this);
        wechatLayout.setOnClickListener(this);
        wechatMomentsLayout.setOnClickListener(this);
        qqLayout.setOnClickListener(this);

    }

    @Override
    protected void initViews() {
        initTopBarForLeft(getString(R.string.recommended_sharing), R.drawable.btn_back);
        sinaLayout = (LinearLayout) findViewById(R.id.shared_sina);
        wechatLayout = (LinearLayout) findViewById(R.id.shared_wechat);
        wechatMomentsLayout = (LinearLayout) findViewById(R.id.shared_wechatmoments);
        qqLayout = (LinearLayout) findViewById(R.id.shared_qq);
        qrCodeView = (ImageView) findViewById(R.id.orcode);
    }

    @Override
    public void onCreateMyView() {
        setContentView(R.layout.activity_shared);
    }

    @Override
    protected void onDestroy() {
        // Recycling frees the bitmap's pixel memory, and clearing the field keeps later code from
        // using the recycled bitmap.
        if (qrBitmap != null) {
            qrBitmap.recycle();
            qrBitmap = null;
        }
        super.onDestroy();
    }

    @Override
    public void onMyClick(View v) {
        switch (v.getId()) {
            case R.id.iv_main_left:
                finish();
                break;
            case R.id.shared_sina:
                shareToPlatform("SinaWeibo", sharedEntity);
                break;
            case R.id.shared_wechat:
                shareToPlatform("Wechat", sharedEntity);
                break;
            case R.id.shared_wechatmoments:
                shareToPlatform("WechatMoments", sharedEntity);
                break;
            case R.id.shared_qq:
                shareToPlatform("QQ", sharedEntity);
                break;
            default:
                break;
        }
    }
}
