/*
 * ButterKnife binder for AboutZalteriaActivity. bind fills five required TextView fields from the
 * source and attaches debounced click listeners to the version-check text and the title's return
 * button. Both listeners forward the clicked view to the activity's single onClick, which tells
 * them apart by id. unbind nulls the five fields but leaves the listeners in place.
 */
package com.syrorex.magicalpocket.views.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;

public class AboutZalteriaActivity$$ViewBinder<T extends AboutZalteriaActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.about_zalteria_contact_information, "field 'about_zalteria_contact_information'");
    target.about_zalteria_contact_information = finder.castView(view, R.id.about_zalteria_contact_information, "field 'about_zalteria_contact_information'");
    view = finder.findRequiredView(source, R.id.common_title_tv, "field 'common_title_tv'");
    target.common_title_tv = finder.castView(view, R.id.common_title_tv, "field 'common_title_tv'");
    view = finder.findRequiredView(source, R.id.about_zalteria, "field 'about_zalteria'");
    target.about_zalteria = finder.castView(view, R.id.about_zalteria, "field 'about_zalteria'");
    view = finder.findRequiredView(source, R.id.version_code, "field 'version_code'");
    target.version_code = finder.castView(view, R.id.version_code, "field 'version_code'");
    // The description names both the field and onClick, so a missing view reports both uses in its
    // error.
    view = finder.findRequiredView(source, R.id.check_app_version_tv, "field 'check_app_version_tv' and method 'onClick'");
    target.check_app_version_tv = finder.castView(view, R.id.check_app_version_tv, "field 'check_app_version_tv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The return button is only looked up for its listener; no field on the target holds it.
    view = finder.findRequiredView(source, R.id.common_title_return_imgBtn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only fields are cleared here; listeners stay attached to views that outlive the binding.
   */
  @Override public void unbind(T target) {
    target.about_zalteria_contact_information = null;
    target.common_title_tv = null;
    target.about_zalteria = null;
    target.version_code = null;
    target.check_app_version_tv = null;
  }
}
