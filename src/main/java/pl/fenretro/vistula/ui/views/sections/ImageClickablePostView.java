/*
 * Shows the first content image of a section. The view's height is set from that image's width and
 * height, the image is loaded with Glide, and a progress bar is hidden once the image is ready.
 * showImage runs at construction and again on reuse, so a recycled view loads the new section's
 * image in place. A missing section or content list leaves the image empty, and any exception
 * while preparing the load is logged instead of thrown.
 */
package pl.fenretro.vistula.ui.views.sections;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.thefinestartist.utils.log.L;

import pl.fenretro.vistula.R;
import pl.fenretro.vistula.model.Content;
import pl.fenretro.vistula.model.Section;

public class ImageClickablePostView extends BasePostView {

    @BindView(R.id.view_post_image_clickable_progress)
    ProgressBar _progress;

    @BindView(R.id.view_post_image_clickable_image)
    ImageView _imageView;

    String _imageAddress;

    public ImageClickablePostView(Context context, Section section) {
        super(context, section);
    }

    public ImageClickablePostView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageClickablePostView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onInitalize(Context context) {
        super.onInitalize(context);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.view_post_image_clickable, this, true);
        ButterKnife.bind(this);

        // Attribute constructors have no section at this point, so this call returns early for
        // them.
        showImage();

    }

    private void showImage() {

        try {
            // A null section or content list leaves the view untouched. An empty list throws at
            // get(0) and is caught below.
            if(_section == null || _section.getContent() == null){
                return;
            }
            Content content = _section.getContent().get(0);
            String imageAddress = content.getContentAddr();
            int h = calcHeight(content.getImgWidth(), content.getImgHeight());
            // The cast needs the image's parent in the layout to be a FrameLayout; otherwise the
            // ClassCastException is caught and logged.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) _imageView.getLayoutParams();
            params.height = h;
            _imageView.setLayoutParams(params);

            Glide.with(getContext())
                    .load(imageAddress)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Returning false lets Glide handle the failure on the target as
                            // usual. The progress bar stays visible after a failed load.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Hides the spinner once the drawable is ready. Returning false lets
                            // Glide still put the drawable into _imageView.
                            _progress.setVisibility(GONE);
                            return false;
                        }
                    })
                    .into(_imageView);

        } catch (Exception e) {
            L.e(e);
        }
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void onReuse() {
        super.onReuse();
        // The progress bar is not made visible again here, so it keeps whatever visibility the
        // previous load left.
        showImage();
    }
}
