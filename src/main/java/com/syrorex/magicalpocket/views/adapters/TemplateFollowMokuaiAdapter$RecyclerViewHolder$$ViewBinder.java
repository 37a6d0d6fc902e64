/*
 * Connects the picture and title fields of TemplateFollowMokuaiAdapter.RecyclerViewHolder to views
 * in an inflated item. The views are looked up optionally, so a missing id gives null rather than
 * an exception. unbind resets both fields to null, so the holder stops referencing its views.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;

public class TemplateFollowMokuaiAdapter$RecyclerViewHolder$$ViewBinder<T extends TemplateFollowMokuaiAdapter.RecyclerViewHolder>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findOptionalView(source, R.id.template_follow_mokuai_item_pic, null);
		// castView casts the found view to the field's declared type, and the quoted text names
		// the field in its error message.
		target.template_follow_mokuai_item_pic = finder.castView(view, R.id.template_follow_mokuai_item_pic, "field 'template_follow_mokuai_item_pic'");
		view = finder.findOptionalView(source, R.id.template_follow_mokuai_item_title, null);
		target.template_follow_mokuai_item_title = finder.castView(view, R.id.template_follow_mokuai_item_title, "field 'template_follow_mokuai_item_title'");
	}

	@Override
	public void unbind(T target) {
		target.template_follow_mokuai_item_pic = null;
		target.template_follow_mokuai_item_title = null;
	}
}
