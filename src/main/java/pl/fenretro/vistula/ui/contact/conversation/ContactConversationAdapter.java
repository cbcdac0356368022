/*
 * Turns the activity's list of conversation elements into RecyclerView rows. getItemViewType asks
 * each element for its type, onCreateViewHolder maps that type to a layout and a matching holder,
 * and onBindViewHolder hands the element to that holder's bind. The list is kept by reference and
 * never copied here, so the owner's additions appear after a notify call.
 */
package pl.fenretro.vistula.ui.contact.conversation;

import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import pl.fenretro.vistula.R;
import pl.fenretro.vistula.model.conversation.IConversationElement;

public class ContactConversationAdapter extends RecyclerView.Adapter<ContactConversationAdapter.ConversationViewHolder> {

    private List<IConversationElement> _items;

    public ContactConversationAdapter(List<IConversationElement> items) {
        _items = items;
    }

    // View types: 0 closed, 1 date, 2 operator, 3 user; unknown types fall back to date
    @Override
    public ConversationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Two switches must stay in step: this one picks the layout, and the one after inflation
        // picks the holder class, since each holder looks up ids that exist only in its own
        // layout.
        int layout;

        switch (viewType) {
            case IConversationElement.DATE:
                layout = R.layout.holder_conversation_date;
                break;
            case IConversationElement.USER:
                layout = R.layout.holder_conversation_user;
                break;
            case IConversationElement.OPERATOR:
                layout = R.layout.holder_conversation_operator;
                break;
            case IConversationElement.CLOSED:
                layout = R.layout.holder_conversation_closed;
                break;
            default:
                layout = R.layout.holder_conversation_date;
                break;
        }

        // Inflating with attachToRoot false lets the RecyclerView attach the row itself while
        // still applying the parent's layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);

        switch (viewType) {
            case IConversationElement.DATE:
                return new ConversationHolderDate(view);
            case IConversationElement.USER:
                return new ConversationHolderUser(view);
            case IConversationElement.OPERATOR:
                return new ConversationHolderOperator(view);
            case IConversationElement.CLOSED:
                return new ConversationHolderClosed(view);
            // Falls back to a date holder to match the default layout above, so an unknown type
            // still gets a view that contains conversation_date.
            default:
                return new ConversationHolderDate(view);
        }
    }

    @Override
    public void onBindViewHolder(ConversationViewHolder holder, int position) {
        holder.bind(_items.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        // The value returned here arrives as viewType in onCreateViewHolder.
        return _items.get(position).getItemType();
    }

    @Override
    public int getItemCount() {
        return _items.size();
    }

    /**
     * Base for every row; bind runs for each position shown, possibly on a recycled holder, so
     * each subclass must set all of its content there.
     */
    abstract class ConversationViewHolder extends RecyclerView.ViewHolder {
        public ConversationViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void bind(IConversationElement element);
    }

    class ConversationHolderDate extends ConversationViewHolder {
        @BindView(R.id.conversation_date)
        TextView date;

        public ConversationHolderDate(View itemView) {
            super(itemView);
            // Binds the date field from this holder's own row view; the closed holder skips this
            // step because it has no fields to bind.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bind(IConversationElement element) {
            date.setText(element.getContent());
        }
    }

    class ConversationHolderUser extends ConversationViewHolder {
        @BindView(R.id.conversation_message)
        TextView message;

        public ConversationHolderUser(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bind(IConversationElement element) {
            message.setText(element.getContent());
        }
    }

    class ConversationHolderOperator extends ConversationViewHolder {
        @BindView(R.id.conversation_message)
        TextView message;

        public ConversationHolderOperator(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bind(IConversationElement element) {
            // Set on each bind so that link spans in operator text respond to taps; user bubbles
            // do not set it.
            message.setMovementMethod(LinkMovementMethod.getInstance());
            message.setText(element.getContent());
        }
    }

    /**
     * The closed row shows only what its layout holds, so bind ignores the element.
     */
    class ConversationHolderClosed extends ConversationViewHolder {
        public ConversationHolderClosed(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(IConversationElement element) {
        }
    }

}
