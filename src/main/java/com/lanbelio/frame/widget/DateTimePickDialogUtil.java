package com.lanbelio.frame.widget;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.lanbelio.frame.callback.DateTimePickListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Picks a date and/or a time, starting from initDateTime ("yyyy-MM-dd HH:mm"), and hands the
 * result to the listener as "yyyy-MM-dd HH:mm", "yyyy-MM-dd" or "HH:mm", as the flags ask.
 */
public class DateTimePickDialogUtil {
	private static final String FORMAT_DATE = "yyyy-MM-dd";
	private static final String FORMAT_TIME = "HH:mm";

	private final Context context;
	private final String initDateTime;
	private final Calendar calendar = Calendar.getInstance();
	private DateTimePickListener listener;

	public DateTimePickDialogUtil(Context context, String initDateTime) {
		this.context = context;
		this.initDateTime = initDateTime;
	}

	public void setListener(DateTimePickListener listener) {
		this.listener = listener;
	}

	/**
	 * Shows the date picker (if showDate), then the time picker (if showTime).
	 */
	public void dateTimePicKDialog(boolean showDate, final boolean showTime) {
		try {
			calendar.setTime(new SimpleDateFormat(FORMAT_DATE + " " + FORMAT_TIME).parse(initDateTime));
		} catch (ParseException e) {
			// 初始时间格式不对时从当前时间开始
		}
		final String format = showDate ? (showTime ? FORMAT_DATE + " " + FORMAT_TIME : FORMAT_DATE) : FORMAT_TIME;
		if (!showDate) {
			pickTime(format);
			return;
		}
		new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
				calendar.set(year, month, dayOfMonth);
				if (showTime) {
					pickTime(format);
				} else {
					pickOk(format);
				}
			}
		}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
	}

	private void pickTime(final String format) {
		new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
			@Override
			public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
				calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
				calendar.set(Calendar.MINUTE, minute);
				pickOk(format);
			}
		}, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
	}

	private void pickOk(String format) {
		if (listener != null) {
			listener.pickOk(new SimpleDateFormat(format).format(calendar.getTime()));
		}
	}
}
