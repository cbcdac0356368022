/*
 * Connects ContactInformationActivity to its layout. The constructor finds the text view and both
 * buttons under a root view and fills the activity's text field. It also gives each button a
 * debouncing listener that ignores clicks arriving in quick succession and forwards the rest to
 * the activity's onClick. unbind undoes each of these steps and clears the activity reference, so
 * it can run once per binding.
 */
package pl.fenretro.vistula.ui.regulations;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.fenretro.vistula.R;
import pl.fenretro.vistula.ui.base.BaseAppActivity_ViewBinding;

public class ContactInformationActivity_ViewBinding extends BaseAppActivity_ViewBinding {
    private ContactInformationActivity target;

    private View viewObligationAccept;

    private View viewObligationRemind;

    public ContactInformationActivity_ViewBinding(ContactInformationActivity target) {
        // This form uses the window's decor view as the root, so the activity's layout must
        // already be set, and a missing required view makes the lookup throw.
        this(target, target.getWindow().getDecorView());
    }

    public ContactInformationActivity_ViewBinding(final ContactInformationActivity target,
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
        ContactInformationActivity target = this.target;
        // Because target is cleared below, any second call to unbind fails here.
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
