/*
 * Renders one row per Store from the given list, showing name, address, phone, a directions link
 * and a variable number of opening-hour lines. Rows are inflated from holder_store, and
 * CityViewHolder binds their views. Tapping a whole row reports its adapter position to the
 * IPostelementClick. A phone tap starts a call through IntentsHelper, and a directions tap opens a
 * Google Maps URL. The list is kept by reference.
 */
package pl.fenretro.vistula.ui.citymap;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.thefinestartist.utils.content.ContextUtil;
import com.thefinestartist.utils.content.Ctx;

import java.util.List;

import pl.fenretro.vistula.R;
import pl.fenretro.vistula.helpers.IntentsHelper;
import pl.fenretro.vistula.model.OpenHour;
import pl.fenretro.vistula.model.Store;
import pl.fenretro.vistula.ui.post.IPostelementClick;

public class ShopsRecyclerAdapter extends RecyclerView.Adapter<ShopsRecyclerAdapter.CityViewHolder> {

    private final Typeface _fontRegular;
    private final Typeface _fontLight;

    private List<Store> _items;
    private IPostelementClick _clickInterface;


    public ShopsRecyclerAdapter(List<Store> items, IPostelementClick clickInterface,Context context) {
        this._items = items;
        this._clickInterface = clickInterface;

        // Both fonts are loaded once per adapter and shared by every hours line, not reloaded on
        // each bind.
        _fontRegular = Typeface.createFromAsset(context.getAssets(), "fonts/Lato-Regular.ttf");
        _fontLight = Typeface.createFromAsset(context.getAssets(), "fonts/Lato-Light.ttf");
    }

    @Override
    public CityViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.holder_store, parent, false);
        return new CityViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CityViewHolder holder, final int position) {
        final Store store = _items.get(position);

        holder.name.setText(store.getName());
        holder.street.setText(store.getAddress());
        // The postcode and city are joined with one space.
        holder.postCode.setText(store.getPostCode() + " " + store.getCity());
        holder.telephone.setText(store.getMobile());
        // The listeners are reset on every bind, so a recycled holder acts on the store it shows
        // now, not the one it first displayed.
        holder.telephone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentsHelper.showPhoneCall(null,store.getMobile());
            }
        });

        holder.leadTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                double latitude = store.getCordLatitude();
                double longitude = store.getCordLongitude();

                // daddr is the destination, given as latitude and longitude joined by a comma in
                // Double's default string form.
                String location = "http://maps.google.com/maps?daddr=" + latitude + "," + longitude;
                ContextUtil.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(location)));
            }
        });

        // A recycled holder still holds the previous store's hour lines, and without this clear
        // the lines would pile up.
        holder.hoursLayout.removeAllViews();
        // Each OpenHour becomes one horizontal line: the day in the regular font, then the hours
        // in the light font after a space. An empty list leaves the layout empty.
        for(OpenHour info : store.openHours){
            LinearLayout line = new LinearLayout(holder.itemView.getContext());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            line.setLayoutParams(layoutParams);
            line.setOrientation(LinearLayout.HORIZONTAL);

            //Day of week
            TextView day = new TextView(holder.itemView.getContext());
            day.setTextColor(Ctx.getColor(R.color.Color_Black));
            day.setTypeface(_fontRegular);
            day.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            day.setText(info.week_day);
            line.addView(day);
            //Day hours
            TextView hours = new TextView(holder.itemView.getContext());
            hours.setTypeface(_fontLight);
            hours.setTextColor(Ctx.getColor(R.color.Color_Black));
            hours.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            hours.setText(" " + info.hours);
            line.addView(hours);

            holder.hoursLayout.addView(line);
        }

    }

    @Override
    public int getItemCount() {
        return _items.size();
    }

    /**
     * An inner class, so its row listener can read the adapter's _clickInterface.
     */
    class CityViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.store_name)
        TextView name;
        @BindView(R.id.store_street)
        TextView street;
        @BindView(R.id.store_post_code)
        TextView postCode;
        @BindView(R.id.store_telephone)
        TextView telephone;
        @BindView(R.id.store_lead)
        TextView leadTo;
        @BindView(R.id.store_hours_layout)
        LinearLayout hoursLayout;


        public CityViewHolder(final View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Set once per holder. getAdapterPosition is read at tap time, so the position stays
            // current after the holder is rebound.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The null check lets the adapter work without a click handler.
                    if (_clickInterface != null)
                        _clickInterface.elementClick(getAdapterPosition());
                }
            });
        }
    }
}
