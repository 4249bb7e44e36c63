package com.cn.fenmelio.ocn;

import com.cn.fenmelio.configuration.Parameter;
import com.cn.fenmelio.start.Box;

import org.junit.Before;
import org.junit.Rule;

/** What the OCN tests share: the box, in the OCN flavour (APPTYPE 22), which the box sets back after each test. */
abstract class OcnScreens {

    @Rule
    public final Box box = new Box();

    @Before
    public void setUp() {
        Parameter.APPTYPE = 22;
    }
}
