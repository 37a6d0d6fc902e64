package com.syrorex.magicalpocket.common;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import java.util.LinkedList;
import java.util.concurrent.ThreadLocalRandom;

public class NumAnim {

    // builds a rising sequence of values from half of num up to num
    private static Integer[] splitnum(int num, int count) {
        ThreadLocalRandom cur = ThreadLocalRandom.current();

        int half = num / 2;
        LinkedList<Integer> numbers = new LinkedList<>();
        numbers.add(half);
        // Each step adds a random amount in [1, num / 10), or exactly 1 when num / 10 is at most
        // 1, capped at num - 5, until half is within 5 of num. For example, num 100 starts at 50
        // and climbs by up to 9 per step, stopping at 95 at most.
        while (true) {
            int div = num / 10;
            if (div <= 1) {
                div = 2;
            }
            int next = cur.nextInt(1, div);
            System.out.println("next:" + next);
            if (num - half <= 5) {
                break;
            }
            half = Math.min(half + next, num - 5);
            numbers.add(half);

        }
        // The tail repeats num - 4 to num - 1 ten times each and then ends on num, so the count
        // slows before settling.
        for (int i = 0; i < 10; i++) {
            numbers.add(num - 4);
        }

        for (int i = 0; i < 10; i++) {
            numbers.add(num - 3);
        }

        for (int i = 0; i < 10; i++) {
            numbers.add(num - 2);
        }

        for (int i = 0; i < 10; i++) {
            numbers.add(num - 1);
        }
        numbers.add(num);

        return numbers.toArray(new Integer[0]);
    }

    public static Typeface getTypeface(Context context, String assetPath)  {
        return Typeface.createFromAsset(context.getAssets(), assetPath);
    }

    static class Counter implements Runnable {
        private final TextView view;
        private Integer[] nums;
        private int index = 0;
        private long pertime;

        Counter(TextView v, Integer[] nums, long duration) {
            this.view = v;
            this.nums = nums;

            // Uses integer division. For example, 2000 ms over 50 values gives 40 ms per value.
            pertime = duration / nums.length;
        }


        @Override
        public void run() {
            if (index > nums.length - 1) {
                view.removeCallbacks(this);
                return;
            }

            view.setText(nums[index++] + "");
            // Removing before posting keeps at most one pending run, even if run is started again
            // while already scheduled.
            view.removeCallbacks(this);
            view.postDelayed(this, pertime);
        }
    }
}
