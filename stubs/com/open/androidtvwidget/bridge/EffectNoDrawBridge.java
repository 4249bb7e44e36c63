package com.open.androidtvwidget.bridge;

/**
 * Replacement for the TV widget library's bridge that leaves the focused view to draw itself and
 * only moves the frame over it (the library is not served). In this replacement every bridge works
 * that way, so it is OpenEffectBridge as it is.
 */
public class EffectNoDrawBridge extends OpenEffectBridge {
}
