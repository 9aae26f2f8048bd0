// This class provides the methods to determine which register, if any,
// are going to be highlighted.
public class Highlight {
	
	/**
	 * Bytes of the instruction being highlighted, read by highlight() and then used by whichever
	 * highlighter it calls.
	 */
	static int opcode, regField, addrHigh, addrLow;
	/**
	 * Indices of the last highlighted registers, target row field and instruction field, kept so
	 * unHighlight can reset them; they are not cleared between calls, so a highlighter that sets
	 * fewer of them leaves older indices in place, and unHighlight resets those too.
	 */
	static int firstRegister, secondRegister, thirdRegister, targetMemory, matrixIndex;
	
	// Takes in the memory location of the instruction to highlight.
	// Then checks the opcode, and calls the appropriate method to set
	// the highlighting.
	public static void highlight(int MemoryLocation)
	{
		// Each memory row shows two matrix fields, so row n starts at field 2n: row 5 highlights
		// fields 10 and 11.
		matrixIndex = MemoryLocation * 2;
		Globals.memoryAddressLabels[MemoryLocation].setBackground(OurColors.memoryAddressLabelsBackHighlight);
		Globals.matrixFields[matrixIndex].setBackground(OurColors.memoryAddressLabelsBackHighlight);
		Globals.matrixFields[matrixIndex+1].setBackground(OurColors.memoryAddressLabelsBackHighlight);
		
		// MemoryAddress keeps four entries per row, so row 5 reads entries 20 to 23 as opcode,
		// register field and the two address parts.
		opcode = Globals.MemoryAddress[(MemoryLocation*4)];
		regField = Globals.MemoryAddress[(MemoryLocation*4)+1];
		addrHigh = Globals.MemoryAddress[(MemoryLocation*4)+2];
		addrLow = Globals.MemoryAddress[(MemoryLocation*4)+3];
		
		// An entry of -1 is read as 0, which keeps every value usable as an array index in the
		// highlighters.
		if (opcode == -1)
		{ opcode = 0; }
		if(regField == -1)
		{ regField = 0; }
		if(addrHigh == -1)
		{ addrHigh = 0; }
		if(addrLow == -1)
		{ addrLow = 0; }
		
		// Opcodes not listed, 0 among them, leave only the instruction row highlighted, as Halt
		// does.
		switch(opcode)
		{
			case 1:	//Load Address
				LoadAddress();
				return;	
			case 2:	//Load
				Load();
				return;
			case 3:	//Store
				Store();
				return;
			case 4:	//Move
				Move();
				return;
			case 5:	//Add
				Add();
				return;
			case 6: //Add Float
				AddFloat();
				return;
			case 7:	//Or
				Or();
				return;
			case 8:	//And
				And();
				return;
			case 9:	//Exclusive Or
				ExclusiveOr();
				return;
			case 10: //Rotate Right
				Rotate();
				return;
			case 11:	//Jump If Equal
				Jump();
				return;
			case 12: //Halt
				Halt();
				return;
		}
	}
	
	// Unhighlights all registers and memory locations that were
	// highlighted last.
	public static void unHighlight()
	{
		// Resets from the indices saved by the last highlight; before any highlight they are all
		// 0, so row 0, fields 0 and 1 and register 0 are reset.
		Globals.memoryAddressLabels[matrixIndex/2].setBackground(OurColors.memoryAddressLabelsBack);
		// targetMemory is the matrix field of its row's first byte, so its address label is
		// targetMemory/2.
		Globals.memoryAddressLabels[targetMemory/2].setBackground(OurColors.memoryAddressLabelsBack);
		Globals.matrixFields[targetMemory].setBackground(OurColors.inputFieldsBack);
		Globals.matrixFields[targetMemory+1].setBackground(OurColors.inputFieldsBack);
		Globals.matrixFields[matrixIndex].setBackground(OurColors.inputFieldsBack);
		Globals.matrixFields[matrixIndex+1].setBackground(OurColors.inputFieldsBack);
		Globals.registerLabels[firstRegister].setBackground(OurColors.registerLabelsBack);
		Globals.registerLabels[secondRegister].setBackground(OurColors.registerLabelsBack);
		Globals.registerLabels[thirdRegister].setBackground(OurColors.registerLabelsBack);
	}
	/*******************************************************************************
	
									HIGHLIGHTERS
								
	*******************************************************************************/
	
	public static void LoadAddress()
	{
		// The two address parts form one byte address, rounded down to the first byte of its row:
		// high 2 and low 6 give 38, and so does 39, which colour label 19 and fields 38 and 39.
		targetMemory = ((addrHigh<<4) + addrLow) & 0xFE;
		
		// The register field names the register; the target row's label and both of its fields get
		// the instruction row's colour.
		firstRegister = regField;
		Globals.registerLabels[regField].setBackground(OurColors.registerLabelsBackHighlight);
		
		Globals.memoryAddressLabels[targetMemory/2].setBackground(OurColors.memoryAddressLabelsBackHighlight);
		Globals.matrixFields[targetMemory].setBackground(OurColors.memoryAddressLabelsBackHighlight);
		Globals.matrixFields[targetMemory+1].setBackground(OurColors.memoryAddressLabelsBackHighlight);
	}
	
	/**
	 * Only the register is highlighted; targetMemory keeps the row of an earlier instruction, so
	 * unHighlight resets that row again.
	 */
	public static void Load()
	{
		firstRegister = regField;
		Globals.registerLabels[regField].setBackground(OurColors.registerLabelsBackHighlight);	
	}
	
