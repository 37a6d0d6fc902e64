/*
 * Edits a saved mark: its text, its goods title, its cover images, its topics, its categories and
 * a private flag. onCreate reads the starting values from Intent extras, parses the topic and
 * selected-category JSON, binds views and registers on the UI and data buses. initView then fills
 * the screen, takes the category list from SharedPreferences or requests it, and schedules
 * first-use tips. Results from other screens and from network calls arrive through @Subscribe
 * handlers, which update the shared lists (huaTiItemDTOList, selectCategoryList, categoryList) and
 * the image strings. The done button sends everything through DataCenter and MarkUpdateUtil and
 * finishes 300 ms later, and onDestroy unregisters from both buses.
 */
package com.syrorex.magicalpocket.views.activities;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.reflect.TypeToken;
import com.kyleduo.switchbutton.SwitchButton;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.DoubleClickUtil;
import com.syrorex.magicalpocket.common.MarkUpdateUtil;
import com.syrorex.magicalpocket.common.PhotoImageUtil;
import com.syrorex.magicalpocket.views.base.BaseActivity;
import com.syrorex.magicalpocket.views.custom_views.flowlayout.FlowLayoutMaxLine;
import com.syrorex.magicalpocket.views.custom_views.flowlayout.TagAdapterLine;
import com.syrorex.magicalpocket.views.custom_views.flowlayout.TagFlowLayoutLine;
import com.syrorex.magicalpocket.views.dialog.CancleConfirmDialog;
import com.syrorex.magicalpocket.views.popwindow.HuaTiTipPopupWindow;
import com.syrorex.magicalpocket.views.popwindow.ModifyFengMianPop;
import com.syrorex.magicalpocket.views.popwindow.RemarksMarkTitlePopup;
import com.syrorex.magicalpocket.views.responses.MainViewResponse;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.JsonUtil;
import com.zalteria.common.utils.PicFormatUtil;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.bean.CategoryDTO;
import com.zalteria.model.rest.bean.HuaTiItemDTO;
import com.zalteria.model.rest.bean.MarkDTO;
import com.zalteria.model.rest.bean.MarkUpdateDTO;
import com.zalteria.model.rest.response.CategoryRestResponse;
import com.zalteria.model.rest.response.DynamicRestResponse;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.zalteria.model.rest.response.SnsRestResponse;
import com.squareup.otto.Subscribe;

