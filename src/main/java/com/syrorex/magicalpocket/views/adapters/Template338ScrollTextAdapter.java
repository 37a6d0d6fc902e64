/*
 * Supplies rows for a VerticalBannerView from a list of tip beans. getView inflates an empty row,
 * and setItem fills a given row with a tip's text and an optional picture. setPageParams only
 * stores a page name and params on the adapter.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.custom_views.text_view.BaseBannerAdapter;
import com.syrorex.magicalpocket.views.custom_views.text_view.VerticalBannerView;
import com.zalteria.model.rest.bean.MoKuaiDataDTO;

import java.util.List;

public class Template338ScrollTextAdapter extends BaseBannerAdapter<MoKuaiDataDTO.TipListBean> {

    String pageName;
    JSONObject pageParams;
    Context context;
    public Template338ScrollTextAdapter(List<MoKuaiDataDTO.TipListBean> data) {
        super(data);
    }

    public void setPageParams(String pageName,JSONObject pageParams){
        this.pageName=pageName;
        this.pageParams=pageParams;
    }

    @Override
    public View getView(VerticalBannerView parent) {
        // Records the banner's context on every call. The row is inflated without a parent.
        context=parent.getContext();
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.template338_scroll_text_item, null);
    }

    @Override
    public void setItem(View view, MoKuaiDataDTO.TipListBean o) {
        MoKuaiDataDTO.TipListBean bean =  o;
        TextView tip_content = (TextView) view.findViewById(R.id.tip_content);
        tip_content.setText(bean.content);
        FrameLayout tip_pic_fl = (FrameLayout) view.findViewById(R.id.tip_pic_fl);
        // A null or empty pic hides the whole picture frame. Otherwise the frame is set visible
        // again, which undoes an earlier GONE if the same view is filled a second time.
        if (TextUtils.isEmpty(bean.pic)) {
            tip_pic_fl.setVisibility(View.GONE);
        } else {
            tip_pic_fl.setVisibility(View.VISIBLE);
            SimpleDraweeView tip_pic = (SimpleDraweeView) view.findViewById(R.id.tip_pic);
            tip_pic.setImageURI(Uri.parse(bean.pic));
        }
    }
}
