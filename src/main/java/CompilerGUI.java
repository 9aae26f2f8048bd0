/*
 * Builds the AWT window of a small machine simulator: a register column with a program counter, a
 * memory view offered both as a 128-row list and as a square matrix, a help pane, an output line,
 * run controls with a speed slider, and File, Edit and Help menus. Most widgets live in Globals
 * arrays and fields, so code outside this class reaches them there, while the inner listener
 * classes turn user events into Commands calls. The constructor creates the dialogs first.
 * initWidgits then builds and colors every widget. addActionStuff must come last, because it
 * attaches listeners to array elements that initWidgits filled.
 */
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.Panel;
import java.awt.ScrollPane;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
 * The top-level panel of the window, laid out with BorderLayout: registers to the west, memory
 * views and help in the center, and buttons to the south.
 */
public class CompilerGUI extends Panel {
  /**
   * Action Grabber class handles events for all the AWT Events
   */
  ActionGrabber              actionHandler = new ActionGrabber();
  /**
   * Single listener shared by the speed slider; it converts slider positions into a step delay
   * through newSpeed.
   */
  AdjustmentGrabber          adjustmentHandler = new AdjustmentGrabber();
  /**
   * Frame the dialogs are placed against and that receives the menu bar in initWidgits.
   */
  Frame                      rootFrame;
  /**
   * Created in the constructor and shown only from getPreferences, through the Edit menu.
   */
  private PreferencesDialog  prefDialog;
  /**
   * Scroll pane for the 128-row list view; FocusGrabber also scrolls it directly when a list field
   * gains focus.
   */
  private ScrollPane         memoryListScrollPane = new ScrollPane();
  private ScrollPane         memoryMatrixScrollPane = new ScrollPane();
  HelpSystem                 helpSys = new HelpSystem();
  /**
   * Panels used for this compiler
   */
  Panel                      westPanel = new Panel(); // Contains Registers and Counters
  Panel                      centerPanel = new Panel(); //Contains the Memory GUI
  Panel                      registerPanel = new Panel();
  Panel                      memoryListPanel = new Panel();
  Panel                      memoryMatrixPanel = new Panel();
  Panel                      buttonPanel = new Panel();
  Panel                      counterPanel = new Panel();
  Panel                      outputPanel = new Panel();
  Panel                      speedSelectPanel = new Panel();
  ScrollPane                 registerScrollPane = new ScrollPane();
  /*
   * END Panels
   * 
   * MENU START
   */
  private MenuBar            menuBar = new MenuBar();
  private Menu               fileMenu = new Menu("File");
  private Menu               helpMenu = new Menu("Help");
  private Menu               editMenu = new Menu("Edit");

  /**
   * Menu and button labels double as their action commands, because AWT uses the label when no
   * command is set. Renaming any label here means changing the matching string in ActionGrabber
   * too.
   */
  private MenuItem           fileOpen = new MenuItem("Import/Export");
  private MenuItem           fileSave = new MenuItem("Email Code");
  private MenuItem           fileClear = new MenuItem("Clear");
  private MenuItem           fileExit = new MenuItem("Exit");

  private MenuItem           editUndo = new MenuItem("Undo Insert/Delete");
  private MenuItem           editInsert = new MenuItem("Insert");
  private MenuItem           editDelete = new MenuItem("Delete");
  private MenuItem           editPreferences = new MenuItem("Preferences");

