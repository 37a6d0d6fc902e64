/*
 * Drives a star-rating row of ImageViews. One method sets the first num stars to the selected
 * drawable and the rest to the unselected one; the other plays a scale pulse on those same first
 * num stars.
 */
package com.syrorex.magicalpocket.common;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.widget.ImageView;

import com.syrorex.magicalpocket.R;

import java.util.List;

public class GoodStartUtils {

    /**
     * num <= 0 clears all stars and num >= size selects all. Example: with 5 stars and num 3,
     * indices 0-2 are selected and 3-4 are not.
     */
    public static void updateStart(List<ImageView> stars, int num) {
        for (int i = 0; i < stars.size(); i++) {
            if (i < num) {
                stars.get(i).setImageResource(R.drawable.good_store_select);
            } else {
                stars.get(i).setImageResource(R.drawable.good_store_select_n);
            }
        }
    }


    public static void starAnimation(List<ImageView> stars, int num) {
        for (int i = 0; i < stars.size(); i++) {
            if (i < num) {
                // Each star gets its own AnimatorSet that scales 1 → 1.5 → 1 on both axes over 600
                // ms. All sets start in the same loop, so the stars pulse together.
                AnimatorSet ats = new AnimatorSet();
                ats.playTogether(ObjectAnimator.ofFloat(stars.get(i), "scaleX", 1f, 1.5f, 1f),
                        ObjectAnimator.ofFloat(stars.get(i), "scaleY", 1f, 1.5f, 1f));
                ats.setDuration(600).start();
            }
        }
    }
}
