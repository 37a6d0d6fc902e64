package com.syrorex.magicalpocket.views.activities;

import android.os.Bundle;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.base.BaseActivity;
import com.syrorex.magicalpocket.views.fragments.ArticleTabFragment;

/**
 * The 好文 channel tabs (ArticleTabFragment) on a screen of their own. Reached through
 * sqkoudai.com://app/openActivity/ArticleTabActivity.
 */
public class ArticleTabActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_tab);
        if (savedInstanceState == null) {
            ArticleTabFragment fragment = new ArticleTabFragment();
            // Shown at once, as a pager shows its current page; the fragment loads its tabs then.
            fragment.setUserVisibleHint(true);
            getSupportFragmentManager().beginTransaction().add(R.id.article_tab_container_fl, fragment).commit();
        }
    }
}
