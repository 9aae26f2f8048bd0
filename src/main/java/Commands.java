public class Commands
{	
	static public void exit() // exits the application, or closes the window if exiting is not permitted
	{
		try
		{
			System.exit(0);
		}
		catch(Exception ex)
		{
			// Reached only when System.exit throws, as it does with a SecurityException when
			// exiting is refused; the main frame is then disposed instead.
			Globals.rootObj.dispose();
		}
	}
	
	
	static public void open()
	{
		Globals.openWindow.ioPort();
	}
	
	public static void save()
	{
		Globals.mail = new Mailer();
	}
	
	static public void clear()	// erase all memory after the user confirms
	{
		Globals.errorPrompt("This will erase all code!");
		
		// Memory is left untouched unless the prompt left errorPromptBool true.
		if (Globals.errorPromptBool == false)
			return;
		
		// Memory is 512 hex digits, four per word for 128 words; -1 marks an empty digit.
		for(int i=0;i<512;i++)
			Globals.MemoryAddress[i]=-1;	// first, clear the entire memory
		Globals.updateTextfields();	// and update the text fields
	}
	
	static public void toggleMatrix()
	{
		Globals.scrollPanePanel.next();
		// Reads memory from the view still on screen, since getInput picks its fields by
		// matrixShowing; flipping the flag first would read the hidden view.
		getInput();
		Globals.matrixShowing = !Globals.matrixShowing;
		Globals.updateTextfields();
	}
	
	static public void reset()
	{		
		// Each of the 16 registers takes two digits, so register r is stored at 2r and 2r+1.
		for(int i=0;i<32;i++) // initialize all 32 registers
			Globals.RegisterAddress[i]=0;
		for(int i=0;i<Globals.REGSIZE;i++) // reset all 16 register labels
			Globals.registerOutputLabels[i].setText("00");
		
		Globals.ProgramCounter=0; // reset the program counter
		Globals.programCounterField.setText("00");
	}
	
	static public void run()
	{
		// Set before start() so the flag is already true when the new thread begins.
		Globals.isThreaded = true; // flag to let the threaded object know that it is running
		Globals.mainGUI.run.setEnabled(false); // disable the 'run' button while the program is running
		Globals.programRunner = new CompilerThread(); // create a new thread to run the program
		Globals.programRunner.start(); // run the program through the threaded object
	}
	
	static public void step()
	{
		// This setup runs only on the first step, because isRunning stays true until stop() clears
		// it.
		if (Globals.isRunning==false)
		{
			// enable the stop button on the initial entry into step()
			Globals.mainGUI.stop.setEnabled(true);
			// program counter cannot be edited while the program is stepping
			Globals.programCounterField.setEditable(false);
			// convert the program counter from the text field to an int
			Globals.ProgramCounter=Globals.toInt(Globals.programCounterField.getText());
			
			// register labels cannot be edited while the program is stepping
			for(int i=0;i<Globals.REGSIZE;i++)
				Globals.registerOutputLabels[i].setEditable(false);
			
			// memory fields cannot be edited while the program is stepping
			for(int i=0;i<128;i++)
				Globals.memoryInputFields[i].setEditable(false);
			for(int i=0;i<Globals.MEMSIZE;i++)
				Globals.matrixFields[i].setEditable(false);	

			Commands.getRegisters(); // load RegisterAddress array with the current register values
			Commands.getInput(); // load MemoryAddress array with the current memory values
			// Takes the snapshot that stop() restores through undo(false), so memory returns to
			// its state before stepping began.
			Commands.backupMemory(); // align undo procedures
			Globals.stopProgram = false; // stop flag assumed to be "false"
			Globals.isRunning = true; // system has started the run process
		}
		
		// The program counter counts bytes, and each instruction is two bytes, so ProgramCounter/2
		// is the word index; a counter of 10 selects word 5.
		if(Globals.ProgramCounter<Globals.MEMSIZE) 						// no instructions can be performed outside of the 
		{													// memory range 0-255, so anything outside of this
			Highlight.unHighlight();							// range represents a "halt".
			Highlight.highlight(Globals.ProgramCounter/2); 		// highlight the instruction that is about to be executed
			Operators.ProcessOperator(Globals.ProgramCounter/2);  		// send off the instruction to ProcessOperator() for execution
			
			if(Globals.stopProgram)
				Commands.stop(); // If an operator includes a halt instruction, stopProgram 
			// will be assigned true, so we make sure the system is stopped
		}
		else
			Commands.stop();									// the program counter is out of range, so stop
	}
	
	static public void stop()
	{		
		if (Globals.programRunner != null) // if the program is being run threaded
		{
			Globals.isThreaded = false; // assume the program is no longer threaded
			// Only the reference and flags change; nothing here interrupts or joins the thread.
			Globals.programRunner = null; // unassigned
			Globals.mainGUI.run.setEnabled(true); // re-enable the 'run' button
		}
		
		Globals.isRunning = false; // system is no longer running, so assume no
		Globals.mainGUI.stop.setEnabled(false); // re-disable the 'stop' button
		Globals.programCounterField.setEditable(true); // enable the program counter field now that the program is stopped
		Highlight.unHighlight(); // remove the instruction highlight
		Commands.undo(false);	// roll back to the memory saved when the program started
		
		for(int i=0;i<Globals.REGSIZE;i++) // enable register labels
			Globals.registerOutputLabels[i].setEditable(true);
		
		for(int i=0;i<128;i++) // enable memory fields
			Globals.memoryInputFields[i].setEditable(true);
		for(int i=0;i<Globals.MEMSIZE;i++) // enable matrix fields
			Globals.matrixFields[i].setEditable(true);
	}
	
	static public void getRegisters() 
	{
		int j=0, arrayIndex;
		String input;
		
		System.out.println("getRegisters() run");
		
		// Digits that the labels leave blank stay -1 rather than keeping a previous register
		// value.
		for(int i=0;i<32;i++) // this just clears the old values (makes sure they aren't the same as the new ones)
			Globals.RegisterAddress[i]=-1;
		
		for(int i=0;i<Globals.REGSIZE;i++)
		{
			// retrieve the register input
			input=Globals.registerOutputLabels[i].getText();
			j = 0; // reset j everytime
			arrayIndex=i * 2;
			
			// The second digit is read only if the first is present, so a label with only a second
			// character still leaves both digits at -1.
			if((j < input.length()) && (input.charAt(j) != '\n'))
			{
				Globals.RegisterAddress[arrayIndex] = Globals.toInt(input.charAt(j));
				System.out.println("Register Address " + Globals.toHex(arrayIndex) + " loaded with " + Globals.toHex(Globals.RegisterAddress[arrayIndex]));
				j++;	
			
				
				if((j < input.length()) && (input.charAt(j) != '\n'))
				{
					Globals.RegisterAddress[arrayIndex + 1] = Globals.toInt(input.charAt(j));
					System.out.println("Register Address " + (Globals.toHex(arrayIndex + 1)) + " loaded with " + Globals.toHex(Globals.RegisterAddress[arrayIndex + 1]));
				} // if there is a value in the second position
				
			} // if there is a value in the first position
		} // get all of the register input
	}
	// Commands.getRegisters()
	// load 16 values (0-15) of 2 hex digits into 32 memory addresses
	
	static public void getInput() // run this before accessing MemoryAddress[], so that operations like insert work on current data
		// loads the memory addresses from the text fields
	{
		int j, arrayIndex;
		String input;
		
		for(int i=0;i<512;i++)  
			// access all addresses in Memory and set these = -1 (meaning = no input).. this is done so that if there
			// are addresses not affected by cursor input, these do not retain their old data and confuse the system
			// by affecting the data calculations
			Globals.MemoryAddress[i] = -1;
		
		// Both layouts fill the same 512 digits: matrix field 5 maps to digits 10-11, memory field
		// 5 to digits 20-23.
		if(Globals.matrixShowing==true) // if the matrix is being shown, the data is separated by 1 byte, meaning memory must be accessed by 256 fields of 2 digits
		{										// instead of by 128 fields of 4 digits
			System.out.println("getInput() run and matrix is showing");
			for(int i=0;i<Globals.MEMSIZE;i++) // continue to access each input field until there has been a total of 256... that way we know ALL data has been accessed
			{
				// retrieve the memory input ....
				input=Globals.matrixFields[i].getText(); // input= the text of a single input field
				j = 0; // reset j everytime
				arrayIndex=i * 2;	// set arrayIndex equal to the position in the MemoryAddress array that we are currently
				// accessing
				
				// char value one in this field
				if ((j < input.length()) && (input.charAt(j) !='\n')) // if there is something there (a character) in position 0
				{
					Globals.MemoryAddress[arrayIndex] = Globals.toInt(input.charAt(j)); // return the value from that character and load it into the appropriate position in MemoryAddress
					j++;
					
					if ((j < input.length()) && (input.charAt(j) != '\n')) // this does the same thing as before, just for the second character in the string
					{
						Globals.MemoryAddress[arrayIndex + 1] = Globals.toInt(input.charAt(j));
					} // if there is a value in the second position
				} // if there is a value in the first position
				
				
			} // get all of the memory input 
		}
		else // if the matrix ISN'T being shown, then there are 128 fields
		{
			for (int i=0;i<128;i++) // continue to access each input field until there has been a total of 128
			{
				// retrieve the memory input ....
				input=Globals.memoryInputFields[i].getText(); // input= the text of a single input field
				// Field i owns digits 4i to 4i+3; characters past the fourth are ignored.
				arrayIndex=i * 4;
				
				// char value 0
				if ((input.length()>0) && (input.charAt(0) != '\n')) // the first character of the field
				{
					Globals.MemoryAddress[arrayIndex] = Globals.toInt(input.charAt(0));	// voila -- the array is loaded with the data we assume to be here

					if ((input.length()>1) && (input.charAt(1) != '\n')) // the second character of the field
					{						
						Globals.MemoryAddress[arrayIndex + 1] = Globals.toInt(input.charAt(1));
						if ((input.length()>2) && (input.charAt(2) != '\n')) // the third character of the field
						{
							Globals.MemoryAddress[arrayIndex + 2] = Globals.toInt(input.charAt(2));						
							if ((input.length()>3) && (input.charAt(3) != '\n'))
								Globals.MemoryAddress[arrayIndex + 3] = Globals.toInt(input.charAt(3));
						} // if not null
					} // if not null
				} // if not null
				
			} // get all memory input
		} // end if/else for memory/matrix compatibility
	} // getInput()
	
	/**
	 * This overload does not clear the whole array, so every digit of the one field is written,
	 * with -1 where the text has no character, to drop stale values.
	 */
	static public void getInput(int arrayIndex) // gets input from a single location -- useful for matrix use
	{
		String input;
		boolean illegalChar=false;
		
		if(Globals.matrixShowing) // if the matrix is showing, each field holds 2 digits, so the memory position is arrayIndex * 2
		{
			input=Globals.matrixFields[arrayIndex].getText();
			// first byte
			if ((input.length()>0) && (input.charAt(0) != '\n'))
			{
				byte newInt=Globals.toInt(input.charAt(0));
				// toInt returns -1 for a character that is not a digit; that digit is stored as -1
				// and the field is flagged.
				if(newInt==-1) illegalChar=true;
				Globals.MemoryAddress[arrayIndex * 2] = newInt;
			}
			else
			{
				Globals.MemoryAddress[arrayIndex * 2] = -1;
			}
			
			// second byte
			if ((input.length()>1) && (input.charAt(1) != '\n'))
			{
				byte newInt=Globals.toInt(input.charAt(1));
				if(newInt==-1) illegalChar=true;
				Globals.MemoryAddress[arrayIndex * 2 + 1] = newInt;
			}
			else
			{
				Globals.MemoryAddress[arrayIndex * 2 + 1] = -1;
			}
		}
		if(Globals.matrixShowing==false)
		{
			input=Globals.memoryInputFields[arrayIndex].getText();
			if ((input.length()>0) && (input.charAt(0) != '\n'))
			{
				byte newInt=Globals.toInt(input.charAt(0));
				if(newInt==-1) illegalChar=true;
				Globals.MemoryAddress[arrayIndex * 4] = newInt;
			}
			else
			{
				Globals.MemoryAddress[arrayIndex * 4] = -1;
			}
			if ((input.length()>1) && (input.charAt(1) != '\n'))
			{
				byte newInt=Globals.toInt(input.charAt(1));
				if(newInt==-1) illegalChar=true;
				Globals.MemoryAddress[arrayIndex * 4 + 1] = newInt;
			}
			else
			{
				Globals.MemoryAddress[arrayIndex * 4 + 1] = -1;
			}
			if ((input.length()>2) && (input.charAt(2) != '\n'))
			{
				byte newInt=Globals.toInt(input.charAt(2));
				if(newInt==-1) illegalChar=true;
				Globals.MemoryAddress[arrayIndex * 4 + 2] = newInt;						
			}
			else
			{
				
				Globals.MemoryAddress[arrayIndex * 4 + 2] = -1;						
			}
			if ((input.length()>3) && (input.charAt(3) != '\n'))
			{
				byte newInt=Globals.toInt(input.charAt(3));
				if(newInt==-1) illegalChar=true;
				Globals.MemoryAddress[arrayIndex * 4 + 3] = newInt;
			}
			else
			{
				Globals.MemoryAddress[arrayIndex * 4 + 3] = -1;
			}
			Output.displayOutputText(arrayIndex);
		}
		// The message shows if any single character in the field was illegal; otherwise the bottom
		// field is cleared and its normal color restored.
		if (illegalChar==true)
		{
			Globals.bottomOutputField.setForeground(OurColors.bottomOutputFieldForeHighlight);
			Globals.bottomOutputField.setText("Illegal Character detected");
		}
		else
		{
			Globals.bottomOutputField.setText("");
			Globals.bottomOutputField.setForeground(OurColors.bottomOutputFieldFore);
		}
	}
	
	/**
	 * Each line of the string fills one word with up to four digits, and characters past the
	 * fourth on a line are skipped. Exported text is read between its "--Code--" and
	 * "--EndCode--" lines alone.
	 */
	static public void getInput(String inputString) 
	{
		// The line break after "--Code--" is kept: the leading one is skipped below, so an empty
		// first row still counts.
		if(inputString.indexOf("--Code--") != -1)
			inputString = inputString.substring(inputString.indexOf("--Code--") + 8);
		if(inputString.indexOf("--EndCode--") != -1)
			inputString = inputString.substring(0, inputString.indexOf("--EndCode--"));
		
		for(int i=0;i<512;i++) // refresh memory before passing data into it
			// access all addresses in Memory and set these = -1 (meaning = no input).. this is done so that if there
			// are addresses not affected by cursor input, these do not retain their old data and confuse the system
			// by affecting the data calculations
			Globals.MemoryAddress[i] = -1;
		
		int sub = -1, wordIndex = -1;
		
		while(true)
		{
			while( (sub != -1) && (sub < inputString.length()) && (inputString.charAt(sub) != '\n') )
				sub++; // skip any characters left on the current line
			
			if(sub == -1)
				sub++; // start at the first character
			
			// At the very start this skips a leading newline, so an empty first line yields no
			// word; later empty lines still count and leave their word at -1.
			if( (sub < inputString.length()) && (inputString.charAt(sub) == '\n'))
				sub++;
			
			if(sub >= inputString.length())	// we are finished here
				return;
			
			// For "12A4\n\n3", word 0 gets four digits, word 1 stays empty and word 2 gets one
			// digit.
			wordIndex++; // index of the word being loaded
			
			// char value 0
			if ((sub<inputString.length()) && (inputString.charAt(sub) != '\n'))	
			{
				Globals.MemoryAddress[4*wordIndex] = Globals.toInt(inputString.charAt(sub)); // 'sub' is the position of the character in the string, 
				sub++;																		// 4*wordIndex is the array position (the increment for gets the next character in the string)
				if ((sub<inputString.length()) && (inputString.charAt(sub) != '\n'))	
				{
					Globals.MemoryAddress[(4*wordIndex) + 1] = Globals.toInt(inputString.charAt(sub));
					sub++;
					if ((sub<inputString.length()) && (inputString.charAt(sub) != '\n'))	
					{
						Globals.MemoryAddress[(4*wordIndex) + 2] = Globals.toInt(inputString.charAt(sub));
						sub++;
						if ((sub<inputString.length()) && (inputString.charAt(sub) != '\n'))	
						{
							Globals.MemoryAddress[(4*wordIndex) + 3] = Globals.toInt(inputString.charAt(sub));
							sub++;
						} // if not null (3)
					} // if not null (2)
				} // if not null (1)	
			} // if not null 0
		} // loop ends when the end of the string is reached
	} // getInput
	
	
	static public void insert() // does not adjust branch destinations
	{
		System.out.println("insert() called");
		
		int memLocation, count;
		
		// In the matrix a word spans two fields, so halving the focused field gives the word;
		// matrix field 9 is word 4.
		if(Globals.matrixShowing)
			memLocation = Globals.hasFocus>>1;
		else
			memLocation = Globals.hasFocus;
		
		Commands.getInput(); // memory (MemoryAddress) is loaded with the current memory values
		Commands.backupMemory(); // old memory is stored in case the user wants to restore it
			
		
		if((Globals.MemoryAddress[508]!=-1) || (Globals.MemoryAddress[509]!=-1) || (Globals.MemoryAddress[510]!=-1) || (Globals.MemoryAddress[511]!=-1)) // if there is any content in the last word, 
		{																				// data will be lost
			Globals.errorPrompt("WARNING: The last memory address contains data that will be lost.");
			if (Globals.errorPromptBool == false)
				return;
		}
		
		// Copies from the top down so each word is moved before the word below overwrites it;
		// starting at 504 keeps count+i+4 at most 511, and the old top word is overwritten.
		for(count=504;count>=memLocation*4;count-=4) // count down memory and shift each word up until the insert slot opens
			for(int i=0;i<4;i++) // shift every word one position to the right
				Globals.MemoryAddress[count+i+4]=Globals.MemoryAddress[count + i];
		
		// The opened word is left empty (-1 digits) for the user to fill.
		for(int i=0;i<4;i++) // clear the new word
			Globals.MemoryAddress[4 * memLocation + i] = -1;
			
		Globals.updateTextfields(); // update the text fields
	}
	
	static public void shiftInsert() // also adjusts branch destinations
	{
		System.out.println("shiftInsert() called");
		
		int memLocation, instruction1, instruction3, instruction4, destination, count, i;
		
		if(Globals.matrixShowing)
			memLocation = Globals.hasFocus>>1;
		else
			memLocation = Globals.hasFocus;
		
		Commands.getInput(); // memory (MemoryAddress) is loaded with the current memory values
		Commands.backupMemory(); // old memory is stored in case the user wants to restore it
			
		if((Globals.MemoryAddress[508]!=-1) || (Globals.MemoryAddress[509]!=-1) || (Globals.MemoryAddress[510]!=-1) || (Globals.MemoryAddress[511]!=-1)) // if there is any content in the last word, 
		{																				// data will be lost
			Globals.errorPrompt("WARNING: The last memory address contains data that will be lost.");
			if (Globals.errorPromptBool == false)
				return;
		}
		
		// Branch targets are fixed before the shift, while words are still at their old positions.
		for(count=504;count>=0;count-=4) // go through memory and adjust the destination of each branch instruction
		{
			instruction1 = Globals.MemoryAddress[count]; // get the first byte of each word in memory
			instruction3 = Globals.MemoryAddress[count + 2];
			instruction4 = Globals.MemoryAddress[count + 3];
			// The target is the last two digits read as one hex byte; digits 2 and A give 42.
			destination = instruction3*16 + instruction4;
			
			// Opcodes 1, 3, 11 and 13 carry a byte address; an empty word has -1 as its first digit
			// and never matches.
			if((instruction1==1) || (instruction1==3) || (instruction1==11) || (instruction1==13)) // if that first byte is a branch conditional
			{
				// Words from byte 2*memLocation on move up one word (2 bytes); the last word, whose
				// bytes are FE and FF, falls off and is not followed.
				if( (destination >= 2*memLocation) && (destination <= 253) ) // ((if the instruction is j, lj, or gj command and the jump location is larger than required)
				{
					destination = destination + 2; // add 2 to the destination for next insert
					// The target is split back into two hex digits; 46 becomes 2 and 14.
					Globals.MemoryAddress[count + 2] = (byte)(destination>>4); // load the destination back into the last two bytes
					Globals.MemoryAddress[count + 3] = (byte)(destination%16); // in place of the previous value
				} // if destination is old enough to be inserted after
			}
		} // end memory adjustment for j/lj/gj
		
		for(count=504;count>=memLocation*4;count-=4) // count down memory and shift each word up until the insert slot opens
			for(i=0;i<4;i++) // shift every word one position to the right
				Globals.MemoryAddress[count+i+4]=Globals.MemoryAddress[count + i];
		
		for(i=0;i<4;i++) // clear the new word
			Globals.MemoryAddress[4 * memLocation + i] = -1;
			
		Globals.updateTextfields(); // update the text fields
	}
	
	static public void delete() // does not adjust j/lj/gj destinations
	{
		System.out.println("delete() called");
		
		int memLocation, count;
		
		if(Globals.matrixShowing)
			memLocation = Globals.hasFocus>>1;
		else
			memLocation = Globals.hasFocus;
		
		Commands.getInput();
		Commands.backupMemory();
		
		// Copies upward so each word moves before the next one overwrites it.
		for(count=4*(memLocation + 1);count<512;count+=4) // go up through memory and shift each word down, starting with one after the deleted word
			for(int i=0;i<4;i++) // shift every word one position to the left
				Globals.MemoryAddress[count+i-4] = Globals.MemoryAddress[count + i];
		
		// The four digits 508-511 of the top word are cleared, since it was copied one word down.
		for(int i=1;i<5;i++) // clear last word
			Globals.MemoryAddress[512 - i] = -1;
		
		Globals.updateTextfields();
			
	}
	
	static public void shiftDelete() // also adjusts j/lj/gj destinations
	{
		System.out.println("shiftDelete() called");
		
		int memLocation, count, i, instruction1, instruction3, instruction4, destination;
		
		if(Globals.matrixShowing)
			memLocation = Globals.hasFocus>>1;
		else
			memLocation = Globals.hasFocus;
		
		Commands.getInput();
		Commands.backupMemory();
		
		for(count=0;count<512;count+=4) // go through memory and adjust the destination of each branch instruction
		{
			instruction1 = Globals.MemoryAddress[count]; // get the first byte of each word in memory
			instruction3 = Globals.MemoryAddress[count + 2];
			instruction4 = Globals.MemoryAddress[count + 3];
			// Same target as in shiftInsert, built with a shift: digits 3 and 2 give 50.
			destination = (instruction3<<4) + instruction4;
			
			if( (instruction1==1) || (instruction1==3) || (instruction1==11) || (instruction1==13) ) // (if the instruction is j, lj, or gj)
			{
				// Only addresses past the deleted word move, down one word (2 bytes).
				if( destination >= 2*(memLocation + 1) ) // ((if the jump location is larger than required)
				{
					destination = destination - 2; // subtract 2 from the destination
					Globals.MemoryAddress[count + 2] = (byte)(destination>>4); // load the destination back into the last two bytes
					Globals.MemoryAddress[count + 3] = (byte)(destination%16); // in place of the previous value
				} // if destination lies after the deleted word
			}
		} // end memory adjustment for j/lj/gj
		
		for(count=4*(memLocation + 1);count<512;count+=4) // go up through memory and shift each word down, starting with one after the deleted word
			for(i=0;i<4;i++) // shift every word one position to the left
				Globals.MemoryAddress[count+i-4] = Globals.MemoryAddress[count + i];
		
		for(i=1;i<5;i++) // clear last word
			Globals.MemoryAddress[512 - i] = -1;
		
		Globals.updateTextfields();
			
	}

	/**
	 * -1 means no snapshot exists; the position never drops below 0, so repeated undos keep
	 * restoring the oldest snapshot.
	 */
	static public void undo(boolean update) // undo what was done
	{	
		int i = 0;
		
		System.out.println("Current Undo Position at undo(): " + Globals.CurrentUndoPosition);
		if(Globals.CurrentUndoPosition != -1) // if undos have been defined
		{
			for(i=0;i<512;i++) // load old memory into current memory
				Globals.MemoryAddress[i]=Globals.MemoryBackup[Globals.CurrentUndoPosition][i];
			if(Globals.CurrentUndoPosition > 0)  // if undos can be currently accessed
				Globals.CurrentUndoPosition--; // reduce by 1 to access the 'previous' earlier update
			System.out.println("Current Undo Position after undo(): " + Globals.CurrentUndoPosition);
			
			if(update == true) // if you want the textfields to be updated
				Globals.updateTextfields(); // update all text fields that are being displayed
			
			
		}
	}
	
	static public void backupMemory()
	{
		System.out.println("Current Undo Position at backupMemory(): " + Globals.CurrentUndoPosition);
		
		// Holds 10 snapshots in slots 0-9; once full, the oldest is dropped and the new snapshot
		// overwrites slot 9.
		if(Globals.CurrentUndoPosition==9) // if the undo buffer is full
		{
			System.out.println("Shifting undos down a level.");
			Commands.shiftUndosDown();
		}
		else // current undo position is acceptable, move on
		{
			System.out.println("Adding 1 to CurrentUndoPosition.");
			Globals.CurrentUndoPosition++; // increase the undo position becaues the old one is now the new past one
		}
		
		System.out.println("Saving Backup to Position: " + Globals.CurrentUndoPosition);
		
		for(int i=0;i<512;i++) 
		{
			Globals.MemoryBackup[Globals.CurrentUndoPosition][i] = Globals.MemoryAddress[i]; // backup actual memory (MemoryAddress) into an elseware location (MemoryBackup)
		}
	}
	
	static public void shiftUndosDown()
	{
		// Slot 0 is discarded and slots 1-9 move down one, leaving slot 9 a copy of slot 8 until
		// it is overwritten.
		for(int i=0;i<9;i++)
			for(int j=0;j<512;j++)
				Globals.MemoryBackup[i][j] = Globals.MemoryBackup[i+1][j];
		
		Globals.CurrentUndoPosition = 9;
	}
	
} // Commands class long parantheses
