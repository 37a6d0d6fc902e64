/*
 * A bottom-anchored panel lets the user pick the category into which a link mark or a goods mark
 * is saved. onCreate reads the intent extras, initView wires the switches and the category list,
 * and then each type's category list is either read as cached JSON from SharedPreferences or
 * requested over the data bus. The @Subscribe handlers cache a returned list and draw it through
 * initCategoryView, which is also the only place that fills categoryList. Picking a category, or a
 * new category arriving as CreateCategoryFromCollectResponse, runs addMark, which posts bus
 * events, starts MarkAddService, fills AddMarkTipDialog's static fields and finishes. A touch
 * outside the panel plays dismiss and closes the activity after a delay.
 */
package com.syrorex.magicalpocket.views.activities;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.kyleduo.switchbutton.SwitchButton;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.services.MarkAddService;
import com.syrorex.magicalpocket.views.adapters.CategoryCreateOtherAdapter;
import com.syrorex.magicalpocket.views.adapters.NewMarkEditCategoryListAdapter;
import com.syrorex.magicalpocket.views.dialog.AddMarkTipDialog;
import com.syrorex.magicalpocket.views.listeners.OnItemClickListener;
import com.syrorex.magicalpocket.views.responses.CategoryViewResponse;
import com.syrorex.magicalpocket.views.responses.FollowMomentsViewResponse;
import com.zalteria.common.utils.BookMarkUtil;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.JsonUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.bean.CategoryDTO;
import com.zalteria.model.rest.response.CategoryRestResponse;
import com.zalteria.model.rest.response.SourceRestResponse;
import com.squareup.otto.Subscribe;

