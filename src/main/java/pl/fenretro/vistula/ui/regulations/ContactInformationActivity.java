/*
 * Shows contact-information text, rendered from an HTML string resource, and reports the user's
 * answer to the calling activity through the result code. The accept button sets RESULT_OK, while
 * the remind button and the back key set RESULT_CANCELED, and all three close the screen. Click
 * ids other than these two buttons go to the base class handler.
 */
package pl.fenretro.vistula.ui.regulations;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import pl.fenretro.vistula.R;
import pl.fenretro.vistula.ui.base.BaseAppActivity;

public class ContactInformationActivity extends BaseAppActivity {

    private static final String TAG = "ContactInformationActivity";

    @BindView(R.id.obligation_text) TextView _obligationText;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_contact_information);

        hideUserIcon();
        hideHamburger();

        _obligationText.setText(Html.fromHtml(getString(R.string.contact_information), Html.FROM_HTML_MODE_LEGACY));
    }

    @Override @OnClick({ R.id.obligation_accept, R.id.obligation_remind })
    public void onClick(View v) {
        if (R.id.obligation_accept == v.getId()) {
            setResult(RESULT_OK);
            goNext();
        }
        else if(R.id.obligation_remind == v.getId()){
            setResult(RESULT_CANCELED);
            goNext();
        }
        else {
            super.onClick(v);
        }
    }

    private void goNext() {
        finish();
    }

    /**
     * The result is set before super so that a back press reports the same outcome as the remind
     * button.
     */
    @Override public void onBackPressed() {
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }
}
