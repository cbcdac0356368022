/*
 * Exercises the receipts screen opened from the card: the list built from the receipts stored at
 * login, opening and closing a row's items, and a refresh that logs in again to pick up receipts
 * added on the server. The private text helper reads a TextView under any given view, so it works
 * on list rows as well as on the activity.
 */
package pl.fenretro.vistula.ui.recipts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;

import org.junit.Test;

import pl.fenretro.vistula.ClubAppTest;
import pl.fenretro.vistula.R;
import pl.fenretro.vistula.ui.card.CardActivity;

/**
 * The receipts (ReciptsActivity with ReceiptView rows) and their refresh from the server.
 */
public class ReceiptsTest extends ClubAppTest {

    @Test
    public void storedReceiptsAreListedAndExpandToTheirItems() {
        CardActivity card = login(ANNA, "Anna1234");
        click(card, R.id.card_recipts);
        ReciptsActivity receipts = next(card);
        assertEquals("ZGROMADZONE PARAGONY", text(receipts, R.id.receipts_info));
        RecyclerView list = receipts.findViewById(R.id.recipts_recycler);
        // The ANNA account brings three receipts at login, and each becomes one adapter item.
        assertEquals(3, list.getAdapter().getItemCount());

        View first = list.getChildAt(0);
        assertEquals("Salon Vistula Kraków Centrum", text(first, R.id.store));
        assertEquals("100231", text(first, R.id.trans_no));
        ViewGroup items = first.findViewById(R.id.more_positions_layout);
        assertEquals(View.GONE, items.getVisibility());

        // A click on the row toggles its items panel. When open, the panel holds two children, and
        // the second is an item row that reuses the total and trans_no ids for product name and
        // quantity; the toggle label becomes a caret. A second click restores both.
        first.performClick();
        assertEquals(View.VISIBLE, items.getVisibility());
        assertEquals(2, items.getChildCount());
        assertEquals("Koszula biała slim", text(items.getChildAt(1), R.id.total));
        assertEquals("2 SZT.", text(items.getChildAt(1), R.id.trans_no));
        assertEquals("^", text(first, R.id.show_positions));

        first.performClick();
        assertEquals(View.GONE, items.getVisibility());
        assertEquals("ZOBACZ SZCZEGÓŁY", text(first, R.id.show_positions));
    }

    @Test
    public void withoutReceiptsTheMessageShowsAndRefreshBringsTheServersOnes() {
        CardActivity card = cardOf(ZOFIA, "Zofia1234");
        click(card, R.id.card_recipts);
        ReciptsActivity receipts = next(card);
        assertEquals("Brak aktualnych paragonów", text(receipts, R.id.receipts_info));
        RecyclerView list = receipts.findViewById(R.id.recipts_recycler);
        // With no receipts, no adapter is set at all, so it is null rather than empty.
        assertNull(list.getAdapter());

        // The receipt is added on the server after the screen has opened, so only the refresh can
        // bring it in.
        backend.state().addReceipt("2900000000086", JsonParser.parseString("{\"receipt_nr\": 100501, \"sale_date\": \"2024-10-10\","
                + " \"store_name\": \"Salon Vistula Łódź\", \"price_sum\": 259.0, \"items\": [{\"sort_id\": 1,"
                + " \"product_code\": \"VI-KOS-2001\", \"product_name\": \"Koszula lniana\", \"quantity\": 1, \"price\": 259.0}]}").getAsJsonObject());
        // Refresh must send exactly one more authUser request, and that is how the new receipt
        // arrives.
        int logins = backend.requestCount("authUser");
        click(receipts, R.id.recipts_refresh);
        waitUntil("the refreshed receipts", () -> list.getAdapter() != null && list.getChildCount() == 1);
        assertEquals(logins + 1, backend.requestCount("authUser"));
        assertEquals("ZGROMADZONE PARAGONY", text(receipts, R.id.receipts_info));
        assertEquals("Salon Vistula Łódź", text(list.getChildAt(0), R.id.store));
    }

    /**
     * The cast is unchecked, so the id must name a TextView inside the given view.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
