/*
 * Sizes views from an image's width-to-height ratio scaled to the display width, and offers small
 * layout helpers for margins, colours and visibility. Both ViewPager setters call calcHeight and
 * then write the result into the pager's current layout params.
 */
package pl.fenretro.vistula.helpers;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.thefinestartist.converters.Unit;
import com.thefinestartist.utils.ui.DisplayUtil;

public class ViewHelper {

    //Oblicz wysokość obrazka w viewgroupie , szerokość podawana statycznie
    public static int calcHeight(int width, int height) {
        int scaled_height = 0;
        // A width below 1 gives a height of 0 rather than dividing by it.
        if(width < 1) {
            return  0;
        }

        // The image is scaled to the width returned by DisplayUtil.getWidth(); an 800x400 image on
        // a 1080-wide display gives a ratio of 1.35 and a height of 540, with fractions truncated.
        int fixed_width = DisplayUtil.getWidth();
        double fixed_ratio = (double) fixed_width/width;
        scaled_height = (int)(height * fixed_ratio);
        return scaled_height;
    }

    //ViewPager - ustaw wysokość w oparciu o proporcje szerokosci/wysokosci
    public static void setViewPagerHeightByRatio(ViewPager view_pager, int width, int height) {
        int new_height = ViewHelper.calcHeight(width, height);
        // The pager must already have layout params, for example from being added to a parent;
        // otherwise the next line throws.
        ViewGroup.LayoutParams layout_params =
                view_pager.getLayoutParams();
        layout_params.height = new_height;
        view_pager.setLayoutParams(layout_params);
    }

    //Ustaw wysokosc viewpagera z uwzglednieniem dodatkowej wysokosci nad obrazkiem
    public static void setViewPagerHeightByRatio(ViewPager viewPager, int width, int height, final int padding_top) {
        int new_height = ViewHelper.calcHeight(width, height);
        ViewGroup.LayoutParams layout_params =
                viewPager.getLayoutParams();
        // Extra space above the image is added to the scaled height, so 540 with a padding of 60
        // gives 600.
        layout_params.height = new_height + padding_top;

        viewPager.setLayoutParams(layout_params);
    }

    public static void setBottomMarginAsync(final View parent) {
        // Posted so the change runs later on the view's message queue; the view's layout params
        // must be margin params, or the cast fails.
        parent.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) parent.getLayoutParams();
                // 8 dp converted to pixels for the current density.
                lp.bottomMargin = Unit.dpToPx(8);
                parent.setLayoutParams(lp);
            }
        });
    }

    //Kolor z napisu takiego jak "#RRGGBB"; gdy napisu brak albo Color.parseColor go nie rozpoznaje, kolor zapasowy
    public static int parseColor(String color, int fallback) {
        try {
            return Color.parseColor(color);
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    public static int boolToVisibility(boolean value) {
        // GONE, not INVISIBLE, so a false value also frees the view's space in the layout.
        return value ? View.VISIBLE : View.GONE;
    }
}
