/*
 * Shows two cyclic wheels filled from the "dates" and "times" extras, and keeps dateIndex and
 * timeIndex for the current choice. The scroll listeners are built with this activity. Confirm
 * joins the chosen date and time, rejects times earlier than three hours from now, and otherwise
 * returns both indexes with code 108. Exit and back return -1 for both indexes.
 */
package com.solreren.workerhome.ui.activity.order;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.solreren.workerhome.R;
import com.solreren.workerhome.entity.ServiceTimeEntity;
import com.solreren.workerhome.ui.activity.base.BaseActivity;
import com.solreren.workerhome.ui.adapter.ArrayWheelAdapter;
import com.solreren.workerhome.ui.gui.wheelview.WheelView;
import com.solreren.workerhome.util.DateUtil;

import java.util.ArrayList;

/**
 * 时间选择
 */
public class OrderTimeActivity extends BaseActivity {
	WheelView timePicker;
	WheelView datePicker;
	TextView confirmExitView;
	TextView confirmSubView;

	String[] dates;
	String[] times;
	/**
	 * Indexes into dates and times. They start at 0 to match setCurrentItem(0) on both wheels.
	 */
	int dateIndex = 0;
	int timeIndex = 0;

	/**
	 * 滚轮设定
	 */
	private void setupWheels() {
		ArrayList<ServiceTimeEntity> timeList = (ArrayList<ServiceTimeEntity>) getIntent().getSerializableExtra("times");
		ArrayList<ServiceTimeEntity> dateList = (ArrayList<ServiceTimeEntity>) getIntent().getSerializableExtra("dates");
		// Both extras must be non-null. An empty list gives an empty array, and confirm then
		// throws ArrayIndexOutOfBoundsException at index 0.
		dates = new String[dateList.size()];
		for (int i = 0; i < dateList.size(); i++) {
			dates[i] = dateList.get(i).serviceDate;
		}
		times = new String[timeList.size()];
		for (int i = 0; i < timeList.size(); i++) {
			times[i] = timeList.get(i).serviceTime;
		}
		ArrayWheelAdapter<String> dateAdapter = new ArrayWheelAdapter<String>(mContext, dates);
		datePicker.setViewAdapter(dateAdapter);
		datePicker.setCyclic(true);
		datePicker.setVisibleItems(7); // 设置显示行数
		datePicker.setCurrentItem(0);
		datePicker.setFocusable(true);
		datePicker.setFocusableInTouchMode(true);
		datePicker.addScrollingListener(new DateWheelListener(this));

		ArrayWheelAdapter<String> timeAdapter = new ArrayWheelAdapter<String>(mContext, times);
		timePicker.setViewAdapter(timeAdapter);
		timePicker.setCyclic(true);
		timePicker.setVisibleItems(7); // 设置显示行数
		timePicker.setCurrentItem(0);
		timePicker.setFocusable(true);
		timePicker.setFocusableInTouchMode(true);
		timePicker.addScrollingListener(new TimeWheelListener(this));
	}

	/**
	 * 返回所选择的时间
	 */
	private void returnSelectedTime(int dateIndex, int timeIndex) {
		Intent reData = new Intent();
		// The caller receives positions into its own date and time lists, not the strings
		// themselves.
		reData.putExtra("index1", dateIndex);
		reData.putExtra("index2", timeIndex);
		setResult(108, reData);
		finish();
	}

	@Override
	public void onCreateMyView() {
		setContentView(R.layout.activity_confrimtime);
	}

	@Override
	protected void initData() {
		setupWheels();
	}

	@Override
	protected void initOnClick() {
	}

	@Override
	protected void initViews() {
		timePicker = (WheelView) findViewById(R.id.timepicker);
		datePicker = (WheelView) findViewById(R.id.datepicker);

		confirmExitView = (TextView) findViewById(R.id.confrim_exit);
		confirmSubView = (TextView) findViewById(R.id.confrim_sub);

		confirmExitView.setOnClickListener(this);
		confirmSubView.setOnClickListener(this);
	}

	@Override
	public void onBackPressed() {
		// Cancel uses the same code 108, so callers must check for -1 to tell it apart from a
		// pick.
		returnSelectedTime(-1, -1);
		super.onBackPressed();
	}

	@Override
	public void onMyClick(View v) {
		switch (v.getId()) {
			case R.id.confrim_exit:
				// 退出界面
				onBackPressed();
				break;
			case R.id.confrim_sub:
				// The date and time strings are joined with a space and parsed as "yyyy-MM-dd
				// HH:mm", so they must follow that form. A positive difference from now plus 3
				// hours means the slot is too early.
				if (DateUtil.getTimeDifference(DateUtil.getDateOffsetHours(3), DateUtil.parseDate(dates[dateIndex] + " " + times[timeIndex], "yyyy-MM-dd HH:mm"),
						0) > 0) {
					// The hour shown is the current hour plus 3. At 14 o'clock the message says
					// 17.
					showShortToast("只能预约" + (DateUtil.getCurrentHour().intValue() + 3) + "点以后的订单!");
				} else {
					// 选择完时间，返回时间
					returnSelectedTime(dateIndex, timeIndex);
				}
				break;
			default:
				break;
		}
	}
}
