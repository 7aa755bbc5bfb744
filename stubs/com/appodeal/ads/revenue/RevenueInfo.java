// Stand-in for Appodeal's revenue of one shown ad: the test ad's.
package com.appodeal.ads.revenue;

public class RevenueInfo {
    /**
     * Fixed; Appodeal reports actual revenue.
     */
    public double getRevenue() {
        return 0.01;
    }

    public String getNetworkName() {
        return "test_network";
    }

    public String getRevenuePrecision() {
        return "exact";
    }
}