  private MenuItem           helpCommands = new MenuItem("Commands");
  private MenuItem           helpInfo = new MenuItem("Compiler Info");
  private MenuItem           helpAbout = new MenuItem("About");
  private MenuItem           helpClose = new MenuItem("Close Help");
  /*
   * END Menu
   * 
   * BUTTON START
   */
  
Button run = new Button("Run");
/**
 * Starts disabled in initSouth; only this button is disabled at build time.
 */
Button stop = new Button("Halt");
Button step = new Button("Step");
Button reset = new Button("Reset Registers/PC");

/*
 * END Buttons
 * 
 * COUNTERS+REGISTERS START
 */

//Speed selection
Label slowSpeedLabel = new Label("Slow");
Label fastSpeedLabel = new Label("Fast");
/**
 * The slider's value reaches newSpeed multiplied by 8 through AdjustmentGrabber.
 */
Slider speedSlider = new Slider(0, 125, 20);

//register labels
private Label registerPanelLabel = new Label("CPU Registers:");
/**
 * The program counter title is split over two labels, so it takes two grid rows beside the single
 * program counter field.
 */
private Label programCounterTitleLabela = new Label("Program");
private Label programCounterTitleLabelb = new Label("Counter:");
/*
 * END Counters
 * 
 * CENTER START
 */

//centre label
private Label memoryPanelLabel = new Label("Main Memory / edit window");

/**
 * Constructor - creates the dialogs and positions them over the frame
 * @param rootFrame - main frame of the app
 */
public CompilerGUI(Frame rootFrame) {
  // The bounds are read here, so the frame should already be sized and placed when this runs, or
  // the dialogs land relative to a zero-sized frame.
  this.rootFrame = rootFrame;
  // The dialogs are stored in Globals rather than in this object, so code elsewhere can open them;
  // prefDialog stays private.
  Globals.saveWindow = new SaveDialog(rootFrame);
  Globals.openWindow = new IODialog(rootFrame);
  prefDialog = new PreferencesDialog(rootFrame);
  // Both dialogs sit one third across and one quarter down the frame. For a frame at (100,50)
  // sized 900x600, each goes to (400,200); the save dialog is 100x100 and the open dialog 230x330.
  Globals.saveWindow.setBounds(rootFrame.getBounds().x+rootFrame.getBounds().width/3, rootFrame.getBounds().y+rootFrame.getBounds().height/4, 100, 100);
  Globals.openWindow.setBounds(rootFrame.getBounds().x+rootFrame.getBounds().width/3, rootFrame.getBounds().y+rootFrame.getBounds().height/4, 230, 330);
  }

/**
 * Adds all components to the frame
 * calls the init methods to add components to panels
 */
  public void initWidgits(){
    // The init methods must run before setColors at the end, which dereferences every Globals
    // widget array they fill.
    initWest();
    initSpeedSelectPanel();
    initSouth();
    initMemoryList();
    initMatrix();
    initCenter();
    
    fileMenu.add(fileOpen);
    fileMenu.add(fileSave);
    fileMenu.addSeparator();
    fileMenu.add(fileClear);
    fileMenu.add(fileExit);

    editMenu.add(editUndo);
    editMenu.addSeparator();
    editMenu.add(editInsert);
    editMenu.add(editDelete);
    editMenu.addSeparator();
    editMenu.add(editPreferences);


    helpClose.setEnabled(false);
    helpMenu.add(helpCommands);
    helpMenu.add(helpInfo);
    helpMenu.add(helpAbout);
    helpMenu.addSeparator();
    helpMenu.add(helpClose);


    menuBar.add(fileMenu);
    menuBar.add(editMenu);
    menuBar.add(helpMenu);

    // Installing the menu bar on the frame and not on this panel is needed, because AWT menu bars
    // attach only to frames.
    rootFrame.setMenuBar(menuBar);

    this.setLayout(new BorderLayout());

    this.add(westPanel,"West");
    this.add(centerPanel,"Center");
    this.add(buttonPanel,"South");
    setColors();

  }

  
  /**
   * Speed slider and labels
   */
   private void initSpeedSelectPanel() {
        // Prints the slider's preferred width to standard output on every build.
        System.out.println(speedSlider.getPreferredSize().width+"");
        // Slow and Fast labels flank the slider, and the slider takes the stretchable center.
        speedSelectPanel.setLayout(new BorderLayout());
        speedSelectPanel.add(slowSpeedLabel,"West");
        speedSelectPanel.add(speedSlider,"Center");
        speedSelectPanel.add(fastSpeedLabel,"East");
      }
      /**
   * Add components on south
   * Adds Button panel with speed selector, run, step, stop 
   */
  private void initSouth() {
    // Halt begins disabled while Run and Step begin enabled.
    stop.setEnabled(false);
    buttonPanel.add(speedSelectPanel);
    buttonPanel.add(run);
    buttonPanel.add(step);
    buttonPanel.add(stop);
  }

  
  /**
   * Add Components on west
   * Adds Register panel, program counter and reset button to the left
   */
  private void initWest() {

    westPanel.setLayout(new BorderLayout());
    GridBagLayout registerBag = new GridBagLayout();
    GridBagConstraints regConstraints = new GridBagConstraints();
    registerPanel.setLayout(registerBag);
    // Each register gets a row: a right-aligned hex index label in column 0 and an editable
    // two-digit field in column 1. The Globals arrays must already have REGSIZE slots.
    for (int x=0;x<Globals.REGSIZE;x++){
      Globals.registerLabels[x] = new Label(Globals.toHex(x) + " ");
      Globals.registerLabels[x].setFont(new Font("Courier",Font.PLAIN,12));
      Globals.registerLabels[x].setAlignment(Label.RIGHT);
      Globals.registerOutputLabels[x] = new TextField("00");
      Globals.registerOutputLabels[x].setFont(new Font("Courier",Font.PLAIN,12));
      regConstraints.gridx=0;
      regConstraints.gridy=x;
      registerPanel.add(Globals.registerLabels[x],regConstraints);
      regConstraints.gridx=1;
      registerPanel.add(Globals.registerOutputLabels[x],regConstraints);
    }
    // The program counter labels use the fixed grid rows 17 and 18, not rows derived from REGSIZE.
    // GridBagLayout gives empty rows no height, so any gap after the register rows collapses.
    regConstraints.gridx=0;regConstraints.gridy=17;registerPanel.add(programCounterTitleLabela,regConstraints);
    regConstraints.gridy=18;registerPanel.add(programCounterTitleLabelb,regConstraints);
    regConstraints.gridx=1;
    // gridy is still 18 here, so the program counter field shares a row with the second title
    // label.
    registerPanel.add(Globals.programCounterField,regConstraints);
    // Wrapping the grid in the NORTH slot of a BorderLayout panel keeps it at its preferred height
    // and pinned to the top inside the scroll pane.
    Panel tmpReg = new Panel(new BorderLayout());
    tmpReg.add(registerPanel,BorderLayout.NORTH);
    // Each scroll arrow click moves the register list by 25 pixels.
    registerScrollPane.getVAdjustable().setUnitIncrement(25);
    registerScrollPane.add(tmpReg);
    
    westPanel.add(reset, BorderLayout.SOUTH);
    
    westPanel.add(registerPanelLabel,BorderLayout.NORTH);
    westPanel.add(registerScrollPane,BorderLayout.WEST);
   }