import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CategorySelectActivity extends BaseActivity {

    /**
     * Shows the chosen topics as tags. It is visible only while at least one topic is selected,
     * and its right margin depends on whether the limit of three has been reached.
     */
    TagFlowLayoutLine hua_ti_select_tag;

    /**
     * Touches on these views are skipped by the keyboard-hiding check in dispatchTouchEvent, so
     * tapping the text field does not close its own keyboard.
     */
    List<View> excludeViews = new ArrayList<>();

    SimpleDraweeView publish_list_content_feng_mian_imge1;
    SimpleDraweeView publish_list_content_feng_mian_imge2;
    TextView common_title_tv;
    TextView comment_right_tv;
    EditText category_select_title_et;
    TextView category_select_good_title_value;
    TextView category_select_introduce_bottom_category_name;
    TextView category_select_introduce_bottom_category_name_deng;
    TextView publish_list_content_hua_ti_tv;
    ImageView publish_list_content_hua_ti_iv;
    TextView publish_list_content_hua_ti_right_content;
    ImageView publish_list_content_hua_ti_right_arrow_iv;
    SwitchButton switch_btn;
    RelativeLayout publish_list_content_feng_mian_rv;
    RelativeLayout publish_list_content_hua_ti_rv;

    /**
     * JSON of the full category list, read from the per-mode SharedPreferences cache or taken from
     * a server response, and parsed by initCategoryView; a failed request sets it to "[]".
     */
    String categorys;
    /**
     * The topic list JSON from the Intent; it is parsed once in onCreate into huaTiItemDTOList.
     */
    private String huaTiIds;

    /**
     * Holds 1 while the switch is checked and 0 otherwise; it is sent as a short on submit and
     * when opening the category screen.
     */
    private int privated;
    private String markId;
    private String title;
    /**
     * Comma-separated urls of the mark's images. getCommentPicPath prepends each new upload, and
     * the cover popup splits the string into an image list when it opens.
     */
    private String images;
    /**
     * Comma-joined urls confirmed in the cover popup, with the trailing comma removed; it is sent
     * as goodMainPic only when non-empty.
     */
    private String uploadImages;
    private String fromActivity;
    /**
     * Passed to the update calls only when fromActivity is set; otherwise 0 is sent.
     */
    private int position;
    /**
     * A value of 1 selects goods mode (goods category list, cover row shown, mark type 21); any
     * other value selects article mode (article list, cover row hidden, type 1).
     */
    private int isGood;
    private String good_title;
    /**
     * The cover images last confirmed in ModifyFengMianPop, handed back to the popup the next time
     * it opens.
     */
    private ArrayList<MarkDTO.Image> mList = new ArrayList<>();
    /**
     * Every category parsed from categorys except ids containing "-", each flagged checked when it
     * matches selectCategoryList. The done button sends the ids of the checked ones.
     */
    private List<CategoryDTO> categoryList = new ArrayList<>();
    /**
     * The categories currently chosen; the first one's name is shown in the bottom label.
     */
    private List<CategoryDTO> selectCategoryList = new ArrayList<>();

    /**
     * The same list object is held by tagAdapter, so every add or remove must be followed by
     * notifyDataChanged. The screen allows at most three topics.
     */
    private ArrayList<HuaTiItemDTO> huaTiItemDTOList = new ArrayList<>();
    private TagAdapterLine<HuaTiItemDTO> tagAdapter;

    /**
     * Counts successful cover uploads; uploadCommentPic increments it and the cover popup receives
     * it.
     */
    public int uploadFengMianNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_select);
        // The preselected categories passed in, as JSON; the field categorys later holds the
        // full category list JSON.
        final String selectedCategoriesJson = getIntent().getStringExtra("categoryId");
        // getShortExtra yields the default 0 when the extra was stored as another type, so callers
        // must put a short for the flag to arrive.
        privated = getIntent().getShortExtra("privated", (short) 0);
        isGood = getIntent().getIntExtra("isGood", 0);
        markId = getIntent().getStringExtra("markId");
        title = getIntent().getStringExtra("title");
        good_title = getIntent().getStringExtra("good_title");
        images = getIntent().getStringExtra("images");
        huaTiIds = getIntent().getStringExtra("huaTiIds");
        fromActivity = getIntent().getStringExtra("fromActivity");
        position = getIntent().getIntExtra("position", 0);

        // The parsed list replaces the initial empty list only when it has entries, so
        // huaTiItemDTOList stays non-null for the adapter and for the size checks.
        if(!TextUtils.isEmpty(huaTiIds)) {
            Type hua_ti_type = new TypeToken<Collection<HuaTiItemDTO>>() {
            }.getType();
            // Gson creates an ArrayList when asked for a Collection type, which is what lets the
            // result be assigned to an ArrayList.
            ArrayList<HuaTiItemDTO> huaTiItemDTOs = JsonUtil.getGSON().fromJson(huaTiIds, hua_ti_type);
            if (huaTiItemDTOs != null && !huaTiItemDTOs.isEmpty()) {
                huaTiItemDTOList = huaTiItemDTOs;
            }
        }

        ButterKnife.bind(this);
        BusProvider.getUiBusInstance().register(this);
        BusProvider.getDataBusInstance().register(this);

        if (!TextUtils.isEmpty(selectedCategoriesJson)) {
            Type type = new TypeToken<Collection<CategoryDTO>>() {
            }.getType();
            // For example, [{"id":"a","name":"X"}] makes the label read 分类：X; any further entries
            // are kept only for matching in initCategoryView.
            selectCategoryList = JsonUtil.getGSON().fromJson(selectedCategoriesJson, type);
            if(!selectCategoryList.isEmpty()){
                category_select_introduce_bottom_category_name.setText("分类："+selectCategoryList.get(0).name);
            }


        }

        // Runs last because it reads the fields parsed above (good_title, title, privated, isGood,
        // huaTiItemDTOList).
        initView();
    }

    private void initView() {

        common_title_tv.setText("编辑");
        common_title_tv.setTextColor(Color.parseColor("#000000"));
        common_title_tv.setTextSize(17);

        comment_right_tv.setText("完成");
        comment_right_tv.getPaint().setFakeBoldText(true);
        comment_right_tv.setVisibility(View.VISIBLE);
        comment_right_tv.setTextColor(Color.parseColor("#ff7272"));
        comment_right_tv.setTextSize(14);

        if(!TextUtils.isEmpty(good_title)){
            category_select_good_title_value.setText(good_title);

        }
        if(!TextUtils.isEmpty(title)){
            category_select_title_et.setText(title);
        }
        // Any value other than 1 leaves the switch unchecked.
        if (privated == 1) {
            switch_btn.setChecked(true);
        } else {
            switch_btn.setChecked(false);

        }
        // Attached after the initial setChecked, so only user toggles update privated from here
        // on.
        switch_btn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                if (b) {
                    privated = 1;
                } else {
                    privated = 0;
                }

            }
        });
        // Each mode has its own cache key. On a cache miss the request is tagged
        // "CategorySelectActivity", and the matching response handler ignores responses carrying
        // any other tag.
        if (isGood == 1) {
            category_select_title_et.setHint("说说你为什么喜欢这个宝贝呗～");
            categorys = SharedPreferenesUtil.getDefultString(ZalteriaApplication.getContext(), "user_haowu_category_list");
            if (!TextUtils.isEmpty(categorys)) {
                initCategoryView();
            } else {
                DataCenter.getCategoryRestSource(ZalteriaApplication.getContext()).getHaoWuCategoryList(false, false, ZalteriaApplication.getCategorySort(1),
                        "CategorySelectActivity");
            }
            // The cover row is shown only in goods mode. Its visibility also decides below whether
            // the cover tip can appear.
            publish_list_content_feng_mian_rv.setVisibility(View.VISIBLE);
        } else {
            publish_list_content_feng_mian_rv.setVisibility(View.GONE);
            category_select_title_et.setHint("有啥不吐不快的，说说呗～");
            categorys = SharedPreferenesUtil.getDefultString(ZalteriaApplication.getContext(), "user_haowen_category_list");
            if (!TextUtils.isEmpty(categorys)) {
                initCategoryView();
            } else {
                DataCenter.getCategoryRestSource(ZalteriaApplication.getContext()).getHaoWenCategoryList(false, false, ZalteriaApplication.getCategorySort(0),
                        "CategorySelectActivity");
            }

        }


        // 点击输入框以外的区域时收起键盘，输入框本身除外
        excludeViews.add(category_select_title_et);

        // The tips wait 500 ms so the anchors are laid out, since showHuaTiTip uses the anchor
        // height. The cover tip goes first and the topic tip is chained after it, each up to 5
        // times. For a non-goods mark the cover row is hidden, so only the topic tip can appear.
        if (!isFinishing()) {
            publish_list_content_hua_ti_rv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    int huaTiTipShowNum = SharedPreferenesUtil.getDefultInt(ZalteriaApplication.getContext(), "hua_ti_tip_show_num");
                    int fengMianTipShowNum = SharedPreferenesUtil.getDefultInt(ZalteriaApplication.getContext(), "feng_mian_tip_show_num");
                    // Example: in goods mode with cover count 2 and topic count 4, the cover tip
                    // shows and its count becomes 3; dismissing it then shows the topic tip, whose
                    // count becomes 5. With a cover count of 5, the topic tip shows directly as
                    // long as its count is below 5.
                    if (fengMianTipShowNum < 5 && publish_list_content_feng_mian_rv.getVisibility() == View.VISIBLE) {
                        showFengMianTip(fengMianTipShowNum, huaTiTipShowNum);
                    } else if (huaTiTipShowNum < 5) {
                        showHuaTiTip(huaTiTipShowNum);
                    }
                }
            }, 500);
        }
        // getView inflates each tag without attaching it, because the flow layout adds it. The
        // leading space keeps the name apart from the left icon.
        tagAdapter = new TagAdapterLine<HuaTiItemDTO>(huaTiItemDTOList) {
            @Override
            public View getView(FlowLayoutMaxLine parent, int position, HuaTiItemDTO huaTiItemDTO) {
                TextView tv = (TextView) LayoutInflater.from(CategorySelectActivity.this).inflate(R.layout.hua_ti_item_select_tv,
                        hua_ti_select_tag, false);
                tv.setText(" " + huaTiItemDTO.name);
                tv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.hua_ti_new_item_left_img), null, null, null);

                return tv;
            }
        };
        // Tapping any tag opens the screen listing all selected topics, passing the whole list.
        // Removals made there come back through huaTiSelectDeleteResponse.
        hua_ti_select_tag.setOnTagClickListener(new TagFlowLayoutLine.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayoutMaxLine parent) {
                Intent intent = new Intent(CategorySelectActivity.this, HuaTiAlreadySelectActivity.class);
                intent.putExtra("list", huaTiItemDTOList);
                startActivity(intent);
                return true;
            }
        });
        hua_ti_select_tag.setAdapter(tagAdapter);
        // The row's look is chosen from the list parsed in onCreate; later changes switch it
        // through the bus handlers below.
        if (huaTiItemDTOList != null && !huaTiItemDTOList.isEmpty()) {//已经添加话题显示
            haveHuaTiView();
        } else {//没有添加话题显示的效果
            noHuaTiView();
        }

    }

    /**
     * Swaps the "add topic" placeholder for the tag row. At three or more topics, the tags take a
     * 25dp right margin and the right hint and arrow are hidden, matching OnClick's refusal to add
     * a fourth. Below three the margin is left as it is; huaTiSelectDeleteResponse restores it to
     * 85dp.
     */
    private void haveHuaTiView() {

        publish_list_content_hua_ti_iv.setVisibility(View.GONE);
        publish_list_content_hua_ti_tv.setVisibility(View.GONE);
        hua_ti_select_tag.setVisibility(View.VISIBLE);


        if (huaTiItemDTOList.size() >= 3) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) hua_ti_select_tag.getLayoutParams();
            lp.rightMargin = ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 25);
            publish_list_content_hua_ti_right_content.setVisibility(View.GONE);
            publish_list_content_hua_ti_right_arrow_iv.setVisibility(View.GONE);
        }
    }

    /**
     * Restores the placeholder icon, the text and the right hint with its arrow, and hides the tag
     * row.
     */
    private void noHuaTiView() {
        publish_list_content_hua_ti_iv.setVisibility(View.VISIBLE);
        publish_list_content_hua_ti_tv.setText("加入话题");
        publish_list_content_hua_ti_tv.setVisibility(View.VISIBLE);
        hua_ti_select_tag.setVisibility(View.GONE);
        publish_list_content_hua_ti_right_content.setVisibility(View.VISIBLE);
        publish_list_content_hua_ti_right_arrow_iv.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs on every touch before any child sees it, with excludeViews spared. The super result
        // is returned unchanged, so normal dispatch still happens.
        hideInputWhenTouchOtherView(this, ev, excludeViews);
        return super.dispatchTouchEvent(ev);
    }

    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.common_title_return_imgBtn:
                CancleConfirmDialog cancleConfirmDialog = new CancleConfirmDialog(CategorySelectActivity.this, "您确定取消吗？", "确定", "取消",
                         new CancleConfirmDialog.ClickListener() {
                            @Override
                            public void confirm() {
                                // The keyboard is hidden before finish, while the text field is
                                // still attached.
                                hideSoftInput(category_select_title_et);
                                CategorySelectActivity.this.finish();
                            }

                            @Override
                            public void cancel() {

                            }
                        });
                break;
            case R.id.category_select_good_title_value:


                // The goods title is saved on its own as soon as the popup is confirmed, through
                // MarkUpdateUtil.update with 3, independent of the done button.
                final RemarksMarkTitlePopup remarkMarkTitlePopup = new RemarksMarkTitlePopup(this, good_title, "修改标题", 1);
                remarkMarkTitlePopup.setOnOkClickListener(new RemarksMarkTitlePopup.OnOkClickListener() {
                    @Override
                    public void onOkClick(String ok, PopupWindow popupWindow) {
                        category_select_good_title_value.setText(ok);
                        good_title = ok;
                        MarkDTO markDTO = new MarkDTO();
                        markDTO.id = markId;
                        markDTO.customTitle = ok;
                        MarkUpdateUtil.update(markDTO, 3);
                        remarkMarkTitlePopup.dismiss();

                    }
                });
                remarkMarkTitlePopup.show(good_title);
                break;
            case R.id.comment_right_tv:
                // Ignores a tap that isDoubleClick reports as a repeat, so one edit is not
                // submitted twice.
                if (DoubleClickUtil.isDoubleClick()) {
                    return;
                }
                String message = category_select_title_et.getText().toString();
                // markId is always sent. talkContent and comesForm=1 are added only for non-empty
                // text, and goodMainPic only once covers have been confirmed in the popup.
                Map<String, Object> mapParamsUpdate = new HashMap<>();
                mapParamsUpdate.put("markId", markId);
                if (!TextUtils.isEmpty(message)) {
                    mapParamsUpdate.put("talkContent", message);
                    if (!TextUtils.isEmpty(message)) {
                        mapParamsUpdate.put("comesForm", 1);
                    }
                }
                if (!TextUtils.isEmpty(uploadImages)) {
                    mapParamsUpdate.put("goodMainPic", uploadImages);
                }
                // The response tag is fromActivity when present, else this class name, and the
                // position is sent only together with fromActivity.
                DataCenter.getMarkRestSource(ZalteriaApplication.getContext()).showModeAndTalkContent(mapParamsUpdate, !TextUtils.isEmpty(fromActivity) ? fromActivity : "CategorySelectActivity",
                        !TextUtils.isEmpty(fromActivity) ? position :0);

                // Only categoryList's checked flags count here. A selection made in
                // CategorySelectV2Activity reaches these flags after the refetch in
                // categorysFromCategorySelectV2Response completes.
                List<String> idList = new ArrayList<>();
                for (int i = 0; i < categoryList.size(); i++) {
                    CategoryDTO categoryDTO = categoryList.get(i);
                    if (categoryDTO.checked) {
                        idList.add(categoryDTO.id);

                    }
                }
                // Example: topics with ids 12 and 34 build "12,34," and the trailing comma is cut
                // to give "12,34"; no topics gives "".
                String ids = "";
                if (huaTiItemDTOList.size() > 0) {
                    for (int i = 0; i < huaTiItemDTOList.size(); i++) {
                        ids = ids + huaTiItemDTOList.get(i).id + ",";
                    }
                    ids = ids.substring(0, ids.length() - 1);
                }
                MarkUpdateUtil.updateCategoryAndPrivate(markId, idList, (short) privated, ids, message, fromActivity,
                        !TextUtils.isEmpty(fromActivity) ? position :0);
                // Finishing waits 300 ms after both update calls are issued. CollectResponse is
                // posted on the data bus just before finish, while this activity is still
                // registered.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        BusProvider.getDataBusInstance().post(new DynamicRestResponse.CollectResponse());
                        CategorySelectActivity.this.finish();
                    }
                }, 300);
                // Runs right away, before the delayed finish.
                hideSoftInput(category_select_title_et);


                break;
            case R.id.category_select_introduce_bottom_category:
                // A snapshot of the mark is passed to CategorySelectV2Activity: type 21 for goods
                // and 1 otherwise, plus the current selection. The new selection comes back as
                // CategorysFromCategorySelectV2Response.
                MarkDTO markDTO = new MarkDTO();
                markDTO.id = markId;
                markDTO.privated = (short) privated;
                markDTO.title = good_title;
                if (isGood == 1) {
                    markDTO.type = (short) 21;
                } else {
                    markDTO.type = (short) 1;
                }
                markDTO.categorys = selectCategoryList;


                Intent intents = new Intent(this, CategorySelectV2Activity.class);
                intents.putExtra("mark", markDTO);
                intents.putExtra("isSelectActivity",true);
                startActivity(intents);



                break;


            case R.id.publish_list_content_feng_mian_rv:

                MarkDTO mark = new MarkDTO();
                mark.id = markId;
                // The existing image urls are turned into the mark's image list for the popup;
                // when images is empty, the mark has no image list.
                if (!TextUtils.isEmpty(images)) {
                    String[] dynimMediaList = images.split(",");
                    List<MarkDTO.Image> imageList = new ArrayList<>();
                    if (dynimMediaList != null) {
                        for (int i = 0; i < dynimMediaList.length; i++) {
                            MarkDTO.Image image = new MarkDTO.Image();
                            image.url = dynimMediaList[i];
                            imageList.add(image);
                        }
                    }
                    mark.imageList = imageList;
                }
                ModifyFengMianPop mModifyFengMianPop = new ModifyFengMianPop(CategorySelectActivity.this,mList);
                mModifyFengMianPop.setUploadFengMianNum(uploadFengMianNum);
                mModifyFengMianPop.show(mark);
                mModifyFengMianPop.setOnOkClickListener(new ModifyFengMianPop.OnOkClickListener() {
                    @Override
                    public void onOkClick(ArrayList<MarkDTO.Image> list) {
                        // Example: urls a and b build "a,b," and then "a,b", so imge1 shows a and
                        // imge2 shows b. A single url shows only imge1, and an empty list leaves
                        // both hidden. Urls past the second are not previewed.
                        mList = list;
                        uploadImages="";
                        for (int i = 0; i < list.size(); i++) {
                            uploadImages = uploadImages + list.get(i).url + ",";
                        }
                        publish_list_content_feng_mian_imge1.setVisibility(View.GONE);
                        publish_list_content_feng_mian_imge2.setVisibility(View.GONE);
                        if(!TextUtils.isEmpty(uploadImages)){
                            uploadImages =uploadImages.substring(0,uploadImages.length() - 1 );
                            if(uploadImages.contains(",")){
                                String[] split = uploadImages.split(",");
                                if(!TextUtils.isEmpty(split[0])){
                                    publish_list_content_feng_mian_imge1.setImageURI(split[0]);
                                    publish_list_content_feng_mian_imge1.setVisibility(View.VISIBLE);
                                }
                                if(!TextUtils.isEmpty(split[1])){
                                    publish_list_content_feng_mian_imge2.setImageURI(split[1]);
                                    publish_list_content_feng_mian_imge2.setVisibility(View.VISIBLE);
                                }
                            }else{
                                publish_list_content_feng_mian_imge1.setImageURI(uploadImages);
                                publish_list_content_feng_mian_imge1.setVisibility(View.VISIBLE);
                            }

                        }
                    }
                });

                break;
            case R.id.publish_list_content_hua_ti_rv:
                // New topics can be searched only while fewer than three are selected; at three
                // the tap does nothing. The first topic's id is passed, or 0 when there is none.
                if (huaTiItemDTOList.size() < 3) {
                    Intent intent = new Intent(CategorySelectActivity.this, HuaTiSearchActivity.class);
                    intent.putExtra("id", huaTiItemDTOList.size() != 0 ? huaTiItemDTOList.get(0).id : 0);

                    startActivity(intent);
                }
                break;
        }
    }

    @Subscribe
    public void getHaoWenCategoryListResponse(final CategoryRestResponse.GetHaoWenCategoryListResponse response) {
        // Both list handlers answer only requests tagged by this screen, and each applies only in
        // its own mode.
        if (!response.fromActivity.equals("CategorySelectActivity")) {
            return;
        }
        if (isGood == 0) {

            // On success the list is cached under the article key and shown. On any failure "[]"
            // is used, so initCategoryView empties categoryList and the cache is left untouched.
            if (response.code == HttpURLConnection.HTTP_OK && response.data != null && response.data.list != null) {
                categorys = JsonUtil.getGSON().toJson(response.data.list);
                SharedPreferenesUtil.setDefultString(ZalteriaApplication.getContext(), "user_haowen_category_list", categorys);
                initCategoryView();

            } else {
                categorys = "[]";
                initCategoryView();
            }
        }
    }

    @Subscribe
    public void getHaoWuCategoryListResponse(final CategoryRestResponse.GetHaoWuCategoryListResponse response) {
        if (!response.fromActivity.equals("CategorySelectActivity")) {
            return;
        }
        if (isGood == 1) {
            // Same as the article handler, using the goods cache key.
            if (response.code == HttpURLConnection.HTTP_OK && response.data != null && response.data.list != null) {
                categorys = JsonUtil.getGSON().toJson(response.data.list);
                SharedPreferenesUtil.setDefultString(ZalteriaApplication.getContext(), "user_haowu_category_list", categorys);
                initCategoryView();

            } else {
                categorys = "[]";
                initCategoryView();


            }
        }
    }

    private void showFengMianTip(final int fengMianTipShowNum, final int huaTiTipShowNum) {
        // The content is measured first so its size is known before it is shown. It appears 5dp
        // right of the cover row's left edge and overlaps the row's bottom by 6dp.
        final HuaTiTipPopupWindow tip = new HuaTiTipPopupWindow(CategorySelectActivity.this, R.drawable.tip_feng_mian);
        tip.getContentView().measure(makeDropDownMeasureSpec(tip.getWidth()),
                makeDropDownMeasureSpec(tip.getHeight()));
        RelativeLayout anchor = publish_list_content_feng_mian_rv;
        if (anchor.getVisibility() == View.VISIBLE) {
            tip.showAsDropDown(anchor, ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 5), -ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 6), Gravity.START);
            // The topic tip is chained after this one using the topic count read when the tips
            // were scheduled.
            tip.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (huaTiTipShowNum < 5) {
                        showHuaTiTip(huaTiTipShowNum);
                    }

                }
            });
            // The count is raised only when the tip was actually shown.
            SharedPreferenesUtil.setDefultInt(ZalteriaApplication.getContext(), "feng_mian_tip_show_num", fengMianTipShowNum + 1);

        }
    }

    private void showHuaTiTip(int huaTiTipShowNum) {
        HuaTiTipPopupWindow tip = new HuaTiTipPopupWindow(CategorySelectActivity.this, R.drawable.tip_hua_ti);
        tip.getContentView().measure(makeDropDownMeasureSpec(tip.getWidth()),
                makeDropDownMeasureSpec(tip.getHeight()));
        RelativeLayout anchor = publish_list_content_hua_ti_rv;
        if (anchor.getVisibility() == View.VISIBLE) {
            // A negative y offset of anchor height plus tip height minus 6dp lifts the tip above
            // the anchor. Example: a 150 px anchor, a 90 px tip and 6dp = 18 px give -222, so the
            // tip's bottom sits 18 px below the anchor's top.
            tip.showAsDropDown(anchor, ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 5), -(anchor.getHeight() + tip.getContentView().getMeasuredHeight() - ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 6)), Gravity.START);
            SharedPreferenesUtil.setDefultInt(ZalteriaApplication.getContext(), "hua_ti_tip_show_num", huaTiTipShowNum + 1);

        }

    }

    private void initCategoryView() {
        try {
            // Cleared first so repeated calls (cache load, then refetch) never stack duplicates.
            categoryList.clear();
            Type type = new TypeToken<Collection<CategoryDTO>>() {
            }.getType();
            List<CategoryDTO> dataList = JsonUtil.getGSON().fromJson(categorys, type);
            if (dataList != null && !dataList.isEmpty()) {
                Iterator<CategoryDTO> iterator = dataList.iterator();
                while (iterator.hasNext()) {
                    CategoryDTO categoryDTO = iterator.next();
                    // Categories whose id contains "-" are dropped before they can be listed or
                    // sent.
                    if (categoryDTO.id.contains("-")) {
                        iterator.remove();
                    }
                }
                categoryList.addAll(dataList);
            }
            // The checked flags are only ever set to true, on objects freshly parsed in this call.
            // Any exception, such as malformed JSON or a null id, is printed and leaves
            // categoryList as far as it had been built.
            if (!selectCategoryList.isEmpty()) {
                for (int i = 0; i < categoryList.size(); i++) {
                    for (int a = 0; a < selectCategoryList.size(); a++) {
                        if (categoryList.get(i).id.equals(selectCategoryList.get(a).id)) {
                            categoryList.get(i).checked = true;
                        }

                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Subscribe
    public void categorysFromCategorySelectV2Response(final CategoryRestResponse.CategorysFromCategorySelectV2Response response) {
            // The refetched list is matched in initCategoryView against selectCategoryList as it
            // stands when the response arrives, which is after the assignment below.
            if (isGood == 1) {
                DataCenter.getCategoryRestSource(ZalteriaApplication.getContext()).getHaoWuCategoryList(false, false, ZalteriaApplication.getCategorySort(1),
                        "CategorySelectActivity");
            } else {
                DataCenter.getCategoryRestSource(ZalteriaApplication.getContext()).getHaoWenCategoryList(false, false, ZalteriaApplication.getCategorySort(0),
                        "CategorySelectActivity");
            }
            // A null or empty result leaves the label showing the previous category. The 等 marker
            // appears only when more than one category is selected.
            selectCategoryList = response.selectCategorys;
            if (selectCategoryList != null && !selectCategoryList.isEmpty()) {
                category_select_introduce_bottom_category_name.setText("分类：" + selectCategoryList.get(0).name);
                if (selectCategoryList.size() > 1) {
                    category_select_introduce_bottom_category_name_deng.setVisibility(View.VISIBLE);
                } else {
                    category_select_introduce_bottom_category_name_deng.setVisibility(View.GONE);
                }

            }
    }

    @Subscribe
    public void huaTiItemDTOResponse(MainViewResponse.HuaTiItemDTOResponse response) {
        // An id of 0 means all topics are cleared. Otherwise the topic is added unless one with
        // the same id exists; for example, adding id 7 twice keeps one entry, though haveHuaTiView
        // still runs.
        if (response.huaTiItemDTO.id != 0) {

            boolean flag = true;
            for (int i = 0; i < huaTiItemDTOList.size(); i++) {
                if (response.huaTiItemDTO.id == huaTiItemDTOList.get(i).id) {
                    flag = false;
                    break;
                }
            }
            if (flag) {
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

    @Subscribe
    public void huaTiSelectDeleteResponse(MainViewResponse.HuaTiSelectDeleteResponse response) {
        // Removes only the first topic with a matching id. Reaching zero brings back the
        // placeholder, and dropping below three restores the 85dp margin and the right hint and
        // arrow.
        HuaTiItemDTO huaTiItemDTO = response.huaTiItemDTO;
        for (int i = 0; i < huaTiItemDTOList.size(); i++) {
            if (huaTiItemDTO.id == huaTiItemDTOList.get(i).id) {
                huaTiItemDTOList.remove(i);
                tagAdapter.notifyDataChanged();
                if (huaTiItemDTOList.size() == 0) {
                    publish_list_content_hua_ti_iv.setVisibility(View.VISIBLE);
                    publish_list_content_hua_ti_tv.setText("加入话题");
                    publish_list_content_hua_ti_tv.setVisibility(View.VISIBLE);
                    hua_ti_select_tag.setVisibility(View.GONE);
                }
                if (huaTiItemDTOList.size() < 3) {
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) hua_ti_select_tag.getLayoutParams();
                    lp.rightMargin = ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 85);
                    publish_list_content_hua_ti_right_content.setVisibility(View.VISIBLE);
                    publish_list_content_hua_ti_right_arrow_iv.setVisibility(View.VISIBLE);
                }
                break;
            }
        }
    }

    @Subscribe
    public void updateResponse(MarkRestResponse.UpdateResponse response) {
        // Opens the first dynamic's detail page only for an OK response flagged intoDynamic that
        // carries at least one dynamic id.
        if (response.code == HttpURLConnection.HTTP_OK) {

            if (response.intoDynamic) {
                MarkUpdateDTO markUpdateDTO = response.data;
                if (markUpdateDTO != null && markUpdateDTO.dynamicIds != null && !markUpdateDTO.dynamicIds.isEmpty()) {
                    Intent intent = new Intent(CategorySelectActivity.this, NewDynamicDetailsActivity.class);
                    intent.putExtra("dyncId", markUpdateDTO.dynamicIds.get(0).dyncId);
                    intent.putExtra("markId", markUpdateDTO.dynamicIds.get(0).markId);
                    intent.putExtra("dynamicListType", 2);
                    intent.putExtra("fromPageParams", pageParams);
                    startActivity(intent);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters from both buses that onCreate registered with, before the activity is torn
        // down.
        BusProvider.getUiBusInstance().unregister(this);
        BusProvider.getDataBusInstance().unregister(this);
        super.onDestroy();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // Camera result: the photo at theLarge is compressed with 800, rotated by its stored
            // degree and uploaded off the main thread. The outcome comes back through
            // uploadCommentPic.
            case 1:// 拍照
                if (!TextUtils.isEmpty(theLarge) && protraitFile.exists()) {
                    ThreadManager.getThreadManagerInstance().execute(new Runnable() {

                        @Override
                        public void run() {
                            protraitBitmap = PhotoImageUtil.compressImageFromFile(theLarge, 800);
                            protraitBitmap = PhotoImageUtil.rotateBitmap(protraitBitmap,
                                    PhotoImageUtil.getBitmapDegree(theLarge));
                            if (protraitBitmap != null) {
                                DataCenter.getSnsRestSource(ZalteriaApplication.getContext()).uploadCommentPic("commentPic.jpg",
                                        PicFormatUtil.Bitmap2Bytes(protraitBitmap), 10);
                            }


                        }
                    });
                }
                break;
            case 2:// 从相册中选择
                // Gallery result: the chosen uri is read through pickImage on a worker thread,
                // then rotated and uploaded the same way as a camera photo.
                if (data != null && data.getData() != null) {
                    final Uri origUri = data.getData();

                    ThreadManager.getThreadManagerInstance().execute(new Runnable() {

                        @Override
                        public void run() {
                            protraitBitmap = pickImage(origUri, CategorySelectActivity.this);
                            protraitBitmap = PhotoImageUtil.rotateBitmap(protraitBitmap,
                                    PhotoImageUtil.getBitmapDegree(theLarge));
                            if (protraitBitmap != null) {
                                DataCenter.getSnsRestSource(ZalteriaApplication.getContext()).uploadCommentPic("commentPic.jpg",
                                        PicFormatUtil.Bitmap2Bytes(protraitBitmap), 10);
                            }

                        }
                    });
                }
                break;

        }

    }

    @Subscribe
    public void showCommentPicDialog(SnsRestResponse.ShowCommentPicDialog response) {
        // Only requests carrying notifyActivity 11 open the picture picker.
        if (response.notifyActivity == 11) {
            showSelectPicDialog();
        }
    }

    @Subscribe
    public void uploadCommentPic(SnsRestResponse.UploadCommentPicResponse response) {

        if (response != null && response.data != null) {
            if (!TextUtils.isEmpty(response.data.picSrc)) {
                // Each upload that returns a picSrc raises the count and is posted on the UI bus
                // as GetCommentPicPath with that count, which getCommentPicPath in this activity
                // receives.
                uploadFengMianNum++;
                commentPic = response.data.picSrc;
                BusProvider.getUiBusInstance().post(new SnsRestResponse.GetCommentPicPath(response.data.picSrc, uploadFengMianNum));
            }

        }

    }

    /**
     * Adds each uploaded cover to images, so the cover popup lists it the next time it opens.
     */
    @Subscribe
    public void getCommentPicPath(SnsRestResponse.GetCommentPicPath response) {

        // The new url is prepended to any existing entries.
        if (!TextUtils.isEmpty(images)) {
            // Example: with images "b,c" and a new url a, images becomes "a,b,c".
            images = response.url + "," + images;
        } else {
            images = response.url;
        }


    }

}
