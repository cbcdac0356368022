/*
 * Signs a user in with email and password against the VistulaRetrofit service and sends them on to
 * the next screen. A login click must pass checkData first. loginUser then sends the request off
 * the main thread and, on success, stores the profile, credentials and related lists through
 * UserHelper before afterLogin chooses between the regulations screen and goAfterLogin.
 * onActivityResult resumes that path when the regulations screen returns. The same screen opens
 * registration, offers a password-reset dialog and, from the inactive-account dialog, can resend
 * activation. Responses are judged by substring matches on the status and status-detail strings.
 */
package pl.fenretro.vistula.ui.login;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.orhanobut.hawk.Hawk;

import es.dmoral.toasty.Toasty;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import pl.fenretro.vistula.R;
import pl.fenretro.vistula.helpers.MessagesHelper;
import pl.fenretro.vistula.helpers.StringsHelper;
import pl.fenretro.vistula.helpers.UserHelper;
import pl.fenretro.vistula.model.Regulation;
import pl.fenretro.vistula.model.UserProfile;
import pl.fenretro.vistula.retrofit.RetrofitServiceGenerator;
import pl.fenretro.vistula.retrofit.VistulaRetrofit;
import pl.fenretro.vistula.retrofit.model.DummyJsonData;
import pl.fenretro.vistula.retrofit.model.LoginRegUser;
import pl.fenretro.vistula.retrofit.model.ProfileData;
import pl.fenretro.vistula.retrofit.model.ServiceRequest;
import pl.fenretro.vistula.ui.base.BaseAppActivity;
import pl.fenretro.vistula.ui.base.ICloseDialog;
import pl.fenretro.vistula.ui.card.CardActivity;
import pl.fenretro.vistula.ui.profile.ProfileActivity;
import pl.fenretro.vistula.ui.register.RegisterActivity;

public class LoginActivity extends BaseAppActivity {

    /**
     * Intent extra read in onNewIntent to prefill the email field.
     */
    public static final String PARAM_EMAIL = "PARAM_EMAIL";
    public static final String PARAM_CONTACT = "PARAM_CONTACT";

    private static final String TAG = "LoginActivity";

    @BindView(R.id.login_email)
    EditText _email;

    @BindView(R.id.login_password)
    TextInputEditText _password;

    @BindView(R.id.login_password_layout)
    TextInputLayout _passwordLayout;

    @BindView(R.id.login_email_layout)
    TextInputLayout _emailLayout;


    /**
     * Regulations from the last successful login, kept so afterLogin can decide whether they must
     * be accepted again; null until a login succeeds.
     */
    List<Regulation> _regulations;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        hideUserIcon();

        // The bound fields are used right after setContentView, so they must already be bound by
        // then; otherwise these calls hit null views.
        Typeface myTypeface = Typeface.createFromAsset(getAssets(), "fonts/Lato-LightItalic.ttf");

