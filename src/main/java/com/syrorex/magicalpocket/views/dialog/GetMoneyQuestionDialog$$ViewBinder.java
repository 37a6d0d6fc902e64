/*
 * Connects GetMoneyQuestionDialog's text views and buttons to its inflated layout. bind looks up
 * four views by resource id and stores them on the dialog, then sends taps on three buttons to the
 * dialog's onClick. unbind clears the four stored fields. bind has to run after the layout is set,
 * because every lookup searches the given source.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrorex.magicalpocket.R;

public class GetMoneyQuestionDialog$$ViewBinder<T extends GetMoneyQuestionDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findOptionalView gets null as its description, so if the layout lacks one of these four
        // ids the field stays null and bind does not fail.
        view = finder.findOptionalView(source, R.id.get_money_question_title, null);
        target.get_money_question_title = finder.castView(view, R.id.get_money_question_title, "field 'get_money_question_title'");
        view = finder.findOptionalView(source, R.id.get_money_question_content1, null);
        target.get_money_question_content1 = finder.castView(view, R.id.get_money_question_content1, "field 'get_money_question_content1'");
        view = finder.findOptionalView(source, R.id.get_money_question_content2, null);
        target.get_money_question_content2 = finder.castView(view, R.id.get_money_question_content2, "field 'get_money_question_content2'");
        view = finder.findOptionalView(source, R.id.get_money_question_dai_ti_xian_ll, null);
        target.get_money_question_dai_ti_xian_ll = finder.castView(view, R.id.get_money_question_dai_ti_xian_ll, "field 'get_money_question_dai_ti_xian_ll'");

        // The three buttons are required: a missing id makes bind fail, and the error names the
        // onClick binding. Each DebouncingOnClickListener ignores taps that arrive in quick
        // succession, so a double tap cannot start the help page twice.
        view = finder.findRequiredView(source, R.id.get_money_question_btn, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.get_money_question_kefu, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.get_money_question_close_btn, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the four view fields are cleared; the click listeners stay attached to their views.
        target.get_money_question_title = null;
        target.get_money_question_content1 = null;
        target.get_money_question_content2 = null;
        target.get_money_question_dai_ti_xian_ll = null;
    }
}
