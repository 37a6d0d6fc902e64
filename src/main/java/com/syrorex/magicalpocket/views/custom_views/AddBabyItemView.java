/*
 * A FrameLayout row where the user enters one baby's birthday and sex, inflated from
 * dialog_add_baby_item and bound with ButterKnife. Tapping the birthday label opens a date picker.
 * Picking a date stores it as milliseconds, updates the label, shows the delete button, and
 * reports through updateBirthday. Changing the sex group updates babySex and reports through
 * updateSex. Both reports go to the single OnDeleteClick listener and only happen when a babyId is
 * set. The delete label calls deleteClick whenever a listener is set. The view needs an Activity
 * context because the picker casts to one.
 */
package com.syrorex.magicalpocket.views.custom_views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.qqtheme.framework.picker.DatePicker;

import com.syrorex.magicalpocket.R;
import com.zalteria.common.utils.DateUtil;

import java.util.Calendar;

public class AddBabyItemView extends FrameLayout {

    TextView dialog_add_baby_item_birthday;
    TextView dialog_add_baby_item_delete;
    RadioGroup baby_sex_gp;


    public interface OnDeleteClick {
        public void deleteClick(AddBabyItemView itemView);

        public void updateSex(String babyId, String birthday, int sex);

        public void updateBirthday(String babyId,String birthday);
    }

    private OnDeleteClick onDeleteClick;

    private String babyId;

    // 1 = boy, 0 = girl, 2 = not chosen yet
    private int babySex = 2;

    /**
     * Milliseconds at local midnight of the picked date. A value of 0 means no date is set, and
     * the picker then opens on today.
     */
    private long birthday;


    public void setOnDeleteClick(final OnDeleteClick onDeleteClick) {
        this.onDeleteClick = onDeleteClick;
    }

    public void setBabyId(String babyId) {
        this.babyId = babyId;
    }

    public String getBabyId() {
        return babyId;
    }

    public AddBabyItemView(final Context context) {
        this(context, null);
    }

    public AddBabyItemView(final Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AddBabyItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Binding has to come first, because the three fields are null until it runs and the
        // listener setup below dereferences them.
        ButterKnife.bind(LayoutInflater.from(context).inflate(R.layout.dialog_add_baby_item, this));
        dialog_add_baby_item_birthday.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePicker picker = new DatePicker((Activity) context);
                Calendar calendar = Calendar.getInstance();
                picker.setDividerColor(Color.parseColor("#FF7272"));
                picker.setTextColor(Color.parseColor("#FF7272"));
                picker.setTopLineColor(Color.parseColor("#FF7272"));
                picker.setCancelTextColor(Color.parseColor("#FF7272"));
                picker.setSubmitTextColor(Color.parseColor("#FF7272"));
                picker.setLabelTextColor(Color.parseColor("#FF7272"));
                picker.setPressedTextColor(Color.parseColor("#FF7272"));
                // Dates can be chosen only from 2000-01-01 through 2050-12-31.
                picker.setRangeStart(2000, 1, 1);
                picker.setRangeEnd(2050, 12, 31);
                if(birthday == 0) {
                    picker.setSelectedItem(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
                }else{
                    // Uses the yyyy, M and d patterns to turn the stored milliseconds back into
                    // the year, the 1-based month and the day to preselect.
                    picker.setSelectedItem(Integer.parseInt(DateUtil.getFormatDate(birthday,"yyyy")),Integer.parseInt(DateUtil.getFormatDate(birthday,"M")),Integer.parseInt(DateUtil.getFormatDate(birthday,"d")));
                }
                picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                    @Override
                    public void onDatePicked(String year, String month, String day) {
                        // The label and the birthday field both change. updateBirthday receives
                        // this displayed text.
                        Calendar picked = Calendar.getInstance();
                        // Clearing zeroes the time fields, so the stored value is midnight rather
                        // than the current time of day.
                        picked.clear();
                        // For example, year "2019", month "3" and day "5" become Calendar month 2
                        // because months are zero-based there. The label then reads 2019年3月5日.
                        picked.set(Integer.parseInt(year), Integer.parseInt(month) - 1, Integer.parseInt(day));
                        birthday = picked.getTimeInMillis();
                        dialog_add_baby_item_birthday.setText(year + "年" + month + "月" + day + "日");
                        setDeleteBtnVisible(VISIBLE);
                        if(!TextUtils.isEmpty(babyId)){
                            if(onDeleteClick != null){
                                onDeleteClick.updateBirthday(babyId,dialog_add_baby_item_birthday.getText().toString());
                            }
                        }
                    }
                });
                picker.setAnimationStyle(R.style.dialog_anim_style);
                picker.show();
            }
        });
        dialog_add_baby_item_delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDeleteClick != null) {
                    onDeleteClick.deleteClick(AddBabyItemView.this);
                }
            }
        });
        baby_sex_gp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // -1, which RadioGroup passes after clearCheck, means not chosen and is not
                // reported; any other id counts as girl.
                if (checkedId == -1) {
                    babySex = 2;
                    return;
                }
                if (checkedId == R.id.boy_select_rb) {
                    babySex = 1;
                } else {
                    babySex = 0;
                }
                // Sends the label text, which may be whatever setItemBirthday last put there
                // rather than a picked date.
                if(!TextUtils.isEmpty(babyId)){
                    if(onDeleteClick != null){
                        onDeleteClick.updateSex(babyId, dialog_add_baby_item_birthday.getText().toString(), babySex);
                    }
                }
            }
        });
    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE.
     */
    public void setDeleteBtnVisible(final int visiable) {
        dialog_add_baby_item_delete.setVisibility(visiable);
    }


    /**
     * Changes only the label, while setBirthday changes only the milliseconds, so a caller
     * restoring a saved baby sets both.
     */
    public void setItemBirthday(final String birthday) {
        dialog_add_baby_item_birthday.setText(birthday);
    }

    public long getBirthday() {
        return birthday;
    }

    public int getBabySex() {
        return babySex;
    }

    public void setBirthday(final long birthday) {
        this.birthday = birthday;
    }

    public String getItemBirthday() {
        return dialog_add_baby_item_birthday.getText().toString();
    }

    /**
     * babySex is not assigned here; it changes through the group's listener. If babyId is already
     * set, restoring a sex this way also calls updateSex. Any value other than 0 or 1 clears the
     * group.
     */
    public void setBabySex(final int babySex) {
        if (babySex == 1) {
            baby_sex_gp.check(R.id.boy_select_rb);
        } else if (babySex == 0) {
            baby_sex_gp.check(R.id.girl_select_rb);
        } else {
            baby_sex_gp.clearCheck();
        }
    }
}
