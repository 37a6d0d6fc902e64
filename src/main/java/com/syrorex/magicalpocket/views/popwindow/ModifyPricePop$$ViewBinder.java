/*
 * Wires the ten view fields of ModifyPricePop to the views of its inflated layout and releases
 * them again. bind walks a fixed list: for each id it asks the finder for the view inside source,
 * casts it to the field's declared type and stores it on the target. unbind sets the same ten
 * fields back to null. ModifyPricePop.onCreateView reaches bind through ButterKnife.bind(this,
 * view), so all these fields are filled before that method uses them.
 */
package com.syrorex.magicalpocket.views.popwindow;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;

public class ModifyPricePop$$ViewBinder<T extends ModifyPricePop> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required: if an id is absent from source, or the view there is not of the
   * expected class, the finder fails with an error naming the quoted field. The layout must
   * therefore contain all ten ids with matching widget types.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.comm_head_sd, "field 'comm_head_sd'");
    target.comm_head_sd = (SimpleDraweeView) finder.castView(view, R.id.comm_head_sd, "field 'comm_head_sd'");
    view = finder.findRequiredView(source, R.id.comm_head_title, "field 'comm_head_title'");
    target.comm_head_title = (TextView) finder.castView(view, R.id.comm_head_title, "field 'comm_head_title'");
    view = finder.findRequiredView(source, R.id.comm_head_price_ll, "field 'comm_head_price_ll'");
    target.comm_head_price_ll = (LinearLayout) finder.castView(view, R.id.comm_head_price_ll, "field 'comm_head_price_ll'");
    view = finder.findRequiredView(source, R.id.comm_head_yuan_jia, "field 'comm_head_yuan_jia'");
    target.comm_head_yuan_jia = (TextView) finder.castView(view, R.id.comm_head_yuan_jia, "field 'comm_head_yuan_jia'");
    view = finder.findRequiredView(source, R.id.comm_head_quan_jia, "field 'comm_head_quan_jia'");
    target.comm_head_quan_jia = (TextView) finder.castView(view, R.id.comm_head_quan_jia, "field 'comm_head_quan_jia'");
    view = finder.findRequiredView(source, R.id.comm_head_11_priceTitle, "field 'comm_head_11_priceTitle'");
    target.comm_head_11_priceTitle = (TextView) finder.castView(view, R.id.comm_head_11_priceTitle, "field 'comm_head_11_priceTitle'");
    // The price EditText bound here and the title EditText below are the two inputs the dialog
    // reads when its confirm button is clicked.
    view = finder.findRequiredView(source, R.id.pop_modify_price_value, "field 'pop_modify_price_value'");
    target.pop_modify_price_value = (EditText) finder.castView(view, R.id.pop_modify_price_value, "field 'pop_modify_price_value'");
    view = finder.findRequiredView(source, R.id.pop_modify_price_title, "field 'pop_modify_price_title'");
    target.pop_modify_price_title = (EditText) finder.castView(view, R.id.pop_modify_price_title, "field 'pop_modify_price_title'");
    view = finder.findRequiredView(source, R.id.pop_modify_price_select_rl, "field 'pop_modify_price_select_rl'");
    target.pop_modify_price_select_rl = (RelativeLayout) finder.castView(view, R.id.pop_modify_price_select_rl, "field 'pop_modify_price_select_rl'");
    view = finder.findRequiredView(source, R.id.pop_modify_price_select_iv, "field 'pop_modify_price_select_iv'");
    target.pop_modify_price_select_iv = (ImageView) finder.castView(view, R.id.pop_modify_price_select_iv, "field 'pop_modify_price_select_iv'");
  }

  /**
   * Clears exactly the fields bind assigned, so the target stops holding the views; any later use
   * of them sees null.
   */
  @Override public void unbind(T target) {
    target.comm_head_sd = null;
    target.comm_head_title = null;
    target.comm_head_price_ll = null;
    target.comm_head_yuan_jia = null;
    target.comm_head_quan_jia = null;
    target.comm_head_11_priceTitle = null;
    target.pop_modify_price_value = null;
    target.pop_modify_price_title = null;
    target.pop_modify_price_select_rl = null;
    target.pop_modify_price_select_iv = null;
  }
}
