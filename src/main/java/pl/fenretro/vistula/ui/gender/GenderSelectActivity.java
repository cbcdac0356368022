/*
 * Shows a two-button choice screen and returns the pick to the caller as a raw result code, 0 for
 * gender_she and 1 for gender_he. ButterKnife binding routes both buttons to onClick, which sets
 * the code and finishes. Back does not leave the screen; it asks whether to close the whole app
 * instead.
 */
package pl.fenretro.vistula.ui.gender;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.thefinestartist.utils.content.Res;

import pl.fenretro.vistula.R;

public class GenderSelectActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gender);
        // Must follow setContentView, because the generated binding looks the buttons up in the
        // window's decor view and throws if they are missing.
        ButterKnife.bind(this);
    }

    @OnClick({ R.id.gender_he, R.id.gender_she })
    public void onClick(View v) {
        // Any view other than gender_she, including gender_he, yields 1.
        if (v.getId() == R.id.gender_she) {
            setResult(0);
        } else {
            setResult(1);
        }
        finish();
    }

    /**
     * Back never runs the default handling, so it never returns to the caller. "TAK" closes this
     * and every activity below it in the task, and "NIE" only dismisses the dialog.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(Res.getString(R.string.app_name))
                .setMessage("Czy na pewno chcesz zamknąć aplikację?")
                .setCancelable(false)
                .setPositiveButton("TAK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        finishAffinity();
                    }
                }).setNegativeButton("NIE", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
            }
        }).show();
    }
}
