/*
 * Screen for attaching a card to the logged-in account. The user types or scans a card number. The
 * join button, and the sign-in button when a number is present, call linkCard, which sends the
 * stored credentials with that number; sign-in with an empty field calls signInClub to request a
 * new card instead. Either path saves the returned profile and card number through UserHelper on
 * success and opens the club screen. Failures are shown in dialogs, some of which offer a jump to
 * the contact screen.
 */
package pl.fenretro.vistula.ui.createcard;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.vision.barcode.Barcode;
import com.thefinestartist.utils.content.Res;

import devliving.online.mvbarcodereader.MVBarcodeScanner;

import es.dmoral.toasty.Toasty;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import pl.fenretro.vistula.R;
import pl.fenretro.vistula.helpers.UserHelper;
import pl.fenretro.vistula.retrofit.RetrofitServiceGenerator;
import pl.fenretro.vistula.retrofit.VistulaRetrofit;
import pl.fenretro.vistula.retrofit.model.LoginRegUser;
import pl.fenretro.vistula.retrofit.model.ProfileData;
import pl.fenretro.vistula.retrofit.model.ServiceRequest;
import pl.fenretro.vistula.ui.base.BaseAppActivity;
import pl.fenretro.vistula.ui.contact.main.ContactActivity;

public class CreateCardActivity extends BaseAppActivity {
    /**
     * Request code passed to the scanner and matched in onActivityResult to recognise its result.
     */
    public static final int SCAN_REQ = 10000;
    /**
     * Values compared with the response's statusDetail when linking fails; each one selects the
     * message linkCard shows.
     */
    public static final String EMAIL_NOT_SET = "email_not_set";
    public static final String CHECK_ERROR = "check_card_error";
    public static final String DIFFERENT_MAIL = "different_email";

