/*
 * User profile hub. Each onStart reloads the avatar and nickname from stored config, so values
 * changed while another screen was on top appear on return. The menu is built from the myselfItems
 * string array and six icons matched by index, and the row position picks the target screen. The
 * order, edit and logout views are handled in onMyClick. Logout clears the stored user, deletes
 * all local chat conversations through EMChatManager and closes the screen.
 */
package com.solreren.workerhome.ui.activity.myself;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.solreren.workerhome.R;
import com.solreren.workerhome.util.BitmapUtil2;
import com.solreren.workerhome.core.image.ImageLoaderManager;
import com.solreren.workerhome.ui.activity.base.BaseActivity;
import com.solreren.workerhome.ui.activity.login.AboutActivity;
import com.solreren.workerhome.ui.activity.login.MyinfoActivity;
import com.solreren.workerhome.ui.activity.order.OrderListActivity;
import com.solreren.workerhome.ui.adapter.MoreHelpAdapter;
import com.solreren.workerhome.ui.gui.CircleImageView;

/**
 * 用户主界面
 */
public class UserActivity extends BaseActivity {

    private ListView menuList;

    private LinearLayout orderLayout;

    private RelativeLayout editLayout;

    private CircleImageView avatarView;

    private TextView nameView;

    Button logoutButton;

    /**
     * Prefers the avatar file at the stored local path. If there is no path, or the file cannot be
     * decoded, it loads url through the shared ImageLoader, with the default avatar as the error
     * image.
     */
    private void loadAvatar(String url) {
        if (!TextUtils.isEmpty(mConfigDao.getLocalUrl())) {
            Bitmap bitmap = BitmapUtil2.decodeFile(mConfigDao.getLocalUrl());
            if (bitmap != null) {
                avatarView.setImageBitmap(bitmap);
            } else {
                // The error image is set before the url so it is already in place when the load
                // begins; the same order is used in the branch below.
                avatarView.setErrorImageResId(R.mipmap.default_avatar_big);
                avatarView.setImageUrl(url, ImageLoaderManager.getInstance().getImageLoader());
            }

        } else {
            avatarView.setErrorImageResId(R.mipmap.default_avatar_big);
            avatarView.setImageUrl(url, ImageLoaderManager.getInstance().getImageLoader());
        }
    }

    /**
     * Icons are paired with menu names by index, so their order must follow the myselfItems array,
     * and onMyItemClick's positions 0 to 5 assume that same order.
     */
    private static int[] menuIcons = {R.mipmap.m0, R.mipmap.m1, R.mipmap.m2,
            R.mipmap.m3, R.mipmap.m4, R.mipmap.m5};

    @Override
    protected void initData() {
        String[] menuName = getResources().getStringArray(R.array.myselfItems);
        // Names and icons are handed to the adapter as parallel arrays.
        menuList.setAdapter(new MoreHelpAdapter(menuName, menuIcons));
    }

    @Override
    protected void initOnClick() {
        menuList.setOnItemClickListener(this);
        orderLayout.setOnClickListener(this);
        editLayout.setOnClickListener(this);
        logoutButton.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        initTopBarForLeft(getString(R.string.myself), R.drawable.btn_back);
        orderLayout = (LinearLayout) findViewById(R.id.ll_user_myorder);
        editLayout = (RelativeLayout) findViewById(R.id.rl_edit);
        menuList = (ListView) findViewById(R.id.lv_context);
        avatarView = (CircleImageView) findViewById(R.id.iv_icon);
        nameView = (TextView) findViewById(R.id.tv_name);
        logoutButton = (Button) findViewById(R.id.button_logout);
    }

    @Override
    public void onCreateMyView() {
        setContentView(R.layout.activity_user);
    }

    @Override
    public void onMyClick(View v) {
        switch (v.getId()) {
            case R.id.rl_edit:
                startAnimActivity(MyinfoActivity.class);
                break;
            case R.id.ll_user_myorder:
                startAnimActivity(OrderListActivity.class);
                break;
            case R.id.button_logout:
                // The stored user data is cleared and the local conversations deleted before
                // finish, so both are gone by the time the screen closes.
                mConfigDao.clearUser();
                EMChatManager.getInstance().deleteAllConversation();
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onMyItemClick(AdapterView<?> parent, View view, int position,
                              long id) {
        Intent intent;
        // Positions follow the menu order. 0 opens the order list, the same target as the order
        // layout. 1 opens the wallet and 2 the feedback screen, while 3 only shows a toast. 4 and
        // 5 open AboutActivity with a URL from resources and a title.
        switch (position) {
            case 0:
                startAnimActivity(OrderListActivity.class);
                break;
            case 1: //我的钱包
                startAnimActivity(WalletActivity.class);
                break;
            case 2:
                startAnimActivity(FeedbackActivity.class); // 意见反馈
                break;
            case 3:
                showShortToast("敬请期待");
                break;
            case 4: // 帮助指南
                // AboutActivity receives the page address under "URL" and the heading under
                // "title"; cases 4 and 5 differ only in these two values.
                intent = new Intent(UserActivity.this,
                        AboutActivity.class);
                intent.putExtra("URL", getString(R.string.HELP));
                intent.putExtra("title", "帮助指南");
                startAnimActivity(intent);
                break;
            case 5: // 关于我们
                intent = new Intent(UserActivity.this,
                        AboutActivity.class);
                intent.putExtra("URL", getString(R.string.ABOUT));
                intent.putExtra("title", "关于我们");
                startAnimActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Both "userHdpic" and "nickname" are read on every onStart rather than once in initData,
        // so the screen always shows the latest stored values.
        String avatarUrl = mConfigDao.getString("userHdpic");
        loadAvatar(avatarUrl);
        String name = mConfigDao.getString("nickname");
        nameView.setText(name);
    }
}
