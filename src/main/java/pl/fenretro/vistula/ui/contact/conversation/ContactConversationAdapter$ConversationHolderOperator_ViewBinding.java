/*
 * Sets ConversationHolderOperator's message field to the TextView with id conversation_message
 * inside the holder's row view, failing if that view is missing or is not a TextView, and clears
 * the field again on unbind.
 */
package pl.fenretro.vistula.ui.contact.conversation;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.fenretro.vistula.R;

public class ContactConversationAdapter$ConversationHolderOperator_ViewBinding implements Unbinder {
  private ContactConversationAdapter.ConversationHolderOperator target;

  public ContactConversationAdapter$ConversationHolderOperator_ViewBinding(ContactConversationAdapter.ConversationHolderOperator target, View view) {
    this.target = target;

    target.message = Utils.findRequiredViewAsType(view, R.id.conversation_message, "field 'message'", TextView.class);
  }

  @Override
  public void unbind() {
    ContactConversationAdapter.ConversationHolderOperator target = this.target;
    // Calling unbind twice throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.message = null;
  }
}
