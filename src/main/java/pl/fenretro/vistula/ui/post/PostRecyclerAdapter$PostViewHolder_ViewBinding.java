/*
 * Looks up the row container of a post view holder when the holder is created and sets it to null
 * on unbind. The required lookup fails at once if the holder layout lacks that container.
 */
package pl.fenretro.vistula.ui.post;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.fenretro.vistula.R;

public class PostRecyclerAdapter$PostViewHolder_ViewBinding implements Unbinder {
  private PostRecyclerAdapter.PostViewHolder target;

  @UiThread
  public PostRecyclerAdapter$PostViewHolder_ViewBinding(PostRecyclerAdapter.PostViewHolder target, View source) {
    this.target = target;

    // The section view built by the factory is later added into this container.
    target.layout = Utils.findRequiredViewAsType(source, R.id.holder_layout, "field 'layout'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostRecyclerAdapter.PostViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
  }
}
