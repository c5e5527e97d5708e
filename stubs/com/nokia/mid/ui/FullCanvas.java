/*
 * Stand-in for the Nokia UI API's FullCanvas, which Nokia phones supply
 * and no package registry serves: a Canvas that covers the whole screen.
 */
package com.nokia.mid.ui;

import javax.microedition.lcdui.Canvas;

/**
 * Canvas in full-screen mode.
 */
public abstract class FullCanvas extends Canvas
{
  /**
   * Constructor; switches to full-screen mode.
   */
  protected FullCanvas()
  {
    // Unlike Nokia's FullCanvas, which throws on addCommand, this stub accepts commands.
    setFullScreenMode(true);
  } // FullCanvas()

} // class FullCanvas
