/*
 * Binds RegulationsActualizationActivity to its layout. It fills the activity's list layout field
 * and gives the save button a debouncing listener that forwards clicks to the activity's onClick.
 * unbind clears that listener and every reference set here, then calls the base binding's unbind,
 * and it throws if called a second time.
 */
package pl.fenretro.vistula.ui.regulations;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.fenretro.vistula.R;
import pl.fenretro.vistula.ui.base.BaseAppActivity_ViewBinding;

public class RegulationsActualizationActivity_ViewBinding extends BaseAppActivity_ViewBinding {
    private RegulationsActualizationActivity target;

    private View viewRegulationsSave;

    public RegulationsActualizationActivity_ViewBinding(RegulationsActualizationActivity target) {
        // The decor-view root requires the layout to be set first, and a missing regulations_list
        // or regulations_save id makes the lookup throw.
        this(target, target.getWindow().getDecorView());
    }

    public RegulationsActualizationActivity_ViewBinding(final RegulationsActualizationActivity target,
                                                        View source) {
        super(target, source);

        this.target = target;

        target._regulationsLayout = Utils.findRequiredViewAsType(source, R.id.regulations_list, "field '_regulationsLayout'", LinearLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.regulations_save, "method 'onClick'");
        viewRegulationsSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RegulationsActualizationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target._regulationsLayout = null;

        viewRegulationsSave.setOnClickListener(null);
        viewRegulationsSave = null;

        super.unbind();
    }
}
