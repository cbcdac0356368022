/*
 * Lists the receipts that UserHelper currently holds and lets the user reload them. onCreate sets
 * the layout, registers the activity as the refresh view's click listener and draws the data once.
 * A refresh tap shows a progress message and asks UserHelper.updateProfile to update the profile.
 * When that job ends, the progress is dismissed and showData runs again. showData either shows an
 * empty-state message or puts a new adapter on the recycler.
 */
package pl.fenretro.vistula.ui.recipts;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import pl.fenretro.vistula.R;
import pl.fenretro.vistula.helpers.IJobEnd;
import pl.fenretro.vistula.helpers.UserHelper;
import pl.fenretro.vistula.model.Receipt;
import pl.fenretro.vistula.model.Regulation;
import pl.fenretro.vistula.ui.base.BaseAppActivity;

public class ReciptsActivity extends BaseAppActivity {

    private List<Receipt> _recipts;

    @BindView(R.id.recipts_recycler)
    RecyclerView _recycler;

    @BindView(R.id.receipts_info)
    TextView _info;

    @BindView(R.id.recipts_refresh)
    TextView _refresh;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recipts);
        _screenName = "Paragony";
        hideUserIcon();
        // The activity itself is the listener; onClick tells this view apart from views the base
        // class handles.
        _refresh.setOnClickListener(this);
        showData();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onClick(View v) {
        // The comparison is by reference, so only the bound refresh view starts a refresh; every
        // other click goes to the base handler.
        if (v == _refresh) {
            refresh();
        } else {
            super.onClick(v);
        }
    }

    private void debug() {
        _recipts = new ArrayList<>();
    }

    private void refresh() {
        showProgress("Pobieranie danych...");
        // The callback ignores both the success flag and the result, so showData runs either way
        // and rereads whatever receipts UserHelper then holds.
        UserHelper.updateProfile(getApplicationContext(), _deviceId, new IJobEnd<List<Regulation>>() {
            @Override
            public void jobEnd(boolean success, List<Regulation> result) {
                dismissProgress();
                showData();
            }
        });
    }

    private void showData() {
        _recipts = UserHelper.getReceipts();
        // A null list and an empty list both lead to the empty-state text.
        if (_recipts == null || _recipts.size() == 0) {
            _info.setText("Brak aktualnych paragonów");
        }
        else {
            _info.setText("ZGROMADZONE PARAGONY");
            // Each call builds a new adapter and layout manager, so a refresh replaces the whole
            // list rather than updating single rows.
            ReciptsRecyclerAdapter adapter = new ReciptsRecyclerAdapter(_recipts, _recycler);
            // The adapter's getItemId supplies the stable ids, which are the receipt numbers.
            adapter.setHasStableIds(true);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            _recycler.setHasFixedSize(false);
            _recycler.setItemViewCacheSize(3);
            _recycler.setDrawingCacheEnabled(true);
            _recycler.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            _recycler.setLayoutManager(layoutManager);
            _recycler.setAdapter(adapter);
            RecyclerView.ItemAnimator itemAnimator = _recycler.getItemAnimator();
            // Turning off change animations stops rebound rows from cross-fading, and the type
            // check skips animators that lack this setting.
            if (itemAnimator instanceof SimpleItemAnimator)
                ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
    }
}
