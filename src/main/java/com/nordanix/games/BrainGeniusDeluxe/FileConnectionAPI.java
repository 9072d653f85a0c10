/*
 * Media-file helpers that give callers nothing back: getDataFromFile returns null, and
 * getPhotoFileNames queries MediaStore mini thumbnails on external storage, steps through the
 * cursor without reading it, closes it and returns null.
 */
package com.nordanix.games.BrainGeniusDeluxe;

import android.database.Cursor;
import android.provider.MediaStore;

import com.nordanix.android.bgd.Main;

public class FileConnectionAPI
{

	public static DeviceImage getDataFromFile( String fileName )
	{
		return null;
        
	}
	
	public static String[] getPhotoFileNames(){
		
		Cursor cursor = MediaStore.Images.Thumbnails.queryMiniThumbnails(
				  Main.instance.getContentResolver(),
	      		  MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
	      		  MediaStore.Images.Thumbnails.MINI_KIND,
	      		  null);
		
		if (cursor.moveToFirst()) {
			
			  while(cursor.moveToNext() ){
			  }
			}
		cursor.close();
		return null;
		
	}
	
}
