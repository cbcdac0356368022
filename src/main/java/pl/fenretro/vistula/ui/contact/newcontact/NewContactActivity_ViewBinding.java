/*
 * Connects the contact screen's fields to views in its layout and later releases them. The
 * constructor looks up each required view by id and stores it in the activity's field. unbind
 * clears those fields and then the base bindings, and may run only once.
 */
package pl.fenretro.vistula.ui.contact.newcontact;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import pl.fenretro.vistula.R;
import pl.fenretro.vistula.ui.base.BaseAppActivity_ViewBinding;

public class NewContactActivity_ViewBinding extends BaseAppActivity_ViewBinding {
    private NewContactActivity target;

    public NewContactActivity_ViewBinding(NewContactActivity target) {
        // Without an explicit root, the window's decor view is searched, which covers the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public NewContactActivity_ViewBinding(NewContactActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws if the id is absent or the view is not of the requested type, so a
        // layout mismatch fails at bind time rather than later.
        target._name = Utils.findRequiredViewAsType(source, R.id.contact_name, "field '_name'", EditText.class);
        target._email = Utils.findRequiredViewAsType(source, R.id.contact_email, "field '_email'", EditText.class);
        target._telephone = Utils.findRequiredViewAsType(source, R.id.contact_tepephone, "field '_telephone'", EditText.class);
        target._content = Utils.findRequiredViewAsType(source, R.id.contact_content, "field '_content'", TextView.class);
        target._sendButton = Utils.findRequiredViewAsType(source, R.id.contact_send, "field '_sendButton'", TextView.class);
        target._title = Utils.findRequiredViewAsType(source, R.id.contact_title, "field '_title'", EditText.class);
    }

    @Override
    public void unbind() {
        NewContactActivity target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The send button's listener is set by the activity itself, so no listener is removed
        // here.
        target._name = null;
        target._email = null;
        target._telephone = null;
        target._content = null;
        target._sendButton = null;
        target._title = null;

        super.unbind();
    }
}
