/*
 * Binds InformationObligationActivity's views to the layout under a given root. The text view is
 * assigned to the activity's field. The accept and remind buttons are kept here and given
 * debouncing listeners that call the activity's onClick. unbind removes both listeners, nulls
 * every reference it set, and then lets the base binding release its own views.
 */
package pl.fenretro.vistula.ui.regulations;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.fenretro.vistula.R;
import pl.fenretro.vistula.ui.base.BaseAppActivity_ViewBinding;

public class InformationObligationActivity_ViewBinding extends BaseAppActivity_ViewBinding {
    private InformationObligationActivity target;

    private View viewObligationAccept;

    private View viewObligationRemind;

    public InformationObligationActivity_ViewBinding(InformationObligationActivity target) {
        // Using the decor view as the default root means binding must come after setContentView,
        // since each required lookup throws when its id is absent.
        this(target, target.getWindow().getDecorView());
    }

    public InformationObligationActivity_ViewBinding(final InformationObligationActivity target,
            View source) {
        super(target, source);

        this.target = target;

        target._obligationText = Utils.findRequiredViewAsType(source, R.id.obligation_text, "field '_obligationText'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.obligation_accept, "method 'onClick'");
        viewObligationAccept = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.obligation_remind, "method 'onClick'");
        viewObligationRemind = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override public void unbind() {
        InformationObligationActivity target = this.target;
        // target also serves as the bound flag: after the first unbind it is null, so a repeat
        // call throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target._obligationText = null;

        viewObligationAccept.setOnClickListener(null);
        viewObligationAccept = null;
        viewObligationRemind.setOnClickListener(null);
        viewObligationRemind = null;

        super.unbind();
    }
}
