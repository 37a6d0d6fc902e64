/*
 * Binds the views of JingdongPindaoGoodListActivity's layout to its fields, and its close button
 * to its click method. bind runs when the activity calls ButterKnife.bind(this) after
 * setContentView, and unbind drops the field references.
 */
package com.syrorex.magicalpocket.views.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;

public class JingdongPindaoGoodListActivity$$ViewBinder<T extends JingdongPindaoGoodListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.jingdong_pindao_good_list_viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.jingdong_pindao_good_list_viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.jingdong_pindao_good_list_tab, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.jingdong_pindao_good_list_tab, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.jingdong_pindao_good_list_title, "field 'jingdong_pindao_good_list_title'");
    target.jingdong_pindao_good_list_title = finder.castView(view, R.id.jingdong_pindao_good_list_title, "field 'jingdong_pindao_good_list_title'");
    // The close button is looked up but not stored in a field. Only its listener is set, and the
    // debouncing wrapper forwards each accepted tap, with the tapped view, to target.click.
    view = finder.findRequiredView(source, R.id.jingdong_pindao_good_list_close, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
  }

  /**
   * Releases the three view references held by the activity.
   */
  @Override public void unbind(T target) {
    target.viewPager = null;
    target.tabLayout = null;
    target.jingdong_pindao_good_list_title = null;
  }
}
