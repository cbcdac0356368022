/*
 * Shows one post as a vertical list of its sections and opens a section's destination link when
 * its row is tapped. The post arrives through the argument bundle built by newInstance and is
 * unwrapped in onCreate. onCreateView then hands it to the recycler adapter, with this fragment as
 * the click callback. A tap comes back as a row position, which elementClick turns into a section
 * and passes either to the hosting navigation captured in onAttach or to the browser helper.
 */
package pl.fenretro.vistula.ui.post;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.parceler.Parcels;

import pl.fenretro.vistula.R;
import pl.fenretro.vistula.helpers.IntentsHelper;
import pl.fenretro.vistula.model.Post;
import pl.fenretro.vistula.model.Section;
import pl.fenretro.vistula.ui.interfaces.INavigation;

public class PostPageFragment extends Fragment implements IPostelementClick{

    public final static String POST_PARAM = "POST";

    @BindView(R.id.page_fragment_recycler)
    RecyclerView _recycler;

    private Post _post;

    private INavigation _navigation;

    public static PostPageFragment newInstance(Post post){
        PostPageFragment fragment = new PostPageFragment();
        Bundle args = new Bundle();
        args.putParcelable(POST_PARAM, Parcels.wrap(post));
        fragment.setArguments(args);
        return fragment;
    }

    private PostRecyclerAdapter _adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are only set by newInstance, so a fragment created any other way has no post
        // here.
        _post = Parcels.unwrap(getArguments().getParcelable(POST_PARAM));
    }

    @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.page_fragment_post, container, false);
        ButterKnife.bind(this, v);

        PostRecyclerAdapter adapter = new PostRecyclerAdapter(getContext(), _post, getChildFragmentManager(), this);
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so the
        // post's background color must be in a form such as #RRGGBB.
        _recycler.setBackgroundColor(Color.parseColor(_post.getBgColor()));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());

        _recycler.setLayoutManager(linearLayoutManager);
        _recycler.setAdapter(adapter);

        return v;
    }

    @Override public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void elementClick(int position) {
        Section section = _post.getSectionsToPost().get(position);
        // Taps on sections without a destination URL are ignored.
        if (!TextUtils.isEmpty(section.getDestUrl())) {
            // A host activity that implements INavigation receives the link through showInShop;
            // otherwise the link is opened as an internet address.
            if (_navigation != null) {
                _navigation.showInShop(section.getDestUrl());
            } else {
                IntentsHelper.goToInternetAddress(getContext(), section.getDestUrl());
            }
        }
    }

    @Override public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof INavigation) {
            _navigation = (INavigation) context;
        }
    }
}
