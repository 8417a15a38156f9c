/*
 * Shows a static info page built with view binding. onCreateView inflates the layout into the
 * binding field, then calls HelperResizer's getheightandwidth with the context. It passes the icon
 * view to setSize with 1080 by 1080 before returning the binding's root; onCreate only calls
 * super.
 */
package com.zalnorix.freecompassgpsdirection.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zalnorix.freecompassgpsdirection.HelperResizer;
import com.zalnorix.freecompassgpsdirection.databinding.FragmentInfo1Binding;

public class Info1Fragment extends Fragment {

    FragmentInfo1Binding binding;

    public Info1Fragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The binding is inflated without attaching to the container, because the fragment manager
        // attaches the returned root.
        binding = FragmentInfo1Binding.inflate(inflater, container, false);

        HelperResizer.getheightandwidth(getContext());
        HelperResizer.setSize(binding.icon, 1080, 1080, true);

        return binding.getRoot();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

}