import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class NewMarkEditActivity extends Activity {
    public static final int TYPE_INAPP = 0;
    public static final int TYPE_SYSTEM = 1;
    public static final int TYPE_MINIBAR = 2;
    LinearLayout copy_collect_save_container_ll;
    SwitchButton private_sbtn_step2;
    SwitchButton private_sbtn_step2_qingdan;
    LinearLayout copy_collect_save_ll;
    LinearLayout category_show_create_ll;
    RecyclerView category_show_list_rv;
    RelativeLayout private_sbtn_step2_rl;
    RelativeLayout private_sbtn_step2_rl_qingdan;
    LinearLayout category_show_create_category_ll;
    LinearLayout category_show_create_quick_ll;
    RecyclerView category_show_create_quick_rv;
    /**
     * mark_type holds one of these two values; it picks which cached list is drawn (categorysMark
     * for URL_MARK_TYPE, categorysGood for GOOD_MARK_TYPE) and which bus response handler acts.
     */
    public static final int URL_MARK_TYPE = 0;
    public static final int GOOD_MARK_TYPE = 1;
    private Handler handler = new Handler();
    private ClipboardManager clipboardManager;
    private String url;
    private int position;
    private String from_class;
    private String _markId;
    private String _title;
    private String images;
    private String _userId;
    private String articleId;
    private int dynamicListType;
    private short channel;
    /**
     * onCreate overwrites this with the "type_step" extra, whose default when absent is 1.
     */
    private int type_step = 2;
    private String tkl;
    /**
     * Becomes true on the first initCategoryView call; it lets the panel's show animation run only
     * once and makes both list response handlers ignore any later response.
     */
    private boolean initCategory = false;
    /**
     * Shared by reference with categoryListAdapter, so initCategoryView refills it in place rather
     * than replacing it.
     */
    private List<CategoryDTO> categoryList = new ArrayList<>();
    /**
     * JSON arrays of CategoryDTO for goods and for link marks; null or empty means no cached list,
     * and the handlers set "[]" after a failed request.
     */
    private String categorysGood;
    private String categorysMark;
    private int mark_type = URL_MARK_TYPE;
    /**
     * 1 while the private switch is checked, otherwise 0; sent to MarkAddService as "privated" and
     * copied to AddMarkTipDialog.
     */
    private short privatedStatus = 0;
    NewMarkEditCategoryListAdapter categoryListAdapter;
    /**
     * Static, so it is shared across instances; every onCreate resets it to true, after which the
     * qingdan switch drives it.
     */
    public static boolean isSelectToQingDan;
    private String qingdanId;
    public static String collectTipPic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_mark_edit);
        try {
            // Must come after setContentView so the views exist, and before initView, which
            // dereferences the bound fields.
            ButterKnife.bind(this);
            // Registered before the category requests below are issued, so the @Subscribe handlers
            // can receive their responses.
            BusProvider.getDataBusInstance().register(this);
            isSelectToQingDan = true;
            Intent intent = getIntent();
            url = intent.getStringExtra("url");
            articleId = intent.getStringExtra("articleId");
            images = intent.getStringExtra("images");
            // Falls back to 0 when the extra is absent.
            channel = intent.getShortExtra("channel", Short.valueOf("0"));
            type_step = intent.getIntExtra("type_step", 1);
            mark_type = intent.getIntExtra("mark_type", URL_MARK_TYPE);
            _userId = intent.getStringExtra("_userId");
            _markId = intent.getStringExtra("_markId");
            _title = intent.getStringExtra("_title");
            qingdanId = intent.getStringExtra("qingdanId");
            tkl = intent.getStringExtra("tkl");
            from_class = intent.getStringExtra("from_class");
            position = intent.getIntExtra("position",0);
            dynamicListType = intent.getIntExtra("dynamicListType",0);

            clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

            // Runs before any initCategoryView call, because that method calls
            // notifyDataSetChanged on the adapter that initView creates.
            initView();

            // Both lists are loaded whatever mark_type is, because the panel offers the other
            // type's categories as a quick-create row when the selected type has none.
            categorysGood = SharedPreferenesUtil.getDefultString(ZalteriaApplication.getContext(), "user_haowu_category_list");
            if (!TextUtils.isEmpty(categorysGood)) {
                // Example: mark_type is GOOD_MARK_TYPE and goods JSON is cached, so the panel is
                // drawn now and a later HaoWu response is ignored because initCategory is already
                // true.
                if (mark_type == GOOD_MARK_TYPE) initCategoryView();
            } else {
                DataCenter.getCategoryRestSource(ZalteriaApplication.getContext()).getHaoWuCategoryList(false, false, ZalteriaApplication.getCategorySort(GOOD_MARK_TYPE), NewMarkEditActivity.class.getSimpleName());
            }

            categorysMark = SharedPreferenesUtil.getDefultString(ZalteriaApplication.getContext(), "user_haowen_category_list");
            if (!TextUtils.isEmpty(categorysMark)) {
                // This test is the opposite of the one above, so when both lists are cached, only
                // one of the two calls draws the panel.
                if (mark_type != GOOD_MARK_TYPE) initCategoryView();
            } else {
                DataCenter.getCategoryRestSource(ZalteriaApplication.getContext()).getHaoWenCategoryList(false, false, ZalteriaApplication.getCategorySort(URL_MARK_TYPE), NewMarkEditActivity.class.getSimpleName());
            }
        } catch (Exception e) {
            // Any exception during setup is only printed, and the activity stays open with
            // whatever state was built before the failure.
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            BusProvider.getDataBusInstance().unregister(this);
        } catch (IllegalArgumentException e) {
            // Already unregistered by addMark, or never registered.
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView() {
        // Converts the switch state into the 0 or 1 short that addMark sends.
        private_sbtn_step2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    privatedStatus = 1;
                } else {
                    privatedStatus = 0;
                }
            }
        });

        private_sbtn_step2_qingdan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isSelectToQingDan = isChecked;
            }
        });

        categoryListAdapter = new NewMarkEditCategoryListAdapter(NewMarkEditActivity.this, categoryList);
        // Tapping a row saves into that row's category at once, with isCreateCategory false.
        categoryListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                addMark(categoryListAdapter.getItem(position),false);
            }
        });
        category_show_list_rv.setLayoutManager(new LinearLayoutManager(NewMarkEditActivity.this, LinearLayoutManager.VERTICAL, false));
        category_show_list_rv.setAdapter(categoryListAdapter);

        // Anchors the window to the bottom at full width and at content height.
        final WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);

        //从评论页面进来的，或者 从清单页进来的，才显示加到清单
        if("CommentSelectGoodActivity".equals(from_class) || "PublishQingdanActivity".equals(from_class)){
            private_sbtn_step2_rl_qingdan.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Chooses the JSON for the current mark_type and reloads categoryList from it. A non-empty
     * list shows the list, the create button and the private switch. An empty list shows the
     * create-category panel, plus a horizontal quick-create row when the other type has
     * categories.
     */
    private void initCategoryView() {
        // The branch below always replaces this value; when the chosen JSON is null, Gson returns
        // null, so getList yields an empty list and the create panel is shown.
        String display = categorysGood;
        if(mark_type == GOOD_MARK_TYPE){
            display = categorysGood;
        }else{
            display = categorysMark;
        }

        categoryList.clear();
        categoryList.addAll(getList(display));
        if (categoryList != null && categoryList.size() > 0) {
            category_show_list_rv.setVisibility(View.VISIBLE);
            category_show_create_category_ll.setVisibility(View.GONE);
            category_show_create_ll.setVisibility(View.VISIBLE);
            private_sbtn_step2_rl.setVisibility(View.VISIBLE);
        } else {
            category_show_create_category_ll.setVisibility(View.VISIBLE);
            //处理快速创建
            if(mark_type == GOOD_MARK_TYPE){
                // Example: there are no goods categories but there are two link mark categories,
                // so those two are offered in the quick-create row with GOOD_MARK_TYPE as their
                // target type.
                if (!TextUtils.isEmpty(categorysMark) && getList(categorysMark).size() != 0) {
                    category_show_create_quick_ll.setVisibility(View.VISIBLE);
                    category_show_create_quick_rv.setVisibility(View.VISIBLE);
                    category_show_create_quick_rv.setLayoutManager(new LinearLayoutManager(NewMarkEditActivity.this, LinearLayoutManager.HORIZONTAL, false));
                    CategoryCreateOtherAdapter categoryCreateOtherAdapter = new CategoryCreateOtherAdapter(NewMarkEditActivity.this, getList(categorysMark),GOOD_MARK_TYPE);
                    category_show_create_quick_rv.setAdapter(categoryCreateOtherAdapter);
                } else {
                    category_show_create_quick_ll.setVisibility(View.GONE);
                    category_show_create_quick_rv.setVisibility(View.GONE);
                }
            }else{
                if (!TextUtils.isEmpty(categorysGood) && getList(categorysGood).size() != 0) {
                    category_show_create_quick_ll.setVisibility(View.VISIBLE);
                    category_show_create_quick_rv.setVisibility(View.VISIBLE);
                    category_show_create_quick_rv.setLayoutManager(new LinearLayoutManager(NewMarkEditActivity.this, LinearLayoutManager.HORIZONTAL, false));
                    CategoryCreateOtherAdapter categoryCreateOtherAdapter = new CategoryCreateOtherAdapter(NewMarkEditActivity.this, getList(categorysGood),URL_MARK_TYPE);
                    category_show_create_quick_rv.setAdapter(categoryCreateOtherAdapter);
                } else {
                    category_show_create_quick_ll.setVisibility(View.GONE);
                    category_show_create_quick_rv.setVisibility(View.GONE);
                }
            }
            category_show_list_rv.setVisibility(View.GONE);
            category_show_create_ll.setVisibility(View.GONE);
            private_sbtn_step2_rl.setVisibility(View.GONE);
        }
        // Needed because categoryList was changed in place behind the adapter.
        categoryListAdapter.notifyDataSetChanged();
        // Only the first draw reveals the container; a later call only refreshes the views and the
        // list.
        if (!initCategory) {
            initCategory = true;
            // The 100 ms delay shows the container and applies its show animation after the
            // current layout work.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    copy_collect_save_container_ll.setVisibility(View.VISIBLE);
                    copy_collect_save_container_ll.setAnimation(AnimationUtils.loadAnimation(NewMarkEditActivity.this, R.anim.copy_collect_save_show_anim));
                }
            }, 100);
        }
    }

    /**
     * Parses the JSON as a collection of CategoryDTO and returns a new empty list for null, empty
     * or "[]" input, so callers never get null. Example: ids "12" and "a-b" come back as a list
     * holding only "12".
     */
    private List<CategoryDTO> getList(String data) {
        Type type = new TypeToken<Collection<CategoryDTO>>() {
        }.getType();
        List<CategoryDTO> result = JsonUtil.getGSON().fromJson(data, type);
        if (result == null || result.isEmpty())
            return new ArrayList();

        // ids containing "-" are dropped
        Iterator<CategoryDTO> it = result.iterator();
        // Removing through the iterator allows deletion during the walk without a
        // ConcurrentModificationException.
        while (it.hasNext()) {
            CategoryDTO categoryDTO = it.next();
            if (categoryDTO.id.contains("-")) {
                it.remove();
            }
        }
        return result;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (isOutOfBounds(NewMarkEditActivity.this, event)) {
                clipboardManager.setText("");
            }
        }
        Rect rect = new Rect();
        copy_collect_save_container_ll.getGlobalVisibleRect(rect);
        int x = (int) event.getX();
        int y = (int) event.getY();
        // The test is not limited to ACTION_DOWN, so each event of a gesture that falls outside
        // the rect starts dismiss again and queues another finish.
        if (!rect.contains(x, y)) {//也可以改为监听触屏外部隐藏此布局
            dismiss();
            // The 400 ms delay gives dismiss's 200 ms dim fade time to run before the activity
            // closes.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 400);
            MainActivity.collectTipPic = null;
            NewMarkEditActivity.collectTipPic = null;
        }
        return false;
    }

    /**
     * Example: decor width 1080 and slop 16 put x = 1097 outside but x = 1090 inside; negative
     * coordinates count as outside only below -16.
     */
    private boolean isOutOfBounds(Activity context, MotionEvent event) {
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        final int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        final View decorView = context.getWindow().getDecorView();
        return (x < -slop) || (y < -slop)
                || (x > (decorView.getWidth() + slop))
                || (y > (decorView.getHeight() + slop));
    }

    /**
     * Both create buttons open CategoryCreateActivity with isgoods 1 for goods marks and 0
     * otherwise. This activity stays registered on the data bus, so a later
     * CreateCategoryFromCollectResponse can still finish the save.
     */
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.category_show_create_category_rl:
                case R.id.category_show_create_ll:
                    Intent intent = new Intent(this, CategoryCreateActivity.class);
                    intent.putExtra("isgoods", mark_type == GOOD_MARK_TYPE ? 1 : 0);
                    intent.putExtra("isCollectInto", 1);
                    intent.putExtra("fromPage", getClass().getSimpleName());
                    startActivity(intent);
                    break;
                default:
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void getHaoWenCategoryListResponse(CategoryRestResponse.GetHaoWenCategoryListResponse getHaoWenCategoryListResponse) {
        if(mark_type != GOOD_MARK_TYPE && !initCategory){
            if (getHaoWenCategoryListResponse.code == HttpURLConnection.HTTP_OK && getHaoWenCategoryListResponse.data != null && getHaoWenCategoryListResponse.data.list != null) {
                categorysMark = JsonUtil.getGSON().toJson(getHaoWenCategoryListResponse.data.list);
                SharedPreferenesUtil.setDefultString(ZalteriaApplication.getContext(), "user_haowen_category_list", categorysMark);
                initCategoryView();
            } else {
                categorysMark = "[]";
                initCategoryView();
            }
        }
    }

    @Subscribe
    public void getHaoWuCategoryListResponse(CategoryRestResponse.GetHaoWuCategoryListResponse getHaoWuCategoryListResponse) {
        if(mark_type!= URL_MARK_TYPE && !initCategory){
            if (getHaoWuCategoryListResponse.code == HttpURLConnection.HTTP_OK && getHaoWuCategoryListResponse.data != null && getHaoWuCategoryListResponse.data.list != null) {
                categorysGood = JsonUtil.getGSON().toJson(getHaoWuCategoryListResponse.data.list);
                SharedPreferenesUtil.setDefultString(ZalteriaApplication.getContext(), "user_haowu_category_list", categorysGood);
                initCategoryView();
            } else {
                categorysGood = "[]";
                initCategoryView();
            }
        }
    }

    @Subscribe
    public void createCategoryFromCollectResponse(CategoryRestResponse.CreateCategoryFromCollectResponse createCategoryFromCollectResponse) {
        addMark(createCategoryFromCollectResponse.categoryDTO,true);
    }

    /**
     * Unregistering first keeps this instance from receiving the events it posts below or a second
     * response that would save again. If a later step throws, the activity stays open but
     * unregistered, which the catch in onDestroy allows for.
     */
    private void addMark(CategoryDTO categoryDTO,boolean isCreateCategory) {
        try {
            BusProvider.getDataBusInstance().unregister(this);
            dismiss();
            if(mark_type == URL_MARK_TYPE){
                // The clipboard is emptied only for link marks.
                clipboardManager.setText("");
            }
            // Only these two list pages are told, through the UI bus, which item at position in
            // which list type was collected.
            if("FollowMomentsListNewFragment".equals(from_class) || "HuatiHaowuListFragment".equals(from_class)){
                BusProvider.getUiBusInstance().post(new FollowMomentsViewResponse.CollectFollowResponse(position, dynamicListType,_userId));
            }
            BusProvider.getDataBusInstance().post(new SourceRestResponse.MarkAddCategoryResponse(articleId));
            BusProvider.getUiBusInstance().post(new CategoryViewResponse.MarkAddCategoryCollectResponse(url));
            // Carries the id of the chosen category on the data bus.
            BusProvider.getDataBusInstance().post(new SourceRestResponse.CardLeftAndRightResponse(categoryDTO.id));
            Intent intent = new Intent(NewMarkEditActivity.this, MarkAddService.class);
            intent.putExtra("url", url);
            intent.putExtra("channel", channel);
            intent.putExtra("categorys", categoryDTO.id);
            intent.putExtra("startUp", true);
            intent.putExtra("privated",privatedStatus);

            // Optional extras are added only when they are non-empty, so the service finds them
            // absent instead of empty.
            if (!TextUtils.isEmpty(articleId))
                intent.putExtra("articleId", articleId);

            intent.putExtra("mark_type", mark_type);

            if (!TextUtils.isEmpty(_userId))
                intent.putExtra("_userId", _userId);
            if (!TextUtils.isEmpty(_markId))
                intent.putExtra("_markId", _markId);
            if (!TextUtils.isEmpty(tkl))
                intent.putExtra("tkl", tkl);
            if (!TextUtils.isEmpty(qingdanId))
                intent.putExtra("qingdanId", qingdanId);
            intent.putExtra("isCreateCategory",isCreateCategory);

            // A single mark id is passed both to the service and to the tip dialog, so both refer
            // to the same mark.
            String markId = BookMarkUtil.createMarkId(ZalteriaApplication.getUserId_2());
            new MarkAddService().startService(intent, NewMarkEditActivity.this, markId);

            // These statics are filled before finish for the tip dialog to read; categoryPic can
            // be null if an outside touch cleared collectTipPic.
            AddMarkTipDialog.categoryName = categoryDTO.name;
            AddMarkTipDialog.categoryPic = NewMarkEditActivity.collectTipPic;
            AddMarkTipDialog.categoryId = categoryDTO.id;
            AddMarkTipDialog.privated = privatedStatus;
            AddMarkTipDialog.isGood = categoryDTO.isgoods;
            AddMarkTipDialog.markId = markId;
            AddMarkTipDialog.title = _title;
            AddMarkTipDialog.images = images;

            finish();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Plays the hide animation on the container and sets it to GONE when that animation ends. At
     * the same time, the window's dim amount is stepped down from 0.7 to 0 over 200 ms.
     */
    public void dismiss() {
        Animation outAnimation = AnimationUtils.loadAnimation(NewMarkEditActivity.this,
                R.anim.channel_anim_hide);
        outAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                copy_collect_save_container_ll.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        copy_collect_save_container_ll.startAnimation(outAnimation);
        // Eight evenly spaced keyframes make seven 0.1 steps; with the default
        // accelerate-decelerate timing the value is 0.35 at 100 ms.
        ValueAnimator anim = ValueAnimator.ofFloat(0.7f, 0.6f, 0.5f, 0.4f, 0.3f, 0.2f, 0.1f,
                0.0f);
        anim.setDuration(200);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float alpha = (float) animation.getAnimatedValue();
                // The window attributes are re-read and re-applied on every frame so each new
                // dimAmount takes effect.
                WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
                layoutParams.dimAmount = alpha;
                getWindow().setAttributes(layoutParams);
            }
        });
        anim.start();
    }
}
