/*
 * Connects PersonalCenterAgeActivity to its layout: bind finds the title text and the list by id,
 * stores them in the activity's fields and sends taps on the return button to the activity's
 * onClick, while unbind clears the two fields.
 */
package com.syrorex.magicalpocket.views.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;

public class PersonalCenterAgeActivity$$ViewBinder<T extends PersonalCenterAgeActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.common_title_tv, "field 'common_title_tv'");
        target.common_title_tv = finder.castView(view, R.id.common_title_tv, "field 'common_title_tv'");
        view = finder.findRequiredView(source, R.id.age_recyclerView, "field 'age_recyclerView'");
        target.age_recyclerView = finder.castView(view, R.id.age_recyclerView, "field 'age_recyclerView'");
        view = finder.findRequiredView(source, R.id.common_title_return_imgBtn, "method 'onClick'");
        // The debouncing listener drops a second tap that lands before the first has been handled,
        // so a double tap on return calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override public void unbind(T target) {
        target.common_title_tv = null;
        target.age_recyclerView = null;
    }
}
