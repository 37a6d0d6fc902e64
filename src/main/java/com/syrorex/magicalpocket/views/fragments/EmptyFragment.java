/*
 * Inflates the plain R.layout.fragment layout into the container without attaching it, and adds no
 * behaviour of its own beyond BaseFragment.
 */
package com.syrorex.magicalpocket.views.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syrorex.magicalpocket.R;
import com.syrorex.magicalpocket.views.base.BaseFragment;

public class EmptyFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment,container,false);
    }
}
