/*
 * Feeds a post's sections into a RecyclerView, one row per section, where each row is a fixed
 * container holding one section view. A holder builds its section view through the factory on its
 * first bind and afterwards only calls reuse with the new section. Because the view type is the
 * section type, a recycled holder is only handed sections of the type its view was built for. Row
 * taps go back to the click callback as adapter positions.
 */
package pl.fenretro.vistula.ui.post;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import pl.fenretro.vistula.R;
import pl.fenretro.vistula.model.Post;
import pl.fenretro.vistula.model.Section;
import pl.fenretro.vistula.ui.views.sections.BasePostView;

public class PostRecyclerAdapter extends RecyclerView.Adapter<PostRecyclerAdapter.PostViewHolder> {

    class PostViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.holder_layout) public ViewGroup layout;
        public Section section;
        public int type;

        public BasePostView _postView;

        public PostViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (_clickInterface != null) {
                // The callback resolves this position against the post's getSectionsToPost, which
                // is also where _items was read from.
                _clickInterface.elementClick(getAdapterPosition());
            }
        }
    }

    private Post _post;
    private List<Section> _items;
    private Context _context;
    private FragmentManager _fragmentManager;
    private IPostelementClick _clickInterface;

    public PostRecyclerAdapter(Context context, Post post, FragmentManager fragmentManager, IPostelementClick clickInterface){
        _post = post;
        _items = post.getSectionsToPost();
        _context = context;
        _fragmentManager = fragmentManager;
        _clickInterface = clickInterface;
    }

    @Override
    public PostViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_post_view, parent, false);
        PostViewHolder vh = new PostViewHolder(v);
        vh.type = viewType;
        return vh;
    }

    @Override
    public void onBindViewHolder(PostViewHolder holder, int position) {
        Section section = _items.get(position);
        holder.section = section;
        // Adding the view only on the first bind keeps exactly one section view in each container.
        if (holder._postView == null) {
            holder._postView = PostElementsFactory.getHitoryElementView(section, _context, _post, _fragmentManager);
            holder.layout.addView(holder._postView);
        } else {
            holder._postView.reuse(section);
        }
    }

    @Override
    public int getItemCount() {
        return _items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With sections [TEXT, VIDEO, TEXT], rows 0 and 2 share a view pool, and row 1 never
        // receives a text holder.
        return _items.get(position).getSectionType();
    }
}
