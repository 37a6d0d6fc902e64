/*
 * Shows up to six recommended people in a fixed layout of six item slots, each with an avatar
 * image, a nickname, a reason text and a clickable row. Construction inflates the layout into this
 * view and binds the slot fields. setDate then fills slots from the list in pairs, shows or hides
 * the second and third person containers, and wires each row's click to the OnItemClick callback
 * with that person's user and category ids. Rows read the callback at click time, so
 * setOnItemClick may be called before or after setDate.
 */
package com.syrorex.magicalpocket.views.custom_views;

import android.content.Context;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.common.HeadLetterUtils;
import com.zalteria.common.utils.HeadPicUtils;
import com.zalteria.model.rest.bean.UserListNew;

import java.util.List;

/**
 * Slot fields are package-private because the binder in this package assigns them; they stay null
 * until init has run.
 */
public class AddFriendsRefreshView extends RelativeLayout {
    View view;
    TextView tvTitle;
    TextView tvMore;
    SimpleDraweeView fristItemHeader;
    TextView fristTitleTv;
    TextView fristContentTv;
    RelativeLayout rlRoot;
    SimpleDraweeView secondItemHeader;
    TextView secondTitleTv;
    TextView secondContentTv;
    RelativeLayout rlRootSecond;
    LinearLayout llPersons;
    SimpleDraweeView thirdItemHeader;
    TextView thirdTitleTv;
    TextView thirdContentTv;
    RelativeLayout rlRootThird;
    SimpleDraweeView fourthItemHeader;
    TextView fourthTitleTv;
    TextView fourthContentTv;
    RelativeLayout rlRootFourth;
    LinearLayout llPersons2;
    SimpleDraweeView fiveItemHeader;
    TextView fiveTitleTv;
    TextView fiveContentTv;
    RelativeLayout rlRootFive;
    SimpleDraweeView sixItemHeader;
    TextView sixTitleTv;
    TextView sixContentTv;
    RelativeLayout rlRootSix;
    LinearLayout llPersons3;

    /**
     * Kept for inflation, colour lookup and drawable lookup in setDate.
     */
    private Context context;
    /**
     * Read on each row click, not when setDate runs, so it must be set before a row is tapped.
     */
    OnItemClick onItemClick;

    public AddFriendsRefreshView(Context context) {
        super(context);
        // context is stored before init because init uses the field to inflate.
        this.context = context;
        init();
    }

    public AddFriendsRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public AddFriendsRefreshView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {
        // inflate attaches the layout to this view and returns this view, so ButterKnife searches
        // the inflated children for the slot ids.
        ButterKnife.bind(this, inflate(context, R.layout.add_friends_detils_six_person_item, this));
    }

    /**
     * 设置标题和内容的文字颜色
     */
    public void setHeadNightOrDay() {
        // Every title gets all_parts and every content text gets slide_edit_text1; setDate calls
        // this on each fill with two or more people, which resets any colour set elsewhere.
        fristTitleTv.setTextColor(ContextCompat.getColor(context, R.color.all_parts));
        fristContentTv.setTextColor(ContextCompat.getColor(context, R.color.slide_edit_text1));

        secondTitleTv.setTextColor(ContextCompat.getColor(context, R.color.all_parts));
        secondContentTv.setTextColor(ContextCompat.getColor(context, R.color.slide_edit_text1));

        thirdTitleTv.setTextColor(ContextCompat.getColor(context, R.color.all_parts));
        thirdContentTv.setTextColor(ContextCompat.getColor(context, R.color.slide_edit_text1));

        fourthTitleTv.setTextColor(ContextCompat.getColor(context, R.color.all_parts));
        fourthContentTv.setTextColor(ContextCompat.getColor(context, R.color.slide_edit_text1));

        fiveTitleTv.setTextColor(ContextCompat.getColor(context, R.color.all_parts));
        fiveContentTv.setTextColor(ContextCompat.getColor(context, R.color.slide_edit_text1));

        sixTitleTv.setTextColor(ContextCompat.getColor(context, R.color.all_parts));
        sixContentTv.setTextColor(ContextCompat.getColor(context, R.color.slide_edit_text1));
    }

