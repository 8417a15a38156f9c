/*
 * Holds a banner block's FrameLayout root, the container a banner ad goes into, and a shimmer
 * placeholder that pages show and hide around ad loading. Screens reach it through their own
 * bindings. bind requires ad_view_container and then shimmerEffect, and throws naming the first
 * one it cannot find.
 */
package com.zalnorix.freecompassgpsdirection.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.zalnorix.freecompassgpsdirection.R;

/**
 * The banner block: a shimmer placeholder and the container that receives the banner.
 */
public final class ShimmerSmallAllBannerLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final ShimmerFrameLayout shimmerEffect;

  private ShimmerSmallAllBannerLayoutBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout adViewContainer, @NonNull ShimmerFrameLayout shimmerEffect) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.shimmerEffect = shimmerEffect;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerSmallAllBannerLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that a break leaves the ID of the absent view for the error
    // message; shimmerEffect is looked up only after the container is found.
    missingId: {
      id = R.id.ad_view_container;
      FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.shimmerEffect;
      ShimmerFrameLayout shimmerEffect = ViewBindings.findChildViewById(rootView, id);
      if (shimmerEffect == null) {
        break missingId;
      }

      // The root passed in must be a FrameLayout, as the cast requires.
      return new ShimmerSmallAllBannerLayoutBinding((FrameLayout) rootView, adViewContainer, shimmerEffect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
