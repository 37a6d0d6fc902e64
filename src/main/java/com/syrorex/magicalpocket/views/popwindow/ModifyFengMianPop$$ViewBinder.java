/*
 * Binds the five views of the cover-picking dialog layout to a ModifyFengMianPop: the picture
 * grid, the confirm and count text views, the tip pager and its indicator group. Each lookup by id
 * throws if the view is missing or has another type, so the layout must contain all five.
 */
package com.syrorex.magicalpocket.views.popwindow;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.base.BaseViewPager;

public class ModifyFengMianPop$$ViewBinder<T extends ModifyFengMianPop> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.modify_first_pic_rv = finder.<RecyclerView>castView(finder.<View>findRequiredView(source, R.id.modify_first_pic_rv, "field 'modify_first_pic_rv'"), R.id.modify_first_pic_rv, "field 'modify_first_pic_rv'");
    target.modify_first_pic_ok = finder.<TextView>castView(finder.<View>findRequiredView(source, R.id.modify_first_pic_ok, "field 'modify_first_pic_ok'"), R.id.modify_first_pic_ok, "field 'modify_first_pic_ok'");
    target.modify_first_pic_num = finder.<TextView>castView(finder.<View>findRequiredView(source, R.id.modify_first_pic_num, "field 'modify_first_pic_num'"), R.id.modify_first_pic_num, "field 'modify_first_pic_num'");
    target.view_page_pic = finder.<BaseViewPager>castView(finder.<View>findRequiredView(source, R.id.view_page_pic, "field 'view_page_pic'"), R.id.view_page_pic, "field 'view_page_pic'");
    target.modify_item_pic_rg = finder.<RadioGroup>castView(finder.<View>findRequiredView(source, R.id.modify_item_pic_rg, "field 'modify_item_pic_rg'"), R.id.modify_item_pic_rg, "field 'modify_item_pic_rg'");
  }

  @Override
  public void unbind(T target) {
    // unbind nulls every field that bind set, so the target must not use them afterwards.
    target.modify_first_pic_rv = null;
    target.modify_first_pic_ok = null;
    target.modify_first_pic_num = null;
    target.view_page_pic = null;
    target.modify_item_pic_rg = null;
  }
}
