/*
 * Shows a full-screen translucent dialog of free-reward entries, whose remaining use counts live
 * in the private preferences file jalbelor_message_info. The constructor first runs checkClean to
 * restore counts after 15 hours, then hides spent entries in setViewVisi and wires clicks in
 * setClickLinner. Clicking rate or share spends one use through setRemoved and reports index 0 or
 * 1 to the registered freeCallBack, while the ad and more entries set the static isFreeClick flag
 * instead. Views are found by resource name, so an entry missing from the layout is simply
 * skipped.
 */
package com.jalbelor.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jalbelor.api.JalbeLor;

public class FreeDialog extends Dialog {

	/**
	 * 免费商店点击标记
	 */
	public static boolean isFreeClick = false;

	public static interface freeCallBack {
		public void Removed(int type);
	}

	/**
	 * Preference keys that are also view id names for the counted entries; index 0 (rate) is left
	 * out of the 15-hour reset.
	 */
	public static final String[] GAMELIB_IDS = {
			"jalbelor_item_rate", //免费商店 
			"jalbelor_item_share", // 免费商店 分享游戏
			"jalbelor_item_full",// 免费商店 看全屏广告
			"jalbelor_item_ads", // 免费商店 看banner广告
			"jalbelor_item_video" // 免费商店 任务VIDEO
	};

	/**
	 * The same names plus jalbelor_more; the click handler branches on indexes 0 to 5, so
	 * reordering this array changes which action a button runs.
	 */
	public final String[] GAMELIB_BUTTON_IDS = { // 免费商店点击的几个按钮
			"jalbelor_item_rate", //免费商店 
			"jalbelor_item_share", // 免费商店 分享游戏
			"jalbelor_item_full",// 免费商店 看全屏广告
			"jalbelor_item_ads", // 免费商店 看banner广告
			"jalbelor_item_video" , // 免费商店 任务VIDEO
			"jalbelor_more" // 更多商店
	};

	/**
	 * 获取剩余次数，默认为1
	 * 
	 * @param context
	 * @param type
	 *            GAMELIB_IDS
	 */
	public static int getRemoved(Context context, String type) {
		SharedPreferences preferences = context.getSharedPreferences(
				"jalbelor_message_info", Context.MODE_PRIVATE);
		// A key that was never written reads as 1, so each entry starts with one use.
		return preferences.getInt(type, "a".length());
	}