  /**
   * Adds pieces to the center of the window
   */
  private void initCenter() {
    centerPanel.setLayout(new BorderLayout());

    // Both memory views go into the shared scrollPanePanel under the names Memory List and Memory
    // Matrix.
    Globals.scrollPanePanel.add("Memory List", memoryListScrollPane);
    Globals.scrollPanePanel.add("Memory Matrix", memoryMatrixScrollPane);
    centerPanel.add(Globals.scrollPanePanel,BorderLayout.CENTER);
    centerPanel.add(helpSys,BorderLayout.EAST);

    // The bottom output line is display-only, so users cannot type into it.
    Globals.bottomOutputField.setEditable(false);

    centerPanel.add(Globals.bottomOutputField,BorderLayout.SOUTH);

  }

  /**
   * Inits the in-out boxes and Adress list
   */
  private void initMemoryList(){
    GridBagLayout gridBag = new GridBagLayout();
    GridBagConstraints constraints = new GridBagConstraints();
    memoryListPanel.setLayout(gridBag);
    // One constraints object is reused for every cell; GridBagLayout copies the constraints on
    // each add, so changing them afterwards does not affect components already placed.
    constraints.gridx=0;
    constraints.weightx=0;
    constraints.gridheight=1;
    constraints.gridwidth=1;
    // This left inset of 8 is never reset, so the input and output columns inherit it as well.
    constraints.insets= new Insets(0,8,0,0);
    // Row x shows address x*2, so the 128 rows cover 0 to 254 in steps of two. A one-character hex
    // result gets a leading zero to keep the column two characters wide.
    for (int x=0;x<128;x++){
      constraints.gridy=x;
      String tmp = Globals.toHex(x*2);
      if (tmp.length()<2) tmp = "0"+tmp;
      Globals.memoryAddressLabels[x] = new Label(tmp);
      memoryListPanel.add(Globals.memoryAddressLabels[x],constraints);
    }
    constraints.gridx=1;
    for (int x=0;x<128;x++){
      constraints.gridy=x;
      // Input fields are four characters wide; KeyGrabber and FocusGrabber attach to them later by
      // this same row index.
      Globals.memoryInputFields[x] = new TextField("",4);
      Globals.memoryInputFields[x].setFont(new Font("Courier",Font.PLAIN,12));
      memoryListPanel.add(Globals.memoryInputFields[x],constraints);
    }
    // Only the output column stretches: weightx 100 with horizontal fill lets it absorb all spare
    // width, while the address and input columns keep their preferred sizes.
    constraints.anchor=GridBagConstraints.WEST;
    constraints.fill=GridBagConstraints.HORIZONTAL;
    constraints.gridx=2;
    constraints.weightx=100;
    for (int x=0;x<128;x++){
      constraints.gridy=x;
      Globals.outputLabels[x] = new FieldLabel("");
      memoryListPanel.add(Globals.outputLabels[x],constraints);
    }
    memoryListScrollPane.getVAdjustable().setUnitIncrement(25);
    memoryListScrollPane.add(memoryListPanel);
  }

