/*
 * Finds the checkbox and name label of a UserRegulationView when ButterKnife.bind runs in
 * onInitalize, and nulls both on unbind.
 */
package pl.fenretro.vistula.ui.views;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.fenretro.vistula.R;

public class UserRegulationView_ViewBinding implements Unbinder {
  private UserRegulationView target;

  public UserRegulationView_ViewBinding(UserRegulationView target) {
    this(target, target);
  }

  public UserRegulationView_ViewBinding(UserRegulationView target, View source) {
    this.target = target;

    // Both ids must exist in the view's inflated layout, or binding throws with the quoted field
    // name.
    target._check = Utils.findRequiredViewAsType(source, R.id.regulation_checkBox, "field '_check'", CheckBox.class);
    target._text = Utils.findRequiredViewAsType(source, R.id.regulation_textView, "field '_text'", TextView.class);
  }

  @Override
  public void unbind() {
    UserRegulationView target = this.target;
    // The first unbind nulls target, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._check = null;
    target._text = null;
  }
}