    //--
    // ui controls
    //--
    @BindView(R.id.create_card_card)  EditText _cardNumber;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_create_card);
        _screenName = "Połącz kartę";
        hideUserIcon();
    }


    @Override
    protected void onStart() {
        super.onStart();
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    @OnClick({R.id.create_card_join,R.id.create_card_sigin, R.id.create_card_camera})
    public void onClick(View view) {
        if (view.getId() == R.id.create_card_join) {
            linkCard();
        } else if (view.getId() == R.id.create_card_sigin) {
            // An empty field sends sign-in to signInClub to get a new card; with a number typed,
            // sign-in behaves like join.
            if (TextUtils.isEmpty(_cardNumber.getText().toString().trim())) {
                signInClub();
            } else {
                linkCard();
            }
        }  else if (view.getId() == R.id.create_card_camera) {
            // The scanner is started for a result under SCAN_REQ and accepts any barcode format;
            // its answer arrives in onActivityResult.
            MVBarcodeScanner.Builder builder=new MVBarcodeScanner.Builder()
                    .setScanningMode(MVBarcodeScanner.ScanningMode.SINGLE_AUTO)
                    .setFormats(Barcode.ALL_FORMATS);
            builder.build().launchScanner(this,SCAN_REQ);
        }else {
            super.onClick(view);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled scans, other request codes and results without extras are ignored, leaving the
        // field unchanged.
        if (requestCode == SCAN_REQ && resultCode == RESULT_OK && data!=null && data.getExtras()!=null)
        {
            if (data.getExtras().containsKey("Barcode")){
                Barcode barcode= data.getParcelableExtra("Barcode");
                // The scanned display value replaces whatever was typed, and the user still has to
                // press join or sign-in to send it.
                _cardNumber.setText(barcode.displayValue);
            }
            else {
                data.getExtras().containsKey("Barcodes");
            }
        }
    }

    private void signInClub() {
        VistulaRetrofit service = RetrofitServiceGenerator.createService(VistulaRetrofit.class);
        // Only email and password are sent here; no card number is included.
        LoginRegUser loginRegUser = new LoginRegUser(UserHelper.getEmail(), UserHelper.getPassword());
        ServiceRequest serviceRequest = new ServiceRequest(_deviceId, loginRegUser);
        showProgress("Przystępowanie...");
        service.setNewCard(serviceRequest).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<ProfileData>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(ProfileData profileData) {
                dismissProgress();
                // Only the exact status "success" counts; any other status gets the same retry
                // dialog as a network failure.
                if (profileData.getStatus().equals("success")) {
                    UserHelper.saveUserProfile(profileData.getData().getUserProfile());
                    UserHelper.setCardNumber(profileData.getData().getUserProfile().getCardNo());
                    showClubActivity(true);
                } else {
                    showDialog("Wystąpił problem podczas podłączania karty, spróbuj ponownie za chwilę.", null);
                }
            }

            @Override
            public void onError(Throwable e) {
                dismissProgress();
                showDialog("Wystąpił problem podczas podłączania karty, spróbuj ponownie za chwilę.", null);
            }
        });

    }

    private void linkCard() {
        // The emptiness check runs on the trimmed text, the number that is sent.
        if (TextUtils.isEmpty(_cardNumber.getText().toString().trim())) {
            Toasty.warning(CreateCardActivity.this, "Wprowadź numer karty!", Toast.LENGTH_SHORT, true).show();
            return;
        }
        String cardNo =  _cardNumber.getText().toString().trim();
        VistulaRetrofit service = RetrofitServiceGenerator.createService(VistulaRetrofit.class);
        LoginRegUser loginRegUser = new LoginRegUser(UserHelper.getEmail(), UserHelper.getPassword(), cardNo);
        ServiceRequest serviceRequest = new ServiceRequest(_deviceId, loginRegUser);
        showProgress("Łączenie...");
        service.getCardByNo(serviceRequest).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<ProfileData>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(ProfileData profileData) {
                dismissProgress();
                // On success, the profile, card number and receipts are all stored before the
                // confirmation dialog and the club screen are shown.
                if (profileData.getStatus().equals("success")) {
                    UserHelper.saveUserProfile(profileData.getData().getUserProfile());
                    UserHelper.setCardNumber(profileData.getData().getUserProfile().getCardNo());
                    UserHelper.saveReceipts(profileData.getData().getReceipts());
                    showDialog("Podłączenie karty przebiegło pomyślnie.", null);
                    showClubActivity(true);

                } else {
                    // A check error, a card with no email and any unrecognised detail all get the
                    // join dialog with its contact option. A card tied to another address gets a
                    // plain dialog that appends the value the service returned in
                    // statusDetailValue.
                    if  (profileData.getStatusDetail().equals(CHECK_ERROR)) { // nie da sie podłączyć
                            showJoinDialog("Podłączenie karty nie jest możliwe. Skontaktuj się z Biurem Obsługi Klienta.");
                    }else if (profileData.getStatusDetail().equals(EMAIL_NOT_SET)) {//Nie ma maila do karty
                        showJoinDialog("Znaleziono kartę. Podłączenie nie jest możliwe. Skontaktuj się z Biurem Obsługi Klienta.");
                    } else if (profileData.getStatusDetail().equals(DIFFERENT_MAIL)) {
                            //ma maila ale inny niz w profilu
                            showDialog("Karta jest przypisana do innego adresu, zarejestruj się z adresem: \n" + profileData.getStatusDetailValue(), null);
                    }
                    else
                    {
                        showJoinDialog("Podłączenie karty nie jest możliwe. Skontaktuj się z Biurem Obsługi Klienta.");
                    }

                }
            }

            @Override
            public void onError(Throwable e) {
                dismissProgress();
                showDialog("Wystąpił problem podczas podłączania karty, spróbuj ponownie za chwilę.", null);
            }
        });

    }

    /**
     * Shows a cancelable dialog with the message and two buttons: close only dismisses it, and
     * report problem opens the contact screen.
     */
    private void showJoinDialog(String  msg) {

        // A dialog cannot be attached to an activity that is already finishing, so in that case
        // the message is dropped.
        if (isFinishing()) {
            return;
        }


        new AlertDialog.Builder(this)
                .setTitle(Res.getString(R.string.app_name))
                .setMessage(msg)
                .setCancelable(true)
                .setNegativeButton(Res.getText(R.string.close), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                })
                .setPositiveButton(Res.getText(R.string.report_problem), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog , int which ){
                        Intent intent = new Intent(CreateCardActivity.this, ContactActivity.class);
                        nextActivity(intent, false, true);
                    }
                })

                .show();
    }
}