	public static void Store()
	{
		// Same rounding as LoadAddress: high 3 and low 5 give 53, which rounds down to 52, so
		// label 26 and fields 52 and 53 are coloured.
		targetMemory = ((addrHigh<<4) + addrLow) & 0xFE;
		
		firstRegister = regField;
		Globals.registerLabels[regField].setBackground(OurColors.registerLabelsBackHighlight);
		
		Globals.memoryAddressLabels[targetMemory/2].setBackground(OurColors.memoryAddressLabelsBackHighlight);
		Globals.matrixFields[targetMemory].setBackground(OurColors.memoryAddressLabelsBackHighlight);
		Globals.matrixFields[targetMemory+1].setBackground(OurColors.memoryAddressLabelsBackHighlight);
	}
	
	public static void Move()
	{
		// The register field is skipped and the two address parts name the registers, so entries
		// 4, 0, 3, 7 highlight registers 3 and 7.
		firstRegister = addrHigh;
		secondRegister = addrLow;
		
		Globals.registerLabels[addrHigh].setBackground(OurColors.registerLabelsBackHighlight);
		Globals.registerLabels[addrLow].setBackground(OurColors.registerLabelsBackHighlight);
	}
	
	
	public static void Add()
	{
		// The register field and both address parts each name one register, so entries 5, 1, 2, 3
		// highlight registers 1, 2 and 3.
		firstRegister = regField;
		secondRegister = addrHigh;
		thirdRegister = addrLow;
		
		Globals.registerLabels[regField].setBackground(OurColors.registerLabelsBackHighlight);
		Globals.registerLabels[addrHigh].setBackground(OurColors.registerLabelsBackHighlight);
		Globals.registerLabels[addrLow].setBackground(OurColors.registerLabelsBackHighlight);
	}
	
	/**
	 * Same three-register pattern as Add.
	 */
	public static void AddFloat()
	{
		firstRegister = regField;
		secondRegister = addrHigh;
		thirdRegister = addrLow;
		
		Globals.registerLabels[regField].setBackground(OurColors.registerLabelsBackHighlight);
		Globals.registerLabels[addrHigh].setBackground(OurColors.registerLabelsBackHighlight);
		Globals.registerLabels[addrLow].setBackground(OurColors.registerLabelsBackHighlight);	
	}
	
	/**
	 * Same as Add: one register from the register field and one from each address part.
	 */
	public static void Or()
	{
		firstRegister = regField;
		secondRegister = addrHigh;
		thirdRegister = addrLow;
		
		Globals.registerLabels[regField].setBackground(OurColors.registerLabelsBackHighlight);
		Globals.registerLabels[addrHigh].setBackground(OurColors.registerLabelsBackHighlight);
		Globals.registerLabels[addrLow].setBackground(OurColors.registerLabelsBackHighlight);	
	}
	
	public static void And()
	{
		firstRegister = regField;
		secondRegister = addrHigh;
		thirdRegister = addrLow;
		
		Globals.registerLabels[regField].setBackground(OurColors.registerLabelsBackHighlight);
		Globals.registerLabels[addrHigh].setBackground(OurColors.registerLabelsBackHighlight);
		Globals.registerLabels[addrLow].setBackground(OurColors.registerLabelsBackHighlight);	
	}
	
	public static void ExclusiveOr()
	{
		firstRegister = regField;
		secondRegister = addrHigh;
		thirdRegister = addrLow;
		
		Globals.registerLabels[regField].setBackground(OurColors.registerLabelsBackHighlight);
		Globals.registerLabels[addrHigh].setBackground(OurColors.registerLabelsBackHighlight);
		Globals.registerLabels[addrLow].setBackground(OurColors.registerLabelsBackHighlight);	
	}
	
	/**
	 * Only the register field and the low address part name registers; the high part is not
	 * treated as a register here.
	 */
	public static void Rotate()
	{
		firstRegister = regField;
		secondRegister = addrLow;
		
		Globals.registerLabels[regField].setBackground(OurColors.registerLabelsBackHighlight);
		Globals.registerLabels[addrLow].setBackground(OurColors.registerLabelsBackHighlight);	
	}
	
	public static void Jump()
	{
		// Target row is computed as in Store, but it is coloured only when the comparison below
		// holds.
		targetMemory = ((addrHigh<<4) + addrLow) & 0xFE;
		
		firstRegister = regField;
		// Register 0 is the one compared against, so it is always highlighted along with the named
		// register.
		secondRegister = 0;
		
		// Registers take two entries apiece in RegisterAddress, so with register field 3 the test
		// below compares entries 6 and 7 with entries 0 and 1.
		Globals.registerLabels[regField].setBackground(OurColors.registerLabelsBackHighlight);
		Globals.registerLabels[0].setBackground(OurColors.registerLabelsBackHighlight);
		
		// The jump target is only highlighted when the register equals register 0.
		if ((Globals.RegisterAddress[2*regField] == Globals.RegisterAddress[0]) && 
			(Globals.RegisterAddress[(2*regField)+1] == Globals.RegisterAddress[1]))
			{
				// When the test fails targetMemory is still set, so unHighlight resets that row
				// anyway.
				Globals.memoryAddressLabels[targetMemory/2].setBackground(OurColors.memoryAddressLabelsBackHighlight);
				Globals.matrixFields[targetMemory].setBackground(OurColors.memoryAddressLabelsBackHighlight);
				Globals.matrixFields[targetMemory+1].setBackground(OurColors.memoryAddressLabelsBackHighlight);
			}
	}
	
	/**
	 * Nothing beyond the instruction row, already coloured in highlight().
	 */
	public static void Halt()
	{
	}
}
