/*
 * Assigns the two ImageViews of BreathLampDialog from its layout when ButterKnife.bind runs. The
 * dialog has no click handlers, so only these two fields are bound here, and unbind sets both back
 * to null.
 */
package com.syrorex.magicalpocket.views.dialog;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;

public class BreathLampDialog$$ViewBinder<T extends BreathLampDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.loading_breath_lamp1 = finder.castView(finder.findRequiredView(source, R.id.loading_breath_lamp1, "field 'loading_breath_lamp1'"), R.id.loading_breath_lamp1, "field 'loading_breath_lamp1'");
    target.loading_breath_lamp2 = finder.castView(finder.findRequiredView(source, R.id.loading_breath_lamp2, "field 'loading_breath_lamp2'"), R.id.loading_breath_lamp2, "field 'loading_breath_lamp2'");
  }

  @Override public void unbind(T target) {
    target.loading_breath_lamp1 = null;
    target.loading_breath_lamp2 = null;
  }
}
