package com.nordanix.games.BrainGeniusDeluxe;

/** Debug switches. */
public interface Debug
{
	/** If set to true then debug code is compiled into the application. */
	boolean DEBUG = false;

	/** If set to true then step-by-step debugging is enabled. */
	boolean STEPPING_DEBUG = false;

	/** If set to true then memory usage during loading is debugged. */
	boolean DEBUG_LOAD_MEMORY = false;
	
	/** If set to true then code tracing is enabled. */
	boolean TRACE_CODE = false;
	
	/** If set to true then parts of the UI are skipped. */
	boolean SKIP_UI = false;

	/** If set to true then touch zones are debugged. */
	boolean DEBUG_TOUCH_ZONE = false;
	
	/** If set to true then timing is debugged. */
	boolean	DEBUG_TIMING = false;
	
	/** If set to true then step-by-step debugging of the fonts is enabled. */
	boolean DEBUG_FONTS = false;
	
	/** If set to true then sprite loading information will be outputted. */
	boolean	DEBUG_SPRITE_LOADING = false;
	
	/** If set to true then only the FPS counter is debugged. **/
	boolean DEBUG_FPS_ONLY = false;
}
