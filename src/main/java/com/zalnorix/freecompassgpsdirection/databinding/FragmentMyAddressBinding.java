/*
 * Wraps the view tree of the fragment_my_address layout, giving typed access to its copy and back
 * icons, toolbar, banner include, the address text and the latitude and longitude views. inflate
 * creates the layout and passes its root to bind, and bind can also be called on an existing root.
 * bind resolves each child by ID in a fixed order and throws on the first one missing, so a
 * finished instance never holds a null reference.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnorix.freecompassgpsdirection.R;

public final class FragmentMyAddressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imCopyAddress;

  @NonNull
  public final ImageView imgBackButton;

  @NonNull
  public final LinearLayout layoutData;

  @NonNull
  public final LinearLayout llAddressShareLocation;

  @NonNull
  public final ConstraintLayout loToolbar;

  /**
   * Holds the nested banner binding built in bind from the view under R.id.mainbanner, not the
   * view itself.
   */
  @NonNull
  public final ShimmerSmallAllBannerLayoutBinding mainbanner;

  /**
   * Typed as ImageView: bind assigns the result of the lookup for R.id.rl_address_copy_location to
   * this type, so that view must be an ImageView in the layout or the assignment fails with
   * ClassCastException.
   */
  @NonNull
  public final ImageView rlAddressCopyLocation;

  @NonNull
  public final RelativeLayout rlCopyAddress;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView tvAddressLocation;

  @NonNull
  public final TextView tvLatSub;

  @NonNull
  public final TextView tvLonSub;

  @NonNull
  public final TextView txtAddress;

  @NonNull
  public final TextView txtAddressLat;

  @NonNull
  public final TextView txtAddressLong;

  @NonNull
  public final LinearLayout viewLati;

  /**
   * Only bind calls this, after all lookups succeed; the argument order must match the call at the
   * end of bind.
   */
  private FragmentMyAddressBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imCopyAddress, @NonNull ImageView imgBackButton,
      @NonNull LinearLayout layoutData, @NonNull LinearLayout llAddressShareLocation,
      @NonNull ConstraintLayout loToolbar, @NonNull ShimmerSmallAllBannerLayoutBinding mainbanner,
      @NonNull ImageView rlAddressCopyLocation, @NonNull RelativeLayout rlCopyAddress,
      @NonNull TextView textViewTitle, @NonNull TextView tvAddressLocation,
      @NonNull TextView tvLatSub, @NonNull TextView tvLonSub, @NonNull TextView txtAddress,
      @NonNull TextView txtAddressLat, @NonNull TextView txtAddressLong,
      @NonNull LinearLayout viewLati) {
    this.rootView = rootView;
    this.imCopyAddress = imCopyAddress;
    this.imgBackButton = imgBackButton;
    this.layoutData = layoutData;
    this.llAddressShareLocation = llAddressShareLocation;
    this.loToolbar = loToolbar;
    this.mainbanner = mainbanner;
    this.rlAddressCopyLocation = rlAddressCopyLocation;
    this.rlCopyAddress = rlCopyAddress;
    this.textViewTitle = textViewTitle;
    this.tvAddressLocation = tvAddressLocation;
    this.tvLatSub = tvLatSub;
    this.tvLonSub = tvLonSub;
    this.txtAddress = txtAddress;
    this.txtAddressLat = txtAddressLat;
    this.txtAddressLong = txtAddressLong;
    this.viewLati = viewLati;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout's own root comes back; it is then added to parent by hand,
    // which requires parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_my_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyAddressBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so that after a break it names the view that was not found.
    int id;
    // A null result from any lookup breaks out of this block and skips the constructor call; for
    // example, if txt_address is missing, id stays R.id.txt_address.
    missingId: {
      id = R.id.im_copy_address;
      ImageView imCopyAddress = ViewBindings.findChildViewById(rootView, id);
      if (imCopyAddress == null) {
        break missingId;
      }

      id = R.id.imgBackButton;
      ImageView imgBackButton = ViewBindings.findChildViewById(rootView, id);
      if (imgBackButton == null) {
        break missingId;
      }

      id = R.id.layout_data;
      LinearLayout layoutData = ViewBindings.findChildViewById(rootView, id);
      if (layoutData == null) {
        break missingId;
      }

      id = R.id.ll_address_share_location;
      LinearLayout llAddressShareLocation = ViewBindings.findChildViewById(rootView, id);
      if (llAddressShareLocation == null) {
        break missingId;
      }

      id = R.id.lo_toolbar;
      ConstraintLayout loToolbar = ViewBindings.findChildViewById(rootView, id);
      if (loToolbar == null) {
        break missingId;
      }

      id = R.id.mainbanner;
      // The included banner root is fetched as a plain View and handed to the nested binding,
      // whose own bind checks the banner's children.
      View mainbanner = ViewBindings.findChildViewById(rootView, id);
      if (mainbanner == null) {
        break missingId;
      }
      ShimmerSmallAllBannerLayoutBinding binding_mainbanner = ShimmerSmallAllBannerLayoutBinding.bind(mainbanner);

      id = R.id.rl_address_copy_location;
      ImageView rlAddressCopyLocation = ViewBindings.findChildViewById(rootView, id);
      if (rlAddressCopyLocation == null) {
        break missingId;
      }

      id = R.id.rl_copy_address;
      RelativeLayout rlCopyAddress = ViewBindings.findChildViewById(rootView, id);
      if (rlCopyAddress == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.tv_address_location;
      TextView tvAddressLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressLocation == null) {
        break missingId;
      }

      id = R.id.tv_lat_sub;
      TextView tvLatSub = ViewBindings.findChildViewById(rootView, id);
      if (tvLatSub == null) {
        break missingId;
      }

      id = R.id.tv_lon_sub;
      TextView tvLonSub = ViewBindings.findChildViewById(rootView, id);
      if (tvLonSub == null) {
        break missingId;
      }

      id = R.id.txt_address;
      TextView txtAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtAddress == null) {
        break missingId;
      }

      id = R.id.txt_address_lat;
      TextView txtAddressLat = ViewBindings.findChildViewById(rootView, id);
      if (txtAddressLat == null) {
        break missingId;
      }

      id = R.id.txt_address_long;
      TextView txtAddressLong = ViewBindings.findChildViewById(rootView, id);
      if (txtAddressLong == null) {
        break missingId;
      }

      id = R.id.view_lati;
      LinearLayout viewLati = ViewBindings.findChildViewById(rootView, id);
      if (viewLati == null) {
        break missingId;
      }

      // The cast requires the root given to bind to be a RelativeLayout.
      return new FragmentMyAddressBinding((RelativeLayout) rootView, imCopyAddress, imgBackButton,
          layoutData, llAddressShareLocation, loToolbar, binding_mainbanner, rlAddressCopyLocation,
          rlCopyAddress, textViewTitle, tvAddressLocation, tvLatSub, tvLonSub, txtAddress,
          txtAddressLat, txtAddressLong, viewLati);
    }
    // Turns the numeric ID of the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
