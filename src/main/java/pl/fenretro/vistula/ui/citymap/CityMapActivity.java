/*
 * Shows a city's stores as pins on a Google map and as a scrolling list, and keeps the two in
 * step. onCreate unwraps the City and an optional Store from the intent and asks for the map
 * asynchronously. onMapReady keeps the map and calls showShops, which adds the pins, places the
 * camera and builds the list. A tap on a list row goes through elementClick to onMarkerClick, the
 * same path as a tap on a pin, so both move the camera and scroll the list. The click handlers
 * rely on _map, _smoothScroller and _linearLayoutManager, which are set only after showShops has
 * run.
 */
package pl.fenretro.vistula.ui.citymap;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.thefinestartist.converters.Unit;

import org.parceler.Parcels;

import java.util.Objects;

import pl.fenretro.vistula.R;
import pl.fenretro.vistula.model.City;
import pl.fenretro.vistula.model.Store;
import pl.fenretro.vistula.ui.base.BaseAppActivity;
import pl.fenretro.vistula.ui.post.IPostelementClick;

public class CityMapActivity extends BaseAppActivity implements IPostelementClick, OnMapReadyCallback, GoogleMap.OnMarkerClickListener {
    /**
     * Intent extra keys. Both values are Parceler-wrapped: a City under CITY_PARAM, used without a
     * null check, and an optional Store under SHOP_PARAM to preselect.
     */
    public static final String CITY_PARAM = "CITY_PARAM";
    public static final String SHOP_PARAM = "SHOP_PARAM";
    private static final String TAG = "CityMapActivity";
    @BindView(R.id.city_recycler)
    RecyclerView _recycler;
    @BindView(R.id.city_title)
    TextView _cityName;
    private City _city;
    private Store _shop;
    private LinearLayoutManager _linearLayoutManager;
    private RecyclerView.SmoothScroller _smoothScroller;
    private GoogleMap _map;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_map);
        _screenName = "Salony Mapa";

        _city = Parcels.unwrap(getIntent().getParcelableExtra(CITY_PARAM));
        // May be null, and then no store is preselected.
        _shop = Parcels.unwrap(getIntent().getParcelableExtra(SHOP_PARAM));

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.city_map);
        mapFragment.getMapAsync(this);

        _cityName.setText(getString(R.string.hamburger_shops) + " - " + _city.getName());
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
    }

    private void showShops() {

        _map.setOnMarkerClickListener(this);
        LatLngBounds.Builder builder = new LatLngBounds.Builder();

        // Stays -1 when no store id matches _shop. The loop doesn't break, so if ids repeat, the
        // last match is used.
        int clickedPosition = -1;
        for (int i = 0; i < _city.getStore().size(); i++) {
            Store store = _city.getStore().get(i);
            LatLng latLng = new LatLng(store.getCordLatitude(), store.getCordLongitude());

            Marker marker = _map.addMarker(new MarkerOptions()
                    .position(latLng)
                    .title(store.getName()).
                            icon(BitmapDescriptorFactory.fromResource(R.drawable.map_pin))
            );
            // The tag lets onMarkerClick get back to the Store, and store.marker is the reverse
            // link that elementClick uses.
            marker.setTag(store);
            store.marker = marker;
            builder.include(latLng);

            if(_shop != null && store.getId().equals(_shop.getId())){
                clickedPosition = i;
            }
        }

        // The camera is set here only when nothing is preselected. A preselected store is handled
        // by elementClick at the end, which animates to it.
        if(clickedPosition == -1) {
            // With two or more stores, the camera fits all pins with 64dp of padding. A single
            // store gets a fixed zoom of 15, because its bounds would be a single point.
            if (_city.getStore().size() > 1) {
                final int padding = Unit.dpToPx(64); // offset from edges of the map in pixels
                CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(builder.build(), padding);
                // newLatLngBounds can throw if the map has no size yet. The exception is swallowed
                // and the camera stays where it was.
                try {
                    _map.moveCamera(cu);
                } catch (Exception ex) {
                }
            } else {
                zoomToShop(_city.getStore().get(0));

            }
        }
        // SNAP_TO_START scrolls the target row to the top of the list instead of just into view.
        _smoothScroller = new LinearSmoothScroller(this) {
            @Override
            protected int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_START;
            }
        };
        // The activity serves both as the row click handler and as the Context the adapter uses to
        // load its fonts.
        ShopsRecyclerAdapter adapter = new ShopsRecyclerAdapter(_city.getStore(), this, this);

        _linearLayoutManager = new LinearLayoutManager(this);
        _recycler.setHasFixedSize(true);
        _recycler.setLayoutManager(_linearLayoutManager);
        _recycler.setAdapter(adapter);

        // Runs only after the adapter and layout manager exist, because onMarkerClick scrolls the
        // list.
        if(clickedPosition != -1)
            elementClick(clickedPosition);
    }

    @Override
    public void elementClick(int position) {
        // position is the row's adapter position, and store.marker is only set once showShops has
        // added the pins.
        Store store = _city.getStore().get(position);
        onMarkerClick((Marker) store.marker);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this._map = googleMap;
        showShops();
    }

    private void zoomToShop(final Store store) {
        final LatLng latLng = new LatLng(store.getCordLatitude(), store.getCordLongitude());
        _map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
    }


    @Override
    public boolean onMarkerClick(final Marker marker) {

        // Zoom 14 is one step wider than zoomToShop's 15.
        _map.animateCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), 14));
        marker.showInfoWindow();

        Store store = (Store) marker.getTag();
        // The Store's list index is found by id, and 0 is used if none matches. Objects.equals
        // tolerates null ids.
        int position = 0;
        for (int i = 0; i < _city.getStore().size(); i++) {
            Store listStore = _city.getStore().get(i);
            if (Objects.equals(store.getId(), listStore.getId())) {
                position = i;
                break;
            }
        }
        _smoothScroller.setTargetPosition(position);
        _linearLayoutManager.startSmoothScroll(_smoothScroller);
        // Returning true consumes the event, so the map skips its default centring and info
        // window. The info window is shown explicitly above.
        return true;
    }

    /**
     * Builds a text schedule with one line per day label. Monday to Friday collapse into one line
     * when all equal openMo: if all five are "10-21", the result starts "pn. - pt. 10-21".
     * Saturday and Sunday always get their own lines.
     */
    private String createOpenHours(Store store) {
        StringBuilder builder = new StringBuilder();

        String monday = store.openMo;
        if (
                store.openTu.equals(monday)
                        && store.openWe.equals(monday)
                        && store.openTh.equals(monday)
                        && store.openFr.equals(monday)) {
            builder.append("pn. - pt. " + monday + "\n");
        } else {
            builder.append("pn. " + store.openMo + "\n");
            builder.append("wt. " + store.openTu + "\n");
            builder.append("śr. " + store.openWe + "\n");
            builder.append("cz. " + store.openTh + "\n");
            builder.append("pt. " + store.openFr + "\n");
        }
        builder.append("so. " + store.openSo + "\n");
        builder.append("nd. " + store.openSu + "\n");

        return builder.toString();
    }
}
