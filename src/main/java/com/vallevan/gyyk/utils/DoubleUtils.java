package com.vallevan.gyyk.utils;

import java.math.BigDecimal;

/**
 * Exact addition and subtraction of prices (no binary rounding errors such as 0.1 + 0.2).
 */
public class DoubleUtils {

    public static double add(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.add(b2).doubleValue();
    }

    /** v1 - v2. */
    public static double substract(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.subtract(b2).doubleValue();
    }
}
