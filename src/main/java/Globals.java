/*
 * Holds the program-wide state of the machine simulator as static members, along with helpers that
 * read and display it. Memory is kept as one hex digit per byte in MemoryAddress, with -1 marking
 * an empty digit. Two digits form one of the 256 cells, and four digits form one of the 128 rows
 * shown in list view. findCode turns the rows into text, and the updateTextfields methods copy
 * digits into either the list widgets or the matrix widgets depending on matrixShowing. toHex and
 * toInt convert between digits and hex strings, and the two dialogs block until dismissed and
 * centre themselves on mainGUI.rootFrame.
 */
import java.awt.Button;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

public class Globals {

    static CompilerApplet applet;
    static Frame rootObj;
    static URL codeBaseURL;
    static int sleepTime=500; //milisec
    static CompilerThread programRunner;
    public static Commands command = new Commands();
    public static CompilerGUI mainGUI;
    public static Mailer mail;
    public static SaveDialog saveWindow;
    public static IODialog openWindow;
    public static final String TITLE = "The Brookshear Machine";
    public final static int MEMSIZE = 256;
    public final static int REGSIZE = 16;
    public final static int UNDOLEVELS = 10;
    public static TabPanel scrollPanePanel = new TabPanel();
    /**
     * Each byte is one hex digit: 512 digits for the 256 memory cells and 32 for the 16 registers.
     */
    public static byte[] MemoryAddress = new byte[MEMSIZE*2], RegisterAddress = new byte[REGSIZE*2];
    /**
     * Holds UNDOLEVELS snapshots, each the same size as MemoryAddress.
     */
    public static byte[][] MemoryBackup = new byte[UNDOLEVELS][MEMSIZE*2];
    /**
     * Starts below any valid index into MemoryBackup.
     */
    public static int CurrentUndoPosition = -1;
    public static int ProgramCounter;
    public static boolean stopProgram = false;
    public static boolean isRunning = false;
    public static boolean isThreaded = false;
    public static boolean shiftingOn = true;
    public static TextField[] matrixFields = new TextField[MEMSIZE];
    public static TextField[] memoryInputFields = new TextField[MEMSIZE/2];
    public static TextField programCounterField = new TextField("00", 2);
    public static Label[] registerLabels = new Label[REGSIZE];
    public static TextField[] registerOutputLabels = new TextField[REGSIZE];
    /**
     * sqrt(256) = 16 headers for each side of the 16 by 16 matrix view.
     */
    public static Label[] topMatrixLabels = new Label[(int)Math.sqrt(MEMSIZE)];
    public static Label[] sideMatrixLabels = new Label[(int)Math.sqrt(MEMSIZE)];
    public static Label[] memoryAddressLabels = new Label[MEMSIZE/2];
    public static FieldLabel[] outputLabels = new FieldLabel[MEMSIZE/2];
    public static TextField bottomOutputField = new TextField();
    public static boolean helpShowing = false;
    /**
     * Chooses which widgets updateTextfields writes to: matrixFields when true, and
     * memoryInputFields and outputLabels when false.
     */
    public static boolean matrixShowing = false;
    public static String lastEmail;
    public static int lineCount = 0;
    public static boolean errorPromptBool;
    public static int hasFocus;
    public static boolean haltOnErrors = false;
    public static boolean shiftOn = true;
    public static boolean backupCode = false;
    
    /**
     * Builds a text dump of memory, one line per four-digit row, between a "--Code--" header and
     * an "--EndCode--" trailer. Rows are visited from last to first and prepended, so the output
     * keeps address order; empty rows after the last non-empty one are left out.
     */
    public static String findCode() {
        Commands.getInput();
        String code = "--EndCode--";
        String temp = "";
        boolean tooLong = true;

        for(int i=MEMSIZE/2 - 1; i>=0;i--)
        {
          // Four digits sum to -4 only when all are -1, since no digit is below -1. The first row
          // from the end that is not fully empty clears tooLong, and every row from there down to
          // row 0 is emitted.
          if(tooLong && MemoryAddress[i*4]+MemoryAddress[i*4+1]+MemoryAddress[i*4+2]+MemoryAddress[i*4+3] != -4)
            tooLong = false;
          if(!tooLong)
          {
            if(MemoryAddress[i*4]+MemoryAddress[i*4+1]+ MemoryAddress[i*4+2]+ MemoryAddress[i*4+3] == -4)
            {
              // An empty row inside the program still yields a blank line, so line k after the
              // header stays row k.
              temp = "";
            }
            else
            {
              // An empty digit becomes a space, so digits 2, 1, -1, -1 give "21  ".
              if (MemoryAddress[i*4] != -1) temp = Globals.toHex(MemoryAddress[i*4]);
              else temp = " ";
              if (MemoryAddress[i*4+1] != -1) temp += Globals.toHex(MemoryAddress[i*4+1]);
              else temp += " ";
              if (MemoryAddress[i*4+2] != -1) temp += Globals.toHex(MemoryAddress[i*4+2]);
              else temp += " ";
              if (MemoryAddress[i*4+3] != -1) temp += Globals.toHex(MemoryAddress[i*4+3]);
              else temp += " ";
            }
            code = temp + "\n" + code;
          }
        }
        return "--Code--\n" + code;
    }

