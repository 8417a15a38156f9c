/*
 * Wraps the root of fragment_compass without looking up any child views. bind only casts the given
 * view to LinearLayout, so it throws ClassCastException for any other type; this class has no
 * inflate method.
 */
package com.zalnorix.freecompassgpsdirection.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The root of fragment_compass.
 */
public final class FragmentCompassBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentCompassBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCompassBinding bind(@NonNull View rootView) {
    return new FragmentCompassBinding((LinearLayout) rootView);
  }
}
