/*
 * Full-screen comment input dialog with a text field, an emoji panel, a keyboard toggle and a
 * horizontal strip of attachments: one camera picture and any selected goods. The host sets
 * context, any listeners and the page fields, then calls show(hint, commentId, userId). That call
 * registers on the UI bus so getCommentPicPath and commentSelectResponse can add strip items.
 * Sending through the finish button or the keyboard's Done action runs leaveMsg, which turns the
 * goods into JSON, calls both OK listeners and dismisses. The draft text lives in the static
 * commentContent across instances, and dismiss or cancel unregisters from the bus.
 */
package com.syrorex.magicalpocket.views.popwindow;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.activities.CommentDetailsActivity;
import com.syrorex.magicalpocket.views.activities.CommentDetailsBaoLiaoActivity;
import com.syrorex.magicalpocket.views.activities.CommentReplyActivity;
import com.syrorex.magicalpocket.views.activities.CommentSelectGoodActivity;
import com.syrorex.magicalpocket.views.activities.MainActivity;
import com.syrorex.magicalpocket.views.activities.MarkContentBaseActivity;
import com.syrorex.magicalpocket.views.activities.NewDynamicDetailsActivity;
import com.syrorex.magicalpocket.views.activities.OthersHomePageActivity;
import com.syrorex.magicalpocket.views.activities.PingCeActivity;
import com.syrorex.magicalpocket.views.activities.WeiBoDetailsActivity;
import com.syrorex.magicalpocket.views.adapters.CommentSelectGoodHorizontalAdapter;
import com.syrorex.magicalpocket.views.custom_views.ToastFactory;
import com.syrorex.magicalpocket.views.custom_views.emoji_keyboard_view.core.ExpressionTransformEngine;
import com.syrorex.magicalpocket.views.custom_views.emoji_keyboard_view.widget.EmojiView;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.common.utils.ThreadManager;
import com.zalteria.model.rest.bean.CommentSelectGoodDTO;
import com.zalteria.model.rest.bean.CommentSelectGoodUploadDTO;
import com.zalteria.model.rest.bean.MarkDTO;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.zalteria.model.rest.response.SnsRestResponse;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论输入pop
 */
public class LeaveMsgPop extends DialogFragment {

    /**
     * Passed on, together with pageName, as the fromPageParams and fromPage extras of the goods
     * selection screen that the shop button opens.
     */
    public JSONObject pageParams;
    public String pageName;
    private ScrollView sl_comm_bot;
    private RelativeLayout comm_rl;
    private EditText pop_window_category_add_et;
    private TextView pop_window_category_add_finish_tv;
    private RecyclerView pop_window_select_rv;
    private OnOkClickListener onOkClickListener;
    private OnOkClickListener1 onOkClickListener1;
    private OnCancelClickListener onCancelClickListener;
    private OnPopDismisskListener onPopDismisskListener;
    private OnDeleteImageClickListener onDeleteImageClickListener;
    /**
     * Host activity. It must be set before show(), which uses its fragment manager. onCreateView
     * inflates with it, and the picture button picks its event code from its type.
     */
    public Activity context;
    private String commentId, userId, hint;
    private View view;
    EmojiView emojiView;
    /**
     * True while the emoji panel is hidden and the button shows the emoji icon; false while the
     * panel is visible and the button shows the keyboard icon.
     */
    private boolean isEmojiImageShow = true;
    /**
     * Static draft shared by every instance. The watcher writes each edit, onCreateView restores
     * it into a new dialog's text field, and leaveMsg clears it, so unsent text survives a
     * dismiss.
     */
    public static String commentContent;
    /**
     * Time of the last accepted emoji button click, used to ignore clicks that come less than 400
     * ms apart.
     */
    private long startClickTime;
    private CommentSelectGoodHorizontalAdapter horizontalAdapter;

