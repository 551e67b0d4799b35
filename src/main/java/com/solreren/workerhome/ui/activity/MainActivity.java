/*
 * Home screen that, when its data is set up, sends the upgrade check, advertisement and
 * recent-order requests and calls getInfoCount. Each reply goes to a small callback class in this
 * package that writes back into this activity's package-private fields. Advertisements feed
 * showAds, which fills the cycling banner fragment, recent orders feed the vertical scroll text,
 * and the upgrade reply drives updateDialog. Menu views are routed by view id in onMyClick. While
 * a "userUcId" value is stored, the activity registers with the voice manager and the chat event
 * listener from onResume to onStop and forwards incoming messages to the notifier.
 */
package com.solreren.workerhome.ui.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.solreren.workerhome.R;
import com.solreren.workerhome.api.OrderController;
import com.solreren.workerhome.api.UpgradeController;
import com.solreren.workerhome.api.AdvertisementController;
import com.solreren.workerhome.core.lib.cycleview.CycleViewListener;
import com.solreren.workerhome.core.lib.cycleview.CycleViewPager;
import com.solreren.workerhome.core.lib.cycleview.util.CycleViewImages;
import com.solreren.workerhome.entity.ADInfoEntity;
import com.solreren.workerhome.ui.activity.base.BaseActivity;
import com.solreren.workerhome.ui.activity.myself.UserActivity;
import com.solreren.workerhome.ui.activity.order.CreateServiceOrderActivity;
import com.solreren.workerhome.ui.activity.order.CreateWorkerOrderActivity;
import com.solreren.workerhome.ui.activity.pay.CaptureActivity;
import com.solreren.workerhome.ui.dialog.UpdateDialog;
import com.solreren.workerhome.ui.gui.VerticalScrollTextView;
import com.solreren.workerhome.util.DeviceInfo;
import com.solreren.workerhome.util.StringUtil;
import com.test.voice.VoiceManager;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity implements EMEventListener
{
	/**
	 * All three controllers are created in initData and stay null until then.
	 */
	private UpgradeController upgradeService;
	private AdvertisementController advertisementService;
	private OrderController recentOrderService;
	// Cycle Ads
	CycleViewPager cycleViewPager;
	/**
	 * Filled by showAds with one extra copy at each end, so it holds two more views than there are
	 * ads.
	 */
	private List<ImageView> adImageViews = new ArrayList<ImageView>();
	/**
	 * Created in initData before checkUpgrade runs, because UpgradeCallback shows it when a newer
	 * version is reported.
	 */
	UpdateDialog updateDialog;

	// Roll Order
	VerticalScrollTextView orderScrollView;
	// main menu
	int[] menuIds = new int[]{R.id.rl_myself, R.id.rl_pay, R.id.rl_service, R.id.rl_worker, R.id.rl_home, R.id.rl_vitor, R.id.rl_etc};

	@Override
	public void onCreateMyView()
	{
		setContentView(R.layout.activity_main);
	}

	@Override
	public void onMyClick(View v)
	{
		// rl_service and rl_worker open order screens directly, and rl_home and rl_etc only show a
		// toast. rl_myself, rl_pay and rl_vitor act only when checkLogin returns true.
		switch (v.getId())
		{
			case R.id.rl_service:
			{
				startAnimActivity(CreateServiceOrderActivity.class);
				break;
			}
			case R.id.rl_worker:
			{
				startAnimActivity(CreateWorkerOrderActivity.class);
				break;
			}
			case R.id.rl_home:
			{
				showShortToast("敬请期待!");
				break;
			}
			case R.id.rl_etc:
			{
				showShortToast("敬请期待!");
				break;
			}
			case R.id.rl_myself:
			{
				if (checkLogin())
				{
					startAnimActivity(UserActivity.class);
				}
				break;
			}
			case R.id.rl_pay:
			{
				if (checkLogin())
				{
					startAnimActivity(CaptureActivity.class);
				}
				break;
			}
			case R.id.rl_vitor:
			{
				if (checkLogin())
				{
					doUc();
				}
				break;
			}
		}
	}

	/**
	 * Built once with this activity and passed to every showAds call.
	 */
	private CycleViewListener adClickListener = new AdClickListener(this);


	/**
	 * Precondition: infoList must be non-empty, because its first and last entries are read
	 * without a size check.
	 */
	@SuppressLint("NewApi")
	final void showAds(ArrayList<ADInfoEntity> infoList)
	{
		//cycle ad
		cycleViewPager = (CycleViewPager) getFragmentManager().findFragmentById(R.id.ft_cycle_viewpager);
		// 在加载数据前设置是否循环
		adImageViews.add(CycleViewImages.getImageView(this, infoList.get(infoList.size() - 1).imageUrl));
		// With the lines around it, this gives the last ad, then every ad in order, then the first
		// ad. For ads A, B, C the views are C, A, B, C, A, five views for three entries, so
		// swiping past either end lands on a matching image.
		for (int i = 0; i < infoList.size(); i++)
		{
			adImageViews.add(CycleViewImages.getImageView(this, infoList.get(i).imageUrl));
		}
		adImageViews.add(CycleViewImages.getImageView(this, infoList.get(0).imageUrl));
		cycleViewPager.setCycle(true);

		cycleViewPager.setData(adImageViews, infoList, adClickListener);
		// 设置轮播
		cycleViewPager.setWheel(true);
		// 设置轮播时间
		cycleViewPager.setTime(2000);
		//设置圆点指示图标组居中显示
		cycleViewPager.setIndicatorCenter();
	}

	/**
	 * Sets up the global ImageLoader singleton with placeholder images for loading, empty URI and
	 * failure. It also enables memory and disk caching, keeps one size per image in memory, names
	 * disk files by MD5 and loads the newest requests first (LIFO).
	 */
	private void initImageLoader()
	{
		// 初始化ImageLoader
		DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.mipmap.icon_stub).showImageForEmptyUri(R.mipmap.icon_empty).showImageOnFail(R.mipmap.icon_error).cacheInMemory(true)
				.cacheOnDisk(true).build();
		com.nostra13.universalimageloader.core.ImageLoaderConfiguration config = new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(getApplicationContext()).defaultDisplayImageOptions(defaultOptions).threadPriority(3).denyCacheImageMultipleSizesInMemory().diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator()).tasksProcessingOrder(com.nostra13.universalimageloader.core.assist.QueueProcessingType.LIFO).build();
		ImageLoader.getInstance().init(config);
	}

	/**
	 * Shows a loading dialog that UpgradeCallback hides on every reply, including a null one.
	 * Channel "99" and scope "1" are fixed strings, the same pair loadAdvertisements sends.
	 */
	private void checkUpgrade()
	{
		String versionName = DeviceInfo.getVersionName();
		String channel = "99";
		String deviceId = DeviceInfo.getGuid();
		String userId = mConfigDao.getUserId();
		String token = mConfigDao.getToken();
		String scope = "1";
		showLoadingDialog(getString(R.string.loading));
		upgradeService.requestUpgrade(getString(R.string.commonUrl), versionName, channel, deviceId, userId, token, scope, getString(R.string.FsGetAppVersion), new UpgradeCallback(this));
	}

	/**
	 * Asks for recent orders for this device's guid. RecentOrderCallback starts the scroll text
	 * only when the reply lists at least one order.
	 */
	public void loadRecentOrders()
	{
		String guid = DeviceInfo.getGuid();
		// Reads the stored "userID" as checkUpgrade does, but "" rather than 9999999999 when unset.
		String userId = mConfigDao.getString("userID");
		recentOrderService.loadDeviceOrders(getString(R.string.commonUrl), guid, userId, getString(R.string.FsGetRecentOrder), new RecentOrderCallback(this));
	}

	/**
	 * Sends no user id or token. A successful, non-empty reply reaches showAds through
	 * AdvertisementCallback.
	 */
	public void loadAdvertisements()
	{
		String versionName = DeviceInfo.getVersionName();
		String channel = "99";
		String scope = "1";
		advertisementService.requestAdvertisement(getString(R.string.commonUrl), versionName, channel, scope, getString(R.string.FsGetAdvertisement), new AdvertisementCallback(this));
	}

	@Override
	protected void initViews()
	{
		// RecentOrderCallback and onDestroy use this view directly, with no lookup of their own.
		orderScrollView = (VerticalScrollTextView) findViewById(R.id.ft_cycle_order);

		initImageLoader();
	}

	@Override
	protected void initData()
	{
		// The controllers and the dialog must exist before the requests below, which use them and
		// whose callbacks use updateDialog.
		advertisementService = new AdvertisementController();
		upgradeService = new UpgradeController();
		recentOrderService = new OrderController();
		updateDialog = new UpdateDialog(mContext);
		checkUpgrade();
		loadAdvertisements();
		getInfoCount();
		loadRecentOrders();
		// 用户登录环信
		if (StringUtil.isBlank(mConfigDao.getString("userUcId")))
		{
			getUcInfo();
		} else
		{
			initUc();
		}
	}

	@Override
	protected void initOnClick()
	{
		// 菜单绑定事件
		for (int i = 0; i < menuIds.length; i++)
		{
			// Every one of the seven ids gets this activity as its click listener, and onMyClick
			// has a case for each of them.
			findViewById(menuIds[i]).setOnClickListener(this);
		}
	}

	@Override
	public void onDestroy()
	{
		// Stops the order scroll before the base class teardown runs.
		orderScrollView.stop();
		// unregister this event listener when this activity exit,环信聊天监听
		if (connectionListener != null)
		{
			EMChatManager.getInstance().removeConnectionListener(connectionListener);
		}
		// BaseActivity.onDestroy unregisters the message receiver.
		super.onDestroy();
	}

	/**
	 * Static flag that is true from onResume until onPause, so it can be read without a reference
	 * to this activity.
	 */
	public static boolean isForeground = false;

	@Override
	protected void onPause()
	{
		isForeground = false;
		super.onPause();
	}

	@Override
	protected void onResume()
	{
		isForeground = true;
		super.onResume();
		// Registers only when "userUcId" is not blank; onStop checks the same condition before
		// undoing it.
		if (StringUtil.isNotBlank(mConfigDao.getString("userUcId")))
		{
			VoiceManager.getInstance().registerActivity(this);
			EMChatManager.getInstance().registerEventListener(this, new EMNotifierEvent.Event[]{EMNotifierEvent.Event.EventNewMessage, EMNotifierEvent.Event.EventOfflineMessage});
		}
	}

	@Override
	protected void onStop()
	{
		if (StringUtil.isNotBlank(mConfigDao.getString("userUcId")))
		{
			if (VoiceManager.getInstance() != null)
			{
				VoiceManager.getInstance().unregisterActivity(this);
			}
			if (EMChatManager.getInstance() != null)
			{
				EMChatManager.getInstance().unregisterEventListener(this);
			}
		}
		super.onStop();
	}

	@Override
	public void onEvent(EMNotifierEvent event)
	{
		// A new-message event carries one EMMessage and an offline-message event carries a list.
		// These are the only two events registered in onResume.
		switch (event.getEvent())
		{
			case EventNewMessage:
			{
				EMMessage message = (EMMessage) event.getData();
				VoiceManager.getInstance().getNotifier().onNewMessage(message);
			}
			break;
			case EventOfflineMessage:
			{
				@SuppressWarnings("unchecked")
				List<EMMessage> data = (List<EMMessage>) event.getData();
				VoiceManager.getInstance().getNotifier().onNewMessages(data);
			}
			break;
			default:
				break;
		}
	}
}
