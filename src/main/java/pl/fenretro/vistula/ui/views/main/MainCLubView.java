/*
 * A RelativeLayout card that inflates its own layout and binds an image, a points label and the
 * row holding that label. setPoints switches the card between two states: with no points it shows
 * one picture and hides the row, and with points it shows another picture and the value.
 * onInitalize must finish before setPoints is called, because the bound fields are null until
 * ButterKnife.bind runs.
 */
package pl.fenretro.vistula.ui.views.main;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import pl.fenretro.vistula.R;

public class MainCLubView extends RelativeLayout {

    @BindView(R.id.main_card_image)
    ImageView _image;

    @BindView(R.id.main_card_points)
    TextView _points;

    @BindView(R.id.main_card_points_layout)
    LinearLayout _pointsLayout;


    public MainCLubView(Context context) {
        super(context);
        onInitalize();
    }

    public MainCLubView(Context context, AttributeSet attrs) {
        super(context, attrs);
        onInitalize();
    }

    public MainCLubView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        onInitalize();
    }


    /**
     * Every constructor ends here, so each instance inflates the card and binds its fields exactly
     * once.
     */
    private void onInitalize() {
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.view_main_card, this, true);
        ButterKnife.bind(this);

        // OR-ing the flag onto the current flags keeps any flags the layout already set, such as
        // antialiasing.
        _points.setPaintFlags(_points.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    public void setPoints(String points){
        // TextUtils.isEmpty is true for both null and "", so either one selects the logged-out
        // state.
        if(TextUtils.isEmpty(points)){
            _image.setImageResource(R.drawable.mens_club);
            // INVISIBLE rather than GONE keeps the row's space, so the card's size is the same in
            // both states.
            _pointsLayout.setVisibility(View.INVISIBLE);
        } else {
            _image.setImageResource(R.drawable.mens_club_login);
            _pointsLayout.setVisibility(View.VISIBLE);
            // For example, "120" is shown as "120 pkt".
            _points.setText(points + " pkt");
        }
    }
}
