// Stand-in for the WheelPicker library's DatePicker: shows the system DatePickerDialog within the
// set range and returns the chosen date as zero-padded strings ("2019", "03", "07").
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.Button;

import java.util.Calendar;
import java.util.Locale;

/**
 * This is a system date dialog, not the library's popup of year, month and day wheels, so styling
 * meant for the wheels has no effect here.
 */
public class DatePicker {

    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }

    private final Activity mActivity;
    private final int[] mStart = {1970, 1, 1};
    private final int[] mEnd = {2100, 12, 31};
    private int[] mSelected;
    private OnYearMonthDayPickListener mListener;
    private int mCancelColor, mSubmitColor;
    private int mAnimationStyle;

    public DatePicker(Activity activity) {
        mActivity = activity;
    }

    /** Month and day are 1-based, as shown to the user. */
    public void setRangeStart(int year, int month, int day) {
        mStart[0] = year;
        mStart[1] = month;
        mStart[2] = day;
    }

    public void setRangeEnd(int year, int month, int day) {
        mEnd[0] = year;
        mEnd[1] = month;
        mEnd[2] = day;
    }

    public void setSelectedItem(int year, int month, int day) {
        mSelected = new int[]{year, month, day};
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        mListener = listener;
    }

    // Wheel styling: the system picker keeps its own look for these.
    public void setTopLineColor(int color) {
    }

    public void setLabelTextColor(int color) {
    }

    public void setDividerColor(int color) {
    }

    public void setTextColor(int color) {
    }

    public void setPressedTextColor(int color) {
    }

    public void setCancelTextColor(int color) {
        mCancelColor = color;
    }

    public void setSubmitTextColor(int color) {
        mSubmitColor = color;
    }

    public void setAnimationStyle(int animationStyle) {
        mAnimationStyle = animationStyle;
    }

    public void show() {
        int[] at = mSelected != null ? mSelected : today();
        DatePickerDialog dialog = new DatePickerDialog(mActivity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(android.widget.DatePicker view, int year, int month, int dayOfMonth) {
                if (mListener != null) {
                    mListener.onDatePicked(String.valueOf(year), pad(month + 1), pad(dayOfMonth));
                }
            }
        }, at[0], at[1] - 1, at[2]);
        dialog.getDatePicker().setMinDate(millis(mStart));
        dialog.getDatePicker().setMaxDate(millis(mEnd));
        if (mAnimationStyle != 0 && dialog.getWindow() != null) {
            dialog.getWindow().setWindowAnimations(mAnimationStyle);
        }
        dialog.show();
        // The cancel and submit colours take effect only after show(), since the dialog's buttons
        // do not exist before then. A colour of 0 leaves the system colour in place.
        color(dialog.getButton(DialogInterface.BUTTON_NEGATIVE), mCancelColor);
        color(dialog.getButton(DialogInterface.BUTTON_POSITIVE), mSubmitColor);
    }

    private static void color(Button button, int color) {
        if (button != null && color != 0) {
            button.setTextColor(color);
        }
    }

    private static int[] today() {
        Calendar c = Calendar.getInstance();
        return new int[]{c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH)};
    }

    private static long millis(int[] ymd) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(ymd[0], ymd[1] - 1, ymd[2]);
        return c.getTimeInMillis();
    }

    private static String pad(int value) {
        return String.format(Locale.US, "%02d", value);
    }
}
