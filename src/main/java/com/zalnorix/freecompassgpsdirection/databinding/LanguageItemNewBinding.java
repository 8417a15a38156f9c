/*
 * Wraps one row view of the language_item_new layout, exposing its parent container, the language
 * name text and the select icon. inflate creates the row and hands its root to bind, and bind
 * throws on the first of the three IDs it cannot find, so a built instance always holds all three
 * views.
 */
package com.zalnorix.freecompassgpsdirection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnorix.freecompassgpsdirection.R;

public final class LanguageItemNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by ID from the root, so it is kept in a separate field from rootView even though
   * both are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout itemLanguageParent;

  @NonNull
  public final TextView languageName;

  @NonNull
  public final ImageView select;

  private LanguageItemNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemLanguageParent, @NonNull TextView languageName,
      @NonNull ImageView select) {
    this.rootView = rootView;
    this.itemLanguageParent = itemLanguageParent;
    this.languageName = languageName;
    this.select = select;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanguageItemNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanguageItemNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the row's own root is returned and then added by hand; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.language_item_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanguageItemNewBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out with id still set to the missing view's ID; for example, a row
    // without R.id.select reports that ID.
    missingId: {
      id = R.id.item_language_parent;
      ConstraintLayout itemLanguageParent = ViewBindings.findChildViewById(rootView, id);
      if (itemLanguageParent == null) {
        break missingId;
      }

      id = R.id.language_name;
      TextView languageName = ViewBindings.findChildViewById(rootView, id);
      if (languageName == null) {
        break missingId;
      }

      id = R.id.select;
      ImageView select = ViewBindings.findChildViewById(rootView, id);
      if (select == null) {
        break missingId;
      }

      // The cast requires the root given to bind to be a ConstraintLayout.
      return new LanguageItemNewBinding((ConstraintLayout) rootView, itemLanguageParent,
          languageName, select);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
