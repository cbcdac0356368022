/*
 * Looks up the row's three TextViews by id in the view the holder was created for, failing fast if
 * one is missing, and nulls them again on unbind.
 */
package pl.fenretro.vistula.ui.messages.list;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.fenretro.vistula.R;

/**
 * Binds a message row's title, lead and date.
 */
public class MessagesRecyclerAdapter$MessageViewHolder_ViewBinding implements Unbinder {
  private MessagesRecyclerAdapter.MessageViewHolder target;

  public MessagesRecyclerAdapter$MessageViewHolder_ViewBinding(MessagesRecyclerAdapter.MessageViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when its id is absent from the row layout or is not a TextView.
    target.title = Utils.findRequiredViewAsType(source, R.id.message_title, "field 'title'", TextView.class);
    target.lead = Utils.findRequiredViewAsType(source, R.id.message_lead, "field 'lead'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.message_date, "field 'date'", TextView.class);
  }

  @Override
  public void unbind() {
    MessagesRecyclerAdapter.MessageViewHolder target = this.target;
    // Clearing target first makes a repeated unbind throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.lead = null;
    target.date = null;
  }
}
