/*
 * Adds binding of the card QR image to the base activity binding. The constructor binds the base
 * views first and then _qrCode. unbind clears _qrCode and this class's own target before calling
 * super.unbind, so each layer guards against its own repeated call.
 */
package pl.fenretro.vistula.ui.card;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import pl.fenretro.vistula.R;
import pl.fenretro.vistula.ui.base.BaseAppActivity_ViewBinding;

public class BaseCardActivity_ViewBinding extends BaseAppActivity_ViewBinding {
    /**
     * Kept separate from the superclass's target so this layer can detect a second unbind on its
     * own.
     */
    private BaseCardActivity target;

    public BaseCardActivity_ViewBinding(BaseCardActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BaseCardActivity_ViewBinding(BaseCardActivity target, View source) {
        super(target, source);

        this.target = target;

        target._qrCode = Utils.findRequiredViewAsType(source, R.id.card_qr, "field '_qrCode'", ImageView.class);
    }

    @Override
    public void unbind() {
        BaseCardActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target._qrCode = null;

        super.unbind();
    }
}
