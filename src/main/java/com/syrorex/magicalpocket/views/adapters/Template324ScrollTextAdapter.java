/*
 * Fills the rows of a VerticalBannerView with tip entries: each row is inflated from one item
 * layout and shows the tip's title. Tips with isRead == 1 are drawn in white, and all others in
 * dark gray. Tapping a row first sends a content-click stat built from the module's DayMarkDTO and
 * the tip id. It then opens the tip's articleUrlAndroid through DeepLinkUtil, passing along the
 * page name and parameters.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.common.DeepLinkUtil;
import com.syrorex.magicalpocket.common.UploadMaidianStatsUtil;
import com.syrorex.magicalpocket.views.custom_views.text_view.BaseBannerAdapter;
import com.syrorex.magicalpocket.views.custom_views.text_view.VerticalBannerView;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.bean.MoKuaiDataDTO;

import java.util.List;

public class
        Template324ScrollTextAdapter extends BaseBannerAdapter<MoKuaiDataDTO.TipListBean> {
    /**
     * The module these tips belong to. Its mokuaiId and template are read on every click, so it
     * must be non-null by then.
     */
    private DayMarkDTO markDTO;

    String pageName;
    JSONObject pageParams;

    /**
     * Supplies the page context that is forwarded to both the stats call and the deep link. If it
     * is never called, both receive null for these values.
     */
    public void setPageParams(String pageName, JSONObject pageParams) {
        this.pageName = pageName;
        this.pageParams = pageParams;
    }

    public Template324ScrollTextAdapter(List<MoKuaiDataDTO.TipListBean> data, DayMarkDTO markDTO) {
        super(data);
        this.markDTO = markDTO;
    }

    @Override
    public View getView(VerticalBannerView parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.template324_scroll_text_item, null);
    }

    @Override
    public void setItem(View view, final MoKuaiDataDTO.TipListBean data) {
        TextView tip_content = (TextView) view.findViewById(R.id.tip_content);
        tip_content.setText(data.title);
        if (data.isRead == 1) {
            tip_content.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            tip_content.setTextColor(Color.parseColor("#4A4A4A"));
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("mokuaiId", markDTO.mokuaiId);
                jsonObject.put("template", markDTO.template);
                jsonObject.put("fuliId", data.id);
                UploadMaidianStatsUtil.sendContentClick(3, jsonObject, pageName, pageParams);

                DeepLinkUtil.openDeepLink(data.articleUrlAndroid, 8, pageName, pageParams);
            }
        });
    }
}
