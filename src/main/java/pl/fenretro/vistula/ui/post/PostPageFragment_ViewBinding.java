/*
 * Binds the fragment's recycler field from its inflated layout and clears it again on unbind.
 * Because the first call to unbind clears the target reference, a second call throws.
 */
package pl.fenretro.vistula.ui.post;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.fenretro.vistula.R;

public class PostPageFragment_ViewBinding implements Unbinder {
  private PostPageFragment target;

  @UiThread
  public PostPageFragment_ViewBinding(PostPageFragment target, View source) {
    this.target = target;

    target._recycler = Utils.findRequiredViewAsType(source, R.id.page_fragment_recycler, "field '_recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostPageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the field makes the check above fail on any repeat call.
    this.target = null;

    target._recycler = null;
  }
}
