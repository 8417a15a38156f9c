/*
 * Holds the three menu text buttons and the banner block of activity_second, looked up once when
 * the binding is made. inflate always ends in bind. bind checks the children in the order
 * compassbtn, locationbtn, mainbanner, mapbtn and stops at the first absent one, throwing with its
 * resource name. Only when all four are found is the binding built, with the root cast to
 * LinearLayout.
 */
package com.zalnorix.freecompassgpsdirection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zalnorix.freecompassgpsdirection.R;

/**
 * Views of activity_second that SecondActivity reads through the binding.
 */
public final class ActivitySecondBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView compassbtn;

  @NonNull
  public final TextView locationbtn;

  @NonNull
  public final ShimmerSmallAllBannerLayoutBinding mainbanner;

  @NonNull
  public final TextView mapbtn;

  private ActivitySecondBinding(@NonNull LinearLayout rootView, @NonNull TextView compassbtn, @NonNull TextView locationbtn, @NonNull ShimmerSmallAllBannerLayoutBinding mainbanner, @NonNull TextView mapbtn) {
    this.rootView = rootView;
    this.compassbtn = compassbtn;
    this.locationbtn = locationbtn;
    this.mainbanner = mainbanner;
    this.mapbtn = mapbtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySecondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching the view; when attachToParent is true
    // the root is added explicitly before binding.
    View root = inflater.inflate(R.layout.activity_second, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySecondBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so after a break id names the view that
    // was missing; once an earlier view fails, no later view is looked up.
    missingId: {
      id = R.id.compassbtn;
      TextView compassbtn = ViewBindings.findChildViewById(rootView, id);
      if (compassbtn == null) {
        break missingId;
      }

      id = R.id.locationbtn;
      TextView locationbtn = ViewBindings.findChildViewById(rootView, id);
      if (locationbtn == null) {
        break missingId;
      }

      id = R.id.mainbanner;
      View mainbanner = ViewBindings.findChildViewById(rootView, id);
      if (mainbanner == null) {
        break missingId;
      }
      // Binding the banner block also requires its ad container and shimmer views inside it, and
      // fails with their ID if either is absent.
      ShimmerSmallAllBannerLayoutBinding binding_mainbanner = ShimmerSmallAllBannerLayoutBinding.bind(mainbanner);

      id = R.id.mapbtn;
      TextView mapbtn = ViewBindings.findChildViewById(rootView, id);
      if (mapbtn == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so bind must be given a view of that type or a
      // ClassCastException results.
      return new ActivitySecondBinding((LinearLayout) rootView, compassbtn, locationbtn, binding_mainbanner, mapbtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
