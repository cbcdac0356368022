/*
 * Shows a list of cities in a RecyclerView, each row inflated from holder_city with only the
 * city's name filled in. The holder is an inner class so that its click listener can reach the
 * adapter's callback, which gets the tapped row's position. ShopsCitiesActivity passes itself as
 * that callback and uses the position to index the same list.
 */
package pl.fenretro.vistula.ui.shopscities;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import pl.fenretro.vistula.R;
import pl.fenretro.vistula.model.City;
import pl.fenretro.vistula.ui.post.IPostelementClick;

/**
 * One row per city; a tap reports the row's position.
 */
public class CitiesRecyclerAdapter extends RecyclerView.Adapter<CitiesRecyclerAdapter.CityViewHolder> {

    private final List<City> _items;
    private final IPostelementClick _clickInterface;

    public CitiesRecyclerAdapter(List<City> items, IPostelementClick clickInterface) {
        _items = items;
        _clickInterface = clickInterface;
    }

    @Override
    public CityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_city, parent, false);
        return new CityViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CityViewHolder holder, int position) {
        // Only the name differs between rows, so rebinding a reused holder needs nothing else.
        holder.name.setText(_items.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return _items.size();
    }

    class CityViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.city_name)
        TextView name;

        CityViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The listener is set once per holder, and the position is looked up at tap time, so
            // it follows whichever row the holder now shows.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    _clickInterface.elementClick(getAdapterPosition());
                }
            });
        }
    }
}
