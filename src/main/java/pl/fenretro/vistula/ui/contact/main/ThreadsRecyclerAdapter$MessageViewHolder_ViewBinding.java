/*
 * Binds the title view of a thread row for ThreadsRecyclerAdapter.MessageViewHolder by the
 * contact_title id, and clears it again on unbind.
 */
package pl.fenretro.vistula.ui.contact.main;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.fenretro.vistula.R;

public class ThreadsRecyclerAdapter$MessageViewHolder_ViewBinding implements Unbinder
{
  private ThreadsRecyclerAdapter.MessageViewHolder target;

  public ThreadsRecyclerAdapter$MessageViewHolder_ViewBinding(ThreadsRecyclerAdapter.MessageViewHolder target,
      View source)
  {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.contact_title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind()
  {
    ThreadsRecyclerAdapter.MessageViewHolder target = this.target;
    // Unbinding twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}
