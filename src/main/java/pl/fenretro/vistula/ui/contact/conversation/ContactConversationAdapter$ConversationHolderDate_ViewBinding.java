/*
 * Sets ConversationHolderDate's date field to the TextView with id conversation_date inside the
 * holder's row view, failing if that view is missing or is not a TextView, and clears the field
 * again on unbind.
 */
package pl.fenretro.vistula.ui.contact.conversation;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.fenretro.vistula.R;

public class ContactConversationAdapter$ConversationHolderDate_ViewBinding implements Unbinder {
    private ContactConversationAdapter.ConversationHolderDate target;

    public ContactConversationAdapter$ConversationHolderDate_ViewBinding(ContactConversationAdapter.ConversationHolderDate target, View view) {
        this.target = target;

        target.date = Utils.findRequiredViewAsType(view, R.id.conversation_date, "field 'date'", TextView.class);
    }

    @Override
    public void unbind() {
        ContactConversationAdapter.ConversationHolderDate target = this.target;
        // Calling unbind twice throws, since the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.date = null;
    }
}
