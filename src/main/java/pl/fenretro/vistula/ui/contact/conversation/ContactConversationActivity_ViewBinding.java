/*
 * Connects ContactConversationActivity's four view fields to the views with matching ids and
 * releases them again. The one-argument constructor searches the window's decor view; the
 * two-argument one lets the base binding set its own fields first, then looks up each id and fails
 * if a view is missing or of another type. unbind clears this class's fields before passing on to
 * the base unbind.
 */
package pl.fenretro.vistula.ui.contact.conversation;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import pl.fenretro.vistula.R;
import pl.fenretro.vistula.ui.base.BaseAppActivity_ViewBinding;

public class ContactConversationActivity_ViewBinding extends BaseAppActivity_ViewBinding
{
    private ContactConversationActivity target;

     public ContactConversationActivity_ViewBinding(ContactConversationActivity target) {
        this(target, target.getWindow().getDecorView());
    }


    public ContactConversationActivity_ViewBinding(ContactConversationActivity target, View view) {
        super(target, view);
        this.target = target;

         target._content = Utils.findRequiredViewAsType(view, R.id.conversation_content, "field '_content'", EditText.class);
         target._title = Utils.findRequiredViewAsType(view, R.id.conversation_title, "field '_title'", TextView.class);
         target._sendButton = Utils.findRequiredViewAsType(view, R.id.conversation_send, "field '_sendButton'", TextView.class);
         target._recycler = Utils.findRequiredViewAsType(view, R.id.conversation_recycler, "field '_recycler'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ContactConversationActivity target = this.target;
        // A second unbind throws, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target._content = null;
        target._title = null;
        target._sendButton = null;
        target._recycler = null;

        super.unbind();
    }
}
