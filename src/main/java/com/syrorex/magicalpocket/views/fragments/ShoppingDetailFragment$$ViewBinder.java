/*
 * Links the fragment's view fields to views in an inflated layout and later clears them. For each
 * of seven ids, bind looks up a required view, so a missing id makes the finder fail instead of
 * leaving the field null. It then casts the view to the field's declared type and stores it.
 * unbind nulls the same seven fields so the fragment keeps no view references.
 */
package com.syrorex.magicalpocket.views.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;

public class ShoppingDetailFragment$$ViewBinder<T extends ShoppingDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field description is what the finder reports when the id is missing or the view
    // has the wrong type.
    view = (View) finder.findRequiredView(source, R.id.shopping_detail_container_fl, "field 'shopping_detail_container_fl'");
    target.shopping_detail_container_fl = finder.castView(view, R.id.shopping_detail_container_fl, "field 'shopping_detail_container_fl'");
    view = (View) finder.findRequiredView(source, R.id.container_ll, "field 'container_ll'");
    target.container_ll = finder.castView(view, R.id.container_ll, "field 'container_ll'");
    view = (View) finder.findRequiredView(source, R.id.shopping_detail_baobei_ll, "field 'shopping_detail_baobei_ll'");
    target.shopping_detail_baobei_ll = finder.castView(view, R.id.shopping_detail_baobei_ll, "field 'shopping_detail_baobei_ll'");
    view = (View) finder.findRequiredView(source, R.id.shopping_detail_image_container_ll, "field 'shopping_detail_image_container_ll'");
    target.shopping_detail_image_container_ll = finder.castView(view, R.id.shopping_detail_image_container_ll, "field 'shopping_detail_image_container_ll'");
    // Here the field name differs from the id: the id shopping_details_animation_view fills the
    // field animation_view.
    view = (View) finder.findRequiredView(source, R.id.shopping_details_animation_view, "field 'animation_view'");
    target.animation_view = finder.castView(view, R.id.shopping_details_animation_view, "field 'animation_view'");
    view = (View) finder.findRequiredView(source, R.id.shopping_details_animation_ll, "field 'shopping_details_animation_ll'");
    target.shopping_details_animation_ll = finder.castView(view, R.id.shopping_details_animation_ll, "field 'shopping_details_animation_ll'");
    view = (View) finder.findRequiredView(source, R.id.shopping_detail_image_rv, "field 'shopping_detail_image_rv'");
    target.shopping_detail_image_rv = finder.castView(view, R.id.shopping_detail_image_rv, "field 'shopping_detail_image_rv'");
  }

  @Override
  public void unbind(T target) {
    // This must null exactly the fields that bind sets; a field set in bind but left out here
    // would keep its view referenced.
    target.shopping_detail_container_fl = null;
    target.container_ll = null;
    target.shopping_detail_baobei_ll = null;
    target.shopping_detail_image_container_ll = null;
    target.animation_view = null;
    target.shopping_details_animation_ll = null;
    target.shopping_detail_image_rv = null;
  }
}
