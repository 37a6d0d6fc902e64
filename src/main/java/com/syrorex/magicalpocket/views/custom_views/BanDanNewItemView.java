/*
 * Shows one list entry as an image, a title and an optional pop tip, and on tap records a click
 * statistic and opens the entry's deep link. The constructors inflate and bind the layout, setData
 * fills the views and installs the click handler, and setPageParams supplies the page name and
 * parameters sent with both the statistic and the deep link.
 */
package com.syrorex.magicalpocket.views.custom_views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.common.DeepLinkUtil;
import com.syrorex.magicalpocket.common.UploadMaidianStatsUtil;
import com.zalteria.model.rest.bean.DayMarkDTO;

public class BanDanNewItemView extends FrameLayout {
    LinearLayout main_top_circle_item_pop_ll;
    SimpleDraweeView itemPic;
    TextView itemTitle;
    TextView itemPop;
    /**
     * Read by the click handler at tap time, so setPageParams may be called before or after
     * setData; until it is called both are null.
     */
    String pageName;
    JSONObject pageParams;

    public void setPageParams(String pageName, JSONObject pageParams) {
        this.pageName = pageName;
        this.pageParams = pageParams;
    }

    public BanDanNewItemView(Context context) {
        // Both shorter constructors chain to the three-argument one, so inflation and binding
        // happen on every path.
        this(context, null);
    }

    public BanDanNewItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BanDanNewItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.fragment_day_mark_list_item_template_336_item, this));
    }

    public void setData(final DayMarkDTO.Bandan bandan, final int template) {
        if (bandan == null)
            return;

        // An empty pic or title leaves the previous image or text in place, which matters when the
        // view is reused for a new entry.
        if (!TextUtils.isEmpty(bandan.pic))
            itemPic.setImageURI(bandan.pic);
        if (!TextUtils.isEmpty(bandan.title))
            itemTitle.setText(bandan.title);
        if (!TextUtils.isEmpty(bandan.tip)) {
            itemPop.setText(bandan.tip);
            main_top_circle_item_pop_ll.setVisibility(VISIBLE);
        } else {
            // INVISIBLE, unlike GONE, keeps the tip's space in the layout.
            main_top_circle_item_pop_ll.setVisibility(INVISIBLE);
        }

        // Each call replaces the previous listener; the statistic is sent before the deep link
        // opens, with the mokuai, template and bangdan ids in its parameters.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                JSONObject param = new JSONObject();
                param.put("mokuaiId", bandan.mokuaiId);
                param.put("template", template);
                param.put("bangdanId", bandan.bangdanId);
                UploadMaidianStatsUtil.sendContentClick(3, param, pageName, pageParams);
                DeepLinkUtil.openDeepLink(bandan.deepLink, 8, pageName, pageParams);
            }
        });
    }
}
