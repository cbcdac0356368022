/*
 * Shows one section as a set of frames that a seek bar steps through. Content items from index 1
 * onward become frame addresses and are preloaded with Glide; item 0 only supplies the width and
 * height used to size the image. The seek bar's maximum is the last frame index, and each progress
 * change loads the frame at that index into the ImageView.
 */
package pl.fenretro.vistula.ui.views.sections;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import pl.fenretro.vistula.R;
import pl.fenretro.vistula.model.Content;
import pl.fenretro.vistula.model.Post;
import pl.fenretro.vistula.model.Section;

public class Gallery360PostView extends BasePostView implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    @BindView(R.id.view_post_gallery_360_image)
    ImageView _image;

    @BindView(R.id.view_post_gallery_360_seek)
    SeekBar _seekBar;

    /**
     * Frame addresses in seek order: list index equals seek bar progress.
     */
    List<String> _images;

    public Gallery360PostView(Context context, Section section, Post post) {
        super(context, section, post);
    }

    public Gallery360PostView(Context context, Section section) {
        super(context, section);
    }

    public Gallery360PostView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Gallery360PostView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onInitalize(Context context) {
        super.onInitalize(context);

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.view_post_gallery_360, this, true);
        ButterKnife.bind(this);

        // 30 is only the starting capacity; the list grows to hold any number of frames.
        _images = new ArrayList<>(30);
        // Views built from attributes have no section. Then no frames load.
        if (_section == null) {
            return;
        }

        // Starts at 1 because item 0 is used only for sizing. For example, 5 content items give 4
        // frames, indices 0 to 3.
        for (int i = 1; i < _section.getContent().size(); i++) {
            _images.add(_section.getContent().get(i).getContentAddr());

            // preload fetches each frame into Glide's cache without a target, so later seeks can
            // be served from the cache.
            Glide.with(getContext())
                    .load(_section.getContent().get(i).getContentAddr())
                    .preload();
        }
        _seekBar.setOnSeekBarChangeListener(this);

        Content content = _section.getContent().get(0);
        int imgHeight = calcHeight(content.getImgWidth(), content.getImgHeight());
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) _image.getLayoutParams();
        params.height = imgHeight;
        _image.setLayoutParams(params);

        // Needs at least two content items; with only one, _images is empty and get(0) throws.
        setImageIndex(0);
        // With 4 frames the maximum is 3, so progress 0 to 3 maps straight onto _images.
        _seekBar.setMax(_images.size() - 1);

    }


    private void setImageIndex(int index) {

        // Glide replaces any pending request on the same ImageView, so during a fast drag the last
        // requested frame is the one that ends up shown.
        Glide.with(getContext()).load(_images.get(index)).into(_image);
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        cleanBitmaps();
    }

    private void cleanBitmaps() {


    }

    public void changeImageIndex(int index) {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is ignored, so progress changes made in code load a frame too.
        setImageIndex(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
