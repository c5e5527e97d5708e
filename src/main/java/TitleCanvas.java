import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Graphics;

/**
 * Second splash screen, after the logo. A helper thread paints it, waits 2.5 s, then opens
 * dictionary selection.
 */
public final class TitleCanvas extends FullCanvas implements Runnable
{
  final private DictMIDlet midlet;

  private volatile Thread animation = null;

  /**
   * Constructor.
   */
  public TitleCanvas(DictMIDlet midlet)
  {
    this.midlet = midlet;
    
    // Create a new animation thread
    animation = new Thread(this);

    // Start the animation thread
    animation.start();
    
  } // TitleCanvas()


	/**
	 * Show title for a few seconds
	 */
  public final void run()
  {
    repaint();
    // Forces the pending paint before the pause so the title is visible for the whole wait.
    serviceRepaints();
    try
    {
      Thread.sleep(2500);
    }
    catch(InterruptedException ie) {}

    midlet.collectGarbage();

    // switch to dictionary selection
    midlet.display.setCurrent(new DictionarySelectList(midlet));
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

    // Drawn unscaled from the top-left corner over the white fill.
    g.drawImage(DictMIDlet.titleImage, 0, 0, Graphics.TOP|Graphics.LEFT);
  } // paint()

} // class TitleCanvas
