package com.syrorex.magicalpocket.views.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.DoubleClickUtil;
import com.syrorex.magicalpocket.common.EmojiUtils;
import com.syrorex.magicalpocket.common.GoodStartUtils;
import com.syrorex.magicalpocket.common.PhotoImageUtil;
import com.syrorex.magicalpocket.common.QingDanStringSpanUtil;
import com.syrorex.magicalpocket.views.adapters.PublishQingdanGoodAdapter;
import com.syrorex.magicalpocket.views.adapters.PublishQingdanPicAdapter;
import com.syrorex.magicalpocket.views.base.BaseActivity;
import com.syrorex.magicalpocket.views.custom_views.ToastFactory;
import com.syrorex.magicalpocket.views.custom_views.category_edit.SwipeMenuRecyclerView;
import com.syrorex.magicalpocket.views.custom_views.category_edit.interf.SimpleItemTouchHelperCallback;
import com.syrorex.magicalpocket.views.custom_views.emoji_keyboard_view.core.ExpressionTransformEngine;
import com.syrorex.magicalpocket.views.custom_views.emoji_keyboard_view.widget.EmojiView;
import com.syrorex.magicalpocket.views.custom_views.flowlayout.FlowLayoutMaxLine;
import com.syrorex.magicalpocket.views.custom_views.flowlayout.TagAdapterLine;
import com.syrorex.magicalpocket.views.custom_views.flowlayout.TagFlowLayoutLine;
import com.syrorex.magicalpocket.views.custom_views.text_view.NoteContentEditText;
import com.syrorex.magicalpocket.views.dialog.AddSuperLinkDialog;
import com.syrorex.magicalpocket.views.dialog.CancleConfirmDialog;
import com.syrorex.magicalpocket.views.dialog.GoodStartDialog;
import com.syrorex.magicalpocket.views.dialog.OpenTaoPasswordDialog;
import com.syrorex.magicalpocket.views.dialog.PicSelectDialog;
import com.syrorex.magicalpocket.views.dialog.PublishQingDanDialog;
import com.syrorex.magicalpocket.views.dialog.ShaiDanPingCeDialog;
import com.syrorex.magicalpocket.views.listeners.SoftKeyBoardListener;
import com.syrorex.magicalpocket.views.popwindow.HuaTiTipPopupWindow;
import com.syrorex.magicalpocket.views.responses.MainViewResponse;
import com.syrorex.magicalpocket.views.responses.MarkViewResponse;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.ImageUtils;
import com.zalteria.common.utils.JsonUtil;
import com.zalteria.common.utils.PermissionUtil;
import com.zalteria.common.utils.PicFormatUtil;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.PocketRestSource;
import com.zalteria.model.rest.SnsRestSource;
import com.zalteria.model.rest.TbkRestSource;
import com.zalteria.model.rest.bean.CopyTipDTO;
import com.zalteria.model.rest.bean.GoodDTO;
import com.zalteria.model.rest.bean.HuaTiItemDTO;
import com.zalteria.model.rest.bean.MarkDTO;
import com.zalteria.model.rest.bean.PicItem;
import com.zalteria.model.rest.bean.QingdanPreviewDTO;
import com.zalteria.model.rest.bean.SetArticleIdForUploadDTO;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.zalteria.model.rest.response.SnsRestResponse;
import com.zalteria.model.rest.response.TbkRestResponse;
import com.squareup.otto.Subscribe;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import me.iwf.photopicker.PhotoPicker;

public class PublishQingdanActivity extends BaseActivity implements PublishQingdanGoodAdapter.ItemDelectClick, PublishQingdanPicAdapter.ItemDeletePicClick {

    @Bind(R.id.hua_ti_select_tag)
    TagFlowLayoutLine hua_ti_select_tag;
    @Bind(R.id.publish_list_content_bottom_view)
    View publish_list_content_bottom_view;
    @Bind(R.id.comment_right_tv)
    TextView comment_right_tv;
    @Bind(R.id.common_title_tv)
    TextView common_title_tv;
    /**
     * Set only by setKeyBoardShowHide from the soft keyboard listener. The preview click and
     * setContentBottomViewHeight read it to decide whether to toggle the input method.
     */
    private boolean keyBoardShow;

    @Bind(R.id.publish_list_et)
    EditText publish_list_et;
    @Bind(R.id.publish_list_content_et)
    NoteContentEditText publish_list_content_et;
    @Bind(R.id.content_rl)
    RelativeLayout content_rl;
    @Bind(R.id.sl_comm_bot)
    ScrollView sl_comm_bot;
    @Bind(R.id.pop_leave_key_img_iv)
    ImageView pop_leave_key_img_iv;
    @Bind(R.id.emoji_view)
    EmojiView emojiView;
    @Bind(R.id.comm_rl)
    RelativeLayout comm_rl;
    @Bind(R.id.qingdan_pop_leave_msg_emoj_iv)
    ImageView emoj_iv;
    @Bind(R.id.pop_leave_msg_shop_tip)
    ImageView pop_leave_msg_shop_tip;
    @Bind(R.id.publish_qindan_smrv)
    SwipeMenuRecyclerView publish_qindan_smrv;
    /**
     * The adapter's getMList is used as the live goods list. Subscribers and delete callbacks
     * change it in place and then notify the adapter themselves.
     */
    private PublishQingdanGoodAdapter goodAdapter;
    @Bind(R.id.publish_qindan_good_ll)
    LinearLayout publish_qindan_good_ll;
    @Bind(R.id.publish_qindan_pic_smrv)
    RecyclerView publish_qindan_pic_smrv;
    /**
     * Holds PicItem entries. An entry gets diskPath when picked locally and url once its upload
     * reply arrives, while entries loaded from an existing post carry only url. This activity caps
     * the list at nine through the add buttons and the PhotoPicker count.
     */
    private PublishQingdanPicAdapter picAdapter;
    @Bind(R.id.horizontal_add_iv)
    ImageView horizontal_add_iv;
    private SnsRestSource snsRestSource;
    /**
     * The two helpers attach the touch handling defined by SimpleItemTouchHelperCallback, one to
     * the goods list and one to the picture list. Each callback is built around its own adapter.
     */
    private ItemTouchHelper mItemTouchHelper;
    private ItemTouchHelper mItemTouchPicHelper;
    @Bind(R.id.pop_leave_key_rl)
    RelativeLayout pop_leave_key_rl;
    @Bind(R.id.publish_list_content_hua_ti_iv)
    ImageView publish_list_content_hua_ti_iv;
    @Bind(R.id.publish_list_content_hua_ti_tv)
    TextView publish_list_content_hua_ti_tv;
    @Bind(R.id.publish_list_content_hua_ti_right_content)
    TextView publish_list_content_hua_ti_right_content;
    @Bind(R.id.publish_list_content_hua_ti_right_arrow_iv)
    ImageView publish_list_content_hua_ti_right_arrow_iv;
    @Bind(R.id.sl_comm_bot_fl)
    FrameLayout sl_comm_bot_fl;
    @Bind(R.id.qingdan_pop_leave_msg_shop_iv)
    ImageView qingdan_pop_leave_msg_shop_iv;
    @Bind(R.id.publish_qindan_good_tv)
    TextView publish_qindan_good_tv;
    @Bind(R.id.publish_qindan_good_start_ll)
    LinearLayout publish_qindan_good_start_ll;
    @Bind(R.id.good_start_1)
    ImageView good_start_1;
    @Bind(R.id.good_start_2)
    ImageView good_start_2;
    @Bind(R.id.good_start_3)
    ImageView good_start_3;
    @Bind(R.id.good_start_4)
    ImageView good_start_4;
    @Bind(R.id.good_start_5)
    ImageView good_start_5;
    /**
     * Filled by initGoodStartView in star order 1 to 5, so list position j stands for score j + 1
     * in the click handler and in GoodStartUtils calls.
     */
    List<ImageView> goodStartList = new ArrayList<>();
    @Bind(R.id.good_start_level_tv)
    TextView good_start_level_tv;
    @Bind(R.id.publish_list_content_hua_ti_ll)
    LinearLayout publish_list_content_hua_ti_ll;
    private String headPic;
    private String nickname;
    /**
     * The EditText that the emoji panel types into. It starts as the body field, and each field's
     * touch listener switches it to that field.
     */
    private EditText isFocusEt;
    /**
     * True while the emoji button shows the emoji icon and the panel is hidden. False while the
     * panel is open and the button shows the keyboard icon.
     */
    private boolean isEmojiImageShow = true;
    /**
     * One-shot flag. It is set just before the code rewrites the body itself, so the next
     * beforeTextChanged returns without shifting link indexes, and that call clears it again.
     */
    private boolean beforeTextChangedNotGo;
    /**
     * One-shot flag for the body's index listener. The next selection callback returns without
     * snapping the cursor, and that callback clears it. beforeTextChanged sets it on every edit,
     * so a cursor move caused by typing is never snapped.
     */
    private boolean indexListenerNotGo;
    private String qingdanId;
    private String billId;
    /**
     * Request code for the preview screen. onActivityResult reads the preview's goodsListType
     * extra into type when this code comes back.
     */
    public static final int GOODS_LIST_TYPE_REQUEST = 99;
    public static final int GOODS_LIST_TYPE_RESULT = 100;
    /**
     * Defaults to 4. A nonzero type in the incoming DTO replaces it, and so does the preview
     * result, which falls back to 1 when the extra is missing. The value is sent with every
     * preview.
     */
    private int type = 4;
    private PocketRestSource pocketRestSource;
    /**
     * The initializer is replaced in onCreate by the intent extra, which is null when no qingdan
     * was passed. goodsByItemUrlResponse may later swap in a freshly built DTO.
     */
    QingdanPreviewDTO qingdanPreviewDTO = new QingdanPreviewDTO();
    /**
     * The three flags drive updateRightTv. isTitle tracks whether the body field, not the title
     * field, has text. isPic becomes true once a picture is loaded with a url or an upload
     * succeeds. isGood follows whether the goods list has entries.
     */
    private boolean isTitle;
    private boolean isPic;
    private boolean isGood;
    /**
     * One CopyTipDTO per link in the body. index is the offset of its displayTitle in the body
     * field's text. title and html are what the preview puts back in place of displayTitle.
     */
    private List<CopyTipDTO> linkList = new ArrayList<>();
    private TagAdapterLine<HuaTiItemDTO> tagAdapter;
    /**
     * Backs tagAdapter and is handed to the preview and to HuaTiAlreadySelectActivity. The add-tag
     * click only opens the search while it has fewer than three entries, and huaTiItemDTOResponse
     * refuses duplicate ids.
     */
    private ArrayList<HuaTiItemDTO> huaTiItemDTOList = new ArrayList<>();
    private TbkRestSource tbkRestSource;
    private String itemUrl;
    /**
     * When true, the screen runs in the scored mode and, given an itemUrl, first fetches the goods
     * for that url before article ids are requested.
     */
    private boolean getArticleIdFromService;
    /**
     * Limits the tip to once per activity instance. The SharedPreferences counter read in the
     * preview click caps it at five showings overall.
     */
    private boolean isShowHaiTiTip; //是否展示过话题弹窗提示


