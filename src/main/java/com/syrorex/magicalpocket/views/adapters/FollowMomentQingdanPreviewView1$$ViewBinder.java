/*
 * Connects the preview widget's annotated fields to the views of its inflated layout, and later
 * releases them. bind looks up each id in the source through the ButterKnife finder and casts the
 * result to the field's type. unbind sets every one of those fields back to null. The widget's
 * call to ButterKnife.bind after inflating is what reaches this binder.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.base.BaseViewPager;
import com.syrorex.magicalpocket.views.custom_views.flowlayout.TagFlowLayout;
import com.tencent.smtt.sdk.WebView;

public class FollowMomentQingdanPreviewView1$$ViewBinder<T extends FollowMomentQingdanPreviewView1> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.qingdan_preview_pic_vp, "field 'qingdan_preview_pic_vp'");
    target.qingdan_preview_pic_vp = (BaseViewPager) finder.castView(view, R.id.qingdan_preview_pic_vp, "field 'qingdan_preview_pic_vp'");
    view = finder.findRequiredView(source, R.id.qingdan_preview_pic_indicator_tv, "field 'qingdan_preview_pic_indicator_tv'");
    target.qingdan_preview_pic_indicator_tv = (TextView) finder.castView(view, R.id.qingdan_preview_pic_indicator_tv, "field 'qingdan_preview_pic_indicator_tv'");
    view = finder.findRequiredView(source, R.id.qingdan_preview_title_tv, "field 'qingdan_preview_title_tv'");
    target.qingdan_preview_title_tv = (TextView) finder.castView(view, R.id.qingdan_preview_title_tv, "field 'qingdan_preview_title_tv'");
    view = finder.findRequiredView(source, R.id.qingdan_preview_content_tv_ll, "field 'qingdan_preview_content_tv_ll'");
    target.qingdan_preview_content_tv_ll = (LinearLayout) finder.castView(view, R.id.qingdan_preview_content_tv_ll, "field 'qingdan_preview_content_tv_ll'");
    view = finder.findRequiredView(source, R.id.qingdan_preview_content_h5, "field 'qingdan_preview_content_h5'");
    target.qingdan_preview_content_h5 = (WebView) finder.castView(view, R.id.qingdan_preview_content_h5, "field 'qingdan_preview_content_h5'");
    view = finder.findRequiredView(source, R.id.tag_flow_layout, "field 'tag_flow_layout'");
    target.tag_flow_layout = (TagFlowLayout) finder.castView(view, R.id.tag_flow_layout, "field 'tag_flow_layout'");
    view = finder.findRequiredView(source, R.id.qingdan_preview_hua_ti_view, "field 'qingdan_preview_hua_ti_view'");
    target.qingdan_preview_hua_ti_view = view;
    // These four ids may be absent from the inflated layout. findOptionalView gets no description,
    // and the field can then stay null, which is why the widget checks qingdan_preview_top_view
    // for null before using it.
    view = finder.findOptionalView(source, R.id.qingdan_preview_bao_liao_ll, null);
    target.qingdan_preview_bao_liao_ll = (LinearLayout) finder.castView(view, R.id.qingdan_preview_bao_liao_ll, "field 'qingdan_preview_bao_liao_ll'");
    view = finder.findOptionalView(source, R.id.qingdan_preview_bao_liao_huang_tiao, null);
    target.qingdan_preview_bao_liao_huang_tiao = (TextView) finder.castView(view, R.id.qingdan_preview_bao_liao_huang_tiao, "field 'qingdan_preview_bao_liao_huang_tiao'");
    view = finder.findOptionalView(source, R.id.qingdan_preview_bao_liao_tag, null);
    target.qingdan_preview_bao_liao_tag = (TextView) finder.castView(view, R.id.qingdan_preview_bao_liao_tag, "field 'qingdan_preview_bao_liao_tag'");
    view = finder.findOptionalView(source, R.id.qingdan_preview_top_view, null);
    target.qingdan_preview_top_view = view;
  }

  @Override
  public void unbind(T target) {
    target.qingdan_preview_pic_vp = null;
    target.qingdan_preview_pic_indicator_tv = null;
    target.qingdan_preview_title_tv = null;
    target.qingdan_preview_content_tv_ll = null;
    target.qingdan_preview_content_h5 = null;
    target.tag_flow_layout = null;
    target.qingdan_preview_hua_ti_view = null;
    target.qingdan_preview_bao_liao_ll = null;
    target.qingdan_preview_bao_liao_huang_tiao = null;
    target.qingdan_preview_bao_liao_tag = null;
    target.qingdan_preview_top_view = null;
  }
}