  /**
   * Creates Memory Matrix
   */
  private void initMatrix(){
    
    // Create MatrixScrollPane
    memoryMatrixScrollPane.getVAdjustable().setUnitIncrement(25);
    // The panel is placed in the scroll pane before it is filled; its layout and children are set
    // below.
    memoryMatrixScrollPane.add(memoryMatrixPanel);
    // Create MemoryMatrixPanel
    int size = (int)Math.sqrt(Globals.MEMSIZE);
    GridBagLayout gridBag = new GridBagLayout();
    memoryMatrixPanel.setLayout(gridBag);
    
//  Create Top Labels
    GridBagConstraints constraints = new GridBagConstraints();
    constraints.gridy=0;
    constraints.gridheight=1;
    constraints.gridwidth=1;
    constraints.weighty=0;
    for (int x=0;x<size;x++) {
      Globals.topMatrixLabels[x] = new Label(Globals.toHex(x));
      // Only the last column header gets weight and a WEST anchor, so the spare width goes to the
      // right of the grid and the cells stay packed to the left.
      if (x==size-1){
        constraints.weightx=100;
        constraints.anchor = GridBagConstraints.WEST;
      } else {
        constraints.weightx=0;
      }        
      // Headers start at gridx 1, because column 0 holds the side labels.
      constraints.gridx=x+1;
      memoryMatrixPanel.add(Globals.topMatrixLabels[x],constraints);
      Globals.topMatrixLabels[x].setAlignment(Label.CENTER);
    } 

//  Create Side Labels
    constraints = new GridBagConstraints();
    constraints.gridheight=1;
    constraints.gridwidth=1;
    constraints.gridx=0;
    constraints.weightx=0;
    constraints.insets= new Insets(0,8,0,0);
    for (int x=0;x<size;x++){
      Globals.sideMatrixLabels[x] = new Label(Globals.toHex(x));
      // In the same way, the last row label takes all spare height and anchors NORTH, so the cells
      // stay at the top.
      if (x==size-1){
        constraints.weighty=100;
        constraints.anchor = GridBagConstraints.NORTH;
      } else {
        constraints.weighty=0;
      }        
      constraints.gridy=x+1;
      memoryMatrixPanel.add(Globals.sideMatrixLabels[x],constraints);
    }
    
//  Create Individual Fields
    for (int x=0;x<Globals.MEMSIZE;x++) Globals.matrixFields[x] = new TextField(2);

//  Set up each individual field
    int count =0;
    constraints = new GridBagConstraints();
    constraints.weightx=0;
    constraints.weighty=0;
    constraints.gridheight=1;
    constraints.gridwidth=1;
    constraints.anchor=GridBagConstraints.NORTHWEST;
    // Cells are placed row by row, so cell count sits at row x+1 and column y with count = x*size
    // + y-1. With size 16, count 17 is x=1, y=2, which gives grid position (2,2).
    for (int x=0;x<size;x++) {
      for (int y=1;y<size+1;y++){
        constraints.gridx=y;
        constraints.gridy=x+1;
        memoryMatrixPanel.add(Globals.matrixFields[count++],constraints);
      }
    }
  }

