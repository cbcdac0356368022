/*
 * Connects the settings screen's two switches and header to their layout views, on top of the
 * bindings set up by the base activity binding. Calling unbind a second time throws.
 */
package pl.fenretro.vistula.ui.settings;

import android.view.View;
import android.widget.Switch;

import butterknife.internal.Utils;

import pl.fenretro.vistula.R;
import pl.fenretro.vistula.ui.base.BaseAppActivity_ViewBinding;

public class SettingsActivity_ViewBinding extends BaseAppActivity_ViewBinding {
  private SettingsActivity target;

  public SettingsActivity_ViewBinding(SettingsActivity target) {
    // With no source view given, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SettingsActivity_ViewBinding(SettingsActivity target, View source) {
    super(target, source);

    this.target = target;

    target._push = Utils.findRequiredViewAsType(source, R.id.settings_push, "field '_push'", Switch.class);
    target._messages = Utils.findRequiredViewAsType(source, R.id.settings_messages, "field '_messages'", Switch.class);
    target._header = Utils.findRequiredView(source, R.id.settings_header, "field '_header'");
  }

  @Override
  public void unbind() {
    SettingsActivity target = this.target;
    // The target is cleared before its fields, so a second unbind call fails here instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._push = null;
    target._messages = null;
    target._header = null;

    // The base bindings are released after this class's own fields.
    super.unbind();
  }
}
