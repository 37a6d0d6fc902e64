/*
 * Builds a share card, as a LinearLayout, from one PublishContentDTO and the current user. The
 * constructor stores its inputs and runs initView. There getViewLayout first gathers up to nine
 * picture URLs and inflates the matching layout into this view, then ButterKnife binds the fields.
 * After that, initPic, initUserInfo and initContent fill in the pictures, the avatar and name, and
 * the title and text. That order matters because initPic relies on the imageList and viewType that
 * getViewLayout sets, and every fill step needs the bound fields.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.HeadLetterUtils;
import com.syrorex.magicalpocket.common.QingDanStringSpanUtil;
import com.zalteria.common.utils.HeadPicUtils;
import com.zalteria.model.database.bean.User;
import com.zalteria.model.rest.bean.GoodDTO;
import com.zalteria.model.rest.bean.PublishContentDTO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShareQingdanImage extends LinearLayout {

    SimpleDraweeView qingdan_image_share_pic0;
    SimpleDraweeView qingdan_image_share_pic1;
    SimpleDraweeView qingdan_image_share_pic2;
    SimpleDraweeView qingdan_image_share_pic3;
    SimpleDraweeView qingdan_image_share_pic4;
    SimpleDraweeView qingdan_image_share_pic5;
    SimpleDraweeView qingdan_image_share_pic6;
    SimpleDraweeView qingdan_image_share_pic7;
    SimpleDraweeView qingdan_image_share_pic8;

    SimpleDraweeView qingdan_image_share_head;
    TextView qingdan_image_share_name;

    TextView qingdan_image_share_title;
    TextView qingdan_image_share_content;

    /**
     * Picture count after getViewLayout caps it at 9; it chooses both the inflated layout and how
     * many picture fields initPic fills, and stays 0 until then.
     */
    int viewType;

    /**
     * Starts empty so the goods branch of getViewLayout can append to it; the contentPic branch
     * replaces the list instead.
     */
    List<String> imageList = new ArrayList<>();
    PublishContentDTO publishContent;
    Context context;
    /**
     * Null when ZalteriaApplication.getUser_2 returns null, in which case initUserInfo leaves the
     * avatar and name as inflated.
     */
    User user;

    /**
     * publishContent must be non-null, since getViewLayout and initContent read its fields without
     * checking; user is assigned before initView because initUserInfo reads it.
     */
    public ShareQingdanImage(Context context, PublishContentDTO publishContent) {
        super(context);
        this.publishContent = publishContent;
        this.context = context;
        user = ZalteriaApplication.getUser_2();
        initView();
    }

    private void initView() {
        // View.inflate with this as root attaches the layout and returns this view, so ButterKnife
        // searches the freshly inflated children.
        ButterKnife.bind(this, getViewLayout());
        initPic();
        initUserInfo();
        initContent();
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private void initPic() {
        // Falls through on purpose: each layout fills all pictures up to its count
        switch (viewType) {
            // Example: three pictures give viewType 3, so execution enters at case 3 and sets
            // pic2, pic1 and pic0 from entries 2, 1 and 0; viewType 0 sets nothing.
            case 9:
                qingdan_image_share_pic8.setImageURI(Uri.parse(imageList.get(8)));
            case 8:
                qingdan_image_share_pic7.setImageURI(Uri.parse(imageList.get(7)));
            case 7:
                qingdan_image_share_pic6.setImageURI(Uri.parse(imageList.get(6)));
            case 6:
                qingdan_image_share_pic5.setImageURI(Uri.parse(imageList.get(5)));
            case 5:
                qingdan_image_share_pic4.setImageURI(Uri.parse(imageList.get(4)));
            case 4:
                qingdan_image_share_pic3.setImageURI(Uri.parse(imageList.get(3)));

            case 3:
                qingdan_image_share_pic2.setImageURI(Uri.parse(imageList.get(2)));
            case 2:
                qingdan_image_share_pic1.setImageURI(Uri.parse(imageList.get(1)));
            case 1:
                qingdan_image_share_pic0.setImageURI(Uri.parse(imageList.get(0)));
            default:
                break;
        }
    }


    private void initUserInfo() {
        if (user != null) {
            // With no avatar URL the image is cleared with an empty URI and a background drawable
            // is shown instead, its resource chosen by HeadLetterUtils from the letter
            // HeadPicUtils takes from the nickname.
            if (TextUtils.isEmpty(user.getHeadPic())) {
                qingdan_image_share_head.setImageURI(Uri.parse(""));
                qingdan_image_share_head.setBackground(getResources().getDrawable(HeadLetterUtils.getLetterRes(HeadPicUtils.getNameLowerLetter(user.getNickname()))));
            } else {
                qingdan_image_share_head.setImageURI(Uri.parse(user.getHeadPic()));
            }

            qingdan_image_share_name.setText(user.getNickname());
        }
    }

    private void initContent() {

        // An empty or null title or content hides its view with GONE rather than leaving a blank
        // text line.
        if (TextUtils.isEmpty(publishContent.title)) {
            qingdan_image_share_title.setVisibility(GONE);
        } else {
            qingdan_image_share_title.setText(publishContent.title);
        }

        if (TextUtils.isEmpty(publishContent.content)) {
            qingdan_image_share_content.setVisibility(GONE);
        } else {
            // The colour is applied before QingDanStringSpanUtil.setContentStyle writes the styled
            // content into the view.
            qingdan_image_share_content.setTextColor(Color.parseColor("#9b9b9b"));
            QingDanStringSpanUtil.setContentStyle(qingdan_image_share_content, publishContent.content, false, null);
        }
    }

    private View getViewLayout() {
        // contentPic takes precedence, so goods pictures are ignored whenever it is non-empty.
        // Example: "a,b,c" splits into three URLs, while "a,b," gives two because String.split
        // drops trailing empty strings.
        if (!TextUtils.isEmpty(publishContent.contentPic)) {
            if (publishContent.contentPic.contains(",")) {
                imageList = new ArrayList<>(Arrays.asList(publishContent.contentPic.split(",")));

            } else {
                // A value without a comma becomes a one-element list.
                imageList = Arrays.asList(publishContent.contentPic);
            }

        } else if (publishContent.goodsArticleIds != null && !publishContent.goodsArticleIds.isEmpty()) {
            // Goods whose pic is null or empty are skipped, so the count can be lower than the
            // number of goods.
            for (GoodDTO good : publishContent.goodsArticleIds) {
                if (!TextUtils.isEmpty(good.pic)) {
                    imageList.add(good.pic);
                }
            }
        }

        // Counts above nine are clamped: twelve URLs give viewType 9 and the nine-picture layout,
        // and entries 9 to 11 are never shown.
        viewType = imageList.size();
        if (viewType > 9) {
            viewType = 9;
        }

        // Each count maps to its own layout. A count of 0, with no pictures from either source,
        // falls to default and inflates the share0 layout.
        switch (viewType) {
            case 9:
                return View.inflate(context, R.layout.dialog_qingdan_image_share9, this);
            case 8:
                return View.inflate(context, R.layout.dialog_qingdan_image_share8, this);
            case 7:
                return View.inflate(context, R.layout.dialog_qingdan_image_share7, this);
            case 6:
                return View.inflate(context, R.layout.dialog_qingdan_image_share6, this);
            case 5:
                return View.inflate(context, R.layout.dialog_qingdan_image_share5, this);
            case 4:
                return View.inflate(context, R.layout.dialog_qingdan_image_share4, this);
            case 3:
                return View.inflate(context, R.layout.dialog_qingdan_image_share3, this);
            case 2:
                return View.inflate(context, R.layout.dialog_qingdan_image_share2, this);
            case 1:
                return View.inflate(context, R.layout.dialog_qingdan_image_share1, this);
            default:
                return View.inflate(context, R.layout.dialog_qingdan_image_share0, this);
        }
    }
}