  /**
   * This method sets all the color preferences for every component and panel
   */
  public void setColors(){
    // size must match the value initMatrix used, since the header arrays are colored only up to
    // it.
    int size = (int)Math.sqrt(Globals.MEMSIZE);
    Globals.programCounterField.setForeground(OurColors.programCounterFieldFore);
    Globals.programCounterField.setBackground(OurColors.programCounterFieldBack);
    for(int i=0; i<Globals.REGSIZE;i++){
      Globals.registerLabels[i].setForeground(OurColors.registerLabelsFore);
      Globals.registerLabels[i].setBackground(OurColors.registerLabelsBack);
      Globals.registerOutputLabels[i].setForeground(OurColors.registerOutputLabelsFore);
      Globals.registerOutputLabels[i].setBackground(OurColors.registerOutputLabelsBack);
    }
    // The list loops use a fixed 128 like initMemoryList, while the register and matrix loops
    // follow REGSIZE and MEMSIZE.
    for(int i=0; i<128;i++){
      Globals.memoryAddressLabels[i].setForeground(OurColors.memoryAddressLabelsFore);
      Globals.memoryAddressLabels[i].setBackground(OurColors.memoryAddressLabelsBack);
      Globals.memoryInputFields[i].setForeground(OurColors.inputFieldsFore);
      Globals.memoryInputFields[i].setBackground(OurColors.inputFieldsBack);
      Globals.outputLabels[i].setForeground(OurColors.outputLabelsFore);
      Globals.outputLabels[i].setBackground(OurColors.outputLabelsBack);
    }
    for (int i=0;i<size; i++){
      Globals.topMatrixLabels[i].setForeground(OurColors.memoryAddressOutputLabelsFore);
      Globals.topMatrixLabels[i].setBackground(OurColors.memoryAddressOutputLabelsBack);
      Globals.sideMatrixLabels[i].setForeground(OurColors.memoryAddressOutputLabelsFore);
      Globals.sideMatrixLabels[i].setBackground(OurColors.memoryAddressOutputLabelsBack);
    }
    for (int i=0;i<Globals.MEMSIZE;i++){
      Globals.matrixFields[i].setForeground(OurColors.inputFieldsFore);
      Globals.matrixFields[i].setBackground(OurColors.inputFieldsBack);
    }
    registerPanelLabel.setForeground(OurColors.registerPanelLabel);
    programCounterTitleLabela.setForeground(OurColors.programCounterTitleLabel);
    programCounterTitleLabelb.setForeground(OurColors.programCounterTitleLabel);
    memoryPanelLabel.setForeground(OurColors.memoryPanelLabel);
    // Outer panels share one background and the two memory panels another, so the memory views
    // stand apart from the frame around them.
    westPanel.setBackground(OurColors.outerBackground);
    centerPanel.setBackground(OurColors.outerBackground);
    registerPanel.setBackground(OurColors.outerBackground);
    buttonPanel.setBackground(OurColors.outerBackground);
    counterPanel.setBackground(OurColors.outerBackground);
    outputPanel.setBackground(OurColors.outerBackground);
    memoryListPanel.setBackground(OurColors.innerBackground);
    memoryMatrixPanel.setBackground(OurColors.innerBackground);
    Globals.scrollPanePanel.setBackground(OurColors.innerBackground);
    Globals.bottomOutputField.setBackground(OurColors.bottomOutputFieldBack);
    Globals.bottomOutputField.setForeground(OurColors.bottomOutputFieldFore);
    run.setForeground(OurColors.buttonFore);
    run.setBackground(OurColors.buttonBack);
    stop.setForeground(OurColors.buttonFore);
    stop.setBackground(OurColors.buttonBack);
    step.setForeground(OurColors.buttonFore);
    step.setBackground(OurColors.buttonBack);
    reset.setForeground(OurColors.buttonFore);
    reset.setBackground(OurColors.buttonBack);
 }
  /**
   * Displays the dialog for Preferences
   */
  private void getPreferences(){
    prefDialog.displayDialog();
  }
  
/**
 * Sets the delay between steps, clamped to 0..1000
 * @param val - speed value, higher is faster
 */
void newSpeed(int val) {
  // A higher speed value gives a shorter delay. For example, a slider value of 20 arrives as 160
  // and leaves sleepTime at 840; 125 arrives as 1000 and gives 0.
  Globals.sleepTime = 1000-val;
  if (Globals.sleepTime>1000) Globals.sleepTime=1000;
  if (Globals.sleepTime<0) Globals.sleepTime=0;
}
  

  /**
   * This listens to all buttons and menu items
   */

