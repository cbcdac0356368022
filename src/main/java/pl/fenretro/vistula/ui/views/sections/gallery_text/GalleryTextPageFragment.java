/*
 * Shows one Content item as a fragment page: newInstance packs the item into the arguments,
 * onCreate unpacks it, and onCreateView inflates the page layout, binds its views, shows the title
 * and makes the image a click target that opens the item's URL. onCreate runs before onCreateView,
 * so _content is set by the time the title is read.
 */
package pl.fenretro.vistula.ui.views.sections.gallery_text;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.parceler.Parcels;

import pl.fenretro.vistula.R;
import pl.fenretro.vistula.helpers.IntentsHelper;
import pl.fenretro.vistula.model.Content;

public class GalleryTextPageFragment extends Fragment implements View.OnClickListener
{
    public static final String CONTENT_PARAM = "CONTENT_PARAM";

    @BindView(R.id.page_fragment_gallery_text_image)
    ImageView _image;

    @BindView(R.id.page_fragment_gallery_text_progress)
    ProgressBar _progress;

    @BindView(R.id.view_post_gallery_text_text)
    TextView _text;

    private Content _content;

    public static GalleryTextPageFragment newInstance(Content content)
    {
        GalleryTextPageFragment fragment = new GalleryTextPageFragment();

        Bundle args = new Bundle();
        // Parcels.wrap makes the model Parcelable so it can live in the arguments, which the
        // framework keeps when it re-creates the fragment.
        args.putParcelable(CONTENT_PARAM, Parcels.wrap(content));
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * The framework re-creates fragments through this constructor, so the content must come in
     * through newInstance's arguments.
     */
    public GalleryTextPageFragment()
    {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // getArguments() is null for a fragment built without newInstance, and this line then
        // throws NullPointerException.
        _content = Parcels.unwrap(getArguments().getParcelable(CONTENT_PARAM));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.page_fragment_gallery_text, container, false);

        ButterKnife.bind(this, rootView);

        _image.setOnClickListener(this);

        _text.setText(_content.getTitle());

        return rootView;
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onClick(View v)
    {
        // No fallback address here: a null or empty URL makes the tap do nothing.
        if(!TextUtils.isEmpty(_content.getUrl())) IntentsHelper.goToInternetAddress(getContext(), _content.getUrl());
    }
}
