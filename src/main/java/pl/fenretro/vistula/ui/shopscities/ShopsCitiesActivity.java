/*
 * Lists cities with stores and opens the chosen one in CityMapActivity. After the base activity
 * hands over the app data, it shows a progress dialog, asks the data center for this device's
 * shops data on an io thread, and receives the answer on the main thread. A result with cities
 * fills the list; an error or an empty list shows the no-cities label instead. The list kept in
 * _cities is the same one given to the adapter, so a tapped position indexes it directly.
 */
package pl.fenretro.vistula.ui.shopscities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.parceler.Parcels;

import pl.fenretro.vistula.R;
import pl.fenretro.vistula.model.ApplicationData;
import pl.fenretro.vistula.model.City;
import pl.fenretro.vistula.retrofit.model.ShopsData;
import pl.fenretro.vistula.ui.base.BaseAppActivity;
import pl.fenretro.vistula.ui.citymap.CityMapActivity;
import pl.fenretro.vistula.ui.post.IPostelementClick;

/**
 * The cities with stores, from DataCenter.getShopsData (refreshed from the server at most once a
 * day). A city opens its stores on the map.
 */
public class ShopsCitiesActivity extends BaseAppActivity implements IPostelementClick {

    @BindView(R.id.cities_recycler)
    RecyclerView _recycler;

    @BindView(R.id.cities_no_cities)
    TextView _noCities;

    /**
     * Null until the data arrives and after a failed load; otherwise the same list the adapter
     * shows.
     */
    private List<City> _cities;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shops_cities);
        _screenName = "Salony";
        _recycler.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void onLoadData(ApplicationData data) {
        // Each delivery of app data starts a fresh request for the shops.
        super.onLoadData(data);
        loadShops();
    }

    private void loadShops() {
        showProgress("Pobieranie...");
        _dataCenter.getShopsData(_deviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ShopsData>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(ShopsData shopsData) {
                        dismissProgress();
                        showCities(shopsData.getData().getCities());
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgress();
                        // A failure is shown the same way as having no cities.
                        showCities(null);
                    }
                });
    }

    private void showCities(List<City> cities) {
        _cities = cities;
        if (cities == null || cities.isEmpty()) {
            _noCities.setVisibility(View.VISIBLE);
            return;
        }
        _noCities.setVisibility(View.GONE);
        _recycler.setAdapter(new CitiesRecyclerAdapter(cities, this));
    }

    @Override
    public void elementClick(int position) {
        Intent intent = new Intent(this, CityMapActivity.class);
        // The City is wrapped with Parceler so it can travel as an intent extra.
        intent.putExtra(CityMapActivity.CITY_PARAM, Parcels.wrap(_cities.get(position)));
        nextActivity(intent, false, false);
    }
}
