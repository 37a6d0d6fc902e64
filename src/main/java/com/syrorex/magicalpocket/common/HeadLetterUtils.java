/*
 * Maps a lowercase letter or "#" to an avatar background drawable, falling back to the unknown
 * drawable for any other key. The table is filled once when the class loads and is only read
 * afterwards.
 */
package com.syrorex.magicalpocket.common;

import com.syrorex.magicalpocket.R;

import java.util.HashMap;
import java.util.Map;

public class HeadLetterUtils {
    //缓存首字母
    private static Map<String, Integer> headMap = new HashMap<>();

    static {
        // "#" and any unmatched key both resolve to iv_unknown, giving 26 letter drawables plus
        // the fallback.
        headMap.put("a", R.drawable.iv_a);
        headMap.put("b", R.drawable.iv_b);
        headMap.put("c", R.drawable.iv_c);
        headMap.put("d", R.drawable.iv_d);
        headMap.put("e", R.drawable.iv_e);
        headMap.put("f", R.drawable.iv_f);
        headMap.put("g", R.drawable.iv_g);
        headMap.put("h", R.drawable.iv_h);
        headMap.put("i", R.drawable.iv_i);
        headMap.put("j", R.drawable.iv_j);
        headMap.put("k", R.drawable.iv_k);
        headMap.put("l", R.drawable.iv_l);
        headMap.put("m", R.drawable.iv_m);
        headMap.put("n", R.drawable.iv_n);
        headMap.put("o", R.drawable.iv_o);
        headMap.put("p", R.drawable.iv_p);
        headMap.put("q", R.drawable.iv_q);
        headMap.put("r", R.drawable.iv_r);
        headMap.put("s", R.drawable.iv_s);
        headMap.put("t", R.drawable.iv_t);
        headMap.put("u", R.drawable.iv_u);
        headMap.put("v", R.drawable.iv_v);
        headMap.put("w", R.drawable.iv_w);
        headMap.put("x", R.drawable.iv_x);
        headMap.put("y", R.drawable.iv_y);
        headMap.put("z", R.drawable.iv_z);
        headMap.put("#", R.drawable.iv_unknown);
    }

    /**
     * 根据首字母获取对应的头像背景
     *
     * @param letter 首字母
     */
    public static int getLetterRes(String letter) {
        // Lookup is case-sensitive. "A", "ab", and null are not found and return iv_unknown. Reads
        // are serialized on the class lock.
        synchronized (HeadLetterUtils.class) {
            if (headMap.containsKey(letter)) {
                return headMap.get(letter);
            } else {
                //没有匹配上
                return R.drawable.iv_unknown;
            }
        }
    }
}
