/*
 * Thin subclass of DiscoveryPagerAdapter whose constructor passes the fragment manager, tab
 * fragments and their Tag list unchanged to the parent.
 */
package com.syrorex.magicalpocket.views.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.zalteria.model.database.bean.Tag;

import java.util.ArrayList;
import java.util.List;

public class HaowuTabAdapter extends DiscoveryPagerAdapter {

    public HaowuTabAdapter(FragmentManager fm, ArrayList<Fragment> fragments, List<Tag> tagList) {
        super(fm, fragments, tagList);
    }

}
