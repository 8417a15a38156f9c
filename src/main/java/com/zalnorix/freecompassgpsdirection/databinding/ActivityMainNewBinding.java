/*
 * Holds the back button and the embedded native ad block of activity_main_new, found by ID once
 * when the binding is made. Both inflate overloads lead to bind. bind looks up each required
 * child, wraps the ad block in its own binding, and throws if any child is absent, so callers get
 * either every view or an exception.
 */
package com.zalnorix.freecompassgpsdirection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zalnorix.freecompassgpsdirection.R;

/**
 * Views of activity_main_new that the language picker reads through the binding.
 */
public final class ActivityMainNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ShimmerSmallAllNativeLayoutBinding mainNative;

  private ActivityMainNewBinding(@NonNull LinearLayout rootView, @NonNull ImageView back, @NonNull ShimmerSmallAllNativeLayoutBinding mainNative) {
    this.rootView = rootView;
    this.back = back;
    this.mainNative = mainNative;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument lets the parent supply layout parameters without attaching; the addView
    // below decides attachment, and bind then runs on the inflated root.
    View root = inflater.inflate(R.layout.activity_main_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainNewBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the ID that was
    // not found, so the single error path below can name it.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.mainNative;
      View mainNative = ViewBindings.findChildViewById(rootView, id);
      if (mainNative == null) {
        break missingId;
      }
      // The ad block is bound through its own binding, which requires its background, shimmer and
      // native frame views and throws for them.
      ShimmerSmallAllNativeLayoutBinding binding_mainNative = ShimmerSmallAllNativeLayoutBinding.bind(mainNative);

      return new ActivityMainNewBinding((LinearLayout) rootView, back, binding_mainNative);
    }
    // getResourceName turns the missing ID into its full resource name, in package:type/entry
    // form, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