    /**
     * Fills slots in pairs by list size: fewer than 2 people leaves the view untouched; 2 or 3
     * fill slots one and two and hide llPersons2 and llPersons3; 4 or 5 fill slots one to four and
     * hide only llPersons3; 6 or more fill all six and show both. For example, a list of 5 fills
     * four slots, shows llPersons2 and hides llPersons3, so the fifth entry is not shown. Entries
     * past the sixth are ignored, and llPersons itself is never shown or hidden here.
     */
    public void setDate(final List<UserListNew.RecommendPerson> list) {
        // A null list changes nothing, just as a list of fewer than two does.
        if(list==null){
            return;
        }
        int size = list.size();

        if (size >= 2) {
            setHeadNightOrDay();
            // The placeholder drawable is picked from the nickname through HeadPicUtils and
            // HeadLetterUtils, so the row has an image before or without the headPic load.
            fristItemHeader.getHierarchy().setPlaceholderImage(context.getResources().getDrawable(HeadLetterUtils.getLetterRes(HeadPicUtils.getNameLowerLetter(list.get(0).nickname))));
            // A null or empty headPic becomes the empty string, so Uri.parse never receives null.
            fristItemHeader.setImageURI(Uri.parse(TextUtils.isEmpty(list.get(0).headPic) ? "" : list.get(0).headPic));
            fristTitleTv.setText(list.get(0).nickname);
            fristContentTv.setText(list.get(0).interestReason);
            // The listener looks up list.get(0) and onItemClick when tapped, and reports this
            // person's _userId and _categoryId.
            rlRoot.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClick.onItemClick(list.get(0)._userId, list.get(0)._categoryId);
                }
            });


            secondItemHeader.getHierarchy().setPlaceholderImage(context.getResources().getDrawable(HeadLetterUtils.getLetterRes(HeadPicUtils.getNameLowerLetter(list.get(1).nickname))));
            secondItemHeader.setImageURI(Uri.parse(TextUtils.isEmpty(list.get(1).headPic) ? "" : list.get(1).headPic));
            secondTitleTv.setText(list.get(1).nickname);
            secondContentTv.setText(list.get(1).interestReason);
            rlRootSecond.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClick.onItemClick(list.get(1)._userId, list.get(1)._categoryId);
                }
            });
            // With 2 or 3 people only the first pair is filled; both later containers are hidden
            // and the method ends.
            if (size < 4) {
                llPersons2.setVisibility(GONE);
                llPersons3.setVisibility(GONE);
                return;
            }
            // Shown again explicitly because an earlier call with a shorter list may have hidden
            // it.
            llPersons2.setVisibility(VISIBLE);
            thirdItemHeader.getHierarchy().setPlaceholderImage(context.getResources().getDrawable(HeadLetterUtils.getLetterRes(HeadPicUtils.getNameLowerLetter(list.get(2).nickname))));
            thirdItemHeader.setImageURI(Uri.parse(TextUtils.isEmpty(list.get(2).headPic) ? "" : list.get(2).headPic));
            thirdTitleTv.setText(list.get(2).nickname);
            thirdContentTv.setText(list.get(2).interestReason);
            rlRootThird.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClick.onItemClick(list.get(2)._userId, list.get(2)._categoryId);
                }
            });

            fourthItemHeader.getHierarchy().setPlaceholderImage(context.getResources().getDrawable(HeadLetterUtils.getLetterRes(HeadPicUtils.getNameLowerLetter(list.get(3).nickname))));
            fourthItemHeader.setImageURI(Uri.parse(TextUtils.isEmpty(list.get(3).headPic) ? "" : list.get(3).headPic));
            fourthTitleTv.setText(list.get(3).nickname);
            fourthContentTv.setText(list.get(3).interestReason);
            rlRootFourth.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClick.onItemClick(list.get(3)._userId, list.get(3)._categoryId);
                }
            });
            // With 4 or 5 people the third container is hidden and slots five and six keep
            // whatever they held before.
            if (size < 6) {
                llPersons3.setVisibility(GONE);
                return;
            }
            // Restored for the same reason as llPersons2, after a shorter list may have hidden it.
            llPersons3.setVisibility(VISIBLE);

            fiveItemHeader.getHierarchy().setPlaceholderImage(context.getResources().getDrawable(HeadLetterUtils.getLetterRes(HeadPicUtils.getNameLowerLetter(list.get(4).nickname))));
            fiveItemHeader.setImageURI(Uri.parse(TextUtils.isEmpty(list.get(4).headPic) ? "" : list.get(4).headPic));
            fiveTitleTv.setText(list.get(4).nickname);
            fiveContentTv.setText(list.get(4).interestReason);
            rlRootFive.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClick.onItemClick(list.get(4)._userId, list.get(4)._categoryId);
                }
            });

            sixItemHeader.getHierarchy().setPlaceholderImage(context.getResources().getDrawable(HeadLetterUtils.getLetterRes(HeadPicUtils.getNameLowerLetter(list.get(5).nickname))));
            sixItemHeader.setImageURI(Uri.parse(TextUtils.isEmpty(list.get(5).headPic) ? "" : list.get(5).headPic));
            sixTitleTv.setText(list.get(5).nickname);
            sixContentTv.setText(list.get(5).interestReason);
            rlRootSix.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClick.onItemClick(list.get(5)._userId, list.get(5)._categoryId);
                }
            });

        }
    }

    /**
     * Replaces any earlier callback; rows already wired use the new one because they read the
     * field on click.
     */
    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * Receives the tapped person's user id and category id.
     */
    public interface OnItemClick {
        void onItemClick(String userId, String categoryId);
    }
}
