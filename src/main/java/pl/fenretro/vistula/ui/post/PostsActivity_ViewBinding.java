/*
 * Binds the activity's view pager on top of the bindings its base class makes, and unbinds them in
 * reverse order.
 */
package pl.fenretro.vistula.ui.post;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import pl.fenretro.vistula.R;
import pl.fenretro.vistula.ui.base.BaseAppActivity_ViewBinding;

public class PostsActivity_ViewBinding extends BaseAppActivity_ViewBinding {
  private PostsActivity target;

  @UiThread
  public PostsActivity_ViewBinding(PostsActivity target) {
    // Without an explicit root, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostsActivity_ViewBinding(PostsActivity target, View source) {
    super(target, source);

    this.target = target;

    target._viewPager = Utils.findRequiredViewAsType(source, R.id.posts_pager, "field '_viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    PostsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._viewPager = null;

    // The subclass field is cleared before the base class releases its own bindings.
    super.unbind();
  }
}