    /**
     * The intent extras are read before super.onCreate, so these fields are already set while the
     * base class's onCreate runs. The view setup follows afterwards.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The cast yields null when no qingdan extra was passed. Everything below either checks
        // for that or runs only when the DTO exists.
        qingdanPreviewDTO = (QingdanPreviewDTO)getIntent().getSerializableExtra("qingdan");
        getArticleIdFromService = getIntent().getBooleanExtra("getArticleIdFromService", false);
        itemUrl = getIntent().getStringExtra("itemUrl");
        billId = getIntent().getStringExtra("billId");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_qingdan);
        // Must come before any use of a @Bind field, since the fields stay null until the binder
        // fills them.
        ButterKnife.bind(this);

        // Joining both buses is what lets the @Subscribe methods receive events. onDestroy leaves
        // both again.
        BusProvider.getUiBusInstance().register(this);
        BusProvider.getDataBusInstance().register(this);
        // The emoji panel writes into the body until the user touches the title field.
        isFocusEt = publish_list_content_et;

        snsRestSource = DataCenter.getSnsRestSource(ZalteriaApplication.getContext());
        tbkRestSource = DataCenter.getTbkRestSource(ZalteriaApplication.getContext());
        pocketRestSource = DataCenter.getPocketRestSource(ZalteriaApplication.getContext());

        // The same scored-mode test recurs in the preview click and in isGoodSelectStore. Here it
        // sets the titles, hints and visible rows for that mode.
        if (getArticleIdFromService || (qingdanPreviewDTO != null && qingdanPreviewDTO.qingdanType == 1)) {  //有奖评测
            common_title_tv.setText("有奖评测");
            comment_right_tv.setText("下一步");
            publish_list_et.setHint("起个标题吧（选填）");
            publish_list_content_et.setHint("宝贝好不好？快把真实感受分享给大家吧！");
            // The intro dialog is shown only while its preference flag is false. The flag is set
            // right after showing it, so the dialog appears a single time. The ordinary branch
            // does the same with its own key.
            if (!SharedPreferenesUtil.getDefultBoolean(ZalteriaApplication.getContext(), "publis_qing_dan_ping_ce_tip")) {
                new ShaiDanPingCeDialog(PublishQingdanActivity.this).show();
                SharedPreferenesUtil.setDefultBoolean(ZalteriaApplication.getContext(), "publis_qing_dan_ping_ce_tip", true);
            }

            // In the scored mode both the shop tip and the shop button are hidden, so goods cannot
            // be picked from this screen. The star row is shown instead.
            pop_leave_msg_shop_tip.setVisibility(View.GONE);
            qingdan_pop_leave_msg_shop_iv.setVisibility(View.GONE);

            publish_qindan_good_tv.setText("你有多推荐这个宝贝？");
            publish_qindan_good_tv.setTextColor(Color.parseColor("#4a4a4a"));
            publish_qindan_good_start_ll.setVisibility(View.VISIBLE);

        } else {
            common_title_tv.setText("发表清单");
            comment_right_tv.setText("预览");
            if (!SharedPreferenesUtil.getDefultBoolean(ZalteriaApplication.getContext(), "publis_qing_dan_tip")) {
                new PublishQingDanDialog(PublishQingdanActivity.this).show();
                SharedPreferenesUtil.setDefultBoolean(ZalteriaApplication.getContext(), "publis_qing_dan_tip", true);
            }

            publish_qindan_good_start_ll.setVisibility(View.GONE);
        }

        // Touching the body makes it the emoji target, closes the emoji panel and asks for the
        // keyboard. Returning false leaves the EditText's own touch handling (cursor, focus) in
        // place.
        publish_list_content_et.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                isFocusEt = publish_list_content_et;
                emoj_iv.setImageResource(R.drawable.pop_leave_msg_emoj_btn);
                emojiView.setVisibility(View.GONE);
                isEmojiImageShow = true;
                showKeyboard(publish_list_content_et);
                return false;
            }
        });
        // Keeps linkList in step with the body text. Deleting the last character of a link removes
        // the whole link, and any other edit shifts the link indexes through
        // QingDanStringSpanUtil.shiftLinkList.
        publish_list_content_et.addTextChangedListener(new TextWatcher() {
            // Runs before the text changes, while s still holds the old text: count characters at
            // start are about to be replaced by after new ones. Any exception is caught and
            // printed, so a failed adjustment leaves linkList as it was at that point.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                try {
                    // Set on every call, so the selection callback that this edit triggers is
                    // skipped and cannot snap the cursor.
                    indexListenerNotGo = true;
                    if (beforeTextChangedNotGo) {
                        beforeTextChangedNotGo = false;
                        return;
                    }
                    // after <= 0 means characters are only being removed. Every link is then
                    // checked for whether the deleted character is its last one.
                    if (after <= 0) {
                        for (int i = 0; i < linkList.size(); i++) {
                            CopyTipDTO copyTipDTO = linkList.get(i);
                            // endIndex is the offset of the link's last character. For example, a
                            // display title of length 6 at index 4 gives 4 + 6 - 1 = 9.
                            int endIndex = copyTipDTO.index + copyTipDTO.displayTitle.length() - 1;
                            int containsEmoji = EmojiUtils.containsEmoji(copyTipDTO.displayTitle);
                            // When EmojiUtils reports an emoji in the display title, the end is
                            // taken one character earlier, so the same title would match at 8.
                            if (containsEmoji > 0) {
                                endIndex = endIndex - 1;
                            }
                            // start equal to endIndex means the deletion hits the link's final
                            // character. Instead of dropping one character, the whole display
                            // title is cut from a copy of the old text.
                            if (start == endIndex) {
                                StringBuilder sb = new StringBuilder(s).replace(copyTipDTO.index,
                                                copyTipDTO.index + copyTipDTO.displayTitle.length(),"");
                                // The links stored after this one in linkList move left by the
                                // removed length. In the example, a link at 20 moves to 14.
                                for (int j = i + 1; j < linkList.size(); j ++) {
                                    CopyTipDTO copyTipDTO1 = linkList.get(j);
                                    copyTipDTO1.index = copyTipDTO1.index - copyTipDTO.displayTitle.length();
                                }
                                // Removed only after the indexes are shifted, so the loop above
                                // still uses this link's length.
                                linkList.remove(copyTipDTO);

                                // The edited text and the remaining links go through
                                // getOrignalText, and the result is handed to setContentStyle for
                                // the body field.
                                String orignalText = QingDanStringSpanUtil.getOrignalText(sb.toString(), linkList);
                                // Both flags are raised right before setContentStyle. The text
                                // change it makes re-enters this watcher and the index listener,
                                // and those nested calls must return without shifting or snapping.
                                beforeTextChangedNotGo = true;
                                indexListenerNotGo = true;
                                QingDanStringSpanUtil.setContentStyle(publish_list_content_et, orignalText, false, "#ff7272");
                                // Raised again because the nested callbacks during setContentStyle
                                // may have used up the first one. This one covers the setSelection
                                // call below.
                                indexListenerNotGo = true;
                                // Puts the cursor where the link began. With start 9 and length 6,
                                // 9 - 6 + 1 = 4, the link's index. In the emoji case start is one
                                // lower, so the extra + 1 lands on the index again.
                                int startIndex = start - copyTipDTO.displayTitle.length() + 1;
                                if (containsEmoji > 0) {
                                    startIndex = startIndex + 1;
                                }
                                publish_list_content_et.setSelection(startIndex);

                                return;
                            } else if (i == linkList.size() - 1){ //删除的不是链接末尾
                                QingDanStringSpanUtil.shiftLinkList(linkList, true, start, count);
                                return;
                            }
                        }
                    } else { //打的文字
                        // Typing or pasting inserts after characters at start, and shiftLinkList
                        // moves the links behind that point.
                        QingDanStringSpanUtil.shiftLinkList(linkList, false, start, after);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Runs after every body change, including those made by setContentStyle, and keeps the
            // right button's state in line with whether the body is empty.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    isTitle = true;
                } else {
                    isTitle = false;
                }
                updateRightTv();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Called with the body's cursor position. It keeps the cursor from resting inside a link,
        // so edits never split a display title.
        publish_list_content_et.setIndexListener(new NoteContentEditText.FocusIndexListener() {
            @Override
            public void indexListener(int index) {
                try {
                    if (indexListenerNotGo) {
                        indexListenerNotGo = false;
                        return;
                    }
                    for (int i = 0; i < linkList.size(); i ++) { //不能点击在链接里面
                        CopyTipDTO copyTipDTO = linkList.get(i);
                        // Only positions strictly inside the title are moved. For a link at 10
                        // with length 5, positions 11 to 14 jump to 15, while 10 and 15 stay.
                        if (index > copyTipDTO.index && index < (copyTipDTO.index + copyTipDTO.displayTitle.length())) {
                            // Raised so the callback fired by this setSelection returns at once
                            // instead of checking again.
                            indexListenerNotGo = true;
                            publish_list_content_et.setSelection(copyTipDTO.index + copyTipDTO.displayTitle.length());
                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Both listeners return false, so key events and editor actions keep their default
        // handling.
        publish_list_content_et.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                return false;
            }
        });

        publish_list_content_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                return false;
            }
        });

        // Touching the title makes it the emoji target and closes the emoji panel. Returning false
        // lets the field take focus and place the cursor as usual.
        publish_list_et.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Focus in touch mode is enabled on each touch, before the field handles the
                // event.
                publish_list_et.setFocusableInTouchMode(true);
                isFocusEt = publish_list_et;
                emoj_iv.setImageResource(R.drawable.pop_leave_msg_emoj_btn);
                emojiView.setVisibility(View.GONE);
                isEmojiImageShow = true;
                showKeyboard(publish_list_content_et);

                return false;
            }
        });
        // While the title has focus, the bottom tool row and the shop tip are hidden. When focus
        // leaves, the row comes back, but the tip only when getArticleIdFromService is false.
        publish_list_et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    pop_leave_key_rl.setVisibility(View.GONE);
                    pop_leave_msg_shop_tip.setVisibility(View.GONE);
                } else {
                    pop_leave_key_rl.setVisibility(View.VISIBLE);
                    if (!getArticleIdFromService) {
                        pop_leave_msg_shop_tip.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        // Keyboard visibility changes are forwarded to setKeyBoardShowHide, which records them and
        // resizes the scrolling area.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                setKeyBoardShowHide(true);
            }

            @Override
            public void keyBoardHide(int height) {
                setKeyBoardShowHide(false);
            }
        });
        // Emoji and the delete key act on whichever field isFocusEt points to at click time.
        emojiView.setItemClick(new EmojiView.ItemClick() {
            @Override
            public void onClick(String value, boolean isDelete) {
                if (isDelete) {
                    ExpressionTransformEngine.delete(isFocusEt);
                } else {
                    ExpressionTransformEngine.input(isFocusEt, value);
                }
            }
        });

        //商品推荐填充
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Goods scroll horizontally. The adapter is given this screen's name, the mode flag and
        // the incoming DTO, and it reports deletes back through onCloseClick.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        publish_qindan_smrv.setLayoutManager(layoutManager);

        goodAdapter = new PublishQingdanGoodAdapter(this, "PublishQingdanActivity", getArticleIdFromService, qingdanPreviewDTO);
        goodAdapter.setOnItemDeleteClick(this);
        publish_qindan_smrv.setAdapter(goodAdapter);
        SimpleItemTouchHelperCallback callback = new SimpleItemTouchHelperCallback(goodAdapter);
        mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(publish_qindan_smrv);

        //图片填充
        LinearLayoutManager picLayoutManager = new LinearLayoutManager(this);
        picLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        publish_qindan_pic_smrv.setLayoutManager(picLayoutManager);


        // Pictures also scroll horizontally, and deletes come back through onClosePicClick.
        picAdapter = new PublishQingdanPicAdapter(this);
        picAdapter.setOnItemPicDeleteClick(this);
        publish_qindan_pic_smrv.setAdapter(picAdapter);
        SimpleItemTouchHelperCallback callback1 = new SimpleItemTouchHelperCallback(picAdapter);
        mItemTouchPicHelper = new ItemTouchHelper(callback1);
        mItemTouchPicHelper.attachToRecyclerView(publish_qindan_pic_smrv);

        // Must run after both adapters exist, because it adds the incoming goods and pictures to
        // them.
        qingdanPreviewDTOHave();

        //通过商品链接获取的清单，先查询商品/创建商品，再获取到articleId
        if (getArticleIdFromService && !TextUtils.isEmpty(itemUrl)) {
            // In the scored mode with a url, the goods are fetched first. goodsByItemUrlResponse
            // builds a new DTO from the reply and runs qingdanPreviewDTOHave again.
            tbkRestSource.goodsByItemUrl(itemUrl);
        }

        // Sets the right button's initial enabled state from the flags raised while the incoming
        // data was loaded.
        updateRightTv();
        // The tag adapter reads huaTiItemDTOList directly, so the list is changed first and
        // notifyDataChanged is called afterwards. Each tag shows its name after a leading space,
        // with an icon on the left.
        tagAdapter = new TagAdapterLine<HuaTiItemDTO>(huaTiItemDTOList) {
            @Override
            public View getView(FlowLayoutMaxLine parent, int position, HuaTiItemDTO huaTiItemDTO) {
                TextView tv = (TextView) LayoutInflater.from(PublishQingdanActivity.this).inflate(R.layout.hua_ti_item_select_tv,
                        hua_ti_select_tag, false);
                tv.setText(" " + huaTiItemDTO.name);
                Drawable huaTiLeftImg = PublishQingdanActivity.this.getResources().getDrawable(R.drawable.hua_ti_new_item_left_img);
                tv.setCompoundDrawablesWithIntrinsicBounds(huaTiLeftImg, null, null, null);
                return tv;
            }
        };
        // A tap on any tag opens HuaTiAlreadySelectActivity with the whole list, whatever position
        // was tapped. Returning true marks the tap as handled.
        hua_ti_select_tag.setOnTagClickListener(new TagFlowLayoutLine.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayoutMaxLine parent) {
                //点击了话题
                Intent intent = new Intent(PublishQingdanActivity.this, HuaTiAlreadySelectActivity.class);
                intent.putExtra("list", huaTiItemDTOList);
                startActivity(intent);
                return true;
            }
        });
        hua_ti_select_tag.setAdapter(tagAdapter);
    }

    /**
     * Copies a non-null DTO into the views: id and type, title, body with links, pictures, goods,
     * tags, then article ids in the scored mode. With a null DTO only initGoodStartView runs, and
     * it does nothing without a DTO either.
     */
    private void qingdanPreviewDTOHave() {
        if (qingdanPreviewDTO != null) {
            qingdanId = qingdanPreviewDTO.qingdanId;
            // A type of 0 is treated as unset, and the current type (4 by default) is kept.
            if (qingdanPreviewDTO.type != 0) {
                type = qingdanPreviewDTO.type;
            }
            publish_list_et.setText(qingdanPreviewDTO.title);
            //过滤超级链接显示，匹配文字，匹配key，
            try {
                if (!TextUtils.isEmpty(qingdanPreviewDTO.content)) {
                    isTitle = true;
                    // Matches link markup in the stored body: square-bracketed text, then a
                    // parenthesised address made of a scheme, "://" and URL characters.
                    // getCopyTipList turns each match into a CopyTipDTO for linkList.
                    Pattern pattern = Pattern.compile("\\[[\\s\\S]*?\\]\\(([a-zA-Z0-9\\.\\-]*?)://[-A-Za-z0-9+&@#/%?=~_|!:,.;]+[-A-Za-z0-9+&@#/%=~_|]\\)");
                    List<CopyTipDTO> copyTipDTOList = QingDanStringSpanUtil.getCopyTipList(pattern.matcher(qingdanPreviewDTO.content), qingdanPreviewDTO.content);
                    for (CopyTipDTO copyTipDTO : copyTipDTOList) {
                        linkList.add(copyTipDTO);
                    }
                    // Same flag sequence as in the text watcher, so rendering the stored body
                    // neither shifts the new links nor snaps the cursor.
                    beforeTextChangedNotGo = true;
                    indexListenerNotGo = true;
                    QingDanStringSpanUtil.setContentStyle(publish_list_content_et, qingdanPreviewDTO.content, false, "#ff7272");
                    indexListenerNotGo = true;
                    publish_list_content_et.setSelection(publish_list_content_et.getText().toString().length());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Stored pictures are already uploaded, so stringToBean is called with isURL true and
            // they fill url rather than diskPath.
            if (qingdanPreviewDTO.picList != null && !qingdanPreviewDTO.picList.isEmpty()) {
                isPic = true;
                List<PicItem> picList = stringToBean(qingdanPreviewDTO.picList, true);
                picAdapter.addData(picList);
                picAdapter.notifyDataSetChanged();
            }
            // The add button is shown only while fewer than nine pictures are present.
            if (picAdapter.getMList().size() < 9) {
                horizontal_add_iv.setVisibility(View.VISIBLE);
            } else {
                horizontal_add_iv.setVisibility(View.GONE);
            }

            // isGood and the goods row are raised only for a non-empty list. The list is still
            // passed to the adapter when it is empty.
            List<MarkDTO> markList = qingdanPreviewDTO.goodList;
            if (!markList.isEmpty()) {
                isGood = true;
                publish_qindan_good_ll.setVisibility(View.VISIBLE);
            }
            goodAdapter.addData(markList);
            updateRightTv();
            setContentBottomViewHeight();
            goodAdapter.notifyDataSetChanged();

            // With stored tags the chip row is shown; otherwise the add-tag placeholder is shown.
            if (qingdanPreviewDTO.biaoqianList != null && !qingdanPreviewDTO.biaoqianList.isEmpty()) {
                huaTiItemDTOList.addAll(qingdanPreviewDTO.biaoqianList);
                haveHuaTiView();
            } else {
                noHuaTiView();
            }
            // Runs in the scored mode, including when the DTO came from goodsByItemUrlResponse, so
            // the freshly built goods receive their article ids.
            if (getArticleIdFromService) {  //获取ArticleId
                getArticleIdFrom(markList);
            }
        }

        initGoodStartView();
    }

    /**
     * Swaps the placeholder for the chip row. At three tags, the limit the add click allows, the
     * right margin drops to 25 dp and the right hint and arrow are hidden.
     * huaTiSelectDeleteResponse sets the margin back to 85 dp below three.
     */
    private void haveHuaTiView() {
        publish_list_content_hua_ti_iv.setVisibility(View.GONE);
        publish_list_content_hua_ti_tv.setVisibility(View.GONE);
        hua_ti_select_tag.setVisibility(View.VISIBLE);
        if (huaTiItemDTOList.size() >= 3) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)hua_ti_select_tag.getLayoutParams();
            params.rightMargin = ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 25);
            publish_list_content_hua_ti_right_content.setVisibility(View.GONE);
            publish_list_content_hua_ti_right_arrow_iv.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the add-tag icon and label, hides the chip row and restores the right hint and arrow.
     * The chip row's right margin is left unchanged.
     */
    private void noHuaTiView() {
        publish_list_content_hua_ti_iv.setVisibility(View.VISIBLE);
        publish_list_content_hua_ti_iv.setImageResource(R.drawable.publish_list_content_hua_ti_img);
        publish_list_content_hua_ti_tv.setText("加入话题");
        publish_list_content_hua_ti_tv.setTextColor(Color.parseColor("#666666"));
        publish_list_content_hua_ti_tv.setVisibility(View.VISIBLE);
        hua_ti_select_tag.setVisibility(View.GONE);
        publish_list_content_hua_ti_right_content.setVisibility(View.VISIBLE);
        publish_list_content_hua_ti_right_arrow_iv.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the star list and gives each star a click handler, but only when a DTO exists.
     * Tapping star j stores score j + 1, shows the matching level name and redraws the stars. For
     * example, the third star gives j = 2 and score 3.
     */
    private void initGoodStartView() {
        if (qingdanPreviewDTO != null) {
            goodStartList.add(good_start_1);
            goodStartList.add(good_start_2);
            goodStartList.add(good_start_3);
            goodStartList.add(good_start_4);
            goodStartList.add(good_start_5);
            for (int i = 0; i < goodStartList.size(); i ++) {
                goodStartList.get(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        for (int j = 0; j < goodStartList.size(); j ++) {
                            if (goodStartList.get(j) == v) {
                                if (ZalteriaApplication.getGoodStarList() != null) {
                                    for (int k = 0; k < ZalteriaApplication.getGoodStarList().size(); k ++) {
                                        // The k loop only picks item j, so the label comes from
                                        // the list position and is skipped when the list has j
                                        // entries or fewer. updateGoodStore instead matches the
                                        // label by its score field.
                                        if (k == j) {
                                            qingdanPreviewDTO.score = j + 1;
                                            good_start_level_tv.setText(ZalteriaApplication.getGoodStarList().get(k).name);
                                            good_start_level_tv.setVisibility(View.VISIBLE);
                                            break;
                                        }
                                    }
                                }
                                // Fills j + 1 stars and plays the animation, whether or not a
                                // level name was found.
                                GoodStartUtils.updateStart(goodStartList, j + 1);
                                GoodStartUtils.starAnimation(goodStartList, j + 1);
                                break;
                            }
                        }
                    }
                });
            }

            // Draws the stored score. A DTO without a score leaves it at 0.
            GoodStartUtils.updateStart(goodStartList, qingdanPreviewDTO.score);

        }
    }

