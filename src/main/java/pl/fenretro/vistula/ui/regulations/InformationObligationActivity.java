/*
 * Shows the information-obligation text from an HTML string resource and records whether the user
 * accepted it. Accepting stores a true obligation status through UserHelper. Both accept and
 * remind then finish with RESULT_OK, so the caller sees the same result code either way and can
 * only tell them apart by the stored status. Loaded application data also triggers sending the GCM
 * token. The back key asks before closing the app instead of leaving the screen.
 */
package pl.fenretro.vistula.ui.regulations;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.thefinestartist.utils.content.Res;

import pl.fenretro.vistula.R;
import pl.fenretro.vistula.helpers.UserHelper;
import pl.fenretro.vistula.model.ApplicationData;
import pl.fenretro.vistula.ui.base.BaseAppActivity;

public class InformationObligationActivity extends BaseAppActivity {

    private static final String TAG = "InformationObligationActivity";

    @BindView(R.id.obligation_text) TextView _obligationText;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_information_obligation);

        hideUserIcon();
        hideHamburger();

        _obligationText.setText(Html.fromHtml(getString(R.string.obligation_text), Html.FROM_HTML_MODE_LEGACY));
    }

    @Override @OnClick({ R.id.obligation_accept, R.id.obligation_remind })
    public void onClick(View v) {
        if (R.id.obligation_accept == v.getId()) {
            UserHelper.setObligationStatus(true);
            goNext();
        }
        else if(R.id.obligation_remind == v.getId()){
            goNext();
        }
        else {
            super.onClick(v);
        }
    }

    /**
     * Both buttons end here, so neither of them ever reports RESULT_CANCELED.
     */
    private void goNext() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onLoadData(ApplicationData data) {
        super.onLoadData(data);

        // This runs only after the base class has handled the loaded data.
        sendGcmToken();
    }

    /**
     * super is never called, so the back key alone cannot leave this screen. TAK calls
     * finishAffinity, which finishes this activity and the activities below it in the task that
     * share its affinity. NIE only closes the dialog, and setCancelable(false) stops the dialog
     * from being dismissed any other way.
     */
    @Override public void onBackPressed() {
        new AlertDialog.Builder(this).setTitle(Res.getString(R.string.app_name))
                                     .setMessage("Czy na pewno chcesz zamknąć aplikację?")
                                     .setCancelable(false)
                                     .setPositiveButton("TAK", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int whichButton){
                                                    finishAffinity();
                                                }
                                            })
                                     .setNegativeButton("NIE", new DialogInterface.OnClickListener() {
                                                 public void onClick(DialogInterface dialog, int whichButton){
                                                 }
                                             })
                                     .show();
    }
}
