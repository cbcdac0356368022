/*
 * Binds the card screen's number field and its three buttons to the activity, and undoes that
 * binding on unbind. The constructor finds each view by id and stores the number field in the
 * activity. It routes clicks on join, sign-in and camera to the activity's single onClick. The
 * button views are kept in fields so that unbind can detach their listeners.
 */
package pl.fenretro.vistula.ui.createcard;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.fenretro.vistula.R;
import pl.fenretro.vistula.ui.base.BaseAppActivity_ViewBinding;

public class CreateCardActivity_ViewBinding extends BaseAppActivity_ViewBinding {
    private CreateCardActivity target;

    private View view2131361993;
    private View view2131361994;
    private View view2131361991;

    public CreateCardActivity_ViewBinding(CreateCardActivity target) {
        // Defaults the search root to the window's decor view, which covers the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    public CreateCardActivity_ViewBinding(final CreateCardActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Each required lookup throws if the id is missing from the layout or the view has the
        // wrong type.
        target._cardNumber = Utils.findRequiredViewAsType(source, R.id.create_card_card, "field '_cardNumber'", EditText.class);
        view = Utils.findRequiredView(source, R.id.create_card_join, "method 'onClick'");
        view2131361993 = view;
        // Clicks pass through a debouncing listener, which ignores repeat clicks arriving in quick
        // succession, before they reach onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.create_card_sigin, "method 'onClick'");
        view2131361994 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.create_card_camera, "method 'onClick'");
        view2131361991 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CreateCardActivity target = this.target;
        // Unbinding twice throws, since the target has already been released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target._cardNumber = null;

        // Listeners are removed before the views are dropped, so the buttons no longer reference
        // the activity.
        view2131361993.setOnClickListener(null);
        view2131361993 = null;
        view2131361994.setOnClickListener(null);
        view2131361994 = null;
        view2131361991.setOnClickListener(null);
        view2131361991 = null;

        super.unbind();
    }
}