    /**
     * Toggles the soft keyboard from shown to hidden or back, rather than only showing it, so
     * callers use it both to open and to close, judging the current state through
     * commentDialogBottom(). Runs on a ThreadManager worker and does nothing when context is null.
     */
    private void popupInputMethodWindow() {
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (context != null) {
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        });
    }

    /**
     * Asks for the keyboard on the given view directly, without toggling, so repeated touches on
     * the text field leave it open.
     */
    private void showKeyboard(final Activity activity, View view) {
        if (activity != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.showSoftInput(view, 0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is built, which is why it is called here and not
        // in onCreateView.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Holo_Light_DialogWhenLarge_NoActionBar);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        try {
            // Inflates with context rather than the supplied inflater, so context must already be
            // set. Any failure in this method is caught and printed, and the view built so far,
            // possibly null, is returned.
            view = LayoutInflater.from(context).inflate(R.layout.pop_leave_msg, container);

            //设置Dialog背景颜色
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#65000000")));

            sl_comm_bot = (ScrollView) view.findViewById(R.id.sl_comm_bot);
            comm_rl = (RelativeLayout) view.findViewById(R.id.comm_rl);
            pop_window_select_rv = (RecyclerView) view.findViewById(R.id.pop_window_select_rv);
            // The adapter's list (getMList) is the single attachment list read and changed by the
            // close handler, both bus subscribers and leaveMsg.
            horizontalAdapter = new CommentSelectGoodHorizontalAdapter(context);
            horizontalAdapter.setOnItemClick(new CommentSelectGoodHorizontalAdapter.ItemClick() {
                @Override
                public void onCloseClick(int pos) {
                    try {
                        if (horizontalAdapter.getMList().get(pos).camera) {
                            if (onDeleteImageClickListener != null) {
                                onDeleteImageClickListener.deleteImageListener();
                            }
                        }
                        // Removes by element, which drops the first entry equal to the one at pos.
                        horizontalAdapter.getMList().remove(horizontalAdapter.getMList().get(pos));
                        if (horizontalAdapter.getMList().size() == 0) {
                            pop_window_select_rv.setVisibility(View.GONE);
                            if (pop_window_category_add_finish_tv != null) {
                                if (pop_window_category_add_et.getText() != null && pop_window_category_add_et.getText().toString().length() > 0) {
                                    pop_window_category_add_finish_tv.setTextColor(Color.parseColor("#FF7272"));
                                } else {
                                    pop_window_category_add_finish_tv.setTextColor(Color.parseColor("#C4C4C4"));
                                }
                            }
                        }
                        horizontalAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(context);
            linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
            pop_window_select_rv.setLayoutManager(linearLayoutManager1);
            pop_window_select_rv.setAdapter(horizontalAdapter);

            pop_window_category_add_et = (EditText) view.findViewById(R.id.pop_window_category_add_et);
            // The watcher is attached before the finish view is found below, which is why the
            // watcher null-checks that view.
            pop_window_category_add_et.addTextChangedListener(watcher);
            pop_window_category_add_et.requestFocus();
            // Focus plus a keyboard toggle opens the keyboard as the dialog appears.
            popupInputMethodWindow();
            pop_window_category_add_finish_tv = (TextView) view.findViewById(R.id.pop_window_category_add_finish_tv);
            // Starts in the grey idle color. The watcher and the strip handlers switch it to the
            // active color once there is text or an attachment.
            pop_window_category_add_finish_tv.setTextColor(Color.parseColor("#C4C4C4"));

            final ImageView pop_leave_msg_emoj_iv = (ImageView) view.findViewById(R.id.pop_leave_msg_emoj_iv);
            ImageView pop_leave_msg_shop_iv = (ImageView) view.findViewById(R.id.pop_leave_msg_shop_iv);
            ImageView pop_leave_msg_img_iv = (ImageView) view.findViewById(R.id.pop_leave_msg_img_iv);
            pop_leave_msg_img_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Posts a ShowCommentPicDialog event whose code is chosen by the host
                    // activity's type, so subscribers can tell which screen asked. A host of any
                    // other type posts nothing. The checks run in order, so a host matching an
                    // earlier type gets that earlier code.
                    if (context instanceof MarkContentBaseActivity) {
                        BusProvider.getDataBusInstance().post(
                                new SnsRestResponse.ShowCommentPicDialog(0));
                    } else if (context instanceof CommentDetailsActivity) {
                        BusProvider.getDataBusInstance().post(
                                new SnsRestResponse.ShowCommentPicDialog(1));
                    } else if (context instanceof CommentReplyActivity) {
                        BusProvider.getDataBusInstance().post(
                                new SnsRestResponse.ShowCommentPicDialog(2));
                    } else if (context instanceof NewDynamicDetailsActivity) {
                        BusProvider.getDataBusInstance().post(
                                new SnsRestResponse.ShowCommentPicDialog(3));
                    } else if (context instanceof MainActivity) {
                        BusProvider.getDataBusInstance().post(
                                new SnsRestResponse.ShowCommentPicDialog(4));
                    } else if (context instanceof OthersHomePageActivity) {
                        BusProvider.getDataBusInstance().post(
                                new SnsRestResponse.ShowCommentPicDialog(7));
                    } else if (context instanceof PingCeActivity) {
                        BusProvider.getDataBusInstance().post(
                                new SnsRestResponse.ShowCommentPicDialog(8));
                    } else if (context instanceof WeiBoDetailsActivity) {
                        BusProvider.getDataBusInstance().post(
                                new SnsRestResponse.ShowCommentPicDialog(9));
                    } else if (context instanceof CommentDetailsBaoLiaoActivity) {
                        BusProvider.getDataBusInstance().post(
                                new SnsRestResponse.ShowCommentPicDialog(12));
                    }
                }
            });
            emojiView = (EmojiView) view.findViewById(R.id.emoji_view);

            emojiView.setItemClick(new EmojiView.ItemClick() {
                @Override
                public void onClick(String text, boolean isDelete) {
                    if (isDelete) {
                        // ExpressionTransformEngine either deletes from the text field or inserts
                        // the tapped text into it.
                        ExpressionTransformEngine.delete(pop_window_category_add_et);
                    } else {
                        ExpressionTransformEngine.input(pop_window_category_add_et, text);
                    }
                }
            });
            pop_window_category_add_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int keyCode, KeyEvent event) {

                    // Done sends the trimmed text without the empty check the finish button makes,
                    // so an empty comment can go out this way.
                    if (keyCode == EditorInfo.IME_ACTION_DONE) {
                        String content = pop_window_category_add_et.getText().toString().trim();
                        leaveMsg(content);
                        return true;
                    }
                    return false;

                }
            });
            pop_window_category_add_et.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Touching the text field switches back to typing: it hides the emoji panel,
                    // restores the emoji icon and shows the keyboard. Returning false lets the
                    // text field still handle the touch itself.
                    pop_leave_msg_emoj_iv.setImageResource(R.drawable.pop_leave_msg_emoj_btn);
                    emojiView.setVisibility(View.GONE);
                    isEmojiImageShow = true;
                    showKeyboard(context, pop_window_category_add_et);
                    return false;
                }
            });
            pop_window_category_add_finish_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String content = pop_window_category_add_et.getText().toString().trim();
                    // Empty text is refused only when the attachment strip is hidden. With
                    // pictures or goods attached, empty text is sent as "".
                    if (pop_window_select_rv.getVisibility() == View.GONE && TextUtils.isEmpty(content)) {
                        ToastFactory.showNormalToast("请输入评论");
                    } else {
                        if (TextUtils.isEmpty(content)) {
                            content = "";
                        }
                        leaveMsg(content);
                    }
                }
            });
            pop_leave_msg_emoj_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Ignores clicks within 400 ms of the last accepted one, so a fast double tap
                    // cannot toggle twice while the keyboard and panel are changing.
                    if (System.currentTimeMillis() - startClickTime < 400)
                        return;
                    startClickTime = System.currentTimeMillis();
                    if (isEmojiImageShow) {
                        pop_leave_msg_emoj_iv.setImageResource(R.drawable.pop_leave_msg_board_btn);
                        // If the keyboard is already down, the panel shows at once. Otherwise the
                        // keyboard is toggled closed and the panel is shown 300 ms later.
                        if (commentDialogBottom()) {
                            emojiView.setVisibility(View.VISIBLE);
                            isEmojiImageShow = false;
                        } else {
                            emojiView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    emojiView.setVisibility(View.VISIBLE);
                                    isEmojiImageShow = false;
                                }
                            }, 300);
                            popupInputMethodWindow();
                        }
                    } else {
                        // Back to typing: hide the panel, restore the emoji icon and toggle the
                        // keyboard open.
                        pop_leave_msg_emoj_iv.setImageResource(R.drawable.pop_leave_msg_emoj_btn);
                        emojiView.setVisibility(View.GONE);
                        isEmojiImageShow = true;
                        popupInputMethodWindow();
                    }

                }
            });

            // 点击输入区域上方时关闭弹窗
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    // Only an ACTION_UP above the top of sl_comm_bot closes the dialog. For
                    // example, with that top at 900 px, a release at y = 400 dismisses and one at
                    // y = 1000 does not. The keyboard is toggled shut first when it appears up and
                    // the emoji panel is hidden. Returning true consumes every touch on the root
                    // view.
                    int height = view.findViewById(R.id.sl_comm_bot).getTop();
                    int y = (int) event.getY();
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (y < height) {
                            if (!commentDialogBottom() && emojiView.getVisibility() == View.GONE) {
                                popupInputMethodWindow();
                            }
                            LeaveMsgPop.this.dismiss();
                        }
                    }
                    return true;
                }
            });

            // hint was stored by show() before this view was created.
            if (pop_window_category_add_et != null && !TextUtils.isEmpty(hint)) {
                pop_window_category_add_et.setHint(hint);
            }
            // Restores an unsent draft left by an earlier dialog.
            if (!TextUtils.isEmpty(commentContent)) {
                pop_window_category_add_et.setText(commentContent);
            }

            pop_leave_msg_shop_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens CommentSelectGoodActivity with fixed selectGood and isgoods extras and
                    // with this dialog's page name and params.
                    Intent intent = new Intent(context, CommentSelectGoodActivity.class);
                    intent.putExtra("selectGood", 2);
                    intent.putExtra("fromPage", pageName);
                    intent.putExtra("fromPageParams", pageParams);
                    intent.putExtra("isgoods", 1);
                    startActivity(intent);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    // 输入区域是否位于屏幕底部（软键盘未弹出）
    private boolean commentDialogBottom() {
        // The input area counts as at the bottom when its y is past the screen height minus
        // comm_rl's height minus 20 px. For example, a screen height of 1920 and a comm_rl height
        // of 200 give a threshold of 1700, so y = 1720 returns true and y = 1000 returns false.
        return sl_comm_bot.getY() > ScreenCalcUtil.getWidthAndHeight(context)[1] - comm_rl.getHeight() - 20;
    }

    //EditText输入改变监听
    private TextWatcher watcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            if (pop_window_category_add_finish_tv != null) {
                // The finish button is active when there is any text, counted before trimming, or
                // when the attachment strip is visible.
                if (s.length() > 0 || (pop_window_select_rv != null && pop_window_select_rv.getVisibility() == View.VISIBLE)) {
                    pop_window_category_add_finish_tv.setTextColor(Color.parseColor("#FF7272"));
                } else {
                    pop_window_category_add_finish_tv.setTextColor(Color.parseColor("#C4C4C4"));
                }
            }

            // Keeps the static draft in step with every edit.
            commentContent = s.toString();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Stores hint, commentId and userId for onCreateView and leaveMsg, then shows the dialog under
     * the tag "commentDialog" through context's fragment manager. Exceptions, such as one from a
     * null context, are caught and printed.
     */
    public void show(String hint, String commentId, String userId) {
        try {
            // Registers for picture and goods events. dismiss() or a cancel unregisters, so the pop
            // stops receiving them once it closes.
            BusProvider.getUiBusInstance().register(this);
            this.commentId = commentId;
            this.userId = userId;
            this.hint = hint;
            show(context.getFragmentManager(), "commentDialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss() {

        try {
            // The dismiss listener runs before unregistering and before the dialog closes. The try
            // keeps a failure in either step from skipping super.dismiss().
            if (onPopDismisskListener != null) {
                onPopDismisskListener.dismiss(this);
            }
            BusProvider.getUiBusInstance().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.dismiss();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancelling does not go through dismiss(), so the bus is unregistered here as well. The
        // dismiss listener is not called on this path.
        super.onCancel(dialog);
        try {
            BusProvider.getUiBusInstance().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void getCommentPicPath(SnsRestResponse.GetCommentPicPath getCommentPicPath) {
        int position = containsCamera(horizontalAdapter.getMList());
        if (position == -1) {
            CommentSelectGoodDTO commentSelectGoodDTO = new CommentSelectGoodDTO();
            commentSelectGoodDTO.bitmap = getCommentPicPath.bitmap;
            commentSelectGoodDTO.camera = true;
            horizontalAdapter.addOneData(commentSelectGoodDTO);
        } else {
            horizontalAdapter.getMList().get(position).bitmap = getCommentPicPath.bitmap;
        }
        horizontalAdapter.notifyDataSetChanged();
        if (pop_window_select_rv.getVisibility() == View.GONE) {
            pop_window_select_rv.setVisibility(View.VISIBLE);
        }
        if (pop_window_category_add_finish_tv != null) {
            pop_window_category_add_finish_tv.setTextColor(Color.parseColor("#FF7272"));
        }
    }

    @Subscribe
    public void commentSelectResponse(MarkRestResponse.CommentSelectResponse response) {
        for (int i = 0; i < response.markDTOS.size(); i++) {
            MarkDTO dto = response.markDTOS.get(i);
            if (!contains(horizontalAdapter.getMList(), dto)) {
                CommentSelectGoodDTO commentSelectGoodDTO = new CommentSelectGoodDTO();
                commentSelectGoodDTO.pic = dto.imageList.get(0).url;
                commentSelectGoodDTO.articleId = dto.articleId;
                commentSelectGoodDTO.platform = dto.platform;
                horizontalAdapter.addOneData(commentSelectGoodDTO);
            }
        }
        horizontalAdapter.notifyDataSetChanged();
        if (horizontalAdapter.getMList().size() > 0 && pop_window_select_rv.getVisibility() == View.GONE) {
            pop_window_select_rv.setVisibility(View.VISIBLE);
            if (pop_window_category_add_finish_tv != null) {
                pop_window_category_add_finish_tv.setTextColor(Color.parseColor("#FF7272"));
            }
        }
    }

    /**
     * True when some strip entry has the same non-null articleId as dto. A null id on either side
     * never counts as a match.
     */
    private boolean contains(List<CommentSelectGoodDTO> mList, MarkDTO dto) {
        for (int i = 0; i < mList.size(); i++) {
            CommentSelectGoodDTO commentSelectGoodDTO = mList.get(i);
            if (commentSelectGoodDTO.articleId != null && dto.articleId != null) {
                if (commentSelectGoodDTO.articleId.equals(dto.articleId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the index of the first camera entry, or -1 when there is none; getCommentPicPath
     * keeps this to at most one entry.
     */
    private int containsCamera(List<CommentSelectGoodDTO> mList) {
        for (int i = 0; i < mList.size(); i++) {
            CommentSelectGoodDTO commentSelectGoodDTO = mList.get(i);
            if (commentSelectGoodDTO.camera) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Receives the final comment; selectGoodsJson is "" when no attached entry has a non-empty
     * articleId.
     */
    public interface OnOkClickListener {
        void onCommentOkClick(String comment, String commentId, String userId, String selectGoodsJson);
    }

    /**
     * Same as OnOkClickListener, plus hasHint, which is true when show() got a non-empty hint.
     */
    public interface OnOkClickListener1 {
        void onCommentOkClick(boolean hasHint, String comment, String commentId, String userId, String selectGoodsJson);
    }

    public interface OnCancelClickListener {
        void onClick(DialogFragment dialogFragment);
    }

    /**
     * Called by dismiss() before the dialog closes, but not when the dialog is cancelled.
     */
    public interface OnPopDismisskListener {
        void dismiss(DialogFragment dialogFragment);
    }

    /**
     * Called when the camera picture is removed from the strip.
     */
    public interface OnDeleteImageClickListener {
        void deleteImageListener();
    }

    public void setOnOkClickListener(OnOkClickListener onOkClickListener) {
        this.onOkClickListener = onOkClickListener;
    }

    public void setOnOkClickListener1(OnOkClickListener1 onOkClickListener1) {
        this.onOkClickListener1 = onOkClickListener1;
    }

    public void setOnPopDismisskListener(OnPopDismisskListener onPopDismisskListener) {
        this.onPopDismisskListener = onPopDismisskListener;
    }

    public void setDeleteImageClickListener(OnDeleteImageClickListener listener) {
        this.onDeleteImageClickListener = listener;
    }

    public void leaveMsg(String content) {
        // Closes the keyboard when it appears up and the emoji panel is hidden, before the dialog
        // goes away.
        if (!commentDialogBottom() && emojiView.getVisibility() == View.GONE) {
            popupInputMethodWindow();
        }

        // Clears the draft before sending so the next dialog opens empty.
        commentContent = null;
        if (onOkClickListener != null) {
            String selectGoodsJson = "";
            // Builds a JSON array of articleId and platform pairs from the strip entries whose
            // articleId is non-empty. For example, two goods plus one entry with an empty
            // articleId give a two-element array; with no such goods the string stays "".
            if (horizontalAdapter != null && horizontalAdapter.getMList() != null && !horizontalAdapter.getMList().isEmpty()) {
                List<CommentSelectGoodDTO> mList = horizontalAdapter.getMList();
                List<CommentSelectGoodUploadDTO> commentSelectGoodUploadDTOS = new ArrayList<>();
                for (int i = 0; i < mList.size(); i++) {
                    if (!TextUtils.isEmpty(mList.get(i).articleId)) {
                        CommentSelectGoodUploadDTO dto = new CommentSelectGoodUploadDTO();
                        dto.articleId = mList.get(i).articleId;
                        dto.platform = mList.get(i).platform;
                        commentSelectGoodUploadDTOS.add(dto);
                    }
                }

                if (!commentSelectGoodUploadDTOS.isEmpty()) {
                    selectGoodsJson = new Gson().toJson(commentSelectGoodUploadDTOS);
                }
            }
            onOkClickListener.onCommentOkClick(content, commentId, userId, selectGoodsJson);
        }

        // The same JSON is built again for the second listener, so both listeners may be set and
        // each is called.
        if (onOkClickListener1 != null) {
            String selectGoodsJson = "";
            if (horizontalAdapter != null && horizontalAdapter.getMList() != null && !horizontalAdapter.getMList().isEmpty()) {
                List<CommentSelectGoodDTO> mList = horizontalAdapter.getMList();
                List<CommentSelectGoodUploadDTO> commentSelectGoodUploadDTOS = new ArrayList<>();
                for (int i = 0; i < mList.size(); i++) {
                    if (!TextUtils.isEmpty(mList.get(i).articleId)) {
                        CommentSelectGoodUploadDTO dto = new CommentSelectGoodUploadDTO();
                        dto.articleId = mList.get(i).articleId;
                        dto.platform = mList.get(i).platform;
                        commentSelectGoodUploadDTOS.add(dto);
                    }
                }
                if (!commentSelectGoodUploadDTOS.isEmpty()) {
                    selectGoodsJson = new Gson().toJson(commentSelectGoodUploadDTOS);
                }
            }
            onOkClickListener1.onCommentOkClick(!TextUtils.isEmpty(hint), content, commentId, userId, selectGoodsJson);
        }
        // Closes the dialog after notifying, which also unregisters from the bus.
        dismiss();
    }
}
