/*
 * Shows a section's content items in a ViewPager with previous and next arrows. onInitalize
 * inflates and binds the layout, routes arrow taps and swipes to changeImageIndex, colours the
 * arrows from the post, and builds the pager; reuse builds it again for a new section. createPager
 * sizes the pager from the first item's image plus room for text and resets the position.
 * _imageIndex is the shared position that both arrows and swipes move, and it decides which arrows
 * show.
 */
package pl.fenretro.vistula.ui.views.sections.gallery_text;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.thefinestartist.converters.Unit;
import com.thefinestartist.utils.content.Res;

import pl.fenretro.vistula.R;
import pl.fenretro.vistula.helpers.ViewHelper;
import pl.fenretro.vistula.model.Content;
import pl.fenretro.vistula.model.Post;
import pl.fenretro.vistula.model.Section;
import pl.fenretro.vistula.ui.views.sections.BasePostView;

public class GalleryTextPostView extends BasePostView implements View.OnClickListener
{
    CustomGalleryTextPageAdapter _adapter;

    @BindView(R.id.view_post_gallery_text_image_pager)
    ViewPager _imagePager;

    @BindView(R.id.view_post_gallery_text_arrow_next)
    TextView _imageNext;

    @BindView(R.id.view_post_gallery_text_arrow_prev)
    TextView _imagePrev;

    private int _imageIndex;
    private boolean _firstLoad = false;

    public GalleryTextPostView(Context context, Section section, Post post)
    {
        super(context, section, post);
    }

    public GalleryTextPostView(Context context, Section section)
    {
        super(context, section);
    }

    public GalleryTextPostView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public GalleryTextPostView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    public GalleryTextPostView(Context context, Section section, Post post, FragmentManager fragmentManager)
    {
        super(context, section, post, fragmentManager);
    }

    @Override
    protected void onInitalize(Context context)
    {
        super.onInitalize(context);

        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.view_post_gallery_text, this, true);
        ButterKnife.bind(this);

        _imageNext.setOnClickListener(this);
        _imagePrev.setOnClickListener(this);
        // A swipe moves the index and the arrows along with the pager.
        _imagePager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener()
        {
            @Override
            public void onPageSelected(int position)
            {
                // The listener passes the difference, not the position: from index 0, selecting
                // page 2 gives offset 2 and index 2. The following setCurrentItem(2) targets the
                // page already selected, so ViewPager fires no second selection.
                changeImageIndex(position - _imageIndex);
            }
        });

        // The arrow colours are inverted: the font colour becomes the background and the
        // background colour becomes the text. A missing or unrecognised font colour gives a white
        // background; Color.parseColor throws IllegalArgumentException on an unparseable
        // background colour.
        _imageNext.setBackgroundColor(ViewHelper.parseColor(_post.getFontColor(), Color.WHITE));
        _imagePrev.setBackgroundColor(ViewHelper.parseColor(_post.getFontColor(), Color.WHITE));

        _imageNext.setTextColor(Color.parseColor(_post.getBgColor()));
        _imagePrev.setTextColor(Color.parseColor(_post.getBgColor()));

        // Runs last because changeImageIndex, called from createPager, needs the arrows and pager
        // bound above.
        createPager();
    }

    private void createPager()
    {
        // Only the first item's width and height size the pager for every page; an empty content
        // list makes get(0) throw.
        Content imgContent = _section.getContent().get(0);

        int imgWidth = imgContent.getImgWidth();
        int imgHeight = imgContent.getImgHeight();

        // Two 8 dp margins, 16 dp in all, converted to pixels.
        int margins = 2 * Unit.dpToPx(8);
        // Space kept for text is three times the post_text dimension in pixels.
        int textHeight = Res.getDimensionPixelSize(R.dimen.post_text) * 3;

        ViewHelper.setViewPagerHeightByRatio(_imagePager, imgWidth, imgHeight, textHeight + margins);

        _adapter = new CustomGalleryTextPageAdapter(getContext(), _section.getContent(), _section.getDestUrl());
        _imagePager.setAdapter(_adapter);

        // Reset before the zero offset, so the index becomes 0: with three items the previous
        // arrow hides and the next shows.
        _imageIndex = 0;
        changeImageIndex(0);
    }

    @Override
    public void reuse(Section section)
    {
        // createPager reads _section as it stands after super.reuse, so the call order matters.
        super.reuse(section);

        createPager();
    }

    @Override
    public void onClick(View v)
    {
        if(v == _imageNext)
        {
            // Invisible views get no taps, so these offsets cannot push the index past either end
            // while the arrows are hidden there.
            changeImageIndex(1);
        }
        else if(v == _imagePrev)
        {
            changeImageIndex(-1);
        }
    }

    public void changeImageIndex(int offset)
    {
        // _imageIndex changes only through this method, called by the arrows and by a swipe's page
        // change. INVISIBLE keeps each arrow's space in the layout. With a single item, both
        // arrows are hidden.
        int count = _section.getContent().size();

        // No clamping here; the range holds only because arrows at the ends are hidden. With three
        // items at index 1, next gives 2, equal to count minus one, so next hides.
        _imageIndex += offset;

        if (_imageIndex == 0)
        {
            _imagePrev.setVisibility(INVISIBLE);
        }
        else
        {
            _imagePrev.setVisibility(VISIBLE);
        }

        if (_imageIndex == count - 1)
        {
            _imageNext.setVisibility(INVISIBLE);
        }
        else
        {
            _imageNext.setVisibility(VISIBLE);
        }

        _imagePager.setCurrentItem(_imageIndex);
    }

    private void cleanBitmaps()
    {
    }

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
    }
}
