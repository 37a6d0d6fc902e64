/*
 * Binds the four views of the modify-first-picture dialog layout to the dialog's package-private
 * fields, and clears them again. bind looks up each view by id in source and casts it to its
 * field's type; unbind nulls the same four fields, so the dialog holds no views after its view is
 * destroyed.
 */
package com.syrorex.magicalpocket.views.popwindow;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.base.BaseViewPager;

public class ModifyFirstPicPop$$ViewBinder<T extends com.syrorex.magicalpocket.views.popwindow.ModifyFirstPicPop> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and the quoted field text is
    // what its error names; castView does the same on a type mismatch.
    view = finder.findRequiredView(source, R.id.modify_first_pic_rv, "field 'modify_first_pic_rv'");
    target.modify_first_pic_rv = (RecyclerView) finder.castView(view, R.id.modify_first_pic_rv, "field 'modify_first_pic_rv'");
    view = finder.findRequiredView(source, R.id.modify_first_pic_ok, "field 'modify_first_pic_ok'");
    target.modify_first_pic_ok = (TextView) finder.castView(view, R.id.modify_first_pic_ok, "field 'modify_first_pic_ok'");
    view = finder.findRequiredView(source, R.id.view_page_pic, "field 'view_page_pic'");
    target.view_page_pic = (BaseViewPager) finder.castView(view, R.id.view_page_pic, "field 'view_page_pic'");
    view = finder.findRequiredView(source, R.id.modify_item_pic_rg, "field 'modify_item_pic_rg'");
    target.modify_item_pic_rg = (RadioGroup) finder.castView(view, R.id.modify_item_pic_rg, "field 'modify_item_pic_rg'");
  }

  @Override
  public void unbind(T target) {
    target.modify_first_pic_rv = null;
    target.modify_first_pic_ok = null;
    target.view_page_pic = null;
    target.modify_item_pic_rg = null;
  }
}
