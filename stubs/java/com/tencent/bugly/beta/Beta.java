// Stand-in for com.tencent.bugly.beta.Beta (the served crashreport_upgrade loads a native library and needs
// Tinker): hot patching is off here, so it does nothing.
package com.tencent.bugly.beta;

public class Beta {

    /**
     * Would install the hot-patch loader; does nothing.
     */
    public static void installTinker() {
    }
}
