package pl.fenretro.vistula.ui.card;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.List;

import pl.fenretro.vistula.R;
import pl.fenretro.vistula.helpers.UserHelper;
import pl.fenretro.vistula.model.RabateCard;
import pl.fenretro.vistula.ui.base.BaseAppActivity;

/**
 * Base of the card screens: the card's QR code and the switch between the club card and the
 * rabate cards. _card_index is the shown card, -1 for the club card, otherwise its position in
 * UserHelper.getRabateCards(); it is kept as the last card shown, which the toolbar's card icon
 * opens again.
 */
public abstract class BaseCardActivity extends BaseAppActivity {

    private static final int QR_SIZE = 512;

    @BindView(R.id.card_qr)
    ImageView _qrCode;

    protected int _card_index = -1;

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        showCardSwitch();
    }

    @Override
    protected void onResume() {
        super.onResume();
        UserHelper.setLastCardIndex(_card_index);
        RadioGroup cardSwitch = findViewById(R.id.card_switch);
        View current = cardSwitch.findViewWithTag(_card_index);
        if (current != null) {
            cardSwitch.setOnCheckedChangeListener(null);
            cardSwitch.check(current.getId());
            cardSwitch.setOnCheckedChangeListener(this);
        }
    }

    /**
     * One button for the club card and one for each rabate card; shown only when there is a
     * rabate card to switch to.
     */
    private void showCardSwitch() {
        RadioGroup cardSwitch = findViewById(R.id.card_switch);
        cardSwitch.removeAllViews();
        List<RabateCard> rabateCards = UserHelper.getRabateCards();
        if (rabateCards == null || rabateCards.isEmpty()) {
            cardSwitch.setVisibility(View.GONE);
            return;
        }

        addCardButton(cardSwitch, -1, getString(R.string.club_card));
        for (int i = 0; i < rabateCards.size(); i++) {
            addCardButton(cardSwitch, i, rabateCards.get(i).getName());
        }
        cardSwitch.setOnCheckedChangeListener(this);
    }

    private void addCardButton(RadioGroup cardSwitch, int index, String name) {
        RadioButton button = new RadioButton(this);
        button.setId(View.generateViewId());
        button.setTag(index);
        button.setText(name);
        cardSwitch.addView(button);
        if (index == _card_index) {
            cardSwitch.check(button.getId());
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        View checked = group.findViewById(checkedId);
        if (checked == null || (int) checked.getTag() == _card_index) {
            return;
        }

        int index = (int) checked.getTag();
        if (index == -1) {
            nextActivity(new Intent(this, CardActivity.class));
        } else {
            Intent intent = new Intent(this, RabateCardActivity.class);
            intent.putExtra("CARD_INDEX", index);
            nextActivity(intent);
        }
    }

    /**
     * Shows the text as a QR code.
     */
    protected void showQrCode(String text) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE);
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            _qrCode.setImageBitmap(bitmap);
        } catch (WriterException e) {
            _qrCode.setImageDrawable(null);
        }
    }
}
