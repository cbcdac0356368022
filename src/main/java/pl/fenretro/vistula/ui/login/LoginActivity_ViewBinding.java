/*
 * Extends the base activity binding with LoginActivity's four input views and three buttons. The
 * constructor lets the base class bind its own views first, then assigns the fields and attaches
 * debouncing click listeners that forward to LoginActivity.onClick. unbind reverses this: it
 * clears the fields and listeners, then releases the base bindings last.
 */
package pl.fenretro.vistula.ui.login;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import pl.fenretro.vistula.R;
import pl.fenretro.vistula.ui.base.BaseAppActivity_ViewBinding;

public class LoginActivity_ViewBinding extends BaseAppActivity_ViewBinding {
    private LoginActivity target;

    private View loginView;
    private View registerView;
    private View remindView;

    public LoginActivity_ViewBinding(LoginActivity target) {
        // Searches the whole window, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        // The base bindings come first, so the base views are ready before the subclass fields are
        // set.
        super(target, source);

        this.target = target;

        View view;
        // Each lookup throws if the view is missing or has a different type, naming the field in
        // the message.
        target._email = Utils.findRequiredViewAsType(source, R.id.login_email, "field '_email'", EditText.class);
        target._password = Utils.findRequiredViewAsType(source, R.id.login_password, "field '_password'", TextInputEditText.class);
        target._passwordLayout = Utils.findRequiredViewAsType(source, R.id.login_password_layout, "field '_passwordLayout'", TextInputLayout.class);
        target._emailLayout = Utils.findRequiredViewAsType(source, R.id.login_email_layout, "field '_emailLayout'", TextInputLayout.class);
        // All three buttons go to the same onClick, which tells them apart by view id.
        view = Utils.findRequiredView(source, R.id.login_login, "method 'onClick'");
        loginView = view;
        // Debouncing stops a quick double tap from starting two logins or opening two screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_register, "method 'onClick'");
        registerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_remind, "method 'onClick'");
        remindView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local so the field can be cleared before the views are released. A second
        // call finds the field null and throws.
        LoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target._email = null;
        target._password = null;
        target._passwordLayout = null;
        target._emailLayout = null;
        loginView.setOnClickListener(null);
        loginView = null;
        registerView.setOnClickListener(null);
        registerView = null;
        remindView.setOnClickListener(null);
        remindView = null;

        // Called last so the base class releases its own bindings after this class's views have
        // been cleared.
        super.unbind();
    }
}