	/**
	 * 减少点击次数
	 * 
	 * @param context
	 * @param type
	 *            GAMELIB_IDS
	 */
	public static void setRemoved(Context context, String type) {
		SharedPreferences preferences = context.getSharedPreferences(
				"jalbelor_message_info", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = preferences.edit();
		// Example: a stored 1 becomes 0, a missing key counts as 1 and also becomes 0, and zero or
		// negative values are written as 0, so the count never drops below zero.
		if (preferences.getInt(type, "a".length()) > 0) {
			edit.putInt(type, preferences.getInt(type, "a".length()) - "a".length());
		} else {
			edit.putInt(type, "".length());
		}
		edit.commit();
	}

	public FreeDialog(Context context) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		isFreeClick = false;
		mContext = context;
		int viewRes = context.getResources().getIdentifier(
				"gamelib_free_dialog", "layout",
				context.getPackageName());
		LinearLayout mLayout = (LinearLayout) LayoutInflater.from(context)
				.inflate(viewRes, null);
		if (mLayout != null) {
			ViewGroup.LayoutParams mParam = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.FILL_PARENT);
			getWindow().addContentView(mLayout, mParam);
			// checkClean runs before setViewVisi so counts restored by the 15-hour reset are
			// already shown.
			checkClean();
			setViewVisi(mLayout);
			setClickLinner(mLayout);

		} else {
			// Without the layout the dialog closes itself and no click listeners are set.
			this.dismiss();
		}
	}

	public Context mContext;
	private freeCallBack fCallBack;

	public void setCallBack(freeCallBack cBack) {
		fCallBack = cBack;
	}

	// 设置开关是否显示，以及提示充值的显示
	private void setViewVisi(View mLayout) {
		boolean isTask = false;
		int viewRes;
		for (int i = 0; i < GAMELIB_IDS.length; i++) {
			viewRes = mContext.getResources().getIdentifier(GAMELIB_IDS[i],
					"id", mContext.getPackageName());
			// getIdentifier returns 0 for an unknown name, so entries absent from the layout are
			// skipped rather than failing.
			if (viewRes > 0 && mLayout.findViewById(viewRes) != null) {
				int j = getRemoved(mContext, GAMELIB_IDS[i]);
				System.out.println(GAMELIB_IDS[i] + " : " + j);
				if (j > 0) {
					mLayout.findViewById(viewRes).setVisibility(View.VISIBLE);
					isTask = true;
				} else {
					mLayout.findViewById(viewRes).setVisibility(View.GONE);
				}
			}
		}

		// jalbelor_task and jalbelor_notask are exclusive: the first shows when at least one entry
		// has uses left, the second when every entry is spent.
		if (isTask) {
			viewRes = mContext.getResources().getIdentifier("jalbelor_task",
					"id", mContext.getPackageName());
			if (viewRes > 0 && mLayout.findViewById(viewRes) != null) {
				mLayout.findViewById(viewRes).setVisibility(View.VISIBLE);
			}
			viewRes = mContext.getResources().getIdentifier("jalbelor_notask",
					"id", mContext.getPackageName());
			if (viewRes > 0 && mLayout.findViewById(viewRes) != null) {
				mLayout.findViewById(viewRes).setVisibility(View.GONE);
			}
		} else {
			viewRes = mContext.getResources().getIdentifier("jalbelor_task",
					"id", mContext.getPackageName());
			if (viewRes > 0 && mLayout.findViewById(viewRes) != null) {
				mLayout.findViewById(viewRes).setVisibility(View.GONE);
			}
			viewRes = mContext.getResources().getIdentifier("jalbelor_notask",
					"id", mContext.getPackageName());
			if (viewRes > 0 && mLayout.findViewById(viewRes) != null) {
				mLayout.findViewById(viewRes).setVisibility(View.VISIBLE);
			}
		}
	}

	// 设置按钮点击事件
	private void setClickLinner(View mLayout) {
		for (int i = 0; i < GAMELIB_BUTTON_IDS.length; i++) {
			int viewRes = mContext.getResources().getIdentifier(GAMELIB_BUTTON_IDS[i], "id", mContext.getPackageName());
			if (viewRes > 0 && mLayout.findViewById(viewRes) != null) {

				mLayout.findViewById(viewRes).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// Dispatch compares the view tag, not its id, so each button's tag must
						// hold its id name string, such as jalbelor_item_rate.
						String id = view.getTag().toString();
						if (!TextUtils.isEmpty(id)) {
							if (id.equals(GAMELIB_BUTTON_IDS[0])) {
								JalbeLor.onApi(JalbeLor.GameEnum.MODE_ADS_RATE);
								// The ad action is called even when no use is left; only the count
								// and the callback depend on the remaining uses.
								if (getRemoved(mContext, GAMELIB_BUTTON_IDS[0]) > 0) { // 还有次数
									// jalbelor_item_rate
									setRemoved(mContext, GAMELIB_BUTTON_IDS[0]);
									if (fCallBack != null) {
										fCallBack.Removed(0);
									}
								}
							} else if (id.equals(GAMELIB_BUTTON_IDS[1])) {
								JalbeLor.onApi(JalbeLor.GameEnum.MODE_ADS_SHARE);
								
								if (getRemoved(mContext, GAMELIB_BUTTON_IDS[1]) > 0) {
									// jalbelor_item_share
									setRemoved(mContext, GAMELIB_BUTTON_IDS[1]);
									if (fCallBack != null) {
										fCallBack.Removed(1);
									}
								}
							} else if (id.equals(GAMELIB_BUTTON_IDS[2])) {
								// 全屏广告
								isFreeClick = true;
								JalbeLor.onApi(JalbeLor.GameEnum.MODE_ADS_FULL);
							} else if (id.equals(GAMELIB_BUTTON_IDS[3])) {
								// banner广告
								JalbeLor.onApi(JalbeLor.GameEnum.MODE_ADS_BANNER_SHOW);
								isFreeClick = true;
								dismiss();
							} else if (id.equals(GAMELIB_BUTTON_IDS[4])) {
								// video 任务
								isFreeClick = true; 
							} else if (id.equals(GAMELIB_BUTTON_IDS[5])) {
								// 更多商店
								JalbeLor.onApi(JalbeLor.GameEnum.MODE_ADS_MORE);
								isFreeClick = true;
							}
						}
					}
				});
			}
		}
	}

	
	
	/**
	 * 距上次记录时间超过15小时则重置免费商店次数（评分项除外）
	 */
	private void checkClean() {
		SharedPreferences preferences = mContext.getSharedPreferences("jalbelor_message_info", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = preferences.edit();
		long lTime = System.currentTimeMillis();
		// A missing time key defaults to a second clock reading, so on first run the stamp is
		// stored only when both readings fall in the same millisecond.
		long nPrefs = preferences.getLong("time", System.currentTimeMillis());
		if (nPrefs == lTime) {
			edit.putLong("time", lTime);
			edit.commit();
		} else {
			long nTime = Math.abs(lTime - nPrefs);
			// 54,000,000 ms is 15 × 3,600,000 ms, or 15 hours; Math.abs also triggers a reset if
			// the clock moved back that far.
			if (nTime >= 54000000L) {
				for (int i = 1; i < GAMELIB_IDS.length; i++) {
					// "0".length() is 1, so each reset gives entries 1 to 4 one use again.
					edit.putInt(GAMELIB_IDS[i], "0".length());
				}
				edit.putLong("time", lTime);
				edit.commit();
			}
		}
	}
	/**
	 *  按返回键时清除点击标记并关闭对话框
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// back键按下
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			isFreeClick = false;
			FreeDialog.this.dismiss();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
