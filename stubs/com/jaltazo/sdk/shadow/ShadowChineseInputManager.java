/*
 * Stand-in for the Chinese engine's native libraries (they cannot load on the JVM): a Robolectric
 * shadow, registered in robolectric.properties, that skips loading them when the engine class loads.
 */
package com.jaltazo.sdk.shadow;

import com.jaltazo.sdk.manager.ChineseInputManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(ChineseInputManager.class)
public class ShadowChineseInputManager {

    @Implementation
    protected static void __staticInitializer__() {
    }
}
