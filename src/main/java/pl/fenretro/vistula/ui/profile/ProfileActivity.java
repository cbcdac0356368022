/*
 * Fills the profile screen from UserHelper each time it comes to the front. The name and e-mail
 * come from the stored profile. A club member sees the card number with the join button hidden;
 * anyone else sees a not-in-club text with the join button shown. The view binding routes clicks
 * on join and logout to onClick.
 */
package pl.fenretro.vistula.ui.profile;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import pl.fenretro.vistula.R;
import pl.fenretro.vistula.helpers.UserHelper;
import pl.fenretro.vistula.model.UserProfile;
import pl.fenretro.vistula.ui.base.BaseAppActivity;
import pl.fenretro.vistula.ui.createcard.CreateCardActivity;

/**
 * The stored profile of the logged-in user. A user outside the club can join it from here; logout
 * clears the account and goes back to the start screen.
 */
public class ProfileActivity extends BaseAppActivity {

    @BindView(R.id.profile_name)
    TextView _name;

    @BindView(R.id.profile_email)
    TextView _email;

    @BindView(R.id.profile_card)
    TextView _card;

    @BindView(R.id.profile_join)
    View _join;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        _screenName = "Profil";
    }

    @Override
    protected void onResume() {
        // Refreshing here instead of in onCreate means that a return from CreateCardActivity shows
        // the new club state.
        super.onResume();
        showProfile();
    }

    private void showProfile() {
        UserProfile profile = UserHelper.getUserProfile();
        // Without a stored profile, the name and e-mail keep whatever text the layout gives them.
        if (profile != null) {
            _name.setText(profile.getFirstName() + " " + profile.getLastName());
            _email.setText(profile.getEmail());
        }

        if (UserHelper.isInClub()) {
            _card.setText(getString(R.string.profile_card_number, UserHelper.getCardNumber()));
            _join.setVisibility(View.GONE);
        } else {
            _card.setText(R.string.profile_not_in_club);
            _join.setVisibility(View.VISIBLE);
        }
    }

    @Override
    @OnClick({R.id.profile_join, R.id.profile_logout})
    public void onClick(View v) {
        if (v.getId() == R.id.profile_join) {
            nextActivity(new Intent(this, CreateCardActivity.class), false, false);
        } else if (v.getId() == R.id.profile_logout) {
            // The account is cleared before the start screen opens.
            UserHelper.logout();
            showMainActivity(true);
        } else {
            // Any other id goes to the base activity's handler.
            super.onClick(v);
        }
    }
}
