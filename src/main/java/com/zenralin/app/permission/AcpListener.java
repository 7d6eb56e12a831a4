/*
 * Callback pair for a permission request: one for a grant, one for a denial.
 */
package com.zenralin.app.permission;

import java.util.List;

/**
 * Permission listener
 */
public interface AcpListener {
    void onGranted();
    void onDenied(List<String> permissions);
}
