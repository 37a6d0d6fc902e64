/*
 * A borderless loading dialog that cannot be cancelled and pulses two image views with separate
 * animations while it is on screen. onCreate binds the views and loads both animations. The show
 * listener then starts the animations and the dismiss listener clears them, so they run only
 * between show and dismiss.
 */
package com.syrorex.magicalpocket.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.syrorex.magicalpocket.R;

public class BreathLampDialog extends Dialog {

    private Context context;
    ImageView loading_breath_lamp1;
    ImageView loading_breath_lamp2;
    private Animation animationBreath1,animationBreath2;

    public BreathLampDialog(Context context) {
        super(context, R.style.dialog_no_bg);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_breath_lamp);
        ButterKnife.bind(this);
        // Neither the back key nor outside taps close it, so the owner must call dismiss to remove
        // it.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        getWindow().setGravity(Gravity.CENTER);

        animationBreath1 = AnimationUtils.loadAnimation(context, R.anim.anim_search_breath_lamp1);
        animationBreath2 = AnimationUtils.loadAnimation(context, R.anim.anim_search_breath_lamp2);

        // These listeners are set in onCreate, which runs during the first show, and the show
        // event is sent afterwards, so onShow still fires for that first show.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                loading_breath_lamp1.clearAnimation();
                loading_breath_lamp2.clearAnimation();
            }
        });
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                loading_breath_lamp1.startAnimation(animationBreath1);
                loading_breath_lamp2.startAnimation(animationBreath2);
            }
        });
    }
}
