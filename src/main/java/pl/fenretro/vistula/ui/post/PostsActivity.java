/*
 * Pages through all posts of one category and opens on the post whose id was passed in. The
 * category is read from the intent in onCreate. The pager, however, is only built in onLoadData,
 * once the base activity's application data can supply that category's posts.
 */
package pl.fenretro.vistula.ui.post;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import java.util.List;

import pl.fenretro.vistula.R;
import pl.fenretro.vistula.model.ApplicationData;
import pl.fenretro.vistula.model.Post;
import pl.fenretro.vistula.ui.base.BaseAppActivity;

/**
 * Activity containing pager of posts
 */
public class PostsActivity extends BaseAppActivity {
    private static final String TAG = "PostsActivity";

    public static final String ID_PARAM = "ID_PARAM";
    public static final String CATEGORY_PARAM = "CATEGORY_PARAM";

    @BindView(R.id.posts_pager)
    ViewPager _viewPager;

    private int _postCategory;
    private PostsPageFragmentsAdapter _postsPageAdapter;

    private List<Post> _posts = null;

    private FragmentManager _fragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_posts);

        _fragmentManager = getSupportFragmentManager();
        // If the category extra is missing, it defaults to 0.
        _postCategory = getIntent().getIntExtra(CATEGORY_PARAM, 0);
    }

    @Override protected void onLoadData(ApplicationData data) {
        super.onLoadData(data);
        createPager();
    }

    //region [-- Pager creation --]

    private void createPager() {
        _posts = _applicationData.getPostsByCategory(_postCategory);
        _postsPageAdapter = new PostsPageFragmentsAdapter(_fragmentManager, _posts);
        _viewPager.setAdapter(_postsPageAdapter);

        // Counts pages until it reaches the post with the requested id: for ids [5, 9, 12] and a
        // requested 9, the loop stops at tab 1. If no id matches, tab ends equal to the post
        // count, and ViewPager clamps that to the last page.
        int selectedPostId = getIntent().getIntExtra(ID_PARAM, 0);
        int tab = 0;
        for (Post post : _posts) {
            if (post.getPostId() == selectedPostId) {
                break;
            } else {
                tab++;
            }
        }
        _viewPager.setCurrentItem(tab);
    }

    //endregion

    @Override
    public void onClick(View view) {
        super.onClick(view);
    }
}
