/*
 * Callback reporting the list position at which the user clicked a package.
 */
package com.cn.fenmelio.myinterface;

public interface ClickPackageInterface {

    void onClickPackage(int position);
}
