/*
 * Runs the account registration screen: it fetches the list of regulations from the server, shows
 * one view per regulation, validates the typed name, surname, e-mail and passwords, walks the user
 * through consent dialogs, confirms the e-mail address and sends the registration request. The
 * fetched list in _regulations feeds the display, the validation, the consent walk and the request
 * body, and _regualtionsView holds the matching views in the same order. A draft of the name,
 * surname, e-mail and consent choices is written to Hawk storage in onStop and read back by
 * loadData, and the regulation list survives recreation through the instance-state bundle. Network
 * calls run on the io scheduler and report back on the main thread, and their subscriptions are
 * collected so onDestroy can dispose them.
 */
package pl.fenretro.vistula.ui.register;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.thefinestartist.converters.Unit;

import es.dmoral.toasty.Toasty;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import org.parceler.Parcels;

import pl.fenretro.vistula.R;
import pl.fenretro.vistula.helpers.StringsHelper;
import pl.fenretro.vistula.helpers.UserHelper;
import pl.fenretro.vistula.model.ApplicationData;
import pl.fenretro.vistula.model.Regulation;
import pl.fenretro.vistula.retrofit.RetrofitServiceGenerator;
import pl.fenretro.vistula.retrofit.VistulaRetrofit;
import pl.fenretro.vistula.retrofit.model.DummyJsonData;
import pl.fenretro.vistula.retrofit.model.LoginRegUser;
import pl.fenretro.vistula.retrofit.model.RequestRegulations;
import pl.fenretro.vistula.retrofit.model.ServiceRequest;
import pl.fenretro.vistula.ui.base.BaseAppActivity;
import pl.fenretro.vistula.ui.base.ICloseDialog;
import pl.fenretro.vistula.ui.login.LoginActivity;
import pl.fenretro.vistula.ui.views.UserRegulationView;

public class RegisterActivity extends BaseAppActivity {

    @BindView(R.id.register_email)
    EditText _email;

    @BindView(R.id.register_password)
    EditText _password1;
    @BindView(R.id.register_password2)
    EditText _password2;

    @BindView(R.id.register_name)
    EditText _name;
    @BindView(R.id.register_surname)
    EditText _surname;

    @BindView(R.id.register_regulations_layout)
    LinearLayout _regulationsLayout;

    @BindView(R.id.register_password2_layout)
    TextInputLayout _password2Layout;
    @BindView(R.id.register_password_layout)
    TextInputLayout _passwordLayout;

    /**
     * Trimmed field values captured by checkData and read later by checkMail and registerUser; the
     * password stored here comes from the first password field only.
     */
    private String _emailString;
    private String _nameString;
    private String _surnameString;
    private String _passwordString;

    /**
     * One view per entry of _regulations, in the same order; askForNextRegulation relies on this
     * to pair index i of both lists.
     */
    private List<UserRegulationView> _regualtionsView;
    private List<Regulation> _regulations;


    /**
     * Hawk storage key for the JSON draft written by saveData and read by loadData.
     */
    public static final String REGISTRATION_DATA_SAVE = "REGISTRATION_DATA_SAVE";

    /**
     * Bundle key for the Parceler-wrapped regulation list.
     */
    private static final String REGULATIONS_PARCEL = "regulations";

    // The register and regulations requests still running, dropped when the screen is destroyed.
    private final CompositeDisposable _requests = new CompositeDisposable();

