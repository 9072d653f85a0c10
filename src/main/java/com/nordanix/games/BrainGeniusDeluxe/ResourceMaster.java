/*
 * Resolves numeric resource IDs to bytes from two sources: single res<n>.bin files at the resource
 * root, and one pak<n>.bin whose files initPak reads fully into memory. An ID keeps a pak index in
 * its high 16 bits and a file index in its low 16, with pak index 0 meaning a root file.
 * getIDFromRef searches the ref.bin table, loaded on first use, and getIDFromHash falls back to
 * the loaded pak's hash list; getResource(String) chains both using the path's hashCode. All state
 * is static and shared, and initPak replaces any pak loaded before.
 */
package com.nordanix.games.BrainGeniusDeluxe;

import com.nordanix.android.bgd.Main;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Hashtable;

public class ResourceMaster 
{
	// Pak content is read completely into memory when the pak is opened.
	private static final boolean PRELOAD_PAK_CONTENT = true; 

	private static final boolean STORE_HASH_ID = true;

	/**
	 * Contents indexed [pak slot][file]; initPak always fills slot 0.
	 */
	private static byte[][][] fileBytes;
	private static int[][] fileOffset;
	private static int[][] fileLength;
	/**
	 * Hash of each file in the loaded pak, in the same order as fileBytes.
	 */
	private static int[][] fileHashList;
	/**
	 * -1 while no pak is loaded.
	 */
	private static int currentPak = -1;
	private static int currentPakIdx = -1;

	private static DataInputStream dis;
	private static int disPosition;

	private static Hashtable<Integer, byte[]> resourceCache;
	private static int[] fileRef;
	private static boolean fileRefInit = false;

	/**
	 * Drops the loaded pak, so getIDFromHash returns -1 until initPak runs again; the ref.bin
	 * table is kept.
	 */
	public static void closeResource()
	{
		currentPak = -1;

		fileOffset = null;
		fileLength = null;
		fileHashList = null;
		fileBytes = null;

		try
		{
			if (dis != null)
			{
				dis.close();
				dis = null;
			}
		}
		catch(Exception e)
		{
		}

		System.gc();
	}

	/**
	 * ref.bin entries take precedence. A match in pak slot i, file j gives ((i+1) << 16) | j; slot
	 * 0, file 5 gives 0x10005, which getResource maps back to fileBytes[0][5].
	 */
	public static int getIDFromHash(int resID)
	{
		int hashID, idx;

		hashID = getIDFromRef(resID);
		if (hashID != -1)
		{
			return hashID;
		}

		if (currentPak == -1)
		{
			return -1;
		}

		for (int i = 0; i < fileHashList.length; ++i)
		{
			if (fileHashList[i] == null) continue;
			for (int j = 0; j < fileHashList[i].length; ++j)
			{
				if (fileHashList[i][j] != resID)
				{
					continue;
				}
				else
				{
					idx = ((i+1) << 16) | j;
					return idx;
				}
			}
		}
		return -1;
	}

	/**
	 * ref.bin holds a count, then that many int pairs of key and ID, stored flat in fileRef; the
	 * first matching key wins. If loading throws, the table stays unloaded and the next call tries
	 * again.
	 */
	public static int getIDFromRef(int resID)
	{
		if (!fileRefInit)
		{
			try 
			{
				InputStream is = Main.getResourceAsStream("/ref.bin");
				DataInputStream dis2 = new DataInputStream(is);
				int file_count = dis2.readInt();
				
				fileRef = new int[file_count * 2];
				for(int i = 0; i < file_count; ++i)
				{
					fileRef[i*2] = dis2.readInt();
					fileRef[i*2+1] = dis2.readInt();
				}
				dis2.close();
				fileRefInit = true;
			} 
			catch(Exception e) 
			{
				return -1;
			}
		}
		
		for(int i=0; i<fileRef.length; i+=2)
		{
			if(resID == fileRef[i])
			{
				return fileRef[i+1];
			}
		}

		return -1;
	}

