/*
 * Lets the user search for other users by typed text, pages through the results, and follows,
 * unfollows or opens a result. Pressing the keyboard's search action stores the text in condition
 * and calls search. search clears the old results and asks SearchFriendsPresenter for matches, and
 * the presenter answers through notifyData, which appends them to list. Scrolling to the end calls
 * onLoadMore, which asks for more with the same condition; the presenter and adapter share the
 * recycler's page manager. Follow changes go through dealFollowed and are mirrored into the
 * adapter's items, and getUserInfo can repeat the last follow when the account turns open.
 */
package com.syrorex.magicalpocket.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.ZalteriaApplication;
import com.syrorex.magicalpocket.presenters.SearchFriendsPresenter;
import com.syrorex.magicalpocket.views.adapters.SearchFriendsAdapter;
import com.syrorex.magicalpocket.views.custom_views.LoadMoreRecyclerView;
import com.syrorex.magicalpocket.views.custom_views.ToastFactory;
import com.syrorex.magicalpocket.views.iviews.SearchView;
import com.zalteria.model.database.bean.User;
import com.zalteria.model.rest.bean.OtherUserDTO;
import com.zalteria.model.rest.response.UserRestResponse;
import com.squareup.otto.Subscribe;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

public class SearchFriendsActivity extends OthersListBaseActivity implements SearchView, LoadMoreRecyclerView.LoadMoreListener,OthersListBaseActivity.OnItemClickListener {


    /**
     * The four view fields are assigned by the ViewBinder in the same package, so they cannot be
     * private.
     */
    EditText mark_search_nav_et;

    ImageView mark_search_nav_delete_iv;

    LoadMoreRecyclerView friendsRv;

    ProgressBar loading_pr;

    private SearchFriendsPresenter searchFriendsPresenter;
    private SearchFriendsAdapter searchFriendsAdapter;
    /**
     * The adapter is given this same list object, so clear and addAll here change what it shows
     * once it is notified.
     */
    private List<OtherUserDTO> list = new ArrayList<>();
    /**
     * Holds the last non-empty search text. onLoadMore reuses it, so editing the box without
     * searching again does not change which query later pages use.
     */
    private String condition; //条件