    /**
     * Bound to the register button; any other view id is passed to the base class handler.
     */
    @OnClick(R.id.register_register)
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.register_register) {
            // On success checkData itself starts the consent and e-mail dialogs, so its boolean
            // result is not needed here.
            checkData();
        } else {
            super.onClick(view);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        _screenName = "Rejestracja";

        // The italic font is applied to both password layouts, and their floating hints are turned
        // off.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/Lato-LightItalic.ttf");
        _password2Layout.setTypeface(typeface);
        _password2Layout.setHintEnabled(false);

        _passwordLayout.setTypeface(typeface);
        _passwordLayout.setHintEnabled(false);


        // After recreation the regulation list comes from the saved bundle, so it is not fetched
        // again; a list that had not arrived before the recreation is fetched from onLoadData. On
        // a fresh start only the saved draft is restored here, and the list is fetched from
        // onLoadData.
        if (null != savedInstanceState) {
            _regulations = Parcels.unwrap(savedInstanceState.getParcelable(REGULATIONS_PARCEL));
            if (null != _regulations) {
                showRegulations(_regulations);
            }
        } else {
            // Consent choices from the draft cannot be applied yet because _regulations is still
            // null; showRegulations calls loadData again for that.
            loadData();
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onLoadData(ApplicationData data) {
        super.onLoadData(data);
        // Regulations are requested once the base class delivers application data, unless the
        // saved bundle already brought them.
        if (null == _regulations) {
            getRegulations();
        }
    }

    /**
     * Reads and trims all inputs and picks one error message, then either shows it as a warning
     * toast or, when every check passes, hands over to the consent walk. The password checks run
     * in order: presence, equality of both fields, the character rule in chekPass, and finally a
     * length of at least 8. So "abc" fails the character rule before its length is ever reported.
     */
    private boolean checkData() {

        _emailString = _email.getText().toString().trim();
        _passwordString = _password1.getText().toString().trim();

        _nameString = _name.getText().toString().trim();
        _surnameString = _surname.getText().toString().trim();

        String email = _emailString;
        String newPassword = _passwordString;

        String newPassword2 = _password2.getText().toString().trim();

        String error = null;

        if (TextUtils.isEmpty(_nameString)) {
            error = "Proszę uzupełnić imię.";
        } else if (TextUtils.isEmpty(_surnameString)) {
            error = "Proszę uzupełnić nazwisko.";
        }

        if (!StringsHelper.isValidMail(email)) {
            error = "Nieprawidłowy adres e-mail!";
        } else if (TextUtils.isEmpty(newPassword) || TextUtils.isEmpty(newPassword)) {
            error = "Prosze wprowadzić hasło!";
        } else if (!newPassword.equals(newPassword2)) {
            error = "Wprowadzone hasła nie są identyczne!";
        } else if (!chekPass(newPassword)) {
            error = "Hasło nie spełnia wymagań bezpieczeństwa!";
        } else if (newPassword.length() < 8) {
            error = "Hasło jest za krótkie. Minimum 8 znaków.";
        } else if (!checkRegulations()) {
            error = "Zaakceptuj wymagane regulaminy!";
        } else if (null == error) {
            // Reached only when all checks passed. The next steps run through dialogs, so true is
            // returned while they are still open.
            checkMaketingAgreement();
        }


        if (null == error) {
            return true;
        } else {
            Toasty.warning(this, error, Toast.LENGTH_SHORT, true).show();
            return false;
        }
    }

    private void checkMail() {
        // The confirmation text embeds the entered address into an HTML string resource, rendered
        // with legacy HTML parsing.
        Spanned message = Html.fromHtml(getString(R.string.check_email, _emailString), Html.FROM_HTML_MODE_LEGACY);

        // The dialog is not cancelable, so the user must either continue to registration or send
        // focus back to the e-mail field to correct it.
        new AlertDialog.Builder(this)
                .setTitle(R.string.check_email_title)
                .setMessage(message).setCancelable(false)
                .setPositiveButton("Dalej", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        registerUser();
                    }
                })
                .setNegativeButton("Popraw", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        _email.requestFocus();
                    }
                }).create().show();
    }

    /**
     * Stays true until the first fully valid submission. The consent walk runs once per screen
     * instance, and later presses of the register button go straight to the e-mail confirmation.
     */
    private boolean _askMaketingAgreement = true;
    /**
     * Position in _regulations of the next regulation the consent walk will examine.
     */
    private int _regulationsIndex;
    private boolean _lastAsk = true;

    /**
     * The first valid submission starts the consent walk from index 0; later submissions skip it.
     */
    private void checkMaketingAgreement() {
        if (!_askMaketingAgreement) {
            checkMail();
        } else {
            _askMaketingAgreement = false;
            _lastAsk = false;
            _regulationsIndex = 0;
            askForNextRegulation();
        }
    }

    // Asks for the next unconfirmed regulation that has a consent message; once all are done, continues to the e-mail check
    private void askForNextRegulation() {
        // Past the end of the list, so all consents are handled and the flow continues with the
        // e-mail confirmation.
        if (_regulationsIndex >= _regulations.size()) {
            _lastAsk = true;
            checkMail();
        } else {
            // Regulations without a message, or already confirmed, are stepped over. The first one
            // with a message and no confirmation gets a dialog, and the loop stops; the dialog
            // buttons resume the walk. With [A without message, B with message and unconfirmed], A
            // moves the index to 1, and B shows its dialog and moves it to 2. Either answer then
            // calls back in and reaches checkMail.
            for (int i = _regulationsIndex; i < _regulations.size(); i++) {

                final UserRegulationView regulationView = _regualtionsView.get(i);
                final Regulation regulation = regulationView.getRegulation();

                boolean anyMessage = !TextUtils.isEmpty(regulation.getMessage());
                if (anyMessage && !regulation.getConfirmStatus()) {

                    TextView title = new TextView(this);
                    // The custom title view shows the regulation name in italic black, with 24 dp
                    // side padding and 16 dp top padding.
                    int padding = Unit.dpToPx(24);
                    title.setPadding(padding, Unit.dpToPx(16), padding, 0);
                    title.setTextSize(16);
                    title.setTypeface(null, Typeface.ITALIC);
                    title.setTextColor(Color.BLACK);
                    title.setText(regulation.getName());

                    // The index is advanced before the dialog is shown, so the callback resumes at
                    // the following regulation.
                    _regulationsIndex++;

                    new AlertDialog.Builder(this)
                            .setCancelable(false)
                            .setCustomTitle(title)
                            .setMessage(regulation.getMessage())
                            .setPositiveButton("Zgadzam się", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Agreeing calls approve on the regulation's view before
                                    // moving on; declining moves on without it.
                                    regulationView.approve();
                                    askForNextRegulation();
                                }
                            }).setNegativeButton("Nie, dziękuję", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            askForNextRegulation();
                        }
                    }).create().show();

                    break;

                } else {
                    _regulationsIndex++;
                    // Nothing left to ask after this one: the walk ends here.
                    if (_regulationsIndex >= _regulations.size()) {
                        // This recursive call lands in the end branch and opens the e-mail
                        // confirmation; the loop then ends because i reaches the list size.
                        askForNextRegulation();
                    }
                }
            }
        }
    }


    /**
     * Returns true only if the password has at least one lowercase letter, one uppercase letter
     * and one digit, in any order. "abcDEF12" passes, while "abcdef12" fails for lack of an
     * uppercase letter. Length is checked separately in checkData.
     */
    private boolean chekPass(String pass) {
        return Pattern.matches("^(?=.*[a-z])(?=.*[A-Z])(?=.*\\d).+$", pass);
    }

    private void registerUser() {
        // The progress indicator is dismissed in both the success and the error callback.
        showProgress("Rejestrowanie...");

        VistulaRetrofit service = RetrofitServiceGenerator.createService(VistulaRetrofit.class);

        // Sends the trimmed values captured in checkData, an empty fifth argument, and the
        // regulation list with each confirm status.
        LoginRegUser loginUser = new LoginRegUser(_emailString, _passwordString, _nameString, _surnameString, "");
        loginUser.setRegulations(_regulations);

        ServiceRequest<LoginRegUser> sRequest = new ServiceRequest<>(_deviceId, loginUser);

        service.registerUser(sRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DummyJsonData>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        _requests.add(d);
                    }

                    @Override
                    public void onSuccess(DummyJsonData dummyJsonData) {
                        dismissProgress();

                        // Status and detail are matched by substring. A success whose detail is
                        // neither user_create nor user_renewal only stores the e-mail and shows
                        // nothing further. A status containing neither success nor fail shows
                        // nothing at all.
                        if (dummyJsonData.getStatus().contains("success")) {
                            UserHelper.setEmail(_emailString);

                            if (dummyJsonData.getStatusDetail().contains("user_create") || dummyJsonData.getStatusDetail().contains("user_renewal")) {
                                showDialog("Na podany email został wysłany link aktywacyjny.", new ICloseDialog() {
                                    @Override
                                    public void onDialogClose(boolean result) {
                                        Intent intent = new Intent(RegisterActivity.this, LoginActivity.class);
                                        intent.putExtra("PARAM_EMAIL", _emailString);
                                        nextActivity(intent, true, true);
                                    }
                                });
                            }
                        } else if (dummyJsonData.getStatus().contains("fail")) {
                            if (dummyJsonData.getStatusDetail().contains("user_exists")) {
                                showDialog("Podany adres email jest już zarejestrowany!", null);
                            } else {
                                showDialog("Wystąpił problem z połączeniem do serwera, prosimy spróbować ponownie.", null);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgress();
                        showDialog("Wystąpił problem z połączeniem do serwera, prosimy spróbować ponownie.", null);
                    }
                });

    }

    private void getRegulations() {
        showProgress("Pobieranie regulaminów...");

        VistulaRetrofit service = RetrofitServiceGenerator.createService(VistulaRetrofit.class);
        // Regulations are requested with an empty e-mail and password; the request still carries
        // the device id.
        LoginRegUser user = new LoginRegUser("", "");
        ServiceRequest<LoginRegUser> sRequest = new ServiceRequest<>(_deviceId, user);

        service.getRegulations(sRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<RequestRegulations>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        _requests.add(d);
                    }

                    @Override
                    public void onSuccess(RequestRegulations requestRegulations) {
                        // The list is stored before it is shown, so onLoadData and
                        // onSaveInstanceState treat it as loaded from then on.
                        _regulations = requestRegulations.getData().getRegulations();
                        showRegulations(_regulations);
                        dismissProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgress();

                        // Closing this dialog finishes the screen.
                        showDialog("Wystąpił problem przy łączeniu do serwera. Prosimy spróbować ponownie za chwilę.", new ICloseDialog() {
                            @Override
                            public void onDialogClose(boolean result) {
                                finish();
                            }
                        });
                    }
                });
    }

    /**
     * Runs loadData first, so saved consent choices are copied into the regulation objects before
     * their views are built; this also refills the text fields from the draft. Each regulation
     * gets one view, which is appended to the layout and recorded in _regualtionsView in the same
     * order.
     */
    private void showRegulations(List<Regulation> regulations) {
        loadData();
        _regualtionsView = new ArrayList<>();
        for (Regulation r : regulations) {
            final UserRegulationView rView = new UserRegulationView(this, r);
            _regulationsLayout.addView(rView);
            _regualtionsView.add(rView);
        }
    }

    private boolean checkRegulations() {
        // Checks every view rather than stopping at the first failure, so all missing required
        // consents are marked at once.
        boolean valid = true;
        for (UserRegulationView drv : _regualtionsView) {
            Regulation r = drv.getRegulation();
            if (true == r.getIsRequired() && !r.getConfirmStatus()) {
                drv.mark();
                valid = false;
            }
        }
        return valid;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the regulation list with its confirm statuses, so onCreate can rebuild the views
        // without another request.
        outState.putParcelable(REGULATIONS_PARCEL, Parcels.wrap(_regulations));
    }

    /**
     * Draft shape that Gson serializes to JSON; regulations maps a regulation id to its confirm
     * status. Passwords are not part of the draft.
     */
    class RegistrationData {
        String name;
        String surname;
        String email;
        HashMap<Integer, Boolean> regulations;
    }

    private void saveData() {
        RegistrationData registrationData = new RegistrationData();
        registrationData.name = _name.getText().toString().trim();
        registrationData.surname = _surname.getText().toString().trim();
        registrationData.email = _email.getText().toString().trim();
        registrationData.regulations = new HashMap<>();

        // Before the list arrives, the draft keeps an empty consent map.
        if (null != _regulations) {
            for (Regulation r : _regulations) {
                registrationData.regulations.put(r.regulationId, r.getConfirmStatus());
            }
        }

        // Overwrites any earlier draft under the same key.
        Hawk.put(RegisterActivity.REGISTRATION_DATA_SAVE, new Gson().toJson(registrationData));
    }

    private void loadData() {
        if (Hawk.contains(RegisterActivity.REGISTRATION_DATA_SAVE)) {
            // The stored JSON string is turned back into a draft, and its text values replace
            // whatever the fields currently hold.
            RegistrationData registrationData = new Gson().fromJson(Hawk.get(RegisterActivity.REGISTRATION_DATA_SAVE).toString(), RegistrationData.class);
            _name.setText(registrationData.name);
            _surname.setText(registrationData.surname);
            _email.setText(registrationData.email);

            // A status changes only for ids found in both the draft and the current list;
            // regulations absent from the draft keep their current status.
            if (null != _regulations) {
                for (Regulation r : _regulations) {
                    if (registrationData.regulations.containsKey(r.getRegulationId())) {
                        r.setConfirmStatus(registrationData.regulations.get(r.getRegulationId()));
                    }
                }
            }
        }
    }

    @Override
    protected void onStop() {
        // Saving on every stop keeps the draft current whenever the user leaves the screen or it
        // is recreated.
        saveData();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Disposing the pending requests stops their callbacks from reaching the views of a
        // destroyed screen.
        _requests.dispose();
        super.onDestroy();
    }

}
