/*
 * Renders contact threads as rows showing only a title and reports taps by position to an
 * IPostelementClick. The list is kept by reference, so its order and contents are whatever the
 * caller holds; ContactActivity passes its own _threads and looks clicked positions up in that
 * same list. Typefaces and the closed colour arrive prebuilt in a TypefaceList.
 */
package pl.fenretro.vistula.ui.contact.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import pl.fenretro.vistula.R;
import pl.fenretro.vistula.model.ContactThread;
import pl.fenretro.vistula.ui.messages.list.TypefaceList;
import pl.fenretro.vistula.ui.post.IPostelementClick;

public class ThreadsRecyclerAdapter extends RecyclerView.Adapter<ThreadsRecyclerAdapter.MessageViewHolder>
{
    class MessageViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.contact_title)       TextView title;

        public MessageViewHolder(View itemView)
        {
            super( itemView );

            // Fills title once per holder; recycled holders keep this binding and only get new
            // content in onBindViewHolder.
            ButterKnife.bind( this, itemView );
        }//MessageViewHolder(View)

    }//MessageViewHolder



    /**
     * Must be non-null: getItemCount and onBindViewHolder read it without a check.
     */
    private List<ContactThread> _items;
    private IPostelementClick    _clickInterface;
    private TypefaceList        _typefaces;



    public ThreadsRecyclerAdapter(List<ContactThread> items, IPostelementClick clickInterface, TypefaceList typefaces)
    {
        _items = items;

        this._clickInterface = clickInterface;

        this._typefaces = typefaces;
    }//ThreadsRecyclerAdapter(List<ContactThread>, IPostelementClick, TypefaceList)



    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        LayoutInflater inflater = LayoutInflater.from( parent.getContext() );
        // Inflated without attaching, because RecyclerView adds the row to the parent itself.
        View rowView = inflater.inflate( R.layout.holder_contact, parent, false );

        return new MessageViewHolder( rowView );
    }//onCreateViewHolder(ViewGroup, int)



    @Override
    public void onBindViewHolder(MessageViewHolder holder, final int position)
    {
        ContactThread thread = _items.get( position );

        // Read threads use the read typeface. Among read threads, only those with status_id 3 also
        // get closedColor; every other row gets the layout's colour back, as rows are recycled.
        // Unread threads get only the unread typeface.
        holder.title.setTextColor( holder.itemView.getResources().getColor( R.color.Color_Black ) );
        if(thread.is_read)
        {
            holder.title.setTypeface( _typefaces.titleRead );
            if(thread.status_id == 3)
                holder.title.setTextColor( _typefaces.closedColor );
        }
        else
        {
            holder.title.setTypeface( _typefaces.title );
        }

        holder.title.setText(thread.subject);

        // The listener captures the position at bind time and is replaced on each rebind; with a
        // null click interface the rows ignore taps.
        holder.itemView.setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if(_clickInterface != null)
                    _clickInterface.elementClick( position );
            }
        } );
    }//onBindViewHolder(MessageViewHolder, int)



    @Override
    public int getItemCount()
    {
        return _items.size();
    }
}//ThreadsRecyclerAdapter
