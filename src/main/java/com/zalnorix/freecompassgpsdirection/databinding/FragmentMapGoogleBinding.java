/*
 * Wraps the view tree of the fragment_map_google layout in an object whose public fields give
 * typed access to its search view, map control icons, toolbars, banner include and the text views
 * for coordinates, times, direction and distance. Callers obtain an instance either through
 * inflate, which inflates the layout and passes the new root to bind, or by calling bind on a root
 * that is already inflated. bind looks up each required child by ID in a fixed order and throws on
 * the first one it cannot find, so an instance is only built once every reference has been found.
 * All fields are final and set once in the private constructor, and the object keeps no other
 * state.
 */
package com.zalnorix.freecompassgpsdirection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnorix.freecompassgpsdirection.R;

public final class FragmentMapGoogleBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind casts the view it receives to
   * RelativeLayout, so the layout's top element must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SearchView idSearchView;

  @NonNull
  public final ImageView imgBackButton;

  @NonNull
  public final ImageView ivBalanceMap;

  @NonNull
  public final ImageView ivBallMaps;

  @NonNull
  public final ImageView ivCompassMap;

  @NonNull
  public final ImageView ivDownMap;

  @NonNull
  public final ImageView ivLocationMap;

  @NonNull
  public final ImageView ivSearchMaps;

  @NonNull
  public final ImageView ivShareMap;

  @NonNull
  public final ImageView ivShowTitle;

  @NonNull
  public final ImageView ivTypeMap;

  @NonNull
  public final ImageView ivZoomInMaps;

  @NonNull
  public final ImageView ivZoomOutMaps;

  @NonNull
  public final LinearLayout llDirection;

  @NonNull
  public final LinearLayout llMyLocation;

  @NonNull
  public final LinearLayout llToolbar;

  @NonNull
  public final ConstraintLayout loToolbar;

  /**
   * Holds a nested binding rather than a view: bind finds the included root under R.id.mainbanner
   * and wraps it with ShimmerSmallAllBannerLayoutBinding.bind, so the banner's own children are
   * reached through this object.
   */
  @NonNull
  public final ShimmerSmallAllBannerLayoutBinding mainbanner;

  @NonNull
  public final RelativeLayout rlBundle;

  @NonNull
  public final RelativeLayout rlShowTitle;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvDirectionMap;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvGmtTime;

  @NonNull
  public final TextView tvHanding;

  @NonNull
  public final TextView tvLat1;

  @NonNull
  public final TextView tvLat2;

  @NonNull
  public final TextView tvLat3;

  @NonNull
  public final TextView tvLocalTime;

  @NonNull
  public final TextView tvLon1;

  @NonNull
  public final TextView tvLon2;

  @NonNull
  public final TextView tvLon3;

  @NonNull
  public final TextView tvNameLocation;

  @NonNull
  public final TextView tvNumberDirection;

  @NonNull
  public final TextView tvSendSms;

  /**
   * Private, so bind is the only way to create an instance, and it calls this only after every
   * lookup has returned non-null; the argument order here must match the call at the end of bind
   * exactly, because many neighbouring parameters share a type and a swap would still compile.
   */
  private FragmentMapGoogleBinding(@NonNull RelativeLayout rootView, @NonNull SearchView idSearchView,
      @NonNull ImageView imgBackButton, @NonNull ImageView ivBalanceMap,
      @NonNull ImageView ivBallMaps, @NonNull ImageView ivCompassMap,
      @NonNull ImageView ivDownMap, @NonNull ImageView ivLocationMap,
      @NonNull ImageView ivSearchMaps, @NonNull ImageView ivShareMap,
      @NonNull ImageView ivShowTitle, @NonNull ImageView ivTypeMap,
      @NonNull ImageView ivZoomInMaps, @NonNull ImageView ivZoomOutMaps,
      @NonNull LinearLayout llDirection, @NonNull LinearLayout llMyLocation,
      @NonNull LinearLayout llToolbar, @NonNull ConstraintLayout loToolbar,
      @NonNull ShimmerSmallAllBannerLayoutBinding mainbanner, @NonNull RelativeLayout rlBundle,
      @NonNull RelativeLayout rlShowTitle, @NonNull TextView textViewTitle, @NonNull TextView tvDay,
      @NonNull TextView tvDirectionMap, @NonNull TextView tvDistance, @NonNull TextView tvGmtTime,
      @NonNull TextView tvHanding, @NonNull TextView tvLat1, @NonNull TextView tvLat2,
      @NonNull TextView tvLat3, @NonNull TextView tvLocalTime, @NonNull TextView tvLon1,
      @NonNull TextView tvLon2, @NonNull TextView tvLon3, @NonNull TextView tvNameLocation,
      @NonNull TextView tvNumberDirection, @NonNull TextView tvSendSms) {
    this.rootView = rootView;
    this.idSearchView = idSearchView;
    this.imgBackButton = imgBackButton;
    this.ivBalanceMap = ivBalanceMap;
    this.ivBallMaps = ivBallMaps;
    this.ivCompassMap = ivCompassMap;
    this.ivDownMap = ivDownMap;
    this.ivLocationMap = ivLocationMap;
    this.ivSearchMaps = ivSearchMaps;
    this.ivShareMap = ivShareMap;
    this.ivShowTitle = ivShowTitle;
    this.ivTypeMap = ivTypeMap;
    this.ivZoomInMaps = ivZoomInMaps;
    this.ivZoomOutMaps = ivZoomOutMaps;
    this.llDirection = llDirection;
    this.llMyLocation = llMyLocation;
    this.llToolbar = llToolbar;
    this.loToolbar = loToolbar;
    this.mainbanner = mainbanner;
    this.rlBundle = rlBundle;
    this.rlShowTitle = rlShowTitle;
    this.textViewTitle = textViewTitle;
    this.tvDay = tvDay;
    this.tvDirectionMap = tvDirectionMap;
    this.tvDistance = tvDistance;
    this.tvGmtTime = tvGmtTime;
    this.tvHanding = tvHanding;
    this.tvLat1 = tvLat1;
    this.tvLat2 = tvLat2;
    this.tvLat3 = tvLat3;
    this.tvLocalTime = tvLocalTime;
    this.tvLon1 = tvLon1;
    this.tvLon2 = tvLon2;
    this.tvLon3 = tvLon3;
    this.tvNameLocation = tvNameLocation;
    this.tvNumberDirection = tvNumberDirection;
    this.tvSendSms = tvSendSms;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapGoogleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapGoogleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false so the inflater returns the layout's own root
    // rather than the parent; the root is then added by hand below, which means bind always
    // receives the layout root whichever way attachToParent is set.
    View root = inflater.inflate(R.layout.fragment_map_google, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapGoogleBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID whose lookup
    // failed, which is what the error message below reports.
    int id;
    // Each step stores the ID before searching, and a null result breaks out of this block,
    // skipping every later lookup and the return; for example, if iv_ball_maps is absent, id stays
    // R.id.iv_ball_maps and the views already found are discarded.
    missingId: {
      id = R.id.idSearchView;
      SearchView idSearchView = ViewBindings.findChildViewById(rootView, id);
      if (idSearchView == null) {
        break missingId;
      }

      id = R.id.imgBackButton;
      ImageView imgBackButton = ViewBindings.findChildViewById(rootView, id);
      if (imgBackButton == null) {
        break missingId;
      }

      id = R.id.iv_balance_map;
      ImageView ivBalanceMap = ViewBindings.findChildViewById(rootView, id);
      if (ivBalanceMap == null) {
        break missingId;
      }

      id = R.id.iv_ball_maps;
      ImageView ivBallMaps = ViewBindings.findChildViewById(rootView, id);
      if (ivBallMaps == null) {
        break missingId;
      }

      id = R.id.iv_compass_map;
      ImageView ivCompassMap = ViewBindings.findChildViewById(rootView, id);
      if (ivCompassMap == null) {
        break missingId;
      }

      id = R.id.iv_down_map;
      ImageView ivDownMap = ViewBindings.findChildViewById(rootView, id);
      if (ivDownMap == null) {
        break missingId;
      }

      id = R.id.iv_location_map;
      ImageView ivLocationMap = ViewBindings.findChildViewById(rootView, id);
      if (ivLocationMap == null) {
        break missingId;
      }

      id = R.id.iv_search_maps;
      ImageView ivSearchMaps = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchMaps == null) {
        break missingId;
      }

      id = R.id.iv_share_map;
      ImageView ivShareMap = ViewBindings.findChildViewById(rootView, id);
      if (ivShareMap == null) {
        break missingId;
      }

      id = R.id.iv_show_title;
      ImageView ivShowTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivShowTitle == null) {
        break missingId;
      }

      id = R.id.iv_type_map;
      ImageView ivTypeMap = ViewBindings.findChildViewById(rootView, id);
      if (ivTypeMap == null) {
        break missingId;
      }

      id = R.id.iv_zoom_in_maps;
      ImageView ivZoomInMaps = ViewBindings.findChildViewById(rootView, id);
      if (ivZoomInMaps == null) {
        break missingId;
      }

      id = R.id.iv_zoom_out_maps;
      ImageView ivZoomOutMaps = ViewBindings.findChildViewById(rootView, id);
      if (ivZoomOutMaps == null) {
        break missingId;
      }

      id = R.id.ll_direction;
      LinearLayout llDirection = ViewBindings.findChildViewById(rootView, id);
      if (llDirection == null) {
        break missingId;
      }

      id = R.id.ll_my_location;
      LinearLayout llMyLocation = ViewBindings.findChildViewById(rootView, id);
      if (llMyLocation == null) {
        break missingId;
      }

      id = R.id.ll_toolbar;
      LinearLayout llToolbar = ViewBindings.findChildViewById(rootView, id);
      if (llToolbar == null) {
        break missingId;
      }

      id = R.id.lo_toolbar;
      ConstraintLayout loToolbar = ViewBindings.findChildViewById(rootView, id);
      if (loToolbar == null) {
        break missingId;
      }

      id = R.id.mainbanner;
      // Looked up as a plain View because it is the root of an included layout; its children are
      // then resolved by the nested binding's bind, which fails on its own if one of them is
      // missing.
      View mainbanner = ViewBindings.findChildViewById(rootView, id);
      if (mainbanner == null) {
        break missingId;
      }
      ShimmerSmallAllBannerLayoutBinding binding_mainbanner = ShimmerSmallAllBannerLayoutBinding.bind(mainbanner);

      id = R.id.rl_bundle;
      RelativeLayout rlBundle = ViewBindings.findChildViewById(rootView, id);
      if (rlBundle == null) {
        break missingId;
      }

      id = R.id.rl_show_title;
      RelativeLayout rlShowTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlShowTitle == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_direction_map;
      TextView tvDirectionMap = ViewBindings.findChildViewById(rootView, id);
      if (tvDirectionMap == null) {
        break missingId;
      }

      id = R.id.tvDistance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_gmt_time;
      TextView tvGmtTime = ViewBindings.findChildViewById(rootView, id);
      if (tvGmtTime == null) {
        break missingId;
      }

      id = R.id.tv_handing;
      TextView tvHanding = ViewBindings.findChildViewById(rootView, id);
      if (tvHanding == null) {
        break missingId;
      }

      id = R.id.tv_lat1;
      TextView tvLat1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLat1 == null) {
        break missingId;
      }

      id = R.id.tv_lat2;
      TextView tvLat2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLat2 == null) {
        break missingId;
      }

      id = R.id.tv_lat3;
      TextView tvLat3 = ViewBindings.findChildViewById(rootView, id);
      if (tvLat3 == null) {
        break missingId;
      }

      id = R.id.tv_local_time;
      TextView tvLocalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLocalTime == null) {
        break missingId;
      }

      id = R.id.tv_lon1;
      TextView tvLon1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLon1 == null) {
        break missingId;
      }

      id = R.id.tv_lon2;
      TextView tvLon2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLon2 == null) {
        break missingId;
      }

      id = R.id.tv_lon3;
      TextView tvLon3 = ViewBindings.findChildViewById(rootView, id);
      if (tvLon3 == null) {
        break missingId;
      }

      id = R.id.tv_name_location;
      TextView tvNameLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvNameLocation == null) {
        break missingId;
      }

      id = R.id.tv_number_direction;
      TextView tvNumberDirection = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberDirection == null) {
        break missingId;
      }

      id = R.id.tv_send_sms;
      TextView tvSendSms = ViewBindings.findChildViewById(rootView, id);
      if (tvSendSms == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if the root
      // passed in is not a RelativeLayout.
      return new FragmentMapGoogleBinding((RelativeLayout) rootView, idSearchView, imgBackButton,
          ivBalanceMap, ivBallMaps, ivCompassMap, ivDownMap, ivLocationMap, ivSearchMaps, ivShareMap,
          ivShowTitle, ivTypeMap, ivZoomInMaps, ivZoomOutMaps, llDirection, llMyLocation, llToolbar,
          loToolbar, binding_mainbanner, rlBundle, rlShowTitle, textViewTitle, tvDay, tvDirectionMap,
          tvDistance, tvGmtTime, tvHanding, tvLat1, tvLat2, tvLat3, tvLocalTime, tvLon1, tvLon2,
          tvLon3, tvNameLocation, tvNumberDirection, tvSendSms);
    }
    // Converts the numeric ID left by the failed lookup into its full resource name, so the
    // exception reads, for example, "Missing required view with ID: <package>:id/tv_lat2" rather
    // than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
