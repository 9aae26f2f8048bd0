/**
* this class proccesses the operators from a memory cell
* fills in the outputString with a new appropriate message
* fills in the register output labels appropriatly
**/

public class Operators
{
//member variables
    private static int temp;  //for storing integer values for shifting
    /**
     * The four hex digits of the cell being run, one per memory slot; -1 in a slot marks an empty
     * digit.
     */
    private static byte instruction1, instruction2, instruction3, instruction4; //the 4 inst values of a memory location
    private static char outchar2, outchar3, outchar4; //just used to make it take up less space when displaying messages
    private static boolean noValue; //for checking if not all of cell has a value
    private static boolean warningError;  //sometimes we have a warning that is actually an error
    private static String outputString; 

//helper functions for updating the displays
    private static void updateRegisterAddresses(int location)
    {
	// Each register owns two digit slots, 2*location and 2*location+1, and the label shows them
	// high digit first.
	Globals.registerOutputLabels[location].setText(Globals.toHex(Globals.RegisterAddress[2 * location]) + Globals.toHex(Globals.RegisterAddress[2 * location + 1]));
    }
    private static void updateProgramCounter()
    {
	// Pads to two hex digits, so 10 shows as "0A"; this relies on toHex giving one digit below 16.
	if(Globals.ProgramCounter < 16)
	    Globals.programCounterField.setText("0" + Globals.toHex(Globals.ProgramCounter) );
	else
	    Globals.programCounterField.setText(Globals.toHex(Globals.ProgramCounter) );
    }
    
    
    public static void ProcessOperator (int MemoryLocation) 
    {												
	// Per-instruction state is reset here because the handlers only overwrite or prefix
	// outputString and only ever set noValue and warningError.
	noValue = false;
	warningError = false;
	outputString = "";

	// Cell n occupies slots 4n to 4n+3, so cell 3 reads slots 12 to 15.
	instruction1 = Globals.MemoryAddress[MemoryLocation * 4 + 0]; //first instruction is operator number
	instruction2 = Globals.MemoryAddress[MemoryLocation * 4 + 1]; //finds values and output stuff in the next three
	instruction3 = Globals.MemoryAddress[MemoryLocation * 4 + 2]; 
	instruction4 = Globals.MemoryAddress[MemoryLocation * 4 + 3]; 

	// Read before the -1 replacement below, so messages show empty digits as stored rather than as
	// 0.
	outchar2 = Globals.toHex(Globals.MemoryAddress[MemoryLocation * 4 + 1]).charAt(0);
	outchar3 = Globals.toHex(Globals.MemoryAddress[MemoryLocation * 4 + 2]).charAt(0); 
	outchar4 = Globals.toHex(Globals.MemoryAddress[MemoryLocation * 4 + 3]).charAt(0); 

	// Empty digits run as 0 but set noValue, which stops the program after this instruction.
	if (instruction1 == -1) {instruction1 = 0; noValue = true;}
	if (instruction2 == -1) {instruction2 = 0; noValue = true;}
	if (instruction3 == -1) {instruction3 = 0; noValue = true;}
	if (instruction4 == -1) {instruction4 = 0; noValue = true;}
	   
	// The counter moves on one cell (two bytes) before dispatch, so the jump handlers can
	// overwrite it.
	Globals.ProgramCounter += 2;
	    
	updateProgramCounter();
	
	Globals.bottomOutputField.setForeground(OurColors.bottomOutputFieldFore);
	
	System.out.println("instruction1:" + instruction1);
	
	// Op digits 0, 14 and 15 fall to noOpCode, and so does an empty op digit, since it has become
	// 0.
	switch (instruction1)
	    {
	    case 1: LoadAddress(); break;
	    case 2: Load(); break;
	    case 3: Store(); break;
	    case 4: Move(); break;
	    case 5: Add(); break;
	    case 6: AddFloat(); break;
	    case 7: Or(); break;
	    case 8: And(); break;
	    case 9: ExclusiveOr(); break;
	    case 10: Rotate(); break;
	    case 11: Jump(); break;
	    case 12: Halt(); break;
	    case 13: JumpGreater(); break;
	    default: noOpCode(); break; 
	    }
	
	// Handlers can also set noValue when they read an empty memory digit, so this check must come
	// after the switch.
	if (noValue) 
	    {
		Globals.stopProgram = true;
		outputString = "WARNING: Missing value at memory location, value defaulting to 0: " + outputString;
		Globals.bottomOutputField.setForeground(OurColors.bottomOutputFieldForeHighlight);
	    }

	Globals.bottomOutputField.setText(outputString);
	// Clearing programRunner and re-enabling Run hands control back to the user.
	if( (Globals.stopProgram && Globals.programRunner != null) || (warningError && Globals.haltOnErrors)) {
	    Globals.programRunner = null;
	    Globals.isThreaded = false;
	    Globals.mainGUI.run.setEnabled(true);	
	}
    }
    
    
    public static void	LoadAddress ()			 /* Op Code 1 load a bit pattern found in memory cell */
    {
	// Digits 3 and 4 form a byte address, and byte b lives in digit slots 2b and 2b+1. For
	// example, digits A and 3 give byte 163, in slots 326 and 327.
	temp = 16 * instruction3 + instruction4;
		
	// Empty source digits are written back to memory as 0, not just read as 0.
	if (Globals.MemoryAddress[2 * temp] == -1) 	 /* check for empty component of cell */
	    { 
		Globals.MemoryAddress[2 * temp] = 0; 
		noValue = true;
	    }
	if (Globals.MemoryAddress[2 * temp + 1] == -1) 
	    { 
		Globals.MemoryAddress[2 * temp + 1] = 0; 
		noValue = true;
	    }
		
	Globals.RegisterAddress[2 * instruction2] = Globals.MemoryAddress[2 * temp];       /* most significant hex digit */
	Globals.RegisterAddress[2 * instruction2 + 1] = Globals.MemoryAddress[2 * temp + 1]; /* least significant hex digit */
	    
	updateRegisterAddresses(instruction2);	             /* update register display */
		
	outputString = "Register " + outchar2 + " loaded with bit pattern found at memory address "  +  Globals.toHex(temp);
    }
    
	
    public static void	Load () 			/* Op Code 2  load the bit pattern 		*/
    {
	// Digits 3 and 4 are the literal value and are copied into the register without any sign
	// handling.
	Globals.RegisterAddress[2 * instruction2] = instruction3;    	/* most significant hex digit 	*/
	Globals.RegisterAddress[2 * instruction2 + 1] = instruction4;	/* least significant hex digit	*/
	    
	updateRegisterAddresses(instruction2);         /* update the register display 		*/
	outputString = "Register " + outchar2 + " loaded with bit pattern " + outchar3 + outchar4;
    }

	
    public static void	Store ()  			/* Op Code 3  store the bit pattern into the memory	*/
    {
	temp = 16 * instruction3 + instruction4;
	
	System.out.println("instruction3=" + instruction3 + "instruction4=" + instruction4);
	System.out.println("temp=" + temp);
	System.out.println("Globals.RegisterAddress[2 * instruction2]=" + Globals.RegisterAddress[2 * instruction2]);
	System.out.println("Globals.RegisterAddress[2 * instruction2+1]=" + Globals.RegisterAddress[2 * instruction2+1]);
	
	// A cell holds two bytes, so an odd byte is the right half of its cell. Before one byte is
	// written, the other byte of the same cell is zeroed if either of its digits is empty, so the
	// cell is never left half empty.
	if (temp % 2 == 1) 				/*  which two hex digits - left or right? 	*/
	{
	    if ((Globals.MemoryAddress[2 * temp - 1] == -1) || (Globals.MemoryAddress[2 * temp - 2] == -1)) 
		{		     			/*  check for empty cell and instruction over two cells  */
		    Globals.MemoryAddress[2 * temp - 1] = 0;
		    Globals.MemoryAddress[2 * temp - 2] = 0;
		}
	}
	else 
	{
	    if ((Globals.MemoryAddress[2*temp+2] == -1) || (Globals.MemoryAddress[2*temp+3] == -1))
		{ 
		    Globals.MemoryAddress[2*temp+2] = 0; 
		    Globals.MemoryAddress[2*temp+3] = 0;
		}
	}
	Globals.MemoryAddress[2*temp] = Globals.RegisterAddress[2 * instruction2]; 
	Globals.MemoryAddress[2*temp+1] = Globals.RegisterAddress[2 * instruction2+1];
	    
	// The cell index is byte/2, so byte 163 is in cell 81.
	Globals.updateTextfields(temp / 2);		/* update memory cell display 	*/
		
	outputString = "Bit pattern found in in register " + outchar2 + " stored at memory address " +  Globals.toHex(temp);
    }
    
	
    public static void	Move ()	/* Op Code 4   move from register to register	*/
    {
	// Copies the register named by digit 3 into the one named by digit 4; digit 2 is not used.
	Globals.RegisterAddress[2 * instruction4] = Globals.RegisterAddress[2 * instruction3];     
	Globals.RegisterAddress[2 * instruction4+1] = Globals.RegisterAddress[2 * instruction3+1]; 
	    
	updateRegisterAddresses(instruction4);	
	
	outputString = "Bit pattern found in in register " + outchar3 + " moved to register " + outchar4;
    }

    
    public static void	Add ()    		/* Op Code 5  'sign addition'			*/
    {
	// Joins the register's two digits into a value from 0 to 255.
	int value1 = (Globals.RegisterAddress[2 * instruction3] << 4) + Globals.RegisterAddress[2 * instruction3 + 1]; 
	int value2 = (Globals.RegisterAddress[2 * instruction4] << 4) + Globals.RegisterAddress[2 * instruction4 + 1]; 
	int finalAns; 
	// Bit 7 set means negative, and the masked complement plus one gives the magnitude. For
	// example, 0xFE gives 1+1 = 2, so -2, and 0x80 gives 128, so -128.
	if (value1 >> 7 == 1) {value1 = ((value1 ^ 0x7f) & 0x7f) + 1; value1 = -value1;} 
	if (value2 >> 7 == 1) {value2 = ((value2 ^ 0x7f) & 0x7f) + 1; value2 = -value2;}
		
	finalAns = value1 + value2; 
	
	// A negative sum is re-encoded as the low 8 bits of its two's complement. For example, -2
	// gives 256 - 2 = 0xFE, and -129 gives 0x7F.
	if (finalAns < 0) 
	    {
		finalAns += 256; //finds two's complement
	    }
	    
	outputString = "Bit patterns found in in registers " + outchar3+ " and " + outchar4 + " added together as two's complement and stored in register " + outchar2; 
	
	// A sum outside -128..127 doesn't fit in a signed byte and is flagged. For example, 0x7F + 0x01
	// is flagged and stored as 0x80, while -128 alone is stored as 0x80 unflagged.
	if (value1 + value2 < -128 || value1 + value2 > 127) //check for overflow
	    {
		outputString = "WARNING: Overflow occurred!  " + outputString;
		warningError = true;
	    }
	Globals.RegisterAddress[2 * instruction2] = (byte)(finalAns >> 4); 		 // move the value to the register, and update display
	Globals.RegisterAddress[2 * instruction2+1] = (byte)(finalAns % 16); 
	    
	updateRegisterAddresses(instruction2);	
    }

   
    /**
     * The high digit holds the sign in bit 3 and the exponent in bits 0-2, the low digit is the
     * mantissa, and the value is mantissa << exponent.
     */
    public static void	AddFloat () 	/* Op Code 6	 'sign Add floating point'		*/
    {
	       
	int answerExp = 0; 
	int answerSign = 0; 
	boolean overflow = false;
	int firstExp = Globals.RegisterAddress[2 * instruction3];
	firstExp = firstExp & 7;  //all but last 3 are 0
	int firstMan = Globals.RegisterAddress[2 * instruction3 + 1];
	// For example, digits 2 and 3 give 3 << 2 = 12.
	firstMan = firstMan << firstExp; //shift by the exponent
	if (Globals.RegisterAddress[2 * instruction3] >> 3 == 1) 
	    {
		firstMan = -firstMan;
	    }
	
	int secondExp = Globals.RegisterAddress[2 * instruction4];
	secondExp = secondExp & 7; //all but last 3 are 0
	int secondMan = Globals.RegisterAddress[2 * instruction4 + 1];
	secondMan = secondMan << secondExp; //find the mantissa
	if (Globals.RegisterAddress[2 * instruction4] >> 3 == 1) 
	    {
		secondMan = -secondMan;
	    }
	// The mantissas are added as signed integers, then split again into sign and magnitude.
	int answerMan = firstMan + secondMan;  //add the two mantissas
       	if (answerMan < 0) 
	    { 
		answerSign = 1; 
		answerMan = -answerMan;
	    }
	// Normalising 17 takes one shift, giving mantissa 8 and exponent 1; low bits shifted out are
	// lost.
	while (answerMan > 15) 
	    { //keep shifting it right and increasing exp until it fits in 4 bits
		answerExp++;
		answerMan >>= 1;
	    }
	// The exponent must fit in 3 bits, and capping it leaves the mantissa as it is, so the stored
	// value no longer equals the sum.
	if (answerExp > 7) //careful of overflow!
	    {
		answerExp = 7;
		overflow = true;
	    }
	outputString = "Bit patterns found in in registers " + outchar3 + " and " + outchar4 + " added together as floating point values and stored in register " + outchar2;
	if (overflow) {outputString = "WARNING: Overflow occurred!  " + outputString; warningError = true;}
	// The sign goes back into bit 3 of the high digit.
	Globals.RegisterAddress[2 * instruction2] = (byte)(answerExp + (answerSign << 3));
	Globals.RegisterAddress[2 * instruction2 + 1] = (byte)answerMan;
	updateRegisterAddresses(instruction2);	
	
    }

	
    public static void	Or () /* Op Code 7  OR 		*/
    {
	// Both registers are joined into values from 0 to 255, combined bitwise, then split back into
	// high and low digits.
	temp = ((Globals.RegisterAddress[2 * instruction3] << 4) + Globals.RegisterAddress[2 * instruction3+1]) | 
	    ((Globals.RegisterAddress[2 * instruction4] << 4) + Globals.RegisterAddress[2 * instruction4+1]);
	
	Globals.RegisterAddress[2 * instruction2] = (byte)(temp >> 4);	      
	Globals.RegisterAddress[2 * instruction2+1] = (byte)(temp % 16);  
	    
	updateRegisterAddresses(instruction2);	
	
	outputString = "Bit patterns found in in registers " + outchar3+ " and " + outchar4 + " or-ed and stored in register " + outchar2;
    }

	
    public static void	And () 	   /* Op Code 8  AND 		*/
    {
	temp = ((Globals.RegisterAddress[2 * instruction3] << 4) + Globals.RegisterAddress[2 * instruction3+1]) & 
	    ((Globals.RegisterAddress[2 * instruction4] << 4) + Globals.RegisterAddress[2 * instruction4+1]);
		
	Globals.RegisterAddress[2 * instruction2] = (byte)(temp >> 4);		   
	Globals.RegisterAddress[2 * instruction2+1] = (byte)(temp % 16);   
	updateRegisterAddresses(instruction2);	
	
	outputString = "Bit patterns found in in registers " + outchar3+ " and " + outchar4 + " and-ed and stored in register " + outchar2;
    }

	
    public static void	ExclusiveOr () /* Op Code 9   exclusive OR 		*/
    {
	temp = ((Globals.RegisterAddress[2 * instruction3] << 4) + Globals.RegisterAddress[2 * instruction3+1]) ^ 
	    ((Globals.RegisterAddress[2 * instruction4] << 4) + Globals.RegisterAddress[2 * instruction4+1]);
		
	Globals.RegisterAddress[2 * instruction2] = (byte)(temp >> 4);	      
	Globals.RegisterAddress[2 * instruction2+1] = (byte)(temp % 16);  
	    
	updateRegisterAddresses(instruction2);	
	
	outputString = "Bit patterns found in in registers " + outchar3+ " and " + outchar4 + " xor-ed and stored in register " + outchar2;
    }

	
   
