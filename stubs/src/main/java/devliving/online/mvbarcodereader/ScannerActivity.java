package devliving.online.mvbarcodereader;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

/**
 * Stand-in for the MVBarcodeReader library's camera screen. There is no camera here: it shows a
 * plain placeholder where the preview would be and, when left, answers "cancelled". The real
 * screen answers RESULT_OK with the scanned Barcode under "Barcode".
 */
public class ScannerActivity extends Activity {

    static final String EXTRA_MODE = "SCANNING_MODE";
    static final String EXTRA_FORMATS = "FORMATS";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View preview = new View(this);
        preview.setBackgroundColor(Color.DKGRAY);
        setContentView(preview);
        setResult(RESULT_CANCELED);
    }
}