	public static byte[] getResource(int resID)
	{
		byte[] data = null;
	
		// -1 is the not-found value from both lookups.
		if (resID == -1)
		{
			return null;
		}
		else
		{
			int resourceIdx, pakIdx;
			resourceIdx = resID & 0xFFFF;
			// Pak index 0 is res<n>.bin in the jar; any other is the preloaded pak's index + 1, as
			// getIDFromHash packs it.
			pakIdx = (resID >> 16) & 0xFFFF;

			// quick buildin asset in jar
			if (pakIdx == 0)
			{
				try 
				{
					// The true flag skips the file's first 4 bytes.
					data = getResourceFromJar("res" + resourceIdx + ".bin", true); // build in asset
				} 
				catch (Exception e) 
				{
				}
				return data;
			}
			// Gives null while no pak is loaded.
			if (fileBytes != null) data = fileBytes[pakIdx - 1][resourceIdx];
		}

		return data;
	}

	public static byte[] getResource(String path)
	{
		byte[] data;
		int idx = getIDFromHash(path.hashCode());

		if (idx != -1)
			data = getResource(idx);
		else
			data = null;
		
		return data;
	}

	/**
	 * Prefers a root file with that name, skipping its first 4 bytes; if opening it throws, wraps
	 * the bytes from getResource(path). If those are null the ByteArrayInputStream constructor
	 * throws, and null is returned.
	 */
	public static InputStream getResourceAsStream(String path)
	{
		InputStream is;
		try
		{
			is = Main.getResourceAsStream("/" + path);
			is.skip(4);
		}
		catch(Exception e)
		{
			try
			{			
				byte[] data = getResource(path);
				is = new ByteArrayInputStream(data);
			}
			catch(Exception e2)
			{
				return null;
			}
		}
		return is;
	}

	// loads files directly from the JAR, file must be located in root directory
	public static byte[] getResourceFromJar(String filename)
	{
		return getResourceFromJar(filename,false);
	}

	// loads files directly from the JAR, file must be located in root directory
	public static byte[] getResourceFromJar(String filename, boolean isRID)
	{
		byte[] data = null;
		try
		{
			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			InputStream fis = Main.getResourceAsStream("/" + filename);

			if (isRID) 
			fis.skip(4);
		
	        int ch;
	        while ((ch = fis.read()) != -1)
				stream.write(ch);
			fis.close();
			data = stream.toByteArray();
		}
		catch(Exception ex)
		{			
		}

		return data;
	}

	/**
	 * Reads a short file count, then a hash, offset and length int per file, then the file bodies
	 * back to back in that order; offsets are not used to seek. Afterwards only the hashes and
	 * bytes are kept.
	 */
	public static void initPak(int which)
	{
		if (currentPak != -1)
			closeResource(); // close resource first

		if (PRELOAD_PAK_CONTENT == true)
		{
			currentPak = which;
			currentPakIdx = 0;

			// initPak(1) opens /pak0.bin.
			String path = "/pak" + (currentPak - 1) + ".bin";
			dis = new DataInputStream(Main.getResourceAsStream(path));

			try
			{
				short pakCount = dis.readShort();

				if (fileOffset == null) 
					fileOffset = new int[1][];						
				if (fileOffset[currentPakIdx] == null) 
					fileOffset[currentPakIdx] = new int[pakCount];
				if (fileLength == null) 
					fileLength = new int[1][];				
				if (fileLength[currentPakIdx] == null) 
					fileLength[currentPakIdx] = new int[pakCount];			
				if (fileHashList == null) 
					fileHashList = new int[1][];						
				if (fileHashList[currentPakIdx] == null)
					fileHashList[currentPakIdx] = new int[pakCount];

				// header: hash, offset and length per file
				for (int i = 0; i < pakCount; ++i)
				{
					fileHashList[currentPakIdx][i] = dis.readInt();
					fileOffset[currentPakIdx][i] = dis.readInt();
					fileLength[currentPakIdx][i] = dis.readInt();
				}

				// read all bytes
				if (fileBytes == null) 
					fileBytes = new byte[1][][];
				if (fileBytes[currentPakIdx] == null)
				{		
					fileBytes[currentPakIdx] = new byte[pakCount][];
				}

				for (int j = 0; j < pakCount; ++j)
				{
					fileBytes[currentPakIdx][j] = new byte[fileLength[currentPakIdx][j]];
					dis.readFully(fileBytes[currentPakIdx][j]);
				}

				fileOffset = null;
				fileLength = null;
				dis.close();
			}
			catch(Exception e)
			{
			}
		}

	}

	public static boolean isCached(int resID)
	{
		return false;
	}

	public static void releaseCache()
	{
	}
}
