package com.talromex.newmerchant.utils;

import java.util.Random;
import java.util.UUID;

/**
 * Identifiers and codes the business screens generate on the device.
 */
public class BussinessUtil {

    /**
     * One shared Random for all calls.
     */
    private static final Random RANDOM = new Random();

    /**
     * A new unique id (32 hex characters, no dashes), used for example to name a saved picture
     * "id.png".
     */
    public static String getId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * A random six-digit pickup code for a parcel, e.g. "042817"; leading zeros are kept.
     */
    public static String getPackageCode() {
        // nextInt(1000000) gives 0 to 999999; %06d pads, so 7 becomes "000007". Codes can repeat.
        return String.format("%06d", RANDOM.nextInt(1000000));
    }
}
