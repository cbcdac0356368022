/*
 * Shows a gallery post: a ViewPager of content images between previous and next arrows.
 * onInitalize inflates and binds the layout, routes arrow taps and swipes to changeImageIndex,
 * colors the arrows and builds the pager. changeImageIndex keeps _imageIndex, the pager page and
 * the arrow visibility in step, hiding previous on the first page and next on the last. reuse
 * rebuilds the pager for the new section, starting again at page 0.
 */
package pl.fenretro.vistula.ui.views.sections.gallery;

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

import pl.fenretro.vistula.R;
import pl.fenretro.vistula.helpers.ViewHelper;
import pl.fenretro.vistula.model.Content;
import pl.fenretro.vistula.model.Post;
import pl.fenretro.vistula.model.Section;
import pl.fenretro.vistula.ui.views.sections.BasePostView;

public class GalleryPostView extends BasePostView implements View.OnClickListener
{

	@BindView(R.id.view_post_gallery_image_pager)
	ViewPager _imagePager;
	@BindView(R.id.view_post_gallery_arrow_next)
	TextView _imageNext;
	@BindView(R.id.view_post_gallery_arrow_prev)
	TextView _imagePrev;

	/**
	 * Replaced with a new adapter on each createPager call.
	 */
	CustomGalleryPageAdapter _adapter;

	/**
	 * Index of the shown page. Arrow taps and swipes both move it through changeImageIndex.
	 */
	private int _imageIndex;

	public GalleryPostView (Context context, AttributeSet attrs)
	{
		super (context, attrs);
	}

	public GalleryPostView (Context context, AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
	}

	public GalleryPostView (Context context, Section section)
	{
		super (context, section);
	}

	public GalleryPostView (Context context, Section section, Post post)
	{
		super (context, section, post);
	}

	public GalleryPostView (Context context, Section section, Post post, FragmentManager fragmentManager)
	{
		super (context, section, post, fragmentManager);
	}

	@Override
	protected void onInitalize (Context context)
	{
		super.onInitalize (context);

		LayoutInflater inflater = ( LayoutInflater ) context.getSystemService (Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate (R.layout.view_post_gallery, this, true);

		ButterKnife.bind (this);

		_imageNext.setOnClickListener (this);
		_imagePrev.setOnClickListener (this);
		// a swipe moves the index and the arrows along with the pager
		_imagePager.addOnPageChangeListener (new ViewPager.SimpleOnPageChangeListener ()
		{
			@Override public void onPageSelected (int position)
			{
				// The delta makes _imageIndex equal position; swiping from 1 to 2 passes 1. After
				// an arrow tap the index is already updated before setCurrentItem, so this
				// callback passes 0 and only reapplies the arrow visibility.
				changeImageIndex (position - _imageIndex);
			}
		});

		// arrows use the post's colors, inverted; a missing or unrecognised font color gives white
		_imageNext.setBackgroundColor (ViewHelper.parseColor (_post.getFontColor (), Color.WHITE));
		_imagePrev.setBackgroundColor (ViewHelper.parseColor (_post.getFontColor (), Color.WHITE));

		// There is no fallback here: Color.parseColor throws IllegalArgumentException for a color
		// string it does not recognise.
		_imageNext.setTextColor (Color.parseColor (_post.getBgColor ()));
		_imagePrev.setTextColor (Color.parseColor (_post.getBgColor ()));

		// Runs last, so the arrows are bound before changeImageIndex sets their visibility.
		createPager ();
	}

	@Override public void onClick (View v)
	{
		if ( v == _imageNext )
		{
			changeImageIndex (1);
		}
		else if ( v == _imagePrev )
		{
			changeImageIndex (- 1);
		}
	}

	/**
	 * Example with 3 items: index 0 hides previous and shows next; +1 to index 1 shows both; +1 to
	 * index 2 equals size minus 1 and hides next. With one item, index 0 hides both arrows.
	 */
	public void changeImageIndex (int dir)
	{
		// The size comes from the same list that is passed to the adapter, so it matches the page
		// count.
		int size = _section.getContent ().size ();
		_imageIndex += dir;

		if ( _imageIndex == 0 )
		{
			_imagePrev.setVisibility (INVISIBLE);
		}
		else
		{
			_imagePrev.setVisibility (VISIBLE);
		}

		if ( _imageIndex == size - 1 )
		{
			_imageNext.setVisibility (INVISIBLE);
		}
		else
		{
			_imageNext.setVisibility (VISIBLE);
		}

		// Moves the pager to the new index, which in turn fires onPageSelected.
		_imagePager.setCurrentItem (_imageIndex);
	}

	@Override
	protected void onDetachedFromWindow ()
	{
		// Only delegates to the base class.
		super.onDetachedFromWindow ();
	}

	@Override
	public void reuse (Section section)
	{
		super.reuse (section);
		// Builds the pager from the section the base class now holds.
		createPager ();
	}

	private void createPager ()
	{
		// Requires at least one content item; the first item's width and height set the pager
		// height ratio for every page.
		Content content = _section.getContent ().get (0);
		int imageWidth = content.getImgWidth ();
		int imageHeight = content.getImgHeight ();

		ViewHelper.setViewPagerHeightByRatio (_imagePager, imageWidth, imageHeight);

		_adapter = new CustomGalleryPageAdapter (getContext (), _section.getContent (), _section.getDestUrl ());
		_imagePager.setAdapter (_adapter);

		// Reset before changeImageIndex(0) so the arrows match page 0 of the new adapter.
		_imageIndex = 0;
		changeImageIndex (0);
	}

	private void cleanBitmaps ()
	{

	}
}
