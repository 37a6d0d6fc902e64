/*
 * Wires the fragment's fields and click handling to its inflated layout. Each view is looked up by
 * id, and the head image and name field are stored on the fragment. Clicks on the head image, the
 * submit button and the close icon all go to the fragment's one onClick, which switches on the
 * view id. unbind clears only the two stored fields.
 */
package com.syrorex.magicalpocket.views.fragments;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;

public class UserUploadHeadNameFragment$$ViewBinder<T extends com.syrorex.magicalpocket.views.fragments.UserUploadHeadNameFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws with this description if the id is missing, so the layout must
        // contain all four ids.
        view = finder.findRequiredView(source, R.id.user_upload_head_iv, "field 'user_upload_head_iv' and method 'onClick'");
        target.user_upload_head_iv = finder.<SimpleDraweeView>castView(view, R.id.user_upload_head_iv, "field 'user_upload_head_iv'");
        // The debouncing listener drops taps that come right after one it has just handled, so a
        // quick double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.user_upload_name_et, "field 'user_upload_name_et'");
        target.user_upload_name_et = finder.<EditText>castView(view, R.id.user_upload_name_et, "field 'user_upload_name_et'");
        // Submit and close are used only for their listeners and are never stored on the fragment.
        view = finder.findRequiredView(source, R.id.user_upload_submit_tv, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.close_page_login_iv, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Runs from ButterKnife.unbind in onDestroyView; after this both fields stay null until
        // bind runs again.
        target.user_upload_head_iv = null;
        target.user_upload_name_et = null;
    }
}
