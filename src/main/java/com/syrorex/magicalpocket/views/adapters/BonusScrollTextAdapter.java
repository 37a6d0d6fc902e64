/*
 * Supplies item views for a VerticalBannerView that scrolls one notice text per row. getView
 * inflates a row and records the banner's context, and setItem fills in the text and attaches a
 * click handler. A click either sends a logged-out user to the login screen for one specific link
 * or opens the item's androidUrl as a deep link.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.DeepLinkUtil;
import com.syrorex.magicalpocket.views.activities.UserLoginActivity;
import com.syrorex.magicalpocket.views.custom_views.text_view.BaseBannerAdapter;
import com.syrorex.magicalpocket.views.custom_views.text_view.VerticalBannerView;
import com.zalteria.model.rest.bean.FuliInfomListDTO;

import java.util.List;

/**
 * <p>{@link VerticalBannerView}的Adapter
 */
public class BonusScrollTextAdapter extends BaseBannerAdapter<FuliInfomListDTO.FuliInfomDTO> {

    /**
     * Captured in getView; the click handler in setItem relies on getView having already run.
     */
    Context context;

    String pageName;

    JSONObject pageParams;

    public void setPageParams(String pageName, JSONObject pageParams) {
        this.pageName = pageName;
        this.pageParams = pageParams;
    }

    public BonusScrollTextAdapter(List<FuliInfomListDTO.FuliInfomDTO> mData) {
        super(mData);
    }

    @Override
    public View getView(VerticalBannerView parent) {
        context = parent.getContext();
        // Inflates with a null root, so the row is returned unattached for the banner view to add
        // itself.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.bonus_scroll_text_item, null);
    }

    @Override
    public void setItem(View view, final FuliInfomListDTO.FuliInfomDTO data) {
        ((TextView) view.findViewById(R.id.tip_content)).setText(data.inform);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login redirect applies only to the one link compared here. Every other link
                // opens directly, even when the user is logged out.
                if (!ZalteriaApplication.checkLogin()
                        && "sqkoudai.com://app/openActivity/OpenInputInviteCodeActivity".equals(data.androidUrl)) {
                    //如果没有登陆打开用户登陆界面
                    Intent intent = new Intent(context, UserLoginActivity.class);
                    context.startActivity(intent);
                } else {
                    // Opens with from code 8 and the page tracking values set through
                    // setPageParams, which are null if that was never called.
                    DeepLinkUtil.openDeepLink(data.androidUrl, 8, pageName, pageParams);
                }
            }
        });
    }

}
