/*
 * Static helpers for the purchase screens: the credit amount for each SKU, a formatted label for
 * an amount, and readable text for a billing error code.
 */
package iap;

import android.content.Context;

import com.text.format.StringFormatter;
import com.footballagentfree.R;

import utilities.AppUtils;

public class IAPUtils {
    /**
     * Covers two SKU families, and the footballagentfree ones match the list IAPActivity queries.
     * Any other string returns 0, and a null sku throws NullPointerException from the string
     * switch.
     */
    public static int getInvestmentAmount(String sku) {
        switch (sku) {
            case "sellatec_iap_100k":
                return 100000;
            case "sellatec_iap_250k":
                return 250000;
            case "sellatec_iap_500k":
                return 500000;
            case "sellatec_iap_750k":
                return 750000;
            case "sellatec_iap_1m":
                return 1000000;
            case "sellatec_iap_2m":
                return 2000000;
            case "sellatec_iap_5m":
                return 5000000;
            case "sellatec_iap_10m":
                return 10000000;

            // Free version
            case "footballagentfree_iap_250k":
                return 250000;
            case "footballagentfree_iap_500k":
                return 500000;
            case "footballagentfree_iap_1m":
                return 1000000;
            case "footballagentfree_iap_2m":
                return 2000000;
            case "footballagentfree_iap_5m":
                return 5000000;

            default:
                return 0;
        }
    }

    public static String getInvestmentLabel(Context context, int value) {
        // Fills the value slot of the investment string with the amount as formatted by
        // AppUtils.formatScaled.
        return StringFormatter.from(context, R.string.investment).put("value", AppUtils.formatScaled(value)).format().toString();
    }

    public static String getBillingErrorMessage(int code) {
        // Codes without a case, such as 5 or 105, fall to the default text; for example, 105 gives
        // Error code:105 with no space after the colon.
        switch (code) {
            case 1:
                return "User Canceled";
            case 2:
                return "Service Unavailable";
            case 3:
                return "Billing Unavailable";
            case 4:
                return "Item unavailable";
            case 7:
                return "Item Already Owned";
            case 8:
                return "Item not owned";
            case 6:
                return "Fatal error";
            default:
                return "Error code:" + Integer.toString(code);
        }
    }
}
