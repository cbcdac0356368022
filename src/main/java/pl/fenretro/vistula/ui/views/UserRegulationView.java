/*
 * Shows one regulation as an underlined name beside a checkbox, keeping the checkbox and the
 * regulation's confirm status in step. Tapping the name opens a dialog with the full text, an
 * optional link, and buttons that accept or reject. Both buttons write the status and the
 * checkbox. The onCheckedChanged listener copies every later checkbox change, including those from
 * approve and the dialog, back into the regulation, so isApproved and the stored status agree.
 */
package pl.fenretro.vistula.ui.views;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import pl.fenretro.vistula.R;
import pl.fenretro.vistula.helpers.IntentsHelper;
import pl.fenretro.vistula.model.Regulation;

/**
 * Ctrl for user regulation view.
 */
public class UserRegulationView extends RelativeLayout implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Regualtion object to show in view.
     */
    private Regulation _regulation;

    /**
     * CheckBox of current regulation.
     */
    @BindView(R.id.regulation_checkBox)
    CheckBox _check;

    /**
     * Regulation name label.
     */
    @BindView(R.id.regulation_textView)
    TextView _text;

    /**
     * Both constructors need a regulation, since onInitalize reads it at once.
     */
    public UserRegulationView(Context context, Regulation regulation) {
        super(context);
        onInitalize(context, regulation);
    }

    public UserRegulationView(Context context, AttributeSet attrs, Regulation regulation) {
        super(context, attrs);
        onInitalize(context, regulation);
    }

    protected void onInitalize(Context context, Regulation regulation) {
        _regulation = regulation;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_user_regulation, this, true);

        ButterKnife.bind(this);

        // Required regulations get a ** suffix on the label.
        if (_regulation.getIsRequired()) {
            _text.setText(regulation.getName() + "**");
        } else {
            _text.setText(regulation.getName());
        }

        // Only the label opens the dialog; the checkbox toggles on its own.
        _text.setOnClickListener(this);
        _text.setPaintFlags(_text.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // The initial state is set before the listener is attached, so loading it does not call
        // onCheckedChanged.
        _check.setChecked(_regulation.getConfirmStatus());
        _check.setOnCheckedChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        showRegulation();
    }

    /**
     * Show dialog with regulation text and buttons to confirm or reject regulation.
     */
    public void showRegulation(){
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent because the dialog builder supplies the container.
        View dialogView = inflater.inflate(R.layout.dialog_user_regulation, null);

        TextView contentText = dialogView.findViewById(R.id.regulation_content);
        TextView titleText = dialogView.findViewById(R.id.regulation_title);
        TextView linkText = dialogView.findViewById(R.id.regulation_link);
        linkText.setPaintFlags(_text.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        contentText.setText(_regulation.getDescription());
        titleText.setText(_regulation.getName());

        linkText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentsHelper.goToInternetAddress(getContext(), _regulation.getUrl());
            }
        });

        // TextUtils.isEmpty is true for null and for an empty string; in both cases the link is
        // hidden and gets no text.
        if(TextUtils.isEmpty(_regulation.getUrl())){
            linkText.setVisibility(GONE);
        } else {
            linkText.setText(_regulation.getUrlName());
        }

        builder.setView(dialogView)
                .setPositiveButton("AKCEPTUJĘ", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Checking the box after setting the status also fires onCheckedChanged
                        // with the same value, so both paths agree.
                        _regulation.setConfirmStatus(true);
                        _check.setChecked(true);
                    }
                })
                .setNegativeButton("ODRZUĆ", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        _regulation.setConfirmStatus(false);
                        _check.setChecked(false);
                    }
                })
                .create()
                .show();
    }

    /**
     * Whether the regulation checkbox is checked.
     */
    public boolean isApproved(){
        // Reads the checkbox, which the listener keeps equal to the regulation's confirm status.
        return _check.isChecked();
    }

    public Regulation getRegulation() {
        return _regulation;
    }

    /**
     * Mark this regulation with red text.
     */
    public void mark() {
        // Nothing in this class resets the colour.
        _text.setTextColor(getResources().getColor(R.color.Color_Red));
    }

    /**
     * Mark this regulation as approved.
     */
    public void approve() {
        // Goes through the checkbox, so the listener also sets the regulation's status to true.
        _check.setChecked(true);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        _regulation.setConfirmStatus(isChecked);
    }
}
