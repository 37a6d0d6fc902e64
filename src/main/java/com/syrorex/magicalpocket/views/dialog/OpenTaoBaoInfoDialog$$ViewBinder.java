/*
 * Attaches OpenTaoBaoInfoDialog's layout to the dialog. bind finds the product image and the six
 * text views by id and stores each in its matching field. It sends clicks on the close button and
 * the confirm row to the dialog's onClick, which tells them apart by view id. unbind clears the
 * seven fields. Every lookup is required, so a layout lacking any of these ids makes bind throw
 * instead of leaving a field null.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;

public class OpenTaoBaoInfoDialog$$ViewBinder<T extends OpenTaoBaoInfoDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView checks the found view against the field's declared type, so if the view with this
    // id is not a SimpleDraweeView, bind fails here with a message naming the field.
    target.open_tao_bao_info_image = finder.castView(finder.findRequiredView(source, R.id.open_tao_bao_info_image, "field 'open_tao_bao_info_image'"), R.id.open_tao_bao_info_image, "field 'open_tao_bao_info_image'");
    target.open_tao_bao_info_title = finder.castView(finder.findRequiredView(source, R.id.open_tao_bao_info_title, "field 'open_tao_bao_info_title'"), R.id.open_tao_bao_info_title, "field 'open_tao_bao_info_title'");
    target.open_tao_bao_info_original_price = finder.castView(finder.findRequiredView(source, R.id.open_tao_bao_info_original_price, "field 'open_tao_bao_info_original_price'"), R.id.open_tao_bao_info_original_price, "field 'open_tao_bao_info_original_price'");
    target.open_tao_bao_info_price = finder.castView(finder.findRequiredView(source, R.id.open_tao_bao_info_price, "field 'open_tao_bao_info_price'"), R.id.open_tao_bao_info_price, "field 'open_tao_bao_info_price'");
    target.open_tao_bao_info_quan = finder.castView(finder.findRequiredView(source, R.id.open_tao_bao_info_quan, "field 'open_tao_bao_info_quan'"), R.id.open_tao_bao_info_quan, "field 'open_tao_bao_info_quan'");
    target.open_tao_bao_info_fan = finder.castView(finder.findRequiredView(source, R.id.open_tao_bao_info_fan, "field 'open_tao_bao_info_fan'"), R.id.open_tao_bao_info_fan, "field 'open_tao_bao_info_fan'");
    target.open_tao_bao_info_content = finder.castView(finder.findRequiredView(source, R.id.open_tao_bao_info_content, "field 'open_tao_bao_info_content'"), R.id.open_tao_bao_info_content, "field 'open_tao_bao_info_content'");
    // The close button and the confirm row are wired to onClick here. Each click goes through
    // DebouncingOnClickListener, which drops further clicks until the main thread has handled the
    // first.
    view = finder.findRequiredView(source, R.id.dialog_open_tao_bao_info_close_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The confirm row shares one handler with the close button; the id switch in onClick decides
    // between only dismissing and also opening the Taobao app.
    view = finder.findRequiredView(source, R.id.open_tao_bao_info_confirm_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the close button and the confirm row keep their listeners.
   */
  @Override public void unbind(T target) {
    target.open_tao_bao_info_image = null;
    target.open_tao_bao_info_title = null;
    target.open_tao_bao_info_original_price = null;
    target.open_tao_bao_info_price = null;
    target.open_tao_bao_info_quan = null;
    target.open_tao_bao_info_fan = null;
    target.open_tao_bao_info_content = null;
  }
}