  public void addActionStuff() {
    // Must run after initWidgits, because the loops below dereference the widget arrays it fills.
    speedSlider.addAdjustmentListener(adjustmentHandler);
    fileOpen.addActionListener(actionHandler);
    fileSave.addActionListener(actionHandler);
    fileClear.addActionListener(actionHandler);
    fileExit.addActionListener(actionHandler);

    editUndo.addActionListener(actionHandler);
    editInsert.addActionListener(actionHandler);
    editDelete.addActionListener(actionHandler);
    editPreferences.addActionListener(actionHandler);

    helpCommands.addActionListener(actionHandler);
    helpInfo.addActionListener(actionHandler);
    helpAbout.addActionListener(actionHandler);
    helpClose.addActionListener(actionHandler);

    run.addActionListener(actionHandler);
    stop.addActionListener(actionHandler);
    step.addActionListener(actionHandler);
    reset.addActionListener(actionHandler);
    /*
     * Set up all the in-out fields
     */
    for (int x=0;x<128;x++){
      Globals.memoryInputFields[x].addKeyListener(new KeyGrabber(x));
      Globals.memoryInputFields[x].addFocusListener(new FocusGrabber(x));
    }
    // Matrix cells get focus listeners only, with no key listener, so typing in them does not call
    // Commands.getInput from here.
    for (int x=0;x<Globals.MEMSIZE;x++){
      Globals.matrixFields[x].addFocusListener(new FocusGrabber(x));
    }
    // The first list field starts with focus, so typing can begin at address 0.
    Globals.memoryInputFields[0].requestFocus();

  }

  /*
   * The following are the event listeners
   */

  class ActionGrabber
          implements ActionListener {
    /**
     * Listens for action commands from all menu items and buttons
     * 
     * @param e - the ActionEvent to be analysed
     */
    public void actionPerformed(ActionEvent e) {
      String command = e.getActionCommand();

      if (command.equals("Import/Export")) {
        System.out.println("File | Import/Export selected");
        Commands.open();
      } else if (command.equals("Email Code")) {
        // The save dialog is pre-filled with the last address used before the save command opens
        // it.
        Globals.saveWindow.setEmail(Globals.lastEmail);
        Commands.save();
        System.out.println("File | Email Code selected");
      } else if (command.equals("Clear")) {
        System.out.println("File | Clear selected");
        Commands.clear();
      } else if (command.equals("Exit")) {
        System.out.println("File | Exit selected");
        Commands.exit();
      } else if (command.equals("Insert")) {
        // Insert and Delete switch to their shifting forms whenever the shift preference is set.
        if (Globals.shiftOn) {
          System.out.println("Edit | Shift Insert selected");
          Commands.shiftInsert();
        } else {
          System.out.println("Edit | Insert selected");
          Commands.insert();
        }
      } else if (command.equals("Delete")) {
        if (Globals.shiftOn) {
          System.out.println("Edit | Shift Delete selected");
          Commands.shiftDelete();
        } else {
          System.out.println("Edit | Delete selected");
          Commands.delete();
        }
      } else if (command.equals("Undo Insert/Delete")) {
        System.out.println("Edit | Undo selected");
        Commands.undo(true);
      } else if (command.equals("Preferences")) {
        System.out.println("Edit | Preferences selected");
        getPreferences();
      } else if (command.equals("Commands")) {
        System.out.println("Help | Commands selected");
        helpSys.show("Commands");
        // Each help page enables Close Help; Close Help disables itself again only when
        // Globals.helpShowing is true.
        helpClose.setEnabled(true);
        System.out.println("Globals.helpShowing =" + Globals.helpShowing);
      } else if (command.equals("Compiler Info")) {
        System.out.println("Help | Compiler Info selected");
        helpSys.show("Compiler");
        helpClose.setEnabled(true);
        System.out.println("Globals.helpShowing =" + Globals.helpShowing);
      } else if (command.equals("About")) {
        System.out.println("Help | About selected");
        helpSys.show("About");
        helpClose.setEnabled(true);
        System.out.println("Globals.helpShowing =" + Globals.helpShowing);
      } else if (command.equals("Close Help")) {
        System.out.println("Help | Close Help selected");
        if (Globals.helpShowing) {
          helpSys.showHelp();
          helpClose.setEnabled(false);
        }
        System.out.println("Globals.helpShowing =" + Globals.helpShowing);
      }

      else if (command.equals("Run")) {
        System.out.println("Run pressed");
        Commands.run();
      } else if (command.equals("Halt")) {
        System.out.println("Halt pressed");
        Commands.stop();
      } else if (command.equals("Step")) {
        System.out.println("Step pressed");
        // While a runner is present, Step does not execute an instruction. It clears the runner
        // reference and the threaded flag and re-enables Run through Globals.mainGUI. Only with no
        // runner does it call Commands.step.
        if (Globals.programRunner!=null){
           Globals.programRunner = null;
           Globals.isThreaded= false;
           Globals.mainGUI.run.setEnabled(true);
        } else {
          Commands.step();
        }
      } else if (command.equals("Reset Registers/PC")) { 
        System.out.println("Reset Registers/PC pressed");
        Commands.reset();
      }

    }
  }

