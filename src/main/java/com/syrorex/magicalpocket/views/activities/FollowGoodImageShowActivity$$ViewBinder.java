/*
 * Wires the image-show screen's views into the fields of FollowGoodImageShowActivity by resource
 * id, and clears them again on unbind. bind looks up each required view in the source, casts it to
 * the field's declared type and stores it on the target. The bottom price view also gets a
 * debounced click listener that forwards to the activity's onClick. unbind nulls every field that
 * bind sets, so any bound field added or removed must be handled in both methods.
 */
package com.syrorex.magicalpocket.views.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.custom_views.GoodImageShowViewPager;

/**
 * Generic over T, so the same binder serves the activity and any subclass of it.
 */
public class FollowGoodImageShowActivity$$ViewBinder<T extends FollowGoodImageShowActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and castView fails when the
    // view is of another type. The quoted description names the field in that failure message.
    view = finder.findRequiredView(source, R.id.mark_content_image_show_number_tv, "field 'mark_content_image_show_number_tv'");
    target.mark_content_image_show_number_tv = finder.<TextView>castView(view, R.id.mark_content_image_show_number_tv, "field 'mark_content_image_show_number_tv'");
    view = finder.findRequiredView(source, R.id.mark_content_image_show_pager_vp, "field 'mark_content_image_show_pager_vp'");
    target.mark_content_image_show_pager_vp = finder.<GoodImageShowViewPager>castView(view, R.id.mark_content_image_show_pager_vp, "field 'mark_content_image_show_pager_vp'");
    view = finder.findRequiredView(source, R.id.mark_content_item_title_tv, "field 'mark_content_item_title_tv'");
    target.mark_content_item_title_tv = finder.<TextView>castView(view, R.id.mark_content_item_title_tv, "field 'mark_content_item_title_tv'");
    view = finder.findRequiredView(source, R.id.mark_content_item_fanli_tv, "field 'mark_content_item_fanli_tv'");
    target.mark_content_item_fanli_tv = finder.<TextView>castView(view, R.id.mark_content_item_fanli_tv, "field 'mark_content_item_fanli_tv'");
    // This description names both the field and onClick because the one view is stored and also
    // gets a listener. The listener is attached before the view variable is reassigned.
    view = finder.findRequiredView(source, R.id.mark_content_bottom_price_tv, "field 'mark_content_bottom_price_tv' and method 'onClick'");
    target.mark_content_bottom_price_tv = finder.<TextView>castView(view, R.id.mark_content_bottom_price_tv, "field 'mark_content_bottom_price_tv'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a rapid double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mark_content_item_original_price_tv, "field 'mark_content_item_original_price_tv'");
    target.mark_content_item_original_price_tv = finder.<TextView>castView(view, R.id.mark_content_item_original_price_tv, "field 'mark_content_item_original_price_tv'");
    view = finder.findRequiredView(source, R.id.mark_content_item_final_price_tv, "field 'mark_content_item_final_price_tv'");
    target.mark_content_item_final_price_tv = finder.<TextView>castView(view, R.id.mark_content_item_final_price_tv, "field 'mark_content_item_final_price_tv'");
    view = finder.findRequiredView(source, R.id.mark_content_item_coupon_tv, "field 'mark_content_item_coupon_tv'");
    target.mark_content_item_coupon_tv = finder.<TextView>castView(view, R.id.mark_content_item_coupon_tv, "field 'mark_content_item_coupon_tv'");
    view = finder.findRequiredView(source, R.id.mark_content_image_1, "field 'mark_content_image_1'");
    target.mark_content_image_1 = finder.<ImageView>castView(view, R.id.mark_content_image_1, "field 'mark_content_image_1'");
    view = finder.findRequiredView(source, R.id.mark_content_item_detail_ll, "field 'mark_content_item_detail_ll'");
    target.mark_content_item_detail_ll = finder.<LinearLayout>castView(view, R.id.mark_content_item_detail_ll, "field 'mark_content_item_detail_ll'");
    view = finder.findRequiredView(source, R.id.mark_content_image_show_fl, "field 'mark_content_image_show_fl'");
    target.mark_content_image_show_fl = finder.<FrameLayout>castView(view, R.id.mark_content_image_show_fl, "field 'mark_content_image_show_fl'");
  }

  @Override
  public void unbind(T target) {
    target.mark_content_image_show_number_tv = null;
    target.mark_content_image_show_pager_vp = null;
    target.mark_content_item_title_tv = null;
    target.mark_content_item_fanli_tv = null;
    target.mark_content_bottom_price_tv = null;
    target.mark_content_item_original_price_tv = null;
    target.mark_content_item_final_price_tv = null;
    target.mark_content_item_coupon_tv = null;
    target.mark_content_image_1 = null;
    target.mark_content_item_detail_ll = null;
    target.mark_content_image_show_fl = null;
  }
}
