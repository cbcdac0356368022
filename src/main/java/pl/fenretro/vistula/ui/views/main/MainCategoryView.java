/*
 * A RelativeLayout that shows a horizontal pager of one category's sections with a circle
 * indicator underneath. The constructor that takes sections stores them before onInitalize runs,
 * because onInitalize reads them to size the pager and build a MainPostPageAdapter with the given
 * FragmentManager and category. Views built from XML attributes get no sections, so they inflate
 * and bind but never get an adapter.
 */
package pl.fenretro.vistula.ui.views.main;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import me.relex.circleindicator.CircleIndicator;

import pl.fenretro.vistula.R;
import pl.fenretro.vistula.helpers.ViewHelper;
import pl.fenretro.vistula.model.Section;
import pl.fenretro.vistula.ui.main.MainPostPageAdapter;

public class MainCategoryView extends RelativeLayout {

    @BindView(R.id.view_main_category_pager)
    ViewPager _pager;
    @BindView(R.id.view_main_category_indicator)
    CircleIndicator _indicator;

    /**
     * Null for the attribute constructors. Otherwise it is expected to hold at least one section
     * whose content list is not empty.
     */
    private List<Section> _sections;
    private int _category;
    private FragmentManager _fragmentManager;

    public MainCategoryView(Context context, List<Section> sections, int category, FragmentManager fragmentManager) {
        super(context);
        _sections = sections;
        _category = category;
        _fragmentManager = fragmentManager;
        onInitalize();
    }

    public MainCategoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        onInitalize();
    }

    public MainCategoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        onInitalize();
    }


    private void onInitalize() {
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.view_main_category, this, true);
        ButterKnife.bind(this);


        // A freshly generated id gives each instance its own id, so several of these pagers in one
        // hierarchy do not share the id from the layout.
        _pager.setId(View.generateViewId());

        // Views built from attributes have no sections. Then the pager stays empty.
        if (_sections == null)
            return;

        // The first content item of the first section sets the pager's proportions. An empty
        // section list or empty content list throws IndexOutOfBoundsException here.
        int viewPagerH = _sections.get(0).getContent().get(0).getImgHeight();
        int viewPagerW = _sections.get(0).getContent().get(0).getImgWidth();
        ViewHelper.setViewPagerHeightByRatio(_pager, viewPagerW, viewPagerH);
        MainPostPageAdapter postPageAdapter = new MainPostPageAdapter(_fragmentManager, _sections, _category);
        _pager.setAdapter(postPageAdapter);
        // Keeps two pages on each side of the current page alive, instead of the default of one.
        _pager.setOffscreenPageLimit(2);
        // With a single section the indicator is never attached, so it shows no dots.
        if (_sections.size() > 1)
            _indicator.setViewPager(_pager);

    }

}