  /**
   * Sends a list field's text on to Commands.getInput, keyed by the row index it was built with.
   */
  class KeyGrabber
          implements KeyListener {
    int index;
    
    public KeyGrabber(int index) {
      this.index = index;
    }

    /**
     * This form leaves index at 0.
     */
    public KeyGrabber() {}

    public void keyTyped(KeyEvent e) {
      System.out.println("KeyTyped: "+e);
    }

    /**
     * Runs after every key release, so getInput sees the field's text after the keystroke has been
     * applied. The cast holds because this listener is attached only to memoryInputFields, which
     * are TextFields.
     */
    public void keyReleased(KeyEvent e) {
      System.out.println("Component: "+e.getComponent());
      System.out.println("Visible key pressed, event:"+e);
      System.out.println(((TextField)e.getComponent()).getText());
      Commands.getInput(index);
    }

    public void keyPressed(KeyEvent e) {
      System.out.println("KeyPressed: "+e);
      // Tab is also handled on press, so the field's input is taken when Tab is pressed as well as
      // on release.
      if (e.getKeyCode()==KeyEvent.VK_TAB){
        Commands.getInput(index);
      }
    }
  }
  /**
   * Records which cell has focus and keeps the focused list field away from the edges of the
   * visible area.
   */
  class FocusGrabber implements FocusListener{
    //Here we determine if the selected in-out box needs to scroll
    
    int index;
    public FocusGrabber(int index) {
      this.index = index;
    }
    public void focusGained(FocusEvent e){
      // Matrix fields share this listener with indices up to 255, but the list has only 128
      // fields. A matrix field sets hasFocus to its cell, then this return keeps it away from
      // memoryInputFields and the list's scrolling.
      Globals.hasFocus = index;
      if (Globals.matrixShowing) return;
      // yloc is the field's position within the viewport: its panel y minus the current scroll
      // offset.
      int yloc = Globals.memoryInputFields[index].getLocation().y-memoryListScrollPane.getScrollPosition().y;
      int viewportSize = memoryListScrollPane.getViewportSize().height;
      // Within 56 pixels of either edge, the view moves 23 pixels toward the field. For example,
      // with a 400-pixel viewport and a field at y 1000 scrolled by 640, yloc 360 exceeds 344, so
      // the scroll becomes 663. ScrollPane bounds the new position to its range.
      if (yloc>viewportSize-56){
        memoryListScrollPane.setScrollPosition(0,memoryListScrollPane.getScrollPosition().y+23);
      }
      if (yloc<56) {
          memoryListScrollPane.setScrollPosition(0,memoryListScrollPane.getScrollPosition().y-23);
      }
      
    }
    public void focusLost(FocusEvent e){
    }
  }
  /**
   * Every method is empty, so attaching this listener to a component changes nothing, and index is
   * stored but never read.
   */
  class MouseGrabber implements MouseListener{
    int index;
    public MouseGrabber(int index) {
      this.index = index;
    }
    public MouseGrabber() {
    }
    public void mouseClicked(MouseEvent e){
    }
    public void mousePressed(MouseEvent e){
    }
    public void mouseReleased(MouseEvent e){
    }
    public void mouseEntered(MouseEvent e){
    }
    public void mouseExited(MouseEvent e){
    }
  }
  /**
   * Converts slider movement into a new step delay for the run loop.
   */
  class AdjustmentGrabber implements AdjustmentListener{
    public AdjustmentGrabber(){
    }
    public void adjustmentValueChanged(AdjustmentEvent e){
      /*
       * Sets run speed
       */
      newSpeed(e.getValue()*8);
    }
  }
}
