// Stand-in for Google Play Billing, which is not served here; see BillingClient (answers unpaid).
package com.android.billingclient.api;

import java.util.Locale;

public class SkuDetails {

    private final String sku;
    private final String type;
    private final String title;
    private final String description;
    private final String price;

    /**
     * The products are the export price bands "1" to "58": "1" up to 0.99, then 0.25 wide from
     * 1.00. Each is priced at the top of its band, so "1" is $0.99, "2" $1.24 and "57" $14.99.
     */
    SkuDetails(String sku, String type) {
        this.sku = sku;
        this.type = type;
        this.title = "Report export";
        this.price = String.format(Locale.US, "$%.2f", 0.74 + 0.25 * Integer.parseInt(sku));
        this.description = "Export of the billable items, band " + sku;
    }

    public String getSku() {
        return sku;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getPrice() {
        return price;
    }

    @Override
    public String toString() {
        return "SkuDetails: {sku=" + sku + ", type=" + type + ", title=" + title + ", price=" + price + "}";
    }
}
