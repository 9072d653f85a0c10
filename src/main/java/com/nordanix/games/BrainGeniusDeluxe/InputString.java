/*
 * Keeps the state of a name-entry buffer that holds at most eight characters. initInputString
 * fills the buffer from a trimmed string, sets the cursor and resets the key state and Engine's
 * key buffers. tickInputString and handleClassicInput both return the text currently held by
 * Main.getNameEntry instead of reading the buffer. updateStringChar links the character under the
 * cursor to its position in inputJoyString.
 */
package com.nordanix.games.BrainGeniusDeluxe;

import com.nordanix.android.bgd.Main;
import com.nordanix.tools.android.lcdui.Graphics;

public class InputString
{
    private static final int INPUT_MAX_LENGTH = 8;
    private static final int INPUT_KEY_REPEAT_TIME = 50;
    private static final boolean INPUT_STANDARD_NUMPAD = true;
    
    public static int inputStringMode;
    public static boolean VALID_INPUT = true;
    
    public static int inputStringLength = 0;
    
    private static String inputJoyString;
    private static char[] inputString;
    private static int inputStringCursor;
    private static int inputStringLastKey;
    private static int inputStringTimer;
    private static int inputStringChar;

    private static int MAPPED_STRING_START = 39;
    private static int MAPPED_STRING_END = 48;
    private static final int[] MAPPED_KEYS = {49, 50, 51, 52, 53, 54, 55, 56, 57, 48};

    private static void handleJoyInputString()
    {
    }

    private static void handleKeyInputString(int key)
    {
    }

    private static void handleKeyInputStringFullKeyboard(int key)
    {
    }

    // Finds the position of the character under the cursor in the joystick character set, or -1
    private static void updateStringChar()
    {
        inputStringChar = -1;
        char c = inputString[inputStringCursor];
        for (int i = inputJoyString.length(); i-- > 0;) {
            if (inputJoyString.charAt(i) == c) {
                inputStringChar = i;
                return;
            }
        }
    }
    
    public static void initInputString(String str, int mode)
    {
        inputString = new char[INPUT_MAX_LENGTH];
        inputStringMode = mode;
        
        if(str != null)
        {
            // Example: "ABCDEFGHIJ" with surrounding blanks is trimmed to 10 characters and cut to
            // "ABCDEFGH". The length becomes 8, and the cursor is limited to 7 so it stays on the
            // last slot of the buffer.
            str = str.trim();

            if(str.length() >= INPUT_MAX_LENGTH)
                str = str.substring(0, INPUT_MAX_LENGTH);
            for(int i = 0; i < str.length(); i++)
                inputString[i] = str.charAt(i);

            inputStringLength = str.length();
            inputStringCursor = Math.min(inputStringLength, INPUT_MAX_LENGTH - 1);
        }
        else
        {
            inputStringLength = 0;
            inputStringCursor = 0;
        }
        inputStringLastKey = 0;
        inputStringTimer = 0;
        inputStringChar = 0;

        // Clears Engine's key buffers so that keys pressed before entry began are not taken as
        // input.
        Engine.resetKeyBuffers();
    }
    
    public static void paintInputString(Graphics g, int x, int y)
    {
    }

    public static String tickInputString()
    {
        return Main.getNameEntry();
    }
    
    public static String getInputStringAsString()
    {
        return inputText;
    }
    
    private static String inputText="";
    
    public static String handleClassicInput()
    {
        return Main.getNameEntry();
    }
}
