/*
 * Lets the user review a set of regulations passed in the launching intent, confirm them, and send
 * them to the server together with the stored profile and credentials. Each regulation gets its
 * own UserRegulationView in the list layout, in the same order as _regulations. Saving first
 * checks that every required regulation is confirmed. On the first valid save it walks through the
 * unconfirmed regulations that carry a marketing message and asks about each one in a dialog
 * before the request is made. A successful response replaces the stored profile and regulations
 * and finishes with RESULT_OK.
 */
package pl.fenretro.vistula.ui.regulations;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.thefinestartist.converters.Unit;
import com.thefinestartist.utils.content.Res;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

import pl.fenretro.vistula.R;
import pl.fenretro.vistula.helpers.UserHelper;
import pl.fenretro.vistula.model.Regulation;
import pl.fenretro.vistula.model.UserData;
import pl.fenretro.vistula.model.UserProfile;
import pl.fenretro.vistula.retrofit.RetrofitServiceGenerator;
import pl.fenretro.vistula.retrofit.VistulaRetrofit;
import pl.fenretro.vistula.retrofit.model.ProfileData;
import pl.fenretro.vistula.retrofit.model.ServiceRequest;
import pl.fenretro.vistula.ui.base.BaseAppActivity;
import pl.fenretro.vistula.ui.base.ICloseDialog;
import pl.fenretro.vistula.ui.views.UserRegulationView;

public class RegulationsActualizationActivity extends BaseAppActivity {

    private static final String TAG = "RegulationsActualizationActivity";
    /**
     * Intent extra key under which the caller passes the regulations list, wrapped with Parceler.
     */
    public static final String REGULATIONS_PARAM = "REGULATIONS_PARAM";

    @BindView(R.id.regulations_list) LinearLayout _regulationsLayout;
    private List<Regulation> _regulations;
    /**
     * Holds one view per entry of _regulations, in the same order, because askForNextRegulation
     * reads both lists with a single index.
     */
    private List<UserRegulationView> _regualtionsView = new ArrayList<>();

