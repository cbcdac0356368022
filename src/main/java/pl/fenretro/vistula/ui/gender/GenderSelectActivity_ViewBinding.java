/*
 * Wires GenderSelectActivity's two buttons to its onClick on ButterKnife's behalf. The constructor
 * finds both buttons in the given view tree and attaches debouncing listeners that forward each
 * click. unbind detaches them, can run only once, and leaves the binding unusable afterwards.
 */
package pl.fenretro.vistula.ui.gender;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.fenretro.vistula.R;

public class GenderSelectActivity_ViewBinding implements Unbinder {
    private GenderSelectActivity target;

    private View heView;
    private View sheView;

    /**
     * Uses the whole window as the search root, so the layout must already be set when this runs.
     */
    public GenderSelectActivity_ViewBinding(GenderSelectActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public GenderSelectActivity_ViewBinding(final GenderSelectActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the layout has no gender_he view, naming the onClick method in the message.
        view = Utils.findRequiredView(source, R.id.gender_he, "method 'onClick'");
        heView = view;
        // The debouncing listener drops quick repeat clicks, so a double tap cannot call finish
        // and setResult twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.gender_she, "method 'onClick'");
        sheView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws because target was cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        heView.setOnClickListener(null);
        heView = null;
        sheView.setOnClickListener(null);
        sheView = null;
    }
}
