/*
 * Binds the five views of a MoneyListAdapter row holder by resource id: four are cast to their
 * TextView fields, while the bottom view is stored as a plain View with no cast. unbind sets all
 * five back to null. Each lookup passes a field description that findRequiredView and castView
 * report when a required view is missing or has the wrong type.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;

public class MoneyListAdapter$ViewHolder$$ViewBinder<T extends MoneyListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top, "field 'top'");
    target.top = finder.castView(view, R.id.top, "field 'top'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.coin, "field 'coin'");
    target.coin = finder.castView(view, R.id.coin, "field 'coin'");
    view = finder.findRequiredView(source, R.id.bottom, "field 'bottom'");
    target.bottom = view;
  }

  @Override public void unbind(T target) {
    target.top = null;
    target.time = null;
    target.content = null;
    target.coin = null;
    target.bottom = null;
  }
}
