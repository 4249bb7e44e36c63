/*
 * Two-choice callback for a sign-out prompt: leave or stay.
 */
package com.cn.fenmelio.myinterface;

public interface SignOutInterface {
    void onLeave();

    void onStay();
}
