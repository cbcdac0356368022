/*
 * Supplies one post page fragment per post, in list order, for the posts pager.
 */
package pl.fenretro.vistula.ui.post;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

import pl.fenretro.vistula.model.Post;

public class PostsPageFragmentsAdapter extends FragmentPagerAdapter {

    private List<Post> _posts;

    public PostsPageFragmentsAdapter(FragmentManager fm, List<Post> posts) {
        super(fm);
        _posts = posts;
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is created only when the pager needs one, and each post is passed through
        // that fragment's argument bundle.
        return PostPageFragment.newInstance(_posts.get(position));
    }

    @Override
    public int getCount() {
        return _posts.size();
    }
}