    /**
     * The item most recently followed through onFllowed; getUserInfo follows it again when the
     * account becomes open.
     */
    private OtherUserDTO otherUserDTO;
    /**
     * True when the logged-in user's isOpen is 1 at creation or a later user-info event reports it
     * open. It is false when there is no user.
     */
    private boolean isOpen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_friends);
        ButterKnife.bind(this);
        // On gaining focus, the delete icon shows only if there is text. On losing focus, its
        // visibility is left as it was.
        mark_search_nav_et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (!TextUtils.isEmpty(mark_search_nav_et.getText().toString())) {
                        mark_search_nav_delete_iv.setVisibility(View.VISIBLE);
                    } else {
                        mark_search_nav_delete_iv.setVisibility(View.GONE);
                    }
                }
            }
        });

        mark_search_nav_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled. Empty text shows a toast and returns false,
                // so the editor falls back to its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    condition = v.getText().toString();
                    if (TextUtils.isEmpty(condition)) {
                        ToastFactory.showNormalToast("请输入搜索内容！");
                        return false;
                    }
                    search(v);
                    return true;
                }
                return false;
            }
        });

        // Keeps the delete icon in step with the text: typing "a" shows it, and erasing back to ""
        // hides it.
        mark_search_nav_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(mark_search_nav_et.getText().toString())) {
                    mark_search_nav_delete_iv.setVisibility(View.VISIBLE);
                } else {
                    mark_search_nav_delete_iv.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        searchFriendsPresenter = new SearchFriendsPresenter(this, this);
        // The presenter and, later, the adapter use the recycler's page manager, so paging state
        // lives in one object.
        searchFriendsPresenter.setPageManager(friendsRv.getPageManager());
        User _user = ZalteriaApplication.getUser_2();
        if (_user != null) {
            isOpen = ZalteriaApplication.getUser_2().getIsOpen() == 1;
        } else {
            isOpen = false;
        }

    }


    /**
     * Called only from notifyData, the first time a page comes back non-empty. It wires the layout
     * manager, the adapter, this activity as load-more listener, and this activity as click
     * listener for follow, unfollow and item clicks.
     */
    private void adapterSetting() {
        searchFriendsAdapter = new SearchFriendsAdapter(this, list);
        searchFriendsAdapter.setPageManager(friendsRv.getPageManager());
        friendsRv.setLayoutManager(new LinearLayoutManager(this));
        friendsRv.setAdapter(searchFriendsAdapter);
        friendsRv.setLoadMoreListener(this);
        searchFriendsAdapter.setOnSearchAdapterClickListener(this);
    }

    /**
     * Clearing the text fires onTextChanged with empty text, which hides the delete icon.
     */
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.mark_search_nav_cancel_tv:
                close();
                break;
            case R.id.mark_search_nav_delete_iv:
                mark_search_nav_et.setText("");
                break;
            default:
                break;
        }
    }

    /**
     * Goes through close so the soft keyboard is hidden before the activity finishes.
     */
    @Override
    public void onBackPressed() {
        close();
    }

    @Override
    public void onLoadMore() {
        searchFriendsPresenter.getFriendBy(condition);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        searchFriendsPresenter.stop();
    }

    @Override
    public void notifyData(final UserRestResponse.OtherInfoResponse otherInfoResponse) {
        // Hops to the UI thread before touching views, so the presenter may call this from any
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loading_pr.setVisibility(View.GONE);
                // An empty page only shows a "friend not found" toast and leaves list as it is.
                // The loader is hidden in both cases. For a non-empty page, the first one builds
                // the adapter and later ones call notifyFinish on the recycler.
                if (otherInfoResponse.data.list.size() > 0) {
                    list.addAll(otherInfoResponse.data.list);
                    if (searchFriendsAdapter == null) {
                        adapterSetting();
                    } else {
                        friendsRv.notifyFinish();
                    }
                } else {
                    ToastFactory.showNormalToast("未检索到该好友");
                }
            }
        });
    }

    /**
     * Hides the keyboard, shows the loader, and clears the old results. If an adapter already
     * exists it is notified so stale rows vanish before the new query. v's text is the same as
     * condition at this point.
     */
    private void search(TextView v) {
        hideSoftInput(mark_search_nav_et);
        loading_pr.setVisibility(View.VISIBLE);
        mark_search_nav_delete_iv.setVisibility(View.GONE);
        list.clear();
        if (searchFriendsAdapter != null) {
            searchFriendsAdapter.notifyDataSetChanged();
        }
        searchFriendsPresenter.getFriendBy(v.getText().toString());
    }

    public void close() {
        hideSoftInput(mark_search_nav_et);
        finish();
    }

    @Override
    public void onUnFollowed(View view, int position) {
        // Sends an unfollow (0) for the tapped item, marks it followed = 0 and redraws only that
        // row.
        dealFollowed(searchFriendsAdapter.getList().get(position), (short) 0);
        searchFriendsAdapter.getList().get(position).followed = 0;
        searchFriendsAdapter.notifyItemChanged(position);
    }

    @Override
    public void onFllowed(View view, int position) {

        // The item is kept in otherUserDTO so getUserInfo can repeat this follow later.
        otherUserDTO = searchFriendsAdapter.getList().get(position);
        dealFollowed(otherUserDTO, (short) 1);
        otherUserDTO.followed = 1;
        searchFriendsAdapter.notifyItemChanged(position);
    }

    /**
     * Otto event handler for user info. It acts only on an HTTP 200 response whose data reports
     * isOpen 1. If a follow was made while isOpen was false, it is sent again and the list is
     * redrawn; setting isOpen then stops a later event from repeating it.
     */
    @Subscribe
    public void getUserInfo(UserRestResponse.GetInfoResponse response) {
        if (response.code == HttpURLConnection.HTTP_OK && response.data != null && response.data.isOpen == 1) {
            if (otherUserDTO != null && !isOpen) {
                dealFollowed(otherUserDTO, (short) 1);
                otherUserDTO.followed = 1;
                searchFriendsAdapter.notifyDataSetChanged();
            }
            isOpen = true;
        }
    }
    @Override
    public void onItemClick(View itemView, int position) {
        Intent intent = new Intent(this, OthersHomePageActivity.class);
        // Passes the tapped item's _userId and this class's simple name as "fromPage".
        intent.putExtra("_userId",searchFriendsAdapter.getList().get(position)._userId);
        intent.putExtra("fromPage", getClass().getSimpleName());
        startActivity(intent);
    }

}
