package devliving.online.mvbarcodereader;

import android.app.Activity;
import android.content.Intent;

/**
 * Stand-in for the MVBarcodeReader library (not served by any registry here). Scanning needs a
 * camera, a device this host doesn't have: launching the scanner opens ScannerActivity for a
 * result, and a scan's result carries the code as a play-services-vision Barcode under "Barcode".
 */
public class MVBarcodeScanner {

    public enum ScanningMode {
        SINGLE_AUTO
    }

    private final ScanningMode _mode;
    private final int _formats;

    private MVBarcodeScanner(ScanningMode mode, int formats) {
        _mode = mode;
        _formats = formats;
    }

    public void launchScanner(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, ScannerActivity.class);
        intent.putExtra(ScannerActivity.EXTRA_MODE, _mode.name());
        intent.putExtra(ScannerActivity.EXTRA_FORMATS, _formats);
        activity.startActivityForResult(intent, requestCode);
    }

    public static class Builder {

        private ScanningMode _mode = ScanningMode.SINGLE_AUTO;
        private int _formats;

        public Builder setScanningMode(ScanningMode mode) {
            _mode = mode;
            return this;
        }

        public Builder setFormats(int formats) {
            _formats = formats;
            return this;
        }

        public MVBarcodeScanner build() {
            return new MVBarcodeScanner(_mode, _formats);
        }
    }
}
