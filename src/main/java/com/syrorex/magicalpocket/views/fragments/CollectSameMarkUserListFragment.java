/*
 * Shows a strip with up to five avatars of users who collected the same mark on the same article,
 * followed by a tile that opens the full list. onCreate reads markId, articleId and the mark kind
 * from the arguments, and onActivityCreated starts the load through UserRestSource. The reply
 * arrives on the data bus, which the fragment joins only between onResume and onPause.
 * loadCollectSameMarkUserResponse filters that reply and builds the strip on the UI thread through
 * initCollectSameMarkUserListItem. Every tap first passes through isLogin, which sends logged-out
 * users to the login screen instead. changeBgColor and changeNickNameColor let the host recolor
 * the nicknames afterwards.
 */
package com.syrorex.magicalpocket.views.fragments;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.HeadLetterUtils;
import com.syrorex.magicalpocket.views.activities.CollectSameMarkUserListActivity;
import com.syrorex.magicalpocket.views.activities.OthersHomePageActivity;
import com.syrorex.magicalpocket.views.activities.UserLoginActivity;
import com.syrorex.magicalpocket.views.base.BaseFragment;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.DateUtil;
import com.zalteria.common.utils.HeadPicUtils;
import com.zalteria.common.utils.LogUtil;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.UserRestSource;
import com.zalteria.model.rest.bean.UserDataListDTO;
import com.zalteria.model.rest.response.UserRestResponse;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

//收藏的相同标签页显示信息item的fragment
public class CollectSameMarkUserListFragment extends BaseFragment {
    /**
     * Package-private so the ViewBinder can assign them. list_ll receives the avatar items, and
     * container_ll wraps the whole section and is hidden when there is nothing to show.
     */
    LinearLayout fragment_collect_same_mark_people_list_ll;
    LinearLayout fragment_collect_same_mark_people_container_ll;
    TextView fragment_collect_same_mark_people_tv;
    LinearLayout fragment_collect_same_mark_people_ll;

    private View mView;
    private Activity activity;
    private UserRestSource userRestSource;
    private boolean clickCollectListLL;
    private String markId;
    private String articleId;
    /**
     * Mark kinds passed to newInstance. With the personal kind, the logged-in user is dropped from
     * the result before display.
     */
    public static int PERSIONAL_MARK_CONTENT = 0;
    public static int PUBLIC_MARK_CONTENT = 1;
    /**
     * Static, so it is shared by every instance; each onCreate overwrites it from its own
     * arguments. Filtering uses each fragment's own copy in markContent.
     */
    public static int whichMarkContent = PERSIONAL_MARK_CONTENT;//当前一条标签内容处于第几条,0代表自己的收藏的一条标签内容，1代表别人收藏的公共标签的一条标签内容
    /**
     * This instance's own mark kind. Unlike the static field above, other instances cannot
     * overwrite it.
     */
    private int markContent = PERSIONAL_MARK_CONTENT;

    /**
     * Values go into the arguments Bundle rather than fields, so onCreate can read them back when
     * the system recreates the fragment.
     */
    public static CollectSameMarkUserListFragment newInstance(String markId, String articleId, int whichMarkContent) {
        CollectSameMarkUserListFragment fragment = new CollectSameMarkUserListFragment();
        Bundle args = new Bundle();
        args.putString("markId", markId);
        args.putString("articleId", articleId);
        args.putInt("whichMarkContent", whichMarkContent);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is used without a null check, so the fragment must be created through
        // newInstance.
        markId = getArguments().getString("markId");
        articleId = getArguments().getString("articleId");
        whichMarkContent = getArguments().getInt("whichMarkContent");
        markContent = whichMarkContent;

        activity = getActivity();
        userRestSource = DataCenter.getUserRestSource(ZalteriaApplication.getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // A failure to register is only logged, so the screen keeps running but will not
            // receive the reply.
            BusProvider.getDataBusInstance().register(this);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            BusProvider.getDataBusInstance().unregister(this);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_collect_same_mark_user_list, container, false);
        ButterKnife.bind(this, mView);
        // Tapping the section header opens the full list for the same article and mark, unless the
        // login screen was opened instead.
        fragment_collect_same_mark_people_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLogin())
                    return;

