/*
 * Contact form screen that lets the user write a message and send it to the service. When a user
 * is logged in, onCreate prefills name, email and phone from the saved profile. A tap on the send
 * button runs checkData, and only when every required field passes does sendMessage build the
 * request, post it off the main thread and report the outcome in a dialog.
 */
package pl.fenretro.vistula.ui.contact.newcontact;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import es.dmoral.toasty.Toasty;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import pl.fenretro.vistula.R;
import pl.fenretro.vistula.helpers.StringsHelper;
import pl.fenretro.vistula.helpers.UserHelper;
import pl.fenretro.vistula.model.Message;
import pl.fenretro.vistula.model.MessageData;
import pl.fenretro.vistula.model.UserProfile;
import pl.fenretro.vistula.retrofit.RetrofitServiceGenerator;
import pl.fenretro.vistula.retrofit.VistulaRetrofit;
import pl.fenretro.vistula.retrofit.model.DummyJsonData;
import pl.fenretro.vistula.retrofit.model.ServiceRequest;
import pl.fenretro.vistula.ui.base.BaseAppActivity;
import pl.fenretro.vistula.ui.base.ICloseDialog;

public class NewContactActivity extends BaseAppActivity {
    public static final String PARAM_ATTACH_ERROR = "PARAM_ATTACH_ERROR";
    public static final String PARAM_CARD_NO = "PARAM_CARD_NO";


    //--
    // ui controls
    //--
    @BindView(R.id.contact_name)      EditText        _name;
    @BindView(R.id.contact_email)     EditText        _email;
    @BindView(R.id.contact_tepephone) EditText        _telephone;
    @BindView(R.id.contact_content)   TextView        _content;
    @BindView(R.id.contact_send)      TextView        _sendButton;
    @BindView(R.id.contact_title)     EditText        _title;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_contact);
        // The activity itself is the listener; onClick below handles this button and passes any
        // other view to the base class.
        _sendButton.setOnClickListener(this);

        if (UserHelper.isLogged()) {
            UserProfile up = UserHelper.getUserProfile();
            _name.setText(up.getFirstName() + " " + up.getLastName());
            _email.setText(up.getEmail());
            // Country code and number are joined with a space and trimmed, so the field stays
            // empty only when both are blank; for example "+48" and "600100200" give "+48
            // 600100200".
            if (!TextUtils.isEmpty((up.getMobileCountry() + " " + up.getMobile()).trim())) {
                _telephone.setText(up.getMobileCountry() + " " + up.getMobile());
            }
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
    }


    @Override
    protected void onNewIntent(Intent intent) {

    }

    private void sendMessage() {
        showProgress("Wysyłanie...");
        VistulaRetrofit vistulaRetrofit = RetrofitServiceGenerator.createService(VistulaRetrofit.class);
        MessageData md = new MessageData();
        Message m  = new Message();
        // Card number and account credentials are attached only for a logged-in user; a guest's
        // message carries just the typed form fields.
        if (UserHelper.isLogged()) {
            m.card_no = UserHelper.getCardNumber();
            md.email = UserHelper.getEmail();
            md.pass = UserHelper.getPassword();
        }

        m.thread_id =0;
        m.subject =  _title.getText().toString();
        m.content =_content.getText().toString();
        m.mobile= _telephone.getText().toString();
        m.email_sender =  _email.getText().toString();
        m.name = _name.getText().toString();
        md.message = m;
        // The request wraps the message data together with the device id inherited from the base
        // activity.
        ServiceRequest serviceRequest = new ServiceRequest(_deviceId, md);
        // The call runs on the IO scheduler and its result is delivered on the main thread, so the
        // callbacks below can touch views and dialogs directly.
        vistulaRetrofit.sendMessage(serviceRequest).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<DummyJsonData>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(DummyJsonData value) {
                dismissProgress();
                // Closing this dialog finishes the screen whichever button was pressed, because
                // onDialogClose ignores ok.
                showDialog(getString(R.string.contact_after_send_message), new ICloseDialog() {
                    @Override
                    public void onDialogClose(boolean ok) {

                        finish();
                    }
                });
                // The body field is emptied as soon as the send succeeds, without waiting for the
                // dialog to close.
                _content.setText("");
            }

            @Override
            public void onError(Throwable e) {
                dismissProgress();
                // On failure the form keeps its contents and the screen stays open, so the user
                // can send again.
                showDialog("Wystąpił problem. Prosimy spróbować później.", null);
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (_sendButton == view) {
            if (checkData()) {
                sendMessage();
            }
        } else {
            super.onClick(view);
        }
    }



    /**
     * Validates in a fixed order (name, email present, email format, subject, content), stops at
     * the first failure and shows one warning toast; it returns true only when every check passes.
     * The telephone field is not checked.
     */
    private boolean checkData() {

        String mail =  _email.getText().toString().trim();
        String name =  _name.getText().toString().trim();
        String subject =   _title.getText().toString().trim();
        // Unlike the other fields, content is not trimmed, so only a truly empty body fails its
        // check.
        String content = _content.getText().toString();
        String msg = null;

        if (TextUtils.isEmpty(name)) {
            msg = "Proszę uzupełnić imię i nazwisko.";
        } else if (TextUtils.isEmpty(mail)) {
            msg = "Proszę uzupełnić adres email.";
        } else if (!StringsHelper.isValidMail(mail)) {
            msg = "Nieprawidłowy adres e-mail!";
        }
        else if (TextUtils.isEmpty(subject)) {
            // Only the subject and content failures move focus to the offending field.
            _title.requestFocus();
            msg = "Proszę uzupełnić temat zapytania!";
        }
        else  if (TextUtils.isEmpty(content)) {
            _content.requestFocus();
            msg = "Proszę uzupełnić treść zapytania!";
        }

        if (msg != null) {
            Toasty.warning(this, msg, Toast.LENGTH_SHORT, true).show();
            return false;
        } else {
            return  true;
        }
    }
}
