/*
 * Counts down an HH:MM:SS time shown as six single-digit TextViews, and the text of those views is
 * the countdown state itself. start schedules a java.util.Timer that fires every 1000 ms on its
 * own thread and only messages a Handler, which runs countDown to subtract one second with
 * borrowing from digit to digit. When the time runs out every digit becomes "-" and the timer
 * stops. Detaching stops a running timer and records when, and reattaching takes the elapsed
 * seconds off the display and starts the timer again. Two styleable attributes set each digit's
 * background and optional bold text.
 */
package com.syrorex.magicalpocket.views.custom_views;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrorex.magicalpocket.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 自定义的计时器，可以传入时分秒时间
 */
public class TimerDownView extends LinearLayout {
	private Context context;
	/**
	 * The order in textViewList, from hour tens to second units, is what skipSeconds relies on
	 * when it reads digits by index.
	 */
	private TextView tv_hour_decade, tv_hour_unit, tv_min_decade,
			tv_min_unit, tv_sec_decade, tv_sec_unit;
	/**
	 * Written only by setTime; the countdown and the resume read the digits back from the text
	 * views instead.
	 */
	private int hour_decade, hour_unit, min_decade, min_unit, sec_decade,
			sec_unit;
	/**
	 * Non-null exactly while counting; start and stop use it as the running flag.
	 */
	private Timer timer;
	/**
	 * Set only when the view is detached while running, and elapsedRealtime keeps counting through
	 * sleep and ignores wall-clock changes.
	 */
	private boolean resumeOnAttach;
	private long detachedAt;
	private int background;
	private boolean textStyleBold;
	private List<TextView> textViewList = new ArrayList<>();
	public TimerDownView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// initView must come first, because obtainAttributes styles the views in textViewList and
		// that list is empty until initView fills it.
		initView();
		obtainAttributes(context,attrs);
	}

	private void initView() {
		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = mInflater.inflate(
				R.layout.view_countdowntimer, this);
		
		tv_hour_decade = (TextView) view.findViewById(R.id.tv_hour_decade);
		tv_hour_unit = (TextView) view.findViewById(R.id.tv_hour_unit);
		tv_min_decade = (TextView) view.findViewById(R.id.tv_min_decade);
		tv_min_unit = (TextView) view.findViewById(R.id.tv_min_unit);
		tv_sec_decade = (TextView) view.findViewById(R.id.tv_sec_decade);
		tv_sec_unit = (TextView) view.findViewById(R.id.tv_sec_unit);

		textViewList.add(tv_hour_decade);
		textViewList.add(tv_hour_unit);
		textViewList.add(tv_min_decade);
		textViewList.add(tv_min_unit);
		textViewList.add(tv_sec_decade);
		textViewList.add(tv_sec_unit);
	}

	private void obtainAttributes(Context context, AttributeSet attrs) {
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TimeDownBackground);
		// Attributes are read by index: the first one gives the digit background, falling back to
		// down_timer_item_view_bg, and the second turns on bold.
		background = ta.getResourceId(0,R.drawable.down_timer_item_view_bg);
		textStyleBold = ta.getBoolean(1,false);//false 表示如果没提供属性值 默认值为false
		for (int j = 0;j<textViewList.size();j++){
			TextView mCouponTextView = textViewList.get(j);
			mCouponTextView.setBackgroundResource(background);

			// 设置文字粗体效果
			TextPaint tp = mCouponTextView.getPaint();

			if (textStyleBold) {
				// Fake bold is set on the view's paint, so it also holds for every digit written
				// later.
				tp.setFakeBoldText(true);
			}
		}
		ta.recycle();

	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// A start() made while detached (a rebind) already shows the right time.
		if (resumeOnAttach && timer == null
				&& skipSeconds((SystemClock.elapsedRealtime() - detachedAt) / 1000)) {
			start();
		}
		// Cleared on every attach so that a stale flag cannot cause a resume later.
		resumeOnAttach = false;
	}

	@Override
	protected void onDetachedFromWindow() {
		if (timer != null) {
			// Only a running timer arms the resume, so a stopped or finished countdown stays
			// stopped after reattaching.
			resumeOnAttach = true;
			detachedAt = SystemClock.elapsedRealtime();
			stop();
		}
		super.onDetachedFromWindow();
	}

	/**
	 * Takes the seconds spent detached off the shown time. Returns false when the countdown has
	 * run out, in which case every digit shows "-".
	 */
	private boolean skipSeconds(long seconds) {
		int[] d = new int[textViewList.size()];
		for (int i = 0; i < d.length; i++) {
			String text = textViewList.get(i).getText().toString();
			// "-" (finished) or an empty digit (never set) leaves nothing to resume.
			if (!text.matches("\\d")) {
				return false;
			}
			d[i] = Integer.valueOf(text);
		}
		// Example: 01:02:05 with 70 seconds detached gives 3600 + 120 + 5 - 70 = 3655, which
		// becomes setTime(1, 0, 55), shown as 01:00:55.
		long left = (d[0] * 10 + d[1]) * 3600L + (d[2] * 10 + d[3]) * 60 + d[4] * 10 + d[5] - seconds;
		if (left <= 0) {
			for (TextView tv : textViewList) {
				tv.setText("-");
			}
			return false;
		}
		setTime((int) (left / 3600), (int) (left % 3600 / 60), (int) (left % 60));
		return true;
	}

	public void start() {
		// Repeated calls while running do nothing, so only one timer ever ticks.
		if (timer == null) {
			timer = new Timer();
			// The first run has no delay, so one second comes off the display as soon as start is
			// called.
			timer.schedule(new TimerTask() {				
				@Override
				public void run() {
					handler.sendEmptyMessage(0);
				}
			}, 0, 1000);
		}
	}
	
	public void stop() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}
	
	/**
	 * 设置时间
	 * @param hour  小时，小于60    >=0
	 * @param min 分钟  小于60    >= 0
	 * @param sec 秒数  小于60    >= 0
	 */
	public void setTime(int hour, int min, int sec) {
		try {
			// The limit of 60 also applies to hours, so 59:59:59 is the largest time accepted. The
			// exception is caught below, so invalid input only prints a trace and leaves the
			// digits unchanged.
			if( hour >= 60 || min >= 60 || sec >= 60 || hour<0 || min<0 || sec<0 ){
				throw new RuntimeException("Time format is error,please check out your code");
			}
			
			// Example: 23 splits into a tens digit of 2 and a units digit of 3.
			hour_decade = hour / 10;  //十位
			hour_unit = hour - hour_decade * 10; //个位
			min_decade = min / 10;
			min_unit = min - 10 * min_decade;
			sec_decade = sec / 10;
			sec_unit = sec - 10 * sec_decade;
			
			tv_hour_decade.setText(hour_decade + "");
			tv_hour_unit.setText(hour_unit + "");
			tv_min_decade.setText(min_decade + "");
			tv_min_unit.setText(min_unit + "");
			tv_sec_decade.setText(sec_decade + "");
			tv_sec_unit.setText(sec_unit + "");
			
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 倒计时
	 */
	private void countDown(){
		// Subtracts one second. The && chain stops at the first digit that does not borrow, so a
		// digit changes only when the digit to its right wrapped; e.g. 00:01:00 becomes 00:00:59.
		// All six digits wrap only when the start was 00:00:00; every digit then becomes "-" and
		// the timer stops.
		if(	isCarry4Unit(tv_sec_unit)     && 
			isCarry4Decade(tv_sec_decade) && 
			isCarry4Unit(tv_min_unit)     && 
			isCarry4Decade(tv_min_decade) && 
			isCarry4Unit(tv_hour_unit)    && 
			isCarry4Decade(tv_hour_decade)
		){
			for (TextView tv : textViewList) {
				tv.setText("-");
			}
			stop();
		}

			
	}
	
	/**
	 * Wraps a tens digit below 0 to 5 and returns true so the borrow moves on to the next digit.
	 * "-" or non-numeric text returns false, which ends the chain without a change.
	 */
	private boolean isCarry4Decade(TextView v){

		try {
			String sec = v.getText().toString();
			if(sec.equals("-")){
				return false;
			}
			int temp = Integer.valueOf(sec)-1;
			if( temp < 0 ){
				v.setText(5+"");
				return true;
			}else{
				v.setText(temp+"");
				return false;
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * Wraps a units digit below 0 to 9 and returns true to borrow; otherwise it writes the lower
	 * digit and checks for all zeros. Example: 00:00:01 drops to all zeros here and turns straight
	 * into dashes, so 00:00:00 itself is never shown.
	 */
	private boolean isCarry4Unit(TextView v){
		
		try {
			String sec = v.getText().toString();
			if(sec.equals("-")){
				return false;
			}
			int temp = Integer.valueOf(sec)-1;
			if( temp < 0 ){
				v.setText(9+"");
				return true;//需要进位
			}else{
				v.setText(temp+"");
			}
			/**
			 * 结束倒计时
			 */
			if(
				tv_hour_decade.getText().toString().equals("0")&&
				tv_hour_unit.getText().toString().equals("0")&&
				tv_min_decade.getText().toString().equals("0")&&
				tv_min_unit.getText().toString().equals("0")&&
				tv_sec_decade.getText().toString().equals("0")&&
				tv_sec_unit.getText().toString().equals("0")
			){
				tv_hour_decade.setText("-");
				tv_hour_unit.setText("-");
				tv_min_decade.setText("-");
				tv_min_unit.setText("-");
				tv_sec_decade.setText("-");
				tv_sec_unit.setText("-");
				stop();
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return false;
	}
	/**
	 * 监听计时器
	 */
	private Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			countDown();
		};
	};
}
