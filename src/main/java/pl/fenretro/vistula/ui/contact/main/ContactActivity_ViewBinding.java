/*
 * Binds ContactActivity's three view fields to their layout ids after the base class binds its
 * own, and clears them again on unbind. The single-argument constructor uses the window's decor
 * view as the search root.
 */
package pl.fenretro.vistula.ui.contact.main;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import pl.fenretro.vistula.R;
import pl.fenretro.vistula.ui.base.BaseAppActivity_ViewBinding;

public class ContactActivity_ViewBinding extends BaseAppActivity_ViewBinding
{
    private ContactActivity target;



    public ContactActivity_ViewBinding(ContactActivity target)
    {
        this( target, target.getWindow().getDecorView() );
    }//ContactActivity_ViewBinding(ContactActivity)



    public ContactActivity_ViewBinding(ContactActivity target, View source)
    {
        super( target, source );

        this.target = target;

        // Each lookup throws if the id is missing from the layout or has a different view type,
        // naming the field in the message.
        target._newTicket = Utils.findRequiredViewAsType( source, R.id.contact_new_ticket, "field '_newTicket'", TextView.class );
        target._recycler = Utils.findRequiredViewAsType( source, R.id.threads_recycler, "field '_recycler'", RecyclerView.class );
	    target._threads_no_threads = Utils.findRequiredViewAsType(source, R.id.threads_no_threads, "field '_threads_no_threads'", TextView.class);
    }//ContactActivity_ViewBinding(ContactActivity, View)



    @Override
    public void unbind()
    {
        ContactActivity target = this.target;
        // A second unbind throws, since target is cleared on the first.
        if(target == null)
            throw new IllegalStateException( "Bindings already cleared." );

        this.target = null;

        target._newTicket = null;
        target._recycler = null;
        target._threads_no_threads = null;

        // This class's fields are cleared before the base class unbinds its own.
        super.unbind();
    }//unbind()
}//ContactActivity_ViewBinding
