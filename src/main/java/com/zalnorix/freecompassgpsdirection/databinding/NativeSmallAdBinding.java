/*
 * Wraps a FrameLayout root and its fl_native_ads frame, into which a native ad view can be placed.
 * This class has only bind, so it is reached through the native ad block's binding. bind throws,
 * naming fl_native_ads, if that child is absent.
 */
package com.zalnorix.freecompassgpsdirection.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zalnorix.freecompassgpsdirection.R;

/**
 * The frame that receives a native ad.
 */
public final class NativeSmallAdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flNativeAds;

  private NativeSmallAdBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flNativeAds) {
    this.rootView = rootView;
    this.flNativeAds = flNativeAds;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeSmallAdBinding bind(@NonNull View rootView) {
    int id;
    // The break leaves id at fl_native_ads so the message names it.
    missingId: {
      id = R.id.fl_native_ads;
      FrameLayout flNativeAds = ViewBindings.findChildViewById(rootView, id);
      if (flNativeAds == null) {
        break missingId;
      }

      // The root itself must be a FrameLayout for this cast.
      return new NativeSmallAdBinding((FrameLayout) rootView, flNativeAds);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
