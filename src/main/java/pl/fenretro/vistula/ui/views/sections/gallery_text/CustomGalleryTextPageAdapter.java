/*
 * Supplies a ViewPager with one page view per Content item, built by hand rather than as a
 * fragment. instantiateItem inflates the page, adds it to the container, shows the item's title,
 * starts a Glide image load that hides the spinner once the image is ready, and makes the image
 * open a web address on tap. The same view is returned as the page key, which is why destroyItem
 * can remove it directly and isViewFromObject compares by identity. The page count follows the
 * caller's list, held by reference.
 */
package pl.fenretro.vistula.ui.views.sections.gallery_text;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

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

public class CustomGalleryTextPageAdapter extends PagerAdapter
{
    /**
     * Not copied: getCount and instantiateItem read the caller's list as it is at that moment.
     */
    private List<Content> _contents;
    private Context _context;
    /**
     * Fallback address for items without their own URL; when it is null or empty as well, a tap
     * does nothing.
     */
    private String _desUrl;

    public CustomGalleryTextPageAdapter(Context context, List<Content> contents, String desUrl)
    {
        _contents = contents;
        _context = context;

        _desUrl = desUrl;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, int position)
    {
        // Inflated unattached and then added by hand, because a view-based PagerAdapter must put
        // the page into the container itself.
        ViewGroup layout = (ViewGroup) LayoutInflater.from(_context).inflate(R.layout.page_fragment_gallery_text, container, false);
        container.addView(layout);

        final ImageView image = layout.findViewById(R.id.page_fragment_gallery_text_image);
        final ProgressBar progress = layout.findViewById(R.id.page_fragment_gallery_text_progress);
        final TextView text = layout.findViewById(R.id.view_post_gallery_text_text);

        // Throws IndexOutOfBoundsException unless position is within 0 to size minus one.
        final Content content = _contents.get(position);

        text.setText(content.getTitle());

        Glide.with(_context).load(content.getContentAddr()).
                listener(new RequestListener<Drawable>()
                {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource)
                    {
                        // Returning false lets Glide still handle the failure on the target; the
                        // spinner stays visible.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource)
                    {
                        progress.setVisibility(View.GONE);

                        return false;
                    }
                }).into(image);

        image.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The item's own URL wins; TextUtils.isEmpty treats null as empty, so a null or
                // empty item URL falls through to _desUrl.
                if (!TextUtils.isEmpty(content.getUrl()))
                {
                    IntentsHelper.goToInternetAddress(_context, content.getUrl());
                }
                else
                {
                    if (!TextUtils.isEmpty(_desUrl))
                    {
                        IntentsHelper.goToInternetAddress(_context, _desUrl);
                    }
                }
            }
        });

        return layout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        container.removeView((View) object);
    }

    @Override
    public int getCount()
    {
        return _contents.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        return view == object;
    }
}
