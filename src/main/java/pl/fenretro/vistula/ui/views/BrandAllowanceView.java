/*
 * Shows one discount brand as a single line of text and reports taps on it back to its owner. The
 * three-argument constructor inflates the layout, binds the label, fills it from the brand and
 * registers the view as its own click listener. onClick then passes that same brand object to the
 * supplied callback.
 */
package pl.fenretro.vistula.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import pl.fenretro.vistula.R;
import pl.fenretro.vistula.misc.IClickInterface;
import pl.fenretro.vistula.model.RabateCardBrand;

public class BrandAllowanceView extends RelativeLayout implements View.OnClickListener {

    RabateCardBrand _brand;

    @BindView(R.id.card_name)
    TextView _text;
    IClickInterface<RabateCardBrand> _clickInterface;

    public BrandAllowanceView(Context context, RabateCardBrand brand, IClickInterface<RabateCardBrand> clickInterface) {
        super(context);
        // Only this constructor stores a brand and a callback; the AttributeSet constructors below
        // just call the superclass.
        onInitalize(context, brand, clickInterface);
    }

    protected void onInitalize(Context context, RabateCardBrand brand, IClickInterface<RabateCardBrand> clickInterface){
        _brand = brand;
        _clickInterface = clickInterface;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_brand_allowance, this, true);

        ButterKnife.bind(this);
        // For a brand named Foo with discount 15, the label reads Foo: 15%*.
        _text.setText(_brand.getBrandName() + ": " + _brand.getDiscountValue() + "%*");

        setOnClickListener(this);
    }

    public BrandAllowanceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BrandAllowanceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onClick(View v) {
        _clickInterface.elementClick(_brand);
    }
}
