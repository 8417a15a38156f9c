/*
 * Renders a second static info page through view binding. onCreateView inflates into the binding
 * field, runs HelperResizer's getheightandwidth, and gives the icon view to setSize with 1080 by
 * 1080. It then returns the binding's root, and onCreate adds nothing beyond super.
 */
package com.zalnorix.freecompassgpsdirection.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.zalnorix.freecompassgpsdirection.HelperResizer;
import com.zalnorix.freecompassgpsdirection.databinding.FragmentInfo2Binding;

public class Info2Fragment extends Fragment {

    FragmentInfo2Binding binding;

    public Info2Fragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The false attach flag leaves attaching the returned root to the fragment manager.
        binding = FragmentInfo2Binding.inflate(inflater, container, false);

        HelperResizer.getheightandwidth(getContext());
        HelperResizer.setSize(binding.icon, 1080, 1080, true);


        return binding.getRoot();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
