/*
 * Wires CategorySelectActivity to its layout. bind looks up each view by resource id in source,
 * casts it to the field's type and stores it on target, and for the clickable rows it sends clicks
 * to target.OnClick through a debouncing listener. unbind sets the same sixteen fields back to
 * null. Every lookup is required, so bind only succeeds once the activity's content view holds all
 * these ids, which is why the activity calls ButterKnife.bind(this) after setContentView.
 */
package com.syrorex.magicalpocket.views.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.kyleduo.switchbutton.SwitchButton;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.custom_views.flowlayout.TagFlowLayoutLine;

/**
 * T is bounded by CategorySelectActivity, so the same bindings apply to any subclass whose layout
 * carries these ids.
 */
public class CategorySelectActivity$$ViewBinder<T extends CategorySelectActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // onClick: 控件的点击事件
        // bind 控件的id 和变量名
        View view;
        // findRequiredView throws instead of returning null when the id is absent, so a layout
        // without this view fails here at bind time rather than later at a field access.
        view = (View) finder.findRequiredView(source, R.id.hua_ti_select_tag, "field 'hua_ti_select_tag' and method 'OnClick'");
        target.hua_ti_select_tag = (TagFlowLayoutLine) finder.castView(view, R.id.hua_ti_select_tag, "field 'hua_ti_select_tag'");
        // DebouncingOnClickListener drops any click that arrives while an earlier click on any
        // such listener is still pending, so a fast double tap reaches OnClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // All seven listeners call the same OnClick, which switches on view.getId(); a
                // view listed here without a matching case there does nothing when tapped.
                target.OnClick(view);
            }
        });
        target.publish_list_content_feng_mian_imge1 = (SimpleDraweeView) finder.castView((View) finder.findRequiredView(source, R.id.publish_list_content_feng_mian_imge1,
                "field 'publish_list_content_feng_mian_imge1'"), R.id.publish_list_content_feng_mian_imge1, "field 'publish_list_content_feng_mian_imge1'");
        target.publish_list_content_feng_mian_imge2 = (SimpleDraweeView) finder.castView((View) finder.findRequiredView(source, R.id.publish_list_content_feng_mian_imge2,
                "field 'publish_list_content_feng_mian_imge2'"), R.id.publish_list_content_feng_mian_imge2, "field 'publish_list_content_feng_mian_imge2'");
        target.common_title_tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.common_title_tv,
                "field 'common_title_tv'"), R.id.common_title_tv, "field 'common_title_tv'");
        // The title bar's right text acts as the done button; its click submits the edits in
        // OnClick.
        view = (View) finder.findRequiredView(source, R.id.comment_right_tv, "field 'comment_right_tv' and method 'OnClick'");
        target.comment_right_tv = (TextView) finder.castView(view, R.id.comment_right_tv, "field 'comment_right_tv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClick(view);
            }
        });

        target.category_select_title_et = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.category_select_title_et,
                "field 'category_select_title_et'"), R.id.category_select_title_et, "field 'category_select_title_et'");
        view = (View) finder.findRequiredView(source, R.id.category_select_good_title_value,
                "field 'category_select_good_title_value' and method 'OnClick'");
        target.category_select_good_title_value = (TextView) finder.castView(view, R.id.category_select_good_title_value, "field 'category_select_good_title_value'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClick(view);
            }
        });
        target.category_select_introduce_bottom_category_name = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.category_select_introduce_bottom_category_name,
                "field 'category_select_introduce_bottom_category_name'"), R.id.category_select_introduce_bottom_category_name, "field 'category_select_introduce_bottom_category_name'");
        target.category_select_introduce_bottom_category_name_deng = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.category_select_introduce_bottom_category_name_deng,
                "field 'category_select_introduce_bottom_category_name_deng'"), R.id.category_select_introduce_bottom_category_name_deng, "field 'category_select_introduce_bottom_category_name_deng'");
        target.publish_list_content_hua_ti_tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.publish_list_content_hua_ti_tv,
                "field 'publish_list_content_hua_ti_tv'"), R.id.publish_list_content_hua_ti_tv, "field 'publish_list_content_hua_ti_tv'");
        target.publish_list_content_hua_ti_iv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.publish_list_content_hua_ti_iv,
                "field 'publish_list_content_hua_ti_iv'"), R.id.publish_list_content_hua_ti_iv, "field 'publish_list_content_hua_ti_iv'");
        target.publish_list_content_hua_ti_right_content = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.publish_list_content_hua_ti_right_content,
                "field 'publish_list_content_hua_ti_right_content'"), R.id.publish_list_content_hua_ti_right_content, "field 'publish_list_content_hua_ti_right_content'");
        target.publish_list_content_hua_ti_right_arrow_iv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.publish_list_content_hua_ti_right_arrow_iv,
                "field 'publish_list_content_hua_ti_right_arrow_iv'"), R.id.publish_list_content_hua_ti_right_arrow_iv, "field 'publish_list_content_hua_ti_right_arrow_iv'");
        // The field name differs from the resource id (category_select_introduce_switch_btn), so
        // renaming either side must keep this pairing.
        target.switch_btn = (SwitchButton) finder.castView((View) finder.findRequiredView(source, R.id.category_select_introduce_switch_btn,
                "field 'switch_btn'"), R.id.category_select_introduce_switch_btn, "field 'switch_btn'");
        view = (View) finder.findRequiredView(source, R.id.publish_list_content_feng_mian_rv,
                "field 'publish_list_content_feng_mian_rv' and method 'OnClick'");
        target.publish_list_content_feng_mian_rv = (RelativeLayout) finder.castView(view, R.id.publish_list_content_feng_mian_rv, "field 'publish_list_content_feng_mian_rv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClick(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.publish_list_content_hua_ti_rv,
                "field 'publish_list_content_hua_ti_rv' and method 'OnClick'");
        target.publish_list_content_hua_ti_rv = (RelativeLayout) finder.castView(view, R.id.publish_list_content_hua_ti_rv, "field 'publish_list_content_hua_ti_rv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClick(view);
            }
        });
        // The return button and the bottom category row get only a listener and no field, so
        // unbind has nothing to clear for them.
        view = (View) finder.findRequiredView(source, R.id.common_title_return_imgBtn, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClick(view);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.category_select_introduce_bottom_category,
                "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClick(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; listeners set in bind stay attached to their views.
        target.hua_ti_select_tag = null;
        target.publish_list_content_feng_mian_imge1 = null;
        target.publish_list_content_feng_mian_imge2 = null;
        target.common_title_tv = null;
        target.comment_right_tv = null;
        target.category_select_title_et = null;
        target.category_select_good_title_value = null;
        target.category_select_introduce_bottom_category_name = null;
        target.category_select_introduce_bottom_category_name_deng = null;
        target.publish_list_content_hua_ti_tv = null;
        target.publish_list_content_hua_ti_iv = null;
        target.publish_list_content_hua_ti_right_content = null;
        target.publish_list_content_hua_ti_right_arrow_iv = null;
        target.switch_btn = null;
        target.publish_list_content_feng_mian_rv = null;
        target.publish_list_content_hua_ti_rv = null;
    }
}
