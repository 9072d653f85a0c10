/*
 * Sets the calls each mini-game offers: load and free resources, start a round, tick and paint by
 * mode, and report progress and result.
 */
package com.nordanix.games.BrainGeniusDeluxe;

import com.nordanix.tools.android.lcdui.Graphics;

public interface DeluxeGame extends Constants
{
	public boolean init();
	public void deInit();

	public void initRound(int difficulty);

	public int tick(int mode);
	public void paint(Graphics g, int mode);

	public boolean isShowFinished();
	public boolean isRoundFinished();
	public boolean verifyResult();
}
