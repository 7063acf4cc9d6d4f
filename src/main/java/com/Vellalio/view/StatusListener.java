/*
 * Callback that receives a status as a single string through onStatus.
 */
package com.Vellalio.view;

public interface StatusListener {
    public void onStatus(String status);
}
