/*
 * Shows one gallery item as a fragment with an image, a progress bar and a tap that opens the
 * item's link. newInstance stores the Content in the arguments through Parceler, onCreate unwraps
 * it into _content, and onCreateView binds the views and starts the Glide load. onCreate runs
 * before onCreateView, so _content is set by the time the image loads and the view is tapped.
 */
package pl.fenretro.vistula.ui.views.sections.gallery;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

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
import pl.fenretro.vistula.model.Content;

public class GalleryPageFragment extends Fragment implements View.OnClickListener
{
	/**
	 * Argument key shared by newInstance and onCreate.
	 */
	public static final String CONTENT_PARAM = "CONTENT_PARAM";

	@BindView(R.id.page_fragment_gallery_image)
	ImageView _image;
	@BindView(R.id.page_fragment_gallery_progress)
	ProgressBar _progress;

	private Content _content;

	/**
	 * Create instances only through this; without the arguments getArguments returns null and
	 * onCreate throws.
	 */
	public static GalleryPageFragment newInstance (Content content)
	{
		GalleryPageFragment f = new GalleryPageFragment ();
		Bundle args = new Bundle ();
		// Content must be a type Parceler can wrap.
		args.putParcelable (CONTENT_PARAM, Parcels.wrap (content));
		f.setArguments (args);
		return f;
	}

	@Override
	public void onCreate (final Bundle savedInstanceState)
	{
		super.onCreate (savedInstanceState);

		Bundle args = getArguments ();
		// Arguments survive fragment re-creation, so the content comes back without any state
		// saved in onSaveInstanceState.
		_content = Parcels.unwrap (args.getParcelable (CONTENT_PARAM));

	}

	@Override
	public View onCreateView (final LayoutInflater inflater, final ViewGroup container,
							  final Bundle savedInstanceState)
	{
		View contentView = inflater.inflate (R.layout.page_fragment_gallery, container, false);
		// Binding targets the inflated view, because the fragment is not a view itself.
		ButterKnife.bind (this , contentView);

		_image.setOnClickListener (this);

		Glide.with (getContext ())
				.load (_content.getContentAddr ())
				.listener (new RequestListener<Drawable> ()
				{
					@Override
					public boolean onResourceReady (Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource)
					{
						// Only a successful load hides the progress bar; a failed load leaves it
						// spinning.
						_progress.setVisibility (View.GONE);
						return false;
					}

					@Override
					public boolean onLoadFailed (GlideException e, Object model, Target<Drawable> target, boolean isFirstResource)
					{
						return false;
					}
				})
				.into (_image);

		return contentView;
	}

	/**
	 * These lifecycle overrides only delegate to Fragment.
	 */
	@Override
	public void onResume ()
	{
		super.onResume ();
	}

	@Override
	public void onAttach (Context context)
	{
		super.onAttach (context);
	}


	@Override
	public void onSaveInstanceState (Bundle outState)
	{
		super.onSaveInstanceState (outState);
	}

	@Override public void onClick (View v)
	{
		// Unlike CustomGalleryPageAdapter there is no fallback link; an empty item URL makes the
		// tap do nothing.
		if ( ! TextUtils.isEmpty (_content.getUrl ()) )
		{
			IntentsHelper.goToInternetAddress (getContext (), _content.getUrl ());
		}
	}
}
