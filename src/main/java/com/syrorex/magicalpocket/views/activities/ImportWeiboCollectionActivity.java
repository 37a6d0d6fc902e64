/*
 * One import button drives the presenter. A click starts the Weibo sign-in through UMShareAPI,
 * whose result comes back through onActivityResult, and the presenter then calls the view methods
 * below. getAuthorizationSuccess asks for the favourites. startImporting locks the button, and
 * importSuccess or importFailed unlock it and show the outcome in the status text. onDestroy calls
 * stop on the presenter.
 */
package com.syrorex.magicalpocket.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.presenters.ImportWeiboCollectionPresenter;
import com.syrorex.magicalpocket.views.base.BaseActivity;
import com.syrorex.magicalpocket.views.iviews.ImportWeiboCollectionView;
import com.umeng.socialize.UMShareAPI;

/**
 * Imports the user's Sina Weibo favourites: Weibo sign-in, then the import and its status polling
 * by ImportWeiboCollectionPresenter. Reached through
 * sqkoudai.com://app/openActivity/ImportWeiboCollectionActivity.
 */
public class ImportWeiboCollectionActivity extends BaseActivity implements ImportWeiboCollectionView, View.OnClickListener {

    TextView import_weibo_status_tv;
    TextView import_weibo_btn;
    private ImportWeiboCollectionPresenter importWeiboCollectionPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_import_weibo_collection);
        import_weibo_status_tv = (TextView) findViewById(R.id.import_weibo_status_tv);
        import_weibo_btn = (TextView) findViewById(R.id.import_weibo_btn);
        import_weibo_btn.setOnClickListener(this);
        findViewById(R.id.common_title_return_imgBtn).setOnClickListener(this);
        importWeiboCollectionPresenter = new ImportWeiboCollectionPresenter(this, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.import_weibo_btn:
                importWeiboCollectionPresenter.sinaAuthorization(UMShareAPI.get(this));
                break;
            case R.id.common_title_return_imgBtn:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The sign-in result is passed on to UMShareAPI here, which needs it to finish the Weibo
        // authorization.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        importWeiboCollectionPresenter.stop();
    }

    /**
     * The presenter hands over the Weibo name, the avatar and, last, the sign-in token.
     */
    @Override
    public void getAuthorizationSuccess(String uid, String access_token, String expires_in) {
        // Only the third argument goes on to the presenter; the first two are not used here.
        importWeiboCollectionPresenter.getWeiboFavorites(expires_in);
    }

    @Override
    public void startImporting(String cookie) {
        // The button stays disabled while an import runs, so it can't be started twice; both
        // outcomes below enable it again.
        import_weibo_btn.setEnabled(false);
        import_weibo_status_tv.setText("正在导入微博收藏…");
    }

    @Override
    public void importSuccess() {
        import_weibo_btn.setEnabled(true);
        import_weibo_status_tv.setText("微博收藏已导入");
    }

    @Override
    public void importFailed(String errorMsg) {
        import_weibo_btn.setEnabled(true);
        // The presenter's message is shown unchanged.
        import_weibo_status_tv.setText(errorMsg);
    }
}
