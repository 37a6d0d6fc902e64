/*
 * Hosts the footprint list fragment below a titled header, with a Lottie animation. The activity
 * subscribes to the UI bus, where a GetFootPrintResponse event either plays and shows the
 * animation or pauses and hides it, and it unsubscribes in onDestroy.
 */
package com.syrorex.magicalpocket.views.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.base.BaseActivity;
import com.syrorex.magicalpocket.views.fragments.MyFootPrintListFragment;
import com.syrorex.magicalpocket.views.responses.MarkViewResponse;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.FragmentUtil;
import com.squareup.otto.Subscribe;

public class MyFootPrintActivity extends BaseActivity {
    TextView common_title_tv;
    LottieAnimationView animationView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_foot_print);
        ButterKnife.bind(this);
        BusProvider.getUiBusInstance().register(this);
        common_title_tv.setText("我的足迹");
        // replace removes whatever fragment my_foot_print_fl already holds before adding the new
        // one, so fragments do not stack in that container.
        FragmentUtil.replaceFragment(this.getSupportFragmentManager(),R.id.my_foot_print_fl,new MyFootPrintListFragment());
        //动画设置
        animationView.playAnimation();
    }

    public void OnClick(View v){
        if(v.getId() == R.id.common_title_return_imgBtn){
            finish();
        }
    }

    @Subscribe
    public void getFootPrintResponse(MarkViewResponse.GetFootPrintResponse response){
        // When show is true the animation plays and becomes visible; when it is false the
        // animation pauses and GONE removes it from the layout.
        if (response.show){
            animationView.playAnimation();
            animationView.setVisibility(View.VISIBLE);
        }else {
            animationView.pauseAnimation();
            animationView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusProvider.getUiBusInstance().unregister(this);
    }
}
