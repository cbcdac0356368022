/*
 * Pages through a gallery section's content items with plain views rather than fragments. For each
 * position instantiateItem inflates the page layout, adds it to the container, loads the item's
 * image with Glide and wires the tap to open a link. The page view itself is the key object, so
 * isViewFromObject compares by identity and destroyItem removes that same view.
 */
package pl.fenretro.vistula.ui.views.sections.gallery;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.List;

import pl.fenretro.vistula.R;
import pl.fenretro.vistula.helpers.IntentsHelper;
import pl.fenretro.vistula.model.Content;

public class CustomGalleryPageAdapter extends PagerAdapter
{
	/**
	 * Held by reference; getCount reads its size on every call.
	 */
	private List<Content> _contents;

	private Context _context;
	/**
	 * Fallback link for items without their own URL.
	 */
	private String _desUrl;

	public CustomGalleryPageAdapter (Context context, List<Content> contents, String desUrl)
	{
		_contents = contents;
		_context = context;
		_desUrl = desUrl;
	}

	@Override
	public Object instantiateItem (ViewGroup container, int position)
	{
		LayoutInflater inflater = LayoutInflater.from (_context);
		// Inflated without attaching so that the layout can be added explicitly below and returned
		// as the page object.
		ViewGroup layout = ( ViewGroup ) inflater.inflate (R.layout.page_fragment_gallery, container, false);

		// The PagerAdapter contract requires instantiateItem to add the page to the container
		// itself.
		container.addView (layout);

		ImageView image = layout.findViewById (R.id.page_fragment_gallery_image);
		ProgressBar progress = layout.findViewById (R.id.page_fragment_gallery_progress);


		// position lies between 0 and getCount() minus 1, as the pager asks only for existing
		// pages.
		Content content = _contents.get (position);

		Glide.with (_context)
				.load (content.getContentAddr ())
				.listener (new RequestListener<Drawable> ()
				{
					@Override
					public boolean onResourceReady (Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource)
					{
						progress.setVisibility (View.GONE);
						return false;
					}

					@Override
					public boolean onLoadFailed (GlideException e, Object model, Target<Drawable> target, boolean isFirstResource)
					{
						// On failure the progress bar stays visible, and returning false leaves
						// the error to Glide's normal handling.
						return false;
					}
				})
				.into (image);

		// open the item's own link, otherwise the section's destination link
		image.setOnClickListener (new View.OnClickListener ()
		{
			@Override
			public void onClick (View v)
			{
				// TextUtils.isEmpty treats null and "" alike; when both links are empty the tap
				// does nothing.
				if ( ! TextUtils.isEmpty (content.getUrl ()) )
				{
					IntentsHelper.goToInternetAddress (_context, content.getUrl ());
				}
				else if ( ! TextUtils.isEmpty (_desUrl) )
				{
					IntentsHelper.goToInternetAddress (_context, _desUrl);
				}
			}
		});

		return layout;
	}

	@Override
	public void destroyItem ( ViewGroup container, int position, Object object )
	{
		// object is the layout returned by instantiateItem.
		container.removeView ((View)object);
	}

	@Override
	public int getCount ()
	{
		return _contents.size ();
	}

	@Override
	public boolean isViewFromObject (View view, Object object)
	{
		return view == object;
	}
}
