/*
 * Binds the views of the activity_main layout to typed final fields so callers reach each one
 * without repeated lookups. Callers either inflate the layout through one of the two inflate
 * methods, which pass the new root to bind, or hand an existing root straight to bind. bind looks
 * up every required view by id in a fixed order and builds the binding only when all lookups
 * succeed; the first missing view ends the process with a NullPointerException that names it. The
 * root must be a ConstraintLayout, and it is stored both as the private root and as mainActivity.
 */
package pl.fenretro.vistula.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.fenretro.vistula.R;

/**
 * Instances are immutable: every field is final and set once by the private constructor, so a
 * binding always reflects the views found when bind ran.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same cast root here and to mainActivity, so both fields
   * hold one object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView basketBadgeText;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView2;

  /**
   * Not found by id like the other fields: bind casts the root view itself into this field.
   */
  @NonNull
  public final ConstraintLayout mainActivity;

  @NonNull
  public final ConstraintLayout mainBack;

  @NonNull
  public final ImageView mainBasket;

  @NonNull
  public final FragmentContainerView mainFrameLayout;

  @NonNull
  public final ImageView mainHome;

  @NonNull
  public final ImageView mainMenu;

  @NonNull
  public final ConstraintLayout mainNoInternet;

  @NonNull
  public final Button mainNoInternetRetry;

  @NonNull
  public final Button mainNoInternetSettings;

  @NonNull
  public final ImageView mainPerson;

  @NonNull
  public final ImageView mainSearch;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, so no field of a
   * constructed binding is null.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull TextView basketBadgeText,
      @NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView,
      @NonNull ImageView imageView2, @NonNull ConstraintLayout mainActivity,
      @NonNull ConstraintLayout mainBack, @NonNull ImageView mainBasket,
      @NonNull FragmentContainerView mainFrameLayout, @NonNull ImageView mainHome,
      @NonNull ImageView mainMenu, @NonNull ConstraintLayout mainNoInternet,
      @NonNull Button mainNoInternetRetry, @NonNull Button mainNoInternetSettings,
      @NonNull ImageView mainPerson, @NonNull ImageView mainSearch, @NonNull TextView textView,
      @NonNull TextView textView2) {
    this.rootView = rootView;
    this.basketBadgeText = basketBadgeText;
    this.constraintLayout = constraintLayout;
    this.imageView = imageView;
    this.imageView2 = imageView2;
    this.mainActivity = mainActivity;
    this.mainBack = mainBack;
    this.mainBasket = mainBasket;
    this.mainFrameLayout = mainFrameLayout;
    this.mainHome = mainHome;
    this.mainMenu = mainMenu;
    this.mainNoInternet = mainNoInternet;
    this.mainNoInternetRetry = mainNoInternetRetry;
    this.mainNoInternetSettings = mainNoInternetSettings;
    this.mainPerson = mainPerson;
    this.mainSearch = mainSearch;
    this.textView = textView;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent to take layout params from, and the root stays
    // detached from any hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here while still supplying the parent lets the parent provide layout params,
    // and makes inflate return the layout's own root rather than the parent, which is what bind
    // needs.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // A true attachToParent needs a non-null parent; with a null parent, addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Reaching the return at the end of this block means every view was found; any break skips it
    // and falls through to the throw below.
    missingId: {
      id = R.id.basket_badge_text;
      TextView basketBadgeText = ViewBindings.findChildViewById(rootView, id);
      if (basketBadgeText == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      // No id is set for this step because the root is cast rather than looked up; a root that is
      // not a ConstraintLayout fails here with a ClassCastException, not the missing-view message.
      ConstraintLayout mainActivity = (ConstraintLayout) rootView;

      id = R.id.main_back;
      ConstraintLayout mainBack = ViewBindings.findChildViewById(rootView, id);
      if (mainBack == null) {
        break missingId;
      }

      id = R.id.main_basket;
      ImageView mainBasket = ViewBindings.findChildViewById(rootView, id);
      if (mainBasket == null) {
        break missingId;
      }

      id = R.id.main_frame_layout;
      FragmentContainerView mainFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainFrameLayout == null) {
        break missingId;
      }

      id = R.id.main_home;
      ImageView mainHome = ViewBindings.findChildViewById(rootView, id);
      if (mainHome == null) {
        break missingId;
      }

      id = R.id.main_menu;
      ImageView mainMenu = ViewBindings.findChildViewById(rootView, id);
      if (mainMenu == null) {
        break missingId;
      }

      id = R.id.main_no_internet;
      ConstraintLayout mainNoInternet = ViewBindings.findChildViewById(rootView, id);
      if (mainNoInternet == null) {
        break missingId;
      }

      id = R.id.main_no_internet_retry;
      Button mainNoInternetRetry = ViewBindings.findChildViewById(rootView, id);
      if (mainNoInternetRetry == null) {
        break missingId;
      }

      id = R.id.main_no_internet_settings;
      Button mainNoInternetSettings = ViewBindings.findChildViewById(rootView, id);
      if (mainNoInternetSettings == null) {
        break missingId;
      }

      id = R.id.main_person;
      ImageView mainPerson = ViewBindings.findChildViewById(rootView, id);
      if (mainPerson == null) {
        break missingId;
      }

      id = R.id.main_search;
      ImageView mainSearch = ViewBindings.findChildViewById(rootView, id);
      if (mainSearch == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // The same cast as for mainActivity, repeated for the private root field.
      return new ActivityMainBinding((ConstraintLayout) rootView, basketBadgeText, constraintLayout,
          imageView, imageView2, mainActivity, mainBack, mainBasket, mainFrameLayout, mainHome,
          mainMenu, mainNoInternet, mainNoInternetRetry, mainNoInternetSettings, mainPerson,
          mainSearch, textView, textView2);
    }
    // id still holds the lookup that failed. Turning it into its resource name makes the message
    // name the view, for example "pl.fenretro.vistula:id/main_back".
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported: if main_frame_layout and main_home are both absent,
    // the lookup order stops at main_frame_layout, and the message names only that id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
