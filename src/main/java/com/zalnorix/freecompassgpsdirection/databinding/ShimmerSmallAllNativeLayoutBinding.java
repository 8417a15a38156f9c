/*
 * Holds a native ad block under a FrameLayout root: a ConstraintLayout background, a nested
 * binding for the native ad frame, and a shimmer placeholder. bind resolves them in the order
 * constraintAds, nativeView1, shimmerEffect. Because nativeView1 is bound through
 * NativeSmallAdBinding, its own fl_native_ads frame must exist too. Any absent view ends the
 * lookup with a NullPointerException naming it.
 */
package com.zalnorix.freecompassgpsdirection.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.zalnorix.freecompassgpsdirection.R;

/**
 * The native ad block: a rounded background, a shimmer placeholder and the native ad frame.
 */
public final class ShimmerSmallAllNativeLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout constraintAds;

  @NonNull
  public final NativeSmallAdBinding nativeView1;

  @NonNull
  public final ShimmerFrameLayout shimmerEffect;

  private ShimmerSmallAllNativeLayoutBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout constraintAds, @NonNull NativeSmallAdBinding nativeView1, @NonNull ShimmerFrameLayout shimmerEffect) {
    this.rootView = rootView;
    this.constraintAds = constraintAds;
    this.nativeView1 = nativeView1;
    this.shimmerEffect = shimmerEffect;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerSmallAllNativeLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each break keeps the failing ID in id; later views are not searched.
    missingId: {
      id = R.id.constraintAds;
      ConstraintLayout constraintAds = ViewBindings.findChildViewById(rootView, id);
      if (constraintAds == null) {
        break missingId;
      }

      id = R.id.nativeView1;
      View nativeView1 = ViewBindings.findChildViewById(rootView, id);
      if (nativeView1 == null) {
        break missingId;
      }
      // An exception here comes from the nested bind and names fl_native_ads rather than an ID of
      // this layout.
      NativeSmallAdBinding binding_nativeView1 = NativeSmallAdBinding.bind(nativeView1);

      id = R.id.shimmerEffect;
      ShimmerFrameLayout shimmerEffect = ViewBindings.findChildViewById(rootView, id);
      if (shimmerEffect == null) {
        break missingId;
      }

      return new ShimmerSmallAllNativeLayoutBinding((FrameLayout) rootView, constraintAds, binding_nativeView1, shimmerEffect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