    /**
     * Shows a modal message box with an Ok button and returns only after it is closed. It needs
     * mainGUI with a showing rootFrame, because its screen position is read.
     */
    public static void errorDialog(String errorMsg)
    {
        final int HEIGHT = 150;
        final int WIDTH = 250;
        final Dialog err = new Dialog(new Frame(), "Error", true);
        Label msg = new Label(errorMsg, Label.CENTER);

        msg.setForeground(OurColors.errorText);

        Panel buttonPanel = new Panel(new FlowLayout(FlowLayout.CENTER, 10, 10));
        Button ok = new Button("Ok");
        ok.setForeground(OurColors.buttonFore);
        ok.setBackground(OurColors.buttonBack);

        err.setBackground(OurColors.outer);
        // Centres the dialog on the frame. With the frame at x = 100 and width 600, x = 100 - (125
        // - 300) = 275, so the dialog's middle is 400, which is the frame's middle; y is worked
        // out the same way with the heights.
        err.setBounds(Globals.mainGUI.rootFrame.getLocationOnScreen().x-((WIDTH/2)-(Globals.mainGUI.rootFrame.getBounds().width/2)),
                Globals.mainGUI.rootFrame.getLocationOnScreen().y+((Globals.mainGUI.rootFrame.getBounds().height/2)-(HEIGHT/2)),
                WIDTH, HEIGHT);
        err.setResizable(true);
        ok.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
              if (e.getActionCommand().equals("Ok"))
              {
                  err.dispose();
              }
            }
        });

        err.setLayout(new GridLayout(2, 1));
        err.add(msg);
        buttonPanel.add(ok);
        err.add(buttonPanel);
        err.show();
        // show() returns once the dialog is closed, so its owner frame is released here.
        err.getOwner().dispose();

    }

    /**
     * Works like errorDialog, but asks the user to continue or cancel and records the answer in
     * errorPromptBool, which callers read after this returns.
     */
    public static void errorPrompt(String errorMsg)
    {
        final int HEIGHT = 150;
        final int WIDTH = 250;
        final Dialog err = new Dialog(new Frame(), "Error", true);
        Label msg = new Label(errorMsg, Label.CENTER);

        msg.setForeground(OurColors.errorText);

        Panel buttonPanel = new Panel(new FlowLayout(FlowLayout.CENTER, 10, 10));
        Button cont = new Button("Continue");
        Button stop = new Button("Cancel");

        stop.setForeground(OurColors.buttonFore);
        stop.setBackground(OurColors.buttonBack);
        cont.setForeground(OurColors.buttonFore);
        cont.setBackground(OurColors.buttonBack);

        err.setBackground(OurColors.outer);
        err.setBounds(Globals.mainGUI.rootFrame.getLocationOnScreen().x-((WIDTH/2)-(Globals.mainGUI.rootFrame.getBounds().width/2)),
                Globals.mainGUI.rootFrame.getLocationOnScreen().y+((Globals.mainGUI.rootFrame.getBounds().height/2)-(HEIGHT/2)),
                WIDTH, HEIGHT);
        err.setResizable(false);
        cont.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
              if (e.getActionCommand().equals("Continue"))
              {
                  Globals.errorPromptBool = true;
                  err.dispose();
              }
            }
        });
        stop.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
              if (e.getActionCommand().equals("Cancel"))
              {
                  Globals.errorPromptBool = false;
                  err.dispose();
              }
            }
        });

        err.setLayout(new GridLayout(2, 1));
        err.add(msg);
        buttonPanel.add(cont);
        buttonPanel.add(stop);
        err.add(buttonPanel);
        err.show();
        // show() returns once the dialog is closed, so its owner frame is released here.
        err.getOwner().dispose();

    }

    /**
     * Redraws every memory widget of the current view from MemoryAddress. In list view each row
     * shows its four digits with an empty digit as 0, so 2, -1, 3, 4 shows as "2034". A row whose
     * four digits are all empty instead blanks the row and its output label. In matrix view each
     * of the 256 cells shows its two digits the same way.
     */
    public static void updateTextfields()
    {
        String temp;
        System.out.println("updateTextfields() called");
        if(!matrixShowing)
        {
            for(int i=0;i<MEMSIZE/2;i++)
            {
                if(MemoryAddress[i*4]+MemoryAddress[i*4+1]+ MemoryAddress[i*4+2]+ MemoryAddress[i*4+3] == -4)
                {
                  memoryInputFields[i].setText("");
                  outputLabels[i].setText("");
                }
                else
                {
                  if(MemoryAddress[i*4] != -1) temp = toHex(MemoryAddress[i*4]);
                  else temp = "0";
                  if(MemoryAddress[i*4+1] != -1) temp += toHex(MemoryAddress[i*4+1]);
                  else temp += "0";
                  if(MemoryAddress[i*4+2] != -1) temp += toHex(MemoryAddress[i*4+2]);
                  else temp += "0";
                  if(MemoryAddress[i*4+3] != -1) temp += toHex(MemoryAddress[i*4+3]);
                  else temp += "0";
                  memoryInputFields[i].setText(temp);
                  Output.displayOutputText(i);
                }
              }
        }
        else
        {
            for(int i=0;i<MEMSIZE;i++)
            {
                if(MemoryAddress[i*2]+MemoryAddress[i*2+1] == -2)
                {
                    matrixFields[i].setText("");
                }
                else
                {
                    if(MemoryAddress[i*2] != -1) temp = Globals.toHex(MemoryAddress[i*2]);
                    else temp = "0";
                    if(MemoryAddress[i*2+1] != -1) temp += Globals.toHex(MemoryAddress[i*2+1]);
                    else temp += "0";
                    matrixFields[i].setText(temp);
                }
            }
        }
    }

    /**
     * location is a list-row index (0..127). In matrix view it updates the two cells location*2
     * and location*2+1. Each cell stays blank when both of its digits are -1; a single empty digit
     * shows as 0.
     */
    public static void updateTextfields(int location)
    {
        // newFrontByte is the cell made of digits location*4 and location*4+1, and newBackByte the
        // cell made of the next two digits.
        String newFrontByte="", newBackByte="";


        if(MemoryAddress[location*4]+MemoryAddress[location*4+1] != -2)
        {
            newFrontByte = (MemoryAddress[location*4] != -1 ? toHex(MemoryAddress[location*4]) : "0") + (MemoryAddress[location*4+1] != -1 ? toHex(MemoryAddress[location*4+1]) : "0");
        }
        if(MemoryAddress[location*4+2]+ MemoryAddress[location*4+3] != -2)
        {
            newBackByte = (MemoryAddress[location*4+2] != -1 ? toHex(MemoryAddress[location*4+2]) : "0") + (MemoryAddress[location*4+3] != -1 ? toHex(MemoryAddress[location*4+3]) : "0");
        }
        // A fully empty row also clears its output label.
        if(MemoryAddress[location*4]+ MemoryAddress[location*4+1]+
                MemoryAddress[location*4+2]+ MemoryAddress[location*4+3] == -4)
        {
            newFrontByte="";
            newBackByte="";
            Globals.outputLabels[location].setText("");
        }

        if(!matrixShowing)
        {
          memoryInputFields[location].setText(newFrontByte + newBackByte);
          Output.displayOutputText(location);
        }
        else
        {
          matrixFields[location*2].setText(newFrontByte);
          matrixFields[location*2+1].setText(newBackByte);
        }
    }

    /**
     * Turns a value into lowercase hex without leading zeros. 0..9 come back as decimal digits and
     * 10..15 as 'a'..'f' (10 + 87 is 'a'). Larger values recurse on the high part n >> 4 and the
     * low digit n % 16, so 171 gives toHex(10) + toHex(11) = "ab". The empty marker -1 comes back
     * as the text "-1".
     */
    public static String toHex(int n)
    {
      if(n==-1) return "-1";
      if(n<=9) return ""+n;

      if( n>9 && n<16 ) return ""+(char)(n+87);

      else
      {
        return toHex( n >> 4) + toHex( n % 16 );
      }
    }

    /**
     * Maps one hex character in either case to 0..15, for example 'A' - 55 = 10 and 'a' - 87 = 10;
     * any other character returns -1.
     */
    public static byte toInt(char n)
    {
        //Try to convert the incoming char into a hex int
        if(n>='0' && n<='9') return (byte)(n-48);
        if(n>='A' && n<='F') return (byte)(n-55);
        if(n>='a' && n<='f') return (byte)(n-87);
        System.out.println("Invalid value, input must fit in 0 "
                        + "<= input <= f");
        return -1;
    }

    /**
     * Reads a hex string with its last character as the lowest digit: each earlier character is
     * weighted by 1 << 4*k, where k is its distance from the end. For "1a" the result is 10 + 16*1
     * = 26. An empty string fails at charAt(-1).
     */
    public static int toInt(String n)
    {
        int returnInt = 0, count;
        System.out.println("toInt(" + n + ")");
        count = n.length() - 1;
        returnInt += toInt(n.charAt(count));
        for(count--;count>=0;count--)
        {
          returnInt += (1 << 4*(n.length() - count - 1))*toInt(n.charAt(count));
        }
        System.out.println("toInt return:" + returnInt);
        return returnInt;
    }
}
