/*
 * Contract for a component that reloads its shown data when asked.
 */
package com.daltedex.stepup.fragments.v2;

public interface Refreshable {
    void refresh();
}
