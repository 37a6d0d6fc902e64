/*
 * A panel of up to four tappable rows, each with an image and a title, filled from a list of
 * WelfareDTO.WelfareItem entries. The constructor inflates the layout into the view itself, binds
 * the fields and groups the row views into three parallel arrays indexed 0 to 3. setWelfareList
 * stores the list and fills the rows by index. click uses the same index to pick the entry whose
 * url opens in OpenActivity, and a tap on ll_top opens ShoppingActivity. setWelfareList has to run
 * before a row is tapped, since click reads the stored list.
 */
package com.syrorex.magicalpocket.views.custom_views;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.activities.OpenActivity;
import com.syrorex.magicalpocket.views.activities.ShoppingActivity;
import com.zalteria.model.rest.bean.WelfareDTO;

import java.util.List;

public class WelfareView extends RelativeLayout {

    /**
     * The inflating context, also used to resolve colors and to start activities from click().
     */
    private Context context;

    // Views below are bound by WelfareView$$ViewBinder
    SimpleDraweeView welfareSv;

    ImageView personalHomePrivatedOpenIv;

    SimpleDraweeView welfareItemSv1;

    TextView welfareItemTvTitle1;

    LinearLayout welfareItem1;

    LinearLayout welfareItem2;

    LinearLayout welfareItem3;

    LinearLayout welfareItem4;

    SimpleDraweeView welfareItemSv2;

    TextView welfareItemTvTitle2;

    SimpleDraweeView welfareItemSv3;

    TextView welfareItemTvTitle3;

    SimpleDraweeView welfareItemSv4;

    TextView welfareItemTvTitle4;


    public TextView tv_title;

    TextView tv_content;

    View fun_money_view;

    LinearLayout root;

    private List<WelfareDTO.WelfareItem> welfareItems;
    /**
     * Slot i of simpleDraweeViews, titles and items belongs to row i+1 of the layout and to entry
     * i of welfareItems.
     */
    private SimpleDraweeView[] simpleDraweeViews;
    private TextView[] titles;
    private LinearLayout[] items;

    public WelfareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        init();
    }

    private void init() {
        // Passing this as root attaches the inflated layout to this view and returns this, so the
        // bind call below uses the same object as target and source.
        View view = View.inflate(context, R.layout.layout_view_welfare, this);
        ButterKnife.bind(view, this);
        // The arrays are filled only after binding because the fields are null until then.
        simpleDraweeViews = new SimpleDraweeView[4];
        simpleDraweeViews[0] = welfareItemSv1;
        simpleDraweeViews[1] = welfareItemSv2;
        simpleDraweeViews[2] = welfareItemSv3;
        simpleDraweeViews[3] = welfareItemSv4;

        titles = new TextView[4];
        titles[0] = welfareItemTvTitle1;
        titles[1] = welfareItemTvTitle2;
        titles[2] = welfareItemTvTitle3;
        titles[3] = welfareItemTvTitle4;

        items = new LinearLayout[4];
        items[0] = welfareItem1;
        items[1] = welfareItem2;
        items[2] = welfareItem3;
        items[3] = welfareItem4;

    }


    /**
     * A null or empty list leaves every row unchanged. Only the first four entries are shown and
     * the rest are ignored. Rows past the list size are hidden. The list reference is kept
     * because click() reads urls from it later.
     */
    public void setWelfareList(List<WelfareDTO.WelfareItem> list) {
        this.welfareItems = list;
        if (welfareItems != null && welfareItems.size() > 0) {
            // Example: a list of 6 fills rows 0 to 3, and the second loop, starting at 6, never
            // runs. A list of 2 fills rows 0 and 1 and marks rows 2 and 3 INVISIBLE, which keeps
            // their layout space.
            for (int i = 0; i < welfareItems.size() && i < 4; ++i) {
                // Rows are set VISIBLE again here because an earlier, shorter list may have hidden
                // them.
                items[i].setVisibility(VISIBLE);
                // A null or empty logo or name is replaced by an empty string, so Uri.parse and
                // setText never receive null.
                simpleDraweeViews[i].setImageURI(Uri.parse(TextUtils.isEmpty(welfareItems.get(i).logo) ? "" : welfareItems.get(i).logo));
                titles[i].setText(TextUtils.isEmpty(welfareItems.get(i).name) ? "" : welfareItems.get(i).name);
            }
            for (int i = welfareItems.size(); i < 4; ++i) {
                items[i].setVisibility(INVISIBLE);
            }

        }


    }


    public void setTopContent(String title, String content) {

    }

    public void refreshForNightModel() {
        // Reapplies three colors read from resources at call time: the title text, the
        // fun_money_view background and the root background. The rows keep their colors.
        tv_title.setTextColor(ContextCompat.getColor(context, R.color.personal_home_help_color));
        fun_money_view.setBackgroundColor(ContextCompat.getColor(context, R.color.personal_center_line));
        root.setBackgroundColor(ContextCompat.getColor(context, R.color.primary));

    }


    /**
     * Each row id maps to a fixed list index; a tap on a row with no entry at that index is
     * ignored.
     */
    public void click(View view) {
        switch (view.getId()) {

            case R.id.ll_top:
                // ll_top opens ShoppingActivity without reading the list.
                Intent toShopping = new Intent(context, ShoppingActivity.class);
                context.startActivity(toShopping);
                break;
            case R.id.welfare_item1:
                // Example: with 2 entries, welfare_item1 and welfare_item2 open, while taps on
                // welfare_item3 or welfare_item4 fail the size check and do nothing.
                if (welfareItems.size() <= 0) break;
                Uri data = Uri.parse(welfareItems.get(0).url);
                // The intent targets OpenActivity explicitly with an empty action, and the entry's
                // url travels as the intent data.
                Intent intent = new Intent("", data, context, OpenActivity.class);
                context.startActivity(intent);
                break;
            case R.id.welfare_item2:
                if (welfareItems.size() <= 1) break;
                data = Uri.parse(welfareItems.get(1).url);
                intent = new Intent("", data, context, OpenActivity.class);
                context.startActivity(intent);
                break;
            case R.id.welfare_item3:
                if (welfareItems.size() <= 2) break;
                data = Uri.parse(welfareItems.get(2).url);
                intent = new Intent("", data, context, OpenActivity.class);
                context.startActivity(intent);
                break;
            case R.id.welfare_item4:
                if (welfareItems.size() <= 3) break;
                data = Uri.parse(welfareItems.get(3).url);
                intent = new Intent("", data, context, OpenActivity.class);
                context.startActivity(intent);
                break;
        }
    }
}
