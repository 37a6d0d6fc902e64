/*
 * Shows a bottom-anchored action sheet for a comment, with reply, copy, delete and cancel rows,
 * and hides rows according to two constructor flags. onCreate inflates the fixed layout, stretches
 * the window to full width, makes this dialog the click handler for all four rows and then applies
 * the visibility rules. Each action row calls the matching OnItemClickLicener callback, if one is
 * set, and then dismisses; cancel only dismisses.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.syrorex.magicalpocket.R;

public class DelCommentDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private boolean isSelf = false;//是自己的评论-显示删除；不是自己的评论-显示回复
    private boolean isNoHaveContent = false;//没有文字内容

    public DelCommentDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;
    }

    /**
     * Both flags must be set before show(), because they are read only in onCreate.
     */
    public DelCommentDialog(Context context, boolean isSelf, boolean isNoHaveContent) {
        this(context);
        this.isSelf = isSelf;
        this.isNoHaveContent = isNoHaveContent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_del_comment);

        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.categoryaddpopwindow_anim_style);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // With BOTTOM gravity, y is an offset of 10 pixels up from the bottom edge.
        lp.y = 10;
        TextView tv_reply = (TextView) findViewById(R.id.tv_reply);
        TextView tv_copy = (TextView) findViewById(R.id.tv_copy);
        TextView tv_del = (TextView) findViewById(R.id.tv_del);
        TextView tv_del_cancle = (TextView) findViewById(R.id.tv_del_cancle);
        View reply_line = findViewById(R.id.reply_line);
        View del_line = findViewById(R.id.del_line);

        tv_reply.setOnClickListener(this);
        tv_copy.setOnClickListener(this);
        tv_del.setOnClickListener(this);
        tv_del_cancle.setOnClickListener(this);

        // For the user's own comment, reply is hidden. For anyone else's comment, delete, copy and
        // both separators are hidden, which leaves only reply and cancel.
        if (isSelf) {
            tv_reply.setVisibility(View.GONE);
            reply_line.setVisibility(View.GONE);
        } else {
            tv_del.setVisibility(View.GONE);
            tv_copy.setVisibility(View.GONE);
            del_line.setVisibility(View.GONE);
            reply_line.setVisibility(View.GONE);
        }
        // This runs after the ownership rule. For an own comment without text, only delete and
        // cancel stay visible; for another user's comment, it hides nothing more.
        if (isNoHaveContent) {
            tv_copy.setVisibility(View.GONE);
            reply_line.setVisibility(View.GONE);
            del_line.setVisibility(View.GONE);

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_reply://回复
                if (onItemClickLicener != null) {
                    onItemClickLicener.ItemReplyClick();
                }
                dismiss();
                break;
            case R.id.tv_del://删除评论
                if (onItemClickLicener != null) {
                    onItemClickLicener.ItemDelClick();
                }
                dismiss();
                break;
            case R.id.tv_del_cancle:
                dismiss();
                break;
            case R.id.tv_copy:
                if (onItemClickLicener != null) {
                    onItemClickLicener.ItemCopyClick();
                }
                dismiss();
                break;
        }
    }

    /**
     * This listener is optional: when it is null, the action rows still dismiss the dialog.
     */
    private OnItemClickLicener onItemClickLicener;

    public interface OnItemClickLicener {
        void ItemReplyClick();

        void ItemDelClick();

        void ItemCopyClick();

    }

    public void setOnItemClickLicener(OnItemClickLicener onItemClickLicener) {
        this.onItemClickLicener = onItemClickLicener;
    }
}
