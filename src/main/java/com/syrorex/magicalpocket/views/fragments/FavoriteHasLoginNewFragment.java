/*
 * Runs the profile tab: a header with avatar, nickname and background picture, an unread-message
 * badge, and for a logged-in user a pager of three child lists. The fragment listens on both the
 * data and UI buses for its whole life. showUser redraws the header from the user stored in the
 * application and builds the pager the first time it sees a login. updateFragment passes a login
 * change down to the child lists. A background change triggers a getInfo request whose answer
 * redraws the header, and every click except feedback requires login.
 */
package com.syrorex.magicalpocket.views.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.common.MessageManager;
import com.syrorex.magicalpocket.common.StatusBarUtil;
import com.syrorex.magicalpocket.views.activities.FeedBackActivity;
import com.syrorex.magicalpocket.views.activities.NoticeListActivity;
import com.syrorex.magicalpocket.views.activities.PersonalCenterActivity;
import com.syrorex.magicalpocket.views.activities.PersonalPrivatedSettingActivity;
import com.syrorex.magicalpocket.views.activities.UserLoginActivity;
import com.syrorex.magicalpocket.views.adapters.CustomFragmentPagerAdapter;
import com.syrorex.magicalpocket.views.base.BaseFragment;
import com.syrorex.magicalpocket.views.base.BaseViewPager;
import com.syrorex.magicalpocket.views.custom_views.HandAnimationView;
import com.syrorex.magicalpocket.views.custom_views.tablayout.SlidingTabLayout;
import com.syrorex.magicalpocket.views.dialog.PictureShowDialog;
import com.syrorex.magicalpocket.views.responses.MainViewResponse;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.bean.User;
import com.zalteria.model.rest.bean.MainPageLocalPicListDTO;
import com.zalteria.model.rest.response.UserRestResponse;
import com.squareup.otto.Subscribe;

import java.net.HttpURLConnection;
import java.util.ArrayList;

/**
 * Main tab 4 ("我的"): profile header over the chosen background picture (PictureShowDialog),
 * message centre entry with the unread count, settings and feedback, and, when logged in, my
 * article categories, goods categories and dynamics.
 */
public class FavoriteHasLoginNewFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Root view kept across onCreateView calls, so the header and pager survive the fragment being
     * attached again.
     */
    private View view;
    SimpleDraweeView fav_head_sdv;
    SimpleDraweeView fav_bg_sdv;
    TextView fav_nickname_tv;
    TextView fav_msg_num_tv;
    SlidingTabLayout fav_tab_stl;
    BaseViewPager fav_vp;
    View fav_login_tv;
    HandAnimationView handAnimationView;
    /**
     * The three children are created together in initPager and never cleared, so a non-null
     * personalMarkListFragment means all three exist; updateFragment relies on this.
     */
    private PersonalMarkListFragment personalMarkListFragment;
    private PersonalGoodListFragment personalGoodListFragment;
    private MyDynamicTabFragment myDynamicTabFragment;
    /**
     * Handler on the looper of the thread that creates the fragment; bus callbacks go through it
     * before they touch views.
     */
    private Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BusProvider.getDataBusInstance().register(this);
        // Registered on both buses, because the events handled below come from each.
        BusProvider.getUiBusInstance().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusProvider.getDataBusInstance().unregister(this);
        BusProvider.getUiBusInstance().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuse path: the cached view is detached from any old parent, since adding a view that
        // already has a parent throws.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
            return view;
        }
        view = inflater.inflate(R.layout.fragment_favorite_has_login_new, container, false);
        if (StatusBarUtil.canTransparent()) {
            view.setPadding(0, ScreenCalcUtil.getStatusBarHeightPixel(getActivity()), 0, 0);
        }
        fav_head_sdv = (SimpleDraweeView) view.findViewById(R.id.fav_head_sdv);
        fav_bg_sdv = (SimpleDraweeView) view.findViewById(R.id.fav_bg_sdv);
        fav_nickname_tv = (TextView) view.findViewById(R.id.fav_nickname_tv);
        fav_msg_num_tv = (TextView) view.findViewById(R.id.fav_msg_num_tv);
        fav_tab_stl = (SlidingTabLayout) view.findViewById(R.id.fav_tab_stl);
        fav_vp = (BaseViewPager) view.findViewById(R.id.fav_vp);
        fav_login_tv = view.findViewById(R.id.fav_login_tv);
        handAnimationView = (HandAnimationView) view.findViewById(R.id.handAnimationView);
        fav_login_tv.setOnClickListener(this);
        view.findViewById(R.id.fav_user_ll).setOnClickListener(this);
        view.findViewById(R.id.fav_msg_fl).setOnClickListener(this);
        view.findViewById(R.id.fav_setting_tv).setOnClickListener(this);
        view.findViewById(R.id.fav_feedback_tv).setOnClickListener(this);
        view.findViewById(R.id.fav_bg_change_tv).setOnClickListener(this);

        // The header, tabs and login prompt are set at once, before the tab is ever shown.
        showUser();
        // A pager marks its first page visible before creating it; that page loads now.
        if (getUserVisibleHint()) {
            lazyLoad();
        }
        return view;
    }

    @Override
    public void lazyLoad() {
        if (view == null) {
            return;
        }
        BusProvider.getUiBusInstance().post(new MainViewResponse.MainDismissIconResponse());
        // Redrawn on each show, because the login or the stored user may have changed while
        // another tab was on screen.
        showUser();
        showMessageNum();
    }

    /**
     * Login or logout: the header and the three lists switch to the current user.
     */
    public void updateFragment() {
        showUser();
        showMessageNum();
        // Only after a login and only once the pager exists. On a first login showUser above has
        // just built the pager, and the new children have no view yet, so they are skipped.
        if (ZalteriaApplication.checkLogin() && personalMarkListFragment != null) {
            if (personalMarkListFragment.getView() != null) {
                personalMarkListFragment.updateFragment();
            }
            // This child is gated on its adapter rather than on its view.
            if (personalGoodListFragment.personalGoodListAdapter != null) {
                personalGoodListFragment.updateFragment();
            }
            if (myDynamicTabFragment.getView() != null) {
                myDynamicTabFragment.updateFragment();
            }
        }
    }

    @Subscribe
    public void updatePage(MainViewResponse.UpdatePageResponse res) {
        updateFragment();
    }

    /**
     * The lists are built at the first show with a logged-in user, for that user.
     */
    private void initPager() {
        personalMarkListFragment = new PersonalMarkListFragment();
        personalGoodListFragment = new PersonalGoodListFragment();
        myDynamicTabFragment = new MyDynamicTabFragment();
        Bundle bundle = new Bundle();
        // The dynamics list is the only child given arguments, and they bind it to the user logged
        // in when the pager is built.
        bundle.putString("userId", ZalteriaApplication.getUserId_2());
        bundle.putString("fromPage", getSimpleName());
        bundle.putSerializable("fromPageParams", pageParams);
        myDynamicTabFragment.setArguments(bundle);
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(personalMarkListFragment);
        fragments.add(personalGoodListFragment);
        fragments.add(myDynamicTabFragment);
        // The titles follow the order in which the fragments were added.
        fav_vp.setAdapter(new CustomFragmentPagerAdapter(getChildFragmentManager(), fragments, new String[]{"好文", "好物", "动态"}));
        fav_tab_stl.setViewPager(fav_vp);
    }

    private void showUser() {
        if (view == null) {
            return;
        }
        boolean login = ZalteriaApplication.checkLogin();
        // Both checks are needed: a login flag with no stored user still shows the guest header.
        User user = ZalteriaApplication.getUser_2();
        if (login && user != null) {
            setImageURI(fav_head_sdv, user.getHeadPic());
            setText(fav_nickname_tv, user.getNickname());
            setImageURI(fav_bg_sdv, backgroundUrl(user));
        } else {
            setImageURI(fav_head_sdv, null);
            setImageURI(fav_bg_sdv, null);
            setText(fav_nickname_tv, "点击登录");
        }
        // The pager is built once, on the first call that sees a login; after a logout it stays
        // built but is hidden.
        if (login && fav_vp.getAdapter() == null) {
            initPager();
        }
        // Logged in, the tabs and pager show and the login prompt is hidden; logged out, the
        // reverse.
        fav_tab_stl.setVisibility(login ? View.VISIBLE : View.GONE);
        fav_vp.setVisibility(login ? View.VISIBLE : View.GONE);
        fav_login_tv.setVisibility(login ? View.GONE : View.VISIBLE);
    }

    /**
     * The own picture while localPicId is 0 (set by user/uploadMainPagePic), else the chosen preset
     * of the list MainPresenter loads at start.
     */
    private static String backgroundUrl(User user) {
        // A null or 0 localPicId means the user's own uploaded picture. Any other id is looked up
        // among the presets: for localPicId 2, the picUrl of the entry whose picId is 2.
        if (user.getLocalPicId() == null || user.getLocalPicId() == 0) {
            return user.getCustomPicUrl();
        }
        for (MainPageLocalPicListDTO.LocalPicDTO pic : PictureShowDialog.picDTOList) {
            if (pic.picId == user.getLocalPicId()) {
                return pic.picUrl;
            }
        }
        // When no preset matches, for example because the preset list is still empty, null goes to
        // setImageURI, as it does for a guest.
        return null;
    }

    /**
     * A new background (a preset through alterInfo, or the own picture picked from the dialog and
     * uploaded by MainPresenter) shows once the user info is fetched again.
     */
    @Subscribe
    public void alterInfoResponse(UserRestResponse.AlterInfoResponse res) {
        // Only on success and while logged in; the refetched info arrives in getInfoResponse.
        if (res.code == HttpURLConnection.HTTP_OK && ZalteriaApplication.checkLogin()) {
            DataCenter.getUserRestSource(ZalteriaApplication.getContext()).getInfo();
        }
    }

    @Subscribe
    public void uploadMainPagePicResponse(UserRestResponse.UploadMainPagePicResponse res) {
        if (res.code == HttpURLConnection.HTTP_OK && ZalteriaApplication.checkLogin()) {
            DataCenter.getUserRestSource(ZalteriaApplication.getContext()).getInfo();
        }
    }

    /**
     * MainPresenter stores the fetched user; the header is redrawn after it.
     */
    @Subscribe
    public void getInfoResponse(UserRestResponse.GetInfoResponse res) {
        // Posted, so showUser runs after the current bus dispatch; it reads the stored user at
        // that point, not the response.
        handler.post(new Runnable() {
            @Override
            public void run() {
                showUser();
            }
        });
    }

    private void showMessageNum() {
        // A guest always gets 0, which hides the badge.
        int num = ZalteriaApplication.checkLogin() ? MessageManager.getTotalPersonalHomeRedTip() : 0;
        // Capped the same way as other badges: 120 shows as "99+".
        setText(fav_msg_num_tv, num > 99 ? "99+" : String.valueOf(num));
        setVisibility(fav_msg_num_tv, num > 0 ? View.VISIBLE : View.GONE);
    }

    @Subscribe
    public void refreshPersonalHomeRedTip(MainViewResponse.RefreshPersonalHomeRedTip res) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                showMessageNum();
            }
        });
    }

    @Subscribe
    public void showHandAnimation(MainViewResponse.ShowHandAnimationMyResponse res) {
        // The event can arrive before the view is built; it is ignored then.
        if (handAnimationView != null) {
            if (res.show) {
                handAnimationView.setVisibility(View.VISIBLE);
                showHandAnimationBase(handAnimationView, res.animationDTO);
            } else {
                handAnimationView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Feedback is the only entry open to guests, so it is handled before the login check.
        if (id == R.id.fav_feedback_tv) {
            startActivity(new Intent(getActivity(), FeedBackActivity.class));
            return;
        }
        if (!ZalteriaApplication.checkLogin()) {
            startActivity(new Intent(getActivity(), UserLoginActivity.class));
            return;
        }
        if (id == R.id.fav_user_ll) {
            startActivity(new Intent(getActivity(), PersonalCenterActivity.class));
        } else if (id == R.id.fav_msg_fl) {
            startActivity(new Intent(getActivity(), NoticeListActivity.class));
        } else if (id == R.id.fav_bg_change_tv) {
            new PictureShowDialog(getActivity()).show();
        } else if (id == R.id.fav_setting_tv) {
            Intent intent = new Intent(getActivity(), PersonalPrivatedSettingActivity.class);
            // The stored user goes to settings as an extra; this overload of putExtra only accepts
            // a Serializable or Parcelable value.
            intent.putExtra("user", ZalteriaApplication.getUser_2());
            startActivity(intent);
        }
    }
}
