/*
 * Connects RegisterActivity to its layout. Each annotated field is looked up by id in the source
 * view and cast to its expected type, and the register button gets a debouncing click listener
 * that forwards to target.onClick. Required lookups fail when an id is absent, and the quoted
 * field name appears in the failure message. unbind undoes all of this by nulling the fields and
 * the listener, and it refuses a second call.
 */
package pl.fenretro.vistula.ui.register;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

import pl.fenretro.vistula.R;
import pl.fenretro.vistula.ui.base.BaseAppActivity_ViewBinding;

public class RegisterActivity_ViewBinding extends BaseAppActivity_ViewBinding {
  private RegisterActivity target;

  private View registerView;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set when
   * this runs.
   */
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    super(target, source);

    this.target = target;

    target._email = Utils.findRequiredViewAsType(source, R.id.register_email, "field '_email'", EditText.class);
    target._password1 = Utils.findRequiredViewAsType(source, R.id.register_password, "field '_password1'", EditText.class);
    target._password2 = Utils.findRequiredViewAsType(source, R.id.register_password2, "field '_password2'", EditText.class);
    target._name = Utils.findRequiredViewAsType(source, R.id.register_name, "field '_name'", EditText.class);
    target._surname = Utils.findRequiredViewAsType(source, R.id.register_surname, "field '_surname'", EditText.class);
    target._regulationsLayout = Utils.findRequiredViewAsType(source, R.id.register_regulations_layout, "field '_regulationsLayout'", LinearLayout.class);
    target._password2Layout = Utils.findRequiredViewAsType(source, R.id.register_password2_layout, "field '_password2Layout'", TextInputLayout.class);
    target._passwordLayout = Utils.findRequiredViewAsType(source, R.id.register_password_layout, "field '_passwordLayout'", TextInputLayout.class);
    View view = Utils.findRequiredView(source, R.id.register_register, "method 'onClick'");
    registerView = view;
    // The debouncing listener drops a click that follows another one too closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._email = null;
    target._password1 = null;
    target._password2 = null;
    target._name = null;
    target._surname = null;
    target._regulationsLayout = null;
    target._password2Layout = null;
    target._passwordLayout = null;

    // The listener holds the activity, so clearing it releases that reference.
    registerView.setOnClickListener(null);
    registerView = null;

    super.unbind();
  }
}