        _passwordLayout.setTypeface(myTypeface);
        _password.setTypeface(myTypeface);
        // Hints are turned off on both layouts, so the floating hint label never shows above the
        // fields.
        _passwordLayout.setHintEnabled(false);
        _emailLayout.setHintEnabled(false);
        _emailLayout.setTypeface(myTypeface);
        _email.setTypeface(myTypeface);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        String email = intent.getStringExtra(PARAM_EMAIL);
        if (!TextUtils.isEmpty(email)) {
            _email.setText(email);
            _password.setText("");
            _password.requestFocus();
        }
    }


    /**
     * Ids not listed here fall through to the base class handler, which covers any buttons the
     * base binding wires up.
     */
    @OnClick({ R.id.login_login, R.id.login_register, R.id.login_remind })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_login:
                // Nothing is sent when validation fails; checkData has already shown the warning.
                if (checkData()) {
                    loginUser();
                }
                break;
            case R.id.login_register:
                nextActivity(new Intent(this, RegisterActivity.class), false, false);
                break;
            case R.id.login_remind:
                remindPassword();
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    /**
     * Returns true only when both fields pass, and shows a warning for the first failure only,
     * checking the email before the password. Both values are trimmed first.
     */
    private boolean checkData() {
        boolean ret = false;
        String msg = null;

        String email = _email.getText().toString().trim();
        String pass = _password.getText().toString().trim();

        // Only checks that the address contains an '@' and a '.'. For example "a@b" fails for lack
        // of a dot, while "a.b@" passes.
        if (false == email.contains("@") || false == email.contains(".")) {
            msg = "Nieprawidłowy adres e-mail!";
        } else if (TextUtils.isEmpty(pass)) {
            msg = "Prosze wprowadzić hasło!";
        }

        if (msg == null) {
            ret = true;
        } else {
            Toasty.warning(this, msg, Toast.LENGTH_SHORT, true).show();
        }

        return ret;
    }

    /**
     * Opens a dialog asking for an email and, once the address passes StringsHelper.isValidMail,
     * requests a password reset for it.
     */
    private void remindPassword() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_remind_password, null);
        EditText emailText  = dialogView.findViewById(R.id.dialog_email);
        AlertDialog dialog = builder.setView(dialogView)
                .setPositiveButton("PRZYPOMNIJ", null)
                .setNegativeButton("ANULUJ", null)
                .create();

        // Own click listener so that the dialog stays open when the address is invalid
        dialog.setOnShowListener( new DialogInterface.OnShowListener() {
            @Override
            public void onShow(final DialogInterface dialogInterface) {

                // The buttons exist only after the dialog is shown, which is why this lookup sits
                // in the show listener.
                Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (StringsHelper.isValidMail(emailText.getText().toString())) {
                            // The message appears before the request; sendResetPassword adds the
                            // connection problem when the request fails.
                            showDialog(String.format("Jeśli istnieje konto powiązane z %s otrzymasz maila z linkiem do zresetowania hasła.", emailText.getText().toString()), null);
                            sendResetPassword(emailText.getText().toString());
                            dialogInterface.dismiss();
                        } else {
                            Toasty.warning(getApplicationContext(), "Podano niepoprawny adres email!").show();
                        }
                    }
                });
            }
        });

        dialog.show();
    }

    /**
     * Posts the trimmed credentials with the device id. The request runs on the io scheduler and
     * its result arrives on the main thread, so the callbacks can touch views and dialogs
     * directly.
     */
    private void loginUser() {
        showProgress("Logowanie...");

        final String email = _email.getText().toString().trim();
        final String password = _password.getText().toString().trim();

        VistulaRetrofit service = RetrofitServiceGenerator.createService(VistulaRetrofit.class);
        LoginRegUser loginUser = new LoginRegUser(email, password);

        service.loginUser(new ServiceRequest(_deviceId, loginUser))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ProfileData>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(ProfileData profileData) {
                        dismissProgress();
                        // The checks are substring matches. A status that lacks "success" and
                        // either lacks "fail" or has a detail matching neither case only closes
                        // the progress and shows nothing.
                        if (false == profileData.getStatus().contains("success")) {

                            if (profileData.getStatus().contains("fail")) {
                                if (profileData.getStatusDetail().contains("user_inactive")) {
                                    userInactive();
                                } else if (profileData.getStatusDetail().contains("user_error")) {
                                    showDialog("Nieprawidłowy email lub hasło.", null );
                                }
                            }
                            return;
                        }

                        // On success everything is persisted before navigation, including the same
                        // trimmed email and password that were sent, so later screens read them
                        // from UserHelper.
                        UserProfile userProfile = profileData.getData().getUserProfile();
                        UserHelper.saveUserProfile(userProfile);
                        UserHelper.setEmail(email);
                        UserHelper.setPassword(password);
                        UserHelper.setCardNumber(userProfile.getCardNo());
                        UserHelper.saveRegulations(profileData.getData().getRegulations());
                        UserHelper.saveReceipts(profileData.getData().getReceipts());
                        UserHelper.saveRabateCards(profileData.getData().getRabateCards());

                        MessagesHelper.setUnreadCounter(userProfile.count_unread_messages);
                        // Kept in a field because afterLogin may run later, from the card dialog's
                        // close callback.
                        _regulations = profileData.getData().regulations;
                        if (profileData.getStatusDetail().contains("found_your_card")) {
                            // afterLogin runs whenever the dialog closes, whichever choice the
                            // user made.
                            showDialog(getString(R.string.find_card), new ICloseDialog() {
                                @Override
                                public void onDialogClose(boolean apply) {
                                    afterLogin();
                                }
                            });
                        } else {
                            afterLogin();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgress();

                        showDialog("Wystąpił problem z połączeniem do serwera, prosimy spróbować ponownie.", null);
                        Log.e(TAG, "Nie moga zalogować", e);
                    }
                });
    }

    private void userInactive() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // The positive "ZAMKNIJ" button only closes the dialog; the negative "WYŚLIJ PONOWNIE"
        // button resends activation using the current field values.
        builder.setIcon(R.drawable.logo)
                .setMessage("Twoje konto nie jest aktywne, na podany adres email został wysłany link aktywujący." )
                .setPositiveButton("ZAMKNIJ", null)
                .setNegativeButton("WYŚLIJ PONOWNIE", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        sendActivationLink();
                    }
                }).create().show();
    }

    private void afterLogin() {
        // Removes whatever is stored under this Hawk key, once per successful login.
        Hawk.delete("REGISTRATION_DATA_SAVE");

        // Without regulations in the response the check is skipped and the user goes straight on.
        if (null != _regulations && true == UserHelper.needActualizeRegulations(_regulations)) {
            showRegulationsActivity(_regulations);
        } else {
            goAfterLogin();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 302: result of the regulations screen, 0 means the user refused them
        if (requestCode == 302) {
            // Any other result code counts as acceptance, so the user continues after the login.
            if (resultCode == RESULT_CANCELED) {
                finish();
            } else {
                goAfterLogin();
            }
        }
    }

    private void goAfterLogin() {
        // When opened with FROM_WEB set, the activity just closes and hands control back to
        // whatever started it.
        if (getIntent().getBooleanExtra("FROM_WEB", false)) {
            finish();
        } else {
            // Club members go to the card screen and everyone else to the profile screen.
            nextActivity(UserHelper.isInClub() ? new Intent(LoginActivity.this, CardActivity.class) : new Intent(LoginActivity.this, ProfileActivity.class), false, true);
        }
    }

    /**
     * Resends activation by calling registerUser with the current fields. Results are ignored; a
     * failed request shows the connection problem.
     */
    private void sendActivationLink() {
        // Reads the fields at click time, so any edits made after the failed login are what gets
        // sent.
        final String email = _email.getText().toString().trim();
        final String password = _password.getText().toString().trim();

        VistulaRetrofit service = RetrofitServiceGenerator.createService(VistulaRetrofit.class);
        LoginRegUser registerUser = new LoginRegUser(email, password);

        service.registerUser(new ServiceRequest(_deviceId, registerUser))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DummyJsonData>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(DummyJsonData vistulaJsonData) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        showDialog("Wystąpił problem z połączeniem do serwera, prosimy spróbować ponownie.", null);
                    }
                });
    }

    /**
     * Only the email matters here; the password is sent as "". Results are ignored; a failed
     * request shows the connection problem.
     */
    private void sendResetPassword(String email) {
        VistulaRetrofit service = RetrofitServiceGenerator.createService(VistulaRetrofit.class);
        LoginRegUser resetPassword = new LoginRegUser(email, "");

        service.resetPassword(new ServiceRequest(_deviceId, resetPassword))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DummyJsonData>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(DummyJsonData vistulaJsonData) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        showDialog("Wystąpił problem z połączeniem do serwera, prosimy spróbować ponownie.", null);
                    }
                });
    }

}
