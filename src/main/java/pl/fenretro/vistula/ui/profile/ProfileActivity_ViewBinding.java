/*
 * Wires ProfileActivity's views after the base activity's own bindings. It looks up the name,
 * e-mail and card texts and the join view, and gives the join and logout views debouncing
 * listeners that call the activity's onClick with the tapped view. It keeps both clicked views so
 * unbind can detach their listeners, then clears the activity's fields and lets the base binding
 * clear its own.
 */
package pl.fenretro.vistula.ui.profile;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.fenretro.vistula.R;
import pl.fenretro.vistula.ui.base.BaseAppActivity_ViewBinding;

/**
 * Binds the profile's texts and sends the join and logout buttons to the activity's onClick.
 */
public class ProfileActivity_ViewBinding extends BaseAppActivity_ViewBinding {
    private ProfileActivity target;

    private View viewProfileJoin;

    private View viewProfileLogout;

    public ProfileActivity_ViewBinding(ProfileActivity target) {
        // Binds against the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
        super(target, source);

        this.target = target;

        // A required lookup fails with an exception naming the field when the layout lacks the id.
        target._name = Utils.findRequiredViewAsType(source, R.id.profile_name, "field '_name'", TextView.class);
        target._email = Utils.findRequiredViewAsType(source, R.id.profile_email, "field '_email'", TextView.class);
        target._card = Utils.findRequiredViewAsType(source, R.id.profile_card, "field '_card'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.profile_join, "field '_join' and method 'onClick'");
        target._join = view;
        viewProfileJoin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.profile_logout, "method 'onClick'");
        viewProfileLogout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ProfileActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind fail at the null check instead of touching
        // cleared fields.
        this.target = null;

        target._name = null;
        target._email = null;
        target._card = null;
        target._join = null;

        viewProfileJoin.setOnClickListener(null);
        viewProfileJoin = null;
        viewProfileLogout.setOnClickListener(null);
        viewProfileLogout = null;

        super.unbind();
    }
}
