/*
 * Contract for a component that reloads its content when refresh is called.
 */
package com.Vellalio.view;

public interface Refreshable {
     public void refresh();

}
