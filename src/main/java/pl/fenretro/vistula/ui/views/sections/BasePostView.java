/*
 * An abstract RelativeLayout base for views that each show one section of a post. Every
 * constructor stores whatever section, post and fragment manager it receives and then calls the
 * onInitalize hook, which subclasses override to inflate and fill their layout. reuse later swaps
 * in another section and calls onReuse so a subclass can redraw. onInitalize runs inside the super
 * constructor, so a subclass field given an initializer would be reset after onInitalize had set
 * it.
 */
package pl.fenretro.vistula.ui.views.sections;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;

import pl.fenretro.vistula.helpers.ViewHelper;
import pl.fenretro.vistula.model.Post;
import pl.fenretro.vistula.model.Section;

public abstract class BasePostView extends RelativeLayout {

    protected Section _section;
    protected Post _post;
    protected FragmentManager _fragmentManager;


    /**
     * Fields are assigned before onInitalize so that subclass overrides can already read them.
     */
    public BasePostView(Context context, Section section, Post post, FragmentManager fragmentManager) {
        super(context);
        setDrawingCacheEnabled(true);
        _section = section;
        _post = post;
        _fragmentManager = fragmentManager;
        onInitalize(context);
    }

    /**
     * _fragmentManager stays null on this path, and it stays null on the two shorter paths as
     * well.
     */
    public BasePostView(Context context, Section section, Post post) {
        super(context);
        setDrawingCacheEnabled(true);
        _section = section;
        _post = post;
        onInitalize(context);
    }

    public BasePostView(Context context, Section section) {
        super(context);
        setDrawingCacheEnabled(true);
        _section = section;
        onInitalize(context);
    }

    /**
     * The attribute constructors leave _section and _post null and do not enable the drawing
     * cache, so subclasses must allow for a null section.
     */
    public BasePostView(Context context, AttributeSet attrs) {
        super(context, attrs);
        onInitalize(context);
    }

    public BasePostView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        onInitalize(context);
    }

    protected void onInitalize(Context context) {

    }

    protected void onReuse() {
    }

    /**
     * Only the section changes; _post and _fragmentManager keep their earlier values.
     */
    public void reuse(Section section) {
        _section = section;
        onReuse();
    }

    public Section getHistoryElement() {
        return _section;
    }


    public void onResume() {
    }


    /**
     * Takes the content's width and height and delegates to ViewHelper.calcHeight.
     */
    protected int calcHeight(int w, int h) {
        return ViewHelper.calcHeight(w, h);
    }

}
