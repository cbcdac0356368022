/*
 * Builds one GalleryTextPageFragment per Content item for a fragment-backed ViewPager, with the
 * page count following the caller's list.
 */
package pl.fenretro.vistula.ui.views.sections.gallery_text;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

import pl.fenretro.vistula.model.Content;

public class GalleryTextPageAdapter extends FragmentPagerAdapter
{
    private List<Content> _contents;

    public GalleryTextPageAdapter(FragmentManager fm, List<Content> contents)
    {
        super(fm);

        _contents = contents;
    }

    @Override
    public Fragment getItem(int position)
    {
        // FragmentPagerAdapter calls this only when the manager holds no fragment for the position
        // yet; the item travels in the fragment's arguments.
        return GalleryTextPageFragment.newInstance(_contents.get(position));
    }

    @Override
    public int getCount()
    {
        return _contents.size();
    }
}
