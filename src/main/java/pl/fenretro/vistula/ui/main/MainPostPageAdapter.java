/*
 * Gives a pager one MainPostPageFragment per section, each built on demand from its section and a
 * shared category id. The page count is the list size, and the list is kept by reference rather
 * than copied.
 */
package pl.fenretro.vistula.ui.main;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

import pl.fenretro.vistula.model.Section;

public class MainPostPageAdapter extends FragmentStatePagerAdapter {

    private List<Section> _sections;
    private int _category;


    public MainPostPageAdapter(FragmentManager fm, List<Section> sections, int category) {
        super(fm);
        _sections = sections;
        _category = category;
    }

    @Override
    public Fragment getItem(int position) {
        return MainPostPageFragment.newInstance(_sections.get(position), _category);
    }

    @Override
    public int getCount() {
        return _sections.size();
    }
}
