/*
 * Stand-in for the Chinese engine vendor's licence login (native, not served). A licence check
 * stays in force: this stand-in always refuses, so Chinese input stops at the gate.
 */
package com.jaltazo.sdk.common;

import android.content.Context;

public class BallerCommon {
    /** The answer of a refused licence. */
    public static final int LICENSE_REFUSED = -1;

    public static int login(String config, String licenseFile, Context context, Object extra) {
        return LICENSE_REFUSED;
    }

    public static int logout() {
        return 0;
    }
}
