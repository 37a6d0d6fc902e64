/*
 * Shows a fragment whose whole content is R.layout.fragment, inflated without attaching it to the
 * container.
 */
package com.syrorex.magicalpocket.views.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.base.BaseFragment;

public class DiscoveryFragment extends BaseFragment{

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment, container, false);
    }
}
