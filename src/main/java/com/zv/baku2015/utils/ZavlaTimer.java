/*
 * Drives an on-screen countdown to an event, and a day display after it begins, entirely through
 * static state. startTimer binds the views, parses the start, end and reference dates in the
 * event's time zone, and launches a one-second CountDownTimer whose ticks write the day, hour,
 * minute and second values into those views. When that first timer finishes, onFinish rebases the
 * tick baseline on the reference date and starts a second timer. getStarted and getStopped compare
 * the wall clock with the parsed dates, so they need a successful startTimer first.
 */
package com.zv.baku2015.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zv.baku2015.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

@SuppressLint("SimpleDateFormat")
public class ZavlaTimer {

	/**
	 * Set only after the parse and launch succeed, so startTimer creates its timer at most once.
	 * Any exception is swallowed and leaves this false, which lets a later call retry.
	 */
	private static boolean startTimer = false;
	/**
	 * The baseline from which the tick math subtracts millisUntilFinished. It holds the wall clock
	 * at start, then the reference date's epoch millis after onFinish.
	 */
	private static long currentTimeMillis;
	private static Date dateEnd;
	private static Date dateStart;
	private static int days;
	private static int hour;
	private static int minute;
	private static int second;
	private static TextView textViewTitle;
	private static TextView textViewTitleOfDays;
	private static TextView textViewTitleOfHours;
	private static TextView textViewTitleOfMinutes;
	private static TextView textViewTitleOfSeconds;
	private static TextView textViewNumberOfDays;
	private static TextView textViewNumberOfHours;
	private static TextView textViewNumberOfMinutes;
	private static TextView textViewNumberOfSeconds;
	private static LinearLayout layout;
	private static LinearLayout layoutDay;
	private static Context timerContext;
	private static Date dateReference;
	/**
	 * Makes onFinish rebase and start the second timer only once; when the second timer finishes
	 * it sees true and does nothing.
	 */
	private static boolean eventStarted;

	/**
	 * This is a non-static inner class, so it has to be built through a throwaway ZavlaTimer
	 * instance.
	 */
	private class ZavlaCountDownTimer extends CountDownTimer {

		public ZavlaCountDownTimer(long startTime, long interval) {
			super(startTime, interval);
		}

		public void onFinish() {
			if (!eventStarted) {
				eventStarted = true;
				currentTimeMillis = dateReference.getTime();
				ZavlaCountDownTimer timer = new ZavlaTimer().new ZavlaCountDownTimer(
						dateEnd.getTime(), 1000);
				timer.start();
			}
		}

		public void onTick(long millisUntilFinished) {

			if (System.currentTimeMillis() < dateEnd.getTime()) {
				// Each unit is the baseline difference, truncated and then reduced. For example,
				// -90061000 ms gives days 1, hour 1 (25 % 24), minute 1 (1501 % 60) and second 1
				// (90061 % 60). Java keeps the sign through / and %, and abs removes it.
				days = (int) Math
						.abs(((currentTimeMillis - millisUntilFinished) / (86400000)) % 365);
				hour = (int) Math
						.abs(((currentTimeMillis - millisUntilFinished) / (3600000)) % 24);
				minute = (int) Math
						.abs(((currentTimeMillis - millisUntilFinished) / (60000)) % 60);
				second = (int) Math
						.abs(((currentTimeMillis - millisUntilFinished) / 1000) % 60);
				textViewNumberOfDays.setText(String.valueOf(days));
				textViewNumberOfHours.setText(String.valueOf(hour));
				textViewNumberOfMinutes.setText(String.valueOf(minute));
				textViewNumberOfSeconds.setText(String.valueOf(second));

				// Once the start has passed, the time layout is hidden, the title switches to the
				// year text, and the day count is shown one higher.
				if (getStarted()) {
					layout.setVisibility(View.INVISIBLE);
					textViewTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 35.0f);
					textViewTitle.setText(timerContext.getString(R.string.text_year));
					textViewNumberOfDays.setText(String.valueOf(days + 1));
				}
			} else {
				layout.setVisibility(View.INVISIBLE);
				layoutDay.setVisibility(View.INVISIBLE);
				textViewTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 35.0f);
				textViewTitle.setText(timerContext.getString(R.string.text_year));
			}
		}
	}

	public static void startTimer(String eventDateStart, String eventDateEnd,
			String eventTimeZone, Context context, View view) {
		// The context and view bindings below run on every call, even when the guard skips the
		// launch, so a running timer writes into the views from the latest call.
		timerContext = context;

		// Find timer layouts
		layout = (LinearLayout) view.findViewById(R.id.timeLayout);
		layoutDay = (LinearLayout) view.findViewById(R.id.dayLayout);
		textViewTitle = (TextView) view.findViewById(R.id.daysTitle);
		
		// Find hours ,days and minutes and seconds text view
		textViewTitleOfDays = (TextView) view.findViewById(R.id.timerTvTitleOfDays);
		textViewTitleOfDays.setText(context.getString(R.string.timerTitleDays));
		textViewTitleOfHours = (TextView) view.findViewById(R.id.timerTvTitleOfHours);
		textViewTitleOfHours.setText(context.getString(R.string.timerTitleHours));
		textViewTitleOfMinutes = (TextView) view.findViewById(R.id.timerTvTitleOfMinutes);
		textViewTitleOfMinutes.setText(context.getString(R.string.timerTitleMinutes));
		textViewTitleOfSeconds = (TextView) view.findViewById(R.id.timerTvTitleOfSeconds);
		textViewTitleOfSeconds.setText(context.getString(R.string.timerTitleSeconds));
		textViewNumberOfDays = (TextView) view.findViewById(R.id.timerTvNumberOfDays);
		textViewNumberOfHours = (TextView) view.findViewById(R.id.timerTvNumberOfHours);
		textViewNumberOfMinutes = (TextView) view.findViewById(R.id.timerTvNumberOfMinutes);
		textViewNumberOfSeconds = (TextView) view.findViewById(R.id.timerTvNumberOfSeconds);
		
		SimpleDateFormat dateEventFormat = new SimpleDateFormat("dd.MM.yyyy, HH:mm");
		dateEventFormat.setTimeZone(TimeZone.getTimeZone(eventTimeZone));
		if (!startTimer) {
			try {
				dateStart = dateEventFormat.parse(eventDateStart);
				dateReference =  dateEventFormat.parse("30.08.2014, 00:00");
				dateEnd = dateEventFormat.parse(eventDateEnd);
				long startTime = dateStart.getTime();
				currentTimeMillis = System.currentTimeMillis();
				eventStarted = false;
				ZavlaCountDownTimer timer = new ZavlaTimer().new ZavlaCountDownTimer(
						startTime, 1000);
				timer.start();
				startTimer = true;
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Requires a successful startTimer call first; before that dateStart is null and this throws
	 * NullPointerException.
	 */
	public static boolean getStarted() {
		return System.currentTimeMillis() > dateStart.getTime();
	}

	/**
	 * Has the same precondition as getStarted, but against dateEnd; returns true once the wall
	 * clock passes the end date.
	 */
	public static boolean getStopped() {
		return System.currentTimeMillis() > dateEnd.getTime(); 
	}

}
