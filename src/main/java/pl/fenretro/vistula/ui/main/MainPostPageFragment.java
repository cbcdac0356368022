/*
 * Shows one section as a tappable image page in a pager. newInstance packs the section and
 * category into the fragment arguments, onCreate unpacks them, and onCreateView loads the image of
 * the section's first content item with a progress bar until the load ends. A tap opens the
 * section's destination link through the hosting shop activity, or externally when the host is not
 * one. With no link it asks the navigation host to show the section's post.
 */
package pl.fenretro.vistula.ui.main;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import org.parceler.Parcels;

import pl.fenretro.vistula.R;
import pl.fenretro.vistula.helpers.IntentsHelper;
import pl.fenretro.vistula.model.Section;
import pl.fenretro.vistula.ui.base.IShopActivity;
import pl.fenretro.vistula.ui.interfaces.INavigation;

public class MainPostPageFragment extends Fragment implements View.OnClickListener {
    public static final String SECTION_PARAM = "SECTION_PARAM";
    public static final String ID_PARAM = "ID_PARAM";
    public static final String CATEGORY_PARAM = "CATEGORY_PARAM";

    @BindView(R.id.page_fragment_main_post_image) ImageView _image;
    @BindView(R.id.page_fragment_main_post_progress) ProgressBar _progress;

    private INavigation _navigation;
    private IShopActivity _shopActivity;

    /**
     * _id comes from the section's postId, not from the arguments.
     */
    private int _id, _category;
    private Section _section;

    public static MainPostPageFragment newInstance(Section section, int category) {

        MainPostPageFragment fragment = new MainPostPageFragment();
        Bundle args = new Bundle();
        // Parceler wraps the section so it fits in the Bundle. onCreate unwraps it under the same
        // key, and the arguments survive recreation by the pager.
        args.putParcelable(SECTION_PARAM, Parcels.wrap(section));
        args.putInt(CATEGORY_PARAM, category);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the arguments set by newInstance. A fragment created any other way has no
        // arguments and fails here.
        _section = Parcels.unwrap(getArguments().getParcelable(SECTION_PARAM));
        _category = getArguments().getInt(CATEGORY_PARAM);
        _id = _section.postId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.page_fragment_main_post, container, false);
        ButterKnife.bind(this, view);
        // Only the first content item is loaded. getContent must be non-empty and start with a
        // Content. The progress bar hides on success and on failure. Returning false lets Glide
        // set the drawable into the image itself.
        Glide.with(getContext()).load(_section.getContent().get(0).getContentAddr())
        .listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                _progress.setVisibility(View.GONE);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                _progress.setVisibility(View.GONE);
                return false;
            }
        })
        .into(_image);
        _image.setOnClickListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both host interfaces are optional. Each is kept only if the context implements it, and
        // onClick checks them for null before use.
        if (context instanceof INavigation) {
            _navigation = (INavigation) context;
        }
        if (context instanceof IShopActivity) {
            _shopActivity = (IShopActivity) context;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onClick(View v) {
        // A non-empty destination URL takes priority over opening the post, and the shop activity
        // route keeps the link inside the app.
        if (!TextUtils.isEmpty(_section.getDestUrl())) {
            if (_shopActivity != null) {
                _shopActivity.showInMagnifyingGlass(_section.getDestUrl());
            } else {
                IntentsHelper.goToInternetAddress(getContext(), _section.getDestUrl());
            }
            return;
        }
        if (_navigation != null) {
            _navigation.showPost(_category, _id);
        }
    }
}
