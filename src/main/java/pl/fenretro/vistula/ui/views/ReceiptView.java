/*
 * Displays one receipt as a collapsible card: a header with date, store, receipt number, item
 * count and total, and a hidden list of item rows. setReceipt must run first, because it stores
 * the receipt, finds the show_positions link and attaches the click listener. Each click on the
 * card then toggles the list. Opening the list rebuilds every row from the stored receipt, and
 * each toggle swaps the link text between ^ and the details label.
 */
package pl.fenretro.vistula.ui.views;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import pl.fenretro.vistula.R;
import pl.fenretro.vistula.helpers.StringsHelper;
import pl.fenretro.vistula.model.Receipt;
import pl.fenretro.vistula.model.ReceiptItem;

public class ReceiptView extends RelativeLayout implements View.OnClickListener {

    private Receipt _receipt;
    @BindView(R.id.first_position_layout)
    ViewGroup _firstPosition;
    @BindView(R.id.more_positions_layout)
    LinearLayout _morePositions;
    @BindView(R.id.receipt_date)
    TextView _recetiptDate;

    View _firstPositionView;
    TextView _code;
    TextView _trans;
    TextView _name;
    TextView _store;
    TextView _quantity;
    TextView _price;
    TextView _morePositionsText;

    public ReceiptView(Context context) {
        super(context);
        onInitalize(context);
    }

    public ReceiptView(Context context, AttributeSet attrs) {
        super(context, attrs);
        onInitalize(context);

    }

    /**
     * Inflates view_receipt into this layout and binds the three annotated fields; the header
     * views are looked up later, in setReceipt.
     */
    protected void onInitalize(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_receipt, this, true);
        ButterKnife.bind(this);
    }

    public void setReceipt(Receipt receipt) {
        // Starts collapsed, so the first click in onClick takes the expand branch.
        _morePositions.setVisibility(GONE);
        _receipt = receipt;

        _recetiptDate.setText(receipt.getSaleDate());
        TextView store;
        TextView transNo;
        TextView quantity;
        TextView sum;

        store = findViewById(R.id.store);
        transNo = findViewById(R.id.trans_no);
        quantity = findViewById(R.id.quantity);
        sum = findViewById(R.id.sum);
        store.setText(receipt.getStoreName());
        transNo.setText(receipt.getReceiptNr().toString());
        // Shows the number of item entries, not the sum of their quantities.
        quantity.setText(String.valueOf(receipt.items.size()));

        sum.setText(StringsHelper.decimalPriceToString(_receipt.getPriceSum()) + " PLN");
        // onClick needs this reference to change the link text, so clicks are enabled only after
        // it is set, a few lines below.
        _morePositionsText = findViewById(R.id.show_positions);
        _morePositionsText.setPaintFlags(_morePositionsText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        _morePositionsText.setVisibility(VISIBLE);
        // The whole card reacts to clicks, not only the link.
        setOnClickListener(this);
    }

    private void createMorePositions() {
        // Clearing first keeps rows from piling up, since every expand calls this again.
        _morePositions.removeAllViews();
        for (int i = 0; i < _receipt.getItems().size(); i++) {
            _morePositions.addView(createPosition(_receipt.getItems().get(i), false));
        }
    }

    /**
     * Builds a standalone header from view_receipt_header with the same fields as setReceipt. The
     * total is read from the _receipt field rather than the parameter, so that field must already
     * be set. _morePositionsText is repointed to the link inside this new view.
     */
    private View createFirstPosition(Receipt receipt) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.view_receipt_header, null);
        TextView store;
        TextView transNo;
        TextView quantity;
        TextView sum;

        store = view.findViewById(R.id.store);
        transNo = view.findViewById(R.id.trans_no);
        quantity = view.findViewById(R.id.quantity);
        sum = view.findViewById(R.id.sum);
        store.setText(receipt.getStoreName());
        transNo.setText(receipt.getReceiptNr().toString());
        quantity.setText(String.valueOf(receipt.items.size()));

        sum.setText(StringsHelper.decimalPriceToString(_receipt.getPriceSum()) + " PLN");
        _morePositionsText = view.findViewById(R.id.show_positions);
        _morePositionsText.setPaintFlags(_morePositionsText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        return view;
    }

    private View createPosition(ReceiptItem item, boolean forRequest) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so the root's layout_ attributes are ignored and the
        // LinearLayout's default parameters apply when the row is added.
        View view = inflater.inflate(R.layout.view_receipt_position, null);

        TextView code;
        TextView name;
        TextView quantity;
        TextView price;
        TextView sort;
        code = view.findViewById(R.id.product_code);
        quantity = view.findViewById(R.id.trans_no);
        name = view.findViewById(R.id.total);
        price = view.findViewById(R.id.price);
        sort = view.findViewById(R.id.sort_id);

        code.setText(String.valueOf(item.getSortId()));
        quantity.setText(item.getQuantity() + " SZT.");
        name.setText(item.getProductName());
        price.setText(StringsHelper.decimalPriceToString(item.getPrice()) + " PLN");
        sort.setText(item.getProductCode());

        return view;
    }

    private void clearOld() {
    }

    @Override
    public void onClick(View v) {
        // GONE means collapsed: expand with freshly built rows and show ^ as the link; otherwise
        // collapse and restore the details label.
        if (_morePositions.getVisibility() == GONE) {
            createMorePositions();
            _morePositions.setVisibility(VISIBLE);
            _morePositionsText.setText("^");
        } else {
            _morePositions.setVisibility(GONE);
            _morePositionsText.setText("ZOBACZ SZCZEGÓŁY");
        }

    }
}
