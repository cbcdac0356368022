/*
 * Shows a list of user messages in a RecyclerView. Each row gets the message's title, lead and
 * formatted date, and the title and lead fonts are picked from the supplied TypefaceList by
 * whether the message is read. Row views are inflated from holder_message, and the holder's text
 * views are bound by ButterKnife. A tap on a row is passed to the IPostelementClick callback as
 * the row's position, which the caller maps back to its own list.
 */
package pl.fenretro.vistula.ui.messages.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import pl.fenretro.vistula.R;
import pl.fenretro.vistula.helpers.MessagesHelper;
import pl.fenretro.vistula.model.UserMessage;
import pl.fenretro.vistula.ui.post.IPostelementClick;

/**
 * One row per message: title, lead and date, in the read or unread fonts.
 */
public class MessagesRecyclerAdapter extends RecyclerView.Adapter<MessagesRecyclerAdapter.MessageViewHolder> {

    /**
     * Kept as given and read at bind time, so positions here match the caller's list.
     */
    private final List<UserMessage> _items;
    private final IPostelementClick _clickInterface;
    private final TypefaceList _typefaces;

    public MessagesRecyclerAdapter(List<UserMessage> items, IPostelementClick clickInterface, TypefaceList typefaces) {
        _items = items;
        _clickInterface = clickInterface;
        _typefaces = typefaces;
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_message, parent, false);
        return new MessageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MessageViewHolder holder, int position) {
        UserMessage message = _items.get(position);
        holder.title.setText(message.getTitle());
        holder.lead.setText(message.getLead());
        holder.date.setText(MessagesHelper.formatDate(message.getDateTime()));
        // A font is set on every bind in both cases because holders are reused: a row that last
        // showed a read message must get the unread fonts back.
        holder.title.setTypeface(message.isRead() ? _typefaces.titleRead : _typefaces.title);
        holder.lead.setTypeface(message.isRead() ? _typefaces.leadRead : _typefaces.lead);
    }

    @Override
    public int getItemCount() {
        return _items.size();
    }

    class MessageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.message_title)
        TextView title;

        @BindView(R.id.message_lead)
        TextView lead;

        @BindView(R.id.message_date)
        TextView date;

        MessageViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The listener is set once per holder, and the position is read when the tap happens
            // rather than at bind time, so it stays correct after the holder is reused for another
            // row.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    _clickInterface.elementClick(getAdapterPosition());
                }
            });
        }
    }
}
