/*
 * Feeds a ViewPager with one GalleryPageFragment per content item; the page count is the list
 * size.
 */
package pl.fenretro.vistula.ui.views.sections.gallery;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

import pl.fenretro.vistula.model.Content;

public class GalleryPageAdapter extends FragmentPagerAdapter
{
	private List<Content> _contents;

	public GalleryPageAdapter (FragmentManager fm, List<Content> contents)
	{
		super (fm);
		_contents = contents;
	}

	@Override
	public Fragment getItem (int position)
	{
		// FragmentPagerAdapter calls this only when no fragment exists yet for the position.
		return GalleryPageFragment.newInstance (_contents.get (position));
	}

	@Override
	public int getCount ()
	{
		return _contents.size ();
	}
}
