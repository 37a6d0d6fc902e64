/*
 * Draws one comment row: an avatar with a letter placeholder, a name or "reply" line, content cut
 * to three lines, the time, and a like icon with its count. setItemData fills every view and
 * stores the comment's user id, comment id and position. Taps on the avatar or the like area then
 * report those stored values through the CommentClick callback. setLikeNum flips the liked state
 * on each call and shows whatever count it is given.
 */
package com.syrorex.magicalpocket.views.custom_views;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.common.HeadLetterUtils;
import com.zalteria.common.utils.DateUtil;
import com.zalteria.common.utils.HeadPicUtils;
import com.zalteria.model.rest.bean.CommentListDTO;

/**
 * 描述：item
 */

public class CommentViewItem extends RelativeLayout implements View.OnClickListener {

    private SimpleDraweeView sHead;
    private TextView comment_tv_name;
    private TextView comment_tv_content;
    private TextView comment_tv_num;
    private ImageView comment_iv_point;
    private TextView comment_tv_time;

    CommentClick commentClick;
    /**
     * Holds the liked state as last shown. setLikeNum inverts it instead of reading the comment
     * again.
     */
    private boolean isLike;
    private String userId;
    String commendId;
    private int position;
    private Context context;

    public CommentViewItem(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public CommentViewItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public CommentViewItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {
        View view = View.inflate(context, R.layout.layout_comment_view_item, this);
        sHead = (SimpleDraweeView) view.findViewById(R.id.comment_view_header_head_iv);
        comment_tv_name = (TextView) view.findViewById(R.id.comment_tv_name);
        comment_tv_content = (TextView) view.findViewById(R.id.comment_tv_content);
        comment_tv_num = (TextView) view.findViewById(R.id.comment_tv_num);
        comment_iv_point = (ImageView) view.findViewById(R.id.comment_iv_point);
        comment_tv_time = (TextView) view.findViewById(R.id.comment_tv_time);

        // Content is limited to three lines, with an ellipsis at the end.
        comment_tv_content.setMaxLines(3);
        comment_tv_content.setEllipsize(TextUtils.TruncateAt.END);

        sHead.setOnClickListener(this);
        // Only the avatar and the like container handle taps here. Taps anywhere else on the row
        // go to whatever listener the parent sets on the row.
        view.findViewById(R.id.comment_ll_point).setOnClickListener(this);
    }


    interface CommentClick {
        void headClick(int positon, String userId);

        void likeClick(int positon, String commentId);
    }


    /**
     * 设置条目数据
     *
     * @param comment
     * @param position
     */
    public void setItemData(CommentListDTO.Comment comment, int position) {
        //设置头像占位的图片
        sHead.getHierarchy().setPlaceholderImage(context.getResources().getDrawable(HeadLetterUtils.getLetterRes(HeadPicUtils.getNameLowerLetter(comment.nickname))));
        // A missing or empty avatar address becomes an empty URI, so the placeholder stays
        // visible.
        sHead.setImageURI(Uri.parse(TextUtils.isEmpty(comment.headPic) ? "" : comment.headPic));
        // Without an author nickname, only the commenter's name is shown. Otherwise the line reads
        // commenter, then a grey "回复", then the author, each in its own colour.
        if (TextUtils.isEmpty(comment.authorNickname)) {
            comment_tv_name.setText(comment.nickname);
        } else {
            String content = "<html><font color=\"#576B95\">" + comment.nickname + "</font><font color=\"#c9c9c9\"> 回复 </font><font color=\"#3A6EDC\">" + comment.authorNickname + "</font></html>";
            comment_tv_name.setText(Html.fromHtml(content));
        }
        comment_tv_content.setText(comment.content);// 设置文本
        // 设置评论发布时间
        comment_tv_time.setText(DateUtil.markContentDetailedTime(comment.createtime));
        // A like count of 0 shows an empty label instead of "0".
        comment_tv_num.setText(comment.likeCount != 0 ? comment.likeCount + "" : "");//设置点赞数量
        isLike = comment.liked == 1;//设置是否点赞
        comment_iv_point.setBackgroundResource(isLike ? R.drawable.content_point : R.drawable.content_unpoint);//设置点赞图片
        comment_tv_num.setTextColor(Color.parseColor(isLike ? "#FF7272" : "#666666"));//设置点赞颜色
        userId = comment.userId;
        commendId = comment.commentId;
        this.position = position;
    }

    /**
     * 给点赞点击设置点赞数量
     *
     * @param likeNum
     */
    public void setLikeNum(int likeNum) {
        comment_tv_num.setText(likeNum != 0 ? likeNum + "" : "");//设置点赞数量
        // Each call toggles the state, so it must run exactly once per like tap. Otherwise the
        // icon and colour stop matching the real liked state.
        isLike = !isLike;
        comment_iv_point.setBackgroundResource(isLike ? R.drawable.content_point : R.drawable.content_unpoint);//设置点赞图片
        comment_tv_num.setTextColor(Color.parseColor(isLike ? "#FF7272" : "#666666"));

    }


    @Override
    public void onClick(View v) {
        // When no callback is set, avatar and like taps do nothing.
        if (commentClick == null) {
            return;
        }
        // Both cases report the position and ids stored by the last setItemData call.
        switch (v.getId()) {
            case R.id.comment_view_header_head_iv://头像的点击
                commentClick.headClick(position, userId);
                break;
            case R.id.comment_ll_point://点赞的点击
                commentClick.likeClick(position, commendId);
                break;
            default:
                break;
        }
    }

    public void setCommentClick(CommentClick commentClick) {
        this.commentClick = commentClick;
    }

}