    /**
     * Stays true until the marketing walk starts, so the consent dialogs run at most once per
     * activity instance and later save clicks go straight to the request.
     */
    private boolean _askMaketingAgreement = true;
    private boolean _lastAsk = true;
    /**
     * Position in _regulations where the next step of the marketing walk resumes; while a dialog
     * is open it points just past that dialog's regulation.
     */
    private int _regulationsIndex;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_regulations_actualization);

        hideUserIcon();
        hideHamburger();

        // A null result is replaced by an empty list, so the size checks and the save path always
        // work on a list.
        _regulations = Parcels.unwrap(getIntent().getParcelableExtra(REGULATIONS_PARAM));
        if (null == _regulations) {
            _regulations = new ArrayList<>();
        }
        // An empty list builds no views, nothing is shown, and a save sends it as it is.
        if (null != _regulations && _regulations.size() > 0) {
            showRegulations(_regulations);
        }
    }

    @Override @OnClick(R.id.regulations_save)
    public void onClick(View v) {
        // A failed check marks the offending views and shows the warning. The request is sent only
        // at the end of the marketing walk or, once the walk has run, directly.
        if (R.id.regulations_save == v.getId()) {
            if (!checkRegulations()) {
                showWarring();
            } else {
                checkMaketingAgreement();
            }
        }
        else {
            super.onClick(v);
        }
    }

    /**
     * Builds the request from the stored profile, email and password plus the current _regulations
     * list, showing a progress message while it runs.
     */
    private void saveRegulations() {
        showProgress("Zapisywanie...");

        VistulaRetrofit retrofit = RetrofitServiceGenerator.createService(VistulaRetrofit.class);
        UserProfile profile = UserHelper.getUserProfile();

        UserData data = new UserData();
        data.setUserProfile(profile);
        data.setRegulations(_regulations);
        data.email = UserHelper.getEmail();
        data.pass = UserHelper.getPassword();

        // The call runs on the io scheduler and its callbacks run on the main thread, which the
        // progress, dialog and finish calls below need.
        retrofit.profileUser(new ServiceRequest(this._deviceId, data)).subscribeOn(Schedulers.io())
                   .observeOn(AndroidSchedulers.mainThread())
                   .subscribe(new SingleObserver<ProfileData>() {
                       @Override
                       public void onSubscribe(Disposable d)
                       {

                       }

                       @Override
                       public void onError(Throwable e)
                       {
                           // Any failure ends with an error dialog, and closing it finishes the
                           // screen without setting a result, so the caller gets the default
                           // canceled result.
                           dismissProgress();
                           showDialog("Wystąpił problem przy łączeniu do serwera. Prosimy spróbować ponownie za chwilę.", new ICloseDialog() {
                               @Override public void onDialogClose(boolean close)
                               {
                                   finish();
                               }
                           });
                       }

                       @Override
                       public void onSuccess(ProfileData data)
                       {
                           dismissProgress();

                           // With a null payload nothing is stored and the screen stays open, and
                           // the next save click skips the marketing walk because it has already
                           // run.
                           if (null != data.getData()) {
                               UserHelper.saveUserProfile(data.getData().getUserProfile());
                               UserHelper.saveRegulations(data.getData().getRegulations());

                               goNext();
                           }
                       }
                   });
    }

    /**
     * Shown when a required regulation is unconfirmed. ZAMKNIJ only closes the dialog so the user
     * can tick the marked items, while WYLOGUJ logs out and returns RESULT_CANCELED.
     */
    private void showWarring() {
        new AlertDialog.Builder(this).setTitle(Res.getString(R.string.app_name))
                                     .setMessage("Używanie aplikacji Programu Lojalnościowego wymaga akceptacji wymaganego regulaminu i zgód.")
                                     .setCancelable(false)
                                     .setPositiveButton("ZAMKNIJ", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int whichButton){

                                            }
                                     })
                                     .setNegativeButton("WYLOGUJ", new DialogInterface.OnClickListener() {
                                                 public void onClick(DialogInterface dialog, int whichButton){
                                                     UserHelper.logout();
                                                     setResult(RESULT_CANCELED);
                                                     finish();
                                                 }
                                             })
                                     .show();
    }

    private void goNext() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * super is not called, so the back key never leaves this screen by itself. TAK calls
     * finishAffinity, and NIE just closes the dialog.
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

    /**
     * Views are appended in list order, which keeps the index pairing with _regulations.
     */
    private void showRegulations(List<Regulation> regulations) {
        _regualtionsView = new ArrayList<>();
        for (Regulation regulation : regulations) {
            UserRegulationView regulationView = new UserRegulationView(this, regulation);

            _regulationsLayout.addView(regulationView);
            _regualtionsView.add(regulationView);
        }
    }

    /**
     * Every view is checked rather than stopping at the first failure, so all unconfirmed required
     * regulations are marked at once. For example, with two required regulations both unconfirmed,
     * both are marked and false is returned.
     */
    private boolean checkRegulations() {
        boolean valid = true;

        for (UserRegulationView regulationView : _regualtionsView) {
            Regulation regulation = regulationView.getRegulation();
            if (true == regulation.getIsRequired() && !regulation.getConfirmStatus()) {
                valid = false;
                regulationView.mark();
            }
        }

        return valid;
    }

    /**
     * The first call clears the flag and starts the walk at index 0; any later call saves at once.
     */
    private void checkMaketingAgreement() {
        if (!_askMaketingAgreement) {
            saveRegulations();
        } else {
            _askMaketingAgreement = false;
            _lastAsk = false;
            _regulationsIndex = 0;

            askForNextRegulation();
        }
    }

    /**
     * Resumes the scan at _regulationsIndex and stops at the first unconfirmed regulation that has
     * a message, shows its dialog and returns. Each dialog button calls back here to continue, and
     * reaching the end saves. Example with three regulations where only the second has such a
     * message: the first call skips index 0, shows the dialog for index 1 and leaves the index at
     * 2. The button callback then skips index 2, the index becomes 3, and the nested call saves.
     */
    private void askForNextRegulation() {
        if (_regulationsIndex >= _regulations.size()) {
            _lastAsk = true;
            saveRegulations();
        } else {
            int i = _regulationsIndex;
            for (; i < _regulations.size(); i++) {
                final UserRegulationView regulationView = _regualtionsView.get(i);
                final Regulation regulation = regulationView.getRegulation();

                // ask only for regulations with marketing agreements description, not already accepted
                if (!TextUtils.isEmpty(regulation.getMessage()) && !regulation.getConfirmStatus()) {
                    TextView title = new TextView(this);
                    title.setPadding(Unit.dpToPx(24), Unit.dpToPx(16), Unit.dpToPx(24), 0);
                    title.setTextSize(16);
                    title.setTypeface(null, Typeface.ITALIC);
                    title.setTextColor(Color.BLACK);
                    title.setText(regulation.getName());

                    // Without a cancelable dialog the user must press a button, and only the
                    // buttons continue the walk toward the save.
                    AlertDialog dialog = new AlertDialog.Builder(this).setCancelable(false)
                                                                      .setCustomTitle(title)
                                                                      .setMessage(regulation.getMessage())
                                                                      .setPositiveButton("Zgadzam się", new DialogInterface.OnClickListener() {
                                                                          @Override public void onClick(DialogInterface dialog, int which)
                                                                          {
                                                                              // Accepting calls approve on the view before the
                                                                              // scan moves on; declining leaves the regulation
                                                                              // unchanged.
                                                                              regulationView.approve();
                                                                              askForNextRegulation();
                                                                          }
                                                                      })
                                                                      .setNegativeButton("Nie, dziękuję", new DialogInterface.OnClickListener() {
                                                                          @Override public void onClick(DialogInterface dialog, int which)
                                                                          {
                                                                              askForNextRegulation();
                                                                          }
                                                                      })
                                                                      .create();

                    dialog.show();

                    // Advancing the index before break makes the button callbacks resume past this
                    // regulation instead of asking about it again.
                    ++_regulationsIndex;
                    break;
                }

                ++_regulationsIndex;
                // Nothing left to ask after this one: the walk ends here.
                if (_regulationsIndex >= _regulations.size()) {
                    // After the nested call saves, the loop ends because i has reached the size,
                    // so no second save follows.
                    askForNextRegulation();
                }
            }
        }
    }
}