                Intent intent = new Intent(activity, CollectSameMarkUserListActivity.class);
                intent.putExtra("markId", markId);
                intent.putExtra("articleId", articleId);
                activity.startActivity(intent);
            }
        });
        return mView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loads once per activity creation. The matching reply is handled by the subscriber below,
        // but only while the fragment is resumed and registered.
        userRestSource.loadCollectSameMarkUser(articleId, markId, 6, 1, DateUtil.getCurrentTime() / 1000, 0);
    }

    /**
     * Views are changed inside runOnUiThread because they may only be touched on the UI thread.
     */
    @Subscribe
    public void loadCollectSameMarkUserResponse(UserRestResponse.GetUserMarksResponse response) {
        // Only the reply to this fragment's own request is taken: other screens ask for other
        // articles and marks with the same result type.
        if (!TextUtils.equals(response.articleId, articleId) || !TextUtils.equals(response.markId, markId)) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int code = response.code;
                UserDataListDTO data = response.data;
                if (code == HttpURLConnection.HTTP_OK) {
                    if (data.list != null && !data.list.isEmpty()) {
                        // For a personal mark, the logged-in user's first entry among the first
                        // six is removed. Example: with six users and the current user at index 2,
                        // five remain and all of them are shown without a "more" tile.
                        if (markContent == PERSIONAL_MARK_CONTENT) {//是自己收藏的
                            for (int i = 0; i < (data.list.size() < 6 ? data.list.size() : 6); i++) {
                                if (data.list.get(i).user != null && TextUtils.equals(data.list.get(i).user.userId, ZalteriaApplication.getUserId_2())) {
                                    data.list.remove(i);
                                    break;
                                }
                            }
                        }
                        // Removing that one user can empty the list, so emptiness is checked again
                        // before building.
                        if (data.list.isEmpty()) {
                            fragment_collect_same_mark_people_container_ll.setVisibility(View.GONE);
                        } else {
                            initCollectSameMarkUserListItem(0, data);
                            fragment_collect_same_mark_people_container_ll.setVisibility(View.VISIBLE);
                        }
                    } else {
                        fragment_collect_same_mark_people_container_ll.setVisibility(View.GONE);
                    }
                } else {
                    // A non-OK code hides the section just as an empty list does.
                    fragment_collect_same_mark_people_container_ll.setVisibility(View.GONE);
                }

            }
        });

    }

    /**
     * Inflates one item per user into list_ll, starting at index from. Users past the fifth are
     * represented by a single tile that opens the full list.
     */
    private void initCollectSameMarkUserListItem(int from, UserDataListDTO data) {
        // Returns if items already exist, so a repeated reply adds no duplicates.
        if (fragment_collect_same_mark_people_list_ll.getChildCount() > 0)
            return;

        int size = data.list.size();
        fragment_collect_same_mark_people_tv.setText("收录于以下清单");
        // Example: with 8 users, count is 6. Indices 0 to 4 become avatars and index 5 becomes the
        // "more" tile, so 5 avatars plus the tile. With exactly 6 users the same happens and the
        // sixth user is not shown. With 5 users all five appear.
        int count = size > 5 ? 6 : size;
        View itemView;
        for (int i = from; i < count; i++) {
            if (i == 5 && size > 5) {
                itemView = LayoutInflater.from(activity).inflate(R.layout.fragment_collect_same_mark_user_list_more, null);
                // The "more" tile is a fixed 71 by 71 dp, with a 30 dp left gap like the other
                // items and a 19 dp right margin to end the row.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScreenCalcUtil.dip2px(activity, 71), ScreenCalcUtil.dip2px(activity, 71));
                layoutParams.setMargins(ScreenCalcUtil.dip2px(activity, 30), 0, ScreenCalcUtil.dip2px(activity, 19), 0);
                fragment_collect_same_mark_people_list_ll.addView(itemView, layoutParams);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!clickCollectListLL) {
                            clickCollectListLL = true;
                        }


                        if (isLogin())
                            return;

                        Intent intent = new Intent(activity, CollectSameMarkUserListActivity.class);
                        intent.putExtra("markId", markId);
                        intent.putExtra("articleId", articleId);
                        activity.startActivity(intent);
                    }
                });
                // Nothing is added after the tile.
                break;
            }
            UserDataListDTO.UserData listDTO = data.list.get(i);
            itemView = LayoutInflater.from(activity).inflate(R.layout.fragment_collect_same_mark_user_list_item, null);
            // An entry without a user is still added as an empty item, but without a name or a
            // click action.
            if (listDTO.user != null) {
                TextView mark_people_list_item_head_name_tv = (TextView) itemView.findViewById(R.id.fragment_collect_same_mark_people_list_item_head_name);
                if (TextUtils.isEmpty(listDTO.user.nickname)) {
                    // The default name is written back into the entry, so the placeholder letter
                    // below is computed from it.
                    listDTO.user.nickname = "匿名用户";
                }
                mark_people_list_item_head_name_tv.setText(listDTO.user.nickname);

                TextView mark_people_list_item_head_markcount_tv = (TextView) itemView.findViewById(R.id.fragment_collect_same_mark_people_list_item_head_markcount);
                //头像
                {
                    // A null markCount leaves the label empty instead of showing "null".
                    mark_people_list_item_head_markcount_tv.setText(listDTO.user.markCount == null ? "" : listDTO.user.markCount + "个书签");
                    SimpleDraweeView fragment_collect_same_mark_people_list_item_head_iv = (SimpleDraweeView) itemView.findViewById(R.id.fragment_collect_same_mark_people_list_item_head_iv);
                    //默认头像
                    GenericDraweeHierarchy hierarchy = fragment_collect_same_mark_people_list_item_head_iv.getHierarchy();
                    String letter = HeadPicUtils.getNameLowerLetter(listDTO.user.nickname);
                    // The placeholder is a letter image chosen from the nickname and stays visible
                    // when headPic is empty.
                    hierarchy.setPlaceholderImage(activity.getResources().getDrawable(HeadLetterUtils.getLetterRes(letter)));

                    if (!TextUtils.isEmpty(listDTO.user.headPic)) {
                        fragment_collect_same_mark_people_list_item_head_iv.setImageURI(Uri.parse(listDTO.user.headPic));
                    }
                }
                // The user id travels on the view tag, so the shared listener reads it from the
                // tapped view.
                itemView.setTag(listDTO.user.userId);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isLogin())
                            return;


                        Intent intent = new Intent(activity, OthersHomePageActivity.class);
                        intent.putExtra("_userId", (String) v.getTag());
                        intent.putExtra("fromPage", CollectSameMarkUserListFragment.class.getSimpleName());
                        intent.putExtra("fromPageParams", pageParams);
                        startActivity(intent);
                    }
                });
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The first item gets a 19 dp left margin and every later one 30 dp.
            if (i == 0) {
                layoutParams.setMargins(ScreenCalcUtil.dip2px(activity, 19), 0, 0, 0);
            } else {
                layoutParams.setMargins(ScreenCalcUtil.dip2px(activity, 30), 0, 0, 0);
            }
            fragment_collect_same_mark_people_list_ll.addView(itemView, layoutParams);
        }

    }

    /**
     * Only acts while list_ll is visible. The strings "1" to "6" map to indices 0 to 5. Index 5
     * ("6") colors the nicknames with R.color.primary; every other value, including unmatched
     * strings, uses R.color.slide_edit_text.
     */
    public void changeBgColor(String daySelectedIndex) {
        if (fragment_collect_same_mark_people_list_ll.getVisibility() == View.VISIBLE) {
            int index = -1;
            switch (daySelectedIndex) {
                case "1":
                    index = 0;
                    break;
                case "2":
                    index = 1;
                    break;
                case "3":
                    index = 2;
                    break;
                case "4":
                    index = 3;
                    break;
                case "5":
                    index = 4;
                    break;
                case "6":
                    index = 5;
                    break;
            }
            switch (index) {
                case 0:
                    changeNickNameColor(R.color.slide_edit_text);
                    break;
                case 1:
                    changeNickNameColor(R.color.slide_edit_text);
                    break;
                case 2:
                    changeNickNameColor(R.color.slide_edit_text);
                    break;
                case 3:
                    changeNickNameColor(R.color.slide_edit_text);
                    break;
                case 4:
                    changeNickNameColor(R.color.slide_edit_text);
                    break;
                case 5:
                    changeNickNameColor(R.color.primary);
                    break;
                default:
                    changeNickNameColor(R.color.slide_edit_text);
                    break;
            }
        }
    }

    /**
     * Does nothing before the strip is built, because there are no children yet.
     */
    public void changeNickNameColor(int colorResId) {
        int childCount = fragment_collect_same_mark_people_list_ll.getChildCount();
        if (childCount > 0) {
            for (int i = 0; i < childCount; i++) {
                View childAt = fragment_collect_same_mark_people_list_ll.getChildAt(i);
                TextView viewById = (TextView) childAt.findViewById(R.id.fragment_collect_same_mark_people_list_item_head_name);
                // Children that lack the name view, such as the "more" tile, are skipped.
                if (viewById != null) {
                    viewById.setTextColor(ContextCompat.getColor(ZalteriaApplication.getContext(), colorResId));
                }
            }
        }
    }

    /**
     * Returns true when the user is not logged in, after logging an analytics event and opening
     * the login screen. Callers return early on true, so a tap never both logs in and navigates.
     */
    private boolean isLogin() {
        if (!ZalteriaApplication.checkLogin()) {
            Map<String, String> values = new HashMap<String, String>();
            values.put("loginPage", "收藏的相同书签页收藏点击");
            MobclickAgent.onEvent(activity, "0051", values);


            Intent intent = new Intent(activity, UserLoginActivity.class);
            startActivity(intent);
            return true;
        }
        return false;
    }

}
