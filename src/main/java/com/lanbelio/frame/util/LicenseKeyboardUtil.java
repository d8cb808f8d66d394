package com.lanbelio.frame.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The car-plate keyboard: a key panel at the bottom of the activity that fills the given boxes in
 * order, province abbreviations for the first box, letters and digits for the others. "完成" sends
 * the plate as the broadcast INPUT_COMP_ACTION with the extra "LICENSE".
 */
public class LicenseKeyboardUtil {
	public static final String INPUT_COMP_ACTION = "me.kevingo.licensekeyboard.input.comp";
	private static final String PROVINCES = "京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼";
	// Plates use no I and no O.
	private static final String LETTERS = "0123456789ABCDEFGHJKLMNPQRSTUVWXYZ";
	private static final String DELETE = "删除";
	private static final String DONE = "完成";
	private static final int COLUMNS = 10;

	private final Activity activity;
	private final TextView[] boxes;
	private final LinearLayout keyboard;
	private int current;
	private boolean provinceKeys;

	public LicenseKeyboardUtil(Activity activity, TextView[] boxes) {
		this.activity = activity;
		this.boxes = boxes;
		keyboard = new LinearLayout(activity);
		keyboard.setOrientation(LinearLayout.VERTICAL);
		keyboard.setBackgroundColor(Color.LTGRAY);
		keyboard.setVisibility(View.GONE);
		FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
		content.addView(keyboard, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
		buildKeys();
	}

	public void showKeyboard() {
		keyboard.setVisibility(View.VISIBLE);
	}

	public void hideKeyboard() {
		keyboard.setVisibility(View.GONE);
	}

	private void buildKeys() {
		provinceKeys = current == 0;
		String keys = provinceKeys ? PROVINCES : LETTERS;
		keyboard.removeAllViews();
		LinearLayout row = null;
		for (int i = 0; i < keys.length(); i++) {
			if (i % COLUMNS == 0) {
				row = new LinearLayout(activity);
				row.setWeightSum(COLUMNS);
				keyboard.addView(row);
			}
			addKey(row, String.valueOf(keys.charAt(i)));
		}
		addKey(row, DELETE);
		addKey(row, DONE);
	}

	private void addKey(LinearLayout row, final String key) {
		int pad = (int) (10 * activity.getResources().getDisplayMetrics().density);
		TextView view = new TextView(activity);
		view.setText(key);
		view.setGravity(Gravity.CENTER);
		view.setTextSize(16);
		view.setTextColor(Color.BLACK);
		view.setBackgroundColor(Color.WHITE);
		view.setPadding(0, pad, 0, pad);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT,
				key.length() > 1 ? 2 : 1);
		lp.setMargins(2, 2, 2, 2);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				press(key);
			}
		});
		row.addView(view, lp);
	}

	private void press(String key) {
		if (DELETE.equals(key)) {
			if (current > 0) {
				boxes[--current].setText("");
			}
		} else if (DONE.equals(key)) {
			StringBuilder license = new StringBuilder();
			for (TextView box : boxes) {
				license.append(box.getText());
			}
			Intent intent = new Intent(INPUT_COMP_ACTION);
			intent.setPackage(activity.getPackageName());
			intent.putExtra("LICENSE", license.toString());
			activity.sendBroadcast(intent);
		} else if (current < boxes.length) {
			boxes[current++].setText(key);
		}
		if (provinceKeys != (current == 0)) {
			buildKeys();
		}
	}
}
