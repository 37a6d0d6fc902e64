/*
 * Shows a timed loading bar that fills from 0 to 100 and then opens the channel page URL in a
 * content activity. onCreate reads the tagId and pindaoPageUrl arguments. lazyLoad, replayed from
 * onCreateView if the views were not yet bound, starts the fill once. A background thread sends
 * one message per step, 10 ms apart, to handler, which updates the bar. At 100, the activity opens
 * if the page is showing, and 500 ms later the bar is swapped for a text that opens it again when
 * tapped.
 */
package com.syrorex.magicalpocket.views.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.activities.PindaoHtmlContentActivity;
import com.syrorex.magicalpocket.views.base.BaseFragment;
import com.syrorex.magicalpocket.views.custom_views.ProgressViewHorizontal;

public class PindaoArticleHtmlProgressFragment extends BaseFragment {


    RelativeLayout article_progress_rl;

    LinearLayout article_progress_ll;


    ProgressViewHorizontal progress;
    TextView article_progress_tv;




    private View mView = null;

    private boolean doLazyLoad = false;
    private String pindaoPageUrl;

    //pageParams的数据
    private int pindaoId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // getArguments must be non-null; a missing tagId gives 0, and a missing pindaoPageUrl
        // gives null.
        pindaoId = getArguments().getInt("tagId");
        pindaoPageUrl = getArguments().getString("pindaoPageUrl");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initMaidianParams() {
        // pageParams is inherited from BaseFragment; this adds the channel id to the page's
        // statistics.
        pageParams.put("pindaoId",pindaoId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_pingdao_article_html_progress, container, false);
        ButterKnife.bind(this, mView);

        if (doLazyLoad) {
            doLazyLoad = false;
            lazyLoad();
        }
        return mView;
    }

    private void initView() {
        // With a maximum of 100, the loop sends 101 messages (i = 0 to 100), about 1 s in all at
        // 10 ms each.
        progress.setMaxCount(100f);

        new Thread(new Runnable() {// 创建线程
            @Override
            public void run() {
                for (int i = 0; i <= progress.getMaxCount(); i++) {
                    // A fresh Message per step: arg1 carries the step and what 0 selects the
                    // handler's update branch.
                    Message message = new Message();
                    message.arg1 = i;
                    message.what = 0;
                    handler.sendMessage(message);
                    try {
                        // An interrupt is only logged; the loop goes on with the next step.
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * Ensures the progress thread starts only once, however often lazyLoad is called.
     */
    private boolean hasLoadInitData;
    @Override
    public void lazyLoad() {
        if (progress != null) {
            if (!hasLoadInitData) {
                hasLoadInitData = true;
                initView();
            }
        } else {
            doLazyLoad = true;
        }
        // The stat and pageShow are set even when the views are not yet bound.
        sendPageViewStatDelay();
        pageShow = true;
    }


    /**
     * True from lazyLoad until onInvisible; it controls whether reaching 100 opens the content
     * activity automatically.
     */
    private boolean pageShow;

    @Override
    public void onInvisible() {
        super.onInvisible();
        pageShow = false;
        removePageViewStatDelay();
    }
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.article_progress_tv:
                openContentActivity();
                break;
        }
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                progress.setCurrentCount(msg.arg1);
                // Step 100 is the last one, because the maximum count is 100.
                if(msg.arg1 == 100){
                    if (pageShow){
                        openContentActivity();
                    }
                    // After 500 ms the progress row is hidden and the tappable text shown, whether
                    // or not the activity was opened.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            article_progress_rl.setBackgroundResource(R.drawable.article_progress_bg);
                            article_progress_ll.setVisibility(View.GONE);
                            article_progress_tv.setVisibility(View.VISIBLE);

                        }
                    },500);

                }
            }
        }
    };


    /**
     * Used both for the automatic open at 100 and for taps on the progress text.
     */
    private void openContentActivity(){
        Intent intent = new Intent(getActivity(),PindaoHtmlContentActivity.class);
        intent.putExtra("contentType", 1);
        intent.putExtra("url", pindaoPageUrl);
        intent.putExtra("title", "美物书城");
        startActivity(intent);

    }

}
