/*
 * Assigns the activity's two list views from the inflated layout after the base binding has done
 * its own, and clears them again on unbind.
 */
package pl.fenretro.vistula.ui.messages.list;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import pl.fenretro.vistula.R;
import pl.fenretro.vistula.ui.base.BaseAppActivity_ViewBinding;

/**
 * Binds the messages list and its empty label on top of the base activity's bindings.
 */
public class MessagesListActivity_ViewBinding extends BaseAppActivity_ViewBinding {
    private MessagesListActivity target;

    public MessagesListActivity_ViewBinding(MessagesListActivity target) {
        // With no view given, the window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    public MessagesListActivity_ViewBinding(MessagesListActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, naming
        // the field in the message.
        target._recycler = Utils.findRequiredViewAsType(source, R.id.messages_recycler, "field '_recycler'", RecyclerView.class);
        target._noMessages = Utils.findRequiredViewAsType(source, R.id.messages_no_messages, "field '_noMessages'", TextView.class);
    }

    @Override
    public void unbind() {
        MessagesListActivity target = this.target;
        // A second unbind throws; this class's fields are cleared before the base bindings are
        // released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target._recycler = null;
        target._noMessages = null;

        super.unbind();
    }
}
