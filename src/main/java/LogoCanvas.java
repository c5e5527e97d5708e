import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Graphics;

/**
 * First splash screen. A helper thread paints it, waits 1.5 s, then opens the title screen.
 */
public final class LogoCanvas extends FullCanvas implements Runnable
{
  final private DictMIDlet midlet;

  private volatile Thread animation = null;

  /**
   * Constructor.
   */
  public LogoCanvas(DictMIDlet midlet)
  {
    this.midlet = midlet;
    
    // Create a new animation thread
    animation = new Thread(this);

    // Start the animation thread
    animation.start();
    
  } // LogoCanvas()


	/**
	 * show logo for a few seconds
	 */
  public final void run()
  {
    repaint();
    // Forces the pending paint before the pause so the logo is visible for the whole wait.
    serviceRepaints();
    try
    {
      Thread.sleep(1500);
    }
    catch(InterruptedException ie) {}

    midlet.collectGarbage();

    // switch to title screen
    midlet.display.setCurrent(new TitleCanvas(midlet));
  } // run()


  /**
   * Service request to paint the graphics of this canvas.
   * @param g Graphics instance to be used
   */
  public final void paint(Graphics g)
  {
    // clear graphic
    g.setColor(0xFFFFFF); // white
    g.fillRect(0, 0, getWidth(), getHeight());

    // Centred on both axes over the white fill.
    g.drawImage(DictMIDlet.okImage, getWidth()/2, getHeight()/2, Graphics.HCENTER|Graphics.VCENTER);
  } // paint()

} // class LogoCanvas
