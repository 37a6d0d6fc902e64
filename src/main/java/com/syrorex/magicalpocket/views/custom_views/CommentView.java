/*
 * Shows at most five comments as rows stacked in a vertical container, plus a "view all" link and
 * a divider that appear only when the fifth row has been added. setData, addSelfData and
 * delDataById all end in setContentData, which rebuilds every row from the current list through an
 * RxJava chain and appends the rows on the main thread. Taps on the rows, their avatars and like
 * buttons, and on the link are passed to the LookMoreListener set by the host. changeItemLike
 * finds a row by its index in the container, which is the same as its position in the list.
 */
package com.syrorex.magicalpocket.views.custom_views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrorex.magicalpocket.R;
import com.zalteria.model.rest.bean.CommentListDTO;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CommentView extends LinearLayout implements View.OnClickListener, CommentViewItem.CommentClick {
    private Context context;
    private List<CommentListDTO.Comment> mList;
    private LookMoreListener lookMoreListener;
    private LinearLayout cotainer;
    private LinearLayout look_for_more_ll;
    private TextView look_for_more;
    private View bottom_line;
    private int likeCount;//点赞数量
    /**
     * Holds the subscription of the latest row build, so that a new build or an empty list can
     * cancel a build still in progress before its rows are removed.
     */
    private Disposable contentDisposable;

    public CommentView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public CommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public CommentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {
        View view = View.inflate(context, R.layout.layout_comment_view, this);
        cotainer = (LinearLayout) view.findViewById(R.id.ll_robot_container);
        look_for_more = (TextView) view.findViewById(R.id.look_for_more);
        look_for_more_ll = (LinearLayout) view.findViewById(R.id.look_for_more_ll);
        bottom_line=view.findViewById(R.id.view_bottom);
        look_for_more_ll.setOnClickListener(this);
    }

    /**
     * 设置评论的所有内容,可供外部调用的方法
     *
     * @param list
     * @param alllike
     */
    public void setData(List<CommentListDTO.Comment> list, int alllike) {
        // A null or empty list clears the rows, hides the link and divider, and leaves likeCount
        // unchanged. mList becomes a new empty list so that addSelfData can still insert into it.
        if (list == null || list.size() == 0) {
            if (look_for_more_ll.isShown()) {
                look_for_more_ll.setVisibility(INVISIBLE);
            }
            bottom_line.setVisibility(INVISIBLE);
            if (contentDisposable != null) {
                contentDisposable.dispose();
            }
            if (cotainer.getChildCount() > 0) {
                cotainer.removeAllViews();
            }
            mList = new ArrayList<>();
            return;
        }
        // The caller's list object is kept, not copied, so addSelfData and delDataById later
        // change that same list in place.
        mList = list;
        setContentData(mList);
        likeCount=alllike;
    }

    /**
     * 添加一条自己的评论
     *
     * @param comment
     */
    public void addSelfData(CommentListDTO.Comment comment) {
        if (mList == null) {
            mList = new ArrayList<>();
        }
        // The new comment goes to index 0, so it becomes the first row and pushes the old fifth
        // comment out of view.
        mList.add(0, comment);
        setData(mList, likeCount + 1);
    }

    /**
     * 删除评论项，可以供外部调用
     * @param commentId 删除ID
     */
    public void delDataById(String commentId) {
        // Only the first comment with this id is removed. The break right after remove stops the
        // for-each loop from moving on through a list it has just changed. The second setData
        // argument here is the list size after removal.
        for (CommentListDTO.Comment comment : mList) {
            if (comment.commentId.equals(commentId)) {
                mList.remove(comment);
                setData(mList, mList.size());
                break;
            }
        }
    }


    /**
     * Any earlier build is cancelled and its rows are removed first, so rows from two different
     * lists never end up mixed in the container.
     */
    private void setContentData(final List<CommentListDTO.Comment> list) {
        if (contentDisposable != null) {
            contentDisposable.dispose();
        }
        if (cotainer.getChildCount() >= 1) {
            cotainer.removeAllViews();
        }

        // Indices above 4 are dropped, so a list of 8 comments produces rows for indices 0 to 4
        // only.
        Observable.range(0, list.size()).filter(new Predicate<Integer>() {
            @Override
            public boolean test(Integer integer) throws Exception {
                return integer < 5;
            }
        }).map(new Function<Integer, CommentViewItem>() {
            @Override
            public CommentViewItem apply(Integer integer) throws Exception {
                CommentViewItem commentViewItem = new CommentViewItem(context);
                commentViewItem.setItemData(list.get(integer),integer);
                commentViewItem.setTag(list.get(integer));
                // The row's view id is set to its index. onClick uses this id to tell a row apart
                // from the link, and changeItemLike relies on it matching the child position.
                commentViewItem.setId(integer);
                commentViewItem.setOnClickListener(CommentView.this);
                commentViewItem.setCommentClick(CommentView.this);
                return commentViewItem;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommentViewItem>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        contentDisposable = d;
                    }

                    @Override
                    public void onNext(CommentViewItem commentViewItem) {
                        cotainer.addView(commentViewItem);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("CommentView", "building comment rows failed", e);
                    }

                    @Override
                    public void onComplete() {
                        // Exactly five rows means the list held at least five comments. For
                        // example, 8 comments give 5 rows and show the link, while 3 comments give
                        // 3 rows and hide it.
                        if (cotainer.getChildCount() == 5) {
                            look_for_more_ll.setVisibility(VISIBLE);
                            bottom_line.setVisibility(VISIBLE);
                        } else {
                            look_for_more_ll.setVisibility(INVISIBLE);
                            bottom_line.setVisibility(INVISIBLE);
                        }
                    }
                });

    }

    /**
     * 设置底部查看更多的评论数量统计
     *
     * @param num
     */
    public void setAllNum(int num) {
        // A count of zero hides the link but leaves its text and the divider as they were.
        if (num == 0) {
            look_for_more_ll.setVisibility(INVISIBLE);
            return;
        }
        look_for_more.setText("查看全部" + num + "条评论");
    }

    @Override
    public void onClick(View v) {
        // An id from 0 to 4 marks a tap on a comment row. The row view itself is passed on so the
        // host can read the comment from its tag.
        if (v.getId() >= 0 && v.getId() < 5) {
            lookMoreListener.clickCommentItem(v);
        } else if (v.getId() == R.id.look_for_more_ll) {
            if(lookMoreListener!=null){
                lookMoreListener.clickMore();
            }
        }
    }

    public interface LookMoreListener {
        void clickCommentItem(View view);

        void clickMore();

        void commenndItemHeadClick(int position, String userId);//评论头像点击

        void commenndItemLikeClick(int position, String commentId);//评论点赞点击


    }

    public void setLookMoreListener(LookMoreListener lookMoreListener) {
        this.lookMoreListener = lookMoreListener;
    }

    /**
     * Avatar and like taps from a row arrive here with the row's index and are passed on
     * unchanged.
     */
    @Override
    public void headClick(int position, String userId) {
        lookMoreListener.commenndItemHeadClick(position, userId);
    }

    @Override
    public void likeClick(int position, String commentId) {
        lookMoreListener.commenndItemLikeClick(position, commentId);
    }

    /**
     * 点赞
     *
     * @param position
     * @param likeNum
     */
    public void changeItemLike(int position, int likeNum) {
        ((CommentViewItem) cotainer.getChildAt(position)).setLikeNum(likeNum);
    }


}
