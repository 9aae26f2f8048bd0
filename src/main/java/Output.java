/**
    Display the given text according to the given memory cell
**/

public class Output 
{
    /**
     * Reads the four bytes of the cell starting at location * 4 and turns them into a sentence
     * describing the instruction; it changes no registers, memory or program counter. The sentence
     * goes to the bottom output field when matrixShowing is set, otherwise to the label for that
     * cell.
     */
    public static void displayOutputText(int location)
    {	
        // Kept as a number for the switch, so any opcode outside 1 to 13, such as -1, falls to the
        // default case and yields an empty string.
        int instruction1 = Globals.MemoryAddress[location * 4 + 0]; //first instruction is operator number
        char instruction2 = Globals.toHex(Globals.MemoryAddress[location * 4 + 1]).charAt(0); //finds values and output stuff in the next three								  
        char instruction3 = Globals.toHex(Globals.MemoryAddress[location * 4 + 2]).charAt(0); 
        char instruction4 = Globals.toHex(Globals.MemoryAddress[location * 4 + 3]).charAt(0);
        // An operand whose hex text begins with '-' is shown as '?'.
        if (instruction2 == '-') instruction2 = '?'; //just change em to question marks
        if (instruction3 == '-') instruction3 = '?';
        if (instruction4 == '-') instruction4 = '?';
        String outputString;
        switch (instruction1) //switchin' on the opCodes
        {
             // Operands three and four are printed side by side as a two-digit hex address, so
             // bytes 1, 5, A, 3 read as "Load register 5 with bit pattern found at A3".
             case 1:  outputString = "Load register " + instruction2 + " with bit pattern found at " + instruction3 + instruction4; break;
             case 2:  outputString = "Load register " + instruction2 + " with bit pattern " + instruction3 + instruction4; break;
             case 3:  outputString = "Store bit pattern from register " + instruction2 + " at address " + instruction3 + instruction4; break;	
             case 4:  outputString = "Move bit pattern from register " + instruction3 + " to register " + instruction4; break;
             case 5:  outputString = "Add bit patterns in registers " + instruction3 + " and " + instruction4 + " as two's complement, store result in register " + instruction2; break;
             case 6:  outputString = "Add bit patterns in registers " + instruction3 + " and " + instruction4 + " as floating point numbers, store result in register " + instruction2; break;
             case 7:  outputString = "OR the bit patterns in registers " + instruction3 + " and " + instruction4 + " and store result in register " + instruction2; break;
             case 8:  outputString = "AND the bit patterns in registers " + instruction3 + " and " + instruction4 + " and store result in register " + instruction2; break;
             case 9:  outputString = "XOR the bit patterns in registers " + instruction3 + " and " + instruction4 + " and store result in register " + instruction2; break;
             case 10: outputString = "Rotate the bit pattern in register " + instruction2 + " to the right " + instruction4 + " times"; break;
             case 11: outputString = "If bit pattern in register " + instruction2 + " equals the value in register 0, jump to location " + instruction3 + instruction4; break;
             case 12: outputString = "Halt execution"; break;	
	     case 13: outputString = "If bit pattern in register " + instruction2 + " is greater than the value in register 0, jump to location " + instruction3 + instruction4; break;
	     default: outputString = ""; break;
         }
    // Only the matrix view uses the shared bottom field, and it resets the text colour there
    // because Operators may have left it highlighted.
    if (Globals.matrixShowing) {
	Globals.bottomOutputField.setForeground(OurColors.bottomOutputFieldFore);
	Globals.bottomOutputField.setText(outputString);
    }	
    else 
	Globals.outputLabels[location].setText(outputString);
     
    }
}
