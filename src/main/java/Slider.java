/*
 * Provides a lightweight AWT slider that draws a sunken guide groove and a diamond handle placed
 * at the current value. The value is a pixel offset along the slider rather than a point in a min
 * to max range. Pressing on the handle marks it held and draws it darker. Dragging sets the value
 * to the pointer's x or y and passes an AdjustmentEvent of type TRACK to the chained adjustment
 * listeners before repainting. The preferred, minimum and maximum sizes all equal the fixed size
 * given to the constructor.
 */
import java.awt.AWTEvent;
import java.awt.AWTEventMulticaster;
import java.awt.Adjustable;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;

public class Slider
    extends Component
    implements Adjustable
{

    /**
     * length runs along the orientation and thick across it; orientation must be HORIZONTAL or
     * VERTICAL, because makeHandle and makeGuide both read size.
     */
    public Slider(int orientation, int length, int thick) {
	this.orientation = orientation;

	if(orientation == HORIZONTAL)
	    size = new Dimension(length,thick);
	else if (orientation == VERTICAL)
	    size = new Dimension (thick,length);
	
	makeHandle();
	makeGuide();
	// Enabling these masks lets processEvent receive mouse and drag events even when no mouse
	// listener is registered.
	enableEvents(AWTEvent.MOUSE_EVENT_MASK|AWTEvent.MOUSE_MOTION_EVENT_MASK);
    }


    public void update(Graphics g) {
	Dimension d = size();
	Image offscreen = createImage(d.width, d.height);
	Graphics offgc = offscreen.getGraphics();
	offgc.setColor(getBackground());
	offgc.fillRect(0, 0, d.width, d.height);
	offgc.setColor(getForeground());
	paint(offgc);
	offgc.dispose();
	g.drawImage(offscreen, 0, 0, this);
    }

	Image offscreen = null;
	Dimension d;

    /**
     * Each paint builds a fresh offscreen image, fills it, draws the guide in OurColors.inner and
     * the handle in the foreground colour (darker while held), then copies the image to g.
     */
    public void paint(Graphics g) {
	d = size();
	offscreen = createImage(d.width, d.height);
	offgc = offscreen.getGraphics();		

	// The fill uses the background color, and the guide is drawn in OurColors.inner.
	offgc.setColor(getBackground());
	offgc.fillRect(0,0, d.width, d.height);
	offgc.setColor(OurColors.inner);
		
	paintGuide(offgc);

	if(held == true)
	  offgc.setColor(getForeground().darker());
	else if (held == false)
	  offgc.setColor(getForeground());
		
	paintPolygon(offgc);
	g.drawImage(offscreen, 0, 0, null);
	offgc.dispose();
    }

    private void paintPolygon(Graphics offgc) {
	if(orientation == HORIZONTAL) {
	    // The handle moves only while its 5-pixel half-width fits inside the slider; at width 200,
	    // a value of 198 keeps the previous points, so the diamond stays put while value holds
	    // 198.
	    if((value >= 5)&&(value <= size.width-5)) {
		xPts[0] = value - 5;
		xPts[1] = value;
		xPts[2] = value + 5;
		xPts[3] = value;
	    }
	}
	else if (orientation == VERTICAL) {
	    // The same diamond turned upright: it follows value down the slider, centred across it.
	    if ((value >= 5)&&(value <= size.height-5)) {
		// The upright diamond is 14 wide and 10 tall, centred across the slider at size.width/2.
		xPts[0] = size.width/2;
		xPts[1] = size.width/2-7;
		xPts[2] = size.width/2;
		xPts[3] = size.width/2+7;
		yPts[0] = value - 5;
		yPts[1] = value;
		yPts[2] = value + 5;
		yPts[3] = value;
	    }
	}
	handle = new Polygon(xPts,yPts,numPts);
	// The handle is filled in the current colour and outlined three steps darker, and the colour
	// is then restored for later drawing.
	Color firstColor = offgc.getColor();
	offgc.fillPolygon(handle);
	offgc.setColor(firstColor.darker().darker().darker());
	offgc.drawPolygon(handle);
	offgc.setColor(firstColor);
    }

    private void paintGuide(Graphics offgc) {
	// The groove is the rectangle in the incoming colour, with inner top and left lines one step
	// lighter than base and outer bottom and right lines lighter still, which gives the sunken
	// look.
	Color base = offgc.getColor().darker();
	offgc.drawRect(guide.x,guide.y,guide.width,guide.height);
	offgc.setColor(base.brighter());
		
	offgc.drawLine(guide.x+1,guide.y+1,guide.x+guide.width-1,guide.y+1);
	offgc.drawLine(guide.x+1,guide.y+1,guide.x+1,guide.y+guide.height-1);
	offgc.setColor(base.brighter().brighter());
	offgc.drawLine(guide.x+1, guide.y+guide.height+1, guide.x+guide.width+1, guide.y+guide.height+1);
	offgc.drawLine(guide.x+guide.width+1,guide.y+1,guide.x+guide.width+1,guide.y+guide.height+1);
	offgc.setColor(base.darker().darker());
    }
    private void makeHandle() {
	// The start is a diamond 10 wide and 14 tall, centred across the slider at x 55; it serves for
	// hit tests until the first paint rebuilds it from value.
	yPts[0] = size.height/2;
	yPts[1] = size.height/2-7;
	yPts[2] = size.height/2;
	yPts[3] = size.height/2+7;
	handle = new Polygon(xPts,yPts,numPts);
    }
    private void makeGuide() { //makes the indent area in the slider
	// The groove is inset 10 pixels at each end, 6 thick and centred across, e.g. 200 by 20
	// horizontal gives Rectangle(10, 7, 180, 6).
	if(orientation == HORIZONTAL) 
	    guide = new Rectangle(10,size.height/2-3,size.width-20,6);			
	else if (orientation == VERTICAL)
	    guide = new Rectangle(size.width/2-3,10,6,size.height-20);
    }
	
	
    //---------------------------Adjustable Methods-----------------------
	
    public int getOrientation() { return orientation; }
    public Dimension getPreferredSize() {return size; }
    public Dimension getMinimumSize() {return size; }
    public Dimension getMaximumSize() {return size; }
    public boolean isLightweight() {return true; }
    public int getValue() {return value; }
    /**
     * Range and increment values are reported as 0 and their setters change nothing, because value
     * is bounded only by the slider's pixel size.
     */
    public int getMaximum() { return 0; }
    public int getMinimum() { return 0; }
    public int getBlockIncrement() { return 0; }
    public int getUnitIncrement() { return 0; }
    public int getVisibleAmount() { return 0; }
    public void setBlockIncrement(int blockIncrement) { }
    public void setMaximum(int max) { }
    public void setMinimum(int min) { }
    public void setUnitIncrement(int unitIncrement) { }
    /**
     * setValue only repaints; adjustment listeners hear about drags, not about programmatic
     * changes.
     */
    public void setValue(int newValue) {
	value = newValue;
	repaint();
    }
    public void setVisibleAmount(int visibleAmount) { }
	
    public void addActionListener(ActionListener listener) {
	actionListener = AWTEventMulticaster.add(actionListener, listener);
    }


    /**
     * A null listener is ignored, and the multicaster chains any number of listeners into one
     * field.
     */
    public synchronized void addAdjustmentListener(AdjustmentListener listener) {
	if(listener == null) return;
System.out.println("added adjustment listener");
	adjustmentListener = AWTEventMulticaster.add(adjustmentListener,listener);
	enableEvents(AWTEvent.ADJUSTMENT_EVENT_MASK);
    }
    public synchronized void removeAdjustmentListener(AdjustmentListener listener) {
	if(listener == null) return;
	adjustmentListener = AWTEventMulticaster.remove(adjustmentListener,listener);
    }

	
    protected void processEvent(AWTEvent e) {
	// Mouse motion events are MouseEvent instances too, so drags reach processMouseEvent through
	// this branch.
	if(e instanceof AdjustmentEvent)
	    processAdjustmentEvent((AdjustmentEvent)e);
	    else if(e instanceof MouseEvent)
		processMouseEvent((MouseEvent)e);
	    else super.processEvent(e);
    }
	
    protected void processMouseEvent(MouseEvent e) {
	switch(e.getID()) {
	case MouseEvent.MOUSE_PRESSED:
	    // The hit test uses the polygon built by the last paint, or by makeHandle before the first
	    // paint.
	    if(handle.contains(e.getPoint())) {
		held = true;
		repaint();
	    }
	    break;
	case MouseEvent.MOUSE_RELEASED:
	    if(held == true) {
		held = false;
		repaint();
	    }
	    break;
	// Leaving the component drops the hold just as a release would.
	case MouseEvent.MOUSE_EXITED:
	    if(held == true) {
		held = false;
		repaint();
	    }
	    break;
	case MouseEvent.MOUSE_DRAGGED:
	    // A drag moves value to the pointer coordinate whether or not the press hit the handle;
	    // listeners are called synchronously with the new value before the repaint.
	    oldLocation = value;
	    if(orientation ==HORIZONTAL)
		this.value =e.getX();
	    else if (orientation==VERTICAL)
		this.value =e.getY();
	    processAdjustmentEvent(new  AdjustmentEvent(this,AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED,AdjustmentEvent.TRACK,value));
	    repaint();
	    break;
	}
	// Passed on so registered mouse, motion and wheel listeners still receive the event.
	if(e instanceof MouseWheelEvent)
	    super.processMouseWheelEvent((MouseWheelEvent)e);
	else if((e.getID() == MouseEvent.MOUSE_MOVED)||(e.getID() == MouseEvent.MOUSE_DRAGGED))
	    super.processMouseMotionEvent(e);
	else super.processMouseEvent(e);
    }
	
    protected void processAdjustmentEvent(AdjustmentEvent e) {
	if(adjustmentListener != null)
	    adjustmentListener.adjustmentValueChanged(e);
    }
	
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL =1;
    int orientation;
    //Adjustable interface
    int value = 50;
    boolean held = false;
    Dimension size;
    ActionListener actionListener;
    AdjustmentListener adjustmentListener;
    int numPts = 4;
    int[] xPts = {50,55,60,55};
    int[] yPts = new int[numPts];
    int oldLocation = 50;
    Polygon handle;
    Rectangle guide;
    Graphics offgc;
}
