/*
 * Connects ShoppingStoreFragment to its inflated layout. bind looks up eight views by resource id
 * and stores each one in the matching fragment field. When the layout has the store container,
 * bind also sends its clicks to the fragment's click method. unbind clears the fields. A required
 * id missing from the layout makes binding fail with an error naming the field.
 */
package com.syrorex.magicalpocket.views.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;

public class ShoppingStoreFragment$$ViewBinder<T extends ShoppingStoreFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * source is the root view, and finder resolves each id against it. The quoted string only
     * labels the field in error messages.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.shopping_mark_store_name, "field 'shopping_mark_store_name'");
        target.shopping_mark_store_name = finder.castView(view, R.id.shopping_mark_store_name, "field 'shopping_mark_store_name'");
        view = finder.findRequiredView(source, R.id.shopping_mark_store_head, "field 'shopping_mark_store_head'");
        target.shopping_mark_store_head = finder.castView(view, R.id.shopping_mark_store_head, "field 'shopping_mark_store_head'");
        view = finder.findRequiredView(source, R.id.shopping_mark_store_level_tv1, "field 'shopping_mark_store_level_tv1'");
        target.shopping_mark_store_level_tv1 = finder.castView(view, R.id.shopping_mark_store_level_tv1, "field 'shopping_mark_store_level_tv1'");
        view = finder.findRequiredView(source, R.id.shopping_mark_store_level_tv2, "field 'shopping_mark_store_level_tv2'");
        target.shopping_mark_store_level_tv2 = finder.castView(view, R.id.shopping_mark_store_level_tv2, "field 'shopping_mark_store_level_tv2'");
        view = finder.findRequiredView(source, R.id.shopping_mark_store_level_tv3, "field 'shopping_mark_store_level_tv3'");
        target.shopping_mark_store_level_tv3 = finder.castView(view, R.id.shopping_mark_store_level_tv3, "field 'shopping_mark_store_level_tv3'");
        // The three *_iv ids are cast to the fields' TextView type. Those layout elements must
        // therefore be TextViews or subclasses, because setLevel writes text and a text colour to
        // them.
        view = finder.findRequiredView(source, R.id.shopping_mark_store_level_iv1, "field 'shopping_mark_store_level_iv1'");
        target.shopping_mark_store_level_iv1 = finder.castView(view, R.id.shopping_mark_store_level_iv1, "field 'shopping_mark_store_level_iv1'");
        view = finder.findRequiredView(source, R.id.shopping_mark_store_level_iv2, "field 'shopping_mark_store_level_iv2'");
        target.shopping_mark_store_level_iv2 = finder.castView(view, R.id.shopping_mark_store_level_iv2, "field 'shopping_mark_store_level_iv2'");
        view = finder.findRequiredView(source, R.id.shopping_mark_store_level_iv3, "field 'shopping_mark_store_level_iv3'");
        target.shopping_mark_store_level_iv3 = finder.castView(view, R.id.shopping_mark_store_level_iv3, "field 'shopping_mark_store_level_iv3'");
        // The container is optional. Without it, no listener is attached and click never runs.
        view = finder.findOptionalView(source, R.id.shopping_mark_store_ll, null);
        if (view != null) {
            // The debouncing listener ignores rapid repeated clicks before calling the fragment.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.click(clicked);
                }
            });
        }
    }

    /**
     * Nulls each field that bind set. The listener on the container is left in place.
     */
    @Override public void unbind(T target) {
        target.shopping_mark_store_name = null;
        target.shopping_mark_store_head = null;
        target.shopping_mark_store_level_tv1 = null;
        target.shopping_mark_store_level_tv2 = null;
        target.shopping_mark_store_level_tv3 = null;
        target.shopping_mark_store_level_iv1 = null;
        target.shopping_mark_store_level_iv2 = null;
        target.shopping_mark_store_level_iv3 = null;
    }
}