    /**
     * Wraps each string in a PicItem, as url when isURL is true and as diskPath otherwise, keeping
     * the order. An empty list gives an empty list.
     */
    private List<PicItem> stringToBean(List<String> picList, boolean isURL) {
        List<PicItem> beanList = new ArrayList<>();
        for (int i = 0; i < picList.size(); i ++) {
            PicItem item = new PicItem();
            if (isURL) {
                item.url = picList.get(i);
            } else {
                item.diskPath = picList.get(i);
            }
            beanList.add(item);
        }
        return beanList;
    }

    /**
     * Records keyboard visibility and sizes the scrolling frame. With the keyboard up, its height
     * is comm_rl's Y. With it down, the height is the screen height minus 220 dp, or 250 dp while
     * the shop tip shows, so the tip's extra 30 dp is kept clear.
     */
    private void setKeyBoardShowHide(boolean isShowKeyboard) {
        keyBoardShow = isShowKeyboard;
        // With no goods, the goods row is reset first to its collapsed height of 0 or 30 dp.
        if (goodAdapter.getMList().size() == 0) {
            setQingdanGoodLayoutParams();
        }
        if (isShowKeyboard) {
            int height = (int) comm_rl.getY();
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
            sl_comm_bot_fl.setLayoutParams(params);
        } else {
            // For example, if dip2px gives 660 px for 220 dp on a 1920 px tall screen, the frame
            // becomes 1260 px.
            int bottomHeight;
            if (pop_leave_msg_shop_tip.getVisibility() == View.GONE) {
                bottomHeight = 220;
            } else {
                bottomHeight = 250;
            }
            int[] screenWH = ScreenCalcUtil.getWidthAndHeight(ZalteriaApplication.getContext());
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    screenWH[1] - ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), bottomHeight));
            sl_comm_bot_fl.setLayoutParams(params);
        }
    }

    /**
     * Collapses the goods row to 0 dp, or to 30 dp while the shop tip is visible. A fresh
     * LayoutParams replaces the row's params, dropping any rules or margins it had.
     */
    private void setQingdanGoodLayoutParams() {
        int heightDp;
        if (pop_leave_msg_shop_tip.getVisibility() == View.GONE) {
            heightDp = 0;
        } else {
            heightDp = 30;
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), heightDp));
        publish_qindan_good_ll.setLayoutParams(params);
    }

    /**
     * 根据itemUrl获取articleId
     * @param markDTOList
     */
    private void getArticleIdFrom(final List<MarkDTO> markDTOList) {
        //获取articleId
        if (markDTOList != null && !markDTOList.isEmpty()) {
            // Sends platform, numIid and url of each good, serialised with Gson. An empty or null
            // list sends nothing.
            List<SetArticleIdForUploadDTO> uploadList = new ArrayList<>();
            for (int i = 0; i < markDTOList.size(); i ++) {
                SetArticleIdForUploadDTO uploadDTO = new SetArticleIdForUploadDTO();
                MarkDTO markDTO = markDTOList.get(i);
                uploadDTO.platform = markDTO.platform;
                uploadDTO.numIid = markDTO.numIid;
                uploadDTO.itemUrl = markDTO.url;
                uploadList.add(uploadDTO);
            }

            final String uploadJson = JsonUtil.getGSON().toJson(uploadList);
            // The request runs on a ThreadManager worker, so the reply is handled off the UI
            // thread. It only writes articleId into the passed MarkDTO objects and redraws
            // nothing.
            ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                @Override
                public void run() {
                    TbkRestResponse.SetArticleIdForListResponse response = tbkRestSource.setArticleIdForList(uploadJson);
                    // Only an HTTP 200 reply is used. Each good takes the articleId of the first
                    // returned entry with the same numIid, and goods without a match keep theirs.
                    if (response.code == HttpURLConnection.HTTP_OK) {
                        List<SetArticleIdForUploadDTO> list = response.data;
                        for (int i = 0; i < markDTOList.size(); i ++) {
                            MarkDTO md = markDTOList.get(i);
                            for (int j = 0; j < list.size(); j ++) {
                                SetArticleIdForUploadDTO dto = list.get(j);
                                if (md.numIid == dto.numIid) {
                                    md.articleId = dto.articleId;
                                    break;
                                }
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Adds qingdanId to pageParams when a DTO exists. The shop click passes pageParams on to the
     * goods picker whenever it is non-empty.
     */
    @Override
    public void initMaidianParams() {
        if (qingdanPreviewDTO != null) {
            pageParams.put("qingdanId", qingdanPreviewDTO.qingdanId);
        }
    }

    /**
     * The ids listed here match those the binder wires to this method, and the switch below
     * handles each of them by view id.
     */
    @OnClick({R.id.qingdan_pop_leave_msg_emoj_iv, R.id.qingdan_pop_leave_msg_shop_iv,
            R.id.horizontal_add_iv, R.id.qingdan_pop_leave_msg_img_iv, R.id.common_title_return_tv,
            R.id.publish_list_content_hua_ti_ll, R.id.comment_right_tv, R.id.qingdan_pop_leave_msg_link_iv})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.common_title_return_tv:
                // If the body, pictures or goods hold anything, the user must confirm before the
                // screen closes. Otherwise it closes at once. Both paths hide the keyboard first.
                if (isTitle || isPic || isGood) {
                    new CancleConfirmDialog(PublishQingdanActivity.this, "您确定取消吗？", "确定", "取消", new CancleConfirmDialog.ClickListener() {
                        @Override
                        public void confirm() {
                            hideSoftInput(publish_list_et);
                            PublishQingdanActivity.this.finish();
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                } else {
                    hideSoftInput(publish_list_et);
                    this.finish();
                }
                break;
            case R.id.comment_right_tv: //预览
                try {
                    // The keyboard toggle runs before the double-click check, so it happens even
                    // for a click that is then rejected.
                    if (keyBoardShow) {
                        popupInputMethodWindow();
                    }
                    if (DoubleClickUtil.isDoubleClick()) {
                        return;
                    }
                    String contentText = publish_list_content_et.getText().toString();
                    // The scored mode needs at least one good and a body that is not blank. Either
                    // failure shows a toast and stops here.
                    if (getArticleIdFromService || (qingdanPreviewDTO != null && qingdanPreviewDTO.qingdanType == 1)) { //有奖评测
                        if (qingdanPreviewDTO == null || qingdanPreviewDTO.goodList == null || qingdanPreviewDTO.goodList.isEmpty()) {
                            ToastFactory.showNormalToastLongTime("宝贝的信息获取失败，无法参加有奖评测～");
                            return;
                        }
                        if (TextUtils.isEmpty(contentText.trim())) {
                            ToastFactory.showNormalToast("请填写您对宝贝的真实感受～");
                            return;
                        }
                    }
                    // When isGoodSelectStore opens the score dialog, this click ends. The user
                    // must tap again after choosing a score.
                    if (isGoodSelectStore()) { //有奖评测商品打分
                        return;
                    }

                    // Works on clones so the rewrite below leaves the indexes in linkList, and the
                    // text in the field, untouched.
                    List<CopyTipDTO> tempLinkList = new ArrayList<>();

                    for (CopyTipDTO copyTipDTO : linkList) {
                        tempLinkList.add(copyTipDTO.clone());
                    }
                    StringBuilder sb = new StringBuilder(contentText);
                    // Each display title is replaced by title + html, and the clones after it
                    // shift by the growth. For example, a title of length 4 turned into 30
                    // characters moves a later link from 20 to 46.
                    for (int i = 0; i < tempLinkList.size(); i ++) {
                        CopyTipDTO copyTipDTO = tempLinkList.get(i);
                        sb.replace(copyTipDTO.index, copyTipDTO.index + copyTipDTO.displayTitle.length(), copyTipDTO.title + copyTipDTO.html);
                        for (int j = i + 1; j < tempLinkList.size(); j ++) {
                            CopyTipDTO copyTipDTO1 = tempLinkList.get(j);
                            copyTipDTO1.index = copyTipDTO1.index + (copyTipDTO.title + copyTipDTO.html).length() - copyTipDTO.displayTitle.length();
                        }
                    }

                    Intent intent = new Intent(PublishQingdanActivity.this, QingdanPreviewActivity.class);
                    QingdanPreviewDTO qingdan = new QingdanPreviewDTO();
                    qingdan.title = publish_list_et.getText().toString();
                    qingdan.content = sb.toString();

                    // Only pictures that already have a url are sent. Any still waiting for their
                    // upload reply are left out of the preview.
                    List<PicItem> picList = picAdapter.getMList();
                    List<String> picListString = new ArrayList<>();
                    for (int i = 0; i < picList.size(); i ++) {
                        if (!TextUtils.isEmpty(picList.get(i).url)) {
                            picListString.add(picList.get(i).url);
                        }
                    }
                    qingdan.picList = picListString; //图片
                    // The goods and tag lists are handed over as they are, not copied here.
                    qingdan.goodList = goodAdapter.getMList(); //宝贝
                    qingdan.qingdanId = qingdanId;
                    qingdan.type = type;
                    qingdan.biaoqianList = huaTiItemDTOList;

                    // score, qingdanType and billId come only from the DTO, so they stay at their
                    // defaults when none exists.
                    if (qingdanPreviewDTO != null) {
                        qingdan.qingdanType = qingdanPreviewDTO.qingdanType;
                        qingdan.score = qingdanPreviewDTO.score;
                        qingdan.billId = qingdanPreviewDTO.billId;
                    }

                    // In the ordinary mode with no tags, the tag tip is shown at most once per
                    // instance and five times overall. When it shows, this click stops and the
                    // preview is not opened.
                    if (!getArticleIdFromService && qingdan.qingdanType != 1 && !isShowHaiTiTip && (qingdan.biaoqianList == null || qingdan.biaoqianList.isEmpty())) {
                        int showNum = SharedPreferenesUtil.getDefultInt(ZalteriaApplication.getContext(), "hua_ti_tip_show_num_1");
                        if (showNum < 5) {
                            showHuaTiTip(showNum);
                            isShowHaiTiTip = true;
                            return;
                        }
                    }

                    intent.putExtra("qingdan", qingdan);
                    intent.putExtra("getArticleIdFromService", getArticleIdFromService);

                    // Opened for a result, so the chosen goodsListType comes back through
                    // onActivityResult. The emoji panel is closed behind it.
                    startActivityForResult(intent, GOODS_LIST_TYPE_REQUEST);
                    emoj_iv.setImageResource(R.drawable.pop_leave_msg_emoj_btn);
                    emojiView.setVisibility(View.GONE);
                    isEmojiImageShow = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Both add-picture buttons share one path, which refuses once nine pictures are
            // present.
            case R.id.horizontal_add_iv:
            case R.id.qingdan_pop_leave_msg_img_iv: //添加图片
                if (picAdapter.getMList().size() >= 9) {
                    ToastFactory.showNormalToast("图片最多选9张哦~");
                    return;
                }
                showSelectPicDialogPublish();
                break;
            // Opens the tag search only below three tags, passing the first tag's id, or 0 when
            // there are none. The choice comes back through huaTiItemDTOResponse.
            case R.id.publish_list_content_hua_ti_ll: //添加话题
                if (huaTiItemDTOList.size() < 3) {
                    int id = 0;
                    Intent intent = new Intent(PublishQingdanActivity.this, HuaTiSearchActivity.class);
                    if (huaTiItemDTOList.size() != 0) { //当前选中的标签
                        id = huaTiItemDTOList.get(0).id;
                    }
                    intent.putExtra("id", id);
                    startActivity(intent);
                }
                break;
            case R.id.qingdan_pop_leave_msg_emoj_iv: //表情
                if (DoubleClickUtil.isDoubleClick()) {
                    return;
                }
                // Opening the panel: if utilBarBottom reports the tool bar low on screen, the
                // panel shows at once. Otherwise the keyboard is toggled and the panel shows 300
                // ms later. Closing hides the panel and toggles the keyboard again.
                if (isEmojiImageShow) {
                    emoj_iv.setImageResource(R.drawable.pop_leave_msg_board_btn);
                    if (utilBarBottom()) {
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
                    emoj_iv.setImageResource(R.drawable.pop_leave_msg_emoj_btn);
                    emojiView.setVisibility(View.GONE);
                    isEmojiImageShow = true;
                    popupInputMethodWindow();
                }
                break;

            case R.id.qingdan_pop_leave_msg_link_iv: //超级链接
                // The new link is placed at the cursor. Links at or after that offset move right
                // by the title length, the title is put into the text and the text is re-rendered
                // with the link markup.
                final AddSuperLinkDialog dialog = new AddSuperLinkDialog(PublishQingdanActivity.this);
                dialog.setAddSuperLinkClick(new AddSuperLinkDialog.AddSuperLinkClick() {

                    @Override
                    public void addSuperLink(CopyTipDTO copyTipDTO) {
                        try {
                            int index = publish_list_content_et.getSelectionStart();
                            copyTipDTO.index = index; //超级链接显示的位置
                            // For example, with the cursor at 5 and a title of length 6, a link at
                            // 8 moves to 14, a link at 2 stays, and the cursor ends at 11.
                            for (int i = 0; i < linkList.size(); i ++) {
                                CopyTipDTO copyTipDTO1 = linkList.get(i);
                                if (copyTipDTO1.index >= index) {
                                    copyTipDTO1.index = copyTipDTO1.index + copyTipDTO.displayTitle.length();
                                }

                            }
                            linkList.add(copyTipDTO);
                            StringBuffer buffer = new StringBuffer(publish_list_content_et.getText().toString());
                            buffer.insert(index, copyTipDTO.displayTitle);
                            String orignalText = QingDanStringSpanUtil.getOrignalText(buffer.toString(), linkList);
                            // Same flag sequence as in the text watcher, so the re-render does not
                            // shift the links a second time or snap the cursor.
                            beforeTextChangedNotGo = true;
                            indexListenerNotGo = true;
                            QingDanStringSpanUtil.setContentStyle(publish_list_content_et, orignalText, false, "#ff7272");
                            indexListenerNotGo = true;
                            publish_list_content_et.setSelection(index + copyTipDTO.displayTitle.length());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                dialog.show();
                break;
            case R.id.qingdan_pop_leave_msg_shop_iv: //宝贝
                if (DoubleClickUtil.isDoubleClick()) {
                    return;
                }
                // Opens the goods picker with the current goods as marks. commentSelectResponse
                // handles a reply tagged with this screen's name by replacing the whole goods
                // list.
                pop_leave_msg_shop_tip.setVisibility(View.GONE);
                Intent intent = new Intent(this, CommentSelectGoodActivity.class);
                intent.putExtra("selectGood", 2);
                intent.putExtra("isgoods", 1);
                intent.putExtra("fromPage", getClass().getSimpleName());
                if (!pageParams.isEmpty()) {
                    intent.putExtra("fromPageParams", pageParams);
                }
                ArrayList<String> markIdList = new ArrayList<>();
                for (int i = 0; i < goodAdapter.getMList().size(); i ++) {
                    markIdList.add(goodAdapter.getMList().get(i).id);
                }
                intent.putExtra("marks", goodAdapter.getMList());
                startActivity(intent);

                break;
        }
    }

    /**
     * 展示话题引导弹窗
     */
    private void showHuaTiTip(int showNum) {
        // Shows the tag tip above the add-tag row. The popup is measured first so its height is
        // known. With yoff = -(popup height + row height - 6 dp), the popup's bottom lands 6 dp
        // below the row's top, shifted 5 dp right.
        HuaTiTipPopupWindow popupWindow = new HuaTiTipPopupWindow(this, R.drawable.tip_hua_ti);
        popupWindow.getContentView().measure(makeDropDownMeasureSpec(popupWindow.getWidth()), makeDropDownMeasureSpec(popupWindow.getHeight()));
        int xoff = ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 5);
        int yoff = -(popupWindow.getContentView().getMeasuredHeight() + publish_list_content_hua_ti_ll.getHeight() - ScreenCalcUtil
                .dip2px(ZalteriaApplication.getContext(), 6));
        popupWindow.showAsDropDown(publish_list_content_hua_ti_ll, xoff, yoff, Gravity.START);
        // Raises the stored count. The preview click stops showing the tip once the count reaches
        // 5.
        SharedPreferenesUtil.setDefultInt(ZalteriaApplication.getContext(), "hua_ti_tip_show_num_1", showNum + 1);
    }

    /**
     * Returns true when it has opened the score dialog, meaning the caller must stop. That happens
     * only in the scored mode with a score of 0. A chosen score is stored in the DTO and drawn by
     * updateGoodStore.
     */
    private boolean isGoodSelectStore() {
        if (getArticleIdFromService || (qingdanPreviewDTO != null && qingdanPreviewDTO.qingdanType == 1)) { //有奖评测
            if (qingdanPreviewDTO.score == 0) {
                GoodStartDialog dialog = new GoodStartDialog(PublishQingdanActivity.this);
                dialog.setScoreListener(new GoodStartDialog.SelectScoreListener() {
                    @Override
                    public void scoreListener(int score) {
                        qingdanPreviewDTO.score = score;
                        updateGoodStore();
                    }
                });
                dialog.show();
                return true;
            }
        }
        return false;
    }

    /**
     * True when comm_rl's top is lower than screen height minus 152 dp, or minus a further 100 dp
     * while the goods row is visible. For a 640 dp screen that limit is 488 dp, or 388 dp with
     * goods.
     */
    private boolean utilBarBottom() {
        int height = ScreenCalcUtil.getWidthAndHeight(this)[1] - ScreenCalcUtil.dip2px(this, 152);
        if (publish_qindan_good_ll.getVisibility() == View.VISIBLE) {
            height = height - ScreenCalcUtil.dip2px(this, 100);
        }
        return comm_rl.getY() > height;
    }

    /**
     * toggleSoftInput switches the keyboard to the other state, so callers use it both to show and
     * to hide it. The call is made from a ThreadManager worker.
     */
    private void popupInputMethodWindow() {
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
    }

    /**
     * 展示键盘
     *
     * @param editTextView
     */
    private void showKeyboard(View editTextView) {
        // Requests the keyboard for the given view with no flags.
        InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        manager.showSoftInput(editTextView, 0);
    }

    /**
     * Only HTTP 200 events from QingdanPreviewActivity are used. The first good whose id matches
     * takes the new talkContent, and other goods are left unchanged.
     */
    @Subscribe
    public void showModeAndTalkContentResponse(MarkRestResponse.ShowModeAndTalkContentResponse response) {
        if (response.code == HttpURLConnection.HTTP_OK && response.fromActivity.equals("QingdanPreviewActivity")) {
            try {
                ArrayList<MarkDTO> goodList = goodAdapter.getMList();
                for (int i = 0; i < goodList.size(); i ++) {
                    MarkDTO markDTO = goodList.get(i);
                    if (markDTO != null && markDTO.id != null && markDTO.id.equals(response.markId)) {
                        markDTO.talkContent = response.talkContent;
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The tag tells where the selection came from. From this screen's picker, the goods list is
     * cleared and replaced, even with an empty result. From OpenTaoPasswordDialog, goods are
     * appended unless they are already present.
     */
    @Subscribe
    public void commentSelectResponse(MarkRestResponse.CommentSelectResponse response) {
        try {
            if ("PublishQingdanActivity".equals(response.commentFromWhich)) {
                goodAdapter.getMList().clear();
                if (response.markDTOS.size() > 0) {
                    publish_qindan_good_ll.setVisibility(View.VISIBLE);
                    isGood = true;
                    updateRightTv();
                }
                goodAdapter.addData(response.markDTOS);
                setContentBottomViewHeight();
                goodAdapter.notifyDataSetChanged();
            } else if ("OpenTaoPasswordDialog".equals(response.commentFromWhich)) {
                // Only the first incoming good's articleId is checked against the list. If it is
                // already there, nothing is added, even if the reply holds more goods.
                if (response.markDTOS.size() > 0) {
                    publish_qindan_good_ll.setVisibility(View.VISIBLE);
                    isGood = true;
                    updateRightTv();
                }
                boolean nodata = true;
                for (int i = 0; i < goodAdapter.getMList().size(); i ++) {
                    MarkDTO markDTO = goodAdapter.getMList().get(i);
                    if (markDTO.articleId != null && response.markDTOS.get(0).articleId != null) {
                        if (markDTO.articleId.equals(response.markDTOS.get(0).articleId)) {
                            nodata = false;
                            break;
                        }
                    }
                }
                if (nodata) {
                    goodAdapter.addData(response.markDTOS);
                }
                setContentBottomViewHeight();
                goodAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finds the good by articleId (TextUtils.equals also treats two nulls as equal), unselects it
     * and removes it. An unknown id changes nothing.
     */
    @Override
    public void onCloseClick(String articelId) {
        ArrayList<MarkDTO> markList = goodAdapter.getMList();
        int position = -1;
        for (int i = 0; i < markList.size(); i ++) {
            MarkDTO markDTO = markList.get(i);
            if (TextUtils.equals(articelId, markDTO.articleId)) {
                markDTO.select = false;
                position = i;
                break;
            }
        }
        if (position < 0) {
            return;
        }
        markList.remove(position);
        if (markList.size() == 0) {
            // INVISIBLE keeps the row's space in the layout, and setContentBottomViewHeight then
            // collapses its height.
            publish_qindan_good_ll.setVisibility(View.INVISIBLE);
            isGood = false;
            updateRightTv();
            setContentBottomViewHeight();
        }
        // For example, removing position 1 of four goods reports removal at 1 and a change for the
        // two items now at 1 and 2.
        goodAdapter.notifyItemRemoved(position);
        goodAdapter.notifyItemRangeChanged(position, markList.size() - position);
    }

    /**
     * Handles three request codes: the preview (99), the camera (1) and the PhotoPicker gallery
     * (233). Any other code is ignored, and exceptions here are caught and printed.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            List<PicItem> tempList = new ArrayList<>();
            switch (requestCode) {
                case GOODS_LIST_TYPE_REQUEST: //选择只发清单，转链，压缩包
                    if (data != null) {
                        // Falls back to 1 when the preview returns data without the extra. No data
                        // leaves type unchanged.
                        type = data.getIntExtra("goodsListType", 1);
                    }
                    break;
                case 1: //相机
                    //设置图片
                    if (!TextUtils.isEmpty(theLarge) && protraitFile.exists()) {
                        // The photo is listed at once by its diskPath. Its url is filled only when
                        // the upload reply arrives, and until then the preview leaves it out.
                        final PicItem picItem = new PicItem();
                        picItem.diskPath = theLarge;
                        picAdapter.addDataOne(picItem);
                        if (picAdapter.getMList().size() >= 9 && horizontal_add_iv.getVisibility() == View.VISIBLE) {
                            horizontal_add_iv.setVisibility(View.GONE);
                        }
                        // Decoding and compression run on a worker: compressImageFromFile with
                        // 800, then compressImage. Nothing is uploaded when compression yields
                        // null.
                        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                            @Override
                            public void run() {
                                //压缩
                                Bitmap picBmp = PhotoImageUtil.compressImageFromFile(theLarge, 800);
                                Bitmap compressBitmap = ImageUtils.compressImage(picBmp);
                                if(compressBitmap != null){
                                    uploadCommentPic(picItem,"commentPic.jpg", PicFormatUtil.Bitmap2Bytes(compressBitmap));
                                }
                            }
                        });
                    }
                    break;
                case 233: //相册
                    if (data != null) {
                        try {
                            // Every picked path is appended and then compressed and uploaded one
                            // after another on a single worker. The picker's limit of nine minus
                            // the current count keeps the total at nine.
                            ArrayList<String> list = data.getStringArrayListExtra("SELECTED_PHOTOS");
                            tempList = stringToBean(list, false);
                            picAdapter.addData(tempList);
                            if (picAdapter.getMList().size() >= 9 && horizontal_add_iv.getVisibility() == View.VISIBLE) {
                                horizontal_add_iv.setVisibility(View.GONE);
                            }
                            final List<PicItem> finalTempList = tempList;
                            ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                                @Override
                                public void run() {
                                    for (int i = 0; i < finalTempList.size(); i++) {
                                        //压缩
                                        Bitmap picBmp = ImageUtils.getBitmapByPath(finalTempList.get(i).diskPath);
                                        if (picBmp.getByteCount() > 0) {
                                            Bitmap compressBitmap = ImageUtils.compressImage(picBmp);
                                            if (compressBitmap != null) {
                                                uploadCommentPic(finalTempList.get(i),"commentPic.jpg", PicFormatUtil.Bitmap2Bytes(compressBitmap));
                                            }
                                        }
                                    }

                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 选择照片弹窗
     *
     */
    public void showSelectPicDialogPublish() {
        // Offers camera or gallery. The camera path checks runtime permissions on API 23 and above
        // when the app targets API 23 or above. When any are denied it requests them with code 225
        // and does not start the camera on this tap.
        PicSelectDialog selectDialog = new PicSelectDialog(PublishQingdanActivity.this, R.style.dialog);
        selectDialog.setOnClickLisener(new PicSelectDialog
                .OnClickLisener() {

            @Override
            public void onTackPicClick() {
                // 拍照
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES
                        .M && getApplicationInfo().targetSdkVersion >= Build
                        .VERSION_CODES.M) {
                    String[] deniedPermissions = PermissionUtil
                            .getDeniedPermissions
                                    (PublishQingdanActivity.this,
                                            PermissionUtil
                                                    .carmeraPermissions);
                    if (deniedPermissions.length > 0) {
                        PermissionUtil.requestPermissions
                                (PublishQingdanActivity.this, 225, PermissionUtil
                                        .carmeraPermissions, null, null);
                    } else {
                        // 已获得所有权限
                        startTakePhoto();
                    }
                } else {
                    //android 6.0以下版本
                    startTakePhoto();
                }
            }

            // The gallery is limited to the free slots, for example six with three pictures
            // present. It shows four columns and no camera tile, and returns under code 233.
            @Override
            public void onSelectPicClick() {
                // 从手机上选择照片
                PhotoPicker.builder()
                        .setPhotoCount(9 - picAdapter.getMList().size())
                        .setShowCamera(false)
                        .setGridColumnCount(4)
                        .start(PublishQingdanActivity.this, 233);
            }
        });

        selectDialog.show();
    }

    /**
     * 上传评论图片
     */
    public void uploadCommentPic(PicItem picItem, String picName, byte[] postData) {
        // Passes 6 as the source tag. The reply handler ignores replies carrying any other value,
        // so uploads started by other screens do not touch this list.
        snsRestSource.uploadCommentPic(picItem, picName, postData, 6);
    }

    /**
     * 上传评论图片结果
     *
     * @param response
     */
    @Subscribe
    public void uploadCommentPic(SnsRestResponse.UploadCommentPicResponse response) {
        // A reply counts only with a non-empty picSrc and source tag 6. The first picture with the
        // same diskPath gets the returned url, and isPic is raised here.
        if (response != null && response.data != null && !TextUtils.isEmpty(response.data.picSrc)) {
            if (response.data.fromActivity != 6) {
                return;
            }
            for (int i = 0; i < picAdapter.getMList().size(); i ++) {
                PicItem item = picAdapter.getMList().get(i);
                if (response.data.diskPath.equals(item.diskPath)) {
                    item.url = response.data.picSrc;
                    break;
                }
            }
            if (picAdapter.getMList().size() >= 9 && horizontal_add_iv.getVisibility() == View.VISIBLE) {
                horizontal_add_iv.setVisibility(View.GONE);
            }
            picAdapter.notifyDataSetChanged();
            isPic = true;
            updateRightTv();
            setContentBottomViewHeight();
        }

    }


    /**
     * Removes the picture at the adapter's position and shows the add button again below nine.
     * When the list becomes empty, isPic is cleared and the button state and goods row height are
     * updated.
     */
    @Override
    public void onClosePicClick(int position) {
        List<PicItem> picList = picAdapter.getMList();
        picList.remove(position);
        if (picAdapter.getMList().size() < 9 && horizontal_add_iv.getVisibility() == View.GONE) {
            horizontal_add_iv.setVisibility(View.VISIBLE);
        }
        if (picList.size() == 0) {
            isPic = false;
            updateRightTv();
            setContentBottomViewHeight();
        }
        picAdapter.notifyDataSetChanged();
    }

    /**
     * The right button is enabled with the highlight colour while the body, pictures or goods hold
     * something. Otherwise it is greyed and disabled.
     */
    private void updateRightTv() {
        if (isTitle || isPic || isGood) {
            comment_right_tv.setTextColor(Color.parseColor("#FF7272"));
            comment_right_tv.setEnabled(true);
        } else {
            comment_right_tv.setTextColor(Color.parseColor("#9B9B9B"));
            comment_right_tv.setEnabled(false);
        }
    }

    @Override
    protected void onDestroy() {
        // Leaving both buses stops the @Subscribe methods from running for this activity after it
        // is destroyed.
        super.onDestroy();
        BusProvider.getUiBusInstance().unregister(this);
        BusProvider.getDataBusInstance().unregister(this);
        commentPic = null;
    }

    /**
     * 关闭当前界面
     *
     * @param close
     */
    @Subscribe
    public void closeQingdanMessage(MainViewResponse.CloseQingdanMessage close) {
        // Any CloseQingdanMessage on a bus this activity has joined closes this screen.
        PublishQingdanActivity.this.finish();
    }

    /**
     * Sets the goods row to 122 dp while goods exist. Otherwise it collapses the row and toggles
     * the keyboard if it is showing.
     */
    private void setContentBottomViewHeight() {
        if (goodAdapter.getMList().size() > 0) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 122));
            publish_qindan_good_ll.setLayoutParams(params);
        } else {
            setQingdanGoodLayoutParams();
            if (keyBoardShow) {
                popupInputMethodWindow();
            }
        }
    }

    /**
     * Removes the first good whose non-null articleId equals the event's. Breaking right after the
     * removal keeps the for-each from going on over the changed list. An empty list then clears
     * isGood and collapses the row.
     */
    @Subscribe
    public void qingDanDeleteGoodResponse(MarkViewResponse.QingDanDeleteGoodResponse response) {
        List<MarkDTO> markList = goodAdapter.getMList();
        for (MarkDTO markDTO : markList) {
            if (markDTO.articleId != null && response.markDTO.articleId != null) {
                if (markDTO.articleId.equals(response.markDTO.articleId)) {
                    markList.remove(markDTO);
                    break;
                }
            }
        }
        if (markList.size() == 0) {
            publish_qindan_good_ll.setVisibility(View.INVISIBLE);
            isGood = false;
            updateRightTv();
            setContentBottomViewHeight();
        }
        goodAdapter.notifyDataSetChanged();
    }

    @Subscribe
    public void qingDanUpdateGoodPicResponse(MarkViewResponse.QingDanUpdateGoodPicAndPriceResponse response) {
        List<MarkDTO> markList = goodAdapter.getMList();
        for (MarkDTO markDTO : markList) {
            if (markDTO.articleId != null && response.markDTO.articleId != null) {
                if (markDTO.articleId.equals(response.markDTO.articleId)) {
                    // Only the first image's url is replaced, and only when the new one is not
                    // empty. Price text and arrival price are taken together, and only when the
                    // new price text is not empty.
                    if (!TextUtils.isEmpty(response.markDTO.imageList.get(0).url)) {
                        markDTO.imageList.get(0).url = response.markDTO.imageList.get(0).url;
                    }
                    if (!TextUtils.isEmpty(response.markDTO.price_talk)) {
                        markDTO.price_talk = response.markDTO.price_talk;
                        markDTO.arrivalPrice = response.markDTO.arrivalPrice;
                    }
                    break;
                }
            }
        }
        goodAdapter.notifyDataSetChanged();
    }

    /**
     * Runs only when the two static flags of the other screens allow it and mark_type is 1. The
     * new goods are marked selected, appended to the list and shown through runOnUiThread.
     */
    @Subscribe
    public void addMarkSuccess(MarkViewResponse.AddMarkSuccessResponse response) {
        if (!OpenTaoPasswordDialog.noTkPriceAddMark && response.mark_type == 1 && NewMarkEditActivity.isSelectToQingDan) {
            if (response.marks != null && response.marks.size() > 0) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 0; i < response.marks.size(); i ++) {
                            response.marks.get(i).select = true;
                        }
                        publish_qindan_good_ll.setVisibility(View.VISIBLE);
                        isGood = true;
                        updateRightTv();
                        goodAdapter.addData(response.marks);
                        setContentBottomViewHeight();
                        goodAdapter.notifyDataSetChanged();
                    }
                });
            }
        }
    }

    /**
     * 选择话题结果
     *
     * @param response
     */
    @Subscribe
    public void huaTiItemDTOResponse(MainViewResponse.HuaTiItemDTOResponse response) {
        // An id of 0 clears every tag and brings back the placeholder. Otherwise the tag is
        // appended only when isHave stays true, meaning its id was not yet in the list.
        if (response.huaTiItemDTO.id != 0) {
            boolean isHave = true;
            for (int i = 0; i < huaTiItemDTOList.size(); i ++) {
                if (response.huaTiItemDTO.id == huaTiItemDTOList.get(i).id) {
                    isHave = false;
                    break;
                }
            }
            if (isHave) {
                huaTiItemDTOList.add(response.huaTiItemDTO);
                tagAdapter.notifyDataChanged();
            }
            haveHuaTiView();
        } else {
            huaTiItemDTOList.clear();
            tagAdapter.notifyDataChanged();
            noHuaTiView();
        }
    }

    /**
     * Redraws the stars from the stored score and shows the level name whose score field matches
     * it. A score with no matching entry leaves the label as it was.
     */
    public void updateGoodStore() {
        if (qingdanPreviewDTO != null) {
            GoodStartUtils.updateStart(goodStartList, qingdanPreviewDTO.score);
            if (ZalteriaApplication.getGoodStarList() != null) {
                for (int i = 0; i < ZalteriaApplication.getGoodStarList().size(); i ++) {
                    if (ZalteriaApplication.getGoodStarList().get(i).score == qingdanPreviewDTO.score) {
                        good_start_level_tv.setText(ZalteriaApplication.getGoodStarList().get(i).name);
                        good_start_level_tv.setVisibility(View.VISIBLE);
                        break;
                    }
                }
            }
        }
    }

    /**
     * 根据链接获取
     * @param response
     */
    @Subscribe
    public void goodsByItemUrlResponse(TbkRestResponse.GoodsByItemUrlResponse response) {
        // On an HTTP 200 reply with data, one MarkDTO is built from the GoodDTO and wrapped in a
        // new DTO. That DTO replaces the field and is loaded through qingdanPreviewDTOHave, which
        // appends its goods and requests article ids in the scored mode.
        if (response.code == HttpURLConnection.HTTP_OK) {
            GoodDTO goodDTO = response.data;
            if (goodDTO != null) {
                // This local DTO shadows the field until it is assigned to it. Its id, score and
                // tags stay at their defaults, so loading it clears none of the current tags.
                QingdanPreviewDTO qingdanPreviewDTO = new QingdanPreviewDTO();

                List<MarkDTO> markList = new ArrayList<>();
                MarkDTO markDTO = new MarkDTO();
                markDTO.id = goodDTO.markId;
                markDTO.is_orig_price = goodDTO.is_orig_price;
                markDTO.arrivalPrice = goodDTO.arrivalPrice;
                markDTO.price_talk = goodDTO.price_talk;
                markDTO.customTitle = goodDTO.customTitle;
                markDTO.title = goodDTO.title;
                markDTO.url = goodDTO.item_url;
                markDTO.denominations = goodDTO.denominations;
                markDTO.zk_final_price = goodDTO.zkFinalPrice;
                markDTO.platform = goodDTO.platform;
                markDTO.talkContent = goodDTO.talkContent;
                markDTO.numIid = goodDTO.itemid;
                markDTO.userId = ZalteriaApplication.getUserId_2();

                if (goodDTO.articleId != null) {
                    markDTO.articleId = goodDTO.articleId;
                }
                markDTO.type = 21;
                markDTO.template = 103;

                // The main picture comes first, followed by each piece of small_pic split at
                // commas. For example, "a,b" adds two images after the main one.
                ArrayList<MarkDTO.Image> imgList = new ArrayList<>();
                addPicToList(imgList, goodDTO.pic);

                if (!TextUtils.isEmpty(goodDTO.small_pic)) {
                    if (goodDTO.small_pic.contains(",")) {
                        String[] small_pic = goodDTO.small_pic.split(",");
                        for (String pic : small_pic) {
                            addPicToList(imgList, pic);
                        }
                    } else {
                        addPicToList(imgList, goodDTO.small_pic);
                    }
                }
                markDTO.imageList = imgList;
                markDTO.billId = billId;
                markList.add(markDTO);
                qingdanPreviewDTO.goodList = markList;
                // billId ends up being the intent's billId, read back from the good just built.
                qingdanPreviewDTO.billId = markList.get(0).billId;

                this.qingdanPreviewDTO = qingdanPreviewDTO;
                qingdanPreviewDTOHave();
            }
        }

    }

    /**
     * Appends one image holding the given url, without checking the url.
     */
    private void addPicToList(List<MarkDTO.Image> imgList, String url) {
        MarkDTO.Image image = new MarkDTO.Image();
        image.url = url;
        imgList.add(image);
    }

    /**
     * 删除了话题
     *
     * @param response
     */
    @Subscribe
    public void huaTiSelectDeleteResponse(MainViewResponse.HuaTiSelectDeleteResponse response) {
        // Removes the first tag with the event's id. With no tags left, the placeholder comes
        // back. Below three, the 85 dp margin and the right hint and arrow are restored. An id not
        // in the list changes nothing.
        HuaTiItemDTO huaTiItemDTO = response.huaTiItemDTO;
        for (int i = 0; i < huaTiItemDTOList.size(); i++) {
            if (huaTiItemDTO.id == huaTiItemDTOList.get(i).id) {
                huaTiItemDTOList.remove(i);
                tagAdapter.notifyDataChanged();
                if (huaTiItemDTOList.size() == 0) {
                    noHuaTiView();
                }

                if (huaTiItemDTOList.size() < 3) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)hua_ti_select_tag.getLayoutParams();
                    params.rightMargin = ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 85);
                    publish_list_content_hua_ti_right_content.setVisibility(View.VISIBLE);
                    publish_list_content_hua_ti_right_arrow_iv.setVisibility(View.VISIBLE);
                }
                break;
            }
        }
    }
}
