/*
 * Builds a help panel with three text pages on a TabPanel: the instruction set, the simulator's
 * buttons and views, and credits. The tab panel is attached to the hidden helpPanel only while
 * help is showing, and Globals.helpShowing records which state holds, so every change goes through
 * showHelp. show(String) opens help if it is closed and then asks the tab panel for the named
 * page. showHelp toggles help and revalidates Globals.rootObj.
 */
import java.awt.BorderLayout;
import java.awt.Panel;
import java.awt.TextArea;

public class HelpSystem extends Panel {

    Panel helpPanel = new Panel();
    TabPanel helpTabPanel = new TabPanel();

    public HelpSystem() {
        Panel commandPanel = new Panel();
        Panel aboutPanel = new Panel();
        Panel compilerPanel = new Panel();



        aboutPanel.setLayout(new BorderLayout());
        commandPanel.setLayout(new BorderLayout());
        // Each entry gives the opcode digit and the layout of the remaining three hex digits of an
        // instruction. R, S and T are register numbers, and XY is a two-digit address or value.
        TextArea commandArea = new TextArea("\tOperand Codes\n" +
                "\n1: RXY: Load the register R with the bit pattern found in the memory" +
                 "\n    cell whose address is XY" +
                 "\n2: RXY: Load the register R with the bit pattern XY" +
                 "\n3: RXY: Store the bit pattern found in register R in the memory cell" +
                 "\n    whose address is XY" +
                 "\n4: 0RS: Move the bit pattern found in register R to register S" +
                 "\n5: RST: Add the bit pattern found in register S and T as though they" +
                 "\n    were two's complement representations and leave the result in" +
                 "\n    register R" +
                 "\n6: RST: Add the bit patterns in registers S and T as though they" +
                 "\n    represented values in the floating-point notation and leave the" +
                 "\n    floating point result in register R" +
                 "\n7: RST: Or the bit patterns in registers S and T and place the result" +
                 "\n    in register R" +
                 "\n8: RST: And the bit patterns in register S and T and place the result" +
                 "\n    in register R" +
                 "\n9: RST: Exclusive Or the bit patterns in registers S and T and place" +
                 "\n    the result in register R" +
                 "\nA: R0X: Rotate the bit pattern in register R one bit to the right X times." +
                 "\n    Each time place the bit that started at the low-order end at the" +
                 "\n    high order end" +
                 "\nB: RXY: Jump to the instruction located in the memory cell at" +
                 "\n    address XY if the bit pattern in register R is equal to the bit" +
                 "\n    pattern in register number 0. Otherwise, continue with the" +
                 "\n    normal sequence of execution." +
                 "\nC: Halt execution" +
                 "\nD: RXY: Jump to the instruction located in the memory cell at" +
                 "\n    address XY if the bit pattern in register R is greater than the bit" +
                 "\n    pattern in register number 0. Otherwise, continue with the" +
                 "\n    normal sequence of execution. Comparisons are made in two's compliment" +
                 "\n");

        compilerPanel.setLayout(new BorderLayout());
        TextArea compilerArea = new TextArea("\tCompiler Information\n" +
                "\nRun Button: Runs through the program at the speed of the slider." +
                 "\nStep Button: Press to go through the program one step at a time." +
                 "\nStop Button: Stops the program from running. Required for both the" +
                 "\n\tStep and Run buttons." +
                 "\n\nMatrix and List Modes" +
                 "\nList Mode: Allows you to comment the program or view the default comments." +
                 "\nMatrix Mode: Lets you view all the registers at once." +
                 "\n");
        // Zero rows and columns leave the size to the BorderLayout, and with only a vertical
        // scrollbar long lines wrap.
        TextArea aboutArea = new TextArea(
                "     A Typical Machine Language Compiler\n" +
                 "\n\tWritten by:" +
                 "\n\n\tAlex Moran" +
                 "\n\tDana Whitfield" +
                 "\n\tLee Okafor" +
                 "\n\n     A Typical Machine Language created by J. Glenn Brookshear, Marquette University." +
                 "  The language can be found in _Computer_Scienc:_An_Overview_, "
                 + "by J. Glenn Brookshear.",
                 0, 0, TextArea.SCROLLBARS_VERTICAL_ONLY);

        commandPanel.add(commandArea, BorderLayout.CENTER );
        compilerPanel.add(compilerArea, BorderLayout.CENTER);
        aboutPanel.add(aboutArea,BorderLayout.CENTER);

        // The tab panel is filled here but not yet added to helpPanel; showHelp does that when
        // help opens.
        helpTabPanel.add("Commands", commandPanel);
        helpTabPanel.add("Compiler", compilerPanel);
        helpTabPanel.add("About", aboutPanel);

        this.setLayout(new BorderLayout());
        helpPanel.setLayout(new BorderLayout());
        // Help starts closed, which matches the initial false of Globals.helpShowing.
        helpPanel.setVisible(false);
        this.add(helpPanel, BorderLayout.CENTER);
        helpPanel.setBackground(OurColors.outerBackground);
        this.setBackground(OurColors.outerBackground);

    }

    /**
     * Always leaves help open with the named page selected. If help was closed, showHelp opens it
     * first, and this method never closes it.
     */
    public void show(String panel)
    {
        if(!Globals.helpShowing)
        {
            showHelp();
            this.helpTabPanel.show(panel);
        }
        else if(Globals.helpShowing) {
          this.helpTabPanel.show(panel);
       }

    }

    public void showHelp()
    {

        // Adding the tab panel on open and removing it on close keeps it a child of helpPanel only
        // while help is visible.
        if(!Globals.helpShowing)
        {
          helpPanel.setVisible(true);
          helpPanel.add(this.helpTabPanel, BorderLayout.CENTER);
        }
        else if(Globals.helpShowing)
        {
          helpPanel.remove(this.helpTabPanel);
          helpPanel.setVisible(false);
        }

          // The flag is flipped after either branch, so it matches the state just set.
          Globals.helpShowing = !Globals.helpShowing;
          // Lays out the whole window again so the shown or removed panel takes effect;
          // Globals.rootObj must be set before the first call.
          Globals.rootObj.validate();
    }
}
