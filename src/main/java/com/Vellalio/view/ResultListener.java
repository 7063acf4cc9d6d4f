/*
 * Callback that receives State changes and result data as a map from string keys to string values.
 */
package com.Vellalio.view;

import java.util.HashMap;

public interface  ResultListener {
    public enum State{
        Prepared,Working,Error,Finished
    }
    public void onStateChanged(State state);
    public void onDataReceived(HashMap<String,String> data);
}
