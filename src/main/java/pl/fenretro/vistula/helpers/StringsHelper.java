/*
 * Small text helpers for forms and labels: e-mail validation, a one-letter gender code, price
 * formatting and the Polish plural form of the word for points.
 */
package pl.fenretro.vistula.helpers;

import android.text.TextUtils;
import android.util.Patterns;

import java.text.DecimalFormat;

public class StringsHelper {
    //true jeśli poprawny format maila
    public static boolean isValidMail(String email) {
        // Delegates to Android's e-mail pattern; the whole string must match, and a null address
        // throws.
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    //Konwertuj męskie, damskie na M i K
    public static String genderToChar(String gender_name) {
        if(true == TextUtils.isEmpty(gender_name)) {
            return "";
        }

        // Only the first letter decides, case-insensitively: anything starting with m gives "M",
        // and every other non-empty input gives "K".
        if (gender_name.toLowerCase().charAt(0) == 'm') {
            return "M";
        }

        return "K";
    }

    //cena zaokrąglona
    public static String decimalPriceToString(Double value) {
        if(null == value) {
            value = 0d;
        }

        // Two fixed decimals with grouping by three, using the device locale's separators, so
        // 1234.5 becomes "1,234.50" under an English locale; null is formatted as zero.
        DecimalFormat formatter = new DecimalFormat("##,##0.00");
        return formatter.format(value);
    }

    //punkty zapisane slownie - odmiana przez przypadki
    public static String pointsVariations(String points) {
        if(TextUtils.isEmpty(points)) {
            return "";
        }

        String ret_val;

        if(points.equals("1")) {
            return "PUNKT";
        }
        else {
            String last = points.substring(points.length() - 1);
            String last2 = "";
            if(points.length() > 1){
                last2 = points.substring(points.length() - 2);
            }

            // Polish plural rule on the last digits: an ending of 2, 3 or 4 not preceded by 1
            // gives PUNKTY ("22"), while endings 12 to 14 and every other ending give PUNKTÓW
            // ("5", "13", "21").
            if (last2.equals("12") || last2.equals("13") || last2.equals("14") || !(last.equals("2") || last.equals("3") || last.equals("4"))) {
                ret_val = "PUNKTÓW";
            } else {
                ret_val = "PUNKTY";
            }
        }

        return ret_val;
    }
}