    public static void	Rotate () 		/* Op Code 10   rotate 			*/
    {
	// Rotates the register's 8-bit value right, digit 4 times; digit 3 is ignored.
	temp = (Globals.RegisterAddress[2 * instruction2] * 16 + Globals.RegisterAddress[2 * instruction2 + 1]); 
	
	for (int i = instruction4; i > 0; i--) //if value is odd, the low bit wraps around to the top when rotating
	    {							   
		// Each step moves bit 0 into bit 7, so 0x01 becomes 0x80, and eight steps give back the
		// original.
		if (temp % 2 == 1)
		    {
			temp >>= 1;
			temp += 128;
		    }
		else
		    {
			temp >>= 1;
		    }
	    }
	    
	Globals.RegisterAddress[2 * instruction2] = (byte)(temp >> 4);  			
	Globals.RegisterAddress[2 * instruction2+1] = (byte)(temp % 16);

	updateRegisterAddresses(instruction2);	
	
	outputString = "Bit pattern found in in register " + outchar2 + " rotated to the right " + outchar4 + " times";
    }

    
    public static void	Jump () 		/* Op Code 11  jump conditionally  	*/
    {
	// Compares digit by digit with register 0. On a match, the byte address from digits 3 and 4
	// replaces the counter already advanced in ProcessOperator.
	if ((Globals.RegisterAddress[2 * instruction2] != Globals.RegisterAddress[0]) || (Globals.RegisterAddress[2 * instruction2 + 1] != Globals.RegisterAddress[1])) {
	    outputString = "Bit pattern found in register " + outchar2 + " does not equal value in register 0, " + " program counter not changed";
	}
	else	{
	    Globals.ProgramCounter = 16 * instruction3 + instruction4;	
	    updateProgramCounter();	// update the program counter display
		    
	    outputString = "Bit pattern found in in register " + outchar2 + " equals value in register 0, " + " program counter set to value " + outchar3 + outchar4;
	    // Instructions start on even bytes, so an odd target gives a warning and stops the
	    // program.
	    if (Globals.ProgramCounter % 2 == 1) {
		Globals.RegisterAddress[2 * instruction2] %= 16;
		outputString = "WARNING: Program counter set to odd number!  " + outputString;
		Globals.stopProgram = true; 
	    }
	}
    }
    
    
    public static void Halt () 		/* Op Code 12 halt execution 		*/
    {
	// Sets only the global stop flag, and ProcessOperator still shows this message.
	outputString = "Program Halted";
	Globals.stopProgram = true;
    }

	
    public static void	JumpGreater () 		/* Op Code 13	jump conditionally (greater)*/
    {
	// Signed 8-bit comparison of the register against register 0.
	int compareValue = Globals.RegisterAddress[2 * instruction2] << 4;
	compareValue += Globals.RegisterAddress[2 * instruction2 + 1];
	int zeroValue = Globals.RegisterAddress[0] <<4;
	zeroValue += Globals.RegisterAddress[1];
	boolean jump = false;
	
	// If the register is non-negative and register 0 is negative, the register is greater.
	if ((compareValue & 128) < (zeroValue & 128)) //unsigned, 128 is negative
	    jump = true;
	else if ((compareValue & 128) == (zeroValue & 128)) //signs are same 
	    {
		if ((compareValue & 128) == 0 && compareValue > zeroValue)  //if both positive and greater than
		    {
			jump = true;
		    }
	
		if ((compareValue & 128) != 0) //both negative,
		    {
			
			// When both are negative, negating both turns the test below into compareValue >
			// zeroValue, so the larger byte wins: 0xFF (-1) jumps over 0xFE (-2).
			compareValue = ~compareValue + 1;
			zeroValue = ~zeroValue + 1;
			//two's complement
			if (zeroValue > compareValue) //unsigned, meaning actually smaller
			    jump = true;
		    }
	    }

	if (jump)
	    {
		Globals.ProgramCounter = 16 * instruction3 + instruction4;
		
		updateProgramCounter();
		outputString = "Bit pattern found in register " + outchar2 + " is greater than the value in register 0, " + " program counter set to value " + outchar3 + outchar4;
		// The same odd-target rule as in Jump.
		if (Globals.ProgramCounter % 2 == 1) {
		    Globals.RegisterAddress[2 * instruction2] %= 16; 
		    outputString = "WARNING: Program counter set to odd number!  " + outputString;
		    Globals.stopProgram = true;
		}
		  
	    }
	else
	    outputString = "Bit pattern found in in register " + outchar2 + " is not greater than value in register 0, " + " program counter not changed";
    }
    
    
    
    public static void noOpCode() //error handling 
    {
	// Reached for op digit 0, including an empty op digit, and for digits above 13.
	outputString = "No operator code found, Program Halted";
	Globals.stopProgram = true;
    }

}
