/*
 * Fills and clears the one text field of a ShareSourceCategoryAdapter.ViewHolder. findOptionalView
 * returns null instead of failing when the id is missing, so the field can be null after binding.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;

public class ShareSourceCategoryAdapter$ViewHolder$$ViewBinder<T extends ShareSourceCategoryAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.fr_name_tv = finder.castView((View) finder.findOptionalView(source, R.id.fr_name_tv, null), R.id.fr_name_tv, "field 'fr_name_tv'");
    }

    @Override
    public void unbind(T target) {
        target.fr_name_tv = null;
    }
}
